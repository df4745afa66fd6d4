/*
 * Request body with three public string fields that callers fill through the setters or directly;
 * nothing here checks the phone or code format.
 */
package com.meltavel.sc.basenetworkframe.bean.logincomponent.req;

/**
 * Body of the verification code check: the phone it was sent to, the code typed and the purpose.
 */
public class UpdateVerifyCodeReq {
    public String phone;
    public String code;
    /**
     * A free string; the values it may take are not defined in this class.
     */
    public String verifyType;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getVerifyType() {
        return verifyType;
    }

    public void setVerifyType(String verifyType) {
        this.verifyType = verifyType;
    }
}
