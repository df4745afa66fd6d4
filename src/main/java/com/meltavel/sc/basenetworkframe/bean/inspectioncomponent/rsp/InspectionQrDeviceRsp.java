/*
 * Maps the device reply for a scanned QR code: a single data object with address, device name,
 * serial number and patrolTaskItemType, all read-only strings. data stays null when the reply
 * carries none.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

public class InspectionQrDeviceRsp extends BaseCommonBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String address;
        private String deviceName;
        private String deviceSerialNumber;
        private String patrolTaskItemType;

        public String getAddress() {
            return address;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getDeviceSerialNumber() {
            return deviceSerialNumber;
        }

        public String getPatrolTaskItemType() {
            return patrolTaskItemType;
        }
    }
}
