/*
 * Extends BaseCommonBean with a string data field, an int position and a string upload id, each
 * exposed through a plain getter and setter pair.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

public class BaseCommonStringQualityBean extends BaseCommonBean {

    /**
     * data :
     * currentTaskPosition : 0
     * currentUploadId :
     */

    public String data;
    /**
     * An int defaulting to 0, so an unset position reads the same as a real position 0. Set it
     * explicitly whenever the value matters.
     */
    public int currentTaskPosition;
    public String currentUploadId;

    public int getCurrentTaskPosition() {
        return currentTaskPosition;
    }

    public String getCurrentUploadId() {
        return currentUploadId;
    }

    public String getData() {
        return data;
    }

    public void setCurrentTaskPosition(int currentTaskPosition) {
        this.currentTaskPosition = currentTaskPosition;
    }

    public void setCurrentUploadId(String currentUploadId) {
        this.currentUploadId = currentUploadId;
    }

    public void setData(String data) {
        this.data = data;
    }
}
