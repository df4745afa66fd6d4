/*
 * Holds one device repair record: location ids, device details, repair type and time, plus
 * uploaded image paths and a remark. Its first sixteen fields match those of
 * RepairListBean.ItemsBean, and the snake_case names match the JSON keys shown there. Implementing
 * Serializable lets the whole record be written with Java serialization.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape; adding,
 * removing or retyping fields stops older serialized forms from reading back.
 */
public class RepairInfoBean implements Serializable {
    public String communityId;
    public String device_brand_name;
    public String device_category_id;
    public String device_category_name;
    public String device_model_name;
    public String device_name;
    /**
     * The repair id and the repair type id are ints and read 0 when never set, unlike the other
     * ids, which are text and read null.
     */
    public int device_repair_id;
    public String device_repair_time;
    public int device_repair_type_id;
    public String device_repair_type_name;
    public String device_serial_number;
    public String floorId;
    public String houseId;
    public String manageCommunityId;
    public String unitId;
    public String position;

    //上传图片
    public List<String> device_repair_images;
    //上传备注
    public String device_repair_remark;

    public String getCommunityId() {
        return communityId;
    }

    public String getDevice_brand_name() {
        return device_brand_name;
    }

    public String getDevice_category_id() {
        return device_category_id;
    }

    public String getDevice_category_name() {
        return device_category_name;
    }

    public String getDevice_model_name() {
        return device_model_name;
    }

    public String getDevice_name() {
        return device_name;
    }

    /**
     * Getters return the stored values directly; the image getter hands back the list itself, not
     * a copy.
     */
    public int getDevice_repair_id() {
        return device_repair_id;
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

    public String getDevice_repair_type_name() {
        return device_repair_type_name;
    }

    public String getDevice_serial_number() {
        return device_serial_number;
    }

    public String getFloorId() {
        return floorId;
    }

    public String getHouseId() {
        return houseId;
    }

    public String getManageCommunityId() {
        return manageCommunityId;
    }

    public String getPosition() {
        return position;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public void setDevice_brand_name(String device_brand_name) {
        this.device_brand_name = device_brand_name;
    }

    public void setDevice_category_id(String device_category_id) {
        this.device_category_id = device_category_id;
    }

    public void setDevice_category_name(String device_category_name) {
        this.device_category_name = device_category_name;
    }

    public void setDevice_model_name(String device_model_name) {
        this.device_model_name = device_model_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    /**
     * Any int is accepted here, including 0 and negative values; nothing checks the id.
     */
    public void setDevice_repair_id(int device_repair_id) {
        this.device_repair_id = device_repair_id;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list also change this record.
     */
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

    public void setDevice_repair_type_name(String device_repair_type_name) {
        this.device_repair_type_name = device_repair_type_name;
    }

    public void setDevice_serial_number(String device_serial_number) {
        this.device_serial_number = device_serial_number;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public void setManageCommunityId(String manageCommunityId) {
        this.manageCommunityId = manageCommunityId;
    }

    /**
     * Position is free text stored as given; it is separate from the floor, house and unit ids and
     * is not derived from them.
     */
    public void setPosition(String position) {
        this.position = position;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }
}
