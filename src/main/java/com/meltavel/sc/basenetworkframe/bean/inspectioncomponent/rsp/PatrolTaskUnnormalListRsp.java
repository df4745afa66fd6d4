/*
 * Holds one page of patrol record rows as a mutable bean: paging counters and a scope string wrap
 * a list of ListData rows, each describing one record with its task, item, location, times and
 * executor. Nothing here computes paging. pageIndex, pageSize, totalCount and totalPage are stored
 * exactly as set, and getListData hands back the stored list reference.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

/**
 * Page wrapper. listData starts null and the int counters start at 0, so a response without rows
 * gives getListData() null rather than an empty list.
 */
public class PatrolTaskUnnormalListRsp extends BaseCommonBean {
    /**
     * Stored as a plain string; no method here checks it against listData.
     */
    public String md5;
    public List<ListData> listData;
    /**
     * Not derived from listData. A page holding 10 rows can report totalCount 57 across all pages,
     * so the size of this page comes from listData.size().
     */
    public int totalCount;
    public int pageSize;
    /**
     * Stored without a bounds check, and this class does not fix whether the first page is 0 or 1.
     */
    public int pageIndex;
    /**
     * Stored as given rather than computed. With totalCount 57 and pageSize 10, the ceiling of 57
     * / 10 is 6, but nothing here checks that totalPage matches it.
     */
    public int totalPage;
    /**
     * A string here, while the offline task detail keeps scope as an int.
     */
    public String scope;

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

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * Keeps the caller's list without copying.
     */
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

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * One record row. completeTime, createAt and updateAt are long values that read 0 when unset,
     * whereas the offline detail beans hold createAt and completedTime as strings. id, taskId,
     * taskItemId, taskDetailId and patrolTaskItemId are independent strings, and no accessor falls
     * back between them.
     */
    public static class ListData {
        //详细地址
        public String address;
        //事件地址id
        public String addressId;
        //社区id
        public String communityId;
        //社区名称
        public String communityName;
        //巡检项名称
        public String name;
        //完成时间
        public long completeTime;
        //创建时间
        public long createAt;
        //创建人
        public String createBy;
        //巡检记录ID
        public String id;
        //巡检任务id
        public String taskId;
        //巡检明细ID（id）
        public String taskItemId;
        //巡检明细ID（id显示值）
        public String taskDetailId;
        //更新时间
        public long updateAt;
        //更新人
        public String updateBy;
        //任务巡检项ID
        public String patrolTaskItemId;
        //任务巡检项动作类型
        public String patrolTaskItemType;
        //位置
        public String positionName;
        //任务类型
        public String taskType;
        //执行人id
        public String userOpenId;
        //执行人
        public String userName;
        //执行人手机号
        public String userPhone;

        public String getAddress() {
            return address;
        }

        public String getAddressId() {
            return addressId;
        }

        public String getCommunityId() {
            return communityId;
        }

        public String getCommunityName() {
            return communityName;
        }

        /**
         * Returns 0 when the field was never set, the same as createAt and updateAt.
         */
        public long getCompleteTime() {
            return completeTime;
        }

        public long getCreateAt() {
            return createAt;
        }

        public String getCreateBy() {
            return createBy;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPatrolTaskItemId() {
            return patrolTaskItemId;
        }

        public String getPatrolTaskItemType() {
            return patrolTaskItemType;
        }

        public String getPositionName() {
            return positionName;
        }

        /**
         * Per the field notes, this is kept apart from taskItemId as a display value; setting one
         * does not update the other.
         */
        public String getTaskDetailId() {
            return taskDetailId;
        }

        public String getTaskId() {
            return taskId;
        }

        public String getTaskItemId() {
            return taskItemId;
        }

        public String getTaskType() {
            return taskType;
        }

        public long getUpdateAt() {
            return updateAt;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserOpenId() {
            return userOpenId;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public void setCommunityId(String communityId) {
            this.communityId = communityId;
        }

        public void setCommunityName(String communityName) {
            this.communityName = communityName;
        }

        public void setCompleteTime(long completeTime) {
            this.completeTime = completeTime;
        }

        public void setCreateAt(long createAt) {
            this.createAt = createAt;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPatrolTaskItemId(String patrolTaskItemId) {
            this.patrolTaskItemId = patrolTaskItemId;
        }

        public void setPatrolTaskItemType(String patrolTaskItemType) {
            this.patrolTaskItemType = patrolTaskItemType;
        }

        public void setPositionName(String positionName) {
            this.positionName = positionName;
        }

        public void setTaskDetailId(String taskDetailId) {
            this.taskDetailId = taskDetailId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public void setTaskItemId(String taskItemId) {
            this.taskItemId = taskItemId;
        }

        public void setTaskType(String taskType) {
            this.taskType = taskType;
        }

        public void setUpdateAt(long updateAt) {
            this.updateAt = updateAt;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserOpenId(String userOpenId) {
            this.userOpenId = userOpenId;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }
    }
}
