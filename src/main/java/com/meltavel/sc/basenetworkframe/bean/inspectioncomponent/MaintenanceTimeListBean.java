/*
 * Represents one row of maintenance history: a time, abnormal issue names and frequencies, a
 * target value, a remark and a first-maintenance flag, each with a pass-through getter and setter.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.io.Serializable;

/**
 * 保养记录
 */
public class MaintenanceTimeListBean implements Serializable {

    /**
     * device_maintenance_time : 2019-01-01 00:00:00
     * maintenance_target_name : 1,2
     * maintenance_target_rate : 1,2
     * maintenance_target_value : 123
     * maintenance_remark : 1
     * first_maintenance : true
     */

    public String device_maintenance_time;//保养时间
    /**
     * Issue names and rates are single strings, and the sample shows comma-joined values, so
     * splitting them or matching names to rates by position is left to the caller.
     */
    public String maintenance_target_name;//异常问题名称
    public String maintenance_target_rate;//异常问题频次
    public String maintenance_target_value;//	保养项
    public String maintenance_remark;//保养说明
    /**
     * A primitive boolean, so an unset flag reads false, and its getter uses the is-prefix form
     * for boolean accessors.
     */
    public boolean first_maintenance;//是不是初始状态

    /**
     * Returns the stored maintenance time text, unparsed.
     */
    public String getDevice_maintenance_time() {
        return device_maintenance_time;
    }

    public void setDevice_maintenance_time(String device_maintenance_time) {
        this.device_maintenance_time = device_maintenance_time;
    }

    public String getMaintenance_target_name() {
        return maintenance_target_name;
    }

    public void setMaintenance_target_name(String maintenance_target_name) {
        this.maintenance_target_name = maintenance_target_name;
    }

    public String getMaintenance_target_rate() {
        return maintenance_target_rate;
    }

    public void setMaintenance_target_rate(String maintenance_target_rate) {
        this.maintenance_target_rate = maintenance_target_rate;
    }

    /**
     * The target value stays text exactly as it was set, including null.
     */
    public String getMaintenance_target_value() {
        return maintenance_target_value;
    }

    public void setMaintenance_target_value(String maintenance_target_value) {
        this.maintenance_target_value = maintenance_target_value;
    }

    public String getMaintenance_remark() {
        return maintenance_remark;
    }

    public void setMaintenance_remark(String maintenance_remark) {
        this.maintenance_remark = maintenance_remark;
    }

    public boolean isFirst_maintenance() {
        return first_maintenance;
    }

    public void setFirst_maintenance(boolean first_maintenance) {
        this.first_maintenance = first_maintenance;
    }
}
