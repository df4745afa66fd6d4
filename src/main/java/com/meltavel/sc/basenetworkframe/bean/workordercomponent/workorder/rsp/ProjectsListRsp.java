/*
 * Models a three-level tree of project areas, floors and units: each DataBean holds a list of
 * FloorInfoListBean, and each of those holds a list of FloorUnitInfoResListBean. Every level has
 * its own id, location and extendType strings plus a checked flag that starts false. The setters
 * only assign their own field, so marking one level as checked leaves its parent and children
 * unchanged, and code that wants a checked state to spread through the tree must walk the lists
 * itself.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class ProjectsListRsp extends BaseCommonBean {

    public String md5;
    /**
     * Null until set; the getter returns this same list, so changes through it are seen by every
     * holder.
     */
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public String getMd5() {
        return md5;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * Top level of the tree, one entry per project area.
     */
    public static class DataBean {

        public String areaName;
        public String extendType;
        public String id;
        public String location;
        /**
         * Defaults to false and is set only through setChecked or the public field; no other field
         * feeds it.
         */
        public boolean checked = false;

        public boolean isChecked() {
            return checked;
        }

        /**
         * Changes this area only; floors in floorInfoList keep their own flags.
         */
        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        /**
         * Declared after the checked accessors, which Java allows; placement does not change how
         * it is stored, and it stays null until set.
         */
        public List<FloorInfoListBean> floorInfoList;
        /**
         * Wildcard list: elements come out as Object, and nothing but null can be added through
         * this reference.
         */
        public List<?> publicAreaInfos;

        public String getAreaName() {
            return areaName;
        }

        public String getExtendType() {
            return extendType;
        }

        public List<FloorInfoListBean> getFloorInfoList() {
            return floorInfoList;
        }

        public String getId() {
            return id;
        }

        public String getLocation() {
            return location;
        }

        public List<?> getPublicAreaInfos() {
            return publicAreaInfos;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setExtendType(String extendType) {
            this.extendType = extendType;
        }

        public void setFloorInfoList(List<FloorInfoListBean> floorInfoList) {
            this.floorInfoList = floorInfoList;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setPublicAreaInfos(List<?> publicAreaInfos) {
            this.publicAreaInfos = publicAreaInfos;
        }

        /**
         * Middle level of the tree, one entry per floor, holding its own list of units.
         */
        public static class FloorInfoListBean {

            public String areaPositionName;
            public String extendType;
            public String floorName;
            public String floorNo;
            public String id;
            public String location;
            /**
             * Kept as a String, while OrderListBeanRsp.ListDataBean holds manageAreaId as an int,
             * so comparing the two needs a conversion.
             */
            public String manageAreaId;
            public List<FloorUnitInfoResListBean> floorUnitInfoResList;
            /**
             * Each floor keeps its own flag, default false, independent of the area above and the
             * units below.
             */
            public boolean checked = false;

            public boolean isChecked() {
                return checked;
            }

            /**
             * Sets only this floor's flag; units in floorUnitInfoResList are not touched.
             */
            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public String getAreaPositionName() {
                return areaPositionName;
            }

            public String getExtendType() {
                return extendType;
            }

            public String getFloorName() {
                return floorName;
            }

            public String getFloorNo() {
                return floorNo;
            }

            public String getId() {
                return id;
            }

            public String getLocation() {
                return location;
            }

            public String getManageAreaId() {
                return manageAreaId;
            }

            public List<FloorUnitInfoResListBean> getFloorUnitInfoResList() {
                return floorUnitInfoResList;
            }

            public void setAreaPositionName(String areaPositionName) {
                this.areaPositionName = areaPositionName;
            }

            public void setExtendType(String extendType) {
                this.extendType = extendType;
            }

            public void setFloorName(String floorName) {
                this.floorName = floorName;
            }

            public void setFloorNo(String floorNo) {
                this.floorNo = floorNo;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public void setManageAreaId(String manageAreaId) {
                this.manageAreaId = manageAreaId;
            }

            public void setFloorUnitInfoResList(List<FloorUnitInfoResListBean> floorUnitInfoResList) {
                this.floorUnitInfoResList = floorUnitInfoResList;
            }

            /**
             * Bottom level of the tree, one entry per unit; it has no child list.
             */
            public static class FloorUnitInfoResListBean {

                public String extendType;
                /**
                 * A String, unlike the int floorId in OrderListBeanRsp.ListDataBean, so matching
                 * the two needs a conversion.
                 */
                public String floorId;
                public String id;
                public String location;
                public String unitName;
                public String unitNo;
                /**
                 * Defaults to false; since no setter elsewhere in the tree writes it, only code
                 * acting on this unit changes it.
                 */
                public boolean checked = false;

                public boolean isChecked() {
                    return checked;
                }

                public void setChecked(boolean checked) {
                    this.checked = checked;
                }

                public String getExtendType() {
                    return extendType;
                }

                public String getFloorId() {
                    return floorId;
                }

                public String getId() {
                    return id;
                }

                public String getLocation() {
                    return location;
                }

                public String getUnitName() {
                    return unitName;
                }

                public String getUnitNo() {
                    return unitNo;
                }

                public void setExtendType(String extendType) {
                    this.extendType = extendType;
                }

                public void setFloorId(String floorId) {
                    this.floorId = floorId;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setLocation(String location) {
                    this.location = location;
                }

                public void setUnitName(String unitName) {
                    this.unitName = unitName;
                }

                public void setUnitNo(String unitNo) {
                    this.unitNo = unitNo;
                }
            }
        }
    }
}
