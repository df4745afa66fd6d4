/*
 * Lists device rooms, with one ListDataBean per room. Each holds an address id, a numeric room id,
 * a message count, a name, an owner id, the owner's name and phone, a position, a provider key and
 * a video URL. Address id, name, owner name and phone, and position have setters and can be
 * rewritten after construction. Room id, message count, owner, provider key and video URL can only
 * be read.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.util.List;

public class DeviceRoomListBean {
    /**
     * Stays null until populated; no empty default list exists.
     */
    private List<ListDataBean> listData;

    public List<ListDataBean> getListData() {
        return listData;
    }

    public static class ListDataBean {
        private String address_id;
        /**
         * Unlike the string ids beside it, this id is a primitive int, so an absent value reads as
         * 0.
         */
        private int devices_room_id;
        private int message_count;
        private String name;
        private String owner;
        private String ownerName;
        private String ownerPhone;
        private String position;
        private String provider_key;
        private String video_url;

        public String getAddress_id() {
            return address_id;
        }

        public void setAddress_id(String address_id) {
            this.address_id = address_id;
        }

        public int getDevices_room_id() {
            return devices_room_id;
        }

        public int getMessage_count() {
            return message_count;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOwner() {
            return owner;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
        }

        public String getOwnerPhone() {
            return ownerPhone;
        }

        public void setOwnerPhone(String ownerPhone) {
            this.ownerPhone = ownerPhone;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getProvider_key() {
            return provider_key;
        }

        public String getVideo_url() {
            return video_url;
        }
    }
}
