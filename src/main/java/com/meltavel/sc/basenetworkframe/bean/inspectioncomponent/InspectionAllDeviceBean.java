/*
 * A two-level tree. Each DataBean has a Long id, a name, a list of NodesBean children and a
 * parentId, and each NodesBean has a Long id, a name and a parentId. Ids are boxed Long and may be
 * null, while parentId is a String, so comparing an id with a parentId needs a conversion, for
 * example 12L against "12".
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.util.List;

public class InspectionAllDeviceBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private Long id;
        private String name;
        private List<DataBean.NodesBean> nodes;
        /**
         * parentId is public as well as having a getter, so it can be written directly even though
         * it has no setter.
         */
        public String parentId;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<DataBean.NodesBean> getNodes() {
            return nodes;
        }

        public void setNodes(List<DataBean.NodesBean> nodes) {
            this.nodes = nodes;
        }

        public String getParentId() {
            return parentId;
        }

        public static class NodesBean {
            private Long id;
            private String name;
            public String parentId;

            public Long getId() {
                return id;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getParentId() {
                return parentId;
            }
        }
    }
}
