/*
 * Holds a department tree as a list of root DataBean nodes. Each node lists its children as
 * DataBean too, so one type covers every level, and a single recursive walk over subDepartmentList
 * reaches the whole tree. Accessors only read and write the public fields, and lists are kept by
 * reference.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class TenantDepartmentTreeNewRsp extends BaseCommonBean {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        public String createdTime;
        public String departmentName;
        /**
         * id and parentId are plain ints that read 0 when unset. Nothing here checks that a
         * child's parentId equals its parent node's id.
         */
        public int id;
        public boolean isDefault;
        public int parentId;
        public String type;
        public String updatedTime;
        public int userCount;
        /**
         * Null until set, so a tree walk must treat null as meaning no children. For example, a
         * root with a null list is a one-node tree.
         */
        public List<DataBean> subDepartmentList;

        public String getCreatedTime() {
            return createdTime;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public int getId() {
            return id;
        }

        public int getParentId() {
            return parentId;
        }

        public String getType() {
            return type;
        }

        public String getUpdatedTime() {
            return updatedTime;
        }

        public int getUserCount() {
            return userCount;
        }

        public List<DataBean> getSubDepartmentList() {
            return subDepartmentList;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUpdatedTime(String updatedTime) {
            this.updatedTime = updatedTime;
        }

        public void setUserCount(int userCount) {
            this.userCount = userCount;
        }

        /**
         * Stores the caller's list reference, so later changes to that list show through
         * getSubDepartmentList.
         */
        public void setSubDepartmentList(List<DataBean> subDepartmentList) {
            this.subDepartmentList = subDepartmentList;
        }

        /**
         * Reads the isDefault field, which is false unless set. The same value is visible through
         * the public field.
         */
        public boolean isIsDefault() {
            return isDefault;
        }

        public void setIsDefault(boolean isDefault) {
            this.isDefault = isDefault;
        }

    }
}
