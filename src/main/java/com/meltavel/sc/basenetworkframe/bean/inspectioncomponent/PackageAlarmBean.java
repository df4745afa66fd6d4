/*
 * A Serializable mutable row of four strings with plain getters and setters.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.io.Serializable;

/**
 * One row of an alarm's timeline: the state reached, when, and the person (name, phone).
 */
public class PackageAlarmBean implements Serializable {
    private String msgState;
    /**
     * time is kept as a string, so ordering rows by time requires the caller to parse it.
     */
    private String time;
    private String name;
    private String phone;

    /**
     * The accessors are spelled getmsgState and setmsgState with a lower-case m, so callers must
     * use that exact spelling.
     */
    public String getmsgState() {
        return msgState;
    }

    public void setmsgState(String msgState) {
        this.msgState = msgState;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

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
}
