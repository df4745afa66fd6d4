/*
 * Response for the detail view of a completed payment: data holds one DataBean with the deal
 * summary and a list of ListBean entries, one per fee item, each with its period, total and
 * readings. Money values and readings are doubles, while ids stay Strings. Getters and setters
 * store and return values unchanged, and getList returns the stored list itself, so edits through
 * it change this object.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

/**
 * 公共类
 * 缴费后查看详情
 */
public class BillAppDetailRsp extends BaseCommonBean {

    /**
     * data : {"dealTime":1545786293000,"groupFeeItemName":"停车费等35项物业费","houseId":"","houseOwner":"","invoiceId":"","keyNo":"","list":[{"currentReading":0,"feeDeadLineDate":1548950400000,"feeStartDate":1546272000000,"feeTotal":297,"groupFeeItemId":20181026181000000013,"groupFeeItemName":"清洁服务费(小)","lastReading":0}],"operator":"","operatorOpenId":"","payMethodType":"0","payMode":"微信支付","payWayType":"微信支付","summaryId":20182712811293000043,"total":45.12}
     * md5 :
     */

    public DataBean data;
    /**
     * Stored as text and not checked here.
     */
    public String md5;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * Unlike BillAppHistoryRsp, data here is a single object rather than a list; if it is absent,
     * getData returns null.
     */
    public static class DataBean {
        /**
         * dealTime : 1545786293000
         * groupFeeItemName : 停车费等35项物业费
         * houseId :
         * houseOwner :
         * invoiceId :
         * keyNo :
         * list : [{"currentReading":0,"feeDeadLineDate":1548950400000,"feeStartDate":1546272000000,"feeTotal":297,"groupFeeItemId":20181026181000000013,"groupFeeItemName":"清洁服务费(小)","lastReading":0}]
         * operator :
         * operatorOpenId :
         * payMethodType : 0
         * payMode : 微信支付
         * payWayType : 微信支付
         * summaryId : 20182712811293000043
         * total : 45.12
         */

        public long dealTime;
        public String groupFeeItemName;
        public String houseId;
        public String houseOwner;
        public String invoiceId;
        public String keyNo;
        public String operator;
        public String operatorOpenId;
        /**
         * Kept as a String even though the listed value is 0, so comparisons must be string
         * comparisons such as "0".equals(payMethodType).
         */
        public String payMethodType;
        public String payMode;
        public String payWayType;
        /**
         * A String, so the 20-digit id 20182712811293000043 keeps every digit; a long tops out at
         * 9223372036854775807, only 19 digits, and could not hold it.
         */
        public String summaryId;
        /**
         * A double, so decimal amounts such as 45.12 are held only approximately, and sums of
         * several such fields can show small rounding differences.
         */
        public double total;
        /**
         * Null until set; elements are ListBean entries in the order they were added.
         */
        public List<ListBean> list;

        /**
         * A long is needed for values like 1545786293000, which exceed int's maximum of
         * 2147483647; an unset value reads 0.
         */
        public long getDealTime() {
            return dealTime;
        }

        public void setDealTime(long dealTime) {
            this.dealTime = dealTime;
        }

        public String getGroupFeeItemName() {
            return groupFeeItemName;
        }

        public void setGroupFeeItemName(String groupFeeItemName) {
            this.groupFeeItemName = groupFeeItemName;
        }

        public String getHouseId() {
            return houseId;
        }

        public void setHouseId(String houseId) {
            this.houseId = houseId;
        }

        public String getHouseOwner() {
            return houseOwner;
        }

        public void setHouseOwner(String houseOwner) {
            this.houseOwner = houseOwner;
        }

        public String getInvoiceId() {
            return invoiceId;
        }

        public void setInvoiceId(String invoiceId) {
            this.invoiceId = invoiceId;
        }

        public String getKeyNo() {
            return keyNo;
        }

        public void setKeyNo(String keyNo) {
            this.keyNo = keyNo;
        }

        public String getOperator() {
            return operator;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public String getOperatorOpenId() {
            return operatorOpenId;
        }

        public void setOperatorOpenId(String operatorOpenId) {
            this.operatorOpenId = operatorOpenId;
        }

        public String getPayMethodType() {
            return payMethodType;
        }

        public void setPayMethodType(String payMethodType) {
            this.payMethodType = payMethodType;
        }

        public String getPayMode() {
            return payMode;
        }

        public void setPayMode(String payMode) {
            this.payMode = payMode;
        }

        public String getPayWayType() {
            return payWayType;
        }

        public void setPayWayType(String payWayType) {
            this.payWayType = payWayType;
        }

        public String getSummaryId() {
            return summaryId;
        }

        public void setSummaryId(String summaryId) {
            this.summaryId = summaryId;
        }

        public double getTotal() {
            return total;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Stores the given reference, not a copy, so later changes to that list show through
         * getList.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One fee item within the detail: its period bounds as long values, its total and readings
         * as doubles, and its id and name as Strings.
         */
        public static class ListBean {
            /**
             * currentReading : 0
             * feeDeadLineDate : 1548950400000
             * feeStartDate : 1546272000000
             * feeTotal : 297
             * groupFeeItemId : 20181026181000000013
             * groupFeeItemName : 清洁服务费(小)
             * lastReading : 0
             */

            public double currentReading;
            /**
             * Both period bounds are longs because values like 1548950400000 exceed the int range;
             * an unset bound reads 0.
             */
            public long feeDeadLineDate;
            public long feeStartDate;
            /**
             * feeTotal is per item; nothing in this class sums the items or checks them against
             * DataBean.total, and in the listed values one item of 297 sits beside a total of
             * 45.12.
             */
            public double feeTotal;
            /**
             * A String; the listed 20-digit value 20181026181000000013 would overflow a long.
             */
            public String groupFeeItemId;
            public String groupFeeItemName;
            /**
             * Readings are doubles that default to 0.0; this class computes no difference or usage
             * from currentReading and lastReading.
             */
            public double lastReading;

            public double getCurrentReading() {
                return currentReading;
            }

            public void setCurrentReading(double currentReading) {
                this.currentReading = currentReading;
            }

            public long getFeeDeadLineDate() {
                return feeDeadLineDate;
            }

            public void setFeeDeadLineDate(long feeDeadLineDate) {
                this.feeDeadLineDate = feeDeadLineDate;
            }

            public long getFeeStartDate() {
                return feeStartDate;
            }

            public void setFeeStartDate(long feeStartDate) {
                this.feeStartDate = feeStartDate;
            }

            public double getFeeTotal() {
                return feeTotal;
            }

            public void setFeeTotal(double feeTotal) {
                this.feeTotal = feeTotal;
            }

            public String getGroupFeeItemId() {
                return groupFeeItemId;
            }

            public void setGroupFeeItemId(String groupFeeItemId) {
                this.groupFeeItemId = groupFeeItemId;
            }

            public String getGroupFeeItemName() {
                return groupFeeItemName;
            }

            public void setGroupFeeItemName(String groupFeeItemName) {
                this.groupFeeItemName = groupFeeItemName;
            }

            public double getLastReading() {
                return lastReading;
            }

            public void setLastReading(double lastReading) {
                this.lastReading = lastReading;
            }
        }
    }
}
