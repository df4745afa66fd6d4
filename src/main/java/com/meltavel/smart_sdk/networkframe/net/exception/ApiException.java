/*
 * Adds only constructors. The no-argument one leaves code and errorInfo to be set afterwards, as
 * BaseService does.
 */
package com.meltavel.smart_sdk.networkframe.net.exception;

/**
 * SmartSdk's name for the app's call error; same fields (code, errorInfo).
 */
public class ApiException extends com.meltavel.sc.basenetworkframe.net.exception.ApiException {
    public ApiException() {
    }

    public ApiException(Throwable throwable, int code) {
        super(throwable, code);
    }
}
