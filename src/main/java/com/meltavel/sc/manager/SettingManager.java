/*
 * Stores app settings and objects in SharedPreferences, using separate files for launch flags,
 * settings, user info and lists. Boolean getters return true when a value is missing or reading
 * throws. Objects are written as JSON through Gson. Writes use commit, so they block until the
 * write finishes and report whether it succeeded.
 */
package com.meltavel.sc.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.UserEntity;
import com.dralavel.library.manager.GsonManager;

import java.util.ArrayList;
import java.util.List;

public class SettingManager {


    public static SettingManager settingManager = null;
    public final Context context;
    public final String firstAppPrefsName = "first_app";
    public final String settingPrefsName = "setting_app";
    public final String userInfoPrefsName = "user_info";
    public final String searchHistoryPrefsName = "search_history";


    public static SettingManager getSettingManager(Context context) {
        // Creates one shared instance on the first call and keeps the context given then. Later
        // calls return that instance and ignore their context argument.
        if (settingManager == null) {
            synchronized (ThreadPool.class) {
                settingManager = new SettingManager(context);
            }
        }
        return settingManager;

    }


    public SettingManager(Context context) {
        this.context = context;
    }

    /**
     * 设置的是否关闭邀请提示
     */
    public boolean saveInviteState(boolean isOpen) {
        // The invite and posture flags share the setting_app file under different keys.
        Editor editor = context.getSharedPreferences(settingPrefsName, Context.MODE_PRIVATE).edit();
        editor.putBoolean("isInvite", isOpen);
        //return true表示设置成功 false表示失败
        return editor.commit();
    }

    /**
     * Returns true both when nothing was saved and when reading throws.
     */
    public boolean isInviteState() {
        try {
            return context.getSharedPreferences(settingPrefsName, Context.MODE_PRIVATE).getBoolean("isInvite", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 设置的是否不关闭悬浮球
     */
    public boolean savePostureState(boolean isOpen) {
        Editor editor = context.getSharedPreferences(settingPrefsName, Context.MODE_PRIVATE).edit();
        editor.putBoolean("isOpenPosture", isOpen);
        //return true表示设置成功 false表示失败
        return editor.commit();
    }

    public boolean isPostureState() {
        try {
            return context.getSharedPreferences(settingPrefsName, Context.MODE_PRIVATE).getBoolean("isOpenPosture", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * getFirstApp reports true until this writes false, and nothing in this class sets the flag
     * back.
     */
    public boolean saveNoFirstApp() {
        Editor editor = context.getSharedPreferences(firstAppPrefsName, Context.MODE_PRIVATE).edit();
        editor.putBoolean("first_app", false);
        //return true表示设置成功 false表示失败
        return editor.commit();
    }

    public boolean getFirstApp() {
        try {
            return context.getSharedPreferences(firstAppPrefsName, Context.MODE_PRIVATE).getBoolean("first_app", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * A null user is replaced by an empty UserEntity, so this always writes an object and never
     * takes the null branch in saveToPrefs.
     */
    public boolean saveMyUserInfo(UserEntity mUserentity) {
        if (null == mUserentity) {
            mUserentity = new UserEntity();
        }
        return saveToPrefs(userInfoPrefsName, "mMyUserInfo", mUserentity);
    }

    /**
     * Callers never get null: when loading yields null, a fresh empty UserEntity is returned
     * instead.
     */
    public UserEntity getMyUserInfo() {
        UserEntity mUser = loadFromPrefs(userInfoPrefsName,
                "mMyUserInfo", UserEntity.class);
        if (mUser == null) {
            return new UserEntity();
        }
        return mUser;
    }

    public <T> void saveDataList(String KEY_STRING_DATA, List<T> dataList) {
        SharedPreferences sp = context.getSharedPreferences(searchHistoryPrefsName, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        Gson gson = new Gson();

        String strJson = gson.toJson(dataList);
        // clear wipes every key in the search_history file. Saving one list therefore erases lists
        // stored under other keys, and only the latest KEY_STRING_DATA survives.
        editor.clear();
        editor.putString(KEY_STRING_DATA, strJson);
        // The commit result is discarded, so callers cannot see a failed write.
        editor.commit();
    }

    public  <T> List<T> getDataList(String KEY_STRING_DATA, Class<T> clazz) {
        SharedPreferences sp = context.getSharedPreferences(searchHistoryPrefsName, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        Gson gson = new Gson();
        List<T> dataList = new ArrayList<>();
        // A key that was never saved yields an empty list.
        String strJson = sp.getString(KEY_STRING_DATA, null);
        if (strJson == null) {
            return dataList;
        }
        // The parameterized List type makes Gson build elements of clazz rather than generic maps.
        dataList = gson.fromJson(strJson, TypeToken.getParameterized(List.class, clazz).getType());
        return dataList;
    }


    /**
     * 保存实体类到SharedPreferences
     *
     * @param fileName  SharedPreferences文件名字
     * @param key       保存对象时相对应的key（为null，则使用实体的类名作为key）
     * @param clazzData 需要保存的实体对象
     * @param <T>       任意Bean对象
     * @return 保存成功返回true，反之false
     */
    public final <T> boolean saveToPrefs(String fileName, String key, T clazzData) {

        // Null data writes nothing and returns false.
        if (clazzData == null) {
            Log.e("TAG", "==该实体是空的，无法保存");
            return false;
        }
        Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        // A null key falls back to the simple class name, so a UserEntity saved without a key is
        // stored under UserEntity. loadFromPrefs applies the same rule, so the two match.
        key = (key == null) ? clazzData.getClass().getSimpleName() : key;
        String value = GsonManager.toJson(clazzData);
        editor.putString(key, value);
        return editor.commit();
    }

    /**
     * 从SharedPreferences读取实体类
     *
     * @param fileName  SharedPreferences文件名字
     * @param key       读取对象时相对应的key（为null，则使用实体的类名作为key）
     * @param clazzData 需要读取的实体类型
     * @param <T>       任意Bean对象
     * @return 解析得到的实体对象
     */
    public final <T> T loadFromPrefs(String fileName, String key, Class<T> clazzData) {

        SharedPreferences prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // 以类名作为加载数据的key
        key = (key == null) ? clazzData.getSimpleName() : key;
        // 从文件内读取数据
        String prefsData = prefs.getString(key, "");
        return GsonManager.fromJson(prefsData, clazzData);
    }
}
