/*
 * Holds a snapshot of counts, rates and breakdown lists. The top-level wrapper carries one
 * DataBean plus an md5 string, and DataBean carries scalar totals and six lists. Most list entries
 * share one small name/type/value record, CreateSourceDatasBean. The day and month lists use their
 * own wrapper types, and each wrapper nests a further list of those records. Every accessor only
 * reads or writes its public field, so no count, rate or list is computed, sorted or validated
 * here.
 */
package com.meltavel.sc.basenetworkframe.bean.homecomponent;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class BigDataBoardIndexBean extends BaseCommonBean {

    /**
     * The nested class shares the simple name DataBean with nested classes in other beans of this
     * package. Code that imports more than one must qualify it, for example
     * BigDataBoardIndexBean.DataBean.
     */
    public DataBean data;
    public String md5;

    public DataBean getData() {
        return data;
    }

    public String getMd5() {
        return md5;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public static class DataBean {

        /**
         * Rates are doubles and counts are ints, and none is derived from another. completedRate
         * is not computed from completedCount and totalCount: with totalCount 10 and
         * completedCount 4 it keeps whatever was set, or 0.0 if never set.
         */
        public double satisfactionRate;
        public double returnVisitedRate;
        public double completedRate;
        public int unAcceptedCount;
        public int totalCount;
        public int completedCount;
        /**
         * List fields start as null, not empty. A reader that iterates a list that was never set
         * without a null check will throw a NullPointerException.
         */
        public List<DayCountTypeDatasBean> dayCountTypeDatas;
        public List<CreateSourceDatasBean> createSourceDatas;
        /**
         * subTypeDatas and both satisfaction lists reuse CreateSourceDatasBean, as do
         * createSourceDatas and the scopeCountDatas of both wrappers. A change to that record's
         * fields reshapes every one of those lists at once.
         */
        public List<CreateSourceDatasBean> subTypeDatas;
        public List<MonthCountTypeDatasBean> monthCountTypeDatas;
        public List<CreateSourceDatasBean> daySatisfactionDatas;
        public List<CreateSourceDatasBean> monthSatisfactionDatas;

        public double getSatisfactionRate() {
            return satisfactionRate;
        }

        public double getReturnVisitedRate() {
            return returnVisitedRate;
        }

        public double getCompletedRate() {
            return completedRate;
        }

        public int getUnAcceptedCount() {
            return unAcceptedCount;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getCompletedCount() {
            return completedCount;
        }

        /**
         * Getters hand back the stored list itself, and setters store the passed reference. Edits
         * made through either the caller's list or the returned list show up in this bean.
         */
        public List<DayCountTypeDatasBean> getDayCountTypeDatas() {
            return dayCountTypeDatas;
        }

        public List<CreateSourceDatasBean> getCreateSourceDatas() {
            return createSourceDatas;
        }

        public List<CreateSourceDatasBean> getSubTypeDatas() {
            return subTypeDatas;
        }

        public List<MonthCountTypeDatasBean> getMonthCountTypeDatas() {
            return monthCountTypeDatas;
        }

        public List<CreateSourceDatasBean> getDaySatisfactionDatas() {
            return daySatisfactionDatas;
        }

        public List<CreateSourceDatasBean> getMonthSatisfactionDatas() {
            return monthSatisfactionDatas;
        }

        public void setSatisfactionRate(double satisfactionRate) {
            this.satisfactionRate = satisfactionRate;
        }

        public void setReturnVisitedRate(double returnVisitedRate) {
            this.returnVisitedRate = returnVisitedRate;
        }

        public void setCompletedRate(double completedRate) {
            this.completedRate = completedRate;
        }

        public void setUnAcceptedCount(int unAcceptedCount) {
            this.unAcceptedCount = unAcceptedCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setCompletedCount(int completedCount) {
            this.completedCount = completedCount;
        }

        public void setDayCountTypeDatas(List<DayCountTypeDatasBean> dayCountTypeDatas) {
            this.dayCountTypeDatas = dayCountTypeDatas;
        }

        public void setCreateSourceDatas(List<CreateSourceDatasBean> createSourceDatas) {
            this.createSourceDatas = createSourceDatas;
        }

        public void setSubTypeDatas(List<CreateSourceDatasBean> subTypeDatas) {
            this.subTypeDatas = subTypeDatas;
        }

        public void setMonthCountTypeDatas(List<MonthCountTypeDatasBean> monthCountTypeDatas) {
            this.monthCountTypeDatas = monthCountTypeDatas;
        }

        public void setDaySatisfactionDatas(List<CreateSourceDatasBean> daySatisfactionDatas) {
            this.daySatisfactionDatas = daySatisfactionDatas;
        }

        public void setMonthSatisfactionDatas(List<CreateSourceDatasBean> monthSatisfactionDatas) {
            this.monthSatisfactionDatas = monthSatisfactionDatas;
        }

        /**
         * Same shape as MonthCountTypeDatasBean, but a separate type, so a list of one cannot be
         * assigned to a field typed with the other. Each entry groups a nested list of records
         * under a name and an int typeId.
         */
        public static class DayCountTypeDatasBean {

            public String name;
            public int typeId;
            public List<CreateSourceDatasBean> scopeCountDatas;
            public String getName() {
                return name;
            }

            public int getTypeId() {
                return typeId;
            }

            public List<CreateSourceDatasBean> getScopeCountDatas() {
                return scopeCountDatas;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setTypeId(int typeId) {
                this.typeId = typeId;
            }

            public void setScopeCountDatas(List<CreateSourceDatasBean> scopeCountDatas) {
                this.scopeCountDatas = scopeCountDatas;
            }

        }

        public static class CreateSourceDatasBean {

            public String name;
            public String type;
            /**
             * value is an int, so only whole numbers fit. name and type are free strings that the
             * class never checks.
             */
            public int value;

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public int getValue() {
                return value;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setValue(int value) {
                this.value = value;
            }

        }

        /**
         * Mirrors DayCountTypeDatasBean field for field, but the two share no code, so a field
         * added to one is absent from the other.
         */
        public static class MonthCountTypeDatasBean {

            public String name;
            public int typeId;
            public List<CreateSourceDatasBean> scopeCountDatas;

            public String getName() {
                return name;
            }

            public int getTypeId() {
                return typeId;
            }

            public List<CreateSourceDatasBean> getScopeCountDatas() {
                return scopeCountDatas;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setTypeId(int typeId) {
                this.typeId = typeId;
            }

            public void setScopeCountDatas(List<CreateSourceDatasBean> scopeCountDatas) {
                this.scopeCountDatas = scopeCountDatas;
            }

        }

    }

}
