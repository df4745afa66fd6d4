/*
 * Serializable record of one device: serial number, key, model and online status.
 */
package com.meltavel.sc.entity;

import java.io.Serializable;

public class DevicesEntity implements Serializable {

    public String serialNumber;
    public String key;
    public String deviceModel;
    public String onlineStatus;
}
