/*
 * Holds one page of entries. The outer bean carries paging counters and order_by, and items holds
 * ItemsBean entries that mix String fields, two int counters and a list of region id strings.
 * Every accessor only reads or assigns its field, with no checks or copies, and both lists, items
 * and region_ids, are stored and returned by reference. The class implements Serializable but
 * declares no serialVersionUID, so the JVM derives one from the class shape, and adding or
 * removing fields changes it.
 */
package com.meltavel.sc.basenetworkframe.bean.accesscontrol;

import java.io.Serializable;
import java.util.List;

public class VisitorListBean implements Serializable {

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
         * access_count and share_id are primitive ints that read 0 when unset, so 0 also stands
         * for an absent value.
         */
        public int access_count;
        /**
         * expiry_date is plain text and is never parsed here, so comparing dates needs a parse by
         * the caller.
         */
        public String expiry_date;
        public String key_owner;
        public String key_owner_open_id;
        public String key_owner_phone;
        public String key_share_name;
        public String key_share_open_id;
        public String key_share_phone;
        /**
         * recycle is a String, not a boolean, so any truth test must compare text, and null means
         * it was never set.
         */
        public String recycle;
        public int share_id;
        /**
         * A list nested inside each entry. getRegion_ids hands back this same list, so editing it
         * edits the entry, and callers must check for null before iterating.
         */
        public List<String> region_ids;

        public int getAccess_count() {
            return access_count;
        }

        public String getExpiry_date() {
            return expiry_date;
        }

        public String getKey_owner() {
            return key_owner;
        }

        public String getKey_owner_open_id() {
            return key_owner_open_id;
        }

        public String getKey_owner_phone() {
            return key_owner_phone;
        }

        public String getKey_share_name() {
            return key_share_name;
        }

        public String getKey_share_open_id() {
            return key_share_open_id;
        }

        public String getKey_share_phone() {
            return key_share_phone;
        }

        public String getRecycle() {
            return recycle;
        }

        public int getShare_id() {
            return share_id;
        }

        public List<String> getRegion_ids() {
            return region_ids;
        }

        public void setAccess_count(int access_count) {
            this.access_count = access_count;
        }

        public void setExpiry_date(String expiry_date) {
            this.expiry_date = expiry_date;
        }

        public void setKey_owner(String key_owner) {
            this.key_owner = key_owner;
        }

        public void setKey_owner_open_id(String key_owner_open_id) {
            this.key_owner_open_id = key_owner_open_id;
        }

        public void setKey_owner_phone(String key_owner_phone) {
            this.key_owner_phone = key_owner_phone;
        }

        public void setKey_share_name(String key_share_name) {
            this.key_share_name = key_share_name;
        }

        public void setKey_share_open_id(String key_share_open_id) {
            this.key_share_open_id = key_share_open_id;
        }

        public void setKey_share_phone(String key_share_phone) {
            this.key_share_phone = key_share_phone;
        }

        public void setRecycle(String recycle) {
            this.recycle = recycle;
        }

        public void setShare_id(int share_id) {
            this.share_id = share_id;
        }

        public void setRegion_ids(List<String> region_ids) {
            this.region_ids = region_ids;
        }
    }
}
