/*
 * Lists devices by serial number, name, region type and rssi, and lets each entry also hold an
 * android.bluetooth.BluetoothDevice handle next to those fields. The entries are plain holders:
 * nothing here links the BluetoothDevice to the other fields or checks that they describe the same
 * device.
 */
package com.meltavel.sc.basenetworkframe.bean.accesscontrol;

import android.bluetooth.BluetoothDevice;

import java.io.Serializable;
import java.util.List;

public class AuthDeviceListBean implements Serializable {


    public List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {

        public String device_serial_number;
        public String name;
        public String region_type;
        /**
         * A primitive int, so it reads 0 until setRssi is called; no range is enforced here.
         */
        public int rssi;
        /**
         * Null until setBluetoothDevice is called; the handle is kept exactly as given.
         */
        public BluetoothDevice bluetoothDevice;
        public BluetoothDevice getBluetoothDevice() {
            return bluetoothDevice;
        }

        public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
            this.bluetoothDevice = bluetoothDevice;
        }


        public String getDevice_serial_number() {
            return device_serial_number;
        }

        public String getName() {
            return name;
        }

        public String getRegion_type() {
            return region_type;
        }

        public int getRssi() {
            return rssi;
        }

        public void setDevice_serial_number(String device_serial_number) {
            this.device_serial_number = device_serial_number;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRegion_type(String region_type) {
            this.region_type = region_type;
        }

        public void setRssi(int rssi) {
            this.rssi = rssi;
        }
    }
}
