/*
 * Holds a department tree whose node types alternate by level. The root list holds DataBean, a
 * DataBean's children are SubDepartmentListBean, and those children's children are DataBean again.
 * Nodes at depth 0, 2 and 4 are DataBean, and nodes at depth 1 and 3 are SubDepartmentListBean.
 * The two types declare the same fields but share no supertype other than Object, so code that
 * walks the tree needs a branch or method for each type. Accessors only read and write the public
 * fields, and lists are kept by reference.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class TenantDepartmentTreeRsp extends BaseCommonBean{


    /**
     * Null until set. Each element is a top-level node, and an empty list means no departments.
     */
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
         * id and parentId are ints that read 0 when unset. No code here checks that a child's
         * parentId matches its parent node's id.
         */
        public int id;
        public int parentId;
        public String type;
        public String updatedTime;
        public int userCount;
        /**
         * Exposed through isIsDefault and setIsDefault below, and false when unset.
         */
        public boolean isDefault;

        /**
         * A DataBean's children are typed SubDepartmentListBean, so a DataBean cannot be placed
         * directly in this list.
         */
        public List<SubDepartmentListBean> subDepartmentList;

        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUpdatedTime() {
            return updatedTime;
        }

        public void setUpdatedTime(String updatedTime) {
            this.updatedTime = updatedTime;
        }

        public int getUserCount() {
            return userCount;
        }

        public void setUserCount(int userCount) {
            this.userCount = userCount;
        }

        public List<SubDepartmentListBean> getSubDepartmentList() {
            return subDepartmentList;
        }

        /**
         * Stores the list reference, so changes the caller later makes to that list show through
         * getSubDepartmentList.
         */
        public void setSubDepartmentList(List<SubDepartmentListBean> subDepartmentList) {
            this.subDepartmentList = subDepartmentList;
        }
        public boolean isIsDefault() {
            return isDefault;
        }

        public void setIsDefault(boolean isDefault) {
            this.isDefault = isDefault;
        }


        // Child node; its own children are typed as DataBean again.
        public static class SubDepartmentListBean {
            /**
             * These fields match DataBean's field for field. Turning a node of one type into the
             * other means copying each field by hand.
             */
            public String createdTime;
            public String departmentName;
            public int id;
            public int parentId;
            public String type;
            public String updatedTime;
            public int userCount;
            public boolean isDefault;

            /**
             * Typing this list as List<DataBean> is what makes the levels alternate. It stays null
             * when no children were set.
             */
            public List<DataBean> subDepartmentList;

            public String getCreatedTime() {
                return createdTime;
            }

            public void setCreatedTime(String createdTime) {
                this.createdTime = createdTime;
            }

            public String getDepartmentName() {
                return departmentName;
            }

            public void setDepartmentName(String departmentName) {
                this.departmentName = departmentName;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getParentId() {
                return parentId;
            }

            public void setParentId(int parentId) {
                this.parentId = parentId;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getUpdatedTime() {
                return updatedTime;
            }

            public void setUpdatedTime(String updatedTime) {
                this.updatedTime = updatedTime;
            }

            public int getUserCount() {
                return userCount;
            }

            public void setUserCount(int userCount) {
                this.userCount = userCount;
            }

            public List<DataBean> getSubDepartmentList() {
                return subDepartmentList;
            }

            /**
             * Keeps the caller's reference, so the same list instance may end up shared between
             * nodes.
             */
            public void setSubDepartmentList(List<DataBean> subDepartmentList) {
                this.subDepartmentList = subDepartmentList;
            }
            public boolean isIsDefault() {
                return isDefault;
            }

            /**
             * Writes only this node's flag. Nothing here clears the flag on other nodes, so
             * several nodes may report true.
             */
            public void setIsDefault(boolean isDefault) {
                this.isDefault = isDefault;
            }
        }
    }
}
