/*
 * Holds a month's attendance totals: abnormal count, clock count, field punch count, and the total
 * and average man-hours. Every figure comes as a String, and there are getters only.
 */
package com.meltavel.sc.basenetworkframe.bean.oacomponent;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

/**
 * Describe: 考勤月统计--响应 (GET office/api/clock-record/total)
 */
public class AttendanceClockRecordTotalRsp extends BaseCommonBean {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * None of these five values is numeric here. Parse them before comparing or adding, and
         * treat null as missing rather than as zero.
         */
        public String abnormalTotal;
        public String clockCount;
        public String fieldPunchCount;
        public String sumManHour;
        public String averageManHour;

        public String getAbnormalTotal() {
            return abnormalTotal;
        }

        public String getClockCount() {
            return clockCount;
        }

        public String getFieldPunchCount() {
            return fieldPunchCount;
        }

        public String getSumManHour() {
            return sumManHour;
        }

        public String getAverageManHour() {
            return averageManHour;
        }
    }
}
