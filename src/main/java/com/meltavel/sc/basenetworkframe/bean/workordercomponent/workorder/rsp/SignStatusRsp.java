/*
 * Holds a sign status reply: one data object with two area markers kept as strings, a list of
 * managed areas, and sign-in and sign-out times as longs.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import java.util.List;

/**
 * Reply bean of the work-order part; fields as the server names them.
 */
public class SignStatusRsp extends BaseCommonBean {

    public Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * Strings, not booleans, so callers compare their text; the getters use the getIs form
         * because the fields are not boolean.
         */
        public String isBuildingArea;
        public String isPublicArea;
        /**
         * Each ManagerAreaList entry has a String id, unlike the int id in SignManageAreaRsp.Data;
         * the list is null until set.
         */
        public List<ManagerAreaList> managerAreaList;
        /**
         * Primitive longs that read 0 when never set, so here 0 cannot be told apart from a
         * missing time.
         */
        public long signInTime;
        public long signOutTime;

        public String getIsBuildingArea() {
            return isBuildingArea;
        }

        public void setIsBuildingArea(String isBuildingArea) {
            this.isBuildingArea = isBuildingArea;
        }

        public String getIsPublicArea() {
            return isPublicArea;
        }

        public void setIsPublicArea(String isPublicArea) {
            this.isPublicArea = isPublicArea;
        }

        public List<ManagerAreaList> getManagerAreaList() {
            return managerAreaList;
        }

        public void setManagerAreaList(List<ManagerAreaList> managerAreaList) {
            this.managerAreaList = managerAreaList;
        }

        public long getSignInTime() {
            return signInTime;
        }

        public void setSignInTime(long signInTime) {
            this.signInTime = signInTime;
        }

        public long getSignOutTime() {
            return signOutTime;
        }

        public void setSignOutTime(long signOutTime) {
            this.signOutTime = signOutTime;
        }

        /**
         * Despite its name, each instance holds a single area with a name and an id, not a list.
         */
        public static class ManagerAreaList {
            public String areaName;
            public String id;

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

        }

    }
}
