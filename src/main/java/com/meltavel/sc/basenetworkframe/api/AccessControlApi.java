/*
 * Declares door access HTTP calls as a Retrofit interface; Retrofit generates the implementation.
 * Each method returns an RxJava 1 Observable that performs its request when subscribed and emits
 * the response body converted to the named bean. @Query arguments become URL parameters, @Path
 * arguments fill the braced segment, and @Body objects are sent as the request body. Paths carry
 * no leading slash, so they resolve under the base URL's own path. Several calls come in pairs: an
 * older path marked @Deprecated, and a v2 path with the same parameters but a different response
 * bean.
 */
package com.meltavel.sc.basenetworkframe.api;

import com.meltavel.sc.basenetworkframe.bean.accesscontrol.AccessControlDoorTypeBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.AccessProjectBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.AccessRegionsListBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.BuildQRCodeBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.CommonBooleanBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.KeyChainsRequestBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.KeyChainsShareBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.KeyInfoBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.KeyInfoNewBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.OpenDoorEntity;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.OpenDoorInfoRequestBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.OpenRecordListBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.OpenRecordListNewBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.QRCodeBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.VisitorListBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.VisitorlistNewBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.TollCollectorsBean;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Door access (EGS) calls; paths are relative to the base the callers give
 * (https://gateway.example/pro_app_api/, component component_egs).
 */
public interface AccessControlApi {
    /**
     * 用户所在小区（按角色）
     */
    @GET("areas")
    Observable<TollCollectorsBean> getCommunityList(@Query("filter_name") String filter_name, @Query("filter_params") String filter_params,
                                                    @Query("$page") String page, @Query("$page_size") String pageSize);

    /**
     * 用户可开门的项目
     */
    @GET("egs/communities/personal")
    Observable<AccessProjectBean> getCommunityListPersonal(@Query("user_open_id") String openId, @Query("application_id") String appId);

    /**
     * 用户在小区内可开的门
     */
    @GET("egs/control_regions/personal")
    Observable<AccessRegionsListBean> getDoorListPersonal(@Query("user_open_id") String openId, @Query("community_id") String communityId);

    /**
     * 小区的门禁区域
     */
    @GET("egs/communities/{community_id}/regions")
    Observable<AccessProjectBean> getAreaList(@Path("community_id") String communityId, @Query("user_open_id") String openId);

    /**
     * 区域内的门
     */
    @GET("egs/control_regions")
    Observable<AccessRegionsListBean> getDoorList(@Query("user_open_id") String userId, @Query("region_id") String regionId);

    /**
     * 门的类型（分页）
     */
    @GET("egs/control_regions/types")
    Observable<AccessControlDoorTypeBean> getDoorType(@Query("user_open_id") String userId, @Query("region_id") String regionId,
                                                      @Query("$page") String page, @Query("$page_size") String pageSize);

    /**
     * 远程（2G）开门
     */
    @POST("egs/doors/{door_id}/open")
    Observable<OpenDoorEntity> get2GOpenDoor(@Query("user_open_id") String openId, @Path("door_id") String doorId);

    /**
     * 上传一条开门记录
     */
    @POST("egs/open_records")
    Observable<Object> saveOpenDoorInfo(@Body OpenDoorInfoRequestBean request);

    /**
     * Superseded by getOpenRecordNewList, which takes the same user, community and date range but
     * reads egs/v2/open_records into OpenRecordListNewBean. Both send the dates as plain strings
     * exactly as the caller passes them.
     */
    @GET("egs/open_records")
    @Deprecated
    Observable<OpenRecordListBean> getOpenRecordList(@Query("user_open_id") String openId, @Query("community_id") String communityId,
                                                     @Query("date_start") String dateStart, @Query("date_end") String dateEnd);

    /**
     * The date bounds go out untouched as date_start and date_end, so their format is whatever the
     * caller builds. The community_id and user_open_id parameters match those of
     * getDoorListPersonal and the visitor list calls.
     */
    @GET("egs/v2/open_records")
    Observable<OpenRecordListNewBean> getOpenRecordNewList(@Query("user_open_id") String openId, @Query("community_id") String communityId,
                                                           @Query("date_start") String dateStart, @Query("date_end") String dateEnd);

    /**
     * 访客钥匙
     */
    @GET("egs/key_chains/{key_id}")
    @Deprecated
    Observable<KeyInfoBean> getKeyInfoList(@Path("key_id") String keyId);

    /**
     * The v2 lookup of a single key chain. The key id fills the {key_id} segment, and the answer
     * maps to KeyInfoNewBean rather than the KeyInfoBean of the deprecated call above.
     */
    @GET("egs/v2/key_chains/{key_id}")
    Observable<KeyInfoNewBean> getKeyInfoListNew(@Path("key_id") String keyId);

    /**
     * Deletes through the older path, with the reply typed only as Object, so callers get no bean
     * fields to inspect. The v2 form below takes the same key id.
     */
    @DELETE("egs/key_chains/{key_id}")
    @Deprecated
    Observable<Object> deleteKeyInfoList(@Path("key_id") String keyId);

    /**
     * Uses the same key id in the path as the older delete, but the reply is parsed into
     * CommonBooleanBean, so callers read a typed result instead of an untyped body.
     */
    @DELETE("egs/v2/key_chains/{key_id}")
    Observable<CommonBooleanBean> deleteKeyInfoListNew(@Path("key_id") String keyId);

    /**
     * 分享钥匙
     */
    @POST("egs/key_chains/share")
    Observable<KeyChainsShareBean> getShareKeyChains(@Body KeyChainsRequestBean requestBean);

    /**
     * 访客列表
     */
    @GET("egs/visitors")
    @Deprecated
    Observable<VisitorListBean> getVisitorList(@Query("user_open_id") String openId, @Query("community_id") String communityId,
                                               @Query("$page") String pageNo, @Query("$page_size") String pageSize);

    /**
     * Paging uses the literal $page and $page_size query names, passed as strings like the other
     * paged calls here. The deprecated getVisitorList sends identical parameters to the older path
     * and returns VisitorListBean.
     */
    @GET("egs/v2/visitors")
    Observable<VisitorlistNewBean> getVisitorlistNew(@Query("user_open_id") String openId, @Query("community_id") String communityId,
                                                     @Query("$page") String pageNo, @Query("$page_size") String pageSize);

    /**
     * 访客二维码
     */
    @POST("egs/qr_codes")
    Observable<QRCodeBean> getQrCode(@Body BuildQRCodeBean request);
}
