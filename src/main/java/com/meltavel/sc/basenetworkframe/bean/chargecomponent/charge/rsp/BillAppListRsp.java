/*
 * Response listing a house's bills, grouped by fee item: data is a list of DataBean groups, each
 * with totals, penalty values, frozen and paid flags and a list of ListBean bills. Each ListBean
 * holds one bill's id, period, owed amount, penalty, readings, and accounting and receivable
 * dates. Flags are ints and amounts are doubles, while ids, quarter and the bill-level
 * frozenReason are Strings. Getters and setters pass values through unchanged, and the list
 * getters return the stored lists themselves.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

/**
 * 公共类
 * 获取房屋缴费列表
 */
public class BillAppListRsp extends BaseCommonBean {

    /**
     * data : [{"feeTotal":21.56,"frozenReason":0,"groupFeeItemId":"20181026181000000021","groupFeeItemName":"垃圾处理(小)","isFrozen":0,"isPay":2,"list":[{"accountingDate":0,"accountingMonth":0,"accountingYear":0,"billId":"20181227972d06914f916d2","currentReading":0,"feeDeadLineDate":1548864000000,"feeStartDate":1545840000000,"forfeitPenalty":0,"frozenReason":"无","isFrozen":0,"isPay":2,"lastReading":0,"owedAmount":10.78,"quarter":"20184","receivableMonth":12,"receivableYear":2018},{"accountingDate":0,"accountingMonth":0,"accountingYear":0,"billId":"201812278f8e2cf38225","currentReading":0,"feeDeadLineDate":1548864000000,"feeStartDate":1543161600000,"forfeitPenalty":0,"frozenReason":"无","isFrozen":0,"isPay":2,"lastReading":0,"owedAmount":10.78,"quarter":"20184","receivableMonth":11,"receivableYear":2018}],"penalty":0,"penaltyTotal":0,"total":10.78}]
     * md5 :
     */

    public String md5;
    /**
     * Null until set; code that iterates it must handle both null and an empty list.
     */
    public List<DataBean> data;

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One fee-item group; all its numeric fields are primitives that read 0 when absent, so a
     * missing penalty and a zero penalty look the same.
     */
    public static class DataBean {
        /**
         * feeTotal : 21.56
         * frozenReason : 0
         * groupFeeItemId : 20181026181000000021
         * groupFeeItemName : 垃圾处理(小)
         * isFrozen : 0
         * isPay : 2
         * list : [{"accountingDate":0,"accountingMonth":0,"accountingYear":0,"billId":"20181227972d06914f916d2","currentReading":0,"feeDeadLineDate":1548864000000,"feeStartDate":1545840000000,"forfeitPenalty":0,"frozenReason":"无","isFrozen":0,"isPay":2,"lastReading":0,"owedAmount":10.78,"quarter":"20184","receivableMonth":12,"receivableYear":2018},{"accountingDate":0,"accountingMonth":0,"accountingYear":0,"billId":"201812278f8e2cf38225","currentReading":0,"feeDeadLineDate":1548864000000,"feeStartDate":1543161600000,"forfeitPenalty":0,"frozenReason":"无","isFrozen":0,"isPay":2,"lastReading":0,"owedAmount":10.78,"quarter":"20184","receivableMonth":11,"receivableYear":2018}]
         * penalty : 0
         * penaltyTotal : 0
         * total : 10.78
         */

        public double feeTotal;
        /**
         * At this level frozenReason is an int, while ListBean.frozenReason is a String; code that
         * copies one to the other needs an explicit conversion.
         */
        public int frozenReason;
        public String groupFeeItemId;
        public String groupFeeItemName;
        /**
         * isFrozen and isPay are ints, not booleans; the listed isPay value of 2 shows that more
         * than two states occur, so compare against specific values rather than testing for
         * nonzero.
         */
        public int isFrozen;
        public int isPay;
        /**
         * penalty and penaltyTotal are separate fields; nothing in this class derives one from the
         * other or from the bills' forfeitPenalty.
         */
        public double penalty;
        public double penaltyTotal;
        /**
         * In the listed values feeTotal 21.56 equals the two bills' owedAmount 10.78 + 10.78,
         * while total is 10.78; this class computes none of these and only stores what it is
         * given.
         */
        public double total;
        /**
         * Bills of this group in the order they were added; null until set.
         */
        public List<ListBean> list;

        public double getFeeTotal() {
            return feeTotal;
        }

        public void setFeeTotal(double feeTotal) {
            this.feeTotal = feeTotal;
        }

        public int getFrozenReason() {
            return frozenReason;
        }

        public void setFrozenReason(int frozenReason) {
            this.frozenReason = frozenReason;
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

        public int getIsFrozen() {
            return isFrozen;
        }

        public void setIsFrozen(int isFrozen) {
            this.isFrozen = isFrozen;
        }

        public int getIsPay() {
            return isPay;
        }

        public void setIsPay(int isPay) {
            this.isPay = isPay;
        }

        public double getPenalty() {
            return penalty;
        }

        public void setPenalty(double penalty) {
            this.penalty = penalty;
        }

        public double getPenaltyTotal() {
            return penaltyTotal;
        }

        public void setPenaltyTotal(double penaltyTotal) {
            this.penaltyTotal = penaltyTotal;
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

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One bill within a group; its isFrozen and isPay repeat at bill level the flags that
         * DataBean holds per group, and each is stored independently.
         */
        public static class ListBean {
            /**
             * accountingDate : 0
             * accountingMonth : 0
             * accountingYear : 0
             * billId : 20181227972d06914f916d2
             * currentReading : 0
             * feeDeadLineDate : 1548864000000
             * feeStartDate : 1545840000000
             * forfeitPenalty : 0
             * frozenReason : 无
             * isFrozen : 0
             * isPay : 2
             * lastReading : 0
             * owedAmount : 10.78
             * quarter : 20184
             * receivableMonth : 12
             * receivableYear : 2018
             */

            public long accountingDate;
            /**
             * Accounting date, month and year read 0 in the listed values and when unset; nothing
             * here checks that a month lies between 1 and 12.
             */
            public int accountingMonth;
            public int accountingYear;
            /**
             * Bill identifier kept as text; the listed ids mix digits and letters, so a numeric
             * type could not hold them.
             */
            public String billId;
            /**
             * Readings here are floats, with about seven significant digits, while
             * BillAppDetailRsp uses doubles for the same names; converting between them changes
             * precision.
             */
            public float currentReading;
            public long feeDeadLineDate;
            public long feeStartDate;
            /**
             * Per-bill penalty as a double; nothing here sums it into DataBean.penalty or
             * penaltyTotal.
             */
            public double forfeitPenalty;
            /**
             * A String at bill level, unlike the int field of the same name in DataBean.
             */
            public String frozenReason;
            public int isFrozen;
            public int isPay;
            public float lastReading;
            /**
             * The amount still owed, held as a double, so a value like 10.78 is stored only
             * approximately; sums across bills may differ slightly from the group's feeTotal.
             */
            public double owedAmount;
            /**
             * Kept as a String such as 20184, so it is compared as text; nothing here splits or
             * parses it.
             */
            public String quarter;
            /**
             * receivableMonth and receivableYear are ints, 12 and 2018 in the listed values; no
             * range check is made.
             */
            public int receivableMonth;
            public int receivableYear;

            public long getAccountingDate() {
                return accountingDate;
            }

            public void setAccountingDate(long accountingDate) {
                this.accountingDate = accountingDate;
            }

            public int getAccountingMonth() {
                return accountingMonth;
            }

            public void setAccountingMonth(int accountingMonth) {
                this.accountingMonth = accountingMonth;
            }

            public int getAccountingYear() {
                return accountingYear;
            }

            public void setAccountingYear(int accountingYear) {
                this.accountingYear = accountingYear;
            }

            public String getBillId() {
                return billId;
            }

            public void setBillId(String billId) {
                this.billId = billId;
            }

            public float getCurrentReading() {
                return currentReading;
            }

            public void setCurrentReading(float currentReading) {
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

            public double getForfeitPenalty() {
                return forfeitPenalty;
            }

            public void setForfeitPenalty(double forfeitPenalty) {
                this.forfeitPenalty = forfeitPenalty;
            }

            public String getFrozenReason() {
                return frozenReason;
            }

            public void setFrozenReason(String frozenReason) {
                this.frozenReason = frozenReason;
            }

            public int getIsFrozen() {
                return isFrozen;
            }

            public void setIsFrozen(int isFrozen) {
                this.isFrozen = isFrozen;
            }

            public int getIsPay() {
                return isPay;
            }

            public void setIsPay(int isPay) {
                this.isPay = isPay;
            }

            public float getLastReading() {
                return lastReading;
            }

            public void setLastReading(float lastReading) {
                this.lastReading = lastReading;
            }

            public double getOwedAmount() {
                return owedAmount;
            }

            public void setOwedAmount(double owedAmount) {
                this.owedAmount = owedAmount;
            }

            public String getQuarter() {
                return quarter;
            }

            public void setQuarter(String quarter) {
                this.quarter = quarter;
            }

            public int getReceivableMonth() {
                return receivableMonth;
            }

            public void setReceivableMonth(int receivableMonth) {
                this.receivableMonth = receivableMonth;
            }

            public int getReceivableYear() {
                return receivableYear;
            }

            public void setReceivableYear(int receivableYear) {
                this.receivableYear = receivableYear;
            }
        }
    }
}
