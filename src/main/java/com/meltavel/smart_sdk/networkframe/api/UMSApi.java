/*
 * Declares the user message service's Retrofit calls, each returning an RxJava 1 Observable that
 * sends the request only once subscribed and emits the parsed answer. Every call carries the
 * user's token in the x-user-token header.
 */
package com.meltavel.smart_sdk.networkframe.api;

import com.meltavel.smart_sdk.networkframe.bean.umsbean.DymaticButtonDataBean;
import com.meltavel.smart_sdk.networkframe.bean.umsbean.MessageBean;
import com.meltavel.smart_sdk.networkframe.bean.umsbean.MessageListBean;
import com.meltavel.smart_sdk.networkframe.bean.umsbean.MessageTemplateBean;

import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;
import rx.Observable;

/**
 * UMS (user messages); relative to UMSService's HOST_API_BPP_UMS, its views host, or the bare
 * host for the view data URLs a message template names.
 */
public interface UMSApi {
    /**
     * The id is put into the path, so Retrofit URL-encodes it.
     */
    @GET("messages/{id}")
    Observable<MessageBean> getMessage(@Header("x-user-token") String xUserToken, @Path("id") String id);

    /**
     * A null argument drops that query parameter from the URL, and the page goes out under the
     * literal key $page.
     */
    @GET("messages")
    Observable<MessageListBean> getMessageList(@Header("x-user-token") String xUserToken, @Query("filter_name") String filterName,
                                               @Query("filter_params") String filterParams, @Query("isread") String isRead,
                                               @Query("$page") String page);

    @GET("message_templates/{code}")
    Observable<MessageTemplateBean> getMessageTemplate(@Header("x-user-token") String xUserToken, @Path("code") String code);

    /** The views host: the UI resources of the messages, by version. */
    @GET("{version}/res.json")
    Observable<ResponseBody> getMessageResJson(@Header("x-user-token") String xUserToken, @Path("version") String version);

    @GET
    Observable<DymaticButtonDataBean> getViewApiData(@Header("x-user-token") String xUserToken, @Url String url);
}
