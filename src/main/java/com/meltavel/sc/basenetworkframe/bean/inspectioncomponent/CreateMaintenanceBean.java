/*
 * Collects the values for one maintenance entry on a device: ids, a serial number, a template id,
 * images, a remark, and two parallel groups of settings, one prefixed maintenance_ and one
 * prefixed maintenance_remind_. Each group has its own type id, target name, rate, value and time,
 * so the two groups are filled and read independently through their own accessors. Getters and
 * setters only read and assign the public fields.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.io.Serializable;
import java.util.List;

public class CreateMaintenanceBean implements Serializable {
    /**
     * The four int fields, cummunity_id, maintenance_remind_type_id, maintenance_type_id and
     * template_id, default to 0, so an unset id cannot be told apart from 0.
     */
    public int cummunity_id;
    public String device_id;
    /**
     * Stored by reference and null until set; an empty list is a separate state.
     */
    public List<String> images;
    public String maintenance_remark;
    public String maintenance_remind_target_name;
    /**
     * Rates and values are Strings, not numbers; a value such as "30" is stored as text, and
     * nothing here parses or range-checks it.
     */
    public String maintenance_remind_target_rate;
    public String maintenance_remind_target_value;
    /**
     * Both times are plain Strings with no enforced format, so two times compare correctly as text
     * only when they share one fixed-width layout.
     */
    public String maintenance_remind_time;
    public int maintenance_remind_type_id;
    public String maintenance_target_name;
    public String maintenance_target_rate;
    public String maintenance_target_value;
    public String maintenance_time;
    public int maintenance_type_id;
    /**
     * Named serial_number here but device_serial_number in CreateDeviceRepairBean.
     */
    public String serial_number;
    public int template_id;

    public int getCummunity_id() {
        return cummunity_id;
    }

    public String getDevice_id() {
        return device_id;
    }

    public List<String> getImages() {
        return images;
    }

    public String getMaintenance_remark() {
        return maintenance_remark;
    }

    public String getMaintenance_remind_target_name() {
        return maintenance_remind_target_name;
    }

    public String getMaintenance_remind_target_rate() {
        return maintenance_remind_target_rate;
    }

    public String getMaintenance_remind_target_value() {
        return maintenance_remind_target_value;
    }

    public String getMaintenance_remind_time() {
        return maintenance_remind_time;
    }

    public int getMaintenance_remind_type_id() {
        return maintenance_remind_type_id;
    }

    public String getMaintenance_target_name() {
        return maintenance_target_name;
    }

    public String getMaintenance_target_rate() {
        return maintenance_target_rate;
    }

    public String getMaintenance_target_value() {
        return maintenance_target_value;
    }

    public String getMaintenance_time() {
        return maintenance_time;
    }

    public int getMaintenance_type_id() {
        return maintenance_type_id;
    }

    public String getSerial_number() {
        return serial_number;
    }

    public int getTemplate_id() {
        return template_id;
    }

    public void setCummunity_id(int cummunity_id) {
        this.cummunity_id = cummunity_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setMaintenance_remark(String maintenance_remark) {
        this.maintenance_remark = maintenance_remark;
    }

    public void setMaintenance_remind_target_name(String maintenance_remind_target_name) {
        this.maintenance_remind_target_name = maintenance_remind_target_name;
    }

    public void setMaintenance_remind_target_rate(String maintenance_remind_target_rate) {
        this.maintenance_remind_target_rate = maintenance_remind_target_rate;
    }

    public void setMaintenance_remind_target_value(String maintenance_remind_target_value) {
        this.maintenance_remind_target_value = maintenance_remind_target_value;
    }

    public void setMaintenance_remind_time(String maintenance_remind_time) {
        this.maintenance_remind_time = maintenance_remind_time;
    }

    public void setMaintenance_remind_type_id(int maintenance_remind_type_id) {
        this.maintenance_remind_type_id = maintenance_remind_type_id;
    }

    public void setMaintenance_target_name(String maintenance_target_name) {
        this.maintenance_target_name = maintenance_target_name;
    }

    public void setMaintenance_target_rate(String maintenance_target_rate) {
        this.maintenance_target_rate = maintenance_target_rate;
    }

    public void setMaintenance_target_value(String maintenance_target_value) {
        this.maintenance_target_value = maintenance_target_value;
    }

    public void setMaintenance_time(String maintenance_time) {
        this.maintenance_time = maintenance_time;
    }

    public void setMaintenance_type_id(int maintenance_type_id) {
        this.maintenance_type_id = maintenance_type_id;
    }

    public void setSerial_number(String serial_number) {
        this.serial_number = serial_number;
    }

    public void setTemplate_id(int template_id) {
        this.template_id = template_id;
    }
}
