/*
 * Carries the two String values of an active QR-code payment query, with getters and setters that
 * pass values through unchanged; an unset field reads as null.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.req;

/**
 * 公共类
 * 二维码支付主动查询
 */
public class CodePayReq {

    /**
     * orderNumber : SC18121300002282
     * payChannelType : wxpay
     */

    public String orderNumber;
    public String payChannelType;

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
