/*
 * Describes buildings under one area as three nested levels. The outer FloorBean has the area name
 * and id, each FloorInfoListBean is a building with its number, id and managing area id, and each
 * FloorUnitInfoResListBean is a unit with its number and the floorId of its building. All three
 * levels implement Serializable, so Java serialization can write the whole tree. Nothing here
 * checks that a unit's floorId equals the id of the building that holds it.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge;

import java.io.Serializable;
import java.util.List;

/**
 * Description : 获取房屋楼宇【通过项目ID】
 */

public class FloorBean implements Serializable {
    public String areaName;//管家名称
    public int id ;//id

    public String getAreaName() {
        return areaName;
    }

    public List<FloorInfoListBean> floorInfoList;

    public List<FloorInfoListBean> getFloorInfoList() {
        return floorInfoList;
    }

    public int getId() {
        return id;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setFloorInfoList(List<FloorInfoListBean> floorInfoList) {
        this.floorInfoList = floorInfoList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public static class FloorInfoListBean implements Serializable {
        /**
         * floorName is typed Object, like unitName below, so a caller needs an instanceof check or
         * toString before treating it as text; floorNo is the String field.
         */
        public Object floorName;//楼宇名称
        public String floorNo;//楼宇编号
        public int id;//ID
        /**
         * manageAreaId is stored on its own and is not compared here with the outer FloorBean id.
         */
        public int manageAreaId;

        public Object getFloorName() {
            return floorName;
        }

        public String getFloorNo() {
            return floorNo;
        }

        public List<FloorUnitInfoResListBean> getFloorUnitInfoResList() {
            return floorUnitInfoResList;
        }

        public int getId() {
            return id;
        }

        public int getManageAreaId() {
            return manageAreaId;
        }

        public void setFloorName(Object floorName) {
            this.floorName = floorName;
        }

        public void setFloorNo(String floorNo) {
            this.floorNo = floorNo;
        }

        public void setFloorUnitInfoResList(List<FloorUnitInfoResListBean> floorUnitInfoResList) {
            this.floorUnitInfoResList = floorUnitInfoResList;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setManageAreaId(int manageAreaId) {
            this.manageAreaId = manageAreaId;
        }

        /**
         * This field is declared after the accessors that use it, which Java allows; the position
         * has no effect.
         */
        public List<FloorUnitInfoResListBean> floorUnitInfoResList;

        public static class FloorUnitInfoResListBean implements Serializable {
            public int floorId;
            public int id;
            public Object unitName;
            public String unitNo;

            public int getFloorId() {
                return floorId;
            }

            public int getId() {
                return id;
            }

            public Object getUnitName() {
                return unitName;
            }

            public String getUnitNo() {
                return unitNo;
            }

            public void setFloorId(int floorId) {
                this.floorId = floorId;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setUnitName(Object unitName) {
                this.unitName = unitName;
            }

            public void setUnitNo(String unitNo) {
                this.unitNo = unitNo;
            }
        }
    }
}
