/*
 * Answer of the check on the door secret codes. Update is a primitive that defaults to false, so a
 * missing field reads as no change; message carries the service's text.
 */
package com.meltavel.smart_sdk.networkframe.bean.commonbean;

import java.io.Serializable;

/**
 * Whether the user's door secret codes changed since they were fetched.
 */
public class SecretCodesUpdateEntity implements Serializable {
    public boolean update;
    public String message;

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
