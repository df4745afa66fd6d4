/*
 * Serializable record of a bound door: serial number, name, creation time, online status and key,
 * all strings. Its toString prints every field in name='value' form.
 */
package com.meltavel.sc.ui.accesscontrol.entity;

import java.io.Serializable;

public class BindDoorEntity implements Serializable {

    public String serialNumber;
    public String name;
    public String createAt;
    public String onlineStatus;
    public String key;

    @Override
    public String toString() {
        return "BindDoorEntity{" +
                "serialNumber='" + serialNumber + '\'' +
                ", name='" + name + '\'' +
                ", createAt='" + createAt + '\'' +
                ", onlineStatus='" + onlineStatus + '\'' +
                ", key='" + key + '\'' +
                '}';
    }
}
