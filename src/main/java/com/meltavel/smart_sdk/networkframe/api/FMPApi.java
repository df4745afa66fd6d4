/*
 * Makes one JSON-RPC POST to the service host itself, with the user token in x-user-token. The raw
 * body is returned for the caller to parse.
 */
package com.meltavel.smart_sdk.networkframe.api;

import com.meltavel.smart_sdk.networkframe.bean.commonbean.CommonNodeArrObjectRequestBean;

import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import rx.Observable;

/**
 * FMP (facilities) JSON-RPC service; relative to FMPService.HOST_GP_NODE_API.
 */
public interface FMPApi {
    @POST(".")
    Observable<ResponseBody> commonViewsBase(@Header("x-user-token") String xUserToken, @Body CommonNodeArrObjectRequestBean requestBean);
}
