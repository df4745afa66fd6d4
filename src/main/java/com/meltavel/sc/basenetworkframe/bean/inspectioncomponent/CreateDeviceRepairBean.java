/*
 * Collects the values for one device repair entry: community and device ids, a serial number, a
 * repair type id, a time, a remark and a list of image references. All fields are public Strings
 * except the int device_repair_type_id and the image list, and no accessor validates or converts
 * anything.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.io.Serializable;
import java.util.List;

public class CreateDeviceRepairBean implements Serializable {
    /**
     * The name is kept as written; here it is a String, whereas CreateMaintenanceBean declares the
     * same-named field as an int, so copying between the two needs a conversion.
     */
    public String cummunity_id;
    public String device_id;
    public List<String> device_repair_images;
    public String device_repair_remark;
    public String device_repair_time;
    public int device_repair_type_id;
    public String device_serial_number;

    public String getCummunity_id() {
        return cummunity_id;
    }

    public String getDevice_id() {
        return device_id;
    }

    public List<String> getDevice_repair_images() {
        return device_repair_images;
    }

    public String getDevice_repair_remark() {
        return device_repair_remark;
    }

    public String getDevice_repair_time() {
        return device_repair_time;
    }

    public int getDevice_repair_type_id() {
        return device_repair_type_id;
    }

    public String getDevice_serial_number() {
        return device_serial_number;
    }

    public void setCummunity_id(String cummunity_id) {
        this.cummunity_id = cummunity_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setDevice_repair_images(List<String> device_repair_images) {
        this.device_repair_images = device_repair_images;
    }

    public void setDevice_repair_remark(String device_repair_remark) {
        this.device_repair_remark = device_repair_remark;
    }

    public void setDevice_repair_time(String device_repair_time) {
        this.device_repair_time = device_repair_time;
    }

    public void setDevice_repair_type_id(int device_repair_type_id) {
        this.device_repair_type_id = device_repair_type_id;
    }

    public void setDevice_serial_number(String device_serial_number) {
        this.device_serial_number = device_serial_number;
    }
}
