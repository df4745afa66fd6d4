/*
 * Collects the inputs for creating an order from bills: the fee id and name, two amount strings
 * and the ids of the chosen bills. Every value, money included, is a String, so callers set
 * amounts as text and must parse them before doing any arithmetic.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge;

import java.io.Serializable;
import java.util.List;

/**
 * Description :创建账单订单的参数
 */

public class CreatBillParmBean implements Serializable {
    public String feeId;
    public String feeName;
    public String feeOfBillAllMoney;
    public String orderAmout;
    /**
     * billIdList holds bill ids as Strings, the same type ChargeBean uses for its id.
     */
    public List<String> billIdList;

    public List<String> getBillIdList() {
        return billIdList;
    }

    public String getFeeId() {
        return feeId;
    }

    public String getFeeName() {
        return feeName;
    }

    public String getFeeOfBillAllMoney() {
        return feeOfBillAllMoney;
    }

    public String getOrderAmout() {
        return orderAmout;
    }

    public void setBillIdList(List<String> billIdList) {
        this.billIdList = billIdList;
    }

    public void setFeeId(String feeId) {
        this.feeId = feeId;
    }

    public void setFeeName(String feeName) {
        this.feeName = feeName;
    }

    public void setFeeOfBillAllMoney(String feeOfBillAllMoney) {
        this.feeOfBillAllMoney = feeOfBillAllMoney;
    }

    public void setOrderAmout(String orderAmout) {
        this.orderAmout = orderAmout;
    }
}
