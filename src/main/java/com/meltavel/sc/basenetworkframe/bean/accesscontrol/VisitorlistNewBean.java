/*
 * Holds one page of entries with the same outer fields as VisitorListBean, and items of ItemsBean
 * entries. Each entry has String inviter_* and visitor_* values, a key status, a share key id and
 * an expiry time, plus int id and through_count. The nested ItemsBean also implements
 * Serializable, so with a serializable List implementation the whole bean can go through Java
 * serialization, entries included. Accessors only read or assign, and the list is stored and
 * returned by reference.
 */
package com.meltavel.sc.basenetworkframe.bean.accesscontrol;

import java.io.Serializable;
import java.util.List;

public class VisitorlistNewBean implements Serializable {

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

    public static class ItemsBean implements Serializable {

        /**
         * expired_time is plain text and is never parsed here.
         */
        public String expired_time;
        /**
         * id is an int and share_key_id is a String; they are separate fields and nothing here
         * links them.
         */
        public int id;
        public String inviter_identity;
        public String inviter_name;
        public String inviter_telephone;
        /**
         * key_status is free text, so nothing limits it to a fixed set of values and callers
         * compare it as a string.
         */
        public String key_status;
        public String share_key_id;
        /**
         * through_count is a primitive int, so an unset value reads 0.
         */
        public int through_count;
        public String visitor_name;
        /**
         * The field keeps the spelling visitor_telepone, and its getter and setter match it, so
         * callers must use getVisitor_telepone.
         */
        public String visitor_telepone;

        public String getExpired_time() {
            return expired_time;
        }

        public int getId() {
            return id;
        }

        public String getInviter_identity() {
            return inviter_identity;
        }

        public String getInviter_name() {
            return inviter_name;
        }

        public String getInviter_telephone() {
            return inviter_telephone;
        }

        public String getKey_status() {
            return key_status;
        }

        public String getShare_key_id() {
            return share_key_id;
        }

        public int getThrough_count() {
            return through_count;
        }

        public String getVisitor_name() {
            return visitor_name;
        }

        public String getVisitor_telepone() {
            return visitor_telepone;
        }

        public void setExpired_time(String expired_time) {
            this.expired_time = expired_time;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInviter_identity(String inviter_identity) {
            this.inviter_identity = inviter_identity;
        }

        public void setInviter_name(String inviter_name) {
            this.inviter_name = inviter_name;
        }

        public void setInviter_telephone(String inviter_telephone) {
            this.inviter_telephone = inviter_telephone;
        }

        public void setKey_status(String key_status) {
            this.key_status = key_status;
        }

        public void setShare_key_id(String share_key_id) {
            this.share_key_id = share_key_id;
        }

        public void setThrough_count(int through_count) {
            this.through_count = through_count;
        }

        public void setVisitor_name(String visitor_name) {
            this.visitor_name = visitor_name;
        }

        public void setVisitor_telepone(String visitor_telepone) {
            this.visitor_telepone = visitor_telepone;
        }
    }
}
