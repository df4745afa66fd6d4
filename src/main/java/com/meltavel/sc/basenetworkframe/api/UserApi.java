/*
 * Declares the Retrofit endpoints for the signed-in user's profile and password, tenant and area
 * lookups, and image upload. getUserInfo and getUserInfo1 both decode UserEntity but request
 * different relative paths, users/me and me, each resolved against whichever base the Retrofit
 * instance uses. updateUserInfoMe sends profile changes as form fields, while updateUserInfo sends
 * them as query parameters on a PUT with an open_id path segment. In updateUserInfo the primitive
 * boolean disabled is always sent, while null String arguments are dropped.
 */
package com.meltavel.sc.basenetworkframe.api;

import com.meltavel.sc.basenetworkframe.bean.homecomponent.AreaEntity;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.ImageOssEntity;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.TenantEntity;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.TenantListEntity;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.UserEntity;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface UserApi {
    /**
     * This holds the same value as the HOST constants in the other api interfaces, kept as a
     * separate literal.
     */
    String HOST = "https://smart.prod.service.example/pro_app_api/";
    /**
     * This image base has a path different from HOST, and upload resolves under it only when a
     * Retrofit instance is built with it.
     */
    String IMAGE = "https://smart.prod.service.example/proAppApi/oss/";
    /**
     * This holds the same value as the OAUTH constants of HomeApi and LoginApi.
     */
    String OAUTH = "https://smart.prod.service.example/oauth/";

    /**
     * This holds the same value as LoginApi.API_BBP, and the two are edited independently.
     */
    String USER_OAUTH = "https://smart.prod.service.example/api/bbp/";

    /**
     * 获取用户信息
     * @return
     */
    @GET("users/me")
    Observable<UserEntity> getUserInfo();

    /**
     * 获取用户信息
     * @return
     */
    @GET("me")
    Observable<UserEntity> getUserInfo1();

    /**
     * 修改用户信息
     * @return
     */
    @FormUrlEncoded
    @PUT("users/me")
    Observable<UserEntity> updateUserInfoMe(@Field("avatar") String avatar, @Field("gender") String gender, @Field("birthdate") String birthdate, @Field("name")String name, @Field("settings") String settings);

    /**
     * 修改密码
     *
     * @return
     */
    @FormUrlEncoded
    @PUT("users/me/credentials")
    Observable<Object> updatePassword(@Field("username") String username, @Field("secret_code") String secret_code, @Field("password") String password, @Field("new_password") String new_password);

    /**
     * 得到租户列表
     *
     * @param filterParams
     * @return
     */
    @GET("tenant/loginName")
    Observable<TenantListEntity> getTenantInfoList(@Query("$page") int page,
                                                   @Query("$page_size") int pageSize,
                                                   @Query("filter_name") String filter_name,
                                                   @Query("filter_params") String filterParams
    );

    /**
     * 修改用户信息
     *
     * @return
     */
    @PUT("users/{open_id}")
    Observable<UserEntity> updateUserInfo(@Path("open_id") String open_id, @Query("disabled") boolean disabled,
                                          @Query("user_type") String user_type, @Query("expires_at") String expires_at
            , @Query("avatar") String avatar, @Query("gender") String gender, @Query("birthdate") String birthdate, @Query("name") String name
    );

    /**
     * 地区列表
     *
     * @return
     */
    @GET("area/list")
    Observable<List<AreaEntity>> getAreaListApi(
    );

    /**
     * 获取租户信息
     *
     * @return
     */
    @GET("tenant/{unique_code}")
    Observable<TenantEntity> getTenantInfo(@Path("unique_code") String unique_code);



    /**
     * 上传图片
     */
    @POST("upload")
        @Multipart
    Observable<ImageOssEntity> uploadImages(@Header("API-APP-ID") String APPID, @Header("API-Client-ID") String APIClientID, @Header("API-PRO-APP-OAUTH-TOKEN") String APITOKEN, @Part("objectType") RequestBody objectType, @Part("usageType") RequestBody usageType, @Part List<MultipartBody.Part> parts);
}
