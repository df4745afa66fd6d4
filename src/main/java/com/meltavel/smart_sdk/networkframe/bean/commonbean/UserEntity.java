/*
 * Holds the signed-in user's profile: several ids, account data, personal details and a settings
 * string. All fields are public and filled from JSON by name, and each getter and setter only
 * reads or writes its field.
 */
package com.meltavel.smart_sdk.networkframe.bean.commonbean;

import java.io.Serializable;

/**
 * The signed-in user as oauth/user answers it; SmartSdkSpHelper stores it field by field.
 */
public class UserEntity implements Serializable {
    public String global_id;
    /**
     * A primitive boolean, so a missing field reads as false, which means the user counts as not
     * disabled.
     */
    public boolean disabled;
    public String username;
    /**
     * Kept as a string, so leading zeros or a plus sign survive.
     */
    public String phone_number;
    public String user_group;
    /**
     * The same field name also appears on each TenantSystemListBean item, one per system.
     */
    public String open_id;
    public String user_type;
    /**
     * Kept as the string the service sends; parse it before comparing times.
     */
    public String last_auth_time;
    /**
     * Null when the answer omits it.
     */
    public String avatar;
    public String gender;
    /**
     * Also a raw string in the service's own format; parse it with that format before doing date
     * arithmetic.
     */
    public String birthdate;
    public String name;
    public String unique_id;
    public String tenant_id;
    public String type_tag;
    /**
     * A single string, like RegistJpushRequestBean.settings, so the caller must parse any
     * structure inside it.
     */
    public String settings;

    public String getGlobal_id() {
        return global_id;
    }

    public void setGlobal_id(String global_id) {
        this.global_id = global_id;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getUser_group() {
        return user_group;
    }

    public void setUser_group(String user_group) {
        this.user_group = user_group;
    }

    public String getOpen_id() {
        return open_id;
    }

    public void setOpen_id(String open_id) {
        this.open_id = open_id;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getLast_auth_time() {
        return last_auth_time;
    }

    public void setLast_auth_time(String last_auth_time) {
        this.last_auth_time = last_auth_time;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnique_id() {
        return unique_id;
    }

    public void setUnique_id(String unique_id) {
        this.unique_id = unique_id;
    }

    public String getTenant_id() {
        return tenant_id;
    }

    public void setTenant_id(String tenant_id) {
        this.tenant_id = tenant_id;
    }

    public String getType_tag() {
        return type_tag;
    }

    public void setType_tag(String type_tag) {
        this.type_tag = type_tag;
    }

    public String getSettings() {
        return settings;
    }

    public void setSettings(String settings) {
        this.settings = settings;
    }
}
