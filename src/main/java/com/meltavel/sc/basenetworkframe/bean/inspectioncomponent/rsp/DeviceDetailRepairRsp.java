/*
 * Holds one page of device repair records: paging counters, md5 and scope strings, and a list of
 * ListDataBean rows. Each row carries device and repair strings plus a list of image strings.
 * Every accessor reads or writes a public field directly, with no validation, copying or derived
 * values, so direct field access and accessor calls can be used interchangeably and need no call
 * order.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class DeviceDetailRepairRsp extends BaseCommonBean {
    /**
     * All four counters default to 0 and are independent of each other. Setting totalCount to 25
     * and pageSize to 10 leaves totalPage at whatever was last set; it does not become 3.
     */
    public int pageIndex;
    public int pageSize;
    public int totalCount;
    public int totalPage;
    public String md5;
    public String scope;
    /**
     * Null until it is set. A missing list and an empty one look different to callers, so check
     * for both.
     */
    public List<ListDataBean> listData;

    /**
     * Returns the list this object holds, not a copy.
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
     * Matches DeviceDetailRepairDetailRsp.DataBean field for field but is a separate type. A row
     * from here cannot be passed where that type is expected unless each field is copied across.
     */
    public static class ListDataBean {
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

        /**
         * The repair time is plain text and is never parsed here, so sorting rows by it depends on
         * the string format supplied.
         */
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

        public void setImages(List<String> images) {
            this.images = images;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String address;
        public String deviceBrandName;
        public String deviceCategoryName;
        public String deviceModelName;
        public String deviceName;
        public String deviceRepairTime;
        public String deviceRepairTypeName;
        public String deviceSerialNumber;
        public String id;
        /**
         * Null until it is set; the getter and setter pass this same list reference through
         * unchanged.
         */
        public List<String> images;

        public String remark;
    }
}
