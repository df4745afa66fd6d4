/*
 * Holds one alarm plan's details as private fields; only alarm_level and plan_name have setters,
 * so the ids, count and plan_type are read-only from Java code and stay 0 until filled. The class
 * is Serializable, and all its fields are strings or ints.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.io.Serializable;

public class AlarmPlanDetailBean implements Serializable {
    private String alarm_level;
    private int alarm_plan_id;
    private int community_id;
    private int count;
    private String plan_name;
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

    public int getCount() {
        return count;
    }

    public String getPlan_name() {
        return plan_name;
    }

    public void setPlan_name(String plan_name) {
        this.plan_name = plan_name;
    }

    public int getPlan_type() {
        return plan_type;
    }
}
