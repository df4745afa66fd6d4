/*
 * Carries the fields of one refund as Strings: the order it belongs to, the paying and receiving
 * accounts, the payment type, a reason, a record and a source type. Each setter only assigns and
 * each getter only returns, so empty or null values pass through unchecked. The same names appear
 * on OrderInfoBean.PayInfoListBean, but nothing here converts between the two classes, so values
 * have to be copied field by field.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge;

import java.io.Serializable;

public class RefundBean implements Serializable{

    /**
     * Declared as a String, while OrderInfoBean.id is an int, so comparing the two needs a
     * conversion.
     */
    public String orderId;
    public String payAccount;
    public String payType;
    public String receivingAccount;
    public String refundReason;
    public String refundRecord;
    public String sourceType;

    public String getOrderId() {
        return orderId;
    }

    public String getPayAccount() {
        return payAccount;
    }

    public String getPayType() {
        return payType;
    }

    public String getReceivingAccount() {
        return receivingAccount;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public String getRefundRecord() {
        return refundRecord;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayAccount(String payAccount) {
        this.payAccount = payAccount;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setReceivingAccount(String receivingAccount) {
        this.receivingAccount = receivingAccount;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public void setRefundRecord(String refundRecord) {
        this.refundRecord = refundRecord;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }
}
