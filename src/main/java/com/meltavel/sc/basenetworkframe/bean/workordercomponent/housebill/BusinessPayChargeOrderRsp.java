/*
 * Holds one page of pay-charge order entries: the outer class carries the list with the same
 * paging fields and md5 string as the other page bean here, and ListData carries one entry's
 * values. Fields are public with plain getters and setters, so no value is checked or derived.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class BusinessPayChargeOrderRsp extends BaseCommonBean {
    /**
     * Null until set; the getter returns this same list, not a copy.
     */
    public List<ListData> listData;
    public String md5;
    public int pageIndex;
    public int pageSize;
    public String scope;
    /**
     * Stored on its own; nothing ties it to the size of listData or to totalPage.
     */
    public int totalCount;
    public int totalPage;

    public List<ListData> getListData() {
        return listData;
    }

    public String getMd5() {
        return md5;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getScope() {
        return scope;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setListData(List<ListData> listData) {
        this.listData = listData;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * A different type from BusinessOrderBusinessListRep.ListData despite the shared simple name,
     * so imports must name the outer class.
     */
    public static class ListData {
        public String dealType;
        public String groupFeeItemName;
        public String idReceipt;
        /**
         * orderAmount is a double reading 0.0 when absent, while orderDate beside it stays an
         * unparsed String.
         */
        public double orderAmount;
        public String orderDate;
        public String summaryId;

        public String getDealType() {
            return dealType;
        }

        public String getGroupFeeItemName() {
            return groupFeeItemName;
        }

        public String getIdReceipt() {
            return idReceipt;
        }

        public double getOrderAmount() {
            return orderAmount;
        }

        public String getOrderDate() {
            return orderDate;
        }

        public String getSummaryId() {
            return summaryId;
        }

        public void setDealType(String dealType) {
            this.dealType = dealType;
        }

        public void setGroupFeeItemName(String groupFeeItemName) {
            this.groupFeeItemName = groupFeeItemName;
        }

        public void setIdReceipt(String idReceipt) {
            this.idReceipt = idReceipt;
        }

        public void setOrderAmount(double orderAmount) {
            this.orderAmount = orderAmount;
        }

        public void setOrderDate(String orderDate) {
            this.orderDate = orderDate;
        }

        public void setSummaryId(String summaryId) {
            this.summaryId = summaryId;
        }
    }
}
