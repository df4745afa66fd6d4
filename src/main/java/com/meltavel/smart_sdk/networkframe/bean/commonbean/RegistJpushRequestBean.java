/*
 * Body of the push registration request: two strings serialized by field name. Settings is a
 * single string, so any structured settings must already be encoded into it before sending.
 */
package com.meltavel.smart_sdk.networkframe.bean.commonbean;

import java.io.Serializable;

/**
 * Push registration sent to the message service: the app type and the device's settings.
 */
public class RegistJpushRequestBean implements Serializable {
    public String appType;
    public String settings;

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getSettings() {
        return settings;
    }

    public void setSettings(String settings) {
        this.settings = settings;
    }
}
