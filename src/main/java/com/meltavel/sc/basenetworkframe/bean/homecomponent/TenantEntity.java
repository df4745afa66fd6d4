/*
 * Holds a tenant's full_name, unique_code and address as text, with getters and setters that keep
 * the snake_case names of the fields.
 */
package com.meltavel.sc.basenetworkframe.bean.homecomponent;

/**
 * The tenant (property company) the user logged in to.
 */
public class TenantEntity {
    /**
     * Public as well as wrapped by accessors, so it can be read or changed either way.
     */
    public String full_name;
    public String unique_code;
    public String address;

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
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
}
