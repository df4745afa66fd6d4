/*
 * Response model for a Bluetooth device list: an md5 string plus a list of DataBean entries. Each
 * entry carries a name, a type, region, manager-area and floor ids, and the list of entrance
 * devices under it. Every field is public and is also exposed through a plain getter and setter
 * with no checks.
 */
package com.meltavel.smart_sdk.networkframe.bean;

import android.bluetooth.BluetoothDevice;

import java.util.List;

public class BluetoothListRsp extends BaseCommonBean {

    /**
     * Kept as a plain string next to data; nothing in this class compares or computes it.
     */
    public String md5;
    public List<DataBean> data;

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Besides the listed data fields, an entry can carry an android BluetoothDevice object that a
     * caller attaches through setBluetoothDevice.
     */
    public static class DataBean{

        public String name;
        /**
         * Ints default to 0 when never set, so a 0 here cannot be told apart from a missing value.
         */
        public int regionId;
        public int managerAreaId;
        public int floorId;
        public String type;
        public List<EntranceDeviceListBean> entranceDeviceList;
        /**
         * The field shares its type's simple name; in expressions such as the getter's return,
         * Java resolves that name to this field.
         */
        public BluetoothDevice BluetoothDevice;

        public BluetoothDevice getBluetoothDevice() {
            return BluetoothDevice;
        }

        public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
            BluetoothDevice = bluetoothDevice;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getRegionId() {
            return regionId;
        }

        public void setRegionId(int regionId) {
            this.regionId = regionId;
        }

        public int getManagerAreaId() {
            return managerAreaId;
        }

        public void setManagerAreaId(int managerAreaId) {
            this.managerAreaId = managerAreaId;
        }

        public int getFloorId() {
            return floorId;
        }

        public void setFloorId(int floorId) {
            this.floorId = floorId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<EntranceDeviceListBean> getEntranceDeviceList() {
            return entranceDeviceList;
        }

        public void setEntranceDeviceList(List<EntranceDeviceListBean> entranceDeviceList) {
            this.entranceDeviceList = entranceDeviceList;
        }

        /**
         * One entrance device under an entry: numeric deviceId, model, serial number, blueKey and
         * status, all stored as given with no parsing or validation.
         */
        public static class EntranceDeviceListBean {

            public int deviceId;
            public String deviceModel;
            public String serialNumber;
            public String blueKey;
            public String deviceStatus;

            public int getDeviceId() {
                return deviceId;
            }

            public void setDeviceId(int deviceId) {
                this.deviceId = deviceId;
            }

            public String getDeviceModel() {
                return deviceModel;
            }

            public void setDeviceModel(String deviceModel) {
                this.deviceModel = deviceModel;
            }

            public String getSerialNumber() {
                return serialNumber;
            }

            public void setSerialNumber(String serialNumber) {
                this.serialNumber = serialNumber;
            }

            public String getBlueKey() {
                return blueKey;
            }

            public void setBlueKey(String blueKey) {
                this.blueKey = blueKey;
            }

            public String getDeviceStatus() {
                return deviceStatus;
            }

            public void setDeviceStatus(String deviceStatus) {
                this.deviceStatus = deviceStatus;
            }
        }
    }
}
