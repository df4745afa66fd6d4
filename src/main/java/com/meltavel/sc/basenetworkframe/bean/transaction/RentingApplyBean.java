/*
 * Plain serializable holder with private fields, getters and setters, and no logic. It has the
 * same shape as SellingApplyBean, but the two are separate types, so a change to one does not
 * carry over to the other.
 */
package com.meltavel.sc.basenetworkframe.bean.transaction;

import java.io.Serializable;

/**
 * One application to rent: applicant name and phone, the day the visit is booked (data), the day the application came in (applyData), a remark and whether the applicant means to rent.
 */
public class RentingApplyBean implements Serializable {
    private String name;
    private String phone;
    /**
     * Both days are kept as Strings, and no date is parsed here, so their format is whatever was
     * passed to the setter.
     */
    private String data;
    private String applyData;
    private String remark;
    /**
     * This is a primitive boolean, so it reads false until setIntention(true) is called.
     */
    private boolean intention;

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

    public String getApplyData() {
        return applyData;
    }

    public void setApplyData(String applyData) {
        this.applyData = applyData;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isIntention() {
        return intention;
    }

    public void setIntention(boolean intention) {
        this.intention = intention;
    }
}
