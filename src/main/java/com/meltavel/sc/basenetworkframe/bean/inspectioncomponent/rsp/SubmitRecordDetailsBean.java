/*
 * Holds the detail of one record: a single data object plus an md5 text value, added to whatever
 * BaseCommonBean supplies. The data object carries text IDs, names, phones and descriptions, long
 * times, an int area id and two string image lists. It also holds one nested object that carries a
 * further record with its own image lists. Each class is a passive holder whose public fields also
 * have getter/setter pairs that read or write them directly, with no checks, conversion or
 * copying. Nothing is derived and no call order is required; unset object fields stay null and
 * unset numbers stay zero.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class SubmitRecordDetailsBean extends BaseCommonBean {

    /**
     * Null until set, so callers must check it before reading any detail field. setData keeps the
     * given object itself, so later changes to that object show through getData.
     */
    public DataBean data;
    /**
     * Stored as plain text; this class never computes or compares it.
     */
    public String md5;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * Static nested class, so it can be built without an outer instance. Some values that
     * RectifyWorkListRsp.ListDataBean holds as String are typed here as int or long (areaId and
     * the times). Copying data between the two needs explicit conversion; for example, a text
     * startTime must be parsed into a long before setStartTime accepts it.
     */
    public static class DataBean {

        /**
         * Free text, like qualityStatus below; no set of allowed values is enforced, so
         * comparisons must match the exact stored string.
         */
        public String status;
        public String checkTargetName;
        /**
         * Phone values stay Strings, so leading zeros or a leading plus sign are kept exactly as
         * stored.
         */
        public String rectificationUserPhone;
        public String id;
        public String rectificationUserOpenId;
        public String rectificationUserName;
        public String reportUserPhone;
        /**
         * A primitive int: it reads 0 when never set, so a missing area and an area with id 0 look
         * the same. A value beyond int range cannot be held here.
         */
        public int areaId;
        /**
         * startTime and endTime are primitive longs that read 0 when never set rather than null.
         * Nothing here fixes their unit or epoch, or requires endTime to be at or after startTime.
         */
        public long startTime;
        public long endTime;
        public String checkTargetType;
        public String checkTargetId;
        public String areaName;
        public String taskRecordId;
        public String recheckUserPhone;
        public String position;
        public String rectificationDes;
        public String questionDes;
        public String qualityItemId;
        public String qualityItemName;
        public String reportUserOpenId;
        public String reportUserName;
        /**
         * Like the other long times in this class, reportTime defaults to 0, so a reader cannot
         * tell an unset value from a stored 0.
         */
        public long reportTime;
        public String tenantId;
        public String sourceId;
        public String sourceType;
        /**
         * Another long time with the same zero default. Nothing here orders it against reportTime
         * or recheckTime.
         */
        public long rectificationTime;
        public String rectificationType;
        public String recordNo;
        public String qualityStatus;
        public String qualityType;
        public long recheckTime;
        /**
         * Plain text. It appears here and in the nested recheck object, but the list row type in
         * this package has no such field.
         */
        public String areaLocation;
        public String questionIdsDes;
        public String recheckUserOpenId;
        /**
         * Stored text only. Nothing in this class follows it to another record or checks that it
         * differs from id.
         */
        public String nextRectificationId;
        public String recheckUserName;
        /**
         * Null unless set. It is a separate object whose fields repeat many of this object's
         * names, such as status, areaId and the user fields. The two copies are never kept in step
         * by this code, so each must be set on its own.
         */
        public RecheckRecordItemResponseBean recheckRecordItemResponse;
        /**
         * Both image lists are typed List<String> here, unlike the wildcard lists in the list row
         * type and in the nested recheck object. The setters keep the caller's list, so edits
         * through either reference are shared.
         */
        public List<String> questionImages;
        public List<String> rectificationImages;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCheckTargetName() {
            return checkTargetName;
        }

        public void setCheckTargetName(String checkTargetName) {
            this.checkTargetName = checkTargetName;
        }

        public String getRectificationUserPhone() {
            return rectificationUserPhone;
        }

        public void setRectificationUserPhone(String rectificationUserPhone) {
            this.rectificationUserPhone = rectificationUserPhone;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRectificationUserOpenId() {
            return rectificationUserOpenId;
        }

        public void setRectificationUserOpenId(String rectificationUserOpenId) {
            this.rectificationUserOpenId = rectificationUserOpenId;
        }

        public String getRectificationUserName() {
            return rectificationUserName;
        }

        public void setRectificationUserName(String rectificationUserName) {
            this.rectificationUserName = rectificationUserName;
        }

        public String getReportUserPhone() {
            return reportUserPhone;
        }

        public void setReportUserPhone(String reportUserPhone) {
            this.reportUserPhone = reportUserPhone;
        }

        /**
         * Returns the primitive value directly, so it can never yield null; 0 stands for both
         * unset and a real zero.
         */
        public int getAreaId() {
            return areaId;
        }

        public void setAreaId(int areaId) {
            this.areaId = areaId;
        }

        /**
         * Returns the raw long as stored; any conversion to a date or clock time is up to the
         * caller.
         */
        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public String getCheckTargetType() {
            return checkTargetType;
        }

        public void setCheckTargetType(String checkTargetType) {
            this.checkTargetType = checkTargetType;
        }

        public String getCheckTargetId() {
            return checkTargetId;
        }

        public void setCheckTargetId(String checkTargetId) {
            this.checkTargetId = checkTargetId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getTaskRecordId() {
            return taskRecordId;
        }

        public void setTaskRecordId(String taskRecordId) {
            this.taskRecordId = taskRecordId;
        }

        public String getRecheckUserPhone() {
            return recheckUserPhone;
        }

        public void setRecheckUserPhone(String recheckUserPhone) {
            this.recheckUserPhone = recheckUserPhone;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getRectificationDes() {
            return rectificationDes;
        }

        public void setRectificationDes(String rectificationDes) {
            this.rectificationDes = rectificationDes;
        }

        public String getQuestionDes() {
            return questionDes;
        }

        public void setQuestionDes(String questionDes) {
            this.questionDes = questionDes;
        }

        public String getQualityItemId() {
            return qualityItemId;
        }

        public void setQualityItemId(String qualityItemId) {
            this.qualityItemId = qualityItemId;
        }

        public String getQualityItemName() {
            return qualityItemName;
        }

        public void setQualityItemName(String qualityItemName) {
            this.qualityItemName = qualityItemName;
        }

        public String getReportUserOpenId() {
            return reportUserOpenId;
        }

        public void setReportUserOpenId(String reportUserOpenId) {
            this.reportUserOpenId = reportUserOpenId;
        }

        public String getReportUserName() {
            return reportUserName;
        }

        public void setReportUserName(String reportUserName) {
            this.reportUserName = reportUserName;
        }

        public long getReportTime() {
            return reportTime;
        }

        public void setReportTime(long reportTime) {
            this.reportTime = reportTime;
        }

        public String getTenantId() {
            return tenantId;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public String getSourceId() {
            return sourceId;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }

        public String getSourceType() {
            return sourceType;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }

        public long getRectificationTime() {
            return rectificationTime;
        }

        public void setRectificationTime(long rectificationTime) {
            this.rectificationTime = rectificationTime;
        }

        public String getRectificationType() {
            return rectificationType;
        }

        public void setRectificationType(String rectificationType) {
            this.rectificationType = rectificationType;
        }

        public String getRecordNo() {
            return recordNo;
        }

        public void setRecordNo(String recordNo) {
            this.recordNo = recordNo;
        }

        public String getQualityStatus() {
            return qualityStatus;
        }

        public void setQualityStatus(String qualityStatus) {
            this.qualityStatus = qualityStatus;
        }

        public String getQualityType() {
            return qualityType;
        }

        public void setQualityType(String qualityType) {
            this.qualityType = qualityType;
        }

        /**
         * Reads 0 when no recheck time was set, which matches the default of every other long time
         * in this class.
         */
        public long getRecheckTime() {
            return recheckTime;
        }

        public void setRecheckTime(long recheckTime) {
            this.recheckTime = recheckTime;
        }

        public String getAreaLocation() {
            return areaLocation;
        }

        public void setAreaLocation(String areaLocation) {
            this.areaLocation = areaLocation;
        }

        public String getQuestionIdsDes() {
            return questionIdsDes;
        }

        public void setQuestionIdsDes(String questionIdsDes) {
            this.questionIdsDes = questionIdsDes;
        }

        public String getRecheckUserOpenId() {
            return recheckUserOpenId;
        }

        public void setRecheckUserOpenId(String recheckUserOpenId) {
            this.recheckUserOpenId = recheckUserOpenId;
        }

        public String getNextRectificationId() {
            return nextRectificationId;
        }

        public void setNextRectificationId(String nextRectificationId) {
            this.nextRectificationId = nextRectificationId;
        }

        public String getRecheckUserName() {
            return recheckUserName;
        }

        public void setRecheckUserName(String recheckUserName) {
            this.recheckUserName = recheckUserName;
        }

        /**
         * Returns null when no nested recheck object was set, so chained calls such as
         * getRecheckRecordItemResponse().getStatus() need a null check first.
         */
        public RecheckRecordItemResponseBean getRecheckRecordItemResponse() {
            return recheckRecordItemResponse;
        }

        public void setRecheckRecordItemResponse(RecheckRecordItemResponseBean recheckRecordItemResponse) {
            this.recheckRecordItemResponse = recheckRecordItemResponse;
        }

        /**
         * Returns the stored list itself, or null if never set; changes made through it alter this
         * object's state.
         */
        public List<String> getQuestionImages() {
            return questionImages;
        }

        public void setQuestionImages(List<String> questionImages) {
            this.questionImages = questionImages;
        }

        public List<String> getRectificationImages() {
            return rectificationImages;
        }

        /**
         * Stores the given reference without copying, so a caller that later clears its own list
         * also empties this object's list.
         */
        public void setRectificationImages(List<String> rectificationImages) {
            this.rectificationImages = rectificationImages;
        }

        /**
         * Static nested class inside DataBean, serving as the type of
         * DataBean.recheckRecordItemResponse. Its fields overlap DataBean's but add recheckDes,
         * rectificationId, createdTime, updatedTime and recheckImages. It has no phone fields, no
         * sourceType, rectificationType or nextRectificationId, and no start, end, report,
         * rectification or recheck times. Copying between the two types must therefore skip or
         * fill those fields by hand.
         */
        public static class RecheckRecordItemResponseBean {

            public String status;
            public String qualityItemName;
            public String recheckDes;
            public String questionIdsDes;
            public String recheckUserName;
            public String recordNo;
            public String taskRecordId;
            public String tenantId;
            public String recheckUserOpenId;
            public String qualityStatus;
            public String qualityType;
            public String checkTargetName;
            /**
             * Again a primitive int defaulting to 0, matching DataBean.areaId but not the String
             * areaId of the list row type.
             */
            public int areaId;
            public String checkTargetType;
            public String checkTargetId;
            public String areaName;
            /**
             * Stored text only; no code here checks it against DataBean.id or any other record.
             */
            public String rectificationId;
            /**
             * createdTime and updatedTime are longs that default to 0. Nothing here orders them or
             * requires updatedTime to be at or after createdTime.
             */
            public long createdTime;
            public String id;
            public String questionDes;
            public String rectificationUserName;
            public long updatedTime;
            public String sourceId;
            public String areaLocation;
            public String qualityItemId;
            public String reportUserOpenId;
            public String rectificationUserOpenId;
            public String rectificationDes;
            public String reportUserName;
            /**
             * recheckImages is typed List<String>, while the two image lists below use a wildcard.
             * Through a List<?> reference elements read as Object and only null can be added, so
             * callers needing strings must cast each element.
             */
            public List<String> recheckImages;
            public List<?> rectificationImages;
            public List<?> questionImages;
            public String position;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getQualityItemName() {
                return qualityItemName;
            }

            public void setQualityItemName(String qualityItemName) {
                this.qualityItemName = qualityItemName;
            }

            public String getRecheckDes() {
                return recheckDes;
            }

            public void setRecheckDes(String recheckDes) {
                this.recheckDes = recheckDes;
            }

            public String getQuestionIdsDes() {
                return questionIdsDes;
            }

            public void setQuestionIdsDes(String questionIdsDes) {
                this.questionIdsDes = questionIdsDes;
            }

            public String getRecheckUserName() {
                return recheckUserName;
            }

            public void setRecheckUserName(String recheckUserName) {
                this.recheckUserName = recheckUserName;
            }

            public String getRecordNo() {
                return recordNo;
            }

            public void setRecordNo(String recordNo) {
                this.recordNo = recordNo;
            }

            public String getTaskRecordId() {
                return taskRecordId;
            }

            public void setTaskRecordId(String taskRecordId) {
                this.taskRecordId = taskRecordId;
            }

            public String getTenantId() {
                return tenantId;
            }

            public void setTenantId(String tenantId) {
                this.tenantId = tenantId;
            }

            public String getRecheckUserOpenId() {
                return recheckUserOpenId;
            }

            public void setRecheckUserOpenId(String recheckUserOpenId) {
                this.recheckUserOpenId = recheckUserOpenId;
            }

            public String getQualityStatus() {
                return qualityStatus;
            }

            public void setQualityStatus(String qualityStatus) {
                this.qualityStatus = qualityStatus;
            }

            public String getQualityType() {
                return qualityType;
            }

            public void setQualityType(String qualityType) {
                this.qualityType = qualityType;
            }

            public String getCheckTargetName() {
                return checkTargetName;
            }

            public void setCheckTargetName(String checkTargetName) {
                this.checkTargetName = checkTargetName;
            }

            public int getAreaId() {
                return areaId;
            }

            public void setAreaId(int areaId) {
                this.areaId = areaId;
            }

            public String getCheckTargetType() {
                return checkTargetType;
            }

            public void setCheckTargetType(String checkTargetType) {
                this.checkTargetType = checkTargetType;
            }

            public String getCheckTargetId() {
                return checkTargetId;
            }

            public void setCheckTargetId(String checkTargetId) {
                this.checkTargetId = checkTargetId;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public String getRectificationId() {
                return rectificationId;
            }

            public void setRectificationId(String rectificationId) {
                this.rectificationId = rectificationId;
            }

            /**
             * Returns the raw long; a value of 0 may mean the time was never set.
             */
            public long getCreatedTime() {
                return createdTime;
            }

            public void setCreatedTime(long createdTime) {
                this.createdTime = createdTime;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getQuestionDes() {
                return questionDes;
            }

            public void setQuestionDes(String questionDes) {
                this.questionDes = questionDes;
            }

            public String getRectificationUserName() {
                return rectificationUserName;
            }

            public void setRectificationUserName(String rectificationUserName) {
                this.rectificationUserName = rectificationUserName;
            }

            public long getUpdatedTime() {
                return updatedTime;
            }

            public void setUpdatedTime(long updatedTime) {
                this.updatedTime = updatedTime;
            }

            public String getSourceId() {
                return sourceId;
            }

            public void setSourceId(String sourceId) {
                this.sourceId = sourceId;
            }

            public String getAreaLocation() {
                return areaLocation;
            }

            public void setAreaLocation(String areaLocation) {
                this.areaLocation = areaLocation;
            }

            public String getQualityItemId() {
                return qualityItemId;
            }

            public void setQualityItemId(String qualityItemId) {
                this.qualityItemId = qualityItemId;
            }

            public String getReportUserOpenId() {
                return reportUserOpenId;
            }

            public void setReportUserOpenId(String reportUserOpenId) {
                this.reportUserOpenId = reportUserOpenId;
            }

            public String getRectificationUserOpenId() {
                return rectificationUserOpenId;
            }

            public void setRectificationUserOpenId(String rectificationUserOpenId) {
                this.rectificationUserOpenId = rectificationUserOpenId;
            }

            public String getRectificationDes() {
                return rectificationDes;
            }

            public void setRectificationDes(String rectificationDes) {
                this.rectificationDes = rectificationDes;
            }

            public String getReportUserName() {
                return reportUserName;
            }

            public void setReportUserName(String reportUserName) {
                this.reportUserName = reportUserName;
            }

            /**
             * Returns the stored list itself, or null if never set, so edits through it change
             * this object's state.
             */
            public List<String> getRecheckImages() {
                return recheckImages;
            }

            public void setRecheckImages(List<String> recheckImages) {
                this.recheckImages = recheckImages;
            }

            public List<?> getRectificationImages() {
                return rectificationImages;
            }

            public void setRectificationImages(List<?> rectificationImages) {
                this.rectificationImages = rectificationImages;
            }

            public List<?> getQuestionImages() {
                return questionImages;
            }

            /**
             * Accepts a list of any element type, so unlike DataBean.questionImages nothing here
             * ensures the elements are strings.
             */
            public void setQuestionImages(List<?> questionImages) {
                this.questionImages = questionImages;
            }

            /**
             * Plain text returned as stored. It is independent of DataBean.position, and changing
             * one never changes the other.
             */
            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }
        }
    }
}
