/*
 * Builds the body for creating an alarm processing program: callers set the method, the reminder
 * option and time, the upper grade, and a NotificationBean of config, type and open_id_list. Only
 * processing_method can be read back on the outer class, while NotificationBean has full getters,
 * and AlarmPlanProgramBean also reads that same type.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.util.List;

public class AlarmProgramCreateBean {
    private String processing_method;
    private NotificationBean notification;
    private String reminder_option;
    private int reminder_time;
    /**
     * A boxed Integer, so it can stay null, unlike reminder_time, which is an int and holds 0
     * until set.
     */
    private Integer up_grade_id;

    public String getProcessing_method() {
        return processing_method;
    }

    public void setProcessing_method(String processing_method) {
        this.processing_method = processing_method;
    }

    public void setNotification(NotificationBean notification) {
        this.notification = notification;
    }

    public void setReminder_option(String reminder_option) {
        this.reminder_option = reminder_option;
    }

    public void setReminder_time(int reminder_time) {
        this.reminder_time = reminder_time;
    }

    public void setUp_grade_id(Integer up_grade_id) {
        this.up_grade_id = up_grade_id;
    }

    public static class NotificationBean {
        private String notification_config;
        private String notification_type;
        /**
         * Null until set; the setter stores the given list itself, so later changes to that list
         * show here.
         */
        private List<String> open_id_list;

        public void setNotification_config(String notification_config) {
            this.notification_config = notification_config;
        }

        public void setNotification_type(String notification_type) {
            this.notification_type = notification_type;
        }

        public void setOpen_id_list(List<String> open_id_list) {
            this.open_id_list = open_id_list;
        }

        public String getNotification_config() {
            return notification_config;
        }

        public String getNotification_type() {
            return notification_type;
        }

        public List<String> getOpen_id_list() {
            return open_id_list;
        }
    }
}
