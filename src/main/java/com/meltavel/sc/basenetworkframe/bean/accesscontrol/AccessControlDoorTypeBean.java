/*
 * Holds one page of door-type records, with paging values (order_by, page, page_size, total)
 * beside a list of ItemsBean entries. Every member is a plain field with a matching getter and
 * setter, so nothing is computed or checked on the way in or out. Both classes are marked
 * Serializable.
 */
package com.meltavel.sc.basenetworkframe.bean.accesscontrol;

import java.io.Serializable;
import java.util.List;

public class AccessControlDoorTypeBean implements Serializable {

    public String order_by;
    public int page;
    public int page_size;
    public int total;
    /**
     * Null until setItems is called; getItems hands back this same list object, so edits made
     * through it change this bean's contents.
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

    /**
     * Keeps the caller's list by reference without copying, so later changes the caller makes to
     * it show up here too.
     */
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

    /**
     * The entry fields use the wrapper types Long and Integer rather than primitives, so each can
     * stay null when no value was set. Unboxing a null from getCategory_id or getId into a long or
     * int throws NullPointerException.
     */
    public static class ItemsBean implements Serializable {

        public Long category_id;
        public String category_name;
        public Integer id;
        public String model_name;
        public String name;
        public String serial_number;
        public String status;

        public Long getCategory_id() {
            return category_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public Integer getId() {
            return id;
        }

        public String getModel_name() {
            return model_name;
        }

        public String getName() {
            return name;
        }

        public String getSerial_number() {
            return serial_number;
        }

        public String getStatus() {
            return status;
        }

        public void setCategory_id(Long category_id) {
            this.category_id = category_id;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setModel_name(String model_name) {
            this.model_name = model_name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSerial_number(String serial_number) {
            this.serial_number = serial_number;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

}
