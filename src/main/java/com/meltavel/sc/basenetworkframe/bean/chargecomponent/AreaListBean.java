/*
 * Pairs a total with a list of area rows. total is a separate int, so it can differ from
 * listData.size(), and nothing here checks that.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent;

import java.io.Serializable;
import java.util.List;

/**
 * Areas a toll collector works in; open tells whether the area row is expanded.
 */
public class AreaListBean implements Serializable {

    public int total;
    public List<ListDataBean> listData;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListDataBean> getListData() {
        return listData;
    }

    public void setListData(List<ListDataBean> listData) {
        this.listData = listData;
    }

    public static class ListDataBean implements Serializable {

        /**
         * Each row carries both id and areaId as separate values, and neither getter derives one
         * from the other.
         */
        public int id;
        public int areaId;
        public String areaName;
        /**
         * Starts false, so every row is collapsed until setOpen(true) is called. The flag lives in
         * the row object, so it stays with the row if listData is reordered.
         */
        public boolean open;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getAreaId() {
            return areaId;
        }

        public void setAreaId(int areaId) {
            this.areaId = areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

    }
}
