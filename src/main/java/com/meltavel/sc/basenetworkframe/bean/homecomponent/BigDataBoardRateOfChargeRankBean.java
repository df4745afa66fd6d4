/*
 * Holds one page of a ranked charge-rate list, with paging counters, a scope string and md5 on the
 * outer object and one ListDataBean per entry in listData. The accessors only read and write their
 * fields, with no validation, sorting or computation, so the list keeps whatever order and content
 * it was given. Public fields and accessors share the same storage, so either route can fill the
 * bean.
 */
package com.meltavel.sc.basenetworkframe.bean.homecomponent;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class BigDataBoardRateOfChargeRankBean extends BaseCommonBean{

    /**
     * The four paging counters are independent ints: with totalCount 25 and pageSize 10, totalPage
     * stays 0 until set rather than becoming 3, and pageIndex is never checked against totalPage.
     */
    public int pageIndex;
    public int pageSize;
    public int totalCount;
    public int totalPage;
    /**
     * Stored as a plain string with no fixed set of values enforced here.
     */
    public String scope;
    public String md5;
    /**
     * Null until set; the setter keeps the caller's list reference itself, so later changes to
     * that list show through getListData, and its size is not tied to pageSize.
     */
    public List<ListDataBean> listData;

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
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

    public List<ListDataBean> getListData() {
        return listData;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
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

    public void setListData(List<ListDataBean> listData) {
        this.listData = listData;
    }

    /**
     * A separate type from the ListDataBean classes nested in the other list beans despite the
     * shared name; qualify it as BigDataBoardRateOfChargeRankBean.ListDataBean where more than one
     * is imported.
     */
    public static class ListDataBean {

        public double actualIncomeAmount;
        /**
         * String fields such as adminId, companyId and parentId default to null, and nothing here
         * links one entry's parentId to another entry's companyId.
         */
        public String adminId;
        public String adminName;
        /**
         * Not computed from receivedAmount and receivableAmount: with 80 and 100 set, chargeRate
         * still reads 0.0 until it is set itself.
         */
        public double chargeRate;
        public String companyId;
        public String companyType;
        public double decreaseAmount;
        public String name;
        public String parentId;
        public double receivableAmount;
        public double receivedAmount;
        public double refundAmount;

        public double getActualIncomeAmount() {
            return actualIncomeAmount;
        }

        public String getAdminId() {
            return adminId;
        }

        public String getAdminName() {
            return adminName;
        }

        public double getChargeRate() {
            return chargeRate;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getCompanyType() {
            return companyType;
        }

        public double getDecreaseAmount() {
            return decreaseAmount;
        }

        public String getName() {
            return name;
        }

        public String getParentId() {
            return parentId;
        }

        public double getReceivableAmount() {
            return receivableAmount;
        }

        public double getReceivedAmount() {
            return receivedAmount;
        }

        public double getRefundAmount() {
            return refundAmount;
        }

        public void setActualIncomeAmount(double actualIncomeAmount) {
            this.actualIncomeAmount = actualIncomeAmount;
        }

        public void setAdminId(String adminId) {
            this.adminId = adminId;
        }

        public void setAdminName(String adminName) {
            this.adminName = adminName;
        }

        public void setChargeRate(double chargeRate) {
            this.chargeRate = chargeRate;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public void setCompanyType(String companyType) {
            this.companyType = companyType;
        }

        public void setDecreaseAmount(double decreaseAmount) {
            this.decreaseAmount = decreaseAmount;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public void setReceivableAmount(double receivableAmount) {
            this.receivableAmount = receivableAmount;
        }

        public void setReceivedAmount(double receivedAmount) {
            this.receivedAmount = receivedAmount;
        }

        public void setRefundAmount(double refundAmount) {
            this.refundAmount = refundAmount;
        }
    }
}
