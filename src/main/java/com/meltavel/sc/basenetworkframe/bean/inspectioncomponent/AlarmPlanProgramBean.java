/*
 * Holds the processing programs of an alarm plan as ListDataBean rows, each giving a grade, its
 * processing method, reminder settings, a local owner and a notification. The notification field
 * reuses AlarmProgramCreateBean.NotificationBean, so a program read here has the same notification
 * shape as one being created, and a change to that class affects both.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.util.List;

public class AlarmPlanProgramBean {
    private List<ListDataBean> listData;

    public List<ListDataBean> getListData() {
        return listData;
    }

    public static class ListDataBean {
        private int grade_id;
        private String grade_name;
        private String localOwnerName;
        private String localOwnerPhone;
        /**
         * May be null; its getters return the config, type and open_id_list as they were set.
         */
        private AlarmProgramCreateBean.NotificationBean notification;
        private int process_id;
        private String processing_method;
        private String reminder_option;
        /**
         * An int that is 0 when unset; its unit is not stated in this class.
         */
        private int reminder_time;
        private String up_grade_name;

        public int getGrade_id() {
            return grade_id;
        }

        public String getGrade_name() {
            return grade_name;
        }

        public String getLocalOwnerName() {
            return localOwnerName;
        }

        public void setLocalOwnerName(String localOwnerName) {
            this.localOwnerName = localOwnerName;
        }

        public String getLocalOwnerPhone() {
            return localOwnerPhone;
        }

        public void setLocalOwnerPhone(String localOwnerPhone) {
            this.localOwnerPhone = localOwnerPhone;
        }

        public AlarmProgramCreateBean.NotificationBean getNotification() {
            return notification;
        }

        public int getProcess_id() {
            return process_id;
        }

        public String getProcessing_method() {
            return processing_method;
        }

        public String getReminder_option() {
            return reminder_option;
        }

        public int getReminder_time() {
            return reminder_time;
        }

        public String getUp_grade_name() {
            return up_grade_name;
        }
    }
}
