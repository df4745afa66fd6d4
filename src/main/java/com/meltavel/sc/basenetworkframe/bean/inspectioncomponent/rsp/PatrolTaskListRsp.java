/*
 * Holds one page of inspection tasks: the inherited BaseCommonBean part, a md5 string, paging
 * figures, a scope string and a listData list of ItemsBean task rows. Each row mixes planned times
 * as strings, actual times as longs, and item counts as strings alongside other counts as ints.
 * Both the response and its rows implement Serializable, so an instance can be passed through Java
 * serialization when its contents allow it. Nothing here derives, checks or links any value. Each
 * accessor only reads or assigns its field.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.io.Serializable;
import java.util.List;

/**
 * Description : 返回我的辖区巡检任务（管家或者我负责的设备设施巡检任务）
 */
public class PatrolTaskListRsp extends BaseCommonBean  implements Serializable{

    /**
     * An opaque string that this class never computes or verifies.
     */
    public String md5;
    /**
     * The ints default to 0 when unset, so a 0 page size can mean either "not set" or a real zero.
     */
    public int pageIndex;
    public int pageSize;
    public String scope;
    /**
     * Stored as given. totalPage is not derived here from totalCount and pageSize, so the two can
     * disagree. For example, totalCount 45 with pageSize 20 and totalPage 0 stays exactly as set.
     */
    public int totalCount;
    public int totalPage;
    /**
     * Null until set. Check for null before iterating, because a page with no rows may leave this
     * unset rather than empty.
     */
    public List<ItemsBean> listData;

    /**
     * Returns the stored list itself, so changes to it change this response.
     */
    public List<ItemsBean> getListData() {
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
     * Keeps the caller's list reference without copying it.
     */
    public void setListData(List<ItemsBean> listData) {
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

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Serializable only when every field can be serialized at runtime. A non-serializable element
     * in items makes writing the row throw NotSerializableException.
     */
    public static class ItemsBean implements Serializable {

        public String id;
        public String createAt;
        public String createBy;
        public String updateAt;
        public String updateBy;
        /**
         * The planned start and end are strings, while the actual times further down are longs.
         * The two kinds cannot be compared without the caller converting one of them.
         */
        public String startTime;
        public String endTime;
        public String taskStatus;
        public String postName;
        public String planCycle;
        public String reason;
        /**
         * These longs default to 0 when never set, so a 0 cannot be told apart from an explicitly
         * set zero.
         */
        public long realStartTime;
        public long realEndTime;
        public long closeTime;
        public long getRealStartTime() {
            return realStartTime;
        }

        public void setRealStartTime(long realStartTime) {
            this.realStartTime = realStartTime;
        }

        public long getRealEndTime() {
            return realEndTime;
        }

        public void setRealEndTime(long realEndTime) {
            this.realEndTime = realEndTime;
        }

        public long getCloseTime() {
            return closeTime;
        }

        public void setCloseTime(long closeTime) {
            this.closeTime = closeTime;
        }


        /**
         * Status is a String, so checks against it are text comparisons and null means unset.
         */
        public String getTaskStatus() {
            return taskStatus;
        }

        public void setTaskStatus(String taskStatus) {
            this.taskStatus = taskStatus;
        }

        /**
         * Held as one raw string. Nothing here splits it or maps it to days.
         */
        public String weekDays;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCreateAt() {
            return createAt;
        }

        public void setCreateAt(String createAt) {
            this.createAt = createAt;
        }

        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public String getUpdateAt() {
            return updateAt;
        }

        public void setUpdateAt(String updateAt) {
            this.updateAt = updateAt;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getPostName() {
            return postName;
        }

        public void setPostName(String postName) {
            this.postName = postName;
        }

        public String getPlanCycle() {
            return planCycle;
        }

        public void setPlanCycle(String planCycle) {
            this.planCycle = planCycle;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getWeekDays() {
            return weekDays;
        }

        public void setWeekDays(String weekDays) {
            this.weekDays = weekDays;
        }

        public String userName;
        public String userPhone;
        public String planId;
        public String userOpenId;
        public String planCycleValue;
        public String communityId;
        public String communityName;
        /**
         * A String rather than a boolean, so the caller decides which text counts as disabled.
         */
        public String disabled;

        public String getDisabled() {
            return disabled;
        }

        public void setDisabled(String disabled) {
            this.disabled = disabled;
        }

        public String getCompletedItemCount() {
            return completedItemCount;
        }

        public void setCompletedItemCount(String completedItemCount) {
            this.completedItemCount = completedItemCount;
        }

        public String getErrorItemCount() {
            return errorItemCount;
        }

        public void setErrorItemCount(String errorItemCount) {
            this.errorItemCount = errorItemCount;
        }

        public String getTotalItemCount() {
            return totalItemCount;
        }

        public void setTotalItemCount(String totalItemCount) {
            this.totalItemCount = totalItemCount;
        }

        /**
         * These three counts are strings. Arithmetic on them needs Integer.parseInt, which throws
         * NumberFormatException on null or on text such as "" or "n/a".
         */
        public String totalItemCount;
        public String completedItemCount;
        public String errorItemCount;

        public int getExpireNum() {
            return expireNum;
        }

        public void setExpireNum(int expireNum) {
            this.expireNum = expireNum;
        }

        public int getPlanNum() {
            return planNum;
        }

        public void setPlanNum(int planNum) {
            this.planNum = planNum;
        }

        /**
         * Unlike the item counts above, these are ints and default to 0.
         */
        public int expireNum;
        public int planNum;
        public int minPatrolTaskNum;
        /**
         * An int, so any rate held here has no fractional part.
         */
        public int patrolTaskRate;

        public int getTaskNum() {
            return taskNum;
        }

        public void setTaskNum(int taskNum) {
            this.taskNum = taskNum;
        }

        public int taskNum;

        public int getMinPatrolTaskNum() {
            return minPatrolTaskNum;
        }

        public void setMinPatrolTaskNum(int minPatrolTaskNum) {
            this.minPatrolTaskNum = minPatrolTaskNum;
        }

        public int getPatrolTaskRate() {
            return patrolTaskRate;
        }

        public void setPatrolTaskRate(int patrolTaskRate) {
            this.patrolTaskRate = patrolTaskRate;
        }

        /**
         * Kept under this exact name, and the getter and setter follow the same spelling.
         */
        public int unUpdataNumber;

        public int getUnUpdataNumber() {
            return unUpdataNumber;
        }

        public void setUnUpdataNumber(int unUpdataNumber) {
            this.unUpdataNumber = unUpdataNumber;
        }

        /**
         * The element type is left open as List<?>, so elements read from it are plain Objects,
         * and nothing can be added except null.
         */
        public List<?> items;

        public List<?> getItems() {
            return items;
        }

        public void setItems(List<?> items) {
            this.items = items;
        }

        public String getScanEnable() {
            return scanEnable;
        }

        public void setScanEnable(String scanEnable) {
            this.scanEnable = scanEnable;
        }

        public String getTaskGroupId() {
            return taskGroupId;
        }

        public void setTaskGroupId(String taskGroupId) {
            this.taskGroupId = taskGroupId;
        }

        /**
         * These four are strings. For example, scanEnable holds text, so a caller checks it with
         * equals rather than as a boolean.
         */
        public  String scanEnable;
        public  String taskGroupId;
        public  String taskType;
        public  String tenantId;

        public String getTaskType() {
            return taskType;
        }

        public void setTaskType(String taskType) {
            this.taskType = taskType;
        }

        public String getTenantId() {
            return tenantId;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Task name, stored as given and separate from postName and userName.
         */
        public  String name;


        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public String getPlanId() {
            return planId;
        }

        public void setPlanId(String planId) {
            this.planId = planId;
        }

        public String getUserOpenId() {
            return userOpenId;
        }

        public void setUserOpenId(String userOpenId) {
            this.userOpenId = userOpenId;
        }

        public String getPlanCycleValue() {
            return planCycleValue;
        }

        public void setPlanCycleValue(String planCycleValue) {
            this.planCycleValue = planCycleValue;
        }

        /**
         * Holds only the id. communityName is a separate field, and nothing here keeps the two in
         * step.
         */
        public String getCommunityId() {
            return communityId;
        }

        public void setCommunityId(String communityId) {
            this.communityId = communityId;
        }

        public String getCommunityName() {
            return communityName;
        }

        /**
         * Assigns directly, so passing null clears the stored name.
         */
        public void setCommunityName(String communityName) {
            this.communityName = communityName;
        }



    }
}
