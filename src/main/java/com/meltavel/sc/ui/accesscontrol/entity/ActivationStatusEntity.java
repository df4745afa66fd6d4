/*
 * Serializable holder for a device's activation state, serial number and image. Only the first two
 * have accessors; deviceImage is reached as a public field.
 */
package com.meltavel.sc.ui.accesscontrol.entity;

import java.io.Serializable;

public class ActivationStatusEntity implements Serializable {
    public String activation;

    public String deviceSerialNumber;
    public String deviceImage;

    public String getActivation() {
        return activation;
    }

    public String getDeviceSerialNumber() {
        return deviceSerialNumber;
    }

    public void setActivation(String activation) {
        this.activation = activation;
    }

    public void setDeviceSerialNumber(String deviceSerialNumber) {
        this.deviceSerialNumber = deviceSerialNumber;
    }


}
