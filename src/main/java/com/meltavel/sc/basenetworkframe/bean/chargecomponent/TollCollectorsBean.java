/*
 * Wraps a count and a list of area entries, each only an areaId and an areaName string, with plain
 * accessors; total is stored as given and not derived from items.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent;

import java.io.Serializable;
import java.util.List;

/**
 * Areas of the signed-in toll collector.
 */
public class TollCollectorsBean implements Serializable {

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
         * A string here, while AreaProjectBean ids are ints, so lookups across the two need a
         * conversion.
         */
        public String areaId;
        public String areaName;

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

    }
}
