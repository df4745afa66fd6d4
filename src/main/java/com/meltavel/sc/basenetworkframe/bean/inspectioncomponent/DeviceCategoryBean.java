/*
 * Holds a two-level category tree. The outer list holds DataBean nodes, each with an id, a name
 * and a list of ChildrenBean leaves that have their own id and name. Inside this class the nested
 * DataBean shadows the package-level DataBean, so every reference here resolves to the nested one.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.util.List;

public class DeviceCategoryBean {
    /**
     * Stays null until populated, and no empty default list is created, so callers that iterate it
     * must check first.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private List<DataBean.ChildrenBean> children;
        private int id;
        private String name;

        public List<DataBean.ChildrenBean> getChildren() {
            return children;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * This is the node's only setter, so its children can be replaced while its id and name
         * stay as they were.
         */
        public void setChildren(List<DataBean.ChildrenBean> children) {
            this.children = children;
        }

        public static class ChildrenBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
