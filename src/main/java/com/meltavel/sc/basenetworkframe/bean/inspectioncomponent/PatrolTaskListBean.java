/*
 * Wraps a list of patrol task rows, each with schedule text, a task id, a total item count and the
 * assigned user's name, open id and phone. Only the user name and phone have setters, so they are
 * the only row values that can change once the object is filled.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.util.List;

public class PatrolTaskListBean {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String end_time;
        private String name;
        private String plan_cycle;
        private String start_time;
        private int task_id;
        /**
         * Held as text, so "12" sorts before "3" under String ordering; parse it before comparing
         * counts.
         */
        private String total_item_count;
        private String user_name;
        private String user_open_id;
        private String user_phone;

        public String getEnd_time() {
            return end_time;
        }

        public String getName() {
            return name;
        }

        public String getPlan_cycle() {
            return plan_cycle;
        }

        public String getStart_time() {
            return start_time;
        }

        public int getTask_id() {
            return task_id;
        }

        public String getTotal_item_count() {
            return total_item_count;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_open_id() {
            return user_open_id;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }
    }
}
