/*
 * Response to adding a repair type that returns its id, name and type. It does not extend
 * BaseCommonBean, so only data is modelled here.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

public class RepairTypeAddRsp {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String type;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }
}
