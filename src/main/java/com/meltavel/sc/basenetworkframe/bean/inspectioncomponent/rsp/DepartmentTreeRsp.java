/*
 * Extends BaseCommonBean with a two-level department tree. Each top department has a name,
 * sub-departments and its own user accounts. Each sub-department has a name and user accounts but
 * no further children. Every node and user carries a select flag, the only value with a setter, so
 * a selection can be marked on the loaded tree without rebuilding it. All classes implement
 * Serializable, so the whole tree can be written with Java serialization.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.io.Serializable;
import java.util.List;

/**
 * Fields declared in BaseCommonBean are written only if that class is itself Serializable.
 * Otherwise they are restored through its no-arg constructor when the object is read back.
 */
public class DepartmentTreeRsp extends BaseCommonBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String departmentName;
        private List<DataBean.SubDepartmentListBean> subDepartmentList;
        private List<DataBean.UserAccountItemsBean> userAccountItems;
        private boolean select;

        public String getDepartmentName() {
            return departmentName;
        }

        public List<DataBean.SubDepartmentListBean> getSubDepartmentList() {
            return subDepartmentList;
        }

        public List<DataBean.UserAccountItemsBean> getUserAccountItems() {
            return userAccountItems;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public static class SubDepartmentListBean implements Serializable {
            private String departmentName;
            /**
             * UserAccountItemsBeanX has the same fields as UserAccountItemsBean but is a separate
             * type. A list of one cannot be assigned to the other, so moving users between levels
             * means copying each one.
             */
            private List<DataBean.SubDepartmentListBean.UserAccountItemsBeanX> userAccountItems;
            private boolean select;

            public String getDepartmentName() {
                return departmentName;
            }

            public List<DataBean.SubDepartmentListBean.UserAccountItemsBeanX> getUserAccountItems() {
                return userAccountItems;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public static class UserAccountItemsBeanX implements Serializable {
                private String name;
                private String userOpenId;
                private boolean select;

                public String getName() {
                    return name;
                }

                public String getUserOpenId() {
                    return userOpenId;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }
            }
        }

        public static class UserAccountItemsBean implements Serializable {
            private String name;
            private String userOpenId;
            private boolean select;

            public String getName() {
                return name;
            }

            public String getUserOpenId() {
                return userOpenId;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
