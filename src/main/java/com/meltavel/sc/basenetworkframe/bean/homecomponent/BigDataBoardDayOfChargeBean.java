/*
 * Holds the daily charge indicators. The outer object carries a DataBean and an md5 string, and
 * DataBean keeps three amounts and two lists that share a name/type/value point type. Fields are
 * public with accessors over the same storage. Nothing computes, checks or copies the values.
 */
package com.meltavel.sc.basenetworkframe.bean.homecomponent;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

/**
 * desc   : 日收费-指标
 */
public class BigDataBoardDayOfChargeBean extends BaseCommonBean{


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
         * The three amounts are not linked by any code: receivedAmount 500.0 and refundAmount 50.0
         * do not set actualIncomeAmount to 450.0.
         */
        public double actualIncomeAmount;
        public double receivedAmount;
        public double refundAmount;
        /**
         * The name says seven days, but any length is accepted, so code reading a fixed index must
         * check the size first to avoid IndexOutOfBoundsException.
         */
        public List<LastSevenDaysReceivedDatasBean> lastSevenDaysReceivedDatas;
        /**
         * Shares the element type of the seven-day list, so payment-mode points are described by
         * the same name, type and value fields.
         */
        public List<LastSevenDaysReceivedDatasBean> payModeDatas;

        public double getActualIncomeAmount() {
            return actualIncomeAmount;
        }

        /**
         * Returns the stored list itself, so edits made through it change this bean.
         */
        public List<LastSevenDaysReceivedDatasBean> getLastSevenDaysReceivedDatas() {
            return lastSevenDaysReceivedDatas;
        }

        public List<LastSevenDaysReceivedDatasBean> getPayModeDatas() {
            return payModeDatas;
        }

        public double getReceivedAmount() {
            return receivedAmount;
        }

        public double getRefundAmount() {
            return refundAmount;
        }

        public void setActualIncomeAmount(double actualIncomeAmount) {
            this.actualIncomeAmount = actualIncomeAmount;
        }

        public void setLastSevenDaysReceivedDatas(List<LastSevenDaysReceivedDatasBean> lastSevenDaysReceivedDatas) {
            this.lastSevenDaysReceivedDatas = lastSevenDaysReceivedDatas;
        }

        public void setPayModeDatas(List<LastSevenDaysReceivedDatasBean> payModeDatas) {
            this.payModeDatas = payModeDatas;
        }

        public void setReceivedAmount(double receivedAmount) {
            this.receivedAmount = receivedAmount;
        }

        public void setRefundAmount(double refundAmount) {
            this.refundAmount = refundAmount;
        }

        /**
         * Point type whose value is a double; the value defaults to 0.0 and name and type default
         * to null when unset.
         */
        public static class LastSevenDaysReceivedDatasBean {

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
    }
}
