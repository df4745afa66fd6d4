/*
 * Lists alarm messages, one ListDataBean each. Each holds the device name, position and serial
 * number, the message id, body, level, time and type, a status, and a user's name and phone. Every
 * value, including level and time, is a string with a getter only, so sorting by time or comparing
 * levels requires the caller to parse them.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.util.List;

public class InspectionAlarmBean {
    /**
     * Stays null until populated; no empty default list exists.
     */
    private List<ListDataBean> listData;

    public List<ListDataBean> getListData() {
        return listData;
    }

    public static class ListDataBean {
        private String device_name;
        private String device_position;
        private String message_body;
        private String message_id;
        private String message_level;
        private String message_time;
        private String message_type;
        private String serial_number;
        /**
         * status is free text, and no allowed values are checked.
         */
        private String status;
        private String user_name;
        private String user_phone;

        public String getDevice_name() {
            return device_name;
        }

        public String getDevice_position() {
            return device_position;
        }

        public String getMessage_body() {
            return message_body;
        }

        public String getMessage_id() {
            return message_id;
        }

        public String getMessage_level() {
            return message_level;
        }

        public String getMessage_time() {
            return message_time;
        }

        public String getMessage_type() {
            return message_type;
        }

        public String getSerial_number() {
            return serial_number;
        }

        public String getStatus() {
            return status;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_phone() {
            return user_phone;
        }
    }
}
