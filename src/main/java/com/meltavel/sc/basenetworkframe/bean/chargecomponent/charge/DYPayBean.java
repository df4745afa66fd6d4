/*
 * Carries payment data for one order: the order id, an outer trade number, the pay channel and
 * type, and the total fee. ChargeBean's comment lists WEIXIN, ALIPAY and OFFLINECASH as channel
 * values, but this class accepts any String and checks nothing.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge;

import java.io.Serializable;

public class DYPayBean implements Serializable {
    public String orderId;
    public String outTradeNo;
    public String payChannel;
    public String payType;
    /**
     * totalFee is the only numeric field here; the rest are Strings.
     */
    public double totalFee;

    public String getOrderId() {
        return orderId;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public String getPayType() {
        return payType;
    }

    public double getTotalFee() {
        return totalFee;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setTotalFee(double totalFee) {
        this.totalFee = totalFee;
    }
}
