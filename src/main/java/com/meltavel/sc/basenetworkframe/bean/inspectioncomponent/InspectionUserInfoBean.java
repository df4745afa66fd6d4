/*
 * A Serializable mutable holder of three strings. Each has a plain getter and setter that neither
 * checks nor trims, so nulls and empty values pass through.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.io.Serializable;

/**
 * A staff member as the user-info lookup returns it (open id, name, phone).
 */
public class InspectionUserInfoBean implements Serializable {
    private String open_id;
    private String name;
    /**
     * Kept as a string, so formatting and leading zeros are preserved.
     */
    private String phone_number;

    public String getOpen_id() {
        return open_id;
    }

    public void setOpen_id(String open_id) {
        this.open_id = open_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }
}
