/*
 * Holds three pre-income amounts in a nested DataBean, next to an md5 string. The getters and
 * setters only read and write the public fields, so nothing is computed, checked or rounded here.
 */
package com.meltavel.sc.basenetworkframe.bean.homecomponent;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

public class BigDataBoardIncomeIndexBean extends BaseCommonBean {

    public DataBean data;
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

    public static class DataBean {

        /**
         * All three amounts are primitive doubles, so an amount that was never set reads 0.0 and
         * looks the same as a real zero. preIncomeSumAmount is not derived from the other two
         * amounts.
         */
        public double currentYearPreIncomeAmount;
        public double lastYearPreIncomeAmount;
        public double preIncomeSumAmount;

        public double getCurrentYearPreIncomeAmount() {
            return currentYearPreIncomeAmount;
        }

        public double getLastYearPreIncomeAmount() {
            return lastYearPreIncomeAmount;
        }

        public double getPreIncomeSumAmount() {
            return preIncomeSumAmount;
        }

        public void setCurrentYearPreIncomeAmount(double currentYearPreIncomeAmount) {
            this.currentYearPreIncomeAmount = currentYearPreIncomeAmount;
        }

        public void setLastYearPreIncomeAmount(double lastYearPreIncomeAmount) {
            this.lastYearPreIncomeAmount = lastYearPreIncomeAmount;
        }

        public void setPreIncomeSumAmount(double preIncomeSumAmount) {
            this.preIncomeSumAmount = preIncomeSumAmount;
        }
    }
}
