/*
 * Declares the Retrofit endpoints for internal notices and public announcement resources, each
 * returning an RxJava Observable that performs the HTTP call once subscribed. Paths are relative
 * and resolve against the base URL of whatever Retrofit instance builds this interface.
 * Internal-notice add, modify, detail and view-list calls pass the user token in the x-user-token
 * header, while the other calls send none. The two list queries page with different parameter
 * names, $pageIndex/$pageSize versus $page/$page_size, so the arguments of one cannot be reused
 * for the other.
 */
package com.meltavel.sc.basenetworkframe.api;

import com.meltavel.sc.basenetworkframe.bean.workordercomponent.CreateInnerNoticeRequestBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.CreatePublicNoticeRequestBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.DeletePublicNoticeRequestBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.InnerMyNoticeListBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.InnerNoticeDetailBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.InnerNoticeListBean;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface WorkorderApi {

    //生产环境
    String HOST = "https://api.example/pro_app_api/";
    String USER_BASIC_BBP = "https://api.example/api/basic/bbp/api/";
    /**
     * 工单域-我的消息-新增站内通知
     */
    @POST("notice/internal/add")
    Observable<Object> createInnerNotice(@Header("x-user-token") String TOKEN, @Body CreateInnerNoticeRequestBean createInnerNoticeRequestBean);

    /**
     * 工单域-我的消息-公共资源
     */
    @POST("announce/resources/add")
    Observable<Object> createPublicNotice(@Body CreatePublicNoticeRequestBean createInnerNoticeRequestBean);

    /**
     * The notice_id argument is URL-encoded and substituted into the path segment; no body or
     * token header is sent.
     */
    @DELETE("notice/internal/{notice_id}")
    Observable<Object> deleteInnerNotice(@Path("notice_id") String notice_id);
    /**
     * Removal of a public resource goes through a POST to the status endpoint, with the target
     * described by the request bean, not through an HTTP DELETE.
     */
    @POST("announce/resources/status")
    Observable<Object> deletePublicNotice(@Body DeletePublicNoticeRequestBean deletePublicNoticeRequestBean);

    /**
     * 工单域-我的消息-我的已发布列表
     */
    @GET("notice/internal/manage/web/list")
    Observable<InnerMyNoticeListBean> getInnerMyNoticeList(@Query("filter_name") String filter_name,@Query("filter_params") String filter_params,@Query("$pageIndex") String from,@Query("$pageSize") String size);
    /**
     * 工单域-我的消息-详情
     */

    @GET("notice/internal/info")
    Observable<InnerNoticeDetailBean> getInnerNoticeDetail(@Header("x-user-token") String token, @Query("noticeId") String noticeId);
    /**
     * 工单域-我的消息-列表
     */
    @GET("notice/internal/view/list")
    Observable<InnerNoticeListBean> getInnerNoticeList(@Header("x-user-token") String TOKEN, @Query("filter_name") String filter_name,@Query("filter_params") String filter_params,@Query("$page") String page,@Query("$page_size") String pageSize);

    /**
     * Modify reuses the create request bean as its PUT body, so any field added to that bean for
     * creation is also sent on update.
     */
    @PUT("notice/internal/modify")
    Observable<Object> updateInnerNotice(@Header("x-user-token") String TOKEN, @Body CreateInnerNoticeRequestBean createInnerNoticeRequestBean);
    /**
     * Public resource updates likewise send the create bean, as a POST body.
     */
    @POST("announce/resources/update")
    Observable<Object> updatePublicNotice(@Body CreatePublicNoticeRequestBean createInnerNoticeRequestBean);

}
