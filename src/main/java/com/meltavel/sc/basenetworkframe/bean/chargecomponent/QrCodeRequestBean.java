/*
 * Holds the request for a payment QR code: the order id, a discount amount, an os string, the
 * payment type and a list of reduction items. It has the same shape as the payment-completion body
 * except that it carries os instead of a charge number and status, and each reduction item can
 * also carry a discount reason. Fields are public and the accessors do nothing but read or write
 * them.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent;

import java.io.Serializable;
import java.util.List;

/**
 * Body asking for a payment QR code for an order.
 */
public class QrCodeRequestBean implements Serializable {

    public long orderId;
    public double discount;
    public String os;
    public String payType;
    /**
     * Null until set; its items are the nested ItemBean type, not
     * PayCompleteRequestBean.ReduceListBean, so a list cannot be handed from one bean to the other
     * as it is.
     */
    public List<ItemBean> reduceList;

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

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public List<ItemBean> getReduceList() {
        return reduceList;
    }

    public void setReduceList(List<ItemBean> reduceList) {
        this.reduceList = reduceList;
    }

    public static class ItemBean implements Serializable {

        public int standardId;
        public double reduce;
        public String discountReason;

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

        public String getDiscountReason() {
            return discountReason;
        }

        public void setDiscountReason(String discountReason) {
            this.discountReason = discountReason;
        }

    }
}
