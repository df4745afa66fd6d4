/*
 * Plain serializable holder of three Strings with getters and setters. It has the same fields as
 * RentingRecordBean but is a distinct type.
 */
package com.meltavel.sc.basenetworkframe.bean.transaction;

import java.io.Serializable;

/**
 * One selling record: buyer name, phone and day.
 */
public class SellingRecordBean implements Serializable {
    private String name;
    private String phone;
    /**
     * The day is kept as text and is not parsed.
     */
    private String data;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
