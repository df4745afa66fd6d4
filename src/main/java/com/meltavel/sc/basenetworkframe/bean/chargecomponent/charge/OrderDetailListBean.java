/*
 * Holds one line of a bill's write-off record: the bill name, the fee id and name, and the
 * discount, paid and payable amounts as doubles. The fee id is an int here, as in ChargeBean,
 * while BillListBean and CreatBillParmBean keep it as a String, so moving fee ids between these
 * classes needs a conversion.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge;

import java.io.Serializable;

/**
 * Description : 账单详情---核销记录---查询账单核销记录
 */

public class OrderDetailListBean implements Serializable {
    public String billName;
    public double discountAmount;//优惠金额
    public int feeId;//费项ID
    public String feeName;//费项名称
    public double paidAmount;//支付金额
    public double payableAmount;//应缴费用

    public String getBillName() {
        return billName;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public int getFeeId() {
        return feeId;
    }

    public String getFeeName() {
        return feeName;
    }

    public double getPaidAmount() {
        return paidAmount;
    }

    public double getPayableAmount() {
        return payableAmount;
    }

    public void setBillName(String billName) {
        this.billName = billName;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setFeeId(int feeId) {
        this.feeId = feeId;
    }

    public void setFeeName(String feeName) {
        this.feeName = feeName;
    }

    public void setPaidAmount(double paidAmount) {
        this.paidAmount = paidAmount;
    }

    public void setPayableAmount(double payableAmount) {
        this.payableAmount = payableAmount;
    }
}
