/*
 * Holds a reply that lists houses under listData. Each entry carries several ids (addressId,
 * currentOwnerId, id, roomId), several name and address strings, and a checked flag. Every field
 * except checked is a string. checked is a primitive boolean that starts false and changes through
 * setChecked or the public field, so a list of entries can carry its own selection state.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import java.util.List;

/**
 * Reply bean of the work-order part; fields as the server names them.
 */
public class HouseListRsp extends BaseCommonBean {

    /**
     * getListData returns this same reference, not a copy; it is null until set.
     */
    public List<ListDataBean> listData;

    public List<ListDataBean> getListData() {
        return listData;
    }

    public void setListData(List<ListDataBean> listData) {
        this.listData = listData;
    }

    public static class ListDataBean {
        /**
         * addressId, id and roomId are separate strings; nothing here requires them to differ or
         * to match.
         */
        public String addressId;
        public String currentOwnerId;
        /**
         * fullHouseName, roomAddress, roomName and showAddress are all kept as given; no field
         * here is built from the others.
         */
        public String fullHouseName;
        public String id;
        public String name;
        /**
         * Kept as a String, so leading zeros or non-digit characters survive, and numeric ordering
         * needs parsing.
         */
        public String number;
        public String roomAddress;
        public String roomId;
        public String roomName;
        public String showAddress;
        /**
         * Starts false on each new entry, so a freshly built list has nothing checked unless
         * something sets it.
         */
        public boolean checked;

        public String getAddressId() {
            return addressId;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public String getCurrentOwnerId() {
            return currentOwnerId;
        }

        public void setCurrentOwnerId(String currentOwnerId) {
            this.currentOwnerId = currentOwnerId;
        }

        public String getFullHouseName() {
            return fullHouseName;
        }

        public void setFullHouseName(String fullHouseName) {
            this.fullHouseName = fullHouseName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getRoomAddress() {
            return roomAddress;
        }

        public void setRoomAddress(String roomAddress) {
            this.roomAddress = roomAddress;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public String getShowAddress() {
            return showAddress;
        }

        public void setShowAddress(String showAddress) {
            this.showAddress = showAddress;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

    }
}
