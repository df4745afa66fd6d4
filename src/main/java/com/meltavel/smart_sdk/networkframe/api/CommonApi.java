package com.meltavel.smart_sdk.networkframe.api;

import com.meltavel.smart_sdk.networkframe.bean.commonbean.AccountListBean;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.CommonNodeArrObjectRequestBean;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.DeviceInfoBean;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.ImageOssEntity;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.OssPoliciesBean;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.RegistJpushBean;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.RegistJpushRequestBean;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.SecretCodesUpdateEntity;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.SessionEntity;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.TenantEntity;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.TenantListEntity;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.TenantSystemListBean;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.TollCollectorsBean;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.UserEntity;

import java.util.List;
import java.util.Map;

import rx.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * SmartSdk's common services. Paths are relative to the service host the engine hands in
 * (CommonService's HOST_*: json-rpc, $config, oauth/v1, oauth, pro_app_api, api/bbp, proAppApi/oss,
 * api/bbp/users/aliyun_oss, api/bbp/ums).
 */
public interface CommonApi {

    /** HOST_GP_NODE_API: one JSON-RPC 2.0 call; the answer is read by the engine. */
    @POST(".")
    Observable<ResponseBody> commonViewsBase(@Header("x-user-token") String xUserToken, @Body CommonNodeArrObjectRequestBean requestBean);

    /** HOST_$CONFIG: an app's configuration file, named key-client-build-version. */
    @GET("{fileName}")
    Observable<ResponseBody> commonGetJsonFile(@Path("fileName") String fileName);

    /** HOST_OAUTH_V1: password sign-in of a user of a tenant. */
    @FormUrlEncoded
    @POST("sign_in")
    Observable<Object> signIn(@Field("grant_type") String grantType, @Field("tenant") String tenant,
                              @Field("username") String username, @Field("password") String password);

    /** HOST_OAUTH_V1: registers this device for the user; the answer is its id and secret. */
    @FormUrlEncoded
    @POST("devices")
    Observable<DeviceInfoBean> getDeviceInfo(@Field("scope") String scope, @Field("tenant") String tenant,
                                             @Field("username") String username, @Field("password") String password,
                                             @Field("remember") String remember, @Field("device_info") String deviceInfo);

    /** HOST_OAUTH_V1: a session token (grant_type and its fields). */
    @FormUrlEncoded
    @POST("token")
    Observable<SessionEntity> getToken(@FieldMap Map<String, Object> params);

    /** HOST_OAUTH_V1: a client's session token from the user token. */
    @FormUrlEncoded
    @POST("token")
    Observable<SessionEntity> commonGetToken(@Field("grant_type") String grantType, @Field("client_id") String clientId,
                                             @Field("user_token") String userToken);

    /** HOST_OAUTH_V1: signs the device out. */
    @FormUrlEncoded
    @POST("sign_out")
    Observable<Object> logout(@Header("Authorization") String deviceToken, @Field("app_id") String appId,
                              @Field("client_id") String clientId);

    /** HOST_PRO_APP_API: renews the session of the signed-in user. */
    @POST("token/refresh")
    Observable<Object> refreshToken();

    /** HOST_OAUTH: the signed-in user. */
    @GET("user")
    Observable<UserEntity> getUserInfo();

    /** HOST_OAUTH: updates the signed-in user's profile. */
    @FormUrlEncoded
    @PUT("user")
    Observable<UserEntity> updateUserInfoMe(@Field("name") String name, @Field("avatar") String avatar,
                                            @Field("gender") String gender, @Field("birthdate") String birthdate,
                                            @Field("settings") String settings);

    /** HOST_OAUTH: sets a new password with an SMS code. */
    @FormUrlEncoded
    @PUT("password")
    Observable<Object> updatePassword(@Field("application_id") String applicationId, @Field("phone_number") String phone,
                                      @Field("password") String password, @Field("old_password") String oldPassword,
                                      @Field("code") String code);

    /** HOST_OAUTH: the user's door secret codes in a community. */
    @GET("secret_codes")
    Observable<Object> getSecretCodes(@Query("application_id") String applicationId, @Query("home_user_id") String homeUserId,
                                      @Query("community_id") String communityId);

    /** HOST_OAUTH: whether the user's door secret codes changed. */
    @GET("secret_codes/check")
    Observable<SecretCodesUpdateEntity> checkSecretCodes(@Query("application_id") String applicationId,
                                                         @Query("home_user_id") String homeUserId,
                                                         @Query("community_id") String communityId);

    /** HOST_PRO_APP_API: the systems of a tenant. */
    @GET("tenant_systems")
    Observable<TenantSystemListBean> getTenantSystems(@Query("type") String type, @Query("tenant") String tenant);

    /** HOST_PRO_APP_API: one tenant. */
    @GET("tenants/{tenant_id}")
    Observable<TenantEntity> getTenantInfo(@Path("tenant_id") String tenantId);

    /** HOST_PRO_APP_API: tenants matching a filter. */
    @GET("tenants")
    Observable<TenantListEntity> getTenantInfoList(@Query("$page") int page, @Query("$page_size") int pageSize,
                                                   @Query("filter_name") String filterName, @Query("filter_params") String filterParams);

    /** HOST_PRO_APP_API: the communities of a user in an app. */
    @GET("areas")
    Observable<TollCollectorsBean> getCommunityList(@Query("filter_name") String filterName, @Query("filter_params") String filterParams,
                                                    @Query("$page") String page, @Query("$page_size") String pageSize);

    /** HOST_PRO_APP_API_OSS: uploads files (avatar) to the object store. */
    @Multipart
    @POST("upload")
    Observable<ImageOssEntity> uploadImages(@Header("app_id") String appId, @Header("client_id") String clientId,
                                            @Header("Authorization") String accessToken, @Part("owner_type") RequestBody ownerType,
                                            @Part("resource_type") RequestBody resourceType, @Part List<MultipartBody.Part> files);

    /** HOST_API_BBP: the accounts of the device's user, one per client. */
    @GET("accounts")
    Observable<AccountListBean> getAccounts(@Header("Authorization") String deviceToken);

    /** HOST_API_BBP: changes the password of the signed-in user. */
    @FormUrlEncoded
    @PUT("users/password")
    Observable<Object> modifyPassword(@Header("x-user-token") String xUserToken, @Field("phone_number") String phone,
                                      @Field("code") String code, @Field("old_password") String oldPassword,
                                      @Field("password") String password);

    /** HOST_API_BPP_USERS_ALIYUN_OSS: an upload policy of the object store. */
    @GET("policies")
    Observable<OssPoliciesBean> getOssPolicies(@Header("x-user-token") String xUserToken);

    /** The object store's host (from the policy): a form upload. */
    @Multipart
    @POST(".")
    Observable<Object> postImages(@Part List<MultipartBody.Part> parts);

    /** HOST_API_BPP_UMS: registers the device for push messages. */
    @POST("devices")
    Observable<RegistJpushBean> getRegistJpush(@Header("x-user-token") String xUserToken, @Body RegistJpushRequestBean requestBean);
}
