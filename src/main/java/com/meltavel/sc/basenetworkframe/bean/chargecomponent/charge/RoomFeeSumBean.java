/*
 * Holds a total amount together with a list of per-fee entries, each giving a fee id, a name, a
 * current price and an amount. The amountSum field is stored rather than computed from feeList, so
 * it stays 0.0 until set and can differ from the sum of the feeAmount values. Both levels are
 * Serializable, and the list is kept and returned by reference.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge;

import java.io.Serializable;
import java.util.List;

public class RoomFeeSumBean implements Serializable{
    public double amountSum;

    public List<FeeListBean> feeList;

    public double getAmountSum() {
        return amountSum;
    }

    public List<FeeListBean> getFeeList() {
        return feeList;
    }

    public void setAmountSum(double amountSum) {
        this.amountSum = amountSum;
    }

    public void setFeeList(List<FeeListBean> feeList) {
        this.feeList = feeList;
    }

    public static class FeeListBean implements Serializable{
        /**
         * The currPrices and feeAmount fields are independent doubles, and no code here multiplies
         * them or checks one against the other.
         */
        public double currPrices;
        public double feeAmount;
        public int feeId;
        public String feeName;

        public double getCurrPrices() {
            return currPrices;
        }

        public double getFeeAmount() {
            return feeAmount;
        }


        public int getFeeId() {
            return feeId;
        }

        public String getFeeName() {
            return feeName;
        }

        public void setCurrPrices(double currPrices) {
            this.currPrices = currPrices;
        }

        public void setFeeAmount(double feeAmount) {
            this.feeAmount = feeAmount;
        }


        public void setFeeId(int feeId) {
            this.feeId = feeId;
        }

        public void setFeeName(String feeName) {
            this.feeName = feeName;
        }
    }
}
