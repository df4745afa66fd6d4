/*
 * Holds the status fields every response bean shares. The fields are public and also exposed
 * through getters and setters. success is false until set, so an instance never given a value
 * reads as failed.
 */
package com.meltavel.sc.basenetworkframe.bean;

/**
 * The envelope every back-end answer comes in: {"success":true|false, "code":"...",
 * "errorMsg":"...", "data":...}. Subclasses add the data field of their call.
 */
public class BaseCommonBean {
    public boolean success;
    public String code;
    public String errorMsg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
