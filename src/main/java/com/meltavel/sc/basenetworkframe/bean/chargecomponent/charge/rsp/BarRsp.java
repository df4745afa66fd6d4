/*
 * Response to a barcode payment: a nested DataBean under data holds fourteen String fields
 * describing the order and payment, and md5 sits beside it, on top of what BaseCommonBean
 * declares. Every DataBean value is text, including payAmount and wxTimestamp, so no numeric
 * parsing or range applies at this level. Getters and setters only store and return references,
 * and an absent value reads as null.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

/**
 * 公共类
 * 条形码支付
 */
public class BarRsp extends BaseCommonBean {


    /**
     * data : {"alipayStr":"","codeUrl":"","feeId":"","feeName":"","orderId":"","orderNumber":"","payAmount":"","wxAppId":"","wxMchId":"","wxNonceStr":"","wxOutTradeNo":"","wxPrepayId":"","wxSign":"","wxTimestamp":""}
     * md5 :
     */

    public DataBean data;
    /**
     * Kept as an opaque String; nothing in this class computes or compares it.
     */
    public String md5;

    /**
     * Returns null if data was never set, so a chained call such as getData().getCodeUrl() needs a
     * null check first.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * One flat object covers every payment route, alipayStr and codeUrl beside the wx-prefixed
     * fields; which of them are filled is decided by whoever fills the object, not by this class.
     */
    public static class DataBean {
        /**
         * alipayStr :
         * codeUrl :
         * feeId :
         * feeName :
         * orderId :
         * orderNumber :
         * payAmount :
         * wxAppId :
         * wxMchId :
         * wxNonceStr :
         * wxOutTradeNo :
         * wxPrepayId :
         * wxSign :
         * wxTimestamp :
         */

        public String alipayStr;
        /**
         * Text only; nothing here checks that it is a well-formed URL.
         */
        public String codeUrl;
        public String feeId;
        public String feeName;
        public String orderId;
        public String orderNumber;
        /**
         * The amount is a String, so it keeps the exact digits it was given; any arithmetic needs
         * an explicit conversion first.
         */
        public String payAmount;
        public String wxAppId;
        public String wxMchId;
        public String wxNonceStr;
        public String wxOutTradeNo;
        public String wxPrepayId;
        /**
         * Held as received; this class does not verify it against the other wx-prefixed fields.
         */
        public String wxSign;
        /**
         * A String rather than a number, so its format is whatever is supplied and no conversion
         * happens here.
         */
        public String wxTimestamp;

        public String getAlipayStr() {
            return alipayStr;
        }

        public void setAlipayStr(String alipayStr) {
            this.alipayStr = alipayStr;
        }

        public String getCodeUrl() {
            return codeUrl;
        }

        public void setCodeUrl(String codeUrl) {
            this.codeUrl = codeUrl;
        }

        public String getFeeId() {
            return feeId;
        }

        public void setFeeId(String feeId) {
            this.feeId = feeId;
        }

        public String getFeeName() {
            return feeName;
        }

        public void setFeeName(String feeName) {
            this.feeName = feeName;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        public String getWxAppId() {
            return wxAppId;
        }

        public void setWxAppId(String wxAppId) {
            this.wxAppId = wxAppId;
        }

        public String getWxMchId() {
            return wxMchId;
        }

        public void setWxMchId(String wxMchId) {
            this.wxMchId = wxMchId;
        }

        public String getWxNonceStr() {
            return wxNonceStr;
        }

        public void setWxNonceStr(String wxNonceStr) {
            this.wxNonceStr = wxNonceStr;
        }

        public String getWxOutTradeNo() {
            return wxOutTradeNo;
        }

        public void setWxOutTradeNo(String wxOutTradeNo) {
            this.wxOutTradeNo = wxOutTradeNo;
        }

        public String getWxPrepayId() {
            return wxPrepayId;
        }

        public void setWxPrepayId(String wxPrepayId) {
            this.wxPrepayId = wxPrepayId;
        }

        public String getWxSign() {
            return wxSign;
        }

        public void setWxSign(String wxSign) {
            this.wxSign = wxSign;
        }

        public String getWxTimestamp() {
            return wxTimestamp;
        }

        public void setWxTimestamp(String wxTimestamp) {
            this.wxTimestamp = wxTimestamp;
        }
    }
}
