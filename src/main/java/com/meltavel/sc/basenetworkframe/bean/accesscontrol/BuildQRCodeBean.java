/*
 * Carries a community_id, an expiry_date string and a list of Integer items, with no checks.
 * expiry_date is kept as text, so its format is whatever the caller supplies.
 */
package com.meltavel.sc.basenetworkframe.bean.accesscontrol;

import java.io.Serializable;
import java.util.List;

public class BuildQRCodeBean implements Serializable {
    public int community_id;
    public String expiry_date;
    /**
     * Stored by reference and null until setItems is called; it may hold null elements because its
     * type is Integer.
     */
    public List<Integer> items;

    public int getCommunity_id() {
        return community_id;
    }

    public String getExpiry_date() {
        return expiry_date;
    }

    public List<Integer> getItems() {
        return items;
    }

    public void setCommunity_id(int community_id) {
        this.community_id = community_id;
    }

    public void setExpiry_date(String expiry_date) {
        this.expiry_date = expiry_date;
    }

    public void setItems(List<Integer> items) {
        this.items = items;
    }
}
