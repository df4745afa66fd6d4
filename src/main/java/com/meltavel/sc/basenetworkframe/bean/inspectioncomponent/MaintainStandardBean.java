/*
 * Holds one maintenance standard record as plain data: current, standard and previous target
 * values as strings, a remark, a first-maintenance flag, and two string lists of abnormal issue
 * names and frequencies. Nothing is computed, and the public fields and their getters and setters
 * read and write the same state.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.io.Serializable;
import java.util.List;

/**
 * 时间轴实体类
 */
public class MaintainStandardBean implements Serializable {

    /**
     * target_value : 1
     *  standard_target_value : 3
     * pre_target_value : 11
     * remark : 草鞋试试试试试试试试试试试试试试试试试试试试试试试试试试
     * first_maintenance : true
     */

    public String target_value;
    /**
     * The three target values stay strings and are never parsed or compared here, so a sample
     * value of 3 arrives as the text "3" and an unset one is null.
     */
    public String standard_target_value;
    public String pre_target_value;

    /**
     * The getter and setter for first_maintenance come before the field they wrap, which Java
     * allows; a flag that was never set reads false.
     */
    public boolean isFirst_maintenance() {
        return first_maintenance;
    }

    public void setFirst_maintenance(boolean first_maintenance) {
        this.first_maintenance = first_maintenance;
    }

    public String remark;
    public boolean first_maintenance;

    public List<String> target_name;//异常问题名称
    public List<String> target_rate;//异常问题频次
    public String getPre_target_value() {
        return pre_target_value;
    }

    public void setPre_target_value(String pre_target_value) {
        this.pre_target_value = pre_target_value;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
    public String getStandard_target_value() {
        return standard_target_value;
    }

    public void setStandard_target_value(String standard_target_value) {
        this.standard_target_value = standard_target_value;
    }

    public List<String> getTarget_name() {
        return target_name;
    }

    public void setTarget_name(List<String> target_name) {
        this.target_name = target_name;
    }

    public List<String> getTarget_rate() {
        return target_rate;
    }

    public void setTarget_rate(List<String> target_rate) {
        this.target_rate = target_rate;
    }

    public String getTarget_value() {
        return target_value;
    }

    public void setTarget_value(String target_value) {
        this.target_value = target_value;
    }

    @Override
    public String toString() {
        // Null strings print as 'null' inside quotes, while the flag and both lists print unquoted
        // through their own toString; a target_value of "1" makes the output start
        // MaintainStandardBean{target_value='1'.
        return "MaintainStandardBean{" +
                "target_value='" + target_value + '\'' +
                ", standard_target_value='" + standard_target_value + '\'' +
                ", pre_target_value='" + pre_target_value + '\'' +
                ", first_maintenance=" + first_maintenance +
                ", remark='" + remark + '\'' +
                ", target_name=" + target_name +
                ", target_rate=" + target_rate +
                '}';
    }
}
