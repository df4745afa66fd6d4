/*
 * Holds a request that changes a public notice's status: the resource id, the old and new status
 * strings, and an int belong value. Setters store values as given, and the int fields default to
 * 0.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent;

import java.io.Serializable;

public class DeletePublicNoticeRequestBean implements Serializable {


    /**
     * resourceId : 5504
     * oldStatus : 5
     * status : 5
     */

    public int resourceId;
    public String oldStatus;
    public String status;

    /**
     * belong is absent from the sample listed above. When it is never set, the request carries 0.
     */
    public int belong;

    public int getBelong() {
        return belong;
    }

    public String getOldStatus() {
        return oldStatus;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getStatus() {
        return status;
    }

    public void setBelong(int belong) {
        this.belong = belong;
    }

    public void setOldStatus(String oldStatus) {
        this.oldStatus = oldStatus;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
