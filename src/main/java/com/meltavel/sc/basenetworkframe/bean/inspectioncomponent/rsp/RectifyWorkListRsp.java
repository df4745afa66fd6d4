/*
 * Holds one page of list rows: text paging values, an md5 text value and a list of row objects.
 * Each row is a flat set of text values plus two image lists. The outer class extends
 * BaseCommonBean and adds only its own fields. Every field here is public and also has a
 * getter/setter pair that reads or writes it directly, with no checks, parsing or copying, so
 * field access and accessor calls always see the same state. Nothing is computed, no call order is
 * required, and any reference field left unset stays null.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class RectifyWorkListRsp extends BaseCommonBean {

    /**
     * Every paging value, including counts, page size and page index, is held as a String. Callers
     * must parse each one themselves and handle null or non-numeric text; for example, a pageSize
     * of "20" has to become the number 20 before any page arithmetic.
     */
    public String totalPage;
    public String totalCount;
    public String scope;
    /**
     * Stored as plain text only; this class never computes, checks or compares it.
     */
    public String md5;
    public String pageSize;
    public String pageIndex;
    /**
     * Null until set. setListData keeps the caller's list reference, and getListData hands back
     * that same list, so rows added or removed through either reference are shared with this
     * object.
     */
    public List<ListDataBean> listData;

    public String getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * Returns null when no list was set, so iterate only after a null check.
     */
    public List<ListDataBean> getListData() {
        return listData;
    }

    public void setListData(List<ListDataBean> listData) {
        this.listData = listData;
    }

    /**
     * Static nested class, so a row can be created without an outer instance, and unlike the outer
     * class it extends nothing. Every scalar in a row is a String, including IDs, areaId and the
     * two times. Whatever text was stored is returned unchanged, and no date or number format is
     * enforced.
     */
    public static class ListDataBean {

        public String areaId;
        public String areaName;
        public String position;
        public String questionDes;
        public String rectificationDes;
        public String checkTargetId;
        public String checkTargetName;
        public String checkTargetType;
        public String qualityItemId;
        public String qualityItemName;
        /**
         * The row's own identifier, kept as text. Nothing here checks that it is unique within
         * listData or that it is non-empty.
         */
        public String id;
        public String recheckUserOpenId;
        public String recheckUserName;
        public String recordNo;
        public String reportUserOpenId;
        public String reportUserName;
        public String sourceId;
        public String sourceType;
        public String startTime;
        /**
         * Free text. No set of allowed values is enforced, so comparisons elsewhere must match the
         * exact stored string, including case.
         */
        public String status;
        public String taskRecordId;
        public String tenantId;
        public String qualityStatus;
        public String qualityType;

        /**
         * Stored text only. Nothing in this class looks up another row by this value or links it
         * to any row's id.
         */
        public String nextRectificationId;
        public String questionIdsDes;
        public String rectificationType;
        public String rectificationUserName;
        public String rectificationUserOpenId;
        public String endTime;

        /**
         * Wildcard lists: the element type is not fixed, so elements read as Object and must be
         * cast by callers. Through a List<?> reference only null can be added.
         */
        public List<?> rectificationImages;
        public List<?> questionImages;

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getQuestionDes() {
            return questionDes;
        }

        public void setQuestionDes(String questionDes) {
            this.questionDes = questionDes;
        }

        public String getRectificationDes() {
            return rectificationDes;
        }

        public void setRectificationDes(String rectificationDes) {
            this.rectificationDes = rectificationDes;
        }

        public String getCheckTargetId() {
            return checkTargetId;
        }

        public void setCheckTargetId(String checkTargetId) {
            this.checkTargetId = checkTargetId;
        }

        public String getCheckTargetName() {
            return checkTargetName;
        }

        public void setCheckTargetName(String checkTargetName) {
            this.checkTargetName = checkTargetName;
        }

        public String getCheckTargetType() {
            return checkTargetType;
        }

        public void setCheckTargetType(String checkTargetType) {
            this.checkTargetType = checkTargetType;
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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRecheckUserOpenId() {
            return recheckUserOpenId;
        }

        public void setRecheckUserOpenId(String recheckUserOpenId) {
            this.recheckUserOpenId = recheckUserOpenId;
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

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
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

        public String getNextRectificationId() {
            return nextRectificationId;
        }

        public void setNextRectificationId(String nextRectificationId) {
            this.nextRectificationId = nextRectificationId;
        }

        public String getQuestionIdsDes() {
            return questionIdsDes;
        }

        public void setQuestionIdsDes(String questionIdsDes) {
            this.questionIdsDes = questionIdsDes;
        }

        public String getRectificationType() {
            return rectificationType;
        }

        public void setRectificationType(String rectificationType) {
            this.rectificationType = rectificationType;
        }

        public String getRectificationUserName() {
            return rectificationUserName;
        }

        public void setRectificationUserName(String rectificationUserName) {
            this.rectificationUserName = rectificationUserName;
        }

        public String getRectificationUserOpenId() {
            return rectificationUserOpenId;
        }

        public void setRectificationUserOpenId(String rectificationUserOpenId) {
            this.rectificationUserOpenId = rectificationUserOpenId;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        /**
         * Returns the stored list itself, or null if none was set. Changes made through it alter
         * this row's state.
         */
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
         * Accepts a list of any element type, so nothing here ensures the elements are image
         * paths, strings or anything else.
         */
        public void setQuestionImages(List<?> questionImages) {
            this.questionImages = questionImages;
        }
    }
}
