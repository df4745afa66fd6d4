/*
 * Holds one response for the year-level clear-charge indicators. The outer object keeps a DataBean
 * and an md5 string, and DataBean keeps five yearly double totals alongside three lists. At every
 * level the fields are public and each has a getter/setter pair over the same storage, so direct
 * field access and accessor calls are interchangeable. No method computes, validates or copies
 * anything, so every number and list stays exactly as it was assigned. Two of the lists share the
 * name/type/value point type, while the per-bill-year list repeats the five yearly totals for each
 * entry.
 */
package com.meltavel.sc.basenetworkframe.bean.homecomponent;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

/**
 * desc   : 结清收入-指标
 */
public class BigDataBoardClearChargeIndexBean extends BaseCommonBean{


    /**
     * Null until assigned, so reading any indicator through getData() needs a null check first or
     * it throws NullPointerException.
     */
    public DataBean data;
    /**
     * Stored as given; nothing in this class computes it or compares it.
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
     * The five totals default to 0.0 and the three lists to null, so a missing total reads as zero
     * while a missing list reads as null, and the two need different checks before a chart or
     * table is filled.
     */
    public static class DataBean {

        /**
         * Declared with the same element type as monthIncomeIndebtedDataList, so either list can
         * be assigned to either field; the class never copies one into the other.
         */
        public List<MonthIncomeIndebtedDataListBean> indebtedBillYearChartDataList;
        public List<IndebtedBillYearDataListBean> indebtedBillYearDataList;
        public List<MonthIncomeIndebtedDataListBean> monthIncomeIndebtedDataList;
        public double yearActualIncomeAmount;
        public double yearBeginOwedAmount;
        public double yearDecreaseAmount;
        /**
         * Any double is kept without a range check, so the class does not fix whether a rate is a
         * fraction or a percentage: 0.25 and 25.0 are both stored unchanged.
         */
        public double yearIndebtedRate;
        public double yearOwedAmount;

        /**
         * Returns the stored list itself rather than a copy, so adding or removing through the
         * result changes this bean's list too.
         */
        public List<MonthIncomeIndebtedDataListBean> getIndebtedBillYearChartDataList() {
            return indebtedBillYearChartDataList;
        }

        public List<IndebtedBillYearDataListBean> getIndebtedBillYearDataList() {
            return indebtedBillYearDataList;
        }

        public List<MonthIncomeIndebtedDataListBean> getMonthIncomeIndebtedDataList() {
            return monthIncomeIndebtedDataList;
        }

        public double getYearActualIncomeAmount() {
            return yearActualIncomeAmount;
        }

        public double getYearBeginOwedAmount() {
            return yearBeginOwedAmount;
        }

        public double getYearDecreaseAmount() {
            return yearDecreaseAmount;
        }

        public double getYearIndebtedRate() {
            return yearIndebtedRate;
        }

        public double getYearOwedAmount() {
            return yearOwedAmount;
        }

        /**
         * Keeps the caller's reference, so later changes to that list show up here, and passing
         * null clears the field.
         */
        public void setIndebtedBillYearChartDataList(List<MonthIncomeIndebtedDataListBean> indebtedBillYearChartDataList) {
            this.indebtedBillYearChartDataList = indebtedBillYearChartDataList;
        }

        public void setIndebtedBillYearDataList(List<IndebtedBillYearDataListBean> indebtedBillYearDataList) {
            this.indebtedBillYearDataList = indebtedBillYearDataList;
        }

        public void setMonthIncomeIndebtedDataList(List<MonthIncomeIndebtedDataListBean> monthIncomeIndebtedDataList) {
            this.monthIncomeIndebtedDataList = monthIncomeIndebtedDataList;
        }

        public void setYearActualIncomeAmount(double yearActualIncomeAmount) {
            this.yearActualIncomeAmount = yearActualIncomeAmount;
        }

        public void setYearBeginOwedAmount(double yearBeginOwedAmount) {
            this.yearBeginOwedAmount = yearBeginOwedAmount;
        }

        public void setYearDecreaseAmount(double yearDecreaseAmount) {
            this.yearDecreaseAmount = yearDecreaseAmount;
        }

        public void setYearIndebtedRate(double yearIndebtedRate) {
            this.yearIndebtedRate = yearIndebtedRate;
        }

        public void setYearOwedAmount(double yearOwedAmount) {
            this.yearOwedAmount = yearOwedAmount;
        }

        /**
         * One labelled point with free-text name and type and a double value; entries are not
         * sorted, deduplicated or restricted, so two points with the same name stay separate.
         */
        public static class MonthIncomeIndebtedDataListBean {

            public String name;
            public String type;
            public double value;

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public double getValue() {
                return value;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setValue(double value) {
                this.value = value;
            }
        }

        /**
         * Repeats the five yearly totals of DataBean for one bill year; nothing makes the entries
         * add up to the DataBean totals, so overall figures must be read from DataBean rather than
         * summed from here.
         */
        public static class IndebtedBillYearDataListBean {

            /**
             * Both bill year fields are plain strings with no format check, so sorting by them
             * compares text: "10" orders before "9".
             */
            public String billYear;
            public String billYearName;
            public double yearActualIncomeAmount;
            public double yearBeginOwedAmount;
            public double yearDecreaseAmount;
            public double yearIndebtedRate;
            public double yearOwedAmount;

            public String getBillYear() {
                return billYear;
            }

            public String getBillYearName() {
                return billYearName;
            }

            public double getYearActualIncomeAmount() {
                return yearActualIncomeAmount;
            }

            public double getYearBeginOwedAmount() {
                return yearBeginOwedAmount;
            }

            public double getYearDecreaseAmount() {
                return yearDecreaseAmount;
            }

            public double getYearIndebtedRate() {
                return yearIndebtedRate;
            }

            public double getYearOwedAmount() {
                return yearOwedAmount;
            }

            public void setBillYear(String billYear) {
                this.billYear = billYear;
            }

            public void setBillYearName(String billYearName) {
                this.billYearName = billYearName;
            }

            public void setYearActualIncomeAmount(double yearActualIncomeAmount) {
                this.yearActualIncomeAmount = yearActualIncomeAmount;
            }

            public void setYearBeginOwedAmount(double yearBeginOwedAmount) {
                this.yearBeginOwedAmount = yearBeginOwedAmount;
            }

            public void setYearDecreaseAmount(double yearDecreaseAmount) {
                this.yearDecreaseAmount = yearDecreaseAmount;
            }

            public void setYearIndebtedRate(double yearIndebtedRate) {
                this.yearIndebtedRate = yearIndebtedRate;
            }

            public void setYearOwedAmount(double yearOwedAmount) {
                this.yearOwedAmount = yearOwedAmount;
            }
        }
    }
}
