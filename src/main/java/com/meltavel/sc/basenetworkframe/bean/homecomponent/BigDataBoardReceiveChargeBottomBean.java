/*
 * Holds one page of per-company income entries, with paging counters, scope and md5 on the outer
 * object and a ListDataBean per entry in listData. Getters and setters only copy values in and out
 * of the public fields, so any total, order or consistency between entries depends on how the bean
 * was filled. Reading a nested entry needs listData to be non-null first.
 */
package com.meltavel.sc.basenetworkframe.bean.homecomponent;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class BigDataBoardReceiveChargeBottomBean extends BaseCommonBean{

    /**
     * Paging counters are stored independently; none is derived from another or from the size of
     * listData.
     */
    public int pageIndex;
    public int pageSize;
    public int totalCount;
    public int totalPage;
    public String scope;
    public String md5;
    /**
     * Null until set; the setter stores the list reference it receives, so the bean and the caller
     * share one list.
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

    /**
     * A distinct type from the other beans' ListDataBean classes even though the name is the same.
     */
    public static class ListDataBean {

        public String adminId;
        public String adminName;
        public String companyId;
        public String companyType;
        /**
         * Doubles default to 0.0, and the string fields of an entry default to null, until set.
         */
        public double currentYearPreIncomeAmount;
        public double lastYearPreIncomeAmount;
        public String name;
        public String parentId;
        /**
         * Not computed from the two yearly amounts: with currentYearPreIncomeAmount 30 and
         * lastYearPreIncomeAmount 20, this reads 0.0 until setPreIncomeSumAmount is called, not
         * 50.
         */
        public double preIncomeSumAmount;

        public String getAdminId() {
            return adminId;
        }

        public String getAdminName() {
            return adminName;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getCompanyType() {
            return companyType;
        }

        public double getCurrentYearPreIncomeAmount() {
            return currentYearPreIncomeAmount;
        }

        public double getLastYearPreIncomeAmount() {
            return lastYearPreIncomeAmount;
        }

        public String getName() {
            return name;
        }

        public String getParentId() {
            return parentId;
        }

        public double getPreIncomeSumAmount() {
            return preIncomeSumAmount;
        }

        public void setAdminId(String adminId) {
            this.adminId = adminId;
        }

        public void setAdminName(String adminName) {
            this.adminName = adminName;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public void setCompanyType(String companyType) {
            this.companyType = companyType;
        }

        public void setCurrentYearPreIncomeAmount(double currentYearPreIncomeAmount) {
            this.currentYearPreIncomeAmount = currentYearPreIncomeAmount;
        }

        public void setLastYearPreIncomeAmount(double lastYearPreIncomeAmount) {
            this.lastYearPreIncomeAmount = lastYearPreIncomeAmount;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public void setPreIncomeSumAmount(double preIncomeSumAmount) {
            this.preIncomeSumAmount = preIncomeSumAmount;
        }
    }
}
