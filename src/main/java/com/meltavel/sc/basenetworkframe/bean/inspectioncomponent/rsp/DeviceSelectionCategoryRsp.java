/*
 * Maps a three-level category tree for device selection. DataBean nodes at the top hold
 * ChildrenBean nodes, which in turn hold ChildrenBeanItem leaves. Every level carries an id, a
 * name and a check flag, which the server may send and the client can flip with setCheck. Each
 * flag belongs to its own node: setCheck never touches a parent or child, so any select-all
 * behaviour has to walk the lists itself.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class DeviceSelectionCategoryRsp extends BaseCommonBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private List<DataBean.ChildrenBean> children;
        private String id;
        private String name;
        /**
         * A primitive, so it reads false when the reply omits it; the same holds at every level.
         */
        private boolean check;

        public List<DataBean.ChildrenBean> getChildren() {
            return children;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public static class ChildrenBean {
            /**
             * Typed with ChildrenBeanItem, which is declared beside ChildrenBean inside DataBean
             * rather than nested in it.
             */
            private List<DataBean.ChildrenBeanItem> children;
            private String id;
            private String name;
            private boolean check;

            public List<DataBean.ChildrenBeanItem> getChildren() {
                return children;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }

        /**
         * Unlike the upper levels, it has setters for id, name and secondName, so leaves can be
         * made or renamed on the client.
         */
        public static class ChildrenBeanItem {
            private String id;
            private String name;
            private String secondName;
            private boolean check;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSecondName() {
                return secondName;
            }

            public boolean isCheck() {
                return check;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setSecondName(String secondName) {
                this.secondName = secondName;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
