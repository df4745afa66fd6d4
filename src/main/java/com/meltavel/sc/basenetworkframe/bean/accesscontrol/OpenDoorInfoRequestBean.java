/*
 * Carries three String values, deviceSerialNumber, openAt and openStatus, through public fields or
 * plain accessors. It is Serializable, and no field is typed, parsed or checked, so openAt holds
 * whatever text is set.
 */
package com.meltavel.sc.basenetworkframe.bean.accesscontrol;

import java.io.Serializable;

public class OpenDoorInfoRequestBean implements Serializable {

    public String deviceSerialNumber;
    public String openAt;
    public String openStatus;

    public String getDeviceSerialNumber() {
        return deviceSerialNumber;
    }

    public String getOpenAt() {
        return openAt;
    }

    public String getOpenStatus() {
        return openStatus;
    }

    public void setDeviceSerialNumber(String deviceSerialNumber) {
        this.deviceSerialNumber = deviceSerialNumber;
    }

    public void setOpenAt(String openAt) {
        this.openAt = openAt;
    }

    public void setOpenStatus(String openStatus) {
        this.openStatus = openStatus;
    }
}
