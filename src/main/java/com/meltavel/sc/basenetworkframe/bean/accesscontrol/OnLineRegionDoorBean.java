/*
 * Holds a parsed response made of an md5 string and a list of DataBean entries. Each entry can
 * carry one GuardDeviceInfoBean and a list of RangeListBean entries, and each of those can carry
 * its own GuardDeviceInfoBean. Data goes in only through public fields or the setters and comes
 * out through the matching getters, and no method checks, converts or copies a value. Any further
 * fields come from BaseCommonBean. Every field is public, so code may read or write a field
 * directly; this has the same effect as its accessor, because each accessor only reads or assigns
 * that field.
 */
package com.meltavel.sc.basenetworkframe.bean.accesscontrol;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class OnLineRegionDoorBean extends BaseCommonBean {

    /**
     * Kept exactly as received or set, since nothing here computes or checks it; it stays null
     * until assigned.
     */
    public String md5;
    /**
     * Null until assigned. An empty list and a null list are different states, so callers must
     * tell them apart before iterating.
     */
    public List<DataBean> data;

    public String getMd5() {
        return md5;
    }

    /**
     * Returns the stored list reference itself, so adding to or removing from the returned list
     * changes this bean's contents.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes the caller makes to
     * that list show up here.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A static nested type, so it can be built without an OnLineRegionDoorBean instance. DataBean
     * and RangeListBean both hold a field of this type, so adding or renaming a field here changes
     * both levels at once.
     */
    public static class GuardDeviceInfoBean {

        public String blueKey;
        public String deviceSn;
        /**
         * Kept as a String, so any value passes through unchecked and callers must compare it with
         * string equality.
         */
        public String onlineStatus;

        public String getBlueKey() {
            return blueKey;
        }

        public String getDeviceSn() {
            return deviceSn;
        }

        public String getOnlineStatus() {
            return onlineStatus;
        }

        public void setBlueKey(String blueKey) {
            this.blueKey = blueKey;
        }

        public void setDeviceSn(String deviceSn) {
            this.deviceSn = deviceSn;
        }

        public void setOnlineStatus(String onlineStatus) {
            this.onlineStatus = onlineStatus;
        }
    }

    /**
     * One entry of the top-level data list. It is static, with public fields and plain accessors,
     * and it owns a nested rangeList of RangeListBean entries.
     */
    public static class DataBean {

        public String accessType;
        public String areaId;
        public String bindStatus;
        /**
         * Spelled bingTime in the field, getter and setter alike. As a primitive long it reads 0
         * when never set, so 0 cannot be told apart from an absent value.
         */
        public long bingTime;
        public String controlName;
        public String controlType;
        public String createId;
        public String createName;
        public long createTime;
        /**
         * Held as a String, so using it as a number needs a parse by the caller; Integer.parseInt
         * on null or non-numeric text throws NumberFormatException.
         */
        public String delaySecond;
        public String deviceId;
        public String floorId;
        public String floorUnitId;
        /**
         * One nested object per entry, null when not supplied, so callers must null-check it
         * before reading its fields.
         */
        public GuardDeviceInfoBean guardDeviceInfo;
        public String id;
        public String managerAreaId;
        /**
         * pageIndex and pageSize sit on each entry rather than on the outer bean; both are
         * primitive ints that read 0 when never set.
         */
        public int pageIndex;
        public int pageSize;
        public String projectName;
        public String rangeName;
        /**
         * A primitive boolean, so it reads false when never set; its getter uses the
         * isShowBlueTooth form instead of a get prefix.
         */
        public boolean showBlueTooth;
        /**
         * Unlike the String state fields around it, status is an int, so an unset value reads 0
         * and cannot be told apart from an explicit 0.
         */
        public int status;
        public String stopReason;
        public String tenantId;
        public String tenantName;
        public String thoroughfareType;
        public String typeState;
        public String updateId;
        public String updateName;
        public long updateTime;
        /**
         * Declared after the other fields, with its accessors placed after the other setters; this
         * order has no effect on behaviour.
         */
        public List<RangeListBean> rangeList;

        public String getAccessType() {
            return accessType;
        }

        public String getAreaId() {
            return areaId;
        }

        public String getBindStatus() {
            return bindStatus;
        }

        public long getBingTime() {
            return bingTime;
        }

        public String getControlName() {
            return controlName;
        }

        public String getControlType() {
            return controlType;
        }

        public String getCreateId() {
            return createId;
        }

        public String getCreateName() {
            return createName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getDelaySecond() {
            return delaySecond;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getFloorId() {
            return floorId;
        }

        public String getFloorUnitId() {
            return floorUnitId;
        }

        /**
         * Returns the nested object reference itself, so setting fields on the result edits this
         * entry in place.
         */
        public GuardDeviceInfoBean getGuardDeviceInfo() {
            return guardDeviceInfo;
        }

        public String getId() {
            return id;
        }

        public String getManagerAreaId() {
            return managerAreaId;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        public int getPageSize() {
            return pageSize;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getRangeName() {
            return rangeName;
        }

        public boolean isShowBlueTooth() {
            return showBlueTooth;
        }

        public int getStatus() {
            return status;
        }

        public String getStopReason() {
            return stopReason;
        }

        public String getTenantId() {
            return tenantId;
        }

        public String getTenantName() {
            return tenantName;
        }

        public String getThoroughfareType() {
            return thoroughfareType;
        }

        public String getTypeState() {
            return typeState;
        }

        public String getUpdateId() {
            return updateId;
        }

        public String getUpdateName() {
            return updateName;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setAccessType(String accessType) {
            this.accessType = accessType;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public void setBindStatus(String bindStatus) {
            this.bindStatus = bindStatus;
        }

        public void setBingTime(long bingTime) {
            this.bingTime = bingTime;
        }

        public void setControlName(String controlName) {
            this.controlName = controlName;
        }

        public void setControlType(String controlType) {
            this.controlType = controlType;
        }

        public void setCreateId(String createId) {
            this.createId = createId;
        }

        public void setCreateName(String createName) {
            this.createName = createName;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDelaySecond(String delaySecond) {
            this.delaySecond = delaySecond;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setFloorId(String floorId) {
            this.floorId = floorId;
        }

        public void setFloorUnitId(String floorUnitId) {
            this.floorUnitId = floorUnitId;
        }

        public void setGuardDeviceInfo(GuardDeviceInfoBean guardDeviceInfo) {
            this.guardDeviceInfo = guardDeviceInfo;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setManagerAreaId(String managerAreaId) {
            this.managerAreaId = managerAreaId;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public void setRangeName(String rangeName) {
            this.rangeName = rangeName;
        }

        public void setShowBlueTooth(boolean showBlueTooth) {
            this.showBlueTooth = showBlueTooth;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStopReason(String stopReason) {
            this.stopReason = stopReason;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public void setTenantName(String tenantName) {
            this.tenantName = tenantName;
        }

        public void setThoroughfareType(String thoroughfareType) {
            this.thoroughfareType = thoroughfareType;
        }

        public void setTypeState(String typeState) {
            this.typeState = typeState;
        }

        public void setUpdateId(String updateId) {
            this.updateId = updateId;
        }

        public void setUpdateName(String updateName) {
            this.updateName = updateName;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Returns the stored list itself, not a copy; null when never set.
         */
        public List<RangeListBean> getRangeList() {
            return rangeList;
        }

        public void setRangeList(List<RangeListBean> rangeList) {
            this.rangeList = rangeList;
        }

        /**
         * An entry of DataBean.rangeList. It repeats several DataBean fields, such as bindStatus,
         * controlName, floorId, floorUnitId and typeState, but each level is set separately and
         * nothing keeps the two in step.
         */
        public static class RangeListBean {

            public String addressType;
            public String bindStatus;
            public String controlName;
            public String createId;
            public String createName;
            /**
             * createTime and updateTime are primitive longs that read 0 when unset, while the
             * reference fields here read null.
             */
            public long createTime;
            public String floorId;
            public String floorName;
            public String floorUnitId;
            public String floorUnitName;
            /**
             * Typed as the outer GuardDeviceInfoBean, the same type as on the parent DataBean. The
             * two references may point to one object or to different ones, since nothing here
             * copies.
             */
            public GuardDeviceInfoBean guardDeviceInfo;
            public String id;
            public String managerAreaId;
            public String managerAreaName;
            public String rangeName;
            public String regionId;
            /**
             * selected and showHead are plain mutable booleans with setters, so they can change
             * after the bean is filled; both start false.
             */
            public boolean selected;
            public boolean showBlueTooth;
            public boolean showHead;
            /**
             * sort is a String, so ordering entries by it compares text: "10".compareTo("9") is
             * negative because '1' precedes '9'. Numeric order needs a parse first.
             */
            public String sort;
            public String type;
            public String typeState;
            public String updateId;
            public String updateName;
            public long updateTime;

            public String getAddressType() {
                return addressType;
            }

            public String getBindStatus() {
                return bindStatus;
            }

            public String getControlName() {
                return controlName;
            }

            public String getCreateId() {
                return createId;
            }

            public String getCreateName() {
                return createName;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getFloorId() {
                return floorId;
            }

            public String getFloorName() {
                return floorName;
            }

            public String getFloorUnitId() {
                return floorUnitId;
            }

            public String getFloorUnitName() {
                return floorUnitName;
            }

            public GuardDeviceInfoBean getGuardDeviceInfo() {
                return guardDeviceInfo;
            }

            public String getId() {
                return id;
            }

            public String getManagerAreaId() {
                return managerAreaId;
            }

            public String getManagerAreaName() {
                return managerAreaName;
            }

            public String getRangeName() {
                return rangeName;
            }

            public String getRegionId() {
                return regionId;
            }

            /**
             * Reads the flag as last assigned, either when the bean was filled or by setSelected.
             */
            public boolean isSelected() {
                return selected;
            }

            public boolean isShowBlueTooth() {
                return showBlueTooth;
            }

            public boolean isShowHead() {
                return showHead;
            }

            public String getSort() {
                return sort;
            }

            public String getType() {
                return type;
            }

            public String getTypeState() {
                return typeState;
            }

            public String getUpdateId() {
                return updateId;
            }

            public String getUpdateName() {
                return updateName;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public void setAddressType(String addressType) {
                this.addressType = addressType;
            }

            public void setBindStatus(String bindStatus) {
                this.bindStatus = bindStatus;
            }

            public void setControlName(String controlName) {
                this.controlName = controlName;
            }

            public void setCreateId(String createId) {
                this.createId = createId;
            }

            public void setCreateName(String createName) {
                this.createName = createName;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setFloorId(String floorId) {
                this.floorId = floorId;
            }

            public void setFloorName(String floorName) {
                this.floorName = floorName;
            }

            public void setFloorUnitId(String floorUnitId) {
                this.floorUnitId = floorUnitId;
            }

            public void setFloorUnitName(String floorUnitName) {
                this.floorUnitName = floorUnitName;
            }

            public void setGuardDeviceInfo(GuardDeviceInfoBean guardDeviceInfo) {
                this.guardDeviceInfo = guardDeviceInfo;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setManagerAreaId(String managerAreaId) {
                this.managerAreaId = managerAreaId;
            }

            public void setManagerAreaName(String managerAreaName) {
                this.managerAreaName = managerAreaName;
            }

            public void setRangeName(String rangeName) {
                this.rangeName = rangeName;
            }

            public void setRegionId(String regionId) {
                this.regionId = regionId;
            }

            /**
             * Only assigns the field and fires no callback, so no other code learns of the change.
             */
            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public void setShowBlueTooth(boolean showBlueTooth) {
                this.showBlueTooth = showBlueTooth;
            }

            public void setShowHead(boolean showHead) {
                this.showHead = showHead;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setTypeState(String typeState) {
                this.typeState = typeState;
            }

            public void setUpdateId(String updateId) {
                this.updateId = updateId;
            }

            public void setUpdateName(String updateName) {
                this.updateName = updateName;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }
        }
    }
}
