/*
 * Holds a device binding with area id, device type code, device uuid, password and region id.
 * regionId is an int, unlike the string fields, so it reads as 0 when never set.
 */
package com.meltavel.sc.basenetworkframe.bean.app.rsp;

public class FaceDeviceBindRsp {

    public String areaId;
    public String deviceTypeCode;

    public String deviceUuid;

    public String password;
    /**
     * regionId is an int here while the other beans hold region ids as strings, so values need
     * converting when they pass between them.
     */
    public int regionId;

    public String getAreaId() {
        return areaId;
    }

    public String getDeviceTypeCode() {
        return deviceTypeCode;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    public String getPassword() {
        return password;
    }

    public int getRegionId() {
        return regionId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setDeviceTypeCode(String deviceTypeCode) {
        this.deviceTypeCode = deviceTypeCode;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }
}
