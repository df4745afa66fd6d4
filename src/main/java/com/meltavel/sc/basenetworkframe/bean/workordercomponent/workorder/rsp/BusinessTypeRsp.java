/*
 * Holds a reply shaped as a type tree of at most three levels. Each DataBean in data carries a
 * full path, an id, a type name, a checked flag and a subTypeList of SubTypeListBeanX entries.
 * Each SubTypeListBeanX has its own subTypeList of leaf entries, which have the same fields but no
 * further list. The checked flag on every level starts false and changes only through its setter
 * or the public field, so the selection state lives inside the parsed tree itself. The getters
 * return the stored lists, not copies.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import java.util.List;

/**
 * Reply bean of the work-order part; fields as the server names them.
 */
public class BusinessTypeRsp extends BaseCommonBean {

    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        public String fullPath;
        public String id;
        /**
         * The element type is SubTypeListBeanX, the middle level, not the SubTypeListBean declared
         * directly inside DataBean.
         */
        public List<DataBean.SubTypeListBeanX> subTypeList;
        public String typeName;
        /**
         * Set on its own; checking a child entry does not change this flag, and no code here keeps
         * parent and child flags in step.
         */
        public boolean checked;

        public String getFullPath() {
            return fullPath;
        }

        public void setFullPath(String fullPath) {
            this.fullPath = fullPath;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<DataBean.SubTypeListBeanX> getSubTypeList() {
            return subTypeList;
        }

        public void setSubTypeList(List<DataBean.SubTypeListBeanX> subTypeList) {
            this.subTypeList = subTypeList;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        /**
         * Declared with no fields, so an instance carries no data of its own.
         */
        public static class SubTypeListBean {

        }

        public static class SubTypeListBeanX {
            public String fullPath;
            public String id;
            /**
             * Here SubTypeListBean names the class nested inside SubTypeListBeanX, which hides the
             * same-named empty class in DataBean, so each entry gets fullPath, id, typeName and
             * checked.
             */
            public List<SubTypeListBean> subTypeList;
            public String typeName;
            /**
             * Independent of the parent DataBean's flag and of every leaf flag below it.
             */
            public boolean checked;

            public String getFullPath() {
                return fullPath;
            }

            public void setFullPath(String fullPath) {
                this.fullPath = fullPath;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public List<SubTypeListBean> getSubTypeList() {
                return subTypeList;
            }

            public void setSubTypeList(List<SubTypeListBean> subTypeList) {
                this.subTypeList = subTypeList;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            /**
             * Leaf level: it has no subTypeList, so the tree ends here after three levels.
             */
            public static class SubTypeListBean {
                public String fullPath;
                public String id;
                public String typeName;
                /**
                 * Starts false on each new leaf; a caller that counts selected leaves must visit
                 * every SubTypeListBeanX list, because this code keeps no totals.
                 */
                public boolean checked;

                public String getFullPath() {
                    return fullPath;
                }

                public void setFullPath(String fullPath) {
                    this.fullPath = fullPath;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getTypeName() {
                    return typeName;
                }

                public void setTypeName(String typeName) {
                    this.typeName = typeName;
                }

                public boolean isChecked() {
                    return checked;
                }

                public void setChecked(boolean checked) {
                    this.checked = checked;
                }

            }

        }

    }
}
