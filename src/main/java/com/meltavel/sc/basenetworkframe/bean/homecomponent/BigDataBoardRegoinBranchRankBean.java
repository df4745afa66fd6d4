/*
 * Holds one page of per-company service statistics, with paging counters, scope and md5 on the
 * outer object and one ListDataBean per company in listData. Each entry carries counts by
 * category, three count/total/rate groups and its own totalCount, all plain fields that the
 * accessors set and return without checks. No rate, sum or total is worked out anywhere here, so
 * every figure must be supplied as given.
 */
package com.meltavel.sc.basenetworkframe.bean.homecomponent;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class BigDataBoardRegoinBranchRankBean extends BaseCommonBean {

    /**
     * The paging counters are independent ints; totalPage is not derived from totalCount and
     * pageSize.
     */
    public int pageIndex;
    public int pageSize;
    /**
     * Distinct from ListDataBean.totalCount below: the page and each entry have separate fields
     * with the same name, so getTotalCount on the outer bean and on an entry return different
     * values.
     */
    public int totalCount;
    public int totalPage;
    public String scope;
    public String md5;
    /**
     * Null until set, and stored by reference, so changes the caller makes to the list afterwards
     * are seen through getListData.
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
     * Static nested class with its own field set, separate from the same-named classes in the
     * other list beans.
     */
    public static class ListDataBean {

        /**
         * companyType and parentId are plain strings, null until set, with no allowed values
         * enforced here.
         */
        public String companyId;
        public String companyType;
        /**
         * complaintCount, consultCount, repairCount and suggestCount are separate ints, and this
         * class's totalCount is not their sum: with 1, 2, 3 and 4 set, totalCount still reads 0
         * until it is set.
         */
        public int complaintCount;
        public int completedCount;
        /**
         * Each rate sits beside a count and a total but is never computed from them:
         * completedCount 3 and completedTotal 4 leave completedRate at 0.0, not 0.75, until
         * setCompletedRate is called, and the same holds for the return-visit and satisfaction
         * groups.
         */
        public double completedRate;
        public int completedTotal;
        public int consultCount;
        public String name;
        public String parentId;
        public int repairCount;
        public int returnVisitedCount;
        public double returnVisitedRate;
        public int returnVisitedTotal;
        public int satisfactionCount;
        public double satisfactionRate;
        public int satisfactionTotal;
        public int suggestCount;
        /**
         * Defaults to 0; nothing stops it being set lower than the category counts above.
         */
        public int totalCount;

        public String getCompanyId() {
            return companyId;
        }

        public String getCompanyType() {
            return companyType;
        }

        public int getComplaintCount() {
            return complaintCount;
        }

        public int getCompletedCount() {
            return completedCount;
        }

        public double getCompletedRate() {
            return completedRate;
        }

        public int getCompletedTotal() {
            return completedTotal;
        }

        public int getConsultCount() {
            return consultCount;
        }

        public String getName() {
            return name;
        }

        public String getParentId() {
            return parentId;
        }

        public int getRepairCount() {
            return repairCount;
        }

        public int getReturnVisitedCount() {
            return returnVisitedCount;
        }

        public double getReturnVisitedRate() {
            return returnVisitedRate;
        }

        public int getReturnVisitedTotal() {
            return returnVisitedTotal;
        }

        public int getSatisfactionCount() {
            return satisfactionCount;
        }

        public double getSatisfactionRate() {
            return satisfactionRate;
        }

        public int getSatisfactionTotal() {
            return satisfactionTotal;
        }

        public int getSuggestCount() {
            return suggestCount;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public void setCompanyType(String companyType) {
            this.companyType = companyType;
        }

        public void setComplaintCount(int complaintCount) {
            this.complaintCount = complaintCount;
        }

        public void setCompletedCount(int completedCount) {
            this.completedCount = completedCount;
        }

        public void setCompletedRate(double completedRate) {
            this.completedRate = completedRate;
        }

        public void setCompletedTotal(int completedTotal) {
            this.completedTotal = completedTotal;
        }

        public void setConsultCount(int consultCount) {
            this.consultCount = consultCount;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public void setRepairCount(int repairCount) {
            this.repairCount = repairCount;
        }

        public void setReturnVisitedCount(int returnVisitedCount) {
            this.returnVisitedCount = returnVisitedCount;
        }

        public void setReturnVisitedRate(double returnVisitedRate) {
            this.returnVisitedRate = returnVisitedRate;
        }

        public void setReturnVisitedTotal(int returnVisitedTotal) {
            this.returnVisitedTotal = returnVisitedTotal;
        }

        public void setSatisfactionCount(int satisfactionCount) {
            this.satisfactionCount = satisfactionCount;
        }

        public void setSatisfactionRate(double satisfactionRate) {
            this.satisfactionRate = satisfactionRate;
        }

        public void setSatisfactionTotal(int satisfactionTotal) {
            this.satisfactionTotal = satisfactionTotal;
        }

        public void setSuggestCount(int suggestCount) {
            this.suggestCount = suggestCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }
    }
}
