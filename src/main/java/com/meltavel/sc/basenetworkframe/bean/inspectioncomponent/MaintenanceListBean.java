/*
 * Models one page of maintenance entries: the paging fields page, page_size and total, plus
 * order_by, and an items list whose elements are nested ItemsBean summaries. The outer bean and
 * each ItemsBean are Serializable, so a whole page can go through Java serialization as long as
 * the list implementation it holds is serializable too. No method computes anything: getters
 * return fields and setters assign them.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.io.Serializable;
import java.util.List;

/**
 * 保养项目列表
 */
public class MaintenanceListBean implements Serializable {

    /**
     * page : 1
     * order_by : 1
     * total : 1
     * page_size : 1
     * items : [{"device_maintenance_id":1,"device_category_name":"e点点滴滴","device_brand_name":"品牌","device_model_name":"型号","device_name":"设备名称","device_maintenance_type_name":"1111","device_serial_number":"11111ew","device_maintenance_time":"2019-06-10 12:20:22","device_maintenance_type_id":1,"community_id":233,"address_id":123}]
     */

    public int page;
    /**
     * order_by is text while the paging numbers are ints, so an unset page, total or page_size
     * reads 0.
     */
    public String order_by;
    public int total;
    public int page_size;
    /**
     * items is null until it is assigned, and the getter returns the field directly, so callers
     * that iterate it must check for null first.
     */
    public List<ItemsBean> items;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getOrder_by() {
        return order_by;
    }

    public void setOrder_by(String order_by) {
        this.order_by = order_by;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    /**
     * Returns the same list instance the bean holds, not a copy, so adding entries through it
     * changes this page.
     */
    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Static nested, so an ItemsBean holds no reference to an outer MaintenanceListBean and can be
     * built, stored or serialized on its own. Each entry summarises one maintenance record,
     * identified by device_maintenance_id.
     */
    public static class ItemsBean implements Serializable {
        /**
         * device_maintenance_id : 1
         * device_category_name : e点点滴滴
         * device_brand_name : 品牌
         * device_model_name : 型号
         * device_name : 设备名称
         * device_maintenance_type_name : 1111
         * device_serial_number : 11111ew
         * device_maintenance_time : 2019-06-10 12:20:22
         * device_maintenance_type_id : 1
         * community_id : 233
         * address_id : 123
         */

        public int device_maintenance_id;
        public String device_category_name;
        public String device_brand_name;
        public String device_model_name;
        public String device_name;
        public String device_maintenance_type_name;
        public String device_serial_number;
        /**
         * The time stays a string, and text ordering of it matches chronological order only while
         * every value keeps the sample's zero-padded, year-first layout.
         */
        public String device_maintenance_time;
        /**
         * device_maintenance_id, device_maintenance_type_id, community_id and address_id are ints
         * that default to 0, so an entry reports 0 for any id that was never filled.
         */
        public int device_maintenance_type_id;
        public int community_id;
        public int address_id;

        /**
         * Getters in ItemsBean return the stored value untouched and setters overwrite it, with no
         * check of ranges or formats.
         */
        public int getDevice_maintenance_id() {
            return device_maintenance_id;
        }

        public void setDevice_maintenance_id(int device_maintenance_id) {
            this.device_maintenance_id = device_maintenance_id;
        }

        public String getDevice_category_name() {
            return device_category_name;
        }

        public void setDevice_category_name(String device_category_name) {
            this.device_category_name = device_category_name;
        }

        public String getDevice_brand_name() {
            return device_brand_name;
        }

        public void setDevice_brand_name(String device_brand_name) {
            this.device_brand_name = device_brand_name;
        }

        public String getDevice_model_name() {
            return device_model_name;
        }

        public void setDevice_model_name(String device_model_name) {
            this.device_model_name = device_model_name;
        }

        public String getDevice_name() {
            return device_name;
        }

        public void setDevice_name(String device_name) {
            this.device_name = device_name;
        }

        public String getDevice_maintenance_type_name() {
            return device_maintenance_type_name;
        }

        public void setDevice_maintenance_type_name(String device_maintenance_type_name) {
            this.device_maintenance_type_name = device_maintenance_type_name;
        }

        public String getDevice_serial_number() {
            return device_serial_number;
        }

        public void setDevice_serial_number(String device_serial_number) {
            this.device_serial_number = device_serial_number;
        }

        public String getDevice_maintenance_time() {
            return device_maintenance_time;
        }

        public void setDevice_maintenance_time(String device_maintenance_time) {
            this.device_maintenance_time = device_maintenance_time;
        }

        public int getDevice_maintenance_type_id() {
            return device_maintenance_type_id;
        }

        public void setDevice_maintenance_type_id(int device_maintenance_type_id) {
            this.device_maintenance_type_id = device_maintenance_type_id;
        }

        public int getCommunity_id() {
            return community_id;
        }

        public void setCommunity_id(int community_id) {
            this.community_id = community_id;
        }

        public int getAddress_id() {
            return address_id;
        }

        public void setAddress_id(int address_id) {
            this.address_id = address_id;
        }
    }
}
