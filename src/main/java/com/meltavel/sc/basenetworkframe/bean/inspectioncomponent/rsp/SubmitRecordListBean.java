/*
 * Holds one page of submitted records as plain data. The outer object carries paging figures and a
 * list of ListDataBean items, and each item may hold one nested RecheckRecordItemResponseBean. No
 * method computes, converts or validates anything: each getter returns its field and each setter
 * overwrites it. Because the fields are also public, a direct field write and an accessor call act
 * on the same state. Lists and the nested object are stored and returned by reference, so a caller
 * that changes a returned list or nested object changes what this bean holds.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

/**
 * Until set, the int fields read 0 and the String and List fields read null. A page whose
 * totalCount was never filled therefore looks the same as a page that reported a count of 0.
 */
public class SubmitRecordListBean extends BaseCommonBean {
    /**
     * md5 is held exactly as set. Nothing in this class computes it from listData or checks it
     * against listData, so it keeps its value even after setListData replaces the items.
     */
    public String md5;
    /**
     * The four paging ints are independent and none is derived from another. A bean with
     * totalCount 45 and pageSize 20 reports whatever totalPage was set, not the 3 pages that
     * ceiling division would give.
     */
    public int pageIndex;
    public int pageSize;
    public String scope;
    public int totalCount;
    public int totalPage;
    /**
     * listData is null until set. The number of items actually present is listData.size(), which
     * nothing here ties to pageSize or totalCount, so the three can disagree.
     */
    public List<ListDataBean> listData;

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * changes this bean. Callers must handle null when no list was set.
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

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through getListData. Passing null leaves the page with no item list.
     */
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

    /**
     * Any int is accepted, including negatives or a count smaller than the current list size; no
     * range check runs.
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Writing totalPage leaves totalCount and pageSize untouched, so keeping the three consistent
     * is up to whoever sets them.
     */
    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * One record in the page. As a static nested class it can be created without a
     * SubmitRecordListBean instance, and it holds no reference back to the page that lists it.
     */
    public static class ListDataBean {
        /**
         * areaId is an int and reads 0 when unset, while the other identifiers on this item are
         * Strings that read null.
         */
        public int areaId;
        public String areaLocation;
        public String areaName;
        public String checkTargetId;
        public String checkTargetName;
        public String checkTargetType;
        /**
         * The five long times here (startTime, endTime, reportTime, rectificationTime,
         * recheckTime) read 0 when unset, so 0 cannot be told apart from a missing value. Nothing
         * orders them, so endTime may hold a smaller value than startTime.
         */
        public long endTime;
        public String id;
        public String nextRectificationId;
        public String position;
        public String qualityItemId;
        public String qualityItemName;
        public String qualityStatus;
        public String qualityType;
        public String questionDes;
        public String questionIdsDes;
        /**
         * Holds at most one nested recheck result for this record, or null when none was set. It
         * is a separate object, and its fields are not kept in step with this item's fields of the
         * same name.
         */
        public RecheckRecordItemResponseBean recheckRecordItemResponse;
        public long recheckTime;
        public String recheckUserName;
        /**
         * Each of the three roles on this item (report, rectification, recheck) has a name, an
         * open id and a phone field. The nested recheck response keeps the names and open ids but
         * has no phone fields.
         */
        public String recheckUserOpenId;
        public String recheckUserPhone;
        public String recordNo;
        public String rectificationDes;
        public long rectificationTime;
        public String rectificationType;
        public String rectificationUserName;
        public String rectificationUserOpenId;
        public String rectificationUserPhone;
        public long reportTime;
        public String reportUserName;
        public String reportUserOpenId;
        public String reportUserPhone;
        public String sourceId;
        public String sourceType;
        public long startTime;
        public String status;
        public String taskRecordId;
        public String tenantId;
        /**
         * Both image lists are typed List<?>, so their elements read only as Object and callers
         * must cast to the type they expect. Through this type, nothing but null can be added to
         * them.
         */
        public List<?> questionImages;
        public List<?> rectificationImages;

        public int getAreaId() {
            return areaId;
        }

        public String getAreaLocation() {
            return areaLocation;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getCheckTargetId() {
            return checkTargetId;
        }

        public String getCheckTargetName() {
            return checkTargetName;
        }

        public String getCheckTargetType() {
            return checkTargetType;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getId() {
            return id;
        }

        public String getNextRectificationId() {
            return nextRectificationId;
        }

        public String getPosition() {
            return position;
        }

        public String getQualityItemId() {
            return qualityItemId;
        }

        public String getQualityItemName() {
            return qualityItemName;
        }

        public String getQualityStatus() {
            return qualityStatus;
        }

        public String getQualityType() {
            return qualityType;
        }

        public String getQuestionDes() {
            return questionDes;
        }

        public String getQuestionIdsDes() {
            return questionIdsDes;
        }

        /**
         * Returns the nested object by reference, so setting fields on the result changes what
         * this item holds.
         */
        public RecheckRecordItemResponseBean getRecheckRecordItemResponse() {
            return recheckRecordItemResponse;
        }

        public long getRecheckTime() {
            return recheckTime;
        }

        public String getRecheckUserName() {
            return recheckUserName;
        }

        public String getRecheckUserOpenId() {
            return recheckUserOpenId;
        }

        public String getRecheckUserPhone() {
            return recheckUserPhone;
        }

        public String getRecordNo() {
            return recordNo;
        }

        public String getRectificationDes() {
            return rectificationDes;
        }

        public long getRectificationTime() {
            return rectificationTime;
        }

        public String getRectificationType() {
            return rectificationType;
        }

        public String getRectificationUserName() {
            return rectificationUserName;
        }

        public String getRectificationUserOpenId() {
            return rectificationUserOpenId;
        }

        public String getRectificationUserPhone() {
            return rectificationUserPhone;
        }

        public long getReportTime() {
            return reportTime;
        }

        public String getReportUserName() {
            return reportUserName;
        }

        public String getReportUserOpenId() {
            return reportUserOpenId;
        }

        public String getReportUserPhone() {
            return reportUserPhone;
        }

        public String getSourceId() {
            return sourceId;
        }

        public String getSourceType() {
            return sourceType;
        }

        public long getStartTime() {
            return startTime;
        }

        public String getStatus() {
            return status;
        }

        public String getTaskRecordId() {
            return taskRecordId;
        }

        public String getTenantId() {
            return tenantId;
        }

        /**
         * Returns the stored list, not a copy, and may return null.
         */
        public List<?> getQuestionImages() {
            return questionImages;
        }

        public List<?> getRectificationImages() {
            return rectificationImages;
        }

        public void setAreaId(int areaId) {
            this.areaId = areaId;
        }

        public void setAreaLocation(String areaLocation) {
            this.areaLocation = areaLocation;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setCheckTargetId(String checkTargetId) {
            this.checkTargetId = checkTargetId;
        }

        public void setCheckTargetName(String checkTargetName) {
            this.checkTargetName = checkTargetName;
        }

        public void setCheckTargetType(String checkTargetType) {
            this.checkTargetType = checkTargetType;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNextRectificationId(String nextRectificationId) {
            this.nextRectificationId = nextRectificationId;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setQualityItemId(String qualityItemId) {
            this.qualityItemId = qualityItemId;
        }

        public void setQualityItemName(String qualityItemName) {
            this.qualityItemName = qualityItemName;
        }

        public void setQualityStatus(String qualityStatus) {
            this.qualityStatus = qualityStatus;
        }

        public void setQualityType(String qualityType) {
            this.qualityType = qualityType;
        }

        public void setQuestionDes(String questionDes) {
            this.questionDes = questionDes;
        }

        public void setQuestionIdsDes(String questionIdsDes) {
            this.questionIdsDes = questionIdsDes;
        }

        /**
         * Replaces the nested object wholesale, and passing null removes it. If the same instance
         * is set on two items, a change made through one item shows through both.
         */
        public void setRecheckRecordItemResponse(RecheckRecordItemResponseBean recheckRecordItemResponse) {
            this.recheckRecordItemResponse = recheckRecordItemResponse;
        }

        /**
         * Writes only recheckTime. It does not touch recheckRecordItemResponse, whose own
         * createdTime and updatedTime stay as they were.
         */
        public void setRecheckTime(long recheckTime) {
            this.recheckTime = recheckTime;
        }

        public void setRecheckUserName(String recheckUserName) {
            this.recheckUserName = recheckUserName;
        }

        public void setRecheckUserOpenId(String recheckUserOpenId) {
            this.recheckUserOpenId = recheckUserOpenId;
        }

        public void setRecheckUserPhone(String recheckUserPhone) {
            this.recheckUserPhone = recheckUserPhone;
        }

        public void setRecordNo(String recordNo) {
            this.recordNo = recordNo;
        }

        public void setRectificationDes(String rectificationDes) {
            this.rectificationDes = rectificationDes;
        }

        public void setRectificationTime(long rectificationTime) {
            this.rectificationTime = rectificationTime;
        }

        public void setRectificationType(String rectificationType) {
            this.rectificationType = rectificationType;
        }

        public void setRectificationUserName(String rectificationUserName) {
            this.rectificationUserName = rectificationUserName;
        }

        public void setRectificationUserOpenId(String rectificationUserOpenId) {
            this.rectificationUserOpenId = rectificationUserOpenId;
        }

        public void setRectificationUserPhone(String rectificationUserPhone) {
            this.rectificationUserPhone = rectificationUserPhone;
        }

        public void setReportTime(long reportTime) {
            this.reportTime = reportTime;
        }

        public void setReportUserName(String reportUserName) {
            this.reportUserName = reportUserName;
        }

        public void setReportUserOpenId(String reportUserOpenId) {
            this.reportUserOpenId = reportUserOpenId;
        }

        public void setReportUserPhone(String reportUserPhone) {
            this.reportUserPhone = reportUserPhone;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }

        /**
         * Stores any long, including 0 or a negative value, with no comparison against endTime.
         */
        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        /**
         * status and qualityStatus are separate fields. Setting one leaves the other unchanged,
         * and neither value is checked against a fixed set.
         */
        public void setStatus(String status) {
            this.status = status;
        }

        public void setTaskRecordId(String taskRecordId) {
            this.taskRecordId = taskRecordId;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        /**
         * Because the parameter is List<?>, a list of any element type is accepted and its
         * reference is stored as is.
         */
        public void setQuestionImages(List<?> questionImages) {
            this.questionImages = questionImages;
        }

        public void setRectificationImages(List<?> rectificationImages) {
            this.rectificationImages = rectificationImages;
        }

        /**
         * Repeats many of the item's fields and adds createdTime, updatedTime, recheckDes,
         * rectificationId and recheckImages. It has no startTime, endTime, reportTime,
         * rectificationTime, recheckTime, nextRectificationId, rectificationType, sourceType or
         * phone fields, so code that reads those must use the outer item.
         */
        public static class RecheckRecordItemResponseBean {
            public int areaId;
            public String areaLocation;
            public String areaName;
            public String checkTargetId;
            public String checkTargetName;
            public String checkTargetType;
            /**
             * createdTime and updatedTime are longs that read 0 when unset. No order between them
             * is enforced.
             */
            public long createdTime;
            public String id;
            public String position;
            public String qualityItemId;
            public String qualityItemName;
            public String qualityStatus;
            public String qualityType;
            public String questionDes;
            public String questionIdsDes;
            public String recheckDes;
            public String recheckUserName;
            public String recheckUserOpenId;
            public String recordNo;
            public String rectificationDes;
            /**
             * rectificationId is its own String. No code here links it to the outer item's id or
             * nextRectificationId.
             */
            public String rectificationId;
            public String rectificationUserName;
            public String rectificationUserOpenId;
            public String reportUserName;
            public String reportUserOpenId;
            public String sourceId;
            public String status;
            public String taskRecordId;
            public String tenantId;
            public long updatedTime;
            public List<?> questionImages;
            /**
             * Only this nested type has recheckImages. Like the other image lists, it is List<?>
             * and null until set.
             */
            public List<?> recheckImages;
            public List<?> rectificationImages;

            public int getAreaId() {
                return areaId;
            }

            public String getAreaLocation() {
                return areaLocation;
            }

            public String getAreaName() {
                return areaName;
            }

            public String getCheckTargetId() {
                return checkTargetId;
            }

            public String getCheckTargetName() {
                return checkTargetName;
            }

            public String getCheckTargetType() {
                return checkTargetType;
            }

            public long getCreatedTime() {
                return createdTime;
            }

            public String getId() {
                return id;
            }

            public String getPosition() {
                return position;
            }

            public String getQualityItemId() {
                return qualityItemId;
            }

            public String getQualityItemName() {
                return qualityItemName;
            }

            public String getQualityStatus() {
                return qualityStatus;
            }

            public String getQualityType() {
                return qualityType;
            }

            public String getQuestionDes() {
                return questionDes;
            }

            public String getQuestionIdsDes() {
                return questionIdsDes;
            }

            public String getRecheckDes() {
                return recheckDes;
            }

            public String getRecheckUserName() {
                return recheckUserName;
            }

            public String getRecheckUserOpenId() {
                return recheckUserOpenId;
            }

            public String getRecordNo() {
                return recordNo;
            }

            public String getRectificationDes() {
                return rectificationDes;
            }

            public String getRectificationId() {
                return rectificationId;
            }

            public String getRectificationUserName() {
                return rectificationUserName;
            }

            public String getRectificationUserOpenId() {
                return rectificationUserOpenId;
            }

            public String getReportUserName() {
                return reportUserName;
            }

            public String getReportUserOpenId() {
                return reportUserOpenId;
            }

            public String getSourceId() {
                return sourceId;
            }

            public String getStatus() {
                return status;
            }

            public String getTaskRecordId() {
                return taskRecordId;
            }

            public String getTenantId() {
                return tenantId;
            }

            public long getUpdatedTime() {
                return updatedTime;
            }

            public List<?> getQuestionImages() {
                return questionImages;
            }

            /**
             * Returns the stored list by reference, or null when none was set.
             */
            public List<?> getRecheckImages() {
                return recheckImages;
            }

            public List<?> getRectificationImages() {
                return rectificationImages;
            }

            public void setAreaId(int areaId) {
                this.areaId = areaId;
            }

            public void setAreaLocation(String areaLocation) {
                this.areaLocation = areaLocation;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public void setCheckTargetId(String checkTargetId) {
                this.checkTargetId = checkTargetId;
            }

            public void setCheckTargetName(String checkTargetName) {
                this.checkTargetName = checkTargetName;
            }

            public void setCheckTargetType(String checkTargetType) {
                this.checkTargetType = checkTargetType;
            }

            public void setCreatedTime(long createdTime) {
                this.createdTime = createdTime;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public void setQualityItemId(String qualityItemId) {
                this.qualityItemId = qualityItemId;
            }

            public void setQualityItemName(String qualityItemName) {
                this.qualityItemName = qualityItemName;
            }

            public void setQualityStatus(String qualityStatus) {
                this.qualityStatus = qualityStatus;
            }

            public void setQualityType(String qualityType) {
                this.qualityType = qualityType;
            }

            public void setQuestionDes(String questionDes) {
                this.questionDes = questionDes;
            }

            public void setQuestionIdsDes(String questionIdsDes) {
                this.questionIdsDes = questionIdsDes;
            }

            /**
             * Stores the text as given; null and empty values are accepted.
             */
            public void setRecheckDes(String recheckDes) {
                this.recheckDes = recheckDes;
            }

            public void setRecheckUserName(String recheckUserName) {
                this.recheckUserName = recheckUserName;
            }

            public void setRecheckUserOpenId(String recheckUserOpenId) {
                this.recheckUserOpenId = recheckUserOpenId;
            }

            public void setRecordNo(String recordNo) {
                this.recordNo = recordNo;
            }

            public void setRectificationDes(String rectificationDes) {
                this.rectificationDes = rectificationDes;
            }

            public void setRectificationId(String rectificationId) {
                this.rectificationId = rectificationId;
            }

            public void setRectificationUserName(String rectificationUserName) {
                this.rectificationUserName = rectificationUserName;
            }

            public void setRectificationUserOpenId(String rectificationUserOpenId) {
                this.rectificationUserOpenId = rectificationUserOpenId;
            }

            public void setReportUserName(String reportUserName) {
                this.reportUserName = reportUserName;
            }

            public void setReportUserOpenId(String reportUserOpenId) {
                this.reportUserOpenId = reportUserOpenId;
            }

            public void setSourceId(String sourceId) {
                this.sourceId = sourceId;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setTaskRecordId(String taskRecordId) {
                this.taskRecordId = taskRecordId;
            }

            public void setTenantId(String tenantId) {
                this.tenantId = tenantId;
            }

            /**
             * updatedTime is not compared with createdTime, so an updatedTime earlier than
             * createdTime is stored as given.
             */
            public void setUpdatedTime(long updatedTime) {
                this.updatedTime = updatedTime;
            }

            public void setQuestionImages(List<?> questionImages) {
                this.questionImages = questionImages;
            }

            /**
             * Stores the caller's reference, so later changes to the passed list show through
             * getRecheckImages.
             */
            public void setRecheckImages(List<?> recheckImages) {
                this.recheckImages = recheckImages;
            }

            /**
             * This list is independent of the outer item's rectificationImages unless the same
             * list instance was passed to both setters. In that case, a change through one shows
             * through the other.
             */
            public void setRectificationImages(List<?> rectificationImages) {
                this.rectificationImages = rectificationImages;
            }
        }
    }
}
