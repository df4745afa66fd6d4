/*
 * Holds one maintenance reminder for a device: identifiers such as maintenance_remind_id,
 * serial_number and template_id, descriptive names, category ids, position, maintenance and
 * reminder times, current, previous and standard target values, a remark, images, and list-typed
 * issue names and rates. All members are public fields with pass-through getters and setters, so
 * either access path reads and writes the same state. Nothing is derived or validated, so every
 * value reaches callers exactly as it was set.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.io.Serializable;
import java.util.List;

/**
 * 保养提醒实体类
 */
public class MaintenanceRemindBean implements Serializable {

    /**
     * maintenance_remind_id : 1
     * device_icon : 未知
     * serial_number : KXN01045B
     * device_brand_name : 凯迪拉克
     * device_model_name : 轿车
     * device_category_name : 3
     * device_category_id : ["3"]
     * device_maintenance_time : 2019-05-22 16:16:13
     * maintenance_type_name : null
     * maintenance_type_id : 0
     * device_name : 测试设备2
     * cummunity_id : 0
     * template_id : 17
     * last_device_maintenance_time: 2019-05-22 16:16:13
     * pre_target_value: 2019-05-22 16:16:13
     * target_value: 123
     * standard_target_value 3,
     * maintenance_remark
     */

    public int maintenance_remind_id;
    public String device_icon;
    public String serial_number;
    public String device_brand_name;
    public String device_model_name;
    public String device_category_name;
    /**
     * device_category_id is a list of boxed Long values, so a reminder can carry several category
     * ids; any element may be null, and unboxing a null one throws.
     */
    public List<Long> device_category_id;
    /**
     * position and maintenance_remind_time have no entry in the sample above, and like the other
     * strings they default to null.
     */
    public String position;
    public String device_maintenance_time;
    public String maintenance_remind_time;
    /**
     * maintenance_type_id is an int, so a missing type reads 0, while maintenance_type_name is a
     * String that the sample shows as null, so code that displays the name must handle null.
     */
    public int maintenance_type_id;
    public String maintenance_type_name;
    public String device_name;
    /**
     * cummunity_id and template_id are ints that default to 0, and the accessors getCummunity_id
     * and setCummunity_id use the same spelling.
     */
    public int cummunity_id;
    public int template_id;
    public String last_device_maintenance_time;
    /**
     * pre_target_value, maintenance_target_value and standard_target_value are text, so comparing
     * them as numbers needs parsing by the caller, and any of them may be null.
     */
    public String pre_target_value;
    public String maintenance_target_value;
    public String standard_target_value;
    public String remark;
    /**
     * images and the two maintenance_target lists are held by reference: getters return the same
     * list objects, and setters store the list they are passed without copying it.
     */
    public List<String> images;

    /**
     * maintenance_target_name and maintenance_target_rate are separate lists and nothing here
     * keeps their sizes equal, so code that pairs them by index must check both lengths.
     */
    public List<String> maintenance_target_name;
    public List<String> maintenance_target_rate;

    /**
     * The accessor pairs don't follow field order, and each one simply returns or assigns its own
     * field.
     */
    public String getLast_device_maintenance_time() {
        return last_device_maintenance_time;
    }

    public void setLast_device_maintenance_time(String last_device_maintenance_time) {
        this.last_device_maintenance_time = last_device_maintenance_time;
    }

    public String getPre_target_value() {
        return pre_target_value;
    }

    public void setPre_target_value(String pre_target_value) {
        this.pre_target_value = pre_target_value;
    }

    public String getMaintenance_target_value() {
        return maintenance_target_value;
    }

    public void setMaintenance_target_value(String maintenance_target_value) {
        this.maintenance_target_value = maintenance_target_value;
    }

    public String getStandard_target_value() {
        return standard_target_value;
    }

    public void setStandard_target_value(String standard_target_value) {
        this.standard_target_value = standard_target_value;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<String> getMaintenance_target_name() {
        return maintenance_target_name;
    }

    public void setMaintenance_target_name(List<String> maintenance_target_name) {
        this.maintenance_target_name = maintenance_target_name;
    }

    public List<String> getMaintenance_target_rate() {
        return maintenance_target_rate;
    }

    public void setMaintenance_target_rate(List<String> maintenance_target_rate) {
        this.maintenance_target_rate = maintenance_target_rate;
    }

    public int getMaintenance_remind_id() {
        return maintenance_remind_id;
    }

    public void setMaintenance_remind_id(int maintenance_remind_id) {
        this.maintenance_remind_id = maintenance_remind_id;
    }

    public String getDevice_icon() {
        return device_icon;
    }

    public void setDevice_icon(String device_icon) {
        this.device_icon = device_icon;
    }

    public String getSerial_number() {
        return serial_number;
    }

    public void setSerial_number(String serial_number) {
        this.serial_number = serial_number;
    }

    public String getDevice_brand_name() {
        return device_brand_name;
    }

    public void setDevice_brand_name(String device_brand_name) {
        this.device_brand_name = device_brand_name;
    }

    public String getDevice_model_name() {
        return device_model_name;
    }

    public void setDevice_model_name(String device_model_name) {
        this.device_model_name = device_model_name;
    }

    public String getDevice_category_name() {
        return device_category_name;
    }

    public void setDevice_category_name(String device_category_name) {
        this.device_category_name = device_category_name;
    }

    public List<Long> getDevice_category_id() {
        return device_category_id;
    }

    public void setDevice_category_id(List<Long> device_category_id) {
        this.device_category_id = device_category_id;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getDevice_maintenance_time() {
        return device_maintenance_time;
    }

    public void setDevice_maintenance_time(String device_maintenance_time) {
        this.device_maintenance_time = device_maintenance_time;
    }

    public int getMaintenance_type_id() {
        return maintenance_type_id;
    }

    public void setMaintenance_type_id(int maintenance_type_id) {
        this.maintenance_type_id = maintenance_type_id;
    }

    public String getMaintenance_type_name() {
        return maintenance_type_name;
    }

    public void setMaintenance_type_name(String maintenance_type_name) {
        this.maintenance_type_name = maintenance_type_name;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public int getCummunity_id() {
        return cummunity_id;
    }

    public void setCummunity_id(int cummunity_id) {
        this.cummunity_id = cummunity_id;
    }

    public int getTemplate_id() {
        return template_id;
    }

    public void setTemplate_id(int template_id) {
        this.template_id = template_id;
    }

    /**
     * The accessor pair for maintenance_remind_time, which, like the others, neither parses nor
     * validates the time text.
     */
    public String getMaintenance_remind_time() {
        return maintenance_remind_time;
    }

    public void setMaintenance_remind_time(String maintenance_remind_time) {
        this.maintenance_remind_time = maintenance_remind_time;
    }


}
