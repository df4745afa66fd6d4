/*
 * Holds a reply made of an int code, a text message and an int data value, each a public field
 * with a plain getter and setter. An unset data reads 0, so a reply without data looks the same as
 * one whose data is zero.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent;

import java.io.Serializable;

/**
 * Reply whose data is a number, such as the id of an order just created.
 */
public class CommonBean implements Serializable {

    /**
     * Primitive, so it reads 0 until set.
     */
    public int code;
    public String message;
    public int data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }

}
