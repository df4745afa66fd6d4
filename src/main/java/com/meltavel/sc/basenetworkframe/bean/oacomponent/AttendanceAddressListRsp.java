/*
 * Holds the list of places where clocking in is allowed. Each place has an int id, a name, a
 * coordinate string and a range.
 */
package com.meltavel.sc.basenetworkframe.bean.oacomponent;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

/**
 * Describe: 考勤地点列表--响应
 */
public class AttendanceAddressListRsp extends BaseCommonBean {
    public List<ListDataBean> listData;

    public List<ListDataBean> getListData() {
        return listData;
    }

    /**
     * A clock-in place: coordinate is "lng,lat"; validRange in metres.
     */
    public static class ListDataBean {
        public int id;
        public String placeName;
        /**
         * This is a single String, so it must be split at the comma and each part parsed before
         * any distance check.
         */
        public String coordinate;
        /**
         * An int that reads as 0 when the reply leaves it out.
         */
        public int validRange;

        public int getId() {
            return id;
        }

        public String getPlaceName() {
            return placeName;
        }

        public String getCoordinate() {
            return coordinate;
        }

        public int getValidRange() {
            return validRange;
        }
    }
}
