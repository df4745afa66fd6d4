/*
 * Holds a login session's tokens as strings that are read through getters. expires_in stays a
 * string and must be parsed before any time arithmetic, and refresh_token has no getter, so it is
 * reached through its field.
 */
package com.meltavel.smart_sdk.networkframe.bean.commonbean;

import java.io.Serializable;

/**
 * An app session of SmartSdk's login: the token and its type, sent as
 * "Authorization: <token_type> <access_token>".
 */
public class SessionEntity implements Serializable {
    public String access_token;
    public String token_type;
    public String expires_in;
    public String refresh_token;

    public String getAccess_token() {
        return access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public String getExpires_in() {
        return expires_in;
    }
}
