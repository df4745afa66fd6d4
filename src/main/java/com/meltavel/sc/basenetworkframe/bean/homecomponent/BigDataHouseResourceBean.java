/*
 * Holds the data board house figures in data: plain counts, a double acreage, and two lists of
 * type and value pairs. Both breakdown lists use the same HouseOccupancyDatasBean class, so the
 * occupancy slices and the right-purpose slices share one shape and one set of getters. The beans
 * expose getters only, so their values come from assignment to the public fields.
 */
package com.meltavel.sc.basenetworkframe.bean.homecomponent;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

/**
 * Data board house figures (data-board/api/pro/house): counts, area and the occupancy and
 * right-purpose breakdowns.
 */
public class BigDataHouseResourceBean extends BaseCommonBean {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        public int areaCount;
        /**
         * The only fractional figure; all the other totals are ints, and each holds 0 until set.
         */
        public double acreage;
        public int buildingCount;
        public int houseCount;
        public int householdCount;
        public List<HouseOccupancyDatasBean> houseOccupancyDatas;
        /**
         * Typed with HouseOccupancyDatasBean as well, although it carries the right-purpose
         * slices.
         */
        public List<HouseOccupancyDatasBean> houseRightPurposeDatas;

        public int getAreaCount() {
            return areaCount;
        }

        public double getAcreage() {
            return acreage;
        }

        public int getBuildingCount() {
            return buildingCount;
        }

        public int getHouseCount() {
            return houseCount;
        }

        public int getHouseholdCount() {
            return householdCount;
        }

        public List<HouseOccupancyDatasBean> getHouseOccupancyDatas() {
            return houseOccupancyDatas;
        }

        public List<HouseOccupancyDatasBean> getHouseRightPurposeDatas() {
            return houseRightPurposeDatas;
        }

        /**
         * One slice: type is a BeanEnumUtils constant name, value its count.
         */
        public static class HouseOccupancyDatasBean {
            public String type;
            public int value;

            public String getType() {
                return type;
            }

            public int getValue() {
                return value;
            }
        }
    }
}
