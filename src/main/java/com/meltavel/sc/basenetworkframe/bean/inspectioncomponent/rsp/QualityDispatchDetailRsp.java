/*
 * Holds the detail of one task record: an md5 string and a single DataBean with task, area,
 * company and checker fields, plus lists of quality items, range entries and untyped time
 * settings. The nested QualityItemsBean and RangeListBean describe the list entries. Each field is
 * public and mirrored by a getter and a setter that read or assign it directly, with no
 * validation, defaults or copying. None of these classes is Parcelable and no list is initialized,
 * so any field left unset stays null.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class QualityDispatchDetailRsp extends BaseCommonBean{


    public String md5;
    /**
     * A single object, not a list; null until assigned.
     */
    public DataBean data;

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

    /**
     * Every scalar here, including scores, counts, flags and times, is a String, so numeric or
     * boolean use needs parsing outside this class, with null possible wherever a value was never
     * set.
     */
    public static class DataBean {

        public String areaId;
        public String areaName;
        public String checkUserName;
        public String checkUserOpenId;
        public String companyId;
        public String companyName;
        public String createdTime;
        public String frequencyType;
        public String id;
        /**
         * A flag held as text; nothing here checks its value or ties it to totalScore.
         */
        public String isScore;
        public String parentTaskId;
        public String qualityType;
        public String startTime;
        public String status;
        public String taskName;
        public String taskType;
        public String tenantId;
        /**
         * Kept as text; nothing here checks that it is numeric.
         */
        public String times;
        public String totalScore;
        public String updatedTime;
        /**
         * The three lists have no initializer, so unlike the records in QualityCheckItemsRsp they
         * are null until set.
         */
        public List<QualityItemsBean> qualityItems;
        public List<RangeListBean> rangeList;
        /**
         * The element type is unspecified; getTimeSettings hands back whatever objects fill it, so
         * callers must test each element's type before casting.
         */
        public List<?> timeSettings;

        public String getAreaId() {
            return areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getCheckUserName() {
            return checkUserName;
        }

        public String getCheckUserOpenId() {
            return checkUserOpenId;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public String getFrequencyType() {
            return frequencyType;
        }

        public String getId() {
            return id;
        }

        public String getIsScore() {
            return isScore;
        }

        public String getParentTaskId() {
            return parentTaskId;
        }

        public String getQualityType() {
            return qualityType;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getStatus() {
            return status;
        }

        public String getTaskName() {
            return taskName;
        }

        public String getTaskType() {
            return taskType;
        }

        public String getTenantId() {
            return tenantId;
        }

        public String getTimes() {
            return times;
        }

        public String getTotalScore() {
            return totalScore;
        }

        public String getUpdatedTime() {
            return updatedTime;
        }

        /**
         * Returns the stored list itself, possibly null; edits made through it change this bean.
         */
        public List<QualityItemsBean> getQualityItems() {
            return qualityItems;
        }

        public List<RangeListBean> getRangeList() {
            return rangeList;
        }

        /**
         * Elements come back untyped, exactly as stored.
         */
        public List<?> getTimeSettings() {
            return timeSettings;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setCheckUserName(String checkUserName) {
            this.checkUserName = checkUserName;
        }

        public void setCheckUserOpenId(String checkUserOpenId) {
            this.checkUserOpenId = checkUserOpenId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public void setFrequencyType(String frequencyType) {
            this.frequencyType = frequencyType;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsScore(String isScore) {
            this.isScore = isScore;
        }

        public void setParentTaskId(String parentTaskId) {
            this.parentTaskId = parentTaskId;
        }

        public void setQualityType(String qualityType) {
            this.qualityType = qualityType;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public void setTaskType(String taskType) {
            this.taskType = taskType;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        public void setTotalScore(String totalScore) {
            this.totalScore = totalScore;
        }

        public void setUpdatedTime(String updatedTime) {
            this.updatedTime = updatedTime;
        }

        /**
         * Keeps the reference passed in; the caller and this bean share one list afterwards.
         */
        public void setQualityItems(List<QualityItemsBean> qualityItems) {
            this.qualityItems = qualityItems;
        }

        public void setRangeList(List<RangeListBean> rangeList) {
            this.rangeList = rangeList;
        }

        /**
         * Accepts a list of any element type; no check is made on its contents.
         */
        public void setTimeSettings(List<?> timeSettings) {
            this.timeSettings = timeSettings;
        }

        /**
         * One quality item in the task. Its isHasCheckItem flag is a String, and its checkItemList
         * has no declared element type.
         */
        public static class QualityItemsBean {

            public String benchmark;
            public String id;
            public String isHasCheckItem;
            public String itemName;
            public String qualityType;
            public String status;
            public String tenantId;
            public String updatedTime;
            public String classifyId;
            public String createdTime;
            /**
             * Unlike the typed CheckItemListBean list in QualityCheckItemsRsp, these elements are
             * untyped and the list is null until set.
             */
            public List<?> checkItemList;

            public String getBenchmark() {
                return benchmark;
            }

            public String getId() {
                return id;
            }

            /**
             * Returned as text; nothing here checks that it agrees with whether checkItemList is
             * empty.
             */
            public String getIsHasCheckItem() {
                return isHasCheckItem;
            }

            public String getItemName() {
                return itemName;
            }

            public String getQualityType() {
                return qualityType;
            }

            public String getStatus() {
                return status;
            }

            public String getTenantId() {
                return tenantId;
            }

            public String getUpdatedTime() {
                return updatedTime;
            }

            public String getClassifyId() {
                return classifyId;
            }

            public String getCreatedTime() {
                return createdTime;
            }

            /**
             * Returns the stored list or null; callers must cast each element themselves.
             */
            public List<?> getCheckItemList() {
                return checkItemList;
            }

            public void setBenchmark(String benchmark) {
                this.benchmark = benchmark;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIsHasCheckItem(String isHasCheckItem) {
                this.isHasCheckItem = isHasCheckItem;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public void setQualityType(String qualityType) {
                this.qualityType = qualityType;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setTenantId(String tenantId) {
                this.tenantId = tenantId;
            }

            public void setUpdatedTime(String updatedTime) {
                this.updatedTime = updatedTime;
            }

            public void setClassifyId(String classifyId) {
                this.classifyId = classifyId;
            }

            public void setCreatedTime(String createdTime) {
                this.createdTime = createdTime;
            }

            /**
             * Stores the reference without copying or checking element types.
             */
            public void setCheckItemList(List<?> checkItemList) {
                this.checkItemList = checkItemList;
            }
        }

        /**
         * One entry of rangeList. Its rangeType and rangeId are plain strings with no constraint
         * applied here.
         */
        public static class RangeListBean {

            public String createdTime;
            public String id;
            public String personName;
            /**
             * Stored independently of DataBean.id; nothing in this class links the two or checks
             * that they match.
             */
            public String qualityTaskId;
            public String rangeId;
            public String rangeName;
            public String rangeType;
            /**
             * Held as a separate string from personName; the two are not checked against each
             * other.
             */
            public String personInCharge;

            public String getCreatedTime() {
                return createdTime;
            }

            public String getId() {
                return id;
            }

            public String getPersonName() {
                return personName;
            }

            public String getQualityTaskId() {
                return qualityTaskId;
            }

            public String getRangeId() {
                return rangeId;
            }

            public String getRangeName() {
                return rangeName;
            }

            public String getRangeType() {
                return rangeType;
            }

            /**
             * Returned as stored, possibly null.
             */
            public String getPersonInCharge() {
                return personInCharge;
            }

            public void setCreatedTime(String createdTime) {
                this.createdTime = createdTime;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setPersonName(String personName) {
                this.personName = personName;
            }

            public void setQualityTaskId(String qualityTaskId) {
                this.qualityTaskId = qualityTaskId;
            }

            public void setRangeId(String rangeId) {
                this.rangeId = rangeId;
            }

            public void setRangeName(String rangeName) {
                this.rangeName = rangeName;
            }

            public void setRangeType(String rangeType) {
                this.rangeType = rangeType;
            }

            /**
             * Assigns directly with no validation, like every setter in this file.
             */
            public void setPersonInCharge(String personInCharge) {
                this.personInCharge = personInCharge;
            }
        }
    }
}
