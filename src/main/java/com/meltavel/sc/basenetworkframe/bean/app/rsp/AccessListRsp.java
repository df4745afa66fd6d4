/*
 * Models a four-level tree returned with an md5 string: a list of manager areas, each holding
 * entrance access groups, each group holding entrance entries, and each entry holding device
 * records. Besides the data fields, the area and entry levels carry boolean flags (areaChecked,
 * cheked, checkedIconShow) that no code here derives from the other fields; they start false and
 * change only through their setters or direct field writes. Getters return the stored list
 * references, so a caller that edits a returned list edits this object. Any list may be null if
 * never set, so callers must check before iterating.
 */
package com.meltavel.sc.basenetworkframe.bean.app.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class AccessListRsp extends BaseCommonBean {

    public String md5;
    public List<DataBean> data;

    public String getMd5() {
        return md5;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One manager area. Its managerAreaId also appears on each entrance entry below it, but
     * nothing here keeps the two copies in step.
     */
    public static class DataBean {

        public String managerAreaId;
        public String managerName;
        public List<EntranceAccessGroupsBean> entranceAccessGroups;

        /**
         * Starts false and is set only from outside; no method here derives it from the cheked
         * flags of the child entries.
         */
        public boolean areaChecked;

        public boolean isAreaChecked() {
            return areaChecked;
        }

        public void setAreaChecked(boolean areaChecked) {
            this.areaChecked = areaChecked;
        }

        public String getManagerAreaId() {
            return managerAreaId;
        }

        public String getManagerName() {
            return managerName;
        }

        public List<EntranceAccessGroupsBean> getEntranceAccessGroups() {
            return entranceAccessGroups;
        }

        public void setManagerAreaId(String managerAreaId) {
            this.managerAreaId = managerAreaId;
        }

        public void setManagerName(String managerName) {
            this.managerName = managerName;
        }

        public void setEntranceAccessGroups(List<EntranceAccessGroupsBean> entranceAccessGroups) {
            this.entranceAccessGroups = entranceAccessGroups;
        }

        /**
         * A named group of entrances within an area, carrying its own regionId and extendType
         * strings next to the nested entrance list.
         */
        public static class EntranceAccessGroupsBean {

            public String extendType;
            public String name;
            public String regionId;
            public List<EntranceAccessListBean> entranceAccessList;

            public String getExtendType() {
                return extendType;
            }

            public String getName() {
                return name;
            }

            public String getRegionId() {
                return regionId;
            }

            public List<EntranceAccessListBean> getEntranceAccessList() {
                return entranceAccessList;
            }

            public void setExtendType(String extendType) {
                this.extendType = extendType;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setRegionId(String regionId) {
                this.regionId = regionId;
            }

            public void setEntranceAccessList(List<EntranceAccessListBean> entranceAccessList) {
                this.entranceAccessList = entranceAccessList;
            }

            /**
             * One entrance entry. floorId, managerAreaId and regionId are plain strings, and
             * nothing checks them against the parent group's values.
             */
            public static class EntranceAccessListBean {

                public String floorId;
                public String managerAreaId;
                public String name;
                public String regionId;
                public String type;

                /**
                 * cheked and checkedIconShow are independent booleans; setting one never changes
                 * the other, so code that needs both to match has to set both.
                 */
                public boolean cheked;

                public boolean checkedIconShow;

                public boolean isCheked() {
                    return cheked;
                }

                public void setCheked(boolean cheked) {
                    this.cheked = cheked;
                }

                public boolean isCheckedIconShow() {
                    return checkedIconShow;
                }

                public void setCheckedIconShow(boolean checkedIconShow) {
                    this.checkedIconShow = checkedIconShow;
                }

                /**
                 * Declared after the flag accessors but still an ordinary field of the entry; it
                 * stays null until set.
                 */
                public List<EntranceDeviceListBean> entranceDeviceList;

                public String getFloorId() {
                    return floorId;
                }

                public String getManagerAreaId() {
                    return managerAreaId;
                }

                public String getName() {
                    return name;
                }

                public String getRegionId() {
                    return regionId;
                }

                public String getType() {
                    return type;
                }

                public List<EntranceDeviceListBean> getEntranceDeviceList() {
                    return entranceDeviceList;
                }

                public void setFloorId(String floorId) {
                    this.floorId = floorId;
                }

                public void setManagerAreaId(String managerAreaId) {
                    this.managerAreaId = managerAreaId;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setRegionId(String regionId) {
                    this.regionId = regionId;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setEntranceDeviceList(List<EntranceDeviceListBean> entranceDeviceList) {
                    this.entranceDeviceList = entranceDeviceList;
                }

                /**
                 * Leaf of the tree: one device with its blueKey, id, model, status and serial
                 * number, all held as strings with no parsing.
                 */
                public static class EntranceDeviceListBean {

                    public String blueKey;
                    public String deviceId;
                    public String deviceModel;
                    public String deviceStatus;
                    public String serialNumber;

                    public String getBlueKey() {
                        return blueKey;
                    }

                    public String getDeviceId() {
                        return deviceId;
                    }

                    public String getDeviceModel() {
                        return deviceModel;
                    }

                    public String getDeviceStatus() {
                        return deviceStatus;
                    }

                    public String getSerialNumber() {
                        return serialNumber;
                    }

                    public void setBlueKey(String blueKey) {
                        this.blueKey = blueKey;
                    }

                    public void setDeviceId(String deviceId) {
                        this.deviceId = deviceId;
                    }

                    public void setDeviceModel(String deviceModel) {
                        this.deviceModel = deviceModel;
                    }

                    public void setDeviceStatus(String deviceStatus) {
                        this.deviceStatus = deviceStatus;
                    }

                    public void setSerialNumber(String serialNumber) {
                        this.serialNumber = serialNumber;
                    }
                }
            }
        }
    }
}
