/*
 * Holds a category list response: a top-level list of DataBean entries, each of which can carry a
 * list of OrderCategoryListRowVoListBean rows that may hold further rows of the same type, forming
 * a tree of any depth. Every field is public and also has a plain getter and setter that neither
 * copies nor checks values, so reading or writing either way touches the same state. The checked
 * flags start false on every node at any depth, and nothing here carries a change from a parent to
 * its children or back.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class WorkOrderGovernmentCategoryListBean extends BaseCommonBean {

    /**
     * Kept as received text next to data; nothing in this class computes it or compares against
     * it.
     */
    public String md5;
    /**
     * Null until set; the getter returns this same list object, so any change made through it is
     * seen by everything that holds this bean.
     */
    public List<DataBean> data;

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One top-level category. Unlike the nested rows it has no fullPath field, so code that walks
     * the tree must not expect a path on the root entries.
     */
    public static class DataBean {

        public String categoryName;
        public String orderCategoryId;
        public String receiveResponseTime;
        /**
         * Starts false for a new instance and is independent of the checked flags of its child
         * rows.
         */
        public boolean checked;
        /**
         * nodeNumber and orderGrade are primitive ints, so they read 0 until set rather than null,
         * and an unset value cannot be told apart from an explicit 0.
         */
        public int nodeNumber;
        public String handleTime;
        public int orderGrade;
        public String dispatchResponseTime;
        /**
         * First level of the nested tree; null or empty means this category has no child rows.
         */
        public List<OrderCategoryListRowVoListBean> orderCategoryListRowVoList;

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getOrderCategoryId() {
            return orderCategoryId;
        }

        public void setOrderCategoryId(String orderCategoryId) {
            this.orderCategoryId = orderCategoryId;
        }

        public String getReceiveResponseTime() {
            return receiveResponseTime;
        }

        public void setReceiveResponseTime(String receiveResponseTime) {
            this.receiveResponseTime = receiveResponseTime;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public int getNodeNumber() {
            return nodeNumber;
        }

        public void setNodeNumber(int nodeNumber) {
            this.nodeNumber = nodeNumber;
        }

        public String getHandleTime() {
            return handleTime;
        }

        public void setHandleTime(String handleTime) {
            this.handleTime = handleTime;
        }

        public int getOrderGrade() {
            return orderGrade;
        }

        public void setOrderGrade(int orderGrade) {
            this.orderGrade = orderGrade;
        }

        public String getDispatchResponseTime() {
            return dispatchResponseTime;
        }

        public void setDispatchResponseTime(String dispatchResponseTime) {
            this.dispatchResponseTime = dispatchResponseTime;
        }

        public List<OrderCategoryListRowVoListBean> getOrderCategoryListRowVoList() {
            return orderCategoryListRowVoList;
        }

        public void setOrderCategoryListRowVoList(List<OrderCategoryListRowVoListBean> orderCategoryListRowVoList) {
            this.orderCategoryListRowVoList = orderCategoryListRowVoList;
        }

        /**
         * A nested category row. Its own orderCategoryListRowVoList lets rows contain rows, so a
         * traversal has to recurse until it reaches a null or empty list.
         */
        public static class OrderCategoryListRowVoListBean {

            public String orderCategoryId;
            public String categoryName;
            public int nodeNumber;
            public String handleTime;
            public int orderGrade;
            /**
             * Stored as given and not built from the names of the enclosing rows, so changing
             * categoryName here or higher up does not update it.
             */
            public String fullPath;
            public String dispatchResponseTime;
            public String receiveResponseTime;
            /**
             * Each row keeps its own flag; setting it changes neither the parent's flag nor the
             * children's.
             */
            public boolean checked;
            /**
             * Same element type as the enclosing class, which is what makes the structure
             * recursive.
             */
            public List<OrderCategoryListRowVoListBean> orderCategoryListRowVoList;

            public String getOrderCategoryId() {
                return orderCategoryId;
            }

            public void setOrderCategoryId(String orderCategoryId) {
                this.orderCategoryId = orderCategoryId;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public int getNodeNumber() {
                return nodeNumber;
            }

            public void setNodeNumber(int nodeNumber) {
                this.nodeNumber = nodeNumber;
            }

            public String getHandleTime() {
                return handleTime;
            }

            public void setHandleTime(String handleTime) {
                this.handleTime = handleTime;
            }

            public int getOrderGrade() {
                return orderGrade;
            }

            public void setOrderGrade(int orderGrade) {
                this.orderGrade = orderGrade;
            }

            public String getFullPath() {
                return fullPath;
            }

            public void setFullPath(String fullPath) {
                this.fullPath = fullPath;
            }

            public String getDispatchResponseTime() {
                return dispatchResponseTime;
            }

            public void setDispatchResponseTime(String dispatchResponseTime) {
                this.dispatchResponseTime = dispatchResponseTime;
            }

            public String getReceiveResponseTime() {
                return receiveResponseTime;
            }

            public void setReceiveResponseTime(String receiveResponseTime) {
                this.receiveResponseTime = receiveResponseTime;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public List<OrderCategoryListRowVoListBean> getOrderCategoryListRowVoList() {
                return orderCategoryListRowVoList;
            }

            public void setOrderCategoryListRowVoList(List<OrderCategoryListRowVoListBean> orderCategoryListRowVoList) {
                this.orderCategoryListRowVoList = orderCategoryListRowVoList;
            }
        }
    }
}
