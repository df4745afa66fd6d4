/*
 * Holds one page of daily charge rows ranked by group fee item. The outer object carries paging
 * ints, a scope string, an md5 string and the row list, and each ListDataBean row has a fee item
 * id, a name and three amounts. Members are public fields with getter/setter pairs over the same
 * storage. No method sorts, ranks or totals anything.
 */
package com.meltavel.sc.basenetworkframe.bean.homecomponent;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

/**
 * desc   : 日收费-按收费项目查排名
 */
public class BigDataBoardDayChargeGroupFeeItemRankBean extends BaseCommonBean{


    public String md5;
    public int pageIndex;
    public int pageSize;
    public String scope;
    /**
     * Neither totalCount nor totalPage is computed from pageSize or from the list length; each
     * keeps the int it was given, which is 0 by default.
     */
    public int totalCount;
    public int totalPage;
    /**
     * Null until assigned. getListData() hands back this same reference, so sorting it in place
     * reorders the stored rows.
     */
    public List<ListDataBean> listData;

    public List<ListDataBean> getListData() {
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

    public void setListData(List<ListDataBean> listData) {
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

    public static class ListDataBean {

        /**
         * The three amounts are independent doubles. With incomeAmount 100.0 and refundAmount
         * 20.0, actualIncomeAmount is not set to 80.0; it keeps whatever was assigned.
         */
        public double actualIncomeAmount;
        /**
         * A string id with no format check, so compare it with equals.
         */
        public String groupFeeItemId;
        public String groupFeeItemName;
        public double incomeAmount;
        public double refundAmount;

        public double getActualIncomeAmount() {
            return actualIncomeAmount;
        }

        public String getGroupFeeItemId() {
            return groupFeeItemId;
        }

        public String getGroupFeeItemName() {
            return groupFeeItemName;
        }

        public double getIncomeAmount() {
            return incomeAmount;
        }

        public double getRefundAmount() {
            return refundAmount;
        }

        public void setActualIncomeAmount(double actualIncomeAmount) {
            this.actualIncomeAmount = actualIncomeAmount;
        }

        public void setGroupFeeItemId(String groupFeeItemId) {
            this.groupFeeItemId = groupFeeItemId;
        }

        public void setGroupFeeItemName(String groupFeeItemName) {
            this.groupFeeItemName = groupFeeItemName;
        }

        public void setIncomeAmount(double incomeAmount) {
            this.incomeAmount = incomeAmount;
        }

        public void setRefundAmount(double refundAmount) {
            this.refundAmount = refundAmount;
        }
    }
}
