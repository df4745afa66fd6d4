/*
 * Wraps one alarm log detail in data: remark, result and a list of resource strings are read
 * through getters, and every DataBean field can also be set one at a time. The outer class has a
 * getter for data but no setter, so data stays null unless it is filled by reflection.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.util.List;

public class AlarmDetailLogResBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String remark;
        private List<String> resource_list;
        private String result;
        private String status;
        private String up_grade_id;

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setResource_list(List<String> resource_list) {
            this.resource_list = resource_list;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUp_grade_id(String up_grade_id) {
            this.up_grade_id = up_grade_id;
        }

        public List<String> getResource_list() {
            return resource_list;
        }

        public String getResult() {
            return result;
        }

        public String getRemark() {
            return remark;
        }
    }
}
