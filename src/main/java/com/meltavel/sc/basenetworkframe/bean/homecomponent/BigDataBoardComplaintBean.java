/*
 * Holds the complaint indicator response. The outer object has a DataBean and an md5 string, and
 * DataBean keeps int counts, double rates and seven lists of chart-style points.
 * CreateSourceDatasBean is the element type of four of those lists and is also nested inside the
 * per-day and per-month type groups, so changing it affects all of them. Every class is a plain
 * holder with public fields and getter/setter pairs over the same storage. No method derives a
 * rate from the counts or checks that the lists agree with each other.
 */
package com.meltavel.sc.basenetworkframe.bean.homecomponent;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

/**
 * desc   : 投诉信息-指标
 */
public class BigDataBoardComplaintBean extends BaseCommonBean{



    /**
     * Null until assigned, and getData() returns it unchanged, so callers must check it before
     * reading counts.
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
         * Counts and rates are stored separately. completedRate is not derived from completedCount
         * and totalCount: 30 completed out of 40 does not set it to 0.75, and it keeps whatever
         * value was assigned.
         */
        public int completedCount;
        public double completedRate;
        public int notSatisfactionCount;
        public int overtimeCount;
        public double returnVisitedRate;
        public double satisfactionRate;
        /**
         * The int range caps each count at 2147483647, and arithmetic on these counts, such as a
         * sum across groups, wraps around past that limit.
         */
        public int totalCount;
        public int unAcceptedCount;
        /**
         * Four lists use this same element type, so their getters and setters are typed alike and
         * the compiler cannot catch one list being assigned to another's field.
         */
        public List<CreateSourceDatasBean> createSourceDatas;
        public List<DayCountTypeDatasBean> dayCountTypeDatas;
        public List<CreateSourceDatasBean> daySatisfactionDatas;
        public List<MonthCountTypeDatasBean> monthCountTypeDatas;
        public List<CreateSourceDatasBean> monthSatisfactionDatas;
        public List<CreateSourceDatasBean> subTypeDatas;
        /**
         * The name says five entries, but a List of any length is accepted, including an empty
         * list or null.
         */
        public List<Top5ComplaintTypeDatasBean> top5ComplaintTypeDatas;

        public int getCompletedCount() {
            return completedCount;
        }

        public double getCompletedRate() {
            return completedRate;
        }

        /**
         * Returns the stored list without copying, so edits made through the result reach this
         * bean.
         */
        public List<CreateSourceDatasBean> getCreateSourceDatas() {
            return createSourceDatas;
        }

        public List<DayCountTypeDatasBean> getDayCountTypeDatas() {
            return dayCountTypeDatas;
        }

        public List<CreateSourceDatasBean> getDaySatisfactionDatas() {
            return daySatisfactionDatas;
        }

        public List<MonthCountTypeDatasBean> getMonthCountTypeDatas() {
            return monthCountTypeDatas;
        }

        public List<CreateSourceDatasBean> getMonthSatisfactionDatas() {
            return monthSatisfactionDatas;
        }

        public int getNotSatisfactionCount() {
            return notSatisfactionCount;
        }

        public int getOvertimeCount() {
            return overtimeCount;
        }

        public double getReturnVisitedRate() {
            return returnVisitedRate;
        }

        public double getSatisfactionRate() {
            return satisfactionRate;
        }

        public List<CreateSourceDatasBean> getSubTypeDatas() {
            return subTypeDatas;
        }

        public List<Top5ComplaintTypeDatasBean> getTop5ComplaintTypeDatas() {
            return top5ComplaintTypeDatas;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getUnAcceptedCount() {
            return unAcceptedCount;
        }

        public void setCompletedCount(int completedCount) {
            this.completedCount = completedCount;
        }

        public void setCompletedRate(double completedRate) {
            this.completedRate = completedRate;
        }

        /**
         * Stores the caller's reference as it is, and null clears the field.
         */
        public void setCreateSourceDatas(List<CreateSourceDatasBean> createSourceDatas) {
            this.createSourceDatas = createSourceDatas;
        }

        public void setDayCountTypeDatas(List<DayCountTypeDatasBean> dayCountTypeDatas) {
            this.dayCountTypeDatas = dayCountTypeDatas;
        }

        public void setDaySatisfactionDatas(List<CreateSourceDatasBean> daySatisfactionDatas) {
            this.daySatisfactionDatas = daySatisfactionDatas;
        }

        public void setMonthCountTypeDatas(List<MonthCountTypeDatasBean> monthCountTypeDatas) {
            this.monthCountTypeDatas = monthCountTypeDatas;
        }

        public void setMonthSatisfactionDatas(List<CreateSourceDatasBean> monthSatisfactionDatas) {
            this.monthSatisfactionDatas = monthSatisfactionDatas;
        }

        public void setNotSatisfactionCount(int notSatisfactionCount) {
            this.notSatisfactionCount = notSatisfactionCount;
        }

        public void setOvertimeCount(int overtimeCount) {
            this.overtimeCount = overtimeCount;
        }

        public void setReturnVisitedRate(double returnVisitedRate) {
            this.returnVisitedRate = returnVisitedRate;
        }

        public void setSatisfactionRate(double satisfactionRate) {
            this.satisfactionRate = satisfactionRate;
        }

        public void setSubTypeDatas(List<CreateSourceDatasBean> subTypeDatas) {
            this.subTypeDatas = subTypeDatas;
        }

        public void setTop5ComplaintTypeDatas(List<Top5ComplaintTypeDatasBean> top5ComplaintTypeDatas) {
            this.top5ComplaintTypeDatas = top5ComplaintTypeDatas;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setUnAcceptedCount(int unAcceptedCount) {
            this.unAcceptedCount = unAcceptedCount;
        }

        /**
         * Point type whose value is a float, unlike the double values in the charge types. A float
         * keeps about seven significant digits, so 16777217 is stored as 16777216 and large totals
         * lose precision.
         */
        public static class CreateSourceDatasBean {

            public String name;
            public String type;
            /**
             * Defaults to 0.0f when unset, so an absent value reads the same as a real zero.
             */
            public float value;

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public float getValue() {
                return value;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setValue(float value) {
                this.value = value;
            }
        }

        /**
         * Has the same fields as MonthCountTypeDatasBean but is a separate class, so a list of one
         * type cannot be assigned to the other's field without conversion.
         */
        public static class DayCountTypeDatasBean {

            public String name;
            /**
             * An int that defaults to 0 when unset, so a 0 cannot tell an absent id from a real
             * one.
             */
            public int typeId;
            /**
             * Each day group carries its own nested list of the shared point type, and that list
             * may be null independently of the group.
             */
            public List<CreateSourceDatasBean> scopeCountDatas;

            public String getName() {
                return name;
            }

            public List<CreateSourceDatasBean> getScopeCountDatas() {
                return scopeCountDatas;
            }

            public int getTypeId() {
                return typeId;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setScopeCountDatas(List<CreateSourceDatasBean> scopeCountDatas) {
                this.scopeCountDatas = scopeCountDatas;
            }

            public void setTypeId(int typeId) {
                this.typeId = typeId;
            }
        }

        /**
         * Mirrors DayCountTypeDatasBean for the month list, so changing the shape of a group means
         * editing both classes.
         */
        public static class MonthCountTypeDatasBean {

            public String name;
            public int typeId;
            public List<CreateSourceDatasBean> scopeCountDatas;

            public String getName() {
                return name;
            }

            public List<CreateSourceDatasBean> getScopeCountDatas() {
                return scopeCountDatas;
            }

            public int getTypeId() {
                return typeId;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setScopeCountDatas(List<CreateSourceDatasBean> scopeCountDatas) {
                this.scopeCountDatas = scopeCountDatas;
            }

            public void setTypeId(int typeId) {
                this.typeId = typeId;
            }
        }

        /**
         * Here value is a String, unlike the other point types, so numeric use needs parsing; for
         * example, Double.parseDouble("12.5") gives 12.5 and non-numeric text throws
         * NumberFormatException.
         */
        public static class Top5ComplaintTypeDatasBean {

            public String name;
            public String type;
            public String value;

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public String getValue() {
                return value;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
