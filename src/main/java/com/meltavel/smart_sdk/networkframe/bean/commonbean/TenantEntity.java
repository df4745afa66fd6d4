/*
 * Holds a tenant's full record: identity, contact details, the administrator's contacts, a login
 * name, an area count and two status flags. Every field is public and filled from JSON by name,
 * and each getter and setter only reads or writes its field.
 */
package com.meltavel.smart_sdk.networkframe.bean.commonbean;

import java.io.Serializable;

/**
 * A tenant (property company) as the back-end describes it; SmartSdkSpHelper stores it field by field.
 */
public class TenantEntity implements Serializable {
    public String full_name;
    public String alias;
    public String domain;
    /**
     * The tenant's identifying key; TenantBean carries it under the same name.
     */
    public String unique_code;
    public String address;
    public String contacts;
    public String telephone;
    public String email;
    /**
     * The administrator's contacts are kept apart from the tenant's own contacts, telephone and
     * email above.
     */
    public String admin_name;
    public String admin_phone;
    public String admin_email;
    /**
     * The login name, which TenantBean also carries.
     */
    public String login_name;
    /**
     * An int, so a missing or null value in the answer reads as 0 rather than as absent, and a
     * caller cannot tell no areas from a field that was not sent.
     */
    public int area_number;
    /**
     * Kept as the string the service sends rather than as a boolean, so checks must compare
     * against the service's exact values.
     */
    public String card_anti_fake_status;
    /**
     * Also a string flag. A missing value stays null, so either put the constant on the left of
     * equals or check for null first.
     */
    public String enabled_status;

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getUnique_code() {
        return unique_code;
    }

    public void setUnique_code(String unique_code) {
        this.unique_code = unique_code;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAdmin_name() {
        return admin_name;
    }

    public void setAdmin_name(String admin_name) {
        this.admin_name = admin_name;
    }

    public String getAdmin_phone() {
        return admin_phone;
    }

    public void setAdmin_phone(String admin_phone) {
        this.admin_phone = admin_phone;
    }

    public String getAdmin_email() {
        return admin_email;
    }

    public void setAdmin_email(String admin_email) {
        this.admin_email = admin_email;
    }

    public String getLogin_name() {
        return login_name;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public int getArea_number() {
        return area_number;
    }

    public void setArea_number(int area_number) {
        this.area_number = area_number;
    }

    public String getCard_anti_fake_status() {
        return card_anti_fake_status;
    }

    public void setCard_anti_fake_status(String card_anti_fake_status) {
        this.card_anti_fake_status = card_anti_fake_status;
    }

    public String getEnabled_status() {
        return enabled_status;
    }

    public void setEnabled_status(String enabled_status) {
        this.enabled_status = enabled_status;
    }
}
