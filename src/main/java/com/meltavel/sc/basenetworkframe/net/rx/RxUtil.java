/*
 * Turns every failed back-end call into an ApiException with a code and a text for the screen.
 * handleRestfullResult adds the threads and the error mapping to a call's Observable. The mapping
 * goes through handleException, which reads an HTTP error body with readErrorBody and otherwise
 * falls back to httpErrorText or a fixed text for each kind of failure.
 */
package com.meltavel.sc.basenetworkframe.net.rx;

import com.google.gson.JsonParseException;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import retrofit2.HttpException;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Transformers every back-end call is composed with.
 */
public class RxUtil {
    /** Codes of ApiException for failures that carry no HTTP status. */
    public static final int UNKNOWN_ERROR = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1003;

    /**
     * Runs the call on an io thread, delivers on the main thread, and turns every failure into an
     * ApiException whose errorInfo holds the server's message (or a text for the kind of failure),
     * so presenters can hand it to the screen's showError.
     */
    public static <T> Observable.Transformer<T, T> handleRestfullResult() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable
                        .onErrorResumeNext(new Func1<Throwable, Observable<T>>() {
                            @Override
                            public Observable<T> call(Throwable throwable) {
                                // onErrorResumeNext sits before observeOn, so the mapping,
                                // including the blocking read of the error body, runs on the io
                                // thread and not on the main thread.
                                return Observable.error(handleException(throwable));
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static ApiException handleException(Throwable e) {
        // An ApiException passes through unchanged, so composing the transformer twice wraps
        // nothing twice; its errorInfo.code is not filled in.
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        ApiException ex;
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            ex = new ApiException(e, httpException.code());
            String body = null;
            try {
                if (httpException.response() != null && httpException.response().errorBody() != null) {
                    // The error body can be read only once; if the read fails, body stays null and
                    // the status text below is used.
                    body = httpException.response().errorBody().string();
                }
            } catch (IOException ignored) {
            }
            readErrorBody(ex.errorInfo, body);
            if (ex.errorInfo.error == null) {
                // Example: a 401 whose body has no error, errorMsg or message gets the fixed
                // re-login text; with {"error":"invalid_token"} it keeps invalid_token.
                ex.errorInfo.error = httpErrorText(httpException.code());
            }
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            ex = new ApiException(e, PARSE_ERROR);
            ex.errorInfo.error = "数据解析错误";
        } else if (e instanceof IOException) {
            ex = new ApiException(e, NETWORK_ERROR);
            ex.errorInfo.error = "网络连接失败，请检查网络后重试";
        } else {
            ex = new ApiException(e, UNKNOWN_ERROR);
            ex.errorInfo.error = "未知错误";
        }
        if (ex.errorInfo.code == 0) {
            // A numeric code from the body wins; otherwise errorInfo.code mirrors ex.code, e.g.
            // 502 for a bare 502 or 1003 for a network failure.
            ex.errorInfo.code = ex.code;
        }
        return ex;
    }

    /**
     * Copies the error fields of a JSON error body: the OAuth style error / error_description and
     * the envelope's errorMsg / message / error_message. error gets the first of error, errorMsg
     * and message that is present.
     */
    static void readErrorBody(ApiException.ErrorInfo info, String body) {
        // A null or empty body leaves info untouched; a body that is not a JSON object, such as an
        // HTML page, throws in the constructor before any field is set and is ignored.
        if (body == null || body.isEmpty()) {
            return;
        }
        try {
            JSONObject json = new JSONObject(body);
            info.error_description = json.optString("error_description", null);
            info.error_message = json.optString("error_message", null);
            info.message = json.optString("message", null);
            info.error = json.optString("error", null);
            if (info.error == null) {
                // errorMsg has no field of its own and only fills error. Example:
                // {"errorMsg":"A","message":"B"} gives error A and message B.
                info.error = json.optString("errorMsg", null);
            }
            if (info.error == null) {
                info.error = info.message;
            }
            // Only a JSON number is taken, so {"code":"E1"} leaves code 0, which handleException
            // later replaces with the HTTP status.
            if (json.opt("code") instanceof Number) {
                info.code = json.optInt("code");
            }
        } catch (JSONException ignored) {
        }
    }

    static String httpErrorText(int code) {
        switch (code) {
            case 401:
                return "登录已失效，请重新登录";
            case 403:
                return "没有访问权限";
            case 404:
                return "服务器资源未找到，请稍后再试";
            default:
                // Statuses of 500 and above share one server text; any other status, e.g. 418,
                // gets the generic text with (418) appended.
                return code >= 500 ? "服务器异常，请稍后再试" : "请求失败(" + code + ")";
        }
    }
}
