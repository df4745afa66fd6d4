/*
 * Holds a list of house entries together with a separate total count. Each ListData entry
 * describes one house by building, unit and number, with project, occupancy, ids and a list of
 * tags. ListData.HouseTagList carries both tagId and tagName. It is a different class from
 * HouseInfoRsp.Data.HouseTagList, which has only tagName, so tag lists from the two replies cannot
 * be assigned to each other.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import java.util.List;

/**
 * Reply bean of the work-order part; fields as the server names them.
 */
public class HouseBillListRsp extends BaseCommonBean {

    /**
     * The list holds entries as parsed and is null when the reply omits it.
     */
    public List<ListData> listData;
    /**
     * This count is taken as sent, not computed from listData. For example, listData may hold 10
     * entries while totalCount is 57. A missing count reads 0 even when listData is not empty.
     */
    public int totalCount;

    public List<ListData> getListData() {
        return listData;
    }

    public void setListData(List<ListData> listData) {
        this.listData = listData;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public static class ListData {
        public String buildingNumber;
        public List<HouseTagList> houseTagList;
        /**
         * Building, unit and house numbers are kept as separate Strings. The bean does not join
         * them into an address.
         */
        public String number;
        /**
         * The occupancy status is a free String, and no allowed values are checked here.
         */
        public String occupancyStatus;
        public String projectName;
        public String unitNumber;
        public String id;
        /**
         * This is kept beside id as its own String, with no link between the two checked here.
         */
        public String currentOwnerId;

        public String getBuildingNumber() {
            return buildingNumber;
        }

        public void setBuildingNumber(String buildingNumber) {
            this.buildingNumber = buildingNumber;
        }

        public List<HouseTagList> getHouseTagList() {
            return houseTagList;
        }

        public void setHouseTagList(List<HouseTagList> houseTagList) {
            this.houseTagList = houseTagList;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getOccupancyStatus() {
            return occupancyStatus;
        }

        public void setOccupancyStatus(String occupancyStatus) {
            this.occupancyStatus = occupancyStatus;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getUnitNumber() {
            return unitNumber;
        }

        public void setUnitNumber(String unitNumber) {
            this.unitNumber = unitNumber;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCurrentOwnerId() {
            return currentOwnerId;
        }

        public void setCurrentOwnerId(String currentOwnerId) {
            this.currentOwnerId = currentOwnerId;
        }

        /**
         * This is a tag as an id plus a display name. Both are Strings, and duplicates in the list
         * are not removed.
         */
        public static class HouseTagList {
            public String tagId;
            public String tagName;

            public String getTagId() {
                return tagId;
            }

            public void setTagId(String tagId) {
                this.tagId = tagId;
            }

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }

        }

    }
}
