/*
 * Summarises one fee item in a bill list: its id, its name, the debt, discount, paid and payable
 * amounts, and the ChargeBean entries behind it. Every amount is kept as a String, unlike the
 * double amounts in ChargeBean, so any arithmetic needs parsing first. Java serialization writes
 * the whole object, including the list, which works because ChargeBean also implements
 * Serializable.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge;

import java.io.Serializable;
import java.util.List;

/**
 * Description :缴费管理--账单--账单列表 和 缴费管理--预缴费账单明细
 */

public class BillListBean implements Serializable {
    public String debtAmount;
    public String discountAmount;
    public String feeId;
    public String feeName;
    public String paidAmount;
    public String payableAmount;

    /**
     * Each entry is a full ChargeBean, so this list shares that class's fields and status codes.
     */
    public List<ChargeBean> orderDetailBean;

    public String getDebtAmount() {
        return debtAmount;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getFeeId() {
        return feeId;
    }

    public String getFeeName() {
        return feeName;
    }

    public List<ChargeBean> getOrderDetailBean() {
        return orderDetailBean;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public String getPayableAmount() {
        return payableAmount;
    }

    public void setDebtAmount(String debtAmount) {
        this.debtAmount = debtAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setFeeId(String feeId) {
        this.feeId = feeId;
    }

    public void setFeeName(String feeName) {
        this.feeName = feeName;
    }

    public void setOrderDetailBean(List<ChargeBean> orderDetailBean) {
        this.orderDetailBean = orderDetailBean;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public void setPayableAmount(String payableAmount) {
        this.payableAmount = payableAmount;
    }
}
