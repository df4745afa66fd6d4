/*
 * Holds a ticket handler's avatar, department, name, openId and phone as public String fields with
 * getters and setters. Unlike the other beans in this package it does not implement Serializable,
 * so Java object serialization of it, or of any serializable object that holds it in a field,
 * throws NotSerializableException.
 */
package com.meltavel.sc.basenetworkframe.bean.app;

/**
 *    new 工单处理人
 *
 */
public class ProcessUserBean {
    public String avatar;

    public String dept;

    public String name;

    public String openId;

    public String phone;

    public String getAvatar() {
        return this.avatar;
    }

    public String getDept() {
        return this.dept;
    }

    public String getName() {
        return this.name;
    }

    public String getOpenId() {
        return this.openId;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
