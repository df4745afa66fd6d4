/*
 * Serializable pair of a device_id string and a secret_key string, exposed through plain getters
 * and setters, with a toString that prints both values in quotes.
 */
package com.meltavel.smart_sdk.networkframe.bean.commonbean;

import java.io.Serializable;

public class DeviceInfoBean implements Serializable{
    /**
     * Both fields are null until set, in which case toString prints device_id='null'.
     */
    public String device_id;

    public String secret_key;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getSecret_key() {
        return secret_key;
    }

    public void setSecret_key(String secret_key) {
        this.secret_key = secret_key;
    }

    @Override
    public String toString() {
        return "DeviceInfoBean{" +
                "device_id='" + device_id + '\'' +
                ", secret_key='" + secret_key + '\'' +
                '}';
    }
}
