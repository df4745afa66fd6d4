/*
 * Carries the data sent when a payment is completed: the order id, a discount amount, a charge
 * number, the payment type and status as strings, and a list of per-standard reductions. Every
 * field is public and also has a plain getter and setter that read or write it directly, with no
 * checks or defaults, so an unset reference field stays null and an unset number stays zero.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent;

import java.io.Serializable;
import java.util.List;

/**
 * Body that closes a payment: the order, how it was paid and the discounts per standard.
 */
public class PayCompleteRequestBean implements Serializable {

    public long orderId;
    public double discount;
    public String chargeNum;
    public String payType;
    public String paymentStatus;
    /**
     * Stays null until set; each entry pairs a standard id with the amount taken off for it.
     */
    public List<ReduceListBean> reduceList;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public String getChargeNum() {
        return chargeNum;
    }

    public void setChargeNum(String chargeNum) {
        this.chargeNum = chargeNum;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public List<ReduceListBean> getReduceList() {
        return reduceList;
    }

    public void setReduceList(List<ReduceListBean> reduceList) {
        this.reduceList = reduceList;
    }

    /**
     * Serializable like the enclosing bean, so a list of these can travel with it through Java
     * serialization as long as the list class itself is serializable too.
     */
    public static class ReduceListBean implements Serializable {

        public int standardId;
        public double reduce;

        public int getStandardId() {
            return standardId;
        }

        public void setStandardId(int standardId) {
            this.standardId = standardId;
        }

        public double getReduce() {
            return reduce;
        }

        public void setReduce(double reduce) {
            this.reduce = reduce;
        }

    }
}
