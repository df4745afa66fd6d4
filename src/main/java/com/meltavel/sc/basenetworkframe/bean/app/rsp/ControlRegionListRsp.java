/*
 * Describes one page of control-region records together with paging counters and an md5 string.
 * Each ListDataBean holds a region's settings as strings, two string lists of positions and a
 * nested list of DeviceInfoListBean devices. The areaChecked flag on regions and the cheked and
 * checkedIconShow flags on devices are local state that no method here sets from the other fields,
 * and they start false. All getters return the stored references, so lists obtained here are the
 * live lists inside this object.
 */
package com.meltavel.sc.basenetworkframe.bean.app.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class ControlRegionListRsp extends BaseCommonBean {

    public String scope;
    /**
     * pageIndex, pageSize, totalCount and totalPage are stored as given, and nothing checks them
     * against each other or against the size of listData; for example totalCount 45 with pageSize
     * 20 gives 3 pages by ceiling division, but nothing here computes or enforces that.
     */
    public int pageIndex;
    public int pageSize;
    public int totalCount;
    public int totalPage;
    public String md5;
    /**
     * Null until set, so an unset page and an empty page are different cases and need separate
     * checks.
     */
    public List<ListDataBean> listData;

    public String getScope() {
        return scope;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public String getMd5() {
        return md5;
    }

    public List<ListDataBean> getListData() {
        return listData;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setListData(List<ListDataBean> listData) {
        this.listData = listData;
    }

    public static class ListDataBean {

        //弹框是否被选中
        public boolean areaChecked;

        /**
         * autoAuthorize, deleted and disabled are kept as strings rather than booleans, so any
         * test on them must match the exact text the values hold.
         */
        public String autoAuthorize;
        public String bitIndex;
        public String controlRegionType;
        public String controlType;
        public String createAt;
        public String createBy;
        public String deleted;
        /**
         * deviceNum is also a string, and nothing ties it to the size of deviceInfoList.
         */
        public String deviceNum;
        public String disabled;
        public String id;
        public String name;
        public String throughDirection;
        public String throughType;
        public String updateAt;
        public String updateBy;
        public List<DeviceInfoListBean> deviceInfoList;
        /**
         * positionIdList and positionStrList are separate lists; nothing here keeps them the same
         * length or aligns their indexes.
         */
        public List<String> positionIdList;
        public List<String> positionStrList;

        public boolean isAreaChecked() {
            return areaChecked;
        }

        public void setAreaChecked(boolean areaChecked) {
            this.areaChecked = areaChecked;
        }

        public String getAutoAuthorize() {
            return autoAuthorize;
        }

        public String getBitIndex() {
            return bitIndex;
        }

        public String getControlRegionType() {
            return controlRegionType;
        }

        public String getControlType() {
            return controlType;
        }

        public String getCreateAt() {
            return createAt;
        }

        public String getCreateBy() {
            return createBy;
        }

        public String getDeleted() {
            return deleted;
        }

        public String getDeviceNum() {
            return deviceNum;
        }

        public String getDisabled() {
            return disabled;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getThroughDirection() {
            return throughDirection;
        }

        public String getThroughType() {
            return throughType;
        }

        public String getUpdateAt() {
            return updateAt;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public List<DeviceInfoListBean> getDeviceInfoList() {
            return deviceInfoList;
        }

        public List<String> getPositionIdList() {
            return positionIdList;
        }

        public List<String> getPositionStrList() {
            return positionStrList;
        }

        public void setAutoAuthorize(String autoAuthorize) {
            this.autoAuthorize = autoAuthorize;
        }

        public void setBitIndex(String bitIndex) {
            this.bitIndex = bitIndex;
        }

        public void setControlRegionType(String controlRegionType) {
            this.controlRegionType = controlRegionType;
        }

        public void setControlType(String controlType) {
            this.controlType = controlType;
        }

        public void setCreateAt(String createAt) {
            this.createAt = createAt;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public void setDeleted(String deleted) {
            this.deleted = deleted;
        }

        public void setDeviceNum(String deviceNum) {
            this.deviceNum = deviceNum;
        }

        public void setDisabled(String disabled) {
            this.disabled = disabled;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setThroughDirection(String throughDirection) {
            this.throughDirection = throughDirection;
        }

        public void setThroughType(String throughType) {
            this.throughType = throughType;
        }

        public void setUpdateAt(String updateAt) {
            this.updateAt = updateAt;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public void setDeviceInfoList(List<DeviceInfoListBean> deviceInfoList) {
            this.deviceInfoList = deviceInfoList;
        }

        public void setPositionIdList(List<String> positionIdList) {
            this.positionIdList = positionIdList;
        }

        public void setPositionStrList(List<String> positionStrList) {
            this.positionStrList = positionStrList;
        }

        /**
         * One device in a region. Its two booleans sit beside the device data and change only
         * through their setters or direct field writes.
         */
        public static class DeviceInfoListBean {

            public boolean checkedIconShow;
            /**
             * cheked and checkedIconShow are independent, so clearing one leaves the other as it
             * was.
             */
            public boolean cheked;
            public boolean isCheckedIconShow() {
                return checkedIconShow;
            }

            public void setCheckedIconShow(boolean checkedIconShow) {
                this.checkedIconShow = checkedIconShow;
            }

            public boolean isCheked() {
                return cheked;
            }

            public void setCheked(boolean cheked) {
                this.cheked = cheked;
            }

            /**
             * These device fields are declared after the flag accessors. Like the flags they are
             * plain public fields, and since they have no defaults, any string never set stays
             * null.
             */
            public String deviceModel;
            public String deviceStatus;
            public String id;
            public String labels;
            public String name;
            public String serialNumber;
            public String traceId;

            public String getDeviceModel() {
                return deviceModel;
            }

            public String getDeviceStatus() {
                return deviceStatus;
            }

            public String getId() {
                return id;
            }

            public String getLabels() {
                return labels;
            }

            public String getName() {
                return name;
            }

            public String getSerialNumber() {
                return serialNumber;
            }

            public String getTraceId() {
                return traceId;
            }

            public void setDeviceModel(String deviceModel) {
                this.deviceModel = deviceModel;
            }

            public void setDeviceStatus(String deviceStatus) {
                this.deviceStatus = deviceStatus;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setLabels(String labels) {
                this.labels = labels;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSerialNumber(String serialNumber) {
                this.serialNumber = serialNumber;
            }

            public void setTraceId(String traceId) {
                this.traceId = traceId;
            }
        }
    }
}
