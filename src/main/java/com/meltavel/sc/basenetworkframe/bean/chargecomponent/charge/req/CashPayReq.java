/*
 * Carries a cash payment request as three public String fields with plain getters and setters;
 * because the fields are public, code can also set them directly and skip the setters, with the
 * same effect.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.req;

/**
 * 公共类
 * 正常现金
 */
public class CashPayReq {

    /**
     * areaId : vientiane_huamu
     * orderNumber : SC18120500126034
     * payChannelType : cashPay
     */

    public String areaId;
    public String orderNumber;
    public String payChannelType;

    /**
     * Returns null until a value is assigned, directly or via setAreaId.
     */
    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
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
