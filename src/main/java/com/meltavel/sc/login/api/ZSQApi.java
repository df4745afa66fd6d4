/*
 * Retrofit interface with one GET call to "user" that delivers the parsed LoginBean as an RxJava
 * Observable.
 */
package com.meltavel.sc.login.api;

import com.meltavel.sc.login.bean.LoginBean;

import retrofit2.http.GET;

import rx.Observable;

public interface ZSQApi {
    String HOST = "https://smart.uat.api.example/pro_app_api/";
    @GET("user")
    Observable<LoginBean> login();
}
