/*
 * Holds three string values, createSource, openId and orderId, in one Serializable object; each
 * field is public and also has a getter and setter that read or write it directly.
 */
package com.meltavel.sc.basenetworkframe.bean.app;

import java.io.Serializable;

public class AssignedBean implements Serializable {
    public String createSource;

    public String openId;

    public String orderId;

    public String getCreateSource() {
        return createSource;
    }

    public String getOpenId() {
        return openId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setCreateSource(String createSource) {
        this.createSource = createSource;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
