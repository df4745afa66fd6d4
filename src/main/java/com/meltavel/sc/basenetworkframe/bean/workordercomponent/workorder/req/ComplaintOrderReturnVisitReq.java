/*
 * Holds four strings for a complaint-order return visit: the satisfaction answer, the order id, a
 * reason and a phone-record id. They are read and written directly or through matching getters and
 * setters with no checks.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req;

public class ComplaintOrderReturnVisitReq {

    /**
     * Kept as a string rather than a boolean, so any value, including null or empty, passes
     * through. Turning it into a yes or no happens outside this class.
     */
    public String isSatisfied;
    public String orderId;
    public String reason;
    public String returnVisitPhoneRecordId;

    public String getIsSatisfied() {
        return isSatisfied;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getReason() {
        return reason;
    }

    public String getReturnVisitPhoneRecordId() {
        return returnVisitPhoneRecordId;
    }

    public void setIsSatisfied(String isSatisfied) {
        this.isSatisfied = isSatisfied;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReturnVisitPhoneRecordId(String returnVisitPhoneRecordId) {
        this.returnVisitPhoneRecordId = returnVisitPhoneRecordId;
    }
}
