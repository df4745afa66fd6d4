/*
 * A two-level list. Each DataBean has an int id, a name and a model_list of ChildBean entries, and
 * each ChildBean has an int id and a name. ChildBean is declared at the outer level, not inside
 * DataBean. model_list is DataBean's only settable field, so the child list can be swapped while
 * id and name stay fixed.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.util.List;

public class FirmModelBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class ChildBean {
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

    public static class DataBean {
        private int id;
        private List<ChildBean> model_list;
        private String name;

        public int getId() {
            return id;
        }

        public List<ChildBean> getModel_list() {
            return model_list;
        }

        public String getName() {
            return name;
        }

        public void setModel_list(List<ChildBean> model_list) {
            this.model_list = model_list;
        }
    }
}
