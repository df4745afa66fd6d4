/*
 * Holds one page of area results: paging counters plus a list of ItemsBean entries, each pairing
 * an id with an area name. The counters and ids are kept as String, so a caller must parse them
 * before any arithmetic or numeric comparison. Both classes implement Serializable, so a whole
 * page can be passed where a Serializable value is required, items included.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent;

import java.io.Serializable;
import java.util.List;

public class AreasBean implements Serializable {

    /**
     * total : 1
     * page : 1
     * page_size : 30
     * items : [{"id":22,"areaName":"虚拟收费元"}]
     */

    public String total;
    public String page;
    public String page_size;
    public List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public String getPage() {
        return page;
    }

    public String getPage_size() {
        return page_size;
    }

    public String getTotal() {
        return total;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPage_size(String page_size) {
        this.page_size = page_size;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    @Override
    public String toString() {
        // Items are printed through List.toString, which calls each element's toString. ItemsBean
        // does not override it, so items appear as a class name and hash, and a null list prints
        // as null.
        return "TollCollectorsBean{" +
                "total='" + total + '\'' +
                ", page='" + page + '\'' +
                ", page_size='" + page_size + '\'' +
                ", items=" + items +
                '}';
    }
    public static class ItemsBean implements Serializable{
        /**
         * id : 22
         * areaName : 虚拟收费元
         */

        public String id;
        public String areaName;

        /**
         * The accessor names say AreaId, but getAreaId and setAreaId read and write the id field.
         */
        public String getAreaId() {
            return id;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaId(String id) {
            this.id = id;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }
    }
}
