/*
 * Holds one alarm's details: device category, name, position and serial number, the message body,
 * level, time and type, a related log id, and a nested TaskBean. All outer fields are read-only
 * strings. TaskBean holds a task id, received and resolved flags, a recipient and three
 * timestamps, all as strings.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

public class InspectionAlarmDetailsBean {
    private String device_category;
    private String device_name;
    private String device_position;
    private String message_body;
    private String message_level;
    private String message_time;
    private String message_type;
    private String related_log_id;
    private String serial_number;
    /**
     * May be null when no task object is present, so callers must check getTask() before reaching
     * into it.
     */
    private TaskBean task;

    public String getDevice_category() {
        return device_category;
    }

    public String getDevice_name() {
        return device_name;
    }

    public String getDevice_position() {
        return device_position;
    }

    public String getMessage_body() {
        return message_body;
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

    public String getRelated_log_id() {
        return related_log_id;
    }

    public String getSerial_number() {
        return serial_number;
    }

    public TaskBean getTask() {
        return task;
    }

    public static class TaskBean {
        private String task_id;
        /**
         * The received and resolved flags are strings, not booleans, so checking them means
         * comparing text.
         */
        private String is_received;
        private String is_resolved;
        private String send_to;
        private String created_at;
        private String received_at;
        private String resolved_at;

        public String getTask_id() {
            return task_id;
        }

        public String getIs_received() {
            return is_received;
        }

        public String getIs_resolved() {
            return is_resolved;
        }

        /**
         * This is the only setter in this file, so the resolved flag can be changed locally while
         * resolved_at keeps its old value.
         */
        public void setIs_resolved(String is_resolved) {
            this.is_resolved = is_resolved;
        }

        public String getSend_to() {
            return send_to;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getReceived_at() {
            return received_at;
        }

        public String getResolved_at() {
            return resolved_at;
        }
    }
}
