/*
 * Holds one page of records: total, page, page_size and order_by sit on the outer bean, and items
 * holds ItemsBean entries of eight String values each. Values go in through public fields or
 * setters and come out through getters, with no checks or copies. Field names use underscores, and
 * the accessors keep them, as in getPage_size.
 */
package com.meltavel.sc.basenetworkframe.bean.accesscontrol;

import java.io.Serializable;
import java.util.List;

public class OpenRecordListBean implements Serializable {
    /**
     * The three counters are primitive ints that read 0 when unset, so a missing value cannot be
     * told apart from a reported 0.
     */
    public int total;
    public int page_size;
    public int page;
    public String order_by;
    /**
     * Null until set. getItems returns this same list, so changes made through the returned list
     * alter the bean.
     */
    public List<ItemsBean> items;

    public int getTotal() {
        return total;
    }

    public int getPage_size() {
        return page_size;
    }

    public int getPage() {
        return page;
    }

    public String getOrder_by() {
        return order_by;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setOrder_by(String order_by) {
        this.order_by = order_by;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Has no numeric fields: access_time and every other value are Strings, so sorting or
     * comparing times needs a parse by the caller. Every accessor only reads or assigns one field.
     */
    public static class ItemsBean {
        public String access_type;
        public String access_time;
        public String operate_type;
        public String operate_username;
        public String operate_user_phone;
        public String control_type;
        public String control_device_name;
        public String region_name;

        public String getAccess_type() {
            return access_type;
        }

        public String getAccess_time() {
            return access_time;
        }

        public String getOperate_type() {
            return operate_type;
        }

        public String getOperate_username() {
            return operate_username;
        }

        public String getOperate_user_phone() {
            return operate_user_phone;
        }

        public String getControl_type() {
            return control_type;
        }

        public String getControl_device_name() {
            return control_device_name;
        }

        public String getRegion_name() {
            return region_name;
        }

        public void setAccess_type(String access_type) {
            this.access_type = access_type;
        }

        public void setAccess_time(String access_time) {
            this.access_time = access_time;
        }

        public void setOperate_type(String operate_type) {
            this.operate_type = operate_type;
        }

        public void setOperate_username(String operate_username) {
            this.operate_username = operate_username;
        }

        public void setOperate_user_phone(String operate_user_phone) {
            this.operate_user_phone = operate_user_phone;
        }

        public void setControl_type(String control_type) {
            this.control_type = control_type;
        }

        public void setControl_device_name(String control_device_name) {
            this.control_device_name = control_device_name;
        }

        public void setRegion_name(String region_name) {
            this.region_name = region_name;
        }
    }
}
