/*
 * Serializable record of one door-open event: device serial number, open time and open status, all
 * kept as strings with plain getters and setters.
 */
package com.meltavel.sc.entity;

import java.io.Serializable;

public class SaveOpenDoorTime implements Serializable {

    public String deviceSerialNumber;
    /**
     * Stored as given; no time format is checked or parsed here.
     */
    public String openAt;
    public String openStatus;

    public String getDeviceSerialNumber() {
        return deviceSerialNumber;
    }

    public void setDeviceSerialNumber(String deviceSerialNumber) {
        this.deviceSerialNumber = deviceSerialNumber;
    }

    public String getOpenAt() {
        return openAt;
    }

    public void setOpenAt(String openAt) {
        this.openAt = openAt;
    }

    public String getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(String openStatus) {
        this.openStatus = openStatus;
    }
}
