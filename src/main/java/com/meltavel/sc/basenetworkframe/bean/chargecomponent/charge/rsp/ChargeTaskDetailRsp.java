/*
 * Holds a nested tree of values: a top-level object with an md5 string and a Data node, which in
 * turn carries one SchemeYear record, an untyped list, and a list of Months records. Every field
 * is public and also has a plain getter and setter, so code can reach the same value either way,
 * and neither path validates, copies or derives anything. Amounts and rates in SchemeYear and
 * Months are stored exactly as assigned, and none is computed from another here. Whoever fills the
 * tree must set each level before a reader walks down it, since nothing here creates the nested
 * objects.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

/**
 * Adds data and md5 on top of BaseCommonBean. Both start as null until set, so callers of
 * getData() must check for null before reaching into schemeYear or months.
 */
public class ChargeTaskDetailRsp extends BaseCommonBean {

    /**
     * Root of the nested values. It stays null if never assigned, and nothing in this class
     * creates it.
     */
    public Data data;
    public String md5;

    public Data getData() {
        return data;
    }

    public String getMd5() {
        return md5;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }


    /**
     * Groups the year record, the list returned by getBuildingManagers() and the monthly list. As
     * a static nested class it can be created without an outer ChargeTaskDetailRsp instance.
     */
    public static class Data {

        public SchemeYear schemeYear;
        /**
         * Declared with a wildcard element type, so readers get elements only as Object and must
         * check and cast them. The setter accepts a list of any element type.
         */
        public List<?> buildingManagers;
        /**
         * Kept in whatever order it was set, with no sorting by Months.month. A reader that needs
         * calendar order must sort the list or look up by month itself.
         */
        public List<Months> months;

        public SchemeYear getSchemeYear() {
            return schemeYear;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it show up in this
         * Data.
         */
        public List<?> getBuildingManagers() {
            return buildingManagers;
        }

        public List<Months> getMonths() {
            return months;
        }

        public void setSchemeYear(SchemeYear schemeYear) {
            this.schemeYear = schemeYear;
        }

        public void setBuildingManagers(List<?> buildingManagers) {
            this.buildingManagers = buildingManagers;
        }

        public void setMonths(List<Months> months) {
            this.months = months;
        }

        /**
         * One record per year with paired planned and actual figures. The year and areaId are ints
         * and default to 0 when never set, which cannot be told apart from a real zero.
         */
        public static class SchemeYear {
            public String id;
            public int areaId;
            public int year;
            public String creatorId;
            public String creatorName;
            /**
             * A long rather than a formatted string. This class fixes no unit or epoch for it and
             * only stores the number.
             */
            public long createTime;
            public String updateId;
            public String updateName;
            public long updateTime;
            public String status;
            /**
             * All doubles here default to 0.0 when unset. They are held as binary floating point,
             * so sums of them can show rounding: 0.1 + 0.2 gives 0.30000000000000004.
             */
            public double planBeforeOweAmount;
            public double beforeOweAmount;
            /**
             * Stored as given and not recomputed from beforeOweAmount and planBeforeOweAmount, so
             * changing either amount leaves this rate as it was.
             */
            public double beforeOweCollectionRate;
            public double prePaymentAmount;
            public double planReceivableAmount;
            public double receivableAmount;
            public double receivableCollectionRate;
            public double planAmountAfter;
            public double planAmountPre;
            /**
             * Held independently of the per-period amounts above. Setting planAmountAfter or
             * planAmountPre does not update this total, so a caller changing the parts must also
             * set the sum if the two must agree.
             */
            public double sumPlanAmount;
            public double sumAmount;
            /**
             * Like the other rates, kept as assigned and never derived from sumAmount and
             * sumPlanAmount in this class.
             */
            public double sumRate;
            public String areaName;

            public String getId() {
                return id;
            }

            public int getAreaId() {
                return areaId;
            }

            public int getYear() {
                return year;
            }

            public String getCreatorId() {
                return creatorId;
            }

            public String getCreatorName() {
                return creatorName;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getUpdateId() {
                return updateId;
            }

            public String getUpdateName() {
                return updateName;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public String getStatus() {
                return status;
            }

            public double getPlanBeforeOweAmount() {
                return planBeforeOweAmount;
            }

            public double getBeforeOweAmount() {
                return beforeOweAmount;
            }

            public double getBeforeOweCollectionRate() {
                return beforeOweCollectionRate;
            }

            public double getPrePaymentAmount() {
                return prePaymentAmount;
            }

            public double getPlanReceivableAmount() {
                return planReceivableAmount;
            }

            public double getReceivableAmount() {
                return receivableAmount;
            }

            public double getReceivableCollectionRate() {
                return receivableCollectionRate;
            }

            public double getPlanAmountAfter() {
                return planAmountAfter;
            }

            public double getPlanAmountPre() {
                return planAmountPre;
            }

            public double getSumPlanAmount() {
                return sumPlanAmount;
            }

            public double getSumAmount() {
                return sumAmount;
            }

            public double getSumRate() {
                return sumRate;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setAreaId(int areaId) {
                this.areaId = areaId;
            }

            public void setYear(int year) {
                this.year = year;
            }

            public void setCreatorId(String creatorId) {
                this.creatorId = creatorId;
            }

            public void setCreatorName(String creatorName) {
                this.creatorName = creatorName;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setUpdateId(String updateId) {
                this.updateId = updateId;
            }

            public void setUpdateName(String updateName) {
                this.updateName = updateName;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setPlanBeforeOweAmount(double planBeforeOweAmount) {
                this.planBeforeOweAmount = planBeforeOweAmount;
            }

            public void setBeforeOweAmount(double beforeOweAmount) {
                this.beforeOweAmount = beforeOweAmount;
            }

            public void setBeforeOweCollectionRate(double beforeOweCollectionRate) {
                this.beforeOweCollectionRate = beforeOweCollectionRate;
            }

            public void setPrePaymentAmount(double prePaymentAmount) {
                this.prePaymentAmount = prePaymentAmount;
            }

            public void setPlanReceivableAmount(double planReceivableAmount) {
                this.planReceivableAmount = planReceivableAmount;
            }

            public void setReceivableAmount(double receivableAmount) {
                this.receivableAmount = receivableAmount;
            }

            public void setReceivableCollectionRate(double receivableCollectionRate) {
                this.receivableCollectionRate = receivableCollectionRate;
            }

            public void setPlanAmountAfter(double planAmountAfter) {
                this.planAmountAfter = planAmountAfter;
            }

            public void setPlanAmountPre(double planAmountPre) {
                this.planAmountPre = planAmountPre;
            }

            public void setSumPlanAmount(double sumPlanAmount) {
                this.sumPlanAmount = sumPlanAmount;
            }

            public void setSumAmount(double sumAmount) {
                this.sumAmount = sumAmount;
            }

            public void setSumRate(double sumRate) {
                this.sumRate = sumRate;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }
        }

        /**
         * Figures for a single month. The month number is a plain int with no range check, so any
         * value, including 0 or 13, is accepted.
         */
        public static class Months {
            public int month;
            /**
             * A plain mutable flag with no link to the other fields; toggling it changes nothing
             * else in the record.
             */
            public boolean checked;
            /**
             * Set independently of the amounts. A record can hold emptyData true alongside nonzero
             * amounts, since nothing here enforces agreement between them.
             */
            public boolean emptyData;
            public double planAmount;
            public double amount;
            /**
             * Stored as assigned, not computed from amount and planAmount.
             */
            public double rate;
            public double planBeforeOweAmount;
            public double beforeOweAmount;
            public double beforeOweRate;
            public double planReceivableAmount;
            public double receivableAmount;
            public double receivableRate;
            public double prePaymentAmount;

            public int getMonth() {
                return month;
            }

            public boolean isChecked() {
                return checked;
            }

            public boolean isEmptyData() {
                return emptyData;
            }

            public double getPlanAmount() {
                return planAmount;
            }

            public double getAmount() {
                return amount;
            }

            public double getRate() {
                return rate;
            }

            public double getPlanBeforeOweAmount() {
                return planBeforeOweAmount;
            }

            public double getBeforeOweAmount() {
                return beforeOweAmount;
            }

            public double getBeforeOweRate() {
                return beforeOweRate;
            }

            public double getPlanReceivableAmount() {
                return planReceivableAmount;
            }

            public double getReceivableAmount() {
                return receivableAmount;
            }

            public double getReceivableRate() {
                return receivableRate;
            }

            public double getPrePaymentAmount() {
                return prePaymentAmount;
            }

            public void setMonth(int month) {
                this.month = month;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public void setEmptyData(boolean emptyData) {
                this.emptyData = emptyData;
            }

            public void setPlanAmount(double planAmount) {
                this.planAmount = planAmount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public void setRate(double rate) {
                this.rate = rate;
            }

            public void setPlanBeforeOweAmount(double planBeforeOweAmount) {
                this.planBeforeOweAmount = planBeforeOweAmount;
            }

            public void setBeforeOweAmount(double beforeOweAmount) {
                this.beforeOweAmount = beforeOweAmount;
            }

            public void setBeforeOweRate(double beforeOweRate) {
                this.beforeOweRate = beforeOweRate;
            }

            public void setPlanReceivableAmount(double planReceivableAmount) {
                this.planReceivableAmount = planReceivableAmount;
            }

            public void setReceivableAmount(double receivableAmount) {
                this.receivableAmount = receivableAmount;
            }

            public void setReceivableRate(double receivableRate) {
                this.receivableRate = receivableRate;
            }

            public void setPrePaymentAmount(double prePaymentAmount) {
                this.prePaymentAmount = prePaymentAmount;
            }
        }
    }
}
