/*
 * Holds one page of records with the same outer fields as OpenRecordListBean (order_by, page,
 * page_size, total and items), declared in a different order that has no effect on behaviour. Each
 * ItemsBean has an int id and three String values. Accessors only read or assign, and the list is
 * stored and returned by reference.
 */
package com.meltavel.sc.basenetworkframe.bean.accesscontrol;

import java.io.Serializable;
import java.util.List;

public class OpenRecordListNewBean implements Serializable {

    public String order_by;
    public int page;
    public int page_size;
    public int total;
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

    public static class ItemsBean {

        /**
         * id is a primitive int, so an entry without one reads 0, while the three String fields
         * read null.
         */
        public int id;
        public String open_door_category;
        public String through_entrance_guard;
        /**
         * through_time is plain text, so no format is enforced here.
         */
        public String through_time;

        public int getId() {
            return id;
        }

        public String getOpen_door_category() {
            return open_door_category;
        }

        public String getThrough_entrance_guard() {
            return through_entrance_guard;
        }

        public String getThrough_time() {
            return through_time;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOpen_door_category(String open_door_category) {
            this.open_door_category = open_door_category;
        }

        public void setThrough_entrance_guard(String through_entrance_guard) {
            this.through_entrance_guard = through_entrance_guard;
        }

        public void setThrough_time(String through_time) {
            this.through_time = through_time;
        }
    }
}
