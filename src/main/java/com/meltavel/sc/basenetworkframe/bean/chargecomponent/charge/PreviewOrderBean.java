/*
 * Holds one page of fee items plus two order totals, where each ItemsBean names a fee and holds
 * its BillListBean entries. The outer fields page, page_size, total and count are stored as given
 * and never checked against the items list. Likewise, the amountSum in each item is not derived
 * from its bills, so every sum comes from whoever fills the bean. All three levels implement
 * Serializable, and each returns its list by reference.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge;

import java.io.Serializable;
import java.util.List;

public class PreviewOrderBean implements Serializable {

    /**
     * Both totals default to 0.0 when absent. Because they are doubles, adding 0.1 and 0.2 gives
     * 0.30000000000000004, not 0.3.
     */
    public double payableAmountTotal;
    public double paidAmountTotal;

    /**
     * The paging numbers are plain ints with no relation enforced between them. For example, page
     * 2 with page_size 10 does not require items to hold 10 entries, and count is not kept equal
     * to items.size().
     */
    public int count;
    public int page;
    public int page_size;
    public int total;
    public List<ItemsBean> items;

    public int getCount() {
        return count;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public int getPage() {
        return page;
    }

    public int getPage_size() {
        return page_size;
    }

    public double getPaidAmountTotal() {
        return paidAmountTotal;
    }

    public double getPayableAmountTotal() {
        return payableAmountTotal;
    }

    public int getTotal() {
        return total;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setPaidAmountTotal(double paidAmountTotal) {
        this.paidAmountTotal = paidAmountTotal;
    }

    public void setPayableAmountTotal(double payableAmountTotal) {
        this.payableAmountTotal = payableAmountTotal;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class ItemsBean implements Serializable{

        /**
         * Not computed from billList here, so it stays 0.0 until set, even when the bills carry
         * paid amounts.
         */
        public double amountSum;
        public int feeId;
        public String feeName;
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

        /**
         * Bill ids are Strings, while feeId in ItemsBean is an int, so comparing the two needs a
         * conversion such as String.valueOf.
         */
        public static class BillListBean implements Serializable{

            public String id;
            public String name;
            public double paidAmount;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public double getPaidAmount() {
                return paidAmount;
            }

            public void setId(String id) {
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
}
