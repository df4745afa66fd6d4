/*
 * Carries one fee item (its id, name and total amount) together with the bills behind that total,
 * as public fields that also have getter and setter pairs. The nested BillListBean holds each
 * bill's id, name and paid amount, and the outer field names match the keys in the sample block
 * below.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge;

import java.util.List;

public class AddTemporaryBean {


    /**
     * feeId : 1
     * feeName : 水费
     * amountSum : 20.00
     * billList : [{"id":24,"paidAmount":20,"name":"六月账单"}]
     */

    public int feeId;
    public String feeName;
    public double amountSum;
    /**
     * Nothing here computes amountSum from these bills or checks it against them. In the sample, a
     * single bill paying 20 sits beside an amountSum of 20.00.
     */
    public List<BillListBean> billList;

    public double getAmountSum() {
        return amountSum;
    }

    public List<BillListBean> getBillList() {
        return billList;
    }

    public int getFeeId() {
        return feeId;
    }

    public String getFeeName() {
        return feeName;
    }

    public void setAmountSum(double amountSum) {
        this.amountSum = amountSum;
    }

    public void setBillList(List<BillListBean> billList) {
        this.billList = billList;
    }

    public void setFeeId(int feeId) {
        this.feeId = feeId;
    }

    public void setFeeName(String feeName) {
        this.feeName = feeName;
    }

    public static class BillListBean {
        /**
         * id : 24
         * paidAmount : 20.0
         * name : 六月账单
         */

        public int id;
        public double paidAmount;
        public String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public double getPaidAmount() {
            return paidAmount;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPaidAmount(double paidAmount) {
            this.paidAmount = paidAmount;
        }
    }
}
