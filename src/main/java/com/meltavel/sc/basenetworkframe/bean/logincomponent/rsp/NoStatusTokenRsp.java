/*
 * Carries the token from the anonymous grant. All three fields are Strings, and only access_token
 * has accessors.
 */
package com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

/**
 * Answer of the anonymous ("device_client_credentials") token call.
 */
public class NoStatusTokenRsp extends BaseCommonBean {
    public String access_token;
    public String token_type;
    /**
     * This is a String, not a number, so callers must parse it before doing any arithmetic with
     * it.
     */
    public String expires_in;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
