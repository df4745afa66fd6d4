/*
 * Extends BaseCommonBean with a boolean data payload, which stays false until set.
 */
package com.meltavel.sc.basenetworkframe.bean;

public class BaseCommonBooleanBean extends BaseCommonBean {
    public boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
