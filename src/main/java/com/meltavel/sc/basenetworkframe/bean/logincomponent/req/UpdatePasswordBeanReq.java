/*
 * Request body for changing a password. It holds the phone, tenant, old and new secrets, a
 * verification code and a codeMode flag, each as a public field with accessors.
 */
package com.meltavel.sc.basenetworkframe.bean.logincomponent.req;

public class UpdatePasswordBeanReq {

    public String newSecret;
    public String oldSecret;
    public String phone;
    public String tenantId;
    public String code;
    /**
     * A primitive boolean, so it is false unless set. The class does not check that code or
     * oldSecret is filled to match the chosen mode.
     */
    public boolean codeMode;

    public String getCode() {
        return code;
    }

    public boolean isCodeMode() {
        return codeMode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCodeMode(boolean codeMode) {
        this.codeMode = codeMode;
    }

    public String getNewSecret() {
        return newSecret;
    }

    public void setNewSecret(String newSecret) {
        this.newSecret = newSecret;
    }

    public String getOldSecret() {
        return oldSecret;
    }

    public void setOldSecret(String oldSecret) {
        this.oldSecret = oldSecret;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }
}
