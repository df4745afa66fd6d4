/*
 * Holds the push registration's outcome as a flag and a message. A missing flag reads as false, so
 * an absent field looks the same as a failure.
 */
package com.meltavel.smart_sdk.networkframe.bean.commonbean;

import java.io.Serializable;

/**
 * Answer of the push registration.
 */
public class RegistJpushBean implements Serializable {
    public boolean resStatus;
    public String message;

    public boolean isResStatus() {
        return resStatus;
    }

    public void setResStatus(boolean resStatus) {
        this.resStatus = resStatus;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
