/*
 * Holds four strings for signing a complaint order: the order id, a reason, a sign status and a
 * sign URL. They are stored and returned unchanged through public fields and plain accessors.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req;

public class ComplaintOrderSignReq {
    public String orderId;
    public String reason;
    /**
     * The status is free text; nothing here restricts its values or requires signUrl or reason to
     * go with a given status.
     */
    public String signStatus;
    public String signUrl;

    public String getOrderId() {
        return orderId;
    }

    public String getReason() {
        return reason;
    }

    public String getSignStatus() {
        return signStatus;
    }

    public String getSignUrl() {
        return signUrl;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSignStatus(String signStatus) {
        this.signStatus = signStatus;
    }

    public void setSignUrl(String signUrl) {
        this.signUrl = signUrl;
    }
}
