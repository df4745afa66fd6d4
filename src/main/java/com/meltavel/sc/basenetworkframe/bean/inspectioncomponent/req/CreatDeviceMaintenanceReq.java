/*
 * Flat holder of fifteen fields: fourteen Strings and one list of image strings, each public and
 * each mirrored by a getter and setter that touch only that field. There is no shared state, no
 * required call order and nothing derived or checked, so any field not set stays null.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req;

import java.io.Serializable;
import java.util.List;

public class CreatDeviceMaintenanceReq implements Serializable {

    /**
     * areaId and deviceId are plain text like every other field; this class does not require
     * either one.
     */
    public String areaId;
    public String deviceId;
    public String maintenanceRemark;
    public String maintenanceRemindTargetName;
    /**
     * Rate is kept as text, not a number, so no range or format is enforced.
     */
    public String maintenanceRemindTargetRate;
    /**
     * The three maintenanceRemindTarget fields parallel the three maintenanceTarget fields below
     * but are separate storage; filling one group never fills the other.
     */
    public String maintenanceRemindTargetValue;
    /**
     * Time values are free text; nothing here parses them or compares maintenanceRemindTime with
     * maintenanceTime.
     */
    public String maintenanceRemindTime;
    public String maintenanceRemindTypeId;
    public String maintenanceTargetName;
    public String maintenanceTargetRate;
    public String maintenanceTargetValue;
    public String maintenanceTime;
    public String maintenanceTypeId;
    public String templateId;
    /**
     * Held by reference, so later changes to the caller's list show through getImages.
     */
    public List<String> images;

    public String getAreaId() {
        return areaId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Returns the stored list, not a copy, and returns null if setImages was never called.
     */
    public List<String> getImages() {
        return images;
    }

    public String getMaintenanceRemark() {
        return maintenanceRemark;
    }

    public String getMaintenanceRemindTargetName() {
        return maintenanceRemindTargetName;
    }

    public String getMaintenanceRemindTargetRate() {
        return maintenanceRemindTargetRate;
    }

    public String getMaintenanceRemindTargetValue() {
        return maintenanceRemindTargetValue;
    }

    public String getMaintenanceRemindTime() {
        return maintenanceRemindTime;
    }

    public String getMaintenanceRemindTypeId() {
        return maintenanceRemindTypeId;
    }

    public String getMaintenanceTargetName() {
        return maintenanceTargetName;
    }

    public String getMaintenanceTargetRate() {
        return maintenanceTargetRate;
    }

    public String getMaintenanceTargetValue() {
        return maintenanceTargetValue;
    }

    public String getMaintenanceTime() {
        return maintenanceTime;
    }

    public String getMaintenanceTypeId() {
        return maintenanceTypeId;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Stores the given list reference unchanged, null included.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setMaintenanceRemark(String maintenanceRemark) {
        this.maintenanceRemark = maintenanceRemark;
    }

    public void setMaintenanceRemindTargetName(String maintenanceRemindTargetName) {
        this.maintenanceRemindTargetName = maintenanceRemindTargetName;
    }

    public void setMaintenanceRemindTargetRate(String maintenanceRemindTargetRate) {
        this.maintenanceRemindTargetRate = maintenanceRemindTargetRate;
    }

    public void setMaintenanceRemindTargetValue(String maintenanceRemindTargetValue) {
        this.maintenanceRemindTargetValue = maintenanceRemindTargetValue;
    }

    public void setMaintenanceRemindTime(String maintenanceRemindTime) {
        this.maintenanceRemindTime = maintenanceRemindTime;
    }

    public void setMaintenanceRemindTypeId(String maintenanceRemindTypeId) {
        this.maintenanceRemindTypeId = maintenanceRemindTypeId;
    }

    public void setMaintenanceTargetName(String maintenanceTargetName) {
        this.maintenanceTargetName = maintenanceTargetName;
    }

    public void setMaintenanceTargetRate(String maintenanceTargetRate) {
        this.maintenanceTargetRate = maintenanceTargetRate;
    }

    public void setMaintenanceTargetValue(String maintenanceTargetValue) {
        this.maintenanceTargetValue = maintenanceTargetValue;
    }

    public void setMaintenanceTime(String maintenanceTime) {
        this.maintenanceTime = maintenanceTime;
    }

    public void setMaintenanceTypeId(String maintenanceTypeId) {
        this.maintenanceTypeId = maintenanceTypeId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }
}
