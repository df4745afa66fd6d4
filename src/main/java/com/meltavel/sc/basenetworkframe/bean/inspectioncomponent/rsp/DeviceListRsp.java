/*
 * Maps a device list reply: listData holds one ListDataBean per device, with its address, category
 * icon, name, id, provider key, serial number and status, all as strings. Both the reply and each
 * entry implement Serializable, so a device or the whole reply can travel through Java
 * serialization.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.io.Serializable;
import java.util.List;

public class DeviceListRsp extends BaseCommonBean implements Serializable {
    /**
     * No setter; it is null when the reply has no listData.
     */
    private List<ListDataBean> listData;

    public List<ListDataBean> getListData() {
        return listData;
    }

    public static class ListDataBean implements Serializable {
        // Public so that fastjson can fill them when a selection comes back as JSON.
        public String address;
        public String deviceCategoryIcon;
        public String deviceName;
        public String id;
        public String providerKey;
        public String serialNumber;
        /**
         * Kept as the raw string sent by the server; nothing here maps it to a state.
         */
        public String status;

        public String getAddress() {
            return address;
        }

        public String getDeviceCategoryIcon() {
            return deviceCategoryIcon;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getId() {
            return id;
        }

        public String getProviderKey() {
            return providerKey;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public String getStatus() {
            return status;
        }
    }
}
