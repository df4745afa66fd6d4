/*
 * Wraps a count and a list of id and name pairs, all with plain accessors and no checks. total is
 * stored apart from items, and ItemsBean is static, so entries can be built without a
 * TemporaryListBean.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge;

import java.io.Serializable;
import java.util.List;

/**
 * Temporary fees that can be added to a bill.
 */
public class TemporaryListBean implements Serializable {

    public int total;
    public List<ItemsBean> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean implements Serializable {

        /**
         * Primitive int; an unset id reads 0.
         */
        public int id;
        public String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }
}
