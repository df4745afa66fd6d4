/*
 * Holds the reply for one work task item as a tree of plain objects. The outer bean carries a data
 * node and an md5 string, added to whatever BaseCommonBean declares; the data node nests the
 * parent task, the distribution rows and two file lists. Nothing here computes anything: each
 * getter returns its field as stored and each setter overwrites it, so values go in through
 * setters or direct writes to the public fields and come out the same way. No call order is
 * required, and nothing ties the nested objects to each other, so their ids agree only if whoever
 * fills the tree makes them agree.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

/**
 * Fields are public as well as exposed by accessors, so code can skip the setters entirely;
 * because the setters hold no logic, both paths leave the same state.
 */
public class WorkTaskItemDetailRsp extends BaseCommonBean {

    /**
     * Null until set, so any caller reading getData().status or similar must check for null first.
     */
    public DataBean data;
    /**
     * Kept as an opaque string; nothing here computes it or compares it with the data node, so
     * replacing data leaves md5 unchanged.
     */
    public String md5;

    /**
     * Returns the stored node itself, not a copy, so changes made through the returned object
     * change this reply.
     */
    public DataBean getData() {
        return data;
    }

    public String getMd5() {
        return md5;
    }

    /**
     * Keeps the reference passed in, so a DataBean shared by two replies changes in both when
     * either one is edited.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * One task item's record; being static, it can be built without an outer reply and attached
     * later with setData.
     */
    public static class DataBean {

        public String category;
        public String completeAccountId;
        public String completeAccountName;
        public String completeAccountPhone;
        /**
         * completeCompanyId and executeCompanyId are Strings, but selectCompanyId and
         * selectCompanyParentId further down are int, so company ids in this record come in two
         * types and need conversion when compared.
         */
        public String completeCompanyId;
        public String completeCompanyName;
        public String completeResult;
        /**
         * Time fields here are long and read as 0 when never set, so 0 cannot be told apart from a
         * missing time; completeTime, createTime, endTime, startTime and updateTime all follow
         * this rule.
         */
        public long completeTime;
        /**
         * createId and updateId are int while completeAccountId is a String, so moving an id
         * between them needs a conversion, e.g. Integer.parseInt("42") gives 42.
         */
        public int createId;
        public String createName;
        public long createTime;
        public String distributionType;
        public String enableStatus;
        public long endTime;
        public String executeCompanyId;
        public String executeCompanyName;
        public String executeCompanyType;
        /**
         * The item's own id; it is kept apart from workTaskId and from workTask.id, and nothing
         * here checks that they fit together.
         */
        public int id;
        /**
         * Stored as text rather than boolean, so any test on it compares strings; an unset value
         * is null, not false.
         */
        public String isMine;
        public String phone;
        /**
         * selectAreaId, selectCompanyId and selectCompanyParentId read as 0 when unset, which is
         * the same value an explicit zero gives.
         */
        public int selectAreaId;
        public int selectCompanyId;
        public int selectCompanyParentId;
        public long startTime;
        public String status;
        public String tenantId;
        public int updateId;
        public long updateTime;
        /**
         * Independent of workTask.content; setting one never changes the other.
         */
        public String workContent;
        /**
         * Nested copy of the parent task; it can be null even when workTaskId is non-zero, because
         * the two are assigned separately.
         */
        public WorkTaskBean workTask;
        /**
         * Lists are stored by reference: the setter keeps the caller's list, and the getter
         * returns that same list, so adding to the returned list changes the bean. Unset lists are
         * null rather than empty, so check for null before iterating.
         */
        public List<WorkTaskDistributionsBean> workTaskDistributions;
        public List<WorkTaskFileListBean> workTaskFileList;
        /**
         * Same element type as workTaskFileList but a separate list; an entry added to one never
         * appears in the other.
         */
        public List<WorkTaskFileListBean> workTaskFileListSon;
        /**
         * Held as int here, while WorkTaskListRsp.ListDataBean keeps workTaskId as a String, so
         * matching a list row to this detail needs a conversion such as String.valueOf(7) giving
         * "7".
         */
        public int workTaskId;

        public String getCategory() {
            return category;
        }

        public String getCompleteAccountId() {
            return completeAccountId;
        }

        public String getCompleteAccountName() {
            return completeAccountName;
        }

        public String getCompleteAccountPhone() {
            return completeAccountPhone;
        }

        public String getCompleteCompanyId() {
            return completeCompanyId;
        }

        public String getCompleteCompanyName() {
            return completeCompanyName;
        }

        public String getCompleteResult() {
            return completeResult;
        }

        public long getCompleteTime() {
            return completeTime;
        }

        public int getCreateId() {
            return createId;
        }

        public String getCreateName() {
            return createName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getDistributionType() {
            return distributionType;
        }

        public String getEnableStatus() {
            return enableStatus;
        }

        public long getEndTime() {
            return endTime;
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

        public int getId() {
            return id;
        }

        public String getIsMine() {
            return isMine;
        }

        public String getPhone() {
            return phone;
        }

        public int getSelectAreaId() {
            return selectAreaId;
        }

        public int getSelectCompanyId() {
            return selectCompanyId;
        }

        public int getSelectCompanyParentId() {
            return selectCompanyParentId;
        }

        public long getStartTime() {
            return startTime;
        }

        public String getStatus() {
            return status;
        }

        public String getTenantId() {
            return tenantId;
        }

        public int getUpdateId() {
            return updateId;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public String getWorkContent() {
            return workContent;
        }

        /**
         * Returns the nested task as stored, so edits through the returned object show up in this
         * bean.
         */
        public WorkTaskBean getWorkTask() {
            return workTask;
        }

        public List<WorkTaskDistributionsBean> getWorkTaskDistributions() {
            return workTaskDistributions;
        }

        public List<WorkTaskFileListBean> getWorkTaskFileList() {
            return workTaskFileList;
        }

        public List<WorkTaskFileListBean> getWorkTaskFileListSon() {
            return workTaskFileListSon;
        }

        public int getWorkTaskId() {
            return workTaskId;
        }

        /**
         * Setters do no trimming, validation or null checks; each one replaces its field with
         * exactly the argument, so the last call wins, e.g. setStatus("a") then setStatus("b")
         * leaves "b".
         */
        public void setCategory(String category) {
            this.category = category;
        }

        public void setCompleteAccountId(String completeAccountId) {
            this.completeAccountId = completeAccountId;
        }

        public void setCompleteAccountName(String completeAccountName) {
            this.completeAccountName = completeAccountName;
        }

        public void setCompleteAccountPhone(String completeAccountPhone) {
            this.completeAccountPhone = completeAccountPhone;
        }

        public void setCompleteCompanyId(String completeCompanyId) {
            this.completeCompanyId = completeCompanyId;
        }

        public void setCompleteCompanyName(String completeCompanyName) {
            this.completeCompanyName = completeCompanyName;
        }

        public void setCompleteResult(String completeResult) {
            this.completeResult = completeResult;
        }

        public void setCompleteTime(long completeTime) {
            this.completeTime = completeTime;
        }

        public void setCreateId(int createId) {
            this.createId = createId;
        }

        public void setCreateName(String createName) {
            this.createName = createName;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDistributionType(String distributionType) {
            this.distributionType = distributionType;
        }

        public void setEnableStatus(String enableStatus) {
            this.enableStatus = enableStatus;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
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

        public void setId(int id) {
            this.id = id;
        }

        public void setIsMine(String isMine) {
            this.isMine = isMine;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setSelectAreaId(int selectAreaId) {
            this.selectAreaId = selectAreaId;
        }

        public void setSelectCompanyId(int selectCompanyId) {
            this.selectCompanyId = selectCompanyId;
        }

        public void setSelectCompanyParentId(int selectCompanyParentId) {
            this.selectCompanyParentId = selectCompanyParentId;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public void setUpdateId(int updateId) {
            this.updateId = updateId;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setWorkContent(String workContent) {
            this.workContent = workContent;
        }

        /**
         * Replaces the nested task reference; passing null clears it, and later getWorkTask calls
         * then return null.
         */
        public void setWorkTask(WorkTaskBean workTask) {
            this.workTask = workTask;
        }

        /**
         * No copy and no null check is made, so passing null leaves the field null and later
         * readers of getWorkTaskDistributions must handle that.
         */
        public void setWorkTaskDistributions(List<WorkTaskDistributionsBean> workTaskDistributions) {
            this.workTaskDistributions = workTaskDistributions;
        }

        public void setWorkTaskFileList(List<WorkTaskFileListBean> workTaskFileList) {
            this.workTaskFileList = workTaskFileList;
        }

        /**
         * The list passed in becomes this bean's list of child files, with the same by-reference
         * rule as the other list setters.
         */
        public void setWorkTaskFileListSon(List<WorkTaskFileListBean> workTaskFileListSon) {
            this.workTaskFileListSon = workTaskFileListSon;
        }

        public void setWorkTaskId(int workTaskId) {
            this.workTaskId = workTaskId;
        }

        /**
         * Task-level record nested under an item; its category, status, tenantId and time fields
         * overlap DataBean's by name but hold separate values, so updating one never updates the
         * other.
         */
        public static class WorkTaskBean {

            public String category;
            public String companyId;
            public String companyName;
            public String companyType;
            public String content;
            public int createId;
            public String createName;
            public long createTime;
            public String enableStatus;
            /**
             * The task's id, separate from DataBean.id and DataBean.workTaskId; no code here
             * compares them.
             */
            public int id;
            public int selectAreaId;
            public int selectCompanyId;
            public int selectCompanyParentId;
            public String status;
            /**
             * Named taskStartTime and taskEndTime here but startTime and endTime on DataBean, so
             * code copying between the two must map the names by hand; both read as 0 when unset.
             */
            public long taskEndTime;
            public long taskStartTime;
            public String taskTarget;
            public String tenantId;
            /**
             * Free text like status and category; no set of allowed values is enforced, so any
             * string, null included, is stored.
             */
            public String type;
            public int updateId;
            public long updateTime;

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

            public int getCreateId() {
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

            public int getId() {
                return id;
            }

            public int getSelectAreaId() {
                return selectAreaId;
            }

            public int getSelectCompanyId() {
                return selectCompanyId;
            }

            public int getSelectCompanyParentId() {
                return selectCompanyParentId;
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

            public String getTenantId() {
                return tenantId;
            }

            public String getType() {
                return type;
            }

            public int getUpdateId() {
                return updateId;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            /**
             * As in DataBean, these setters overwrite without checks and keep object arguments by
             * reference.
             */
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

            public void setCreateId(int createId) {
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

            public void setId(int id) {
                this.id = id;
            }

            public void setSelectAreaId(int selectAreaId) {
                this.selectAreaId = selectAreaId;
            }

            public void setSelectCompanyId(int selectCompanyId) {
                this.selectCompanyId = selectCompanyId;
            }

            public void setSelectCompanyParentId(int selectCompanyParentId) {
                this.selectCompanyParentId = selectCompanyParentId;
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

            public void setTenantId(String tenantId) {
                this.tenantId = tenantId;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUpdateId(int updateId) {
                this.updateId = updateId;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }
        }

        /**
         * One row per entry in DataBean.workTaskDistributions, carrying account, company,
         * department and post details plus a taskItemId.
         */
        public static class WorkTaskDistributionsBean {

            /**
             * accountId, departmentId and postId are int, but companyId is a String, so company
             * ids are compared with equals while the others use ==.
             */
            public int accountId;
            public String accountName;
            public String companyId;
            public String companyName;
            public String companyType;
            public int createId;
            public long createTime;
            public int departmentId;
            public String departmentName;
            public int id;
            public int postId;
            public String postName;
            public int selectAreaId;
            public int selectCompanyId;
            public int selectCompanyParentId;
            /**
             * Stored as given; nothing derives it from accountName, departmentName or postName, so
             * changing those leaves showName as it was.
             */
            public String showName;
            /**
             * Points back to an item; nothing checks that it matches the id of the DataBean that
             * holds this row.
             */
            public int taskItemId;
            public String tenantId;
            public int updateId;
            public long updateTime;

            public int getAccountId() {
                return accountId;
            }

            public String getAccountName() {
                return accountName;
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

            public int getCreateId() {
                return createId;
            }

            public long getCreateTime() {
                return createTime;
            }

            public int getDepartmentId() {
                return departmentId;
            }

            public String getDepartmentName() {
                return departmentName;
            }

            public int getId() {
                return id;
            }

            public int getPostId() {
                return postId;
            }

            public String getPostName() {
                return postName;
            }

            public int getSelectAreaId() {
                return selectAreaId;
            }

            public int getSelectCompanyId() {
                return selectCompanyId;
            }

            public int getSelectCompanyParentId() {
                return selectCompanyParentId;
            }

            public String getShowName() {
                return showName;
            }

            public int getTaskItemId() {
                return taskItemId;
            }

            public String getTenantId() {
                return tenantId;
            }

            public int getUpdateId() {
                return updateId;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public void setAccountId(int accountId) {
                this.accountId = accountId;
            }

            public void setAccountName(String accountName) {
                this.accountName = accountName;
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

            public void setCreateId(int createId) {
                this.createId = createId;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setDepartmentId(int departmentId) {
                this.departmentId = departmentId;
            }

            public void setDepartmentName(String departmentName) {
                this.departmentName = departmentName;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setPostId(int postId) {
                this.postId = postId;
            }

            public void setPostName(String postName) {
                this.postName = postName;
            }

            public void setSelectAreaId(int selectAreaId) {
                this.selectAreaId = selectAreaId;
            }

            public void setSelectCompanyId(int selectCompanyId) {
                this.selectCompanyId = selectCompanyId;
            }

            public void setSelectCompanyParentId(int selectCompanyParentId) {
                this.selectCompanyParentId = selectCompanyParentId;
            }

            public void setShowName(String showName) {
                this.showName = showName;
            }

            public void setTaskItemId(int taskItemId) {
                this.taskItemId = taskItemId;
            }

            public void setTenantId(String tenantId) {
                this.tenantId = tenantId;
            }

            public void setUpdateId(int updateId) {
                this.updateId = updateId;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }
        }

        /**
         * File entry used by both file lists on DataBean; belong and fileTag are plain strings
         * with no enforced values.
         */
        public static class WorkTaskFileListBean {

            public String belong;
            public String fileName;
            public String fileTag;
            public String fileUrl;
            /**
             * The entry's own id, separate from taskId; both read as 0 when unset.
             */
            public int id;
            /**
             * Plain int with no ordering applied here; lists keep the order they were filled in,
             * so entries with sort 2 then 1 stay in that order until a reader sorts them.
             */
            public int sort;
            /**
             * No link to DataBean.id or DataBean.workTaskId is enforced.
             */
            public int taskId;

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

            public int getTaskId() {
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

            public void setTaskId(int taskId) {
                this.taskId = taskId;
            }
        }
    }
}
