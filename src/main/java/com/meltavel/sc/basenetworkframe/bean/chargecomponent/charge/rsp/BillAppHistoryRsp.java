/*
 * Response for the payment history: data is a list of DataBean records, one per deal, each
 * carrying the deal time and type, payment mode, summary id, total and a list of ListBean fee
 * items with their period and amount. Unlike the detail response, data is a list and the items
 * have no readings. Getters and setters pass values straight through, and the list getters return
 * the stored lists, not copies.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

/**
 * 公共类
 * 缴费记录
 */
public class BillAppHistoryRsp extends BaseCommonBean {

    /**
     * Null until set; an empty history list and a missing one are different states that callers
     * must tell apart.
     */
    public List<DataBean> data;
    public String md5;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * One history record; the primitive fields dealTime and total read 0 when absent, which looks
     * the same as a real zero.
     */
    public static class DataBean {
        /**
         * dealTime : 1545744583000
         * dealType : 支付
         * groupFeeItemName : 停车费等35项物业费
         * houseId :
         * houseOwner :
         * invoiceId :
         * keyNo :
         * list : [{"feeDeadLineDate":1545840000000,"feeStartDate":1543161600000,"feeTotal":10,"groupFeeItemId":"20181026181000000022","groupFeeItemName":"车辆管理费21"},{"feeDeadLineDate":1545840000000,"feeStartDate":1543161600000,"feeTotal":10,"groupFeeItemId":"20181026181000000039","groupFeeItemName":"车辆管理费20"}]
         * payMode : 微信支付
         * summaryId : 20182712811631806000423
         * total : 20
         */

        public long dealTime;
        /**
         * Stored as free text, so callers compare strings; no fixed set of values is enforced
         * here.
         */
        public String dealType;
        public String groupFeeItemName;
        public String houseId;
        public String houseOwner;
        public String invoiceId;
        public String keyNo;
        public String payMode;
        /**
         * A String; the listed 23-digit id 20182712811631806000423 is far past the 19-digit
         * maximum of a long.
         */
        public String summaryId;
        /**
         * In the listed values this total of 20 equals the two items' feeTotal of 10 + 10, but
         * nothing here computes or checks that sum.
         */
        public double total;
        public List<ListBean> list;

        public long getDealTime() {
            return dealTime;
        }

        public void setDealTime(long dealTime) {
            this.dealTime = dealTime;
        }

        public String getDealType() {
            return dealType;
        }

        public void setDealType(String dealType) {
            this.dealType = dealType;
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

        public String getPayMode() {
            return payMode;
        }

        public void setPayMode(String payMode) {
            this.payMode = payMode;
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
         * Keeps the given list reference, so a caller that later modifies its list also changes
         * this record.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * A fee item in a history record: period bounds as longs, amount as a double, id and name
         * as text.
         */
        public static class ListBean {
            /**
             * feeDeadLineDate : 1545840000000
             * feeStartDate : 1543161600000
             * feeTotal : 10
             * groupFeeItemId : 20181026181000000022
             * groupFeeItemName : 车辆管理费21
             */

            public long feeDeadLineDate;
            /**
             * Values such as 1543161600000 need a long; an unset bound reads 0 and cannot be told
             * apart from an explicit 0.
             */
            public long feeStartDate;
            public double feeTotal;
            /**
             * A String, so a 20-digit id keeps all its digits; the listed ids here are quoted text
             * as well.
             */
            public String groupFeeItemId;
            public String groupFeeItemName;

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
        }
    }
}
