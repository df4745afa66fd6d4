/*
 * A serializable list of reasons, each with an id and a local checked flag set through setChecked.
 * Nothing here stops several items from being checked at once, so a single choice must be kept by
 * whoever flips the flags.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent;

import java.io.Serializable;
import java.util.List;

/**
 * Reasons an order can be cancelled (abolished) with; the user ticks one of the items.
 */
public class AbolishListBean implements Serializable {

    /**
     * getItems returns this list itself, not a copy.
     */
    public List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean implements Serializable {

        public int id;
        public String reason;
        /**
         * Starts false on every item.
         */
        public boolean checked;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

    }
}
