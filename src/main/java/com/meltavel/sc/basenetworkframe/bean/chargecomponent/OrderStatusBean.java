/*
 * Wraps a single payment status under data. Its DataBean holds the order id, a pay status and a
 * pay type, the last two as text. The order id is a long because values such as 122347699953060
 * exceed the int maximum of 2,147,483,647. data stays null until set, so check it before reading
 * its fields.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent;

import java.io.Serializable;

public class OrderStatusBean implements Serializable {


    /**
     * data : {"orderId":122347699953060,"payStatus":"PAYMENTED","payType":"WECHAT_PAY"}
     */

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * orderId : 122347699953060
         * payStatus : PAYMENTED
         * payType : WECHAT_PAY
         */

        public long orderId;
        public String payStatus;
        public String payType;

        public long getOrderId() {
            return orderId;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public String getPayType() {
            return payType;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }
    }
}
