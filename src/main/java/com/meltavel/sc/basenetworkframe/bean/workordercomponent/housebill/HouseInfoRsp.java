/*
 * Holds the detail of one house as a single Data object: ids, owner name, areas, two times, state,
 * tags, a property-right owner record, a purpose and two address strings. The areas and times are
 * primitives, so a field missing from the reply reads as 0 or 0.0 and looks the same as a real
 * zero. HouseTagList here has only tagName and is its own class, not the one in
 * HouseBillListRsp.ListData. PropertyRightOwnerBean is a single nested object, so it is null when
 * absent, and callers must check it before reading its phone or status.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import java.util.List;

/**
 * Reply bean of the work-order part; fields as the server names them.
 */
public class HouseInfoRsp extends BaseCommonBean {

    /**
     * This is a single object, not a list. It is null when the reply has no data, so getData()
     * callers must check it before reading any field.
     */
    public Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        public String areaId;
        /**
         * The house id and current owner id are separate Strings. The owner name beside them is
         * not looked up from the owner id here.
         */
        public String currentOwnerId;
        public String id;
        public String ownerName;
        /**
         * The two areas are independent doubles. Neither is derived from the other, and no unit is
         * applied. An omitted area reads 0.0.
         */
        public double builtupArea;
        public double dwellingareaArea;
        /**
         * Both times are primitive longs, so an omitted value reads 0. This contrasts with
         * CalledHistoryRsp, where a boxed Long stays null. No unit or conversion is applied in
         * this class.
         */
        public long handoverDate;
        /**
         * The house state is kept as a free String with no value check.
         */
        public String houseState;
        public List<HouseTagList> houseTagList;
        /**
         * This is a single nested record, not a list, so at most one property-right owner is held
         * per house.
         */
        public PropertyRightOwnerBean propertyRightOwnerBean;
        public String rightPurpose;
        /**
         * Two address Strings are kept side by side. The bean does not build one from the other.
         */
        public String roomAddress;
        public String showAddress;
        public long startChargingTime;

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getCurrentOwnerId() {
            return currentOwnerId;
        }

        public void setCurrentOwnerId(String currentOwnerId) {
            this.currentOwnerId = currentOwnerId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
        }

        public double getBuiltupArea() {
            return builtupArea;
        }

        public void setBuiltupArea(double builtupArea) {
            this.builtupArea = builtupArea;
        }

        public double getDwellingareaArea() {
            return dwellingareaArea;
        }

        public void setDwellingareaArea(double dwellingareaArea) {
            this.dwellingareaArea = dwellingareaArea;
        }

        public long getHandoverDate() {
            return handoverDate;
        }

        public void setHandoverDate(long handoverDate) {
            this.handoverDate = handoverDate;
        }

        public String getHouseState() {
            return houseState;
        }

        public void setHouseState(String houseState) {
            this.houseState = houseState;
        }

        public List<HouseTagList> getHouseTagList() {
            return houseTagList;
        }

        public void setHouseTagList(List<HouseTagList> houseTagList) {
            this.houseTagList = houseTagList;
        }

        public PropertyRightOwnerBean getPropertyRightOwnerBean() {
            return propertyRightOwnerBean;
        }

        public void setPropertyRightOwnerBean(PropertyRightOwnerBean propertyRightOwnerBean) {
            this.propertyRightOwnerBean = propertyRightOwnerBean;
        }

        public String getRightPurpose() {
            return rightPurpose;
        }

        public void setRightPurpose(String rightPurpose) {
            this.rightPurpose = rightPurpose;
        }

        public String getRoomAddress() {
            return roomAddress;
        }

        public void setRoomAddress(String roomAddress) {
            this.roomAddress = roomAddress;
        }

        public String getShowAddress() {
            return showAddress;
        }

        public void setShowAddress(String showAddress) {
            this.showAddress = showAddress;
        }

        public long getStartChargingTime() {
            return startChargingTime;
        }

        public void setStartChargingTime(long startChargingTime) {
            this.startChargingTime = startChargingTime;
        }

        /**
         * This tag type carries only a name, so there is no id to match it against
         * HouseBillListRsp tags.
         */
        public static class HouseTagList {
            public String tagName;

            public String getTagName() {
                return tagName;
            }

            public void setTagName(String tagName) {
                this.tagName = tagName;
            }

        }

        /**
         * This holds the owner's household id, status, type and phone. All are Strings, and no
         * allowed values are checked.
         */
        public static class PropertyRightOwnerBean {
            public String householdId;
            public String status;
            public String type;
            public String phone;

            public String getHouseholdId() {
                return householdId;
            }

            public void setHouseholdId(String householdId) {
                this.householdId = householdId;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

        }

    }
}
