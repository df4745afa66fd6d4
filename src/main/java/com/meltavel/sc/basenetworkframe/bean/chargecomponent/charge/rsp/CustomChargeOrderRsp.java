/*
 * Holds a list of bills grouped into DataBean entries, under a top-level object that also carries
 * md5. Each entry pairs a receivableDate string with a list of ItemListBean bills. All values are
 * Strings with plain getters and setters, so nothing here groups, sorts, sums or checks them. The
 * grouping and order are exactly those of the lists as assigned.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

/**
 * Unlike the single-object responses beside it, data here is a list. It is null until set and may
 * also be empty, so readers must handle both cases.
 */
public class CustomChargeOrderRsp extends BaseCommonBean {

    public List<DataBean> data;
    public String md5;

    public List<DataBean> getData() {
        return data;
    }

    public String getMd5() {
        return md5;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * The receivableDate at this level is separate from each item's own receivableDate. Nothing
     * here keeps them equal, so a reader should not assume the group date matches every item.
     */
    public static class DataBean {

        public String receivableDate;
        public List<ItemListBean> itemList;

        public String getReceivableDate() {
            return receivableDate;
        }

        public List<ItemListBean> getItemList() {
            return itemList;
        }

        public void setReceivableDate(String receivableDate) {
            this.receivableDate = receivableDate;
        }

        public void setItemList(List<ItemListBean> itemList) {
            this.itemList = itemList;
        }

        /**
         * One bill, with its amounts as strings. No check ties paidAmount plus discountAmount to
         * payableAmount.
         */
        public static class ItemListBean {

            public String billName;
            /**
             * Text values such as "100.00" must be parsed before doing arithmetic. Joining two
             * amounts with + gives "100.0050.00" rather than their sum.
             */
            public String payableAmount;
            public String discountAmount;
            public String paidAmount;
            public String status;
            public String billNumber;
            public String createdAt;
            public String id;
            public String startDate;
            public String receivableDate;

            public String getBillName() {
                return billName;
            }

            public String getPayableAmount() {
                return payableAmount;
            }

            public String getDiscountAmount() {
                return discountAmount;
            }

            public String getPaidAmount() {
                return paidAmount;
            }

            public String getStatus() {
                return status;
            }

            public String getBillNumber() {
                return billNumber;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public String getId() {
                return id;
            }

            public void setBillName(String billName) {
                this.billName = billName;
            }

            public void setPayableAmount(String payableAmount) {
                this.payableAmount = payableAmount;
            }

            public void setDiscountAmount(String discountAmount) {
                this.discountAmount = discountAmount;
            }

            public void setPaidAmount(String paidAmount) {
                this.paidAmount = paidAmount;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setBillNumber(String billNumber) {
                this.billNumber = billNumber;
            }

            public void setCreatedAt(String createdAt) {
                this.createdAt = createdAt;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * startDate and receivableDate are plain strings like the rest, and nothing here
             * checks that startDate comes before receivableDate.
             */
            public String getStartDate() {
                return startDate;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public String getReceivableDate() {
                return receivableDate;
            }

            public void setReceivableDate(String receivableDate) {
                this.receivableDate = receivableDate;
            }
        }
    }
}
