/*
 * Adds a single string data field to the shared envelope fields.
 */
package com.meltavel.sc.basenetworkframe.bean;

/**
 * Envelope whose data is a single string.
 */
public class BaseCommonStringBean extends BaseCommonBean {
    public String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
