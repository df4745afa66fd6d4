/*
 * Describes a key through a community name, an expiry date and a status, all Strings, plus a list
 * of ItemsBean regions. Each region has a name, a numeric region_id and a region_type, and every
 * field is set and read directly, with no checks.
 */
package com.meltavel.sc.basenetworkframe.bean.accesscontrol;

import java.io.Serializable;
import java.util.List;

public class KeyInfoBean implements Serializable {
    public String community_name;
    public String expiry_date;
    public String status;
    /**
     * Null until setItems is called; stored and returned by reference.
     */
    public List<ItemsBean> items;

    public String getCommunity_name() {
        return community_name;
    }

    public String getExpiry_date() {
        return expiry_date;
    }

    public String getStatus() {
        return status;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public void setExpiry_date(String expiry_date) {
        this.expiry_date = expiry_date;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {
        public String name;
        /**
         * A primitive int, so it reads 0 when never set and cannot mark a region as absent.
         */
        public int region_id;
        public String region_type;

        public String getName() {
            return name;
        }

        public int getRegion_id() {
            return region_id;
        }

        public String getRegion_type() {
            return region_type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRegion_id(int region_id) {
            this.region_id = region_id;
        }

        public void setRegion_type(String region_type) {
            this.region_type = region_type;
        }
    }
}
