/*
 * Groups devices by category. The outer list holds one DataBean per category name, and each
 * DataBean holds ItemsBean rows for single devices: name, serial number, position, icon URL,
 * template id and category name. Every field is a string and can only be read here.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.util.List;

public class DeviceListBean {
    /**
     * May be null. A reader walks data and then each group's items, so both levels need null
     * checks.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Inside this class the nested DataBean shadows the package's own DataBean.
     */
    public static class DataBean {
        private String categoryName;
        private List<DataBean.ItemsBean> items;

        public String getCategoryName() {
            return categoryName;
        }

        public List<DataBean.ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {
            private String device_name;
            private String device_serial_number;
            private String position;
            private String template_icon_url;
            private String device_template_id;
            private String device_category_name;

            public String getDevice_name() {
                return device_name;
            }

            public String getDevice_serial_number() {
                return device_serial_number;
            }

            public String getPosition() {
                return position;
            }

            public String getTemplate_icon_url() {
                return template_icon_url;
            }

            public String getDevice_template_id() {
                return device_template_id;
            }

            public String getDevice_category_name() {
                return device_category_name;
            }
        }
    }
}
