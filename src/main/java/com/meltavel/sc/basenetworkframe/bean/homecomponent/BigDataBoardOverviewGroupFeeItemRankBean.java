/*
 * Holds one page of group fee item rows together with paging figures, a scope string and an md5
 * string. Each row is a ListDataBean with an id, a name and three amounts. All accessors just read
 * or write public fields.
 */
package com.meltavel.sc.basenetworkframe.bean.homecomponent;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class BigDataBoardOverviewGroupFeeItemRankBean extends BaseCommonBean {

    /**
     * The paging ints are stored as given, and totalPage is not computed from totalCount and
     * pageSize. For example, totalCount 25 with pageSize 10 leaves totalPage at whatever was set,
     * or 0 if never set, rather than 3.
     */
    public int pageIndex;
    public int totalCount;
    public int totalPage;
    public String scope;
    public String md5;
    public int pageSize;
    /**
     * listData starts as null and is stored and returned by reference. The class does not sort it,
     * so row order is exactly the order of the list that was set.
     */
    public List<ListDataBean> listData;

    public int getPageIndex() {
        return pageIndex;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public String getScope() {
        return scope;
    }

    public String getMd5() {
        return md5;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<ListDataBean> getListData() {
        return listData;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setListData(List<ListDataBean> listData) {
        this.listData = listData;
    }

    public static class ListDataBean {

        public String groupFeeItemId;
        public String groupFeeItemName;
        /**
         * The three amounts are independent doubles. Setting incomeAmount to 100 and refundAmount
         * to 20 does not fill actualIncomeAmount, which keeps its own value, or 0.0 if never set.
         */
        public double incomeAmount;
        public double actualIncomeAmount;
        public double refundAmount;

        public String getGroupFeeItemId() {
            return groupFeeItemId;
        }

        public String getGroupFeeItemName() {
            return groupFeeItemName;
        }

        public double getIncomeAmount() {
            return incomeAmount;
        }

        public double getActualIncomeAmount() {
            return actualIncomeAmount;
        }

        public double getRefundAmount() {
            return refundAmount;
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

        public void setActualIncomeAmount(double actualIncomeAmount) {
            this.actualIncomeAmount = actualIncomeAmount;
        }

        public void setRefundAmount(double refundAmount) {
            this.refundAmount = refundAmount;
        }
    }
}
