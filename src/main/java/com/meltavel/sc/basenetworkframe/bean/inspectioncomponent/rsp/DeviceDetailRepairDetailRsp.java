/*
 * Wraps the details of one device repair in a single DataBean, next to an md5 string, all exposed
 * through plain getters and setters. DataBean mixes string attributes with a list of image
 * strings, and each accessor reads or writes its public field directly with no checks or copies.
 * The fields are declared after the methods that use them, which Java allows.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class DeviceDetailRepairDetailRsp extends BaseCommonBean {

    /**
     * Null until it is set, so callers of getData() must check it before reading any repair field.
     */
    public DataBean data;
    public String md5;

    public DataBean getData() {
        return data;
    }

    public String getMd5() {
        return md5;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * Has the same fields as DeviceDetailRepairRsp.ListDataBean but is a separate class, so adding
     * a field to one does not add it to the other.
     */
    public static class DataBean {
        public String address;

        public String getAddress() {
            return address;
        }

        public String getDeviceBrandName() {
            return deviceBrandName;
        }

        public String getDeviceCategoryName() {
            return deviceCategoryName;
        }

        public String getDeviceModelName() {
            return deviceModelName;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getDeviceRepairTime() {
            return deviceRepairTime;
        }

        public String getDeviceRepairTypeName() {
            return deviceRepairTypeName;
        }

        public String getDeviceSerialNumber() {
            return deviceSerialNumber;
        }

        public String getId() {
            return id;
        }

        /**
         * Returns the stored list itself. It is null until setImages runs, and edits made through
         * the result change this bean.
         */
        public List<String> getImages() {
            return images;
        }

        public String getRemark() {
            return remark;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setDeviceBrandName(String deviceBrandName) {
            this.deviceBrandName = deviceBrandName;
        }

        public void setDeviceCategoryName(String deviceCategoryName) {
            this.deviceCategoryName = deviceCategoryName;
        }

        public void setDeviceModelName(String deviceModelName) {
            this.deviceModelName = deviceModelName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setDeviceRepairTime(String deviceRepairTime) {
            this.deviceRepairTime = deviceRepairTime;
        }

        public void setDeviceRepairTypeName(String deviceRepairTypeName) {
            this.deviceRepairTypeName = deviceRepairTypeName;
        }

        public void setDeviceSerialNumber(String deviceSerialNumber) {
            this.deviceSerialNumber = deviceSerialNumber;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Stores the caller's reference, so later changes the caller makes to that list show up
         * here.
         */
        public void setImages(List<String> images) {
            this.images = images;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String deviceBrandName;
        public String deviceCategoryName;
        public String deviceModelName;
        public String deviceName;
        public String deviceRepairTime;
        public String deviceRepairTypeName;
        public String deviceSerialNumber;
        public String id;
        public List<String> images;
        public String remark;
    }
}
