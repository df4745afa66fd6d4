/*
 * Carries a barcode payment request: three public String fields, each with a getter and setter
 * that store or return the value as given, with no checks or trimming.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.req;

/**
 * 公共类
 * 条形码支付
 */
public class BarReq {

    /**
     * authCode :
     * orderNumber : SC18120500126034
     * payChannelType : wxpay
     */

    public String authCode;
    public String orderNumber;
    /**
     * Read and written only as text here; no set of allowed channel values is enforced.
     */
    public String payChannelType;

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getPayChannelType() {
        return payChannelType;
    }

    public void setPayChannelType(String payChannelType) {
        this.payChannelType = payChannelType;
    }
}
