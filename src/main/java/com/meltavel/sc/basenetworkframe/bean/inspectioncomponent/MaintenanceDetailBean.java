/*
 * Carries the detail of a single device maintenance entry: device descriptors, maintenance time
 * and type, community and address ids, the recorded target value and remark, an abnormal issue
 * name and rate, and a list of image strings. It only stores values: every getter returns its
 * field unchanged, every setter assigns without checks, and the public fields can bypass both. No
 * serialVersionUID is declared, so Java serialization derives one from the class shape, and adding
 * or removing members changes it.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.io.Serializable;
import java.util.List;

/**
 * 保养项目详情
 */
public class MaintenanceDetailBean implements Serializable {

    /**
     * device_name : 二号设备
     * device_template_name : 不扫码保养一
     * device_category_name : 停车设备
     * device_brand_name : 2233
     * device_model_name : 222
     * device_maintenance_time : 2019-06-06 09:11:27
     * device_maintenance_type_name : 周保养
     * community_id : 244
     * address_id : 156270
     * device_maintenance_type_id : 2
     * device_serial_number : 1212
     * maintenance_target_value : 2
     * maintenance_remark : 22222
     * maintenance_target_name : ["333"]
     * maintenance_target_rate : ["4"]
     * images : ["https://img.alicdn.com/tfs/TB19ASRKuuSBuNjy1XcXXcYjFXa-123-62.png"]
     */

    public String device_name;
    public String device_template_name;
    public String device_category_name;
    public String device_brand_name;
    public String device_model_name;
    /**
     * The maintenance time is kept as text in the sample's year-month-day hour:minute:second
     * shape, and nothing here parses or validates it.
     */
    public String device_maintenance_time;
    public String device_maintenance_type_name;
    /**
     * community_id, address_id and device_maintenance_type_id are primitive ints, so a value that
     * was never set reads 0 rather than null and can't be told apart from a real zero.
     */
    public int community_id;
    public int address_id;
    public int device_maintenance_type_id;
    public String device_serial_number;
    public String maintenance_target_value;
    public String maintenance_remark;
    /**
     * Issue name and rate are single strings here, unlike the list-typed counterparts in
     * MaintainStandardBean and MaintenanceRemindBean, and any separator inside them is left to the
     * caller.
     */
    public String maintenance_target_name;
    public String maintenance_target_rate;
    /**
     * images holds the image strings as given, and the getter hands back that same list reference,
     * so changes made through it show up in this bean.
     */
    public List<String> images;

    /**
     * category_id is a boxed Long, so unlike the int ids it stays null when absent, and unboxing
     * it into a long while it is null throws NullPointerException.
     */
    public Long category_id;

    public Long getCategory_id() {
        return category_id;
    }

    public void setCategory_id(Long category_id) {
        this.category_id = category_id;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getDevice_template_name() {
        return device_template_name;
    }

    public void setDevice_template_name(String device_template_name) {
        this.device_template_name = device_template_name;
    }

    public String getDevice_category_name() {
        return device_category_name;
    }

    public void setDevice_category_name(String device_category_name) {
        this.device_category_name = device_category_name;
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

    public String getDevice_maintenance_time() {
        return device_maintenance_time;
    }

    public void setDevice_maintenance_time(String device_maintenance_time) {
        this.device_maintenance_time = device_maintenance_time;
    }

    public String getDevice_maintenance_type_name() {
        return device_maintenance_type_name;
    }

    public void setDevice_maintenance_type_name(String device_maintenance_type_name) {
        this.device_maintenance_type_name = device_maintenance_type_name;
    }

    public int getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(int community_id) {
        this.community_id = community_id;
    }

    public int getAddress_id() {
        return address_id;
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }

    public int getDevice_maintenance_type_id() {
        return device_maintenance_type_id;
    }

    public void setDevice_maintenance_type_id(int device_maintenance_type_id) {
        this.device_maintenance_type_id = device_maintenance_type_id;
    }

    public String getDevice_serial_number() {
        return device_serial_number;
    }

    public void setDevice_serial_number(String device_serial_number) {
        this.device_serial_number = device_serial_number;
    }

    /**
     * Returns the target value text as stored, so callers that need a number must parse it
     * themselves and handle null or non-numeric text.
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

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
