/*
 * Stores and restores session, device, tenant and user data in the shared preferences returned by
 * SharedPreferenceUtil, using one fixed key per field. The save methods flatten entity data into
 * individual keys, the get methods rebuild it with defaults for missing keys, and the clear
 * methods remove it, so the three key lists for each entity must stay identical. The authorised
 * device list and the user tenant map are instead stored as raw JSON strings and parsed with Gson
 * into static fields that act as an in-memory cache. The save methods for those two only write the
 * string, so the cache changes only when a get or clear method runs.
 */
package com.meltavel.smart_sdk.networkframe.helper;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltavel.smart_sdk.networkframe.bean.BluetoothListRsp;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.DeviceInfoBean;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.TenantEntity;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.TenantSystemListBean;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.UserEntity;
import com.meltavel.smart_sdk.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Description：保存变量辅助类
 */

public class SmartSdkSpHelper {

    /**
     * Null means either never parsed or cleared; getAuthDeviceListInstance treats null as the
     * signal to parse the stored string again.
     */
    public static List<BluetoothListRsp.DataBean> authDeviceList;
    /**
     * Parsed cache of the stored tenant map JSON, keyed by whatever strings the saved JSON object
     * used; null triggers a fresh parse in getUserTenantMapInstance.
     */
    public static Map<String, TenantSystemListBean.ItemsBean> userTenantMap;
    public static final String ACCESS_AUTH_DEVICE = "access_auth_device_new";



    /**
     * Uses commit, so the key is removed synchronously before the cache is nulled; after both
     * steps the next instance lookup finds an empty string and returns null.
     */
    public static void clearAuthDeviceList() {
        SharedPreferenceUtil.getSharedPreferences().edit()
                .remove(SmartSdkSpHelper.ACCESS_AUTH_DEVICE)
                .commit();
        SmartSdkSpHelper.authDeviceList = null;
    }

    /**
     * Removes the two keys written by saveDeviceInfo; afterwards getDeviceInfo returns a bean
     * holding empty strings, not null.
     */
    public static void clearDeviceInfo() {
        SharedPreferenceUtil.getSharedPreferences().edit()
                .remove("device_id")
                .remove("secret_key")
                .commit();
    }

    /**
     * Removes exactly the fifteen keys that saveTenantInfo writes and getTenantInfo reads; a key
     * added to one of those methods must be added here too or it survives a clear.
     */
    public static void clearTenantInfo() {
        SharedPreferenceUtil.getSharedPreferences().edit()
                .remove("full_name")
                .remove("alias")
                .remove("domain")
                .remove("unique_code")
                .remove("address")
                .remove("contacts")
                .remove("telephone")
                .remove("email")
                .remove("admin_name")
                .remove("admin_phone")
                .remove("admin_email")
                .remove("login_name")
                .remove("area_number")
                .remove("card_anti_fake_status")
                .remove("enabled_status")
                .commit();
    }

    /**
     * Removes the sixteen user keys written by saveUserInfo; the session tokens, the temp login
     * values and the X_USER_TOKE key are left in place.
     */
    public static void clearUserInfo() {
        SharedPreferenceUtil.getSharedPreferences().edit()
                .remove("global_id")
                .remove("disabled")
                .remove("username")
                .remove("phone_number")
                .remove("user_group")
                .remove("open_id")
                .remove("user_type")
                .remove("last_auth_time")
                .remove("avatar")
                .remove("gender")
                .remove("birthdate")
                .remove("name")
                .remove("unique_id")
                .remove("tenant_id")
                .remove("type_tag")
                .remove("settings")
                .commit();
    }

    /**
     * Same pattern as clearAuthDeviceList: synchronous removal of the JSON string, then the cache
     * is reset so a stale map is not served.
     */
    public static void clearUserTenantMap() {
        SharedPreferenceUtil.getSharedPreferences().edit().remove("user_tenant_map")
                .commit();
        SmartSdkSpHelper.userTenantMap = null;
    }

    public static void clearXUserToken() {
        SharedPreferenceUtil.getSharedPreferences().edit().remove("X_USER_TOKE")
                .commit();

    }

    public static String getAddAppCache() {
        return SharedPreferenceUtil.getString("add_app_list_cache", "");
    }

    /**
     * Reparses the stored JSON whenever it is non-empty and overwrites the cache with the result;
     * when the stored string is empty it returns null and leaves the cache as it was.
     */
    public static List<BluetoothListRsp.DataBean> getAuthDeviceList() {
        String authDevice = SharedPreferenceUtil.getString(SmartSdkSpHelper.ACCESS_AUTH_DEVICE, "");
        if (!TextUtils.isEmpty(authDevice)) {
            SmartSdkSpHelper.authDeviceList = new Gson().fromJson(authDevice, new TypeToken<List<BluetoothListRsp.DataBean>>() {
            }.getType());
            return SmartSdkSpHelper.authDeviceList;
        }
        return null;
    }

    /**
     * Returns the cached list when present, otherwise parses storage; because saveAuthDeviceList
     * does not touch the cache, a list saved after the first parse is only seen here after
     * getAuthDeviceList or clearAuthDeviceList runs.
     */
    public static List<BluetoothListRsp.DataBean> getAuthDeviceListInstance() {
        return SmartSdkSpHelper.authDeviceList == null
                ? SmartSdkSpHelper.getAuthDeviceList()
                : SmartSdkSpHelper.authDeviceList;
    }


    /**
     * Flattens the blue key of every entrance device across all authorised device entries into one
     * list, and returns an empty list rather than null when nothing is stored. For example, two
     * stored entries with two and zero entrance devices yield a list of two keys in stored order.
     */
    public static List<String> getAuthDeviceSerialNumList() {
        List<String> deviceSerialNumList = new ArrayList<>();
        // With no cache and nothing stored, each instance call here parses storage again, since a
        // null result is never cached.
        if (SmartSdkSpHelper.getAuthDeviceListInstance() == null || SmartSdkSpHelper.getAuthDeviceListInstance().size() <= 0) {
            return deviceSerialNumList;
        }
        for (BluetoothListRsp.DataBean authDeviceBean : SmartSdkSpHelper.getAuthDeviceListInstance()) {
            if ((authDeviceBean.getEntranceDeviceList() != null) &&
                    (authDeviceBean.getEntranceDeviceList().size() > 0)) {
                for (int i = 0; i < authDeviceBean.getEntranceDeviceList().size(); i++) {
                    deviceSerialNumList.add(authDeviceBean.getEntranceDeviceList().get(i).getBlueKey());
                }
            }
        }
        return deviceSerialNumList;
    }


    public static String getCommonAppCache() {
        return SharedPreferenceUtil.getString("common_app_list_cache", "");
    }

    /**
     * Missing keys come back as empty strings, so callers see an empty device id rather than null
     * before saveDeviceInfo has run.
     */
    public static DeviceInfoBean getDeviceInfo() {
        DeviceInfoBean deviceInfoBean = new DeviceInfoBean();
        SharedPreferences sharedPreferences = SharedPreferenceUtil.getSharedPreferences();
        deviceInfoBean.setDevice_id(sharedPreferences.getString("device_id", ""));
        deviceInfoBean.setSecret_key(sharedPreferences.getString("secret_key", ""));
        return deviceInfoBean;
    }

    /**
     * 查询本地存储的临时token
     * @return
     */
    public static String getSessionAccessToken() {
        return SharedPreferenceUtil.getString("access_token", "");
    }

    /**
     * 查询本地存储的临时token_type
     * @return
     */
    public static String getSessionTokenType() {
        return SharedPreferenceUtil.getString("token_type", "");
    }

    /**
     * 登录需要手机号时，输入unique_code保存到本地
     * @return
     */
    public static String getTempUniqueCode() {
        return SharedPreferenceUtil.getString("temp_unique_code", "");
    }

    /**
     * 登录需要手机号时，输入用户姓名保存到本地
     * @return
     */
    public static String getTempUserName() {
        return SharedPreferenceUtil.getString("temp_user_name", "");
    }

    /**
     * Rebuilds the tenant from separate keys; missing strings default to empty and area_number to
     * 0. area_number is read with getInt, so it must keep being written with putInt or the read
     * fails with a ClassCastException.
     */
    public static TenantEntity getTenantInfo() {
        TenantEntity tenantEntity = new TenantEntity();
        SharedPreferences sharedPreferences = SharedPreferenceUtil.getSharedPreferences();
        tenantEntity.setFull_name(sharedPreferences.getString("full_name", ""));
        tenantEntity.setAlias(sharedPreferences.getString("alias", ""));
        tenantEntity.setDomain(sharedPreferences.getString("domain", ""));
        tenantEntity.setUnique_code(sharedPreferences.getString("unique_code", ""));
        tenantEntity.setAddress(sharedPreferences.getString("address", ""));
        tenantEntity.setContacts(sharedPreferences.getString("contacts", ""));
        tenantEntity.setTelephone(sharedPreferences.getString("telephone", ""));
        tenantEntity.setEmail(sharedPreferences.getString("email", ""));
        tenantEntity.setAdmin_name(sharedPreferences.getString("admin_name", ""));
        tenantEntity.setAdmin_phone(sharedPreferences.getString("admin_phone", ""));
        tenantEntity.setAdmin_email(sharedPreferences.getString("admin_email", ""));
        tenantEntity.setLogin_name(sharedPreferences.getString("login_name", ""));
        tenantEntity.setArea_number(sharedPreferences.getInt("area_number", 0));
        tenantEntity.setCard_anti_fake_status(sharedPreferences.getString("card_anti_fake_status", ""));
        tenantEntity.setEnabled_status(sharedPreferences.getString("enabled_status", ""));
        return tenantEntity;
    }

    /**
     * Rebuilds the user from separate keys with empty-string defaults, except disabled, which
     * defaults to false, and gender, which defaults to Male when no value is stored.
     */
    public static UserEntity getUserInfo() {
        UserEntity userEntity = new UserEntity();
        SharedPreferences sharedPreferences = SharedPreferenceUtil.getSharedPreferences();
        userEntity.setGlobal_id(sharedPreferences.getString("global_id", ""));
        userEntity.setDisabled(sharedPreferences.getBoolean("disabled", false));
        userEntity.setUsername(sharedPreferences.getString("username", ""));
        userEntity.setPhone_number(sharedPreferences.getString("phone_number", ""));
        userEntity.setUser_group(sharedPreferences.getString("user_group", ""));
        userEntity.setOpen_id(sharedPreferences.getString("open_id", ""));
        userEntity.setUser_type(sharedPreferences.getString("user_type", ""));
        userEntity.setLast_auth_time(sharedPreferences.getString("last_auth_time", ""));
        userEntity.setAvatar(sharedPreferences.getString("avatar", ""));
        userEntity.setGender(sharedPreferences.getString("gender", "Male"));
        userEntity.setBirthdate(sharedPreferences.getString("birthdate", ""));
        userEntity.setName(sharedPreferences.getString("name", ""));
        userEntity.setUnique_id(sharedPreferences.getString("unique_id", ""));
        userEntity.setTenant_id(sharedPreferences.getString("tenant_id", ""));
        userEntity.setType_tag(sharedPreferences.getString("type_tag", ""));
        userEntity.setSettings(sharedPreferences.getString("settings", ""));
        return userEntity;
    }

    public static String getUserOpenDoorInfoCache() {
        return SharedPreferenceUtil.getString("user_open_door_info_cache", "");
    }

    /**
     * Reparses the stored JSON on every call when it is non-empty and replaces the cache; an empty
     * store returns null and leaves the cache untouched.
     */
    public static Map<String, TenantSystemListBean.ItemsBean> getUserTenantMap() {
        String tenantList = SharedPreferenceUtil.getString("user_tenant_map", "");
        if (!TextUtils.isEmpty(tenantList)) {
            SmartSdkSpHelper.userTenantMap = new Gson().fromJson(tenantList, new TypeToken<Map<String, TenantSystemListBean.ItemsBean>>() {
            }.getType());
            return SmartSdkSpHelper.userTenantMap;
        }
        return null;
    }

    public static Map<String, TenantSystemListBean.ItemsBean> getUserTenantMapInstance() {
        return SmartSdkSpHelper.userTenantMap == null
                ? SmartSdkSpHelper.getUserTenantMap()
                : SmartSdkSpHelper.userTenantMap;
    }

    /**
     * Reads the same X_USER_TOKE key that saveXUserToken writes and clearXUserToken removes; the
     * value returned for a missing key is decided by SharedPreferenceUtil.
     */
    public static String getXUserToken() {
        return SharedPreferenceUtil.getString("X_USER_TOKE");
    }

    public static void saveAddAppCache(String addAppList) {
        SharedPreferenceUtil.putString("add_app_list_cache", addAppList);
    }

    /**
     * Expects the list already serialized as JSON matching a list of BluetoothListRsp.DataBean;
     * the string is stored unparsed, so malformed JSON only surfaces as a Gson parse error on the
     * next get.
     */
    public static void saveAuthDeviceList(String deviceBeans) {
        SharedPreferenceUtil.putString(SmartSdkSpHelper.ACCESS_AUTH_DEVICE, deviceBeans);
    }

    public static void saveCommonAppCache(String commonAppList) {
        SharedPreferenceUtil.putString("common_app_list_cache", commonAppList);
    }

    /**
     * Written with apply, so the disk write is asynchronous while the in-memory preferences update
     * at once; the clear methods use commit instead.
     */
    public static void saveDeviceInfo(DeviceInfoBean deviceInfoBean) {
        SharedPreferenceUtil.getSharedPreferences().edit().putString("device_id", deviceInfoBean.getDevice_id())
                .putString("secret_key", deviceInfoBean.getSecret_key())
                .apply();
    }

    /**
     * Puts all fifteen tenant keys in one editor so they are applied together; a null string from
     * a getter acts as a removal, so getTenantInfo later returns an empty string for it.
     */
    public static void saveTenantInfo(TenantEntity tenantEntity) {
        SharedPreferenceUtil.getSharedPreferences().edit()
                .putString("full_name", tenantEntity.getFull_name())
                .putString("alias", tenantEntity.getAlias())
                .putString("domain", tenantEntity.getDomain())
                .putString("unique_code", tenantEntity.getUnique_code())
                .putString("address", tenantEntity.getAddress())
                .putString("contacts", tenantEntity.getContacts())
                .putString("telephone", tenantEntity.getTelephone())
                .putString("email", tenantEntity.getEmail())
                .putString("admin_name", tenantEntity.getAdmin_name())
                .putString("admin_phone", tenantEntity.getAdmin_phone())
                .putString("admin_email", tenantEntity.getAdmin_email())
                .putString("login_name", tenantEntity.getLogin_name())
                .putInt("area_number", tenantEntity.getArea_number())
                .putString("card_anti_fake_status", tenantEntity.getCard_anti_fake_status())
                .putString("enabled_status", tenantEntity.getEnabled_status())
                .apply();
    }

    /**
     * Same single-editor write for the sixteen user keys; disabled is stored as a boolean and must
     * be read with getBoolean, as getUserInfo does.
     */
    public static void saveUserInfo(UserEntity userEntity) {
        SharedPreferenceUtil.getSharedPreferences().edit()
                .putString("global_id", userEntity.getGlobal_id())
                .putBoolean("disabled", userEntity.isDisabled())
                .putString("username", userEntity.getUsername())
                .putString("phone_number", userEntity.getPhone_number())
                .putString("user_group", userEntity.getUser_group())
                .putString("open_id", userEntity.getOpen_id())
                .putString("user_type", userEntity.getUser_type())
                .putString("last_auth_time", userEntity.getLast_auth_time())
                .putString("avatar", userEntity.getAvatar())
                .putString("gender", userEntity.getGender())
                .putString("birthdate", userEntity.getBirthdate())
                .putString("name", userEntity.getName())
                .putString("unique_id", userEntity.getUnique_id())
                .putString("tenant_id", userEntity.getTenant_id())
                .putString("type_tag", userEntity.getType_tag())
                .putString("settings", userEntity.getSettings())
                .apply();
    }

    public static void saveUserOpenDoorInfoCache(String openDoorInfo) {
        SharedPreferenceUtil.putString("user_open_door_info_cache", openDoorInfo);
    }

    /**
     * Expects a JSON object whose values deserialize into TenantSystemListBean.ItemsBean; this
     * call does not refresh the cached map.
     */
    public static void saveUserTenantMap(String tenants) {
        SharedPreferenceUtil.putString("user_tenant_map", tenants);
    }

    public static void saveXUserToken(String token) {
        SharedPreferenceUtil.putString("X_USER_TOKE", token);
    }

    /**
     * 保存session生命周期内的access_token
     * @param access_token
     */
    public static void setSessionAccessToken(String access_token) {
        // Stored under the plain access_token and token_type keys, which none of the clear methods
        // remove.
        SharedPreferenceUtil.putString("access_token", access_token);
    }

    /**
     * 保存session生命周期内的token_type
     * @param token_type
     */
    public static void setSessionTokenType(String token_type) {
        SharedPreferenceUtil.putString("token_type", token_type);
    }

    /**
     * 登录需要手机号时，输入unique_code将会保存到本地
     * @param unique_code
     */
    public static void setTempUniqueCode(String unique_code) {
        // Temp login values use their own temp_ keys, so clearUserInfo and clearTenantInfo leave
        // them stored.
        SharedPreferenceUtil.putString("temp_unique_code", unique_code);
    }


    /**
     * 登录需要手机号时，输入用户姓名将会保存到本地
     * @param user_name
     */
    public static void setTempUserName(String user_name) {
        SharedPreferenceUtil.putString("temp_user_name", user_name);
    }

}
