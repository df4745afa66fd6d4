/*
 * Holds a list of alarm plans as ListDataBean rows under listData, which has a getter only. Each
 * row mixes getters and setters: plan_type and devices_list can be set but have no getter in this
 * class.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.util.List;

public class AlarmPlanListBean {
    private List<ListDataBean> listData;

    public List<ListDataBean> getListData() {
        return listData;
    }

    public static class ListDataBean {
        private String alarm_level;
        /**
         * Public, unlike the fields around it, so it can be read or assigned directly as well as
         * through getAlarm_plan_id.
         */
        public int alarm_plan_id;
        private int community_id;
        private String plan_name;
        /**
         * Holds boxed Integers, so entries may be null.
         */
        private List<Integer> devices_list;
        private int plan_type;

        public String getAlarm_level() {
            return alarm_level;
        }

        public void setAlarm_level(String alarm_level) {
            this.alarm_level = alarm_level;
        }

        public int getAlarm_plan_id() {
            return alarm_plan_id;
        }

        public int getCommunity_id() {
            return community_id;
        }

        public void setCommunity_id(int community_id) {
            this.community_id = community_id;
        }

        public String getPlan_name() {
            return plan_name;
        }

        public void setPlan_name(String plan_name) {
            this.plan_name = plan_name;
        }

        public void setDevices_list(List<Integer> devices_list) {
            this.devices_list = devices_list;
        }

        public void setPlan_type(int plan_type) {
            this.plan_type = plan_type;
        }
    }
}
