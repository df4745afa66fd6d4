/*
 * Holds a list of past reminder records, each with who created it, when, the reminder type and a
 * status. All values are Strings except the time.
 */
package com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import java.util.List;

/**
 * Reply bean of the work-order part; fields as the server names them.
 */
public class CalledHistoryRsp extends BaseCommonBean {

    public List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {
        public String createName;
        /**
         * The time is a boxed Long, so it is null when the reply omits it. Assigning
         * getCreateTime() to a primitive long then throws NullPointerException. This differs from
         * the primitive long fields in HouseInfoRsp.Data, which read 0 instead.
         */
        public Long createTime;
        public String reminderType;
        /**
         * The status and reminder type are free Strings. No set of allowed values is checked here.
         */
        public String status;

        public String getCreateName() {
            return createName;
        }

        public void setCreateName(String createName) {
            this.createName = createName;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Long createTime) {
            this.createTime = createTime;
        }

        public String getReminderType() {
            return reminderType;
        }

        public void setReminderType(String reminderType) {
            this.reminderType = reminderType;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

    }
}
