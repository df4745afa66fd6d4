/*
 * Holds one page of company rows with paging figures, a scope string and an md5 string. It has the
 * same outer shape as the group fee item rank bean but is an unrelated class. Each row identifies
 * a company by id, parent id, type and name and carries three amounts. Accessors only read or
 * write public fields.
 */
package com.meltavel.sc.basenetworkframe.bean.homecomponent;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class BigDataBoardOverviewRegoinBranchRankBean extends BaseCommonBean {

    /**
     * pageIndex, pageSize, totalCount and totalPage are not derived from one another or from the
     * size of listData. A page holding 8 rows may report any totalCount that was set.
     */
    public int pageIndex;
    public int totalCount;
    public int totalPage;
    public String scope;
    public String md5;
    public int pageSize;
    /**
     * listData starts as null, is kept by reference and is never sorted here, so its order is
     * whatever the stored list holds.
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

        /**
         * parentId and companyId are plain strings. No row is ever linked to another row whose
         * companyId equals its parentId, so any hierarchy has to be built by the caller.
         */
        public String parentId;
        public String companyId;
        /**
         * As in the group fee rows, incomeAmount, actualIncomeAmount and refundAmount are
         * independent. For example, income 100 and refund 20 leave actualIncomeAmount at its own
         * value.
         */
        public double incomeAmount;
        public double actualIncomeAmount;
        public String companyType;
        public String name;
        public double refundAmount;

        public String getParentId() {
            return parentId;
        }

        public String getCompanyId() {
            return companyId;
        }

        public double getIncomeAmount() {
            return incomeAmount;
        }

        public double getActualIncomeAmount() {
            return actualIncomeAmount;
        }

        public String getCompanyType() {
            return companyType;
        }

        public String getName() {
            return name;
        }

        public double getRefundAmount() {
            return refundAmount;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public void setIncomeAmount(double incomeAmount) {
            this.incomeAmount = incomeAmount;
        }

        public void setActualIncomeAmount(double actualIncomeAmount) {
            this.actualIncomeAmount = actualIncomeAmount;
        }

        public void setCompanyType(String companyType) {
            this.companyType = companyType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRefundAmount(double refundAmount) {
            this.refundAmount = refundAmount;
        }
    }
}
