/*
 * Holds one page of daily charge rows, one row per company entry. The outer object carries paging
 * ints, scope and md5 strings and the row list. Each row has company id, type, parent id, name,
 * num and three amounts. Everything is a public field with a getter/setter pair over the same
 * storage, and nothing is computed, sorted or checked.
 */
package com.meltavel.sc.basenetworkframe.bean.homecomponent;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

/**
 * desc   : 日收费-按地区/集团查排名
 */
public class BigDataBoardDayChargeRegoinBranchRankBean extends BaseCommonBean{


    public String md5;
    /**
     * The class does not fix whether pageIndex is 0-based or 1-based, and it does not check
     * pageIndex against totalPage.
     */
    public int pageIndex;
    public int pageSize;
    public String scope;
    public int totalCount;
    public int totalPage;
    /**
     * Null until assigned, and any length is accepted. The getter returns this same reference, so
     * changes made through it alter the stored rows.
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
         * Kept independent of incomeAmount and refundAmount. Summing these doubles across rows
         * brings binary rounding: 0.1 + 0.2 yields 0.30000000000000004, so round totals before
         * showing them.
         */
        public double actualIncomeAmount;
        public String companyId;
        /**
         * A free string; no fixed set of values is enforced.
         */
        public String companyType;
        public double incomeAmount;
        public String name;
        /**
         * An int that defaults to 0 when unset; it is only stored, and nothing in the class fills
         * or checks it.
         */
        public int num;
        /**
         * Only stored; no hierarchy is built from it.
         */
        public String parentId;
        public double refundAmount;

        public double getActualIncomeAmount() {
            return actualIncomeAmount;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getCompanyType() {
            return companyType;
        }

        public double getIncomeAmount() {
            return incomeAmount;
        }

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }

        public String getParentId() {
            return parentId;
        }

        public double getRefundAmount() {
            return refundAmount;
        }

        public void setActualIncomeAmount(double actualIncomeAmount) {
            this.actualIncomeAmount = actualIncomeAmount;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public void setCompanyType(String companyType) {
            this.companyType = companyType;
        }

        public void setIncomeAmount(double incomeAmount) {
            this.incomeAmount = incomeAmount;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public void setRefundAmount(double refundAmount) {
            this.refundAmount = refundAmount;
        }
    }
}
