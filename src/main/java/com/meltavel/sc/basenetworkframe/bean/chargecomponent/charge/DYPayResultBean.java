/*
 * Carries a reply as code, message and a nested DataBean holding a success flag and a text. data
 * is null until set, so resStatus may be read only after a null check on data.
 */
package com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge;

import java.io.Serializable;

/**
 * Reply of a mobile payment or refund: resStatus tells success, responseStr why not.
 */
public class DYPayResultBean implements Serializable {

    /**
     * Primitive, 0 until set.
     */
    public int code;
    public String message;
    public DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Primitive, so a DataBean built without setting it reads false, the same as a failed
         * result.
         */
        public boolean resStatus;
        public String responseStr;

        public boolean isResStatus() {
            return resStatus;
        }

        public void setResStatus(boolean resStatus) {
            this.resStatus = resStatus;
        }

        public String getResponseStr() {
            return responseStr;
        }

        public void setResponseStr(String responseStr) {
            this.responseStr = responseStr;
        }

    }
}
