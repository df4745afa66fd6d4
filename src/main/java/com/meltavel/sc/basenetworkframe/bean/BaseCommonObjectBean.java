/*
 * Adds an untyped data field to the shared envelope; callers must check its runtime type before
 * casting it.
 */
package com.meltavel.sc.basenetworkframe.bean;

/**
 * Envelope whose data has no fixed shape (Gson gives a map, a list or a primitive).
 */
public class BaseCommonObjectBean extends BaseCommonBean {
    public Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
