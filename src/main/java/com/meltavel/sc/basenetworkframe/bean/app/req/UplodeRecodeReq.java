/*
 * Carries four string values (open time, region id, serial number and status) in a mutable bean;
 * every field is public and also reachable through a plain getter and setter, and with no defaults
 * any field never set stays null.
 */
package com.meltavel.sc.basenetworkframe.bean.app.req;

public class UplodeRecodeReq {

    /**
     * openTime is kept as a string, so its format is whatever the caller stores; nothing here
     * parses or checks it.
     */
    public String openTime;
    public String regionId;
    public String serialNumber;
    public String status;

    public String getOpenTime() {
        return openTime;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getStatus() {
        return status;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
