/*
 * Extends BaseCommonBean with one nested data object describing a single maintenance record. It
 * holds the device category, name and serial number, image links, time, remark, type name, and a
 * target name, rate and value. All fields have getters only and keep their defaults unless filled
 * reflectively or by deserialization.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class DeviceDetailMaintenanceDetailRsp extends BaseCommonBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String deviceCategoryName;
        private String deviceName;
        private String deviceSerialNumber;
        private List<String> images;
        private String maintenanceTime;
        private String remark;
        private String targetName;
        /**
         * targetRate is text, while targetValue is an int that reads 0 when absent, so comparing
         * the two needs targetRate parsed first.
         */
        private String targetRate;
        private int targetValue;
        private String typeName;

        public String getDeviceCategoryName() {
            return deviceCategoryName;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getDeviceSerialNumber() {
            return deviceSerialNumber;
        }

        public List<String> getImages() {
            return images;
        }

        public String getMaintenanceTime() {
            return maintenanceTime;
        }

        public String getRemark() {
            return remark;
        }

        public String getTargetName() {
            return targetName;
        }

        public String getTargetRate() {
            return targetRate;
        }

        public int getTargetValue() {
            return targetValue;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
