/*
 * Three entry points meet in one method: a raw throwable and a JSON-RPC answer are each turned
 * into an ApiException first, and the ApiException overload then chooses the callback by its code.
 * The global listener always hears of the failure before the callback does.
 */
package com.meltavel.smart_sdk.service;

import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.CommonNodeResponseBaseBean;
import com.meltavel.smart_sdk.networkframe.net.exception.ApiException;
import com.meltavel.smart_sdk.networkframe.net.rx.RxUtil;

/**
 * What every SmartSdk service shares: turning a failed call into the callback's answer. A call
 * refused with 401 means the session is no longer valid (onInvalid); anything else is an error
 * (onError). SmartSdk's NetworkListener, when set, hears of both.
 */
public abstract class BaseService {
    /**
     * 401 is the HTTP status for an unauthorized request; a JSON-RPC error code of 401 takes the
     * same path.
     */
    public static final int CODE_INVALID = 401;

    public void handlerThrowable(Throwable throwable, ServiceCallback callback) {
        handlerThrowable(RxUtil.handleException(throwable), callback);
    }

    public void handlerThrowable(ApiException e, ServiceCallback callback) {
        // The listener is optional, hence the null checks below; the callback, by contrast, is
        // used without a check.
        SmartSdk.NetworkListener listener = SmartSdk.getInstance().getNetworkListener();
        if (e.code == CODE_INVALID) {
            if (listener != null) {
                listener.onInvalid(e);
            }
            callback.onInvalid();
        } else {
            if (listener != null) {
                listener.onError();
            }
            callback.onError(e);
        }
    }

    /**
     * A JSON-RPC answer with an error (or none at all) as an ApiException holding the error's code
     * and message.
     */
    public void handlerThrowable(CommonNodeResponseBaseBean response, ServiceCallback callback) {
        ApiException e = new ApiException();
        if (response != null && response.getError() != null) {
            e.code = response.getError().getCode();
            e.errorInfo.code = e.code;
            e.errorInfo.error = response.getError().getMessage();
            e.errorInfo.message = response.getError().getMessage();
        } else {
            // A null answer, or one without an error, gets the base library's parse-error code and
            // a fixed error text; message is not set in this branch.
            e.code = com.meltavel.sc.basenetworkframe.net.rx.RxUtil.PARSE_ERROR;
            e.errorInfo.code = e.code;
            e.errorInfo.error = "数据解析错误";
        }
        handlerThrowable(e, callback);
    }
}
