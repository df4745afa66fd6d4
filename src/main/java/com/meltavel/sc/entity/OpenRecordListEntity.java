/*
 * Serializable page of access records: total, page number, page size, ordering and a list of
 * ItemsBean rows. The outer accessors for page size and ordering use underscored names while the
 * fields they read and write are camelCase. Each ItemsBean is a plain record of strings with a
 * getter and setter per field.
 */
package com.meltavel.sc.entity;

import java.io.Serializable;
import java.util.List;

public class OpenRecordListEntity implements Serializable {

    public int total;
    public int page;
    public int pageSize;
    public String orderBy;
    /**
     * May be null until set; no default list is created.
     */
    public List<ItemsBean> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * The accessor is named page_size, but it reads the pageSize field; setPage_size writes the
     * same field.
     */
    public int getPage_size() {
        return pageSize;
    }

    public void setPage_size(int page_size) {
        this.pageSize = page_size;
    }

    /**
     * The accessor is named order_by, but it reads the orderBy field; setOrder_by writes the same
     * field.
     */
    public String getOrder_by() {
        return orderBy;
    }

    public void setOrder_by(String order_by) {
        this.orderBy = order_by;
    }

    /**
     * Returns the stored list itself, so changes made by callers show in this object.
     */
    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Static nested class, so rows can be created without an enclosing page; its fields use
     * snake_case names matching their accessors.
     */
    public static class ItemsBean implements Serializable {

        public String control_device_name;
        public String operate_user_phone;
        public String operate_type;
        public String operate_username;
        public String control_type;
        public String region_name;
        /**
         * Kept as the raw string; nothing here parses or checks its format.
         */
        public String access_time;
        public String access_type;

        public String getControl_device_name() {
            return control_device_name;
        }

        public void setControl_device_name(String control_device_name) {
            this.control_device_name = control_device_name;
        }

        public String getOperate_user_phone() {
            return operate_user_phone;
        }

        public void setOperate_user_phone(String operate_user_phone) {
            this.operate_user_phone = operate_user_phone;
        }

        public String getOperate_type() {
            return operate_type;
        }

        public void setOperate_type(String operate_type) {
            this.operate_type = operate_type;
        }

        public String getOperate_username() {
            return operate_username;
        }

        public void setOperate_username(String operate_username) {
            this.operate_username = operate_username;
        }

        public String getControl_type() {
            return control_type;
        }

        public void setControl_type(String control_type) {
            this.control_type = control_type;
        }

        public String getRegion_name() {
            return region_name;
        }

        public void setRegion_name(String region_name) {
            this.region_name = region_name;
        }

        public String getAccess_time() {
            return access_time;
        }

        public void setAccess_time(String access_time) {
            this.access_time = access_time;
        }

        public String getAccess_type() {
            return access_type;
        }

        public void setAccess_type(String access_type) {
            this.access_type = access_type;
        }
    }
}
