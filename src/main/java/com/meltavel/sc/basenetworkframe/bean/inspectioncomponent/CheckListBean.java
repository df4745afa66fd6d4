/*
 * Holds one page of device rows for a task, plus the paging values sent with it: order_by, page,
 * page_size and total. The rows live in items as ItemsBean objects whose fields are all Strings,
 * ids and times included, so any numeric or date use needs parsing by the caller. Nothing here
 * relates the paging numbers to each other or to the size of items; each is stored as given.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：查询任务下的设备数据列表返回结果bean
 */
public class CheckListBean implements Serializable {

    /**
     * items : 任务下的设备数据
     * order_by : 字段名
     * page : 页码
     * page_size : 分页大小
     * total : 总条数
     */

    public String order_by;
    /**
     * page, page_size and total are primitive ints, 0 when absent. A caller that needs the page
     * count must compute it, for example (45 + 20 - 1) / 20 = 3 pages for total 45 and page_size
     * 20, and must guard against page_size 0 before dividing.
     */
    public int page;
    public int page_size;
    public int total;
    /**
     * Null when not set; the getter returns this same list rather than a copy.
     */
    public List<ItemsBean> items;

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

    public List<ItemsBean> getItems() {
        return items;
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

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * One device row; all fourteen fields are Strings that default to null, so each one can be
     * missing on its own.
     */
    public static class ItemsBean implements Serializable {

        /**
         * Kept as the received text; no parsing or format check happens here.
         */
        public String complete_time;
        public String device_brand_name;
        public String device_category_name;
        public String device_model_name;
        public String device_name;
        public String device_serial_number;
        public String device_status;
        /**
         * Text, so ids compare as strings: "10".compareTo("9") is negative, which puts 10 before 9
         * unless the values are parsed first.
         */
        public String item_id;
        public String plan_cycle;
        public String task_name;
        public String task_status;
        public String user_name;
        public String user_open_id;
        public String user_phone;

        public String getComplete_time() {
            return complete_time;
        }

        public String getDevice_brand_name() {
            return device_brand_name;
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

        public String getDevice_status() {
            return device_status;
        }

        public String getItem_id() {
            return item_id;
        }

        public String getPlan_cycle() {
            return plan_cycle;
        }

        public String getTask_name() {
            return task_name;
        }

        public String getTask_status() {
            return task_status;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_open_id() {
            return user_open_id;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public void setComplete_time(String complete_time) {
            this.complete_time = complete_time;
        }

        public void setDevice_brand_name(String device_brand_name) {
            this.device_brand_name = device_brand_name;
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

        public void setDevice_status(String device_status) {
            this.device_status = device_status;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public void setPlan_cycle(String plan_cycle) {
            this.plan_cycle = plan_cycle;
        }

        public void setTask_name(String task_name) {
            this.task_name = task_name;
        }

        public void setTask_status(String task_status) {
            this.task_status = task_status;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setUser_open_id(String user_open_id) {
            this.user_open_id = user_open_id;
        }

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }
    }
}
