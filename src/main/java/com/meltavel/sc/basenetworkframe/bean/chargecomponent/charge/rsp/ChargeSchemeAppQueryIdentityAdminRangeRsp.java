/*
 * Holds a response with one DataBean and an md5 string on top of BaseCommonBean. DataBean pairs an
 * adminId with three separate lists of String ids (floorIds, unitIds, houseIds), and nothing
 * relates the three lists to one another.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class ChargeSchemeAppQueryIdentityAdminRangeRsp extends BaseCommonBean {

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

    public static class DataBean {

        public String adminId;
        /**
         * Stored by reference: the getter hands back the same list that was set, so edits made
         * through it change the bean, and a list never set reads as null.
         */
        public List<String> floorIds;
        public List<String> houseIds;
        public List<String> unitIds;

        public String getAdminId() {
            return adminId;
        }

        public List<String> getFloorIds() {
            return floorIds;
        }

        public List<String> getHouseIds() {
            return houseIds;
        }

        public List<String> getUnitIds() {
            return unitIds;
        }

        public void setAdminId(String adminId) {
            this.adminId = adminId;
        }

        public void setFloorIds(List<String> floorIds) {
            this.floorIds = floorIds;
        }

        public void setHouseIds(List<String> houseIds) {
            this.houseIds = houseIds;
        }

        public void setUnitIds(List<String> unitIds) {
            this.unitIds = unitIds;
        }
    }
}
