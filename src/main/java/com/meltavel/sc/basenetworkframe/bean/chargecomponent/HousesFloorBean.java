/*
 * Wraps a count and a list of room entries, each made of an int id and four strings, all exposed
 * as public fields with plain accessors. Nothing here checks or converts any value, and the count
 * is stored apart from the list.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent;

import java.io.Serializable;
import java.util.List;

/**
 * Rooms of a building: area, floor, unit and room number.
 */
public class HousesFloorBean implements Serializable {

    /**
     * Stored as given; nothing here keeps it equal to listData.size().
     */
    public int total;
    public List<ListDataBean> listData;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns this same list object, so changes made through it alter this bean.
     */
    public List<ListDataBean> getListData() {
        return listData;
    }

    public void setListData(List<ListDataBean> listData) {
        this.listData = listData;
    }

    /**
     * Static nested, so entries can be built without a HousesFloorBean instance.
     */
    public static class ListDataBean implements Serializable {

        public int id;
        public String areaName;
        /**
         * floor, unitNo and roomId are strings, so sorting them is by text: "10" comes before "9".
         */
        public String floor;
        public String unitNo;
        public String roomId;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getFloor() {
            return floor;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public String getUnitNo() {
            return unitNo;
        }

        public void setUnitNo(String unitNo) {
            this.unitNo = unitNo;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

    }
}
