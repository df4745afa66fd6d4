/*
 * Holds a device list grouped by category, three levels deep: the outer bean owns a list of
 * groups, and each group has a category id, a name and its own list of device entries. Each device
 * entry carries display fields such as name, serial number, brand, model, position, status text
 * and icon URL, plus the template id and every category id the device belongs to. All three levels
 * are Serializable and expose public fields with plain getters and setters over the same fields.
 * Nothing here sorts, filters or builds the groups; the grouping is kept exactly as set.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.io.Serializable;
import java.util.List;

public class DeviceListGroupBean implements Serializable {

    /**
     * Null until set; a caller showing the groups must handle both null and an empty list.
     */
    public List<ItemsBeanX> items;

    public List<ItemsBeanX> getItems() {
        return items;
    }

    public void setItems(List<ItemsBeanX> items) {
        this.items = items;
    }

    /**
     * The outer items holds ItemsBeanX groups while this class's items holds ItemsBean devices;
     * mixing the two names up changes the element type.
     */
    public static class ItemsBeanX implements Serializable {
        /**
         * categoryId : 16
         * items : [{"device_category_name":"报警","device_serial_number":"11","template_icon_url":"","device_template_id":2,"device_name":"报警","position":"","normal":"正常","device_model_name":"DH-XM530（288路128T）（加噪声功能）","device_category_id":[15,16],"device_brand_name":"大华"}]
         * categoryName : 报警
         */

        public int categoryId;
        public String categoryName;
        public List<ItemsBean> items;

        public int getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean implements Serializable {
            /**
             * device_category_name : 报警
             * device_serial_number : 11
             * template_icon_url :
             * device_template_id : 2
             * device_name : 报警
             * position :
             * normal : 正常
             * device_model_name : DH-XM530（288路128T）（加噪声功能）
             * device_category_id : [15,16]
             * device_brand_name : 大华
             */

            public String device_category_name;
            public String device_serial_number;
            public String template_icon_url;
            /**
             * device_template_id is an int primitive, so it reads as 0 when absent.
             */
            public int device_template_id;
            public String device_name;
            public String position;
            /**
             * normal is status text, not a boolean, so it must be compared as a string.
             */
            public String normal;
            public String device_model_name;
            /**
             * A device can list several category ids: in the sample the device carries 15 and 16
             * inside group 16, so the group's id is one entry of this list, not all of it.
             */
            public List<Integer> device_category_id;
            public String device_brand_name;

            public String getDevice_brand_name() {
                return device_brand_name;
            }

            public List<Integer> getDevice_category_id() {
                return device_category_id;
            }

            public String getDevice_category_name() {
                return device_category_name;
            }

            public String getDevice_model_name() {
                return device_model_name;
            }

            public String getDevice_name() {
                return device_name;
            }

            public String getDevice_serial_number() {
                return device_serial_number;
            }

            public int getDevice_template_id() {
                return device_template_id;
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

            public void setDevice_brand_name(String device_brand_name) {
                this.device_brand_name = device_brand_name;
            }

            public void setDevice_category_id(List<Integer> device_category_id) {
                this.device_category_id = device_category_id;
            }

            public void setDevice_category_name(String device_category_name) {
                this.device_category_name = device_category_name;
            }

            public void setDevice_model_name(String device_model_name) {
                this.device_model_name = device_model_name;
            }

            public void setDevice_name(String device_name) {
                this.device_name = device_name;
            }

            public void setDevice_serial_number(String device_serial_number) {
                this.device_serial_number = device_serial_number;
            }

            public void setDevice_template_id(int device_template_id) {
                this.device_template_id = device_template_id;
            }

            public void setNormal(String normal) {
                this.normal = normal;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public void setTemplate_icon_url(String template_icon_url) {
                this.template_icon_url = template_icon_url;
            }
        }
    }
}
