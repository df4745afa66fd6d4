/*
 * Holds one page of patrol task items: paging counters, md5 and scope strings, and a list of
 * ListDataBean rows that describe a task, its device and its status. The accessors read and write
 * public fields directly, with no validation, copying or derived values. Both routes reach the
 * same state, and the calls can come in any order.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class DeviceDetailPatrolTaskItemsRsp extends BaseCommonBean {
    /**
     * The counters start at 0 and are set independently of each other. totalPage is never derived
     * here from totalCount and pageSize.
     */
    public int pageIndex;
    public int pageSize;
    public int totalCount;
    public int totalPage;
    public String md5;
    public String scope;
    /**
     * Null until it is set. The getter hands back this same list, so edits made through the result
     * change this response.
     */
    public List<ListDataBean> listData;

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
     * Keeps the given reference rather than a copy.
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

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * One patrol item. Its status, type and completion time are free strings, not enums or dates,
     * so any value the caller sets is kept and can only be compared as text. Row classes in other
     * responses of this package have the same simple name, so qualify it with the outer class when
     * several are imported.
     */
    public static class ListDataBean {
        public String completeTime;
        public String deviceSerialNo;
        public String deviceStatus;
        public String id;
        public String itemType;
        public String taskName;
        public String taskStatus;
        public String userName;

        public String getCompleteTime() {
            return completeTime;
        }

        public String getDeviceSerialNo() {
            return deviceSerialNo;
        }

        public String getDeviceStatus() {
            return deviceStatus;
        }

        public String getId() {
            return id;
        }

        public String getItemType() {
            return itemType;
        }

        public String getTaskName() {
            return taskName;
        }

        public String getTaskStatus() {
            return taskStatus;
        }

        public String getUserName() {
            return userName;
        }

        public void setCompleteTime(String completeTime) {
            this.completeTime = completeTime;
        }

        public void setDeviceSerialNo(String deviceSerialNo) {
            this.deviceSerialNo = deviceSerialNo;
        }

        public void setDeviceStatus(String deviceStatus) {
            this.deviceStatus = deviceStatus;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public void setTaskStatus(String taskStatus) {
            this.taskStatus = taskStatus;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
