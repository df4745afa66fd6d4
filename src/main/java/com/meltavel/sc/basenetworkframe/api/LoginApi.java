/*
 * Declares the Retrofit endpoints for sign-in and account setup. They request and check a phone
 * secret code, change the password, get a token from a form field map, log the device out, refresh
 * the session, register a push identifier, and read accounts, tenant systems and the current user.
 * The @FormUrlEncoded calls send each @Field as a form entry, and Retrofit leaves out a field
 * whose argument is null. getLogin and getToken are identical POSTs to token and differ only in
 * name.
 */
package com.meltavel.sc.basenetworkframe.api;

import com.meltavel.sc.basenetworkframe.bean.homecomponent.UserEntity;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.AccountListBean;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.DeviceInfoBean;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.JpushRegistEntity;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.SecretCodesUpdateEntity;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.SessionEntity;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.TenantSystemListBean;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import rx.Observable;

public interface LoginApi {
    /*正式环境*/
    String HOST = "https://smart.prod.service.example/pro_app_api/";

    /**
     * This shares its value with HomeApi.OAUTH and UserApi.OAUTH, but each is a separate literal.
     * Because interface constants are compile-time constants, callers that copied this value must
     * be recompiled after an edit.
     */
    String OAUTH = "https://smart.prod.service.example/oauth/";

    /**
     * API 网关-版本 1
     */
    String OAUTH_V1 = "https://smart.prod.service.example/oauth/v1/";
    /**
     * OAUTH_V1 above and API_BBP here are further bases with trailing slashes, as Retrofit's
     * baseUrl requires. API_BBP holds the same value as UserApi.USER_OAUTH.
     */
    String API_BBP = "https://smart.prod.service.example/api/bbp/";

    /**
     * 配置验证码
     *
     * @return
     */
    @FormUrlEncoded
    @POST("secret_codes")
    Observable<Object> getSecretCodes(@Field("phone_number") String phone_number, @Field("user_group") String user_group, @Field("code_type") String code_type);

    /**
     * 校验验证码
     *
     * @return
     */
    @FormUrlEncoded
    @PUT("secret_codes")
    Observable<SecretCodesUpdateEntity> checkSecretCodes(@Field("phone_number") String phone_number, @Field("code_value") String code_value, @Field("code_type") String code_type);

    /**
     * 修改密码
     *
     * @return
     */
    @FormUrlEncoded
    @PUT("users/me/credentials")
    Observable<Object> updatePassword(@Field("username") String username, @Field("secret_code") String secret_code, @Field("user_group") String user_group, @Field("password") String password, @Field("new_password") String new_password);


    /**
     * 配置登录
     *
     * @return
     */
    @FormUrlEncoded
    @POST("token")
    Observable<SessionEntity> getLogin(@FieldMap Map<String, Object> fileds);

    /**
     * 执行注销操作
     *
     * @return
     */
    @DELETE("devices")
    Observable<Object> logout(@Header("Authorization") String authorization, @Header("app_id") String app_id, @Header("client_id") String client_id);


    /**
     * 刷新会话
     *
     * @return
     */
    @PUT("user/session/refresh")
    Observable<Object> refreshToken();


    /**
     * 上传极光标识
     *
     * @return
     */
    @POST("push/device")
    Observable<Object> registJpush(@Body JpushRegistEntity jpushRegistEntity);



    /**
     * 得到用户住户信息
     *
     * @return
     */
    @GET("users/me/accounts")
    Observable<AccountListBean> getAccounts(@Query("device_token") String deviceToken);


    /**
     * 修改上次登录成功结构
     *
     * @return
     */
    @FormUrlEncoded
    @PATCH("devices")
    Observable<DeviceInfoBean> getDeviceInfo(@Field("device_id") String device_id, @Field("tenant_id") String tenant_id, @Field("username") String username, @Field("password") String password, @Field("trusted") String trusted, @Field("settings") String settings);


    /**
     * 得到TOKEN信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("token")
    Observable<SessionEntity> getToken(@FieldMap Map<String, Object> fileds);



    /**
     * 得到租户管理下的系统列表
     *
     * @return
     */
    @GET("tenant_systems")
    Observable<TenantSystemListBean> getTenantSystems(@Query("filter_name") String filter_name, @Query("filter_params") String filter_params);

    /**
     * 获取用户信息
     *
     * @return
     */
    @GET("users/me")
    Observable<UserEntity> getUserInfo();

}
