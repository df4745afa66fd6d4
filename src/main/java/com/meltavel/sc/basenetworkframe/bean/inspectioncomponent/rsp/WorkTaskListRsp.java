/*
 * Holds one page of work task summaries: a list of ListDataBean rows plus totalCount and md5,
 * added to whatever BaseCommonBean declares. Each row puts task fields (content, type,
 * taskStartTime, taskEndTime) and item fields (workContent, startTime, endTime, completion data)
 * side by side in one flat object. Values move in and out only through plain accessors or direct
 * field access, with no computation or checks.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class WorkTaskListRsp extends BaseCommonBean {

    /**
     * Kept apart from listData, and setting one never updates the other, so a bean can hold 10
     * rows with totalCount 57; listData.size() cannot stand in for it.
     */
    public int totalCount;
    /**
     * Opaque string; nothing here derives it from listData or checks it against listData.
     */
    public String md5;
    /**
     * Stored by reference and null until set, so test for null before iterating.
     */
    public List<ListDataBean> listData;

    public List<ListDataBean> getListData() {
        return listData;
    }

    public String getMd5() {
        return md5;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setListData(List<ListDataBean> listData) {
        this.listData = listData;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Row type; id and workTaskId are Strings here, unlike the int ids on
     * WorkTaskItemDetailRsp.DataBean, so lookups across the two need a conversion such as
     * Integer.parseInt("7").
     */
    public static class ListDataBean {

        public String category;
        public String companyId;
        public String companyName;
        public String companyType;
        public String completeAccountName;
        public String completeCompanyName;
        public long completeTime;
        /**
         * content and workContent are separate strings, and nothing copies one to the other.
         */
        public String content;
        public String createName;
        public long createTime;
        public String enableStatus;
        /**
         * Item times (startTime, endTime) and task times (taskStartTime, taskEndTime) are all long
         * and read as 0 when unset, so a row can carry one pair without the other.
         */
        public long endTime;
        public String id;
        public String isMine;
        public String showName;
        public long startTime;
        public String status;
        public long taskEndTime;
        public long taskStartTime;
        public String type;
        public long updateTime;
        public String workContent;
        public String workTaskId;
        /**
         * Defaults to false and is set only through setShowRight or direct writes; its getter is
         * named isShowRight, following the boolean getter form, not getShowRight.
         */
        public boolean showRight;

        public boolean isShowRight() {
            return showRight;
        }

        public void setShowRight(boolean showRight) {
            this.showRight = showRight;
        }

        public String getCategory() {
            return category;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCompanyType() {
            return companyType;
        }

        public String getCompleteAccountName() {
            return completeAccountName;
        }

        public String getCompleteCompanyName() {
            return completeCompanyName;
        }

        public long getCompleteTime() {
            return completeTime;
        }

        public String getContent() {
            return content;
        }

        public String getCreateName() {
            return createName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getEnableStatus() {
            return enableStatus;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getId() {
            return id;
        }

        public String getIsMine() {
            return isMine;
        }

        public String getShowName() {
            return showName;
        }

        public long getStartTime() {
            return startTime;
        }

        public String getStatus() {
            return status;
        }

        public long getTaskEndTime() {
            return taskEndTime;
        }

        public long getTaskStartTime() {
            return taskStartTime;
        }

        public String getType() {
            return type;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public String getWorkContent() {
            return workContent;
        }

        public String getWorkTaskId() {
            return workTaskId;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setCompanyType(String companyType) {
            this.companyType = companyType;
        }

        public void setCompleteAccountName(String completeAccountName) {
            this.completeAccountName = completeAccountName;
        }

        public void setCompleteCompanyName(String completeCompanyName) {
            this.completeCompanyName = completeCompanyName;
        }

        public void setCompleteTime(long completeTime) {
            this.completeTime = completeTime;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateName(String createName) {
            this.createName = createName;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setEnableStatus(String enableStatus) {
            this.enableStatus = enableStatus;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsMine(String isMine) {
            this.isMine = isMine;
        }

        public void setShowName(String showName) {
            this.showName = showName;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTaskEndTime(long taskEndTime) {
            this.taskEndTime = taskEndTime;
        }

        public void setTaskStartTime(long taskStartTime) {
            this.taskStartTime = taskStartTime;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setWorkContent(String workContent) {
            this.workContent = workContent;
        }

        public void setWorkTaskId(String workTaskId) {
            this.workTaskId = workTaskId;
        }
    }
}
