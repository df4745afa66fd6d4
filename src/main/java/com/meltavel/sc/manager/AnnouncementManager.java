/*
 * Stores lists of badge entries as JSON in SharedPreferences, one list per child_key. Adding
 * merges incoming entries into the stored list, deleting removes entries by id, delete-all saves
 * an empty string, and the last method reports whether the stored list has any entry. Each call
 * reloads the list from preferences into the two list fields, so nothing carries over between
 * calls except what was saved.
 */
package com.meltavel.sc.manager;

import android.content.Context;

import com.dralavel.library.manager.GsonManager;
import com.dralavel.library.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class AnnouncementManager {

    /**
     * The values are plain strings; START_A and START_B both begin with CREATE_A's text.
     */
    public static final String CREATE_A = "0x1";
    public static final String START_A = "0x1"+"0x1";
    public static final String START_B = "0x1"+"0x2";
    /**
     * Both lists are overwritten on every call and only hold working copies of the stored and
     * incoming entries.
     */
    private List<BadgeNumberCacheEntry> mBadgeNumberNew = new ArrayList<>();
    private List<BadgeNumberCacheEntry> mBadgeNumberOld = new ArrayList<>();



    /**
     * 对应功能 ： 增加
     * @param father_key 所属类别对应的key
     * @param child_key 所属子类别对应的key，用作缓存的存储key
     * @param mJson 传入的消息json
     */
    public Boolean AnnouncementManagerAdd(Context context,String father_key,String child_key,String mJson){

        // A null or empty payload returns false and leaves the stored list untouched.
        if (mJson == null || mJson.isEmpty()){
            return false;
        }
        String json_old = SharedPreferencesUtils.getString(context, child_key, "");
        mBadgeNumberOld = (List) GsonManager.fromJson(json_old, BadgeNumberCacheEntry.class);
        mBadgeNumberNew = (List) GsonManager.fromJson(mJson, BadgeNumberCacheEntry.class);
        // When the stored list has more than one entry, incoming entries whose id is already
        // stored are dropped before the append; for example, stored [a, c] plus incoming [a, b] is
        // saved as [a, c, b].
        if (mBadgeNumberOld.size() > 1){
            //不是仅含一个对象，需判重处理
            for (int i = 0; i < mBadgeNumberNew.size(); i++) {
                BadgeNumberCacheEntry cacheEntry = mBadgeNumberNew.get(i);
                for (BadgeNumberCacheEntry entry_old : mBadgeNumberOld) {
                    if (cacheEntry.getId().equals(entry_old.getId())) {
                        // After removing index i the next entry shifts down into i, so i is
                        // decremented to examine it on the next pass, and break stops comparing
                        // the removed entry.
                        mBadgeNumberNew.remove(i);
                        i--;
                        break;
                    }
                }
            }
            mBadgeNumberOld.addAll(mBadgeNumberNew);
        }else {
            //不超过一个对象，直接存入
            mBadgeNumberOld.addAll(mBadgeNumberNew);
        }
        // The cached entries merged with the filtered incoming list are written under child_key.
        String json = GsonManager.toJson(mBadgeNumberOld);
        SharedPreferencesUtils.saveString(context, child_key, json);
        return true;
    }


    /**
     * 对应功能 ： 删除
     * @param father_key 所属类别对应的key
     * @param child_key 所属子类别的key
     * @param id 所删除的id
     */
    public  Boolean  AnnouncementManagerDelete(Context context,String father_key,String child_key,String id){

        // A null or empty id returns false without writing; any other id returns true even when no
        // entry matched.
        if (id == null || id.isEmpty()){
            return false;
        }
        String oldJson = SharedPreferencesUtils.getString(context, child_key, "");
        mBadgeNumberOld = (List) GsonManager.fromJson(oldJson, BadgeNumberCacheEntry.class);

        for (int i = 0; i < mBadgeNumberOld.size(); i++) {
            BadgeNumberCacheEntry cacheEntry = mBadgeNumberOld.get(i);

                    if (id.equals(cacheEntry.getId())) {
                        mBadgeNumberOld.remove(i);
                    }

        }
        String json = GsonManager.toJson(mBadgeNumberOld);
        SharedPreferencesUtils.saveString(context, child_key, json);
        return true;
    }


    /**
     * 对应功能 ： 清除所有
     * @param father_key 所属类别对应的key
     * @param child_key 所属子类别的key
     */
    public  Boolean  AnnouncementManagerDeleteAll(Context context,String father_key,String child_key){

        if (child_key == null || child_key.isEmpty()){
            return false;
        }
        // The key is kept with an empty value rather than removed, so later reads get the same
        // empty string a never-saved key would return.
        SharedPreferencesUtils.saveString(context, child_key, "");
        return true;
    }


    /**
     * 对应功能 ： 判断是否存在缓存的对应消息
     * @param father_key 所属类别对应的key
     */
    public  Boolean  AnnouncementManagerObtainAll(Context context,String father_key,String child_key){

        if (child_key == null || child_key.isEmpty()){
            return false;
        }
        String json = SharedPreferencesUtils.getString(context, child_key, "");
        mBadgeNumberOld = (List) GsonManager.fromJson(json, BadgeNumberCacheEntry.class);

        // True only when the stored JSON parses to a list holding at least one entry.
        if (mBadgeNumberOld.size() > 0){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 相应的功能是存储消息id的bean实体类
     */
    private static class BadgeNumberCacheEntry {
        /**
         * The id is the only field this manager compares; the other fields are carried through the
         * JSON round trip unchanged.
         */
        private String id;
        private int category;
        private int typeMin;
        private int typeMax;
        private int count;
        private int displayMode;


        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getCategory() {
            return category;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public int getTypeMin() {
            return typeMin;
        }

        public void setTypeMin(int typeMin) {
            this.typeMin = typeMin;
        }

        public int getTypeMax() {
            return typeMax;
        }

        public void setTypeMax(int typeMax) {
            this.typeMax = typeMax;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getDisplayMode() {
            return displayMode;
        }

        public void setDisplayMode(int displayMode) {
            this.displayMode = displayMode;
        }
    }

}
