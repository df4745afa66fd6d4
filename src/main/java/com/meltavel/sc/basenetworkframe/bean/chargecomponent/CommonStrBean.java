/*
 * Holds a reply made of an int code, a text message and a string data value, each a public field
 * with a plain getter and setter. Unlike CommonBean, an unset data reads null rather than 0, so
 * callers must null-check it before comparing its text.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent;

import java.io.Serializable;

/**
 * Reply whose data is one string, such as a QR code link or "true".
 */
public class CommonStrBean implements Serializable {

    public int code;
    public String message;
    public String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

}
