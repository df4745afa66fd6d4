/*
 * Holds the response for a single work task's detail as plain public fields. Each field has a
 * getter and setter that read or write the same field, so code may use either form. The outer
 * class wraps one DataBean in data, and DataBean carries the task's own fields, a list of
 * WorkTaskFileListBean entries and one WorkTaskItemBean. No method validates, copies or converts
 * anything: every setter stores its argument as given, and every getter returns the stored value
 * or reference. Unset object fields stay null, and unset long and int fields stay 0.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class WorkTaskMyCreateDetailRsp extends BaseCommonBean {


    /**
     * Null until set, so callers that reach into data.workTaskFileList or data.workTaskItem must
     * check data for null first.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Task detail payload. Identifiers differ in type: id, companyId and workTaskId are Strings
     * while createId is a long, so comparing them across fields needs a conversion.
     */
    public static class DataBean {
        public String category;
        public String companyId;
        public String companyName;
        public String companyType;
        public String content;
        public long createId;
        public String createName;
        /**
         * Held as a raw long with no unit conversion here. When not set it reads as 0 rather than
         * null, so a 0 cannot be told apart from a missing value.
         */
        public long createTime;
        public String enableStatus;
        public String id;
        public String showName;
        public String status;
        /**
         * taskEndTime and taskStartTime are independent longs that both default to 0, and nothing
         * here checks that the start comes before the end.
         */
        public long taskEndTime;
        public long taskStartTime;
        public String taskTarget;
        public String type;
        /**
         * WorkTaskItemBean also has a workContent field. The two are separate, and no code in this
         * class keeps them in step.
         */
        public String workContent;
        /**
         * May be null, empty or hold several entries. The list keeps the order it was filled in,
         * and the sort value on each entry is not applied here.
         */
        public List<WorkTaskFileListBean> workTaskFileList;
        public String workTaskId;
        public WorkTaskItemBean workTaskItem;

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

        public String getContent() {
            return content;
        }

        public long getCreateId() {
            return createId;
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

        public String getId() {
            return id;
        }

        public String getShowName() {
            return showName;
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

        public String getTaskTarget() {
            return taskTarget;
        }

        public String getType() {
            return type;
        }

        public String getWorkContent() {
            return workContent;
        }

        /**
         * Returns the stored list itself, so adding to or removing from the result changes this
         * bean's contents.
         */
        public List<WorkTaskFileListBean> getWorkTaskFileList() {
            return workTaskFileList;
        }

        public String getWorkTaskId() {
            return workTaskId;
        }

        public WorkTaskItemBean getWorkTaskItem() {
            return workTaskItem;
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

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateId(long createId) {
            this.createId = createId;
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

        public void setId(String id) {
            this.id = id;
        }

        public void setShowName(String showName) {
            this.showName = showName;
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

        public void setTaskTarget(String taskTarget) {
            this.taskTarget = taskTarget;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setWorkContent(String workContent) {
            this.workContent = workContent;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * through getWorkTaskFileList.
         */
        public void setWorkTaskFileList(List<WorkTaskFileListBean> workTaskFileList) {
            this.workTaskFileList = workTaskFileList;
        }

        public void setWorkTaskId(String workTaskId) {
            this.workTaskId = workTaskId;
        }

        public void setWorkTaskItem(WorkTaskItemBean workTaskItem) {
            this.workTaskItem = workTaskItem;
        }

        /**
         * One file entry attached to the task. Unlike DataBean, its id is an int, so a missing id
         * reads as 0.
         */
        public static class WorkTaskFileListBean {
            public String belong;
            public String fileName;
            public String fileTag;
            public String fileUrl;
            public int id;
            /**
             * An ordering key carried only as data. Sorting the file list by it is left to the
             * caller.
             */
            public int sort;
            /**
             * Held as a String, and no code here links an entry back to its parent DataBean's id
             * or workTaskId.
             */
            public String taskId;

            public String getBelong() {
                return belong;
            }

            public String getFileName() {
                return fileName;
            }

            public String getFileTag() {
                return fileTag;
            }

            public String getFileUrl() {
                return fileUrl;
            }

            public int getId() {
                return id;
            }

            public int getSort() {
                return sort;
            }

            public String getTaskId() {
                return taskId;
            }

            public void setBelong(String belong) {
                this.belong = belong;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public void setFileTag(String fileTag) {
                this.fileTag = fileTag;
            }

            public void setFileUrl(String fileUrl) {
                this.fileUrl = fileUrl;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public void setTaskId(String taskId) {
                this.taskId = taskId;
            }
        }

        /**
         * A single nested object rather than a list, holding the execution company fields and its
         * own workContent. If it is not set, DataBean.workTaskItem stays null.
         */
        public static class WorkTaskItemBean {
            public String distributionType;
            public String executeCompanyId;
            public String executeCompanyName;
            public String executeCompanyType;
            public String workContent;

            public String getDistributionType() {
                return distributionType;
            }

            public String getExecuteCompanyId() {
                return executeCompanyId;
            }

            public String getExecuteCompanyName() {
                return executeCompanyName;
            }

            public String getExecuteCompanyType() {
                return executeCompanyType;
            }

            public String getWorkContent() {
                return workContent;
            }

            public void setDistributionType(String distributionType) {
                this.distributionType = distributionType;
            }

            public void setExecuteCompanyId(String executeCompanyId) {
                this.executeCompanyId = executeCompanyId;
            }

            public void setExecuteCompanyName(String executeCompanyName) {
                this.executeCompanyName = executeCompanyName;
            }

            public void setExecuteCompanyType(String executeCompanyType) {
                this.executeCompanyType = executeCompanyType;
            }

            public void setWorkContent(String workContent) {
                this.workContent = workContent;
            }
        }
    }
}
