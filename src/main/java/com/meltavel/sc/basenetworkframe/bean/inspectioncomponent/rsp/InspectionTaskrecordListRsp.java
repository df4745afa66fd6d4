/*
 * Models a page of inspection records returned by the server: paging counters, an md5 string and a
 * scope string alongside a list of ListData rows. Each ListData row describes one task record: its
 * area, category, time stamps, frequency, ids, whether it has been received, rectification status,
 * and finished and total counts. The class only stores values. It neither fetches further pages
 * nor relates pageIndex, pageSize and totalCount to the length of listData, so callers do that
 * arithmetic themselves.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

/**
 * 巡检记录内部接口返回的数据实体
 */
public class InspectionTaskrecordListRsp extends BaseCommonBean {

    public String md5;
    /**
     * The paging counters all default to 0 until set, and this class does not fix whether
     * pageIndex counts from 0 or 1.
     */
    public int pageIndex;
    public int pageSize;
    /**
     * scope is a String here, unlike the numeric scope fields in the detail and rectification
     * replies.
     */
    public String scope;
    public int totalCount;
    /**
     * Null until assigned; getListData returns this same list, not a copy.
     */
    public List<ListData> listData;

    public List<ListData> getListData() {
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

    public void setListData(List<ListData> listData) {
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

    /**
     * One task record row. Every field is public, and the accessors simply read or overwrite it.
     */
    public static class ListData {

        public String areaId;
        public String areaName;
        public String category;
        /**
         * createTime, endTime, finishTime and startTime are longs that stay 0 until set, and no
         * ordering between them is checked.
         */
        public long createTime;
        public long endTime;
        public long finishTime;
        /**
         * finishTotal and taskTotal are independent ints; nothing here enforces finishTotal ≤
         * taskTotal or computes a completion ratio.
         */
        public int finishTotal;
        public String frequency;
        public String id;
        public String inspectorType;
        /**
         * Kept as a String, whereas InspectionTaskrecordDetailRsp.Data stores projectRecordId as
         * an int.
         */
        public String projectRecordId;
        /**
         * Defaults to false, so isReceive reports not received unless setReceive(true) or a parser
         * sets it.
         */
        public boolean receive;
        public String reformStatus;
        public long startTime;
        public String taskId;
        public String taskName;
        public int taskTotal;
        public String checkSituation;

        public String getCheckSituation() {
            return checkSituation;
        }

        public void setCheckSituation(String checkSituation) {
            this.checkSituation = checkSituation;
        }

        public String getAreaId() {
            return areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getCategory() {
            return category;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public long getFinishTime() {
            return finishTime;
        }

        public int getFinishTotal() {
            return finishTotal;
        }

        public String getFrequency() {
            return frequency;
        }

        public String getId() {
            return id;
        }

        public String getInspectorType() {
            return inspectorType;
        }

        public String getProjectRecordId() {
            return projectRecordId;
        }

        public String getReformStatus() {
            return reformStatus;
        }

        public long getStartTime() {
            return startTime;
        }

        public String getTaskId() {
            return taskId;
        }

        public String getTaskName() {
            return taskName;
        }

        public int getTaskTotal() {
            return taskTotal;
        }

        /**
         * The boolean getter uses the is-prefix, so bean-style tools see the property under the
         * name receive.
         */
        public boolean isReceive() {
            return receive;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setFinishTime(long finishTime) {
            this.finishTime = finishTime;
        }

        public void setFinishTotal(int finishTotal) {
            this.finishTotal = finishTotal;
        }

        public void setFrequency(String frequency) {
            this.frequency = frequency;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInspectorType(String inspectorType) {
            this.inspectorType = inspectorType;
        }

        public void setProjectRecordId(String projectRecordId) {
            this.projectRecordId = projectRecordId;
        }

        public void setReceive(boolean receive) {
            this.receive = receive;
        }

        public void setReformStatus(String reformStatus) {
            this.reformStatus = reformStatus;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public void setTaskTotal(int taskTotal) {
            this.taskTotal = taskTotal;
        }
    }

}
