/*
 * Flat holder of five Strings and one list of image strings, each reachable both as a public field
 * and through a getter and setter on that same field. Nothing is validated or defaulted, so unset
 * fields read as null.
 */
package com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req;

import java.util.List;

public class CreatDeviceRepairReq {

    public String areaId;
    public String deviceId;
    public String remark;
    /**
     * Free text; no date or time format is checked here.
     */
    public String repairTime;
    public String repairTypeId;
    /**
     * The setter keeps the caller's list and the getter returns that same list, so changes on
     * either side are shared.
     */
    public List<String> images;

    public String getAreaId() {
        return areaId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public List<String> getImages() {
        return images;
    }

    public String getRemark() {
        return remark;
    }

    public String getRepairTime() {
        return repairTime;
    }

    public String getRepairTypeId() {
        return repairTypeId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRepairTime(String repairTime) {
        this.repairTime = repairTime;
    }

    public void setRepairTypeId(String repairTypeId) {
        this.repairTypeId = repairTypeId;
    }
}
