/*
 * Holds a parking resource summary as three counts and two lists of name, type and value entries
 * inside a nested DataBean, wrapped with an md5 string. The accessors only store and return their
 * fields, so no count is checked against the lists.
 */
package com.meltavel.sc.basenetworkframe.bean.homecomponent;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

public class BigDataCarResourceBean extends BaseCommonBean{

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

        /**
         * The counts are not derived from the lists: nothing here sums the value fields of
         * parkTypeDatas into parkCount or parkSpotCount.
         */
        public int parkAreaCount;
        public int parkCount;
        public int parkSpotCount;
        public List<ParkTypeDatasBean> parkTypeDatas;
        /**
         * Uses ParkTypeDatasBean as its element type, the same as parkTypeDatas, so a change to
         * that class changes the entries of both lists.
         */
        public List<ParkTypeDatasBean> spotCategoryDatas;

        public int getParkAreaCount() {
            return parkAreaCount;
        }

        public int getParkCount() {
            return parkCount;
        }

        public int getParkSpotCount() {
            return parkSpotCount;
        }

        public List<ParkTypeDatasBean> getParkTypeDatas() {
            return parkTypeDatas;
        }

        public List<ParkTypeDatasBean> getSpotCategoryDatas() {
            return spotCategoryDatas;
        }

        public void setParkAreaCount(int parkAreaCount) {
            this.parkAreaCount = parkAreaCount;
        }

        public void setParkCount(int parkCount) {
            this.parkCount = parkCount;
        }

        public void setParkSpotCount(int parkSpotCount) {
            this.parkSpotCount = parkSpotCount;
        }

        public void setParkTypeDatas(List<ParkTypeDatasBean> parkTypeDatas) {
            this.parkTypeDatas = parkTypeDatas;
        }

        public void setSpotCategoryDatas(List<ParkTypeDatasBean> spotCategoryDatas) {
            this.spotCategoryDatas = spotCategoryDatas;
        }

        /**
         * value is an int that defaults to 0, and name and type are null until set.
         */
        public static class ParkTypeDatasBean {

            public String name;
            public String type;
            public int value;

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public int getValue() {
                return value;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setValue(int value) {
                this.value = value;
            }
        }
    }
}
