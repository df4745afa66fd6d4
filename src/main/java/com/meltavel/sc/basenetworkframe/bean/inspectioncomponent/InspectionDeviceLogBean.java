/*
 * Holds device log entries. Each ListDataBean has a log id, a log time and a log_list of
 * LogListBean readings, and each reading is a series name, unit and value. All are read-only
 * strings, so a numeric value such as "23.5" must be parsed by the caller.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.util.List;

public class InspectionDeviceLogBean {
    private List<ListDataBean> listData;

    public List<ListDataBean> getListData() {
        return listData;
    }

    public static class ListDataBean {
        private String log_id;
        /**
         * May be null for an entry, so callers iterating it must check first.
         */
        private List<ListDataBean.LogListBean> log_list;
        private String log_time;

        public String getLog_id() {
            return log_id;
        }

        public List<ListDataBean.LogListBean> getLog_list() {
            return log_list;
        }

        public String getLog_time() {
            return log_time;
        }

        public static class LogListBean {
            private String series_name;
            private String series_unit;
            private String series_value;

            public String getSeries_name() {
                return series_name;
            }

            public String getSeries_unit() {
                return series_unit;
            }

            public String getSeries_value() {
                return series_value;
            }
        }
    }
}
