/*
 * Carries a reply made of dimensions plus rows of key/value pairs. DataBeanX is the shared payload
 * type: WorkOrderBaseDataRsp, WorkOrderResponseTimeRsp and WorkOrderTypePercentageRsp each hold
 * one as their data. One parsing shape and one set of readers therefore serves all four replies.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import java.util.List;

/**
 * Reply bean of the work-order part; fields as the server names them.
 */
public class WorkOrderDataRsp extends BaseCommonBean {

    public DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {
        public List<String> dimensions;
        /**
         * Each outer element is a row, and each row is a list of key/value DataBean pairs. Keys
         * and values are both Strings, so a numeric value must be parsed by whoever reads it.
         */
        public List<List<DataBean>> data;

        public List<String> getDimensions() {
            return dimensions;
        }

        public void setDimensions(List<String> dimensions) {
            this.dimensions = dimensions;
        }

        public List<List<DataBean>> getData() {
            return data;
        }

        public void setData(List<List<DataBean>> data) {
            this.data = data;
        }

        public static class DataBean {
            public String key;
            public String value;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

        }

    }
}
