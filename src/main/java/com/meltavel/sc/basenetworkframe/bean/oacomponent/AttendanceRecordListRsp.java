/*
 * Holds one list entry per day of attendance. Each entry pairs an "up" clock (start) with a "down"
 * clock (end), giving each side its time, image, place name, fill-card id and fill-card status.
 * Field punching is recorded for the up side only. The day's man-hours are given as a float. All
 * accessors are getters.
 */
package com.meltavel.sc.basenetworkframe.bean.oacomponent;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

import java.util.List;

/**
 * Describe: 考勤记录--响应 (GET office/api/clock-record/list)
 */
public class AttendanceRecordListRsp extends BaseCommonBean {
    public List<ListDataBean> listData;

    public List<ListDataBean> getListData() {
        return listData;
    }

    /**
     * One day of clock records; a clock time of 0 means not clocked.
     */
    public static class ListDataBean {
        /**
         * clockDate and clockWeekName are display Strings. Nothing in this class derives the week
         * name from the date.
         */
        public String clockDate;
        public String clockWeekName;
        /**
         * A String rather than an int, so parse it before doing any arithmetic.
         */
        public String clockCount;
        /**
         * Up and down times are independent longs. A day with only a start clock has clockTimeUp
         * non-zero and clockTimeDown equal to 0.
         */
        public long clockTimeUp;
        public long clockTimeDown;
        public String upImg;
        public String downImg;
        public String placeNameUp;
        public String placeNameDown;
        /**
         * Only the up side has a field-punch flag, and its getter is isIsFieldPunchUp because it
         * is derived from the full field name.
         */
        public boolean isFieldPunchUp;
        /**
         * Each side carries its own fill-card id and status. An up-side application does not fill
         * the down-side fields.
         */
        public String fillCardIdUp;
        public String fillCardIdDown;
        public String fillCardStatusUp;
        public String fillCardStatusDown;
        /**
         * A float, so values such as 7.5 are possible. It is 0 when absent.
         */
        public float manHour;

        public String getClockDate() {
            return clockDate;
        }

        public String getClockWeekName() {
            return clockWeekName;
        }

        public String getClockCount() {
            return clockCount;
        }

        public long getClockTimeUp() {
            return clockTimeUp;
        }

        public long getClockTimeDown() {
            return clockTimeDown;
        }

        public String getUpImg() {
            return upImg;
        }

        public String getDownImg() {
            return downImg;
        }

        public String getPlaceNameUp() {
            return placeNameUp;
        }

        public String getPlaceNameDown() {
            return placeNameDown;
        }

        public boolean isIsFieldPunchUp() {
            return isFieldPunchUp;
        }

        public String getFillCardIdUp() {
            return fillCardIdUp;
        }

        public String getFillCardIdDown() {
            return fillCardIdDown;
        }

        public String getFillCardStatusUp() {
            return fillCardStatusUp;
        }

        public String getFillCardStatusDown() {
            return fillCardStatusDown;
        }

        public float getManHour() {
            return manHour;
        }
    }
}
