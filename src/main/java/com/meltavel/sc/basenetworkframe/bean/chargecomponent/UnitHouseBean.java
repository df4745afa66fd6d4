/*
 * Holds one page of unit results with house entries: paging counts, listData with ListDataBean
 * units and houseData with HouseDataBean rooms. All ids and floor ids are long, because sample
 * values such as 122304581582704 exceed the int maximum of 2,147,483,647. The two lists are
 * independent, and this class holds no link between a house and a unit. Together the nested
 * classes cover the fields of UnitBean, split into a unit part and a house part, and neither has a
 * checked flag.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent;

import java.io.Serializable;
import java.util.List;

public class UnitHouseBean implements Serializable {

    /**
     * total : 14
     * page : 1
     * page_count : 2
     * page_size : 10
     * order_by :
     * listData : [{"description":"原始单元","enabledStatus":"ENABLED","floorId":122304581582704,"id":122304581582740,"layers":6,"unitNo":"2"},{"description":"原始单元","enabledStatus":"ENABLED","floorId":122304581582704,"id":122304581582741,"layers":6,"unitNo":"3"},{"description":"原始单元","enabledStatus":"ENABLED","floorId":122304581582704,"id":122304581582742,"layers":6,"unitNo":"4"},{"description":"原始单元","enabledStatus":"ENABLED","floorId":122304581582704,"id":122304581582743,"layers":6,"unitNo":"5"},{"description":"原始单元","enabledStatus":"ENABLED","floorId":122304581582704,"id":122304581582744,"layers":6,"unitNo":"6"},{"description":"原始单元","enabledStatus":"ENABLED","floorId":122304581582704,"id":122304581582745,"layers":6,"unitNo":"7"},{"description":"原始单元","enabledStatus":"ENABLED","floorId":122304581582704,"id":122304581582746,"layers":6,"unitNo":"8"},{"description":"原始单元","enabledStatus":"ENABLED","floorId":122304581582704,"id":122304581582747,"layers":6,"unitNo":"9"},{"description":"原始单元","enabledStatus":"ENABLED","floorId":122304581582704,"id":122304581582748,"layers":6,"unitNo":"10"},{"description":"原始单元","enabledStatus":"ENABLED","floorId":122304581582704,"id":122304581582749,"layers":6,"unitNo":"11"}]
     * houseData : [{"acreage":75.12,"decorationStatus":"装修好","houseState":"待租","id":122304581582738,"occupancyStatus":"在租","rentStatus":"在租","roomId":"","roomName":"1单元601室","usedAcreage":65.11}]
     */

    public int total;
    public int page;
    /**
     * In the sample, a total of 14 with page_size 10 gives page_count 2 (14 / 10 rounded up), and
     * the first page's listData holds 10 units. The bean stores these counts as received and
     * recomputes none of them.
     */
    public int page_count;
    public int page_size;
    /**
     * Empty in the sample. Nothing here interprets it.
     */
    public String order_by;
    public List<ListDataBean> listData;
    /**
     * Stays null until set. The two lists may differ in length: the sample has 10 units but only 1
     * house.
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

    /**
     * Stores the value as given. It is not checked against total or page_size.
     */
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
     * One unit entry. Every sample unit shares the same floorId, and unitNo is text from 2 to 11,
     * so sorting these strings puts 10 and 11 before 2.
     */
    public static class ListDataBean implements Serializable {
        /**
         * description : 原始单元
         * enabledStatus : ENABLED
         * floorId : 122304581582704
         * id : 122304581582740
         * layers : 6
         * unitNo : 2
         */

        public String description;
        public String enabledStatus;
        public long floorId;
        public long id;
        /**
         * 6 for every sample unit. As an int, it is 0 when the payload leaves it out.
         */
        public int layers;
        public String unitNo;

        public String getDescription() {
            return description;
        }

        public String getEnabledStatus() {
            return enabledStatus;
        }

        public long getFloorId() {
            return floorId;
        }

        public long getId() {
            return id;
        }

        public int getLayers() {
            return layers;
        }

        public String getUnitNo() {
            return unitNo;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEnabledStatus(String enabledStatus) {
            this.enabledStatus = enabledStatus;
        }

        public void setFloorId(long floorId) {
            this.floorId = floorId;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setLayers(int layers) {
            this.layers = layers;
        }

        public void setUnitNo(String unitNo) {
            this.unitNo = unitNo;
        }
    }

    /**
     * One house entry with a long id and double areas, for example acreage 75.12 and usedAcreage
     * 65.11 in the sample. Nothing here checks that the used area stays within the total.
     */
    public static class HouseDataBean implements Serializable {
        /**
         * acreage : 75.12
         * decorationStatus : 装修好
         * houseState : 待租
         * id : 122304581582738
         * occupancyStatus : 在租
         * rentStatus : 在租
         * roomId :
         * roomName : 1单元601室
         * usedAcreage : 65.11
         */

        public double acreage;
        public String decorationStatus;
        public String houseState;
        public long id;
        public String occupancyStatus;
        public String rentStatus;
        /**
         * roomId can be empty text, as in the sample, while roomName still carries a name such as
         * 1单元601室. A lookup keyed on roomId alone can therefore find nothing for such entries.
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

        public long getId() {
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

        /**
         * Takes a long. An int argument widens to long with no loss.
         */
        public void setId(long id) {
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
