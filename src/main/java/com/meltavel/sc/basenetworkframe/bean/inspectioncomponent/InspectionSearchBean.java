/*
 * Holds search results grouped by category. Each ListDataBean has a category id and name and a
 * list of ItemsBean devices. Each device holds a name, serial number, normal value, position,
 * template icon URL and device id. Everything is a read-only string, including normal, so testing
 * it means comparing text, not reading a boolean.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.util.List;

public class InspectionSearchBean {
    private List<ListDataBean> listData;

    public List<ListDataBean> getListData() {
        return listData;
    }

    public static class ListDataBean {
        private String categoryId;
        private String categoryName;
        private List<ListDataBean.ItemsBean> items;

        public String getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public List<ListDataBean.ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {
            private String device_name;
            private String device_serial_number;
            private String normal;
            private String position;
            private String template_icon_url;
            /**
             * The only camelCase field in this class; its getter is getDeviceId, unlike the
             * snake_case getters beside it.
             */
            private String deviceId;

            public String getDevice_name() {
                return device_name;
            }

            public String getDevice_serial_number() {
                return device_serial_number;
            }

            public String getNormal() {
                return normal;
            }

            public String getPosition() {
                return position;
            }

            public String getTemplate_icon_url() {
                return template_icon_url;
            }

            public String getDeviceId() {
                return deviceId;
            }
        }
    }
}
