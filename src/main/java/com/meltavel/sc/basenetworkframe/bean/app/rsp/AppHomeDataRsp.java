/*
 * Holds a table-shaped result alongside an md5 string. DataBeanX pairs an untyped dimensions list
 * with data, a list of rows in which each row is a list of key/value pairs. Both key and value are
 * strings, so any numbers must be parsed by the caller.
 */
package com.meltavel.sc.basenetworkframe.bean.app.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class AppHomeDataRsp extends BaseCommonBean {

    public DataBeanX data;
    public String md5;

    public DataBeanX getData() {
        return data;
    }

    public String getMd5() {
        return md5;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public static class DataBeanX {
        /**
         * The element type is left open as List<?>, so readers get Object elements and must cast
         * them.
         */
        public List<?> dimensions;
        /**
         * The outer list holds rows and each inner list holds the pairs of one row; for example
         * data.get(0).get(1).getValue() reads the second pair of the first row.
         */
        public List<List<DataBean>> data;

        public List<?> getDimensions() {
            return dimensions;
        }

        public List<List<DataBean>> getData() {
            return data;
        }

        public void setDimensions(List<?> dimensions) {
            this.dimensions = dimensions;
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

            public String getValue() {
                return value;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
