/*
 * Holds one page of device maintenance records: paging counters, md5 and scope strings, and a list
 * of ListDataBean rows, each a flat set of string fields about one device and one maintenance
 * entry. Every field is public and has a plain getter and setter that read or write it directly,
 * with no checks, copies or derived values. Direct field access and accessor calls therefore see
 * the same state, and the calls can come in any order.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class DeviceDetailMaintenanceRsp extends BaseCommonBean {
    /**
     * The paging counters start at 0 and are never computed from each other. With totalCount 25
     * and pageSize 10, totalPage stays 0 until it is set; it does not become 3.
     */
    public int pageIndex;
    public int pageSize;
    public int totalCount;
    public int totalPage;
    public String md5;
    public String scope;
    /**
     * This field has no initializer, so it is null until it is set. Callers that loop over it must
     * handle both a null list and an empty one.
     */
    public List<ListDataBean> listData;

    /**
     * Returns the stored list itself, so adding or removing rows through the result changes this
     * object.
     */
    public List<ListDataBean> getListData() {
        return listData;
    }

    public String getMd5() {
        return md5;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getScope() {
        return scope;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * Stores the caller's list reference as it is, so later changes the caller makes to that list
     * show up here.
     */
    public void setListData(List<ListDataBean> listData) {
        this.listData = listData;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * One maintenance row. Every attribute, including the time and the ids, is kept as a String
     * and never parsed, so sorting or comparing rows by time depends on the text the caller
     * supplies. Other responses in this package also have a nested row class with this simple
     * name, so write DeviceDetailMaintenanceRsp.ListDataBean when more than one of them is
     * imported.
     */
    public static class ListDataBean {
        public String address;
        public String addressId;
        public String communityId;
        public String deviceBrandName;
        public String deviceCategoryName;
        public String deviceMaintenanceId;
        public String deviceMaintenanceTime;
        public String deviceMaintenanceTypeId;
        public String deviceMaintenanceTypeName;
        public String deviceModelName;
        public String deviceName;
        public String deviceSerialNumber;
        public String getAddress() {
            return address;
        }

        public String getAddressId() {
            return addressId;
        }

        public String getCommunityId() {
            return communityId;
        }

        public String getDeviceBrandName() {
            return deviceBrandName;
        }

        public String getDeviceCategoryName() {
            return deviceCategoryName;
        }

        public String getDeviceMaintenanceId() {
            return deviceMaintenanceId;
        }

        public String getDeviceMaintenanceTime() {
            return deviceMaintenanceTime;
        }

        public String getDeviceMaintenanceTypeId() {
            return deviceMaintenanceTypeId;
        }

        public String getDeviceMaintenanceTypeName() {
            return deviceMaintenanceTypeName;
        }

        public String getDeviceModelName() {
            return deviceModelName;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getDeviceSerialNumber() {
            return deviceSerialNumber;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public void setCommunityId(String communityId) {
            this.communityId = communityId;
        }

        public void setDeviceBrandName(String deviceBrandName) {
            this.deviceBrandName = deviceBrandName;
        }

        public void setDeviceCategoryName(String deviceCategoryName) {
            this.deviceCategoryName = deviceCategoryName;
        }

        public void setDeviceMaintenanceId(String deviceMaintenanceId) {
            this.deviceMaintenanceId = deviceMaintenanceId;
        }

        public void setDeviceMaintenanceTime(String deviceMaintenanceTime) {
            this.deviceMaintenanceTime = deviceMaintenanceTime;
        }

        public void setDeviceMaintenanceTypeId(String deviceMaintenanceTypeId) {
            this.deviceMaintenanceTypeId = deviceMaintenanceTypeId;
        }

        public void setDeviceMaintenanceTypeName(String deviceMaintenanceTypeName) {
            this.deviceMaintenanceTypeName = deviceMaintenanceTypeName;
        }

        public void setDeviceModelName(String deviceModelName) {
            this.deviceModelName = deviceModelName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setDeviceSerialNumber(String deviceSerialNumber) {
            this.deviceSerialNumber = deviceSerialNumber;
        }
    }
}
