/*
 * Holds one page of ranking rows for the clear-charge figures. The outer object carries paging
 * ints, a scope string, an md5 string and the row list, and each ListDataBean row carries
 * identifiers, names and yearly amounts. All members are public fields with matching getters and
 * setters over the same storage. Nothing here sorts the rows, works out a rank or ties the paging
 * fields to each other, so each value is kept as assigned.
 */
package com.meltavel.sc.basenetworkframe.bean.homecomponent;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

/**
 * desc   : 结清收入-排名
 */
public class BigDataBoardClearChargeRankBean extends BaseCommonBean{


    public String md5;
    /**
     * The four paging ints are independent and default to 0. With totalCount 45 and pageSize 20,
     * totalPage is not worked out as 3; it keeps whatever was set, and the class does not fix
     * whether pageIndex starts at 0 or 1.
     */
    public int pageIndex;
    public int pageSize;
    public String scope;
    public int totalCount;
    public int totalPage;
    /**
     * Null until assigned, and its size is never checked against pageSize, so a list of any
     * length, including an empty one, is accepted.
     */
    public List<ListDataBean> listData;

    /**
     * Returns the stored reference, so sorting the result in place reorders this bean's rows.
     */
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
     * One ranking row. It holds the same five yearly amounts as the clear-charge indicator types
     * plus over3YearsIndebtedAmount. The id fields are strings, so comparing them needs equals
     * rather than ==.
     */
    public static class ListDataBean {

        public String adminId;
        public String adminName;
        public String companyId;
        public String companyType;
        public String name;
        public double over3YearsIndebtedAmount;
        /**
         * Only stored; no tree is built from it, so grouping rows under a parent is left to the
         * caller.
         */
        public String parentId;
        public double yearActualIncomeAmount;
        public double yearBeginOwedAmount;
        public double yearDecreaseAmount;
        /**
         * Like the other rate fields, any double is kept, including negative values or values
         * above 1.
         */
        public double yearIndebtedRate;
        public double yearOwedAmount;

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

        public String getName() {
            return name;
        }

        public double getOver3YearsIndebtedAmount() {
            return over3YearsIndebtedAmount;
        }

        public String getParentId() {
            return parentId;
        }

        public double getYearActualIncomeAmount() {
            return yearActualIncomeAmount;
        }

        public double getYearBeginOwedAmount() {
            return yearBeginOwedAmount;
        }

        public double getYearDecreaseAmount() {
            return yearDecreaseAmount;
        }

        public double getYearIndebtedRate() {
            return yearIndebtedRate;
        }

        public double getYearOwedAmount() {
            return yearOwedAmount;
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

        public void setName(String name) {
            this.name = name;
        }

        public void setOver3YearsIndebtedAmount(double over3YearsIndebtedAmount) {
            this.over3YearsIndebtedAmount = over3YearsIndebtedAmount;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public void setYearActualIncomeAmount(double yearActualIncomeAmount) {
            this.yearActualIncomeAmount = yearActualIncomeAmount;
        }

        public void setYearBeginOwedAmount(double yearBeginOwedAmount) {
            this.yearBeginOwedAmount = yearBeginOwedAmount;
        }

        public void setYearDecreaseAmount(double yearDecreaseAmount) {
            this.yearDecreaseAmount = yearDecreaseAmount;
        }

        public void setYearIndebtedRate(double yearIndebtedRate) {
            this.yearIndebtedRate = yearIndebtedRate;
        }

        public void setYearOwedAmount(double yearOwedAmount) {
            this.yearOwedAmount = yearOwedAmount;
        }
    }
}
