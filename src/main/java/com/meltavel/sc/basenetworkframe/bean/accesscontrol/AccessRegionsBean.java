/*
 * Holds a page of access regions and their devices, with paging fields on the outer class and one
 * ItemsBean per device-region pair. Besides its data fields, each entry carries two selection
 * flags, cheked and checkedIconShow, which only their own getters and setters touch. Entries also
 * override equals, so list lookups such as contains, indexOf and remove compare entries by device
 * and region rather than by object identity.
 */
package com.meltavel.sc.basenetworkframe.bean.accesscontrol;

import java.io.Serializable;
import java.util.List;

public class AccessRegionsBean implements Serializable{

    public String order_by;
    public int page;
    public int page_size;
    public int total;
    /**
     * Null until set; the list is stored and returned by reference, never copied.
     */
    public List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public String getOrder_by() {
        return order_by;
    }

    public int getPage() {
        return page;
    }

    public int getPage_size() {
        return page_size;
    }

    public int getTotal() {
        return total;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public void setOrder_by(String order_by) {
        this.order_by = order_by;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class ItemsBean implements Serializable{

        public String category_name;
        public String device_brand_name;
        /**
         * device_id and region_id are primitive ints, so they read 0 when never set. Because
         * equals compares them directly, two entries that never set them match on these two
         * fields.
         */
        public int device_id;
        public String device_serial_number;
        public String model;
        public String name;
        /**
         * online is a String, not a boolean, and nothing here converts or checks its contents.
         */
        public String online;
        public int region_id;
        public String region_type;
        public String template_name;


        public String getCategory_name() {
            return category_name;
        }

        public String getDevice_brand_name() {
            return device_brand_name;
        }

        public int getDevice_id() {
            return device_id;
        }

        public String getDevice_serial_number() {
            return device_serial_number;
        }

        public String getModel() {
            return model;
        }

        public String getName() {
            return name;
        }

        public String getOnline() {
            return online;
        }

        public int getRegion_id() {
            return region_id;
        }

        public String getRegion_type() {
            return region_type;
        }

        public String getTemplate_name() {
            return template_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public void setDevice_brand_name(String device_brand_name) {
            this.device_brand_name = device_brand_name;
        }

        public void setDevice_id(int device_id) {
            this.device_id = device_id;
        }

        public void setDevice_serial_number(String device_serial_number) {
            this.device_serial_number = device_serial_number;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOnline(String online) {
            this.online = online;
        }

        public void setRegion_id(int region_id) {
            this.region_id = region_id;
        }

        public void setRegion_type(String region_type) {
            this.region_type = region_type;
        }

        public void setTemplate_name(String template_name) {
            this.template_name = template_name;
        }


        /**
         * These are selection state kept alongside the data. equals ignores both flags, so two
         * entries that differ only in cheked or checkedIconShow still compare equal.
         */
        public boolean cheked;
        public boolean checkedIconShow;

        public boolean isCheked() {
            return cheked;
        }

        public void setCheked(boolean cheked) {
            this.cheked = cheked;
        }

        public boolean isCheckedIconShow() {
            return checkedIconShow;
        }

        public void setCheckedIconShow(boolean checkedIconShow) {
            this.checkedIconShow = checkedIconShow;
        }

        /**
         * Matches another ItemsBean when device_id, region_id and device_serial_number all agree,
         * and ignores name, model, online and the flags. For example, two entries with device_id
         * 7, region_id 3 and serial "A1" are equal even if their names differ. This entry's
         * device_serial_number must be non-null before comparing against another ItemsBean, since
         * equals is invoked on it. Any other type falls back to Object's identity check.
         */
        @Override
        public boolean equals(Object obj) {
            if(obj instanceof ItemsBean) {
                ItemsBean itemsBean=(ItemsBean)obj;
                return (this.device_id==itemsBean.device_id&&this.region_id==itemsBean.region_id&&this.device_serial_number.equals(itemsBean.getDevice_serial_number()));
            } else {
                return super.equals(obj);
            }

        }
    }
}
