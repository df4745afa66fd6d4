/*
 * Retrofit interface returning RxJava Observables. Each method is a single request, run when the
 * caller subscribes, whose answer is delivered as the type it names.
 */
package com.meltavel.smart_sdk.networkframe.api;

import com.meltavel.smart_sdk.networkframe.bean.egsbean.AccessProjectBean;
import com.meltavel.smart_sdk.networkframe.bean.egsbean.AccessRegionsListBean;
import com.meltavel.smart_sdk.networkframe.bean.egsbean.AuthDeviceListBean;
import com.meltavel.smart_sdk.networkframe.bean.egsbean.OpenDoorEntity;
import com.meltavel.smart_sdk.networkframe.bean.egsbean.OpenDoorInfoRequestBean;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Door access (EGS) calls of SmartSdk; relative to EGSService.HOST_PRO_APP_API, sent with the
 * component_egs session.
 */
public interface EGSApi {
    /** Bluetooth door devices the user may open in a community. */
    @GET("egs/devices/authorized")
    Observable<AuthDeviceListBean> getAuthDeviceList(@Query("community_id") String communityId, @Query("user_open_id") String userOpenId);

    /**
     * Filter name and params are sent as given; the answer is an AccessProjectBean.
     */
    @GET("egs/communities/personal")
    Observable<AccessProjectBean> getCommunityListPersonal(@Query("filter_name") String filterName, @Query("filter_params") String filterParams);

    /**
     * Same filter pair as getCommunityListPersonal, but for control regions; the answer is an
     * AccessRegionsListBean.
     */
    @GET("egs/control_regions/personal")
    Observable<AccessRegionsListBean> getDoorListPersonal(@Query("filter_name") String filterName, @Query("filter_params") String filterParams);

    /** Remote (2G) opening of a door. */
    @POST("egs/doors/{door_id}/open")
    Observable<OpenDoorEntity> get2GOpenDoor(@Query("work_no") String workNo, @Path("door_id") String doorId);

    /**
     * Sends one open record as the JSON body; the answer is left untyped.
     */
    @POST("egs/open_records")
    Observable<Object> saveOpenDoorInfo(@Body OpenDoorInfoRequestBean request);

    /**
     * Sends several records in one JSON array body: one request instead of one per record.
     */
    @POST("egs/open_records/batch")
    Observable<Object> saveOpenDoorInfoBatch(@Body List<OpenDoorInfoRequestBean> requests);
}
