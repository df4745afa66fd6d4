/*
 * Carries the refreshed token pair as plain public String fields. Accessors exist only for the two
 * token values.
 */
package com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp;

import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;

/**
 * Answer of the "refresh_token" grant: a new access token and, when the server rotates it, a new
 * refresh token.
 */
public class RefreshTokenRsp extends BaseCommonBean {
    public String access_token;
    /**
     * This stays null if the reply has no such field, so check it before overwriting a stored
     * refresh token.
     */
    public String refresh_token;
    /**
     * token_type and expires_in have no accessors and are reached only through the public fields.
     */
    public String token_type;
    public String expires_in;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }
}
