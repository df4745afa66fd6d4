/*
 * Wraps the default SharedPreferences in typed static getters and setters, one fixed key per
 * value; each getter gives the default used when its key is absent. Plain values pass through the
 * private getString, putString, getBoolean and putBoolean helpers. Lists and objects are kept as
 * JSON strings through one shared Gson instance: they are read whole, changed in memory and
 * written whole back. LoginManager reads the login flag, tokens and area id from here, so renaming
 * a key loses every value already stored under it.
 */
package com.meltavel.sc.basenetworkframe.helper;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltavel.sc.baselibrary.app.FraApplication;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.TenantEntity;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.TenantSystemListBean;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.MineBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The app's stored state: login tokens and ids, the chosen company/area, permissions, and the
 * small per-user caches of the screens. Everything lives in the application's default preferences,
 * the file SmartSdk's helper also writes; the values both share (session token, tenant, tenant
 * systems, temporary user name and tenant code, open-door cache) are read under the SDK's keys.
 */
public class SharedPreferenceHelper {
    /** Key prefix of the offline inspection cache; screens set it to the current user's open id. */
    public static String INSPECTION_TASK_OFFLINE = "inspection_task_offline";

    /**
     * One Gson serves every JSON value here; Gson instances keep no per-call state and can be
     * shared across threads.
     */
    private static final Gson GSON = new Gson();

    /**
     * Looks the default preferences up on every call through FraApplication.appContext, so that
     * context must be set before any getter or setter runs.
     */
    public static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(FraApplication.appContext);
    }

    private static String getString(String key, String def) {
        return getPreferences().getString(key, def);
    }

    /**
     * apply puts the value into the in-memory map at once and writes the file later, so a
     * following read in this process already sees it. A null value removes the key, and the
     * getter's default comes back.
     */
    private static void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    private static boolean getBoolean(String key, boolean def) {
        return getPreferences().getBoolean(key, def);
    }

    private static void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    /**
     * A missing key yields "", which Gson reads as null, so the method returns a new empty list
     * instead. The returned list is a fresh object, and changes to it are saved only by writing it
     * back.
     */
    private static List<String> getStringList(String key) {
        List<String> list = GSON.fromJson(getString(key, ""), new TypeToken<List<String>>() {
        }.getType());
        return list == null ? new ArrayList<String>() : list;
    }

    /**
     * Keeps the list free of duplicates: with ["a","b"] stored, adding "b" writes ["a","b"]
     * unchanged, and adding "c" writes ["a","b","c"].
     */
    private static void addToStringList(String key, String value) {
        List<String> list = getStringList(key);
        if (!list.contains(value)) {
            list.add(value);
        }
        putString(key, GSON.toJson(list));
    }

    // ---- login ----

    public static String getAccessToken() {
        // Empty means no token. LoginManager.getSessionInfo treats an empty value as no session,
        // and LoginManager.logout writes "" here.
        return getString("AccessToken", "");
    }

    public static void setAccessToken(String accessToken) {
        putString("AccessToken", accessToken);
    }

    public static String getRefreshToken() {
        return getString("RefreshToken", "");
    }

    public static void setRefreshToken(String refreshToken) {
        putString("RefreshToken", refreshToken);
    }

    public static boolean getLoginStatus() {
        // Defaults to false. LoginManager.logout writes false, and LoginManager.isLogin returns
        // this flag as is.
        return getBoolean("LoginStatus", false);
    }

    public static void setLoginStatus(boolean loginStatus) {
        putBoolean("LoginStatus", loginStatus);
    }

    public static String getUserOpenId() {
        return getString("UserOpenId", "");
    }

    public static void setUserOpenId(String userOpenId) {
        putString("UserOpenId", userOpenId);
    }

    public static String getOauth2UserId() {
        return getString("Oauth2UserId", "");
    }

    public static void setOauth2UserId(String oauth2UserId) {
        putString("Oauth2UserId", oauth2UserId);
    }

    public static String getUserAccountId() {
        return getString("UserAccountId", "");
    }

    public static void setUserAccountId(String userAccountId) {
        putString("UserAccountId", userAccountId);
    }

    /** The phone number of the last login, without spaces. */
    public static String getTempUserName() {
        return getString("temp_user_name", "");
    }

    public static void setTempUserName(String tempUserName) {
        putString("temp_user_name", tempUserName);
    }

    /** The tenant id of the last login. */
    public static String getTempUniqueCode() {
        return getString("temp_unique_code", "");
    }

    public static void setTempUniqueCode(String tempUniqueCode) {
        putString("temp_unique_code", tempUniqueCode);
    }

    /** The tenant name of the last login. */
    public static String getTempFullName() {
        return getString("TempFullName", "");
    }

    public static void setTempFullName(String tempFullName) {
        putString("TempFullName", tempFullName);
    }

    /** The phone's country or region name; mainland China until the user picks another. */
    public static String getPhoneType() {
        return getString("PhoneType", "中国");
    }

    public static void setPhoneType(String phoneType) {
        putString("PhoneType", phoneType);
    }

    /** The dialling code of getPhoneType. */
    public static String getPhoneTypeCode() {
        return getString("PhoneTypeCode", "+86");
    }

    public static void setPhoneTypeCode(String phoneTypeCode) {
        putString("PhoneTypeCode", phoneTypeCode);
    }

    public static boolean getReadAgreement() {
        return getBoolean("ReadAgreement", false);
    }

    public static void setReadAgreement(boolean readAgreement) {
        putBoolean("ReadAgreement", readAgreement);
    }

    /** "true" until the guide pages have been seen. */
    public static String getFirstOpen() {
        // Kept as text, not as a boolean, so a check compares against the string "true".
        return getString("FirstOpen", "true");
    }

    public static void setFirstOpen(String firstOpen) {
        putString("FirstOpen", firstOpen);
    }

    public static String getRegistrationId() {
        return getString("RegistrationId", "");
    }

    public static void setRegistrationId(String registrationId) {
        putString("RegistrationId", registrationId);
    }

    /** SmartSdk's session token. */
    public static String getSessionAccessToken() {
        // Read under the SDK's key, which is separate from the app's own AccessToken;
        // LoginManager.logout clears only the app's AccessToken, not this one.
        return getString("access_token", "");
    }

    /** The tenant SmartSdk stored at its login. */
    public static TenantEntity getTenantInfo() {
        // Builds a new TenantEntity on each call from three of the SDK's keys. A missing key gives
        // an empty string, so the result is never null, even when no tenant was stored.
        TenantEntity tenantEntity = new TenantEntity();
        tenantEntity.setFull_name(getString("full_name", ""));
        tenantEntity.setUnique_code(getString("unique_code", ""));
        tenantEntity.setAddress(getString("address", ""));
        return tenantEntity;
    }

    /** The tenant's systems by key (ACS, FMP ...) as SmartSdk stored them; null when none. */
    public static Map<String, TenantSystemListBean.ItemsBean> getUserTenantMapInstance() {
        // Parsed anew on every call; changes to the returned map are not written back.
        return GSON.fromJson(getString("user_tenant_map", ""), new TypeToken<Map<String, TenantSystemListBean.ItemsBean>>() {
        }.getType());
    }

    // ---- user, company, area ----

    public static MineBean getUserInfo() {
        // Never returns null: with nothing saved, the result is an empty MineBean, so a null check
        // cannot tell that no user was saved. Edits to the returned object persist only through
        // saveUserInfo.
        MineBean mineBean = GSON.fromJson(getString("UserInfo", ""), MineBean.class);
        return mineBean == null ? new MineBean() : mineBean;
    }

    public static void saveUserInfo(MineBean mineBean) {
        putString("UserInfo", GSON.toJson(mineBean));
    }

    public static int getCompanyid() {
        // Stored with putInt and read with getInt, so -1 is the "none stored" default; this key
        // must always be written as an int, since reading it as another type fails.
        return getPreferences().getInt("Companyid", -1);
    }

    public static void setCompanyid(int companyid) {
        getPreferences().edit().putInt("Companyid", companyid).apply();
    }

    /** A BeanEnum.CompanyType name. */
    public static String getCompanyType() {
        return getString("CompanyType", "");
    }

    public static void setCompanyType(String companyType) {
        putString("CompanyType", companyType);
    }

    public static String getAreaName() {
        return getString("AreaName", "");
    }

    public static void setAreaName(String areaName) {
        putString("AreaName", areaName);
    }

    public static String getAreaId() {
        return getString("AreaId", "");
    }

    public static void setAreaId(String areaId) {
        putString("AreaId", areaId);
    }

    /** The area a screen last chose, under the screen's own key. */
    public static String getCurAreaId(String key) {
        // The caller's key shares one namespace with every fixed key here, so a screen key such as
        // "AreaId" would read and overwrite the app's current area.
        return getString(key, "");
    }

    public static void setCurAreaId(String key, String value) {
        putString(key, value);
    }

    public static String getBigDataGroupId() {
        return getString("BigDataGroupId", "");
    }

    public static void setBigDataGroupId(String bigDataGroupId) {
        putString("BigDataGroupId", bigDataGroupId);
    }

    /** Data-board apps the user opened in an area, newest first, at most 4. */
    public static List<MineBean.GroupAppsBean> getBigDataHistoryList(String areaId) {
        // The key is "BigDataHistory" followed by the area id, so each area keeps its own list; an
        // empty areaId uses plain "BigDataHistory".
        List<MineBean.GroupAppsBean> list = GSON.fromJson(getString("BigDataHistory" + areaId, ""), new TypeToken<List<MineBean.GroupAppsBean>>() {
        }.getType());
        return list == null ? new ArrayList<MineBean.GroupAppsBean>() : list;
    }

    /**
     * Moves an app to the front and caps the list. With [A,B,C,D] stored, adding C gives
     * [C,A,B,D]; adding E gives [E,A,B,C,D], which is trimmed to [E,A,B,C].
     */
    public static void setBigDataHistoryList(MineBean.GroupAppsBean bean, String areaId) {
        List<MineBean.GroupAppsBean> list = getBigDataHistoryList(areaId);
        // Walks backwards so that removing an entry does not shift the ones not yet checked; every
        // entry with the same key is removed, not just the first.
        for (int i = list.size() - 1; i >= 0; i--) {
            // A stored entry with a null key is never matched, and a new bean whose key is null
            // matches nothing, so such beans can appear more than once.
            if (list.get(i).getKey() != null && list.get(i).getKey().equals(bean.getKey())) {
                list.remove(i);
            }
        }
        list.add(0, bean);
        // Drops entries from the end, where the oldest are, until at most four remain.
        while (list.size() > 4) {
            list.remove(list.size() - 1);
        }
        putString("BigDataHistory" + areaId, GSON.toJson(list));
    }

    // ---- permissions and home data ----

    public static String getPermissionString() {
        return getString("PermissionString", "");
    }

    public static void setPermissionString(String permissionString) {
        putString("PermissionString", permissionString);
    }

    public static String getGroupPermissionString() {
        return getString("GroupPermissionString", "");
    }

    public static void setGroupPermissionString(String groupPermissionString) {
        putString("GroupPermissionString", groupPermissionString);
    }

    public static String getAreaApps() {
        return getString("AreaApps", "");
    }

    public static void setAreaApps(String areaApps) {
        putString("AreaApps", areaApps);
    }

    public static String getAreaApData() {
        return getString("AreaAppData", "");
    }

    public static void setAreaAppData(String areaAppData) {
        putString("AreaAppData", areaAppData);
    }

    public static void setTodoBppStatusFlag(boolean flag) {
        putBoolean("TodoBppStatusFlag", flag);
    }

    public static void setTodoFmpStatusFlag(boolean flag) {
        putBoolean("TodoFmpStatusFlag", flag);
    }

    public static void setTodoTspStatusFlag(boolean flag) {
        putBoolean("TodoTspStatusFlag", flag);
    }

    // ---- screens' small caches ----

    public static String getIsYuehe() {
        return getString("IsYuehe", "");
    }

    public static void setIsYuehe(String isYuehe) {
        putString("IsYuehe", isYuehe);
    }

    /** "longitude;latitude" of the last location fix. */
    public static String getLongiAndLati() {
        return getString("LongiAndLati", "");
    }

    public static void setLongiAndLati(String longiAndLati) {
        putString("LongiAndLati", longiAndLati);
    }

    public static String getMaterialSelectHistory() {
        return getString("MaterialSelectHistory", "");
    }

    public static void setMaterialSelectHistory(String history) {
        putString("MaterialSelectHistory", history);
    }

    public static String getInspectionManagerCategory() {
        return getString("InspectionManagerCategory", "");
    }

    public static void setInspectionManagerCategory(String category) {
        putString("InspectionManagerCategory", category);
    }

    public static String getPeopleCategory() {
        return getString("PeopleCategory", "");
    }

    public static void setPeopleCategory(String peopleCategory) {
        putString("PeopleCategory", peopleCategory);
    }

    /** Charge list items the user has opened (marked as read). */
    public static List<String> getChargeListOver() {
        // Stored as a JSON list of distinct items written through addToStringList; returns an
        // empty list when nothing has been marked.
        return getStringList("ChargeListOver");
    }

    /**
     * Adds one item rather than replacing the list, despite the set prefix; adding an item already
     * present changes nothing.
     */
    public static void setChargeListOver(String item) {
        addToStringList("ChargeListOver", item);
    }

    /** OA applications the user has opened (marked as read). */
    public static List<String> getOAApplyListOver() {
        return getStringList("OAApplyListOver");
    }

    public static void setOAApplyListOver(String item) {
        addToStringList("OAApplyListOver", item);
    }

    public static void setAppSignInSettingDate(long date) {
        // Written with putLong, so any reader of this key must use getLong.
        getPreferences().edit().putLong("AppSignInSettingDate", date).apply();
    }

    public static boolean isUserOpenByShake() {
        return getBoolean("UserOpenByShake", false);
    }

    public static void setUserOpenByShake(boolean open) {
        putBoolean("UserOpenByShake", open);
    }

    public static boolean isUserOpenByScreen() {
        return getBoolean("UserOpenByScreen", false);
    }

    public static void setUserOpenByScreen(boolean open) {
        putBoolean("UserOpenByScreen", open);
    }

    /** Door-open records not yet uploaded, as JSON. */
    public static String getUserOpenDoorInfoCache() {
        // Uses the SDK's key, so the app and the SDK read and replace the same JSON text; saving
        // replaces the whole cache at once.
        return getString("user_open_door_info_cache", "");
    }

    public static void saveUserOpenDoorInfoCache(String openDoorInfo) {
        putString("user_open_door_info_cache", openDoorInfo);
    }

    /** Location reports the server did not take, kept to be sent again. */
    public static List<Map<String, Object>> getLocationInfo() {
        // Gson parses the untyped map values into its default types, so JSON numbers come back as
        // Double, e.g. 5 is read as 5.0.
        List<Map<String, Object>> list = GSON.fromJson(getString("LocationInfo", ""), new TypeToken<List<Map<String, Object>>>() {
        }.getType());
        return list == null ? new ArrayList<Map<String, Object>>() : list;
    }

    /**
     * Appends without checking for an equal entry, so the same report can be stored twice.
     */
    public static void setLocationInfo(Map<String, Object> map) {
        List<Map<String, Object>> list = getLocationInfo();
        list.add(map);
        putString("LocationInfo", GSON.toJson(list));
    }

    /**
     * Matches by JSON text: each stored entry is serialized again and removed when its text equals
     * the given map's, so every equal copy goes. Any difference in the text, such as key order or
     * 5 versus 5.0, prevents a match.
     */
    public static void removeLocationInfo(Map<String, Object> map) {
        List<Map<String, Object>> list = getLocationInfo();
        String json = GSON.toJson(map);
        // Walks backwards for the same reason as the history list: a removal leaves the lower
        // indexes not yet checked in place.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (GSON.toJson(list.get(i)).equals(json)) {
                list.remove(i);
            }
        }
        putString("LocationInfo", GSON.toJson(list));
    }
}
