/*
 * Lists the devices in a room, with one ListDataBean per device: ids, name, icon, message count,
 * owner data, provider key and serial number. Most fields are read-only. Only the icon and the
 * owner's name and phone have setters, so a caller can change those three after the object is
 * built while the rest stay as received.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.util.List;

public class DeviceRoomDeviceListBean {
    /**
     * Stays null until populated; no empty default list exists.
     */
    private List<ListDataBean> listData;

    public List<ListDataBean> getListData() {
        return listData;
    }

    public static class ListDataBean {
        private String category_id;
        private String device_id;
        private String device_name;
        private String icon;
        /**
         * This is a primitive int, so a missing count reads as 0, not null.
         */
        private int message_count;
        private String owner;
        private String ownerName;
        private String ownerPhone;
        private String provider_key;
        private String serial_number;

        public String getCategory_id() {
            return category_id;
        }

        public String getDevice_id() {
            return device_id;
        }

        public String getDevice_name() {
            return device_name;
        }

        public String getIcon() {
            return icon;
        }

        public int getMessage_count() {
            return message_count;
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

        public String getProvider_key() {
            return provider_key;
        }

        public String getSerial_number() {
            return serial_number;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
