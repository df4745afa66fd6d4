/*
 * Wraps message_list, a list of MessageListBean entries that each hold a message body, a level and
 * a serial number as Strings. The level is text, so any ordering by level has to be mapped by the
 * caller.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.io.Serializable;
import java.util.List;

public class DeviceAlarmRealBean implements Serializable {


    /**
     * Null until set; the getter returns this same list, so edits made through it change the bean.
     */
    public List<MessageListBean> message_list;

    public List<MessageListBean> getMessage_list() {
        return message_list;
    }

    public void setMessage_list(List<MessageListBean> message_list) {
        this.message_list = message_list;
    }

    public static class MessageListBean {
        /**
         * message_body : 告警内容
         * message_level : 告警等级
         * serial_number : 9394249245
         */

        public String message_body;
        public String message_level;
        /**
         * A String, so leading zeros and long digit runs stay exactly as received instead of being
         * parsed into a number.
         */
        public String serial_number;

        public String getMessage_body() {
            return message_body;
        }

        public String getMessage_level() {
            return message_level;
        }

        public String getSerial_number() {
            return serial_number;
        }

        public void setMessage_body(String message_body) {
            this.message_body = message_body;
        }

        public void setMessage_level(String message_level) {
            this.message_level = message_level;
        }

        public void setSerial_number(String serial_number) {
            this.serial_number = serial_number;
        }
    }
}
