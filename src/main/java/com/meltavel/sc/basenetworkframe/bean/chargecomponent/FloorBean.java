package com.meltavel.sc.basenetworkframe.bean.chargecomponent;

import java.io.Serializable;
import java.util.List;

/**
 * Buildings (floors) of an area.
 */
public class FloorBean implements Serializable {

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

        public int id;
        public String floorNo;
        public String areaName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getFloorNo() {
            return floorNo;
        }

        public void setFloorNo(String floorNo) {
            this.floorNo = floorNo;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

    }
}
