/*
 * Holds a flat list of departments, each a String id with a name. There are getters only.
 */
package com.meltavel.sc.basenetworkframe.bean.oacomponent;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

/**
 * Describe: 部门列表--响应
 */
public class DepartmentListRsp extends BaseCommonBean {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * id is a String, so compare it with equals rather than ==.
         */
        public String id;
        public String departmentName;

        public String getId() {
            return id;
        }

        public String getDepartmentName() {
            return departmentName;
        }
    }
}
