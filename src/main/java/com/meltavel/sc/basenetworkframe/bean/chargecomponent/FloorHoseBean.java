/*
 * Holds one page of floor results together with house entries: paging fields, a listData list of
 * ListDataBean floors and a houseData list of HouseDataBean rooms. The two lists sit side by side,
 * and this class holds no link between a house and a floor. All three classes implement
 * Serializable and expose public fields beside their getters and setters, so values can change
 * through either path.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent;

import java.io.Serializable;
import java.util.List;

public class FloorHoseBean implements Serializable{


    /**
     * total : 1
     * page : 1   返回第几页
     * page_count : 1
     * page_size : 30
     * order_by : id_asc
     * listData : [{"id":1,"description":"","enabledStatus":"ENABLED","floorNo":"1","floorType":"NOMAL_FLOOR","manageAreaId":11}]
     * houseData : [{"id":2,"acreage":60,"decorationStatus":"关注","houseState":"在租","occupancyStatus":"在租","rentStatus":"在租","roomId":"1#1#2","roomName":"1#1#2","usedAcreage":45}]
     */

    public int total;
    public int page;   // 返回第几页
    /**
     * In the sample, a total of 1 with page_size 30 fits on a single page, so page_count is 1. The
     * bean stores these counts as received and never recomputes them.
     */
    public int page_count;
    public int page_size;
    /**
     * Holds a text sort key, such as id_asc in the sample. Nothing here parses or checks it.
     */
    public String order_by;
    public List<ListDataBean> listData;
    /**
     * Stays null until set. The two lists are independent and may differ in length.
     */
    public List<HouseDataBean> houseData;

    public List<HouseDataBean> getHouseData() {
        return houseData;
    }

    public List<ListDataBean> getListData() {
        return listData;
    }

    public String getOrder_by() {
        return order_by;
    }

    public int getPage() {
        return page;
    }

    public int getPage_count() {
        return page_count;
    }

    public int getPage_size() {
        return page_size;
    }

    public int getTotal() {
        return total;
    }

    public void setHouseData(List<HouseDataBean> houseData) {
        this.houseData = houseData;
    }

    public void setListData(List<ListDataBean> listData) {
        this.listData = listData;
    }

    public void setOrder_by(String order_by) {
        this.order_by = order_by;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One floor entry. Its ids are int, so values above 2,147,483,647 do not fit, unlike the long
     * ids used for units elsewhere in this package.
     */
    public static class ListDataBean implements Serializable {
        /**
         * id : 1
         * description :
         * enabledStatus : ENABLED
         * floorNo : 1
         * floorType : NOMAL_FLOOR
         * manageAreaId : 11
         */

        public int id;
        public String description;
        /**
         * enabledStatus and floorType are plain strings, not enums. Any check against sample
         * values such as ENABLED or NOMAL_FLOOR must match the exact text.
         */
        public String enabledStatus;
        public String floorNo;
        public String floorType;
        /**
         * An int id that defaults to 0 when the payload leaves it out.
         */
        public int manageAreaId;
        /** Not sent by the server: the charge area screen writes the area's name here. */
        public String areaName;

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getDescription() {
            return description;
        }

        public String getEnabledStatus() {
            return enabledStatus;
        }

        public String getFloorNo() {
            return floorNo;
        }

        public String getFloorType() {
            return floorType;
        }

        public int getId() {
            return id;
        }

        public int getManageAreaId() {
            return manageAreaId;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEnabledStatus(String enabledStatus) {
            this.enabledStatus = enabledStatus;
        }

        public void setFloorNo(String floorNo) {
            this.floorNo = floorNo;
        }

        public void setFloorType(String floorType) {
            this.floorType = floorType;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setManageAreaId(int manageAreaId) {
            this.manageAreaId = manageAreaId;
        }
    }

    /**
     * One house entry. acreage and usedAcreage are doubles, 60 and 45 in the sample, and nothing
     * here checks that usedAcreage stays at or below acreage.
     */
    public static class HouseDataBean implements Serializable {
        /**
         * id : 2
         * acreage : 60
         * decorationStatus : 关注
         * houseState : 在租
         * occupancyStatus : 在租
         * rentStatus : 在租
         * roomId : 1#1#2
         * roomName : 1#1#2
         * usedAcreage : 45
         */

        public int id;
        public double acreage;
        /**
         * The four status fields are free text. In the sample, houseState, occupancyStatus and
         * rentStatus all carry the same value, and nothing keeps them consistent.
         */
        public String decorationStatus;
        public String houseState;
        public String occupancyStatus;
        public String rentStatus;
        /**
         * roomId and roomName are both strings, both 1#1#2 in the sample. Nothing here splits them
         * into the parts between the # signs.
         */
        public String roomId;
        public String roomName;
        public double usedAcreage;

        public double getAcreage() {
            return acreage;
        }

        public String getDecorationStatus() {
            return decorationStatus;
        }

        public String getHouseState() {
            return houseState;
        }

        public int getId() {
            return id;
        }

        public String getOccupancyStatus() {
            return occupancyStatus;
        }

        public String getRentStatus() {
            return rentStatus;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        public double getUsedAcreage() {
            return usedAcreage;
        }

        public void setAcreage(double acreage) {
            this.acreage = acreage;
        }

        public void setDecorationStatus(String decorationStatus) {
            this.decorationStatus = decorationStatus;
        }

        public void setHouseState(String houseState) {
            this.houseState = houseState;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOccupancyStatus(String occupancyStatus) {
            this.occupancyStatus = occupancyStatus;
        }

        public void setRentStatus(String rentStatus) {
            this.rentStatus = rentStatus;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public void setUsedAcreage(double usedAcreage) {
            this.usedAcreage = usedAcreage;
        }
    }
}
