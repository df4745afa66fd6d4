/*
 * Holds a response made of a BaseCommonBean base, one nested DataBean and an md5 string, with no
 * logic beyond plain field access. Each field is public and also has a getter and setter that read
 * or write that same field, so both routes see the same value. DataBean keeps order fields
 * (orderId, orderNumber, payAmount, feeId, feeName) beside payment hand-off fields (the
 * wx-prefixed group, codeUrl and alipayStr), all as unconverted Strings.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

public class CashPayRsp extends BaseCommonBean {

    /**
     * Payload object; it stays null until something assigns it, so callers should check it before
     * reading nested fields.
     */
    public DataBean data;
    /**
     * Kept as a plain String beside data; nothing in this class computes it or compares it against
     * data.
     */
    public String md5;

    public DataBean getData() {
        return data;
    }

    public String getMd5() {
        return md5;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * Flat set of String fields with no constructor logic or checks, so any field left unset reads
     * as null.
     */
    public static class DataBean {

        public String orderId;
        public String orderNumber;
        /**
         * Held as text, not a number, so arithmetic needs parsing by the caller, for example
         * "12.50" to a decimal.
         */
        public String payAmount;
        public String feeId;
        public String feeName;
        /**
         * The wx-prefixed fields travel as one group, and each is kept as an independent String
         * with no cross-field check.
         */
        public String wxAppId;
        public String wxPrepayId;
        public String wxMchId;
        public String wxNonceStr;
        public String wxTimestamp;
        public String wxSign;
        public String wxOutTradeNo;
        /**
         * codeUrl and alipayStr sit beside the wx group, and nothing here requires any one of them
         * to be filled.
         */
        public String codeUrl;
        public String alipayStr;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public String getFeeId() {
            return feeId;
        }

        public String getFeeName() {
            return feeName;
        }

        public String getWxAppId() {
            return wxAppId;
        }

        public String getWxPrepayId() {
            return wxPrepayId;
        }

        public String getWxMchId() {
            return wxMchId;
        }

        public String getWxNonceStr() {
            return wxNonceStr;
        }

        public String getWxTimestamp() {
            return wxTimestamp;
        }

        public String getWxSign() {
            return wxSign;
        }

        public String getWxOutTradeNo() {
            return wxOutTradeNo;
        }

        public String getCodeUrl() {
            return codeUrl;
        }

        public String getAlipayStr() {
            return alipayStr;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        public void setFeeId(String feeId) {
            this.feeId = feeId;
        }

        public void setFeeName(String feeName) {
            this.feeName = feeName;
        }

        public void setWxAppId(String wxAppId) {
            this.wxAppId = wxAppId;
        }

        public void setWxPrepayId(String wxPrepayId) {
            this.wxPrepayId = wxPrepayId;
        }

        public void setWxMchId(String wxMchId) {
            this.wxMchId = wxMchId;
        }

        public void setWxNonceStr(String wxNonceStr) {
            this.wxNonceStr = wxNonceStr;
        }

        public void setWxTimestamp(String wxTimestamp) {
            this.wxTimestamp = wxTimestamp;
        }

        public void setWxSign(String wxSign) {
            this.wxSign = wxSign;
        }

        public void setWxOutTradeNo(String wxOutTradeNo) {
            this.wxOutTradeNo = wxOutTradeNo;
        }

        public void setCodeUrl(String codeUrl) {
            this.codeUrl = codeUrl;
        }

        public void setAlipayStr(String alipayStr) {
            this.alipayStr = alipayStr;
        }
    }
}
