/*
 * Holds a large set of fee and income figures for one snapshot. A top-level wrapper carries a
 * DataBean and an md5 string, and DataBean carries 25 numeric fields plus a list of per-standard
 * fee rows. The numbers cover receivable, actual income, owed, decrease, refund and pre-income
 * amounts, along with rates and comparison figures. Every field has a getter and a setter that
 * only read or write it, and nothing is summed, rounded or cross-checked.
 */
package com.meltavel.sc.basenetworkframe.bean.homecomponent;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class BigDataBoardOverviewIndexBean extends BaseCommonBean {

    /**
     * This DataBean is a different class from the DataBean classes in the other beans of this
     * package. Its three pre-income fields have the same names as those in
     * BigDataBoardIncomeIndexBean.DataBean, but values must be copied field by field to move
     * between the two.
     */
    public DataBean data;
    public String md5;

    public DataBean getData() {
        return data;
    }

    public String getMd5() {
        return md5;
    }

    /**
     * setData replaces the whole DataBean reference, and fields of the previous DataBean are not
     * merged into the new one.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public static class DataBean {
        /**
         * currentMonth is an int with no bounds check, so any value is accepted and returned,
         * including 0 when it was never set.
         */
        public int currentMonth;
        public double currentYearPreIncomeAmount;
        public double currentIndebtedYearOwedAmount;
        /**
         * Rates, year-on-year and comparative figures are plain doubles like the amounts. No
         * scaling is applied, so callers read back whatever scale was set.
         */
        public double yearPropertyFeeChargeRate;
        public double monthAccumulatedPropertyYearOnYear;
        public double yearPropertyFeeIndebtedRate;
        public double currentIndebtedYearActualIncomeAmount;
        public double currentIndebtedYearDecreaseAmount;
        /**
         * The today, week, month and year receivable amounts are separate fields, and none is
         * added up from the others. For example, setting todayReceivableAmount to 50 leaves
         * monthReceivableAmount unchanged.
         */
        public double weekReceivableAmount;
        public double monthPropertyFeeYearOnYear;
        public double currentYearReceivableAmount;
        public double monthAccumulatedPropertyFeeChargeRate;
        /**
         * yearActualIncomeAmount and currentYearActualIncomeAmount are separate fields, as are
         * yearReceivableAmount and currentYearReceivableAmount. Setting one field of a pair never
         * changes the other.
         */
        public double yearActualIncomeAmount;
        public double currentYearDecreaseAmount;
        public double yearReceivableAmount;
        public double monthReceivableAmount;
        public double todayReceivableAmount;
        public double monthPropertyFeeComparative;
        public double lastYearPreIncomeAmount;
        /**
         * preIncomeSumAmount is not computed from currentYearPreIncomeAmount and
         * lastYearPreIncomeAmount. With 30.0 and 70.0 set for those two, it still reads 0.0 until
         * it is set itself.
         */
        public double preIncomeSumAmount;
        public double currentYearActualIncomeAmount;
        public double monthPropertyFeeChargeRate;
        public double currentYearOwedAmount;
        /**
         * The indebted-year figures (begin owed, owed, actual income, decrease) are stored apart
         * and not reconciled. currentIndebtedYearOwedAmount is never derived from the begin owed
         * amount minus income and decrease.
         */
        public double currentIndebtedYearBeginOwedAmount;
        public double yearRefundAmount;
        /**
         * feeItemStandardAmountList starts as null, is stored and returned by reference, and keeps
         * the caller's order.
         */
        public List<FeeItemStandardAmountListBean> feeItemStandardAmountList;

        /**
         * Accessors are not in field order: these four pairs come first and the rest follow. Find
         * a field's getter or setter by name rather than by position.
         */
        public double getCurrentIndebtedYearBeginOwedAmount() {
            return currentIndebtedYearBeginOwedAmount;
        }

        public double getYearRefundAmount() {
            return yearRefundAmount;
        }

        public double getCurrentYearReceivableAmount() {
            return currentYearReceivableAmount;
        }

        public double getCurrentYearDecreaseAmount() {
            return currentYearDecreaseAmount;
        }

        public void setCurrentIndebtedYearBeginOwedAmount(double currentIndebtedYearBeginOwedAmount) {
            this.currentIndebtedYearBeginOwedAmount = currentIndebtedYearBeginOwedAmount;
        }

        public void setYearRefundAmount(double yearRefundAmount) {
            this.yearRefundAmount = yearRefundAmount;
        }

        public void setCurrentYearReceivableAmount(double currentYearReceivableAmount) {
            this.currentYearReceivableAmount = currentYearReceivableAmount;
        }

        public void setCurrentYearDecreaseAmount(double currentYearDecreaseAmount) {
            this.currentYearDecreaseAmount = currentYearDecreaseAmount;
        }

        /**
         * Because the fields are public, any logic added to a setter here would be skipped by code
         * that writes the field directly.
         */
        public int getCurrentMonth() {
            return currentMonth;
        }

        public void setCurrentMonth(int currentMonth) {
            this.currentMonth = currentMonth;
        }

        public double getMonthPropertyFeeChargeRate() {
            return monthPropertyFeeChargeRate;
        }

        public void setMonthPropertyFeeChargeRate(double monthPropertyFeeChargeRate) {
            this.monthPropertyFeeChargeRate = monthPropertyFeeChargeRate;
        }

        public double getCurrentYearOwedAmount() {
            return currentYearOwedAmount;
        }

        public void setCurrentYearOwedAmount(double currentYearOwedAmount) {
            this.currentYearOwedAmount = currentYearOwedAmount;
        }

        public double getCurrentYearPreIncomeAmount() {
            return currentYearPreIncomeAmount;
        }

        public double getCurrentIndebtedYearOwedAmount() {
            return currentIndebtedYearOwedAmount;
        }

        public double getYearPropertyFeeChargeRate() {
            return yearPropertyFeeChargeRate;
        }

        public double getMonthAccumulatedPropertyYearOnYear() {
            return monthAccumulatedPropertyYearOnYear;
        }

        public double getYearPropertyFeeIndebtedRate() {
            return yearPropertyFeeIndebtedRate;
        }

        public double getCurrentIndebtedYearActualIncomeAmount() {
            return currentIndebtedYearActualIncomeAmount;
        }

        public double getCurrentIndebtedYearDecreaseAmount() {
            return currentIndebtedYearDecreaseAmount;
        }

        public double getWeekReceivableAmount() {
            return weekReceivableAmount;
        }

        public double getMonthPropertyFeeYearOnYear() {
            return monthPropertyFeeYearOnYear;
        }

        public double getMonthAccumulatedPropertyFeeChargeRate() {
            return monthAccumulatedPropertyFeeChargeRate;
        }

        public double getYearActualIncomeAmount() {
            return yearActualIncomeAmount;
        }

        public double getYearReceivableAmount() {
            return yearReceivableAmount;
        }

        public double getMonthReceivableAmount() {
            return monthReceivableAmount;
        }

        public double getTodayReceivableAmount() {
            return todayReceivableAmount;
        }

        public double getMonthPropertyFeeComparative() {
            return monthPropertyFeeComparative;
        }

        public double getLastYearPreIncomeAmount() {
            return lastYearPreIncomeAmount;
        }

        public double getPreIncomeSumAmount() {
            return preIncomeSumAmount;
        }

        public double getCurrentYearActualIncomeAmount() {
            return currentYearActualIncomeAmount;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing rows through the
         * result changes this bean.
         */
        public List<FeeItemStandardAmountListBean> getFeeItemStandardAmountList() {
            return feeItemStandardAmountList;
        }

        public void setCurrentYearPreIncomeAmount(double currentYearPreIncomeAmount) {
            this.currentYearPreIncomeAmount = currentYearPreIncomeAmount;
        }

        public void setCurrentIndebtedYearOwedAmount(double currentIndebtedYearOwedAmount) {
            this.currentIndebtedYearOwedAmount = currentIndebtedYearOwedAmount;
        }

        public void setYearPropertyFeeChargeRate(double yearPropertyFeeChargeRate) {
            this.yearPropertyFeeChargeRate = yearPropertyFeeChargeRate;
        }

        public void setMonthAccumulatedPropertyYearOnYear(double monthAccumulatedPropertyYearOnYear) {
            this.monthAccumulatedPropertyYearOnYear = monthAccumulatedPropertyYearOnYear;
        }

        public void setYearPropertyFeeIndebtedRate(double yearPropertyFeeIndebtedRate) {
            this.yearPropertyFeeIndebtedRate = yearPropertyFeeIndebtedRate;
        }

        public void setCurrentIndebtedYearActualIncomeAmount(double currentIndebtedYearActualIncomeAmount) {
            this.currentIndebtedYearActualIncomeAmount = currentIndebtedYearActualIncomeAmount;
        }

        public void setCurrentIndebtedYearDecreaseAmount(double currentIndebtedYearDecreaseAmount) {
            this.currentIndebtedYearDecreaseAmount = currentIndebtedYearDecreaseAmount;
        }

        public void setWeekReceivableAmount(double weekReceivableAmount) {
            this.weekReceivableAmount = weekReceivableAmount;
        }

        public void setMonthPropertyFeeYearOnYear(double monthPropertyFeeYearOnYear) {
            this.monthPropertyFeeYearOnYear = monthPropertyFeeYearOnYear;
        }

        public void setMonthAccumulatedPropertyFeeChargeRate(double monthAccumulatedPropertyFeeChargeRate) {
            this.monthAccumulatedPropertyFeeChargeRate = monthAccumulatedPropertyFeeChargeRate;
        }

        public void setYearActualIncomeAmount(double yearActualIncomeAmount) {
            this.yearActualIncomeAmount = yearActualIncomeAmount;
        }

        public void setYearReceivableAmount(double yearReceivableAmount) {
            this.yearReceivableAmount = yearReceivableAmount;
        }

        public void setMonthReceivableAmount(double monthReceivableAmount) {
            this.monthReceivableAmount = monthReceivableAmount;
        }

        public void setTodayReceivableAmount(double todayReceivableAmount) {
            this.todayReceivableAmount = todayReceivableAmount;
        }

        public void setMonthPropertyFeeComparative(double monthPropertyFeeComparative) {
            this.monthPropertyFeeComparative = monthPropertyFeeComparative;
        }

        public void setLastYearPreIncomeAmount(double lastYearPreIncomeAmount) {
            this.lastYearPreIncomeAmount = lastYearPreIncomeAmount;
        }

        public void setPreIncomeSumAmount(double preIncomeSumAmount) {
            this.preIncomeSumAmount = preIncomeSumAmount;
        }

        public void setCurrentYearActualIncomeAmount(double currentYearActualIncomeAmount) {
            this.currentYearActualIncomeAmount = currentYearActualIncomeAmount;
        }

        /**
         * Stores the given reference. Passing null returns the field to the same state as in a
         * bean where it was never set.
         */
        public void setFeeItemStandardAmountList(List<FeeItemStandardAmountListBean> feeItemStandardAmountList) {
            this.feeItemStandardAmountList = feeItemStandardAmountList;
        }

        /**
         * Each row pairs a standard type and name, both free strings, with three doubles.
         * feeAmount, incomeAmount and refundAmount are stored independently, so a row with
         * feeAmount 200 and incomeAmount 150 carries no computed remainder.
         */
        public static class FeeItemStandardAmountListBean {

            public String standardType;
            public String standardName;
            public double feeAmount;
            public double incomeAmount;
            public double refundAmount;

            public String getStandardType() {
                return standardType;
            }

            public String getStandardName() {
                return standardName;
            }

            public double getFeeAmount() {
                return feeAmount;
            }

            public double getIncomeAmount() {
                return incomeAmount;
            }

            public double getRefundAmount() {
                return refundAmount;
            }

            /**
             * standardType is a String, not an enum or int, so any text is accepted. Comparisons
             * on it need equals rather than ==.
             */
            public void setStandardType(String standardType) {
                this.standardType = standardType;
            }

            public void setStandardName(String standardName) {
                this.standardName = standardName;
            }

            public void setFeeAmount(double feeAmount) {
                this.feeAmount = feeAmount;
            }

            public void setIncomeAmount(double incomeAmount) {
                this.incomeAmount = incomeAmount;
            }

            /**
             * Each row accessor touches only its own field, and nothing here totals rows across
             * the list.
             */
            public void setRefundAmount(double refundAmount) {
                this.refundAmount = refundAmount;
            }
        }
    }

}
