/*
 * Holds one charge-rate summary as an outer object with a nested DataBean and an md5 string, with
 * all the figures kept as public fields of DataBean. Every getter returns its field and every
 * setter assigns it, with no checks, conversions or derived values, so each number reads back
 * exactly as it was last set. Because the fields are public, code may read or write them directly
 * and skip the accessors; both routes use the same storage.
 */
package com.meltavel.sc.basenetworkframe.bean.homecomponent;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

/**
 * Adds only data and md5 on top of whatever BaseCommonBean declares.
 */
public class BigDataBoardRateOfChargeIndexBean extends BaseCommonBean{

    /**
     * Null until setData is called or the field is assigned, so getData().getYearChargeRate() on
     * an unfilled bean throws NullPointerException; callers must check it before reading nested
     * figures.
     */
    public DataBean data;
    /**
     * Stored and returned unchanged; nothing in this class computes it or compares it against
     * data.
     */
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

    /**
     * Static nested class, so a DataBean can be created and filled without an outer bean and then
     * attached with setData.
     */
    public static class DataBean {

        /**
         * Plain int with no range check: setCurrentMonth(0) or setCurrentMonth(13) is stored as
         * given, and a bean that was never set reports 0.
         */
        public int currentMonth;
        /**
         * Every double in this class defaults to 0.0, so a figure that was never set cannot be
         * told apart from one set to zero.
         */
        public double monthAccumulatedPropertyFeeChargeRate;
        public double monthAccumulatedPropertyYearOnYear;
        public double monthPropertyFeeChargeRate;
        public double monthPropertyFeeComparative;
        public double monthPropertyFeeYearOnYear;
        public double yearActualIncomeAmount;
        public double yearChargeRate;
        /**
         * Separate from yearHighestChargeRate below; the two fields are never kept in step, so
         * setting one leaves the other at its earlier value.
         */
        public double yearChargeRateHighest;
        /**
         * Defaults to 0 when unset, and nothing here checks that a rank is positive.
         */
        public int yearChargeRateRank;
        public double yearDecreaseAmount;
        public double yearHighestChargeRate;
        /**
         * The id and the name below are independent strings, both null until set, and nothing
         * keeps them referring to the same company.
         */
        public String yearHighestChargeRateCompanyId;
        public String yearHighestChargeRateCompanyName;
        /**
         * Not derived from the other amounts: with yearReceivableAmount 100 and
         * yearActualIncomeAmount 80, this still reads 0.0 until it is set, not 20.
         */
        public double yearOwedAmount;
        public double yearReceivableAmount;
        public double yearRefundAmount;

        public int getCurrentMonth() {
            return currentMonth;
        }

        public double getMonthAccumulatedPropertyFeeChargeRate() {
            return monthAccumulatedPropertyFeeChargeRate;
        }

        public double getMonthAccumulatedPropertyYearOnYear() {
            return monthAccumulatedPropertyYearOnYear;
        }

        public double getMonthPropertyFeeChargeRate() {
            return monthPropertyFeeChargeRate;
        }

        public double getMonthPropertyFeeComparative() {
            return monthPropertyFeeComparative;
        }

        public double getMonthPropertyFeeYearOnYear() {
            return monthPropertyFeeYearOnYear;
        }

        public double getYearActualIncomeAmount() {
            return yearActualIncomeAmount;
        }

        public double getYearChargeRate() {
            return yearChargeRate;
        }

        public double getYearChargeRateHighest() {
            return yearChargeRateHighest;
        }

        public int getYearChargeRateRank() {
            return yearChargeRateRank;
        }

        public double getYearDecreaseAmount() {
            return yearDecreaseAmount;
        }

        public double getYearHighestChargeRate() {
            return yearHighestChargeRate;
        }

        public String getYearHighestChargeRateCompanyId() {
            return yearHighestChargeRateCompanyId;
        }

        public String getYearHighestChargeRateCompanyName() {
            return yearHighestChargeRateCompanyName;
        }

        public double getYearOwedAmount() {
            return yearOwedAmount;
        }

        public double getYearReceivableAmount() {
            return yearReceivableAmount;
        }

        public double getYearRefundAmount() {
            return yearRefundAmount;
        }

        public void setCurrentMonth(int currentMonth) {
            this.currentMonth = currentMonth;
        }

        public void setMonthAccumulatedPropertyFeeChargeRate(double monthAccumulatedPropertyFeeChargeRate) {
            this.monthAccumulatedPropertyFeeChargeRate = monthAccumulatedPropertyFeeChargeRate;
        }

        public void setMonthAccumulatedPropertyYearOnYear(double monthAccumulatedPropertyYearOnYear) {
            this.monthAccumulatedPropertyYearOnYear = monthAccumulatedPropertyYearOnYear;
        }

        public void setMonthPropertyFeeChargeRate(double monthPropertyFeeChargeRate) {
            this.monthPropertyFeeChargeRate = monthPropertyFeeChargeRate;
        }

        public void setMonthPropertyFeeComparative(double monthPropertyFeeComparative) {
            this.monthPropertyFeeComparative = monthPropertyFeeComparative;
        }

        public void setMonthPropertyFeeYearOnYear(double monthPropertyFeeYearOnYear) {
            this.monthPropertyFeeYearOnYear = monthPropertyFeeYearOnYear;
        }

        public void setYearActualIncomeAmount(double yearActualIncomeAmount) {
            this.yearActualIncomeAmount = yearActualIncomeAmount;
        }

        public void setYearChargeRate(double yearChargeRate) {
            this.yearChargeRate = yearChargeRate;
        }

        public void setYearChargeRateHighest(double yearChargeRateHighest) {
            this.yearChargeRateHighest = yearChargeRateHighest;
        }

        public void setYearChargeRateRank(int yearChargeRateRank) {
            this.yearChargeRateRank = yearChargeRateRank;
        }

        public void setYearDecreaseAmount(double yearDecreaseAmount) {
            this.yearDecreaseAmount = yearDecreaseAmount;
        }

        public void setYearHighestChargeRate(double yearHighestChargeRate) {
            this.yearHighestChargeRate = yearHighestChargeRate;
        }

        public void setYearHighestChargeRateCompanyId(String yearHighestChargeRateCompanyId) {
            this.yearHighestChargeRateCompanyId = yearHighestChargeRateCompanyId;
        }

        public void setYearHighestChargeRateCompanyName(String yearHighestChargeRateCompanyName) {
            this.yearHighestChargeRateCompanyName = yearHighestChargeRateCompanyName;
        }

        public void setYearOwedAmount(double yearOwedAmount) {
            this.yearOwedAmount = yearOwedAmount;
        }

        public void setYearReceivableAmount(double yearReceivableAmount) {
            this.yearReceivableAmount = yearReceivableAmount;
        }

        public void setYearRefundAmount(double yearRefundAmount) {
            this.yearRefundAmount = yearRefundAmount;
        }
    }
}
