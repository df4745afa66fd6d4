package com.meltavel.sc.basenetworkframe.api;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.OnLineRegionDoorBean;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.RegionGroupRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeSchemeAppQueryIdentityAdminRangeRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeSchemeAppQueryIdentityFloorsRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.RankingListRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.SettingBaseSettingRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.UnChargeOrderRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.UserQueryIdentityRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PatrolTemplateListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceSelectionCategoryRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DownloadCheckRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DownloadCountRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DownloadRecheckRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DownloadRectificationRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityCheckItemsRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityDispatchDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityDispatchListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityTaskCountRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.RecheckWorkListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.RectifyWorkListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.SubmitRecordDetailsBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.TenantDepartmentTreeNewRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.TenantDepartmentTreeRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.WorkTaskMyCreateDetailChildListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.WorkTaskMyCreateDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.WorkTaskMyCreateDetailTaListRsp;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.req.UpdateVerifyCodeReq;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.TenantListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.SwitchQueryRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.WorkerListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.CalledHistoryRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.RentHouseTagCountRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.publicnotice.rsp.PublicNoticeListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessScoreListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.OrderHistoryCountRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.OrderListBeanRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.RecentLyUserSignRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.SignManageAreaRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.SignStatusRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WareHouseListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderNoticeHistoryRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderNoticeListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderNoticeRsp;
import java.util.Map;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/*
 **接口方法存放类
 */
public interface ApiInterface {

    /**
     * 公告列表
     */
    @GET("https://restful.api.service.example/commonData/api/cms/list")
    Observable<PublicNoticeListRsp> getPublicNoticeList(@Header("current-app") String currentApp,
                                                        @Header("project-model") boolean projectModel,
                                                        @Query("pageIndex") int pageIndex,
                                                        @Query("pageSize") int pageSize,
                                                        @Query("title") String title,
                                                        @Query("cmsType") String cmsType,
                                                        @Query("bulletinLabelId") String bulletinLabelId,
                                                        @Query("status") String status,
                                                        @Query("companyId") String companyId,
                                                        @Query("companyType") String companyType
    );
    /**
     * 查看公告信息
     *
     * @param id           公告id
     *
    **/

    @GET("https://restful.api.service.example/commonData/api/cms/business-view/{id}")
    Observable<ResponseBody> getPublicNoticeView(@Header("current-app") String currentApp,
                                                 @Header("project-model") boolean projectModel,
                                                 @Path("id") String id);


    /**
     * The absolute URL replaces the Retrofit base URL, so this method and every other one here
     * reaches the host written in its annotation, however the Retrofit instance was built. The
     * boolean project-model header is sent as the text "true" or "false". Map entries are sent as
     * given, and Retrofit rejects a null key or value with IllegalArgumentException before any
     * request goes out.
     */
    @GET("https://restful.api.service.example/workorder/api/charge-scheme-app/admin/ranking")
    Observable<RankingListRsp> getRankingList(@Header("current-app") String currentApp,
                                              @Header("project-model") boolean projectModel,
                                              @QueryMap Map<String, String> map);

    /**
     * The id is URL-encoded into the path, so a slash inside it becomes %2F and does not start a
     * new segment. A null id fails with IllegalArgumentException when the call is built.
     */
    @GET("https://restful.api.service.example/workorder/api/sign/manage-area/{id}")
    Observable<SignManageAreaRsp> getSignManageArea(@Header("current-app") String currentApp,
                                                    @Header("project-model") boolean projectModel,
                                                    @Path("id") String id);

    /**
     * The path rules are the same as for the manage-area call. Nothing is fetched until the
     * returned Observable is subscribed, and each subscription sends its own request.
     */
    @GET("https://restful.api.service.example/workorder/api/sign/status/{id}")
    Observable<SignStatusRsp> getSignStatus(@Header("current-app") String currentApp,
                                            @Header("project-model") boolean projectModel,
                                            @Path("id") String id );
    /**
     * @param areaId 区域id
     */
    @GET("https://restful.api.service.example/workorder/api/sign/getRecentLyUserSign")
    Observable<RecentLyUserSignRsp> getRecentLyUserSign (@Header("current-app") String currentApp,
                                                         @Header("project-model") boolean projectModel,
                                                         @Query("areaId") String areaId,
                                                         @Query("userOpenId") String userOpenId );

    @GET("https://restful.api.service.example/business-authentication/api/tenant-department/tree")
    Observable<TenantDepartmentTreeRsp> getTenantDepartmentTree(@Header("current-app") String currentApp,
                                                                @Header("project-model") boolean projectModel,
                                                                @Query("type") String type
    );

    /**
     * Java picks this overload by argument count. A null objectId is dropped from the URL, which
     * makes the request the same as the single-filter overload, but the response is still parsed
     * into TenantDepartmentTreeNewRsp.
     */
    @GET("https://restful.api.service.example/business-authentication/api/tenant-department/tree")
    Observable<TenantDepartmentTreeNewRsp> getTenantDepartmentTree(@Header("current-app") String currentApp,
                                                                   @Header("project-model") boolean projectModel,
                                                                   @Query("type") String type,
                                                                   @Query("objectId") String objectId
    );

    /**
     * This is the fixed-parameter form of the work list. The int paging values are always sent,
     * and a null levelId or workType is left out.
     */
    @GET("https://restful.api.service.example/workorder/api/business-order/work-list")
    Observable<OrderListBeanRsp> getTaskOrderList(@Header("current-app") String currentApp,
                                                  @Header("project-model") boolean projectModel,
                                                  @Query("pageIndex") int pageIndex,
                                                  @Query("pageSize") int pageSize,
                                                  @Query("levelId") String levelId,
                                                  @Query("workType") String workType);

    /**
     * This is the map form of the same endpoint, for filters the fixed overload does not take. The
     * two forms are not merged: only the keys placed in the map are sent, so paging must be in the
     * map if it is wanted.
     */
    @GET("https://restful.api.service.example/workorder/api/business-order/work-list")
    Observable<OrderListBeanRsp> getTaskOrderList(@Header("current-app") String currentApp,
                                                  @Header("project-model") boolean projectModel,
                                                  @QueryMap Map<String,String> map);

    /**
     * This endpoint and history2 below are separate server paths that return the same bean.
     * Switching between them changes only the path that is called.
     */
    @GET("https://restful.api.service.example/workorder/api/business-order/work-list/history")
    Observable<OrderListBeanRsp> getTaskOrderListHistory(@Header("current-app") String currentApp,
                                                         @Header("project-model") boolean projectModel,
                                                         @QueryMap Map<String,String> map);

    /**
     * The response has the same shape as the history call above, so callers can swap the two
     * without changing how they read the result.
     */
    @GET("https://restful.api.service.example/workorder/api/business-order/work-list/history2")
    Observable<OrderListBeanRsp> getTaskOrderListHistory2(@Header("current-app") String currentApp,
                                                          @Header("project-model") boolean projectModel,
                                                          @QueryMap Map<String,String> map);

    /**
     * The values are Object here, so each one is turned into text before it is sent. For example,
     * an Integer 20 under pageSize becomes pageSize=20. A null value is still rejected.
     */
    @GET("https://restful.api.service.example/workorder/api/business-order/work-list/historyCount")
    Observable<OrderHistoryCountRsp> getTaskOrderListHistoryCount(@Header("current-app") String currentApp,
                                                                  @Header("project-model") boolean projectModel,
                                                                  @QueryMap Map<String,Object> map);

    /**
     * The pageIndex query parameter is bound from the Java parameter named page, not from one
     * named pageIndex.
     */
    @GET("https://restful.api.service.example/workorder/api/manager/score-list")
    Observable<BusinessScoreListRsp> getScoreList(@Header("current-app") String currentApp,
                                                      @Header("project-model") boolean projectModel,
                                                      @Query("adminId")String adminId,
                                                      @Query("pageIndex")int page,
                                                      @Query("pageSize")int pageSize);


    /**
     * A null addressId removes that filter. The two paging ints are always present in the URL.
     */
    @GET("https://restful.api.service.example/bpp/api/order/unpay-charge-order")
    Observable<UnChargeOrderRsp> getUnChargeOrderList(@Header("current-app") String currentApp,
                                                      @Header("project-model") boolean projectModel,
                                                      @Query("pageIndex") int pageIndex,
                                                      @Query("pageSize") int pageSize,
                                                      @Query("addressId")String addressId
    );

    @GET("https://restful.api.service.example/workorder/api/order-notice/list")
    Observable<WorkOrderNoticeListRsp> getWorkOrderNoticeList(@Header("current-app") String currentApp,
                                                              @Header("project-model") boolean projectModel,
                                                              @QueryMap Map<String,String> map);

    @GET("https://restful.api.service.example/workorder/api/order-notice/mine")
    Observable<WorkOrderNoticeRsp> getWorkOrderNotice(@Header("current-app") String currentApp,
                                                      @Header("project-model") boolean projectModel);

    /**
     * The v2 path parses into the same WorkOrderNoticeRsp as the mine call above, so callers can
     * move between the two without changing how they handle the result.
     */
    @GET("https://restful.api.service.example/workorder/api/order-notice/mine/v2")
    Observable<WorkOrderNoticeRsp> getWorkOrderNoticeNew(@Header("current-app") String currentApp,
                                                         @Header("project-model") boolean projectModel);

    @PUT("https://restful.api.service.example/workorder/api/order-notice/ack/{id}")
    Observable<BaseCommonStringBean> getWorkOrderNoticeAck(@Header("current-app") String currentApp,
                                                           @Header("project-model") boolean projectModel,
                                                           @Path("id") String id
    );

    /**
     * If either orderId or orderType is null, it is dropped from the query string instead of being
     * sent empty.
     */
    @GET("https://restful.api.service.example/workorder/api/order-notice/order/notice")
    Observable<WorkOrderNoticeHistoryRsp> getWorkOrderNoticeHistory(@Header("current-app") String currentApp,
                                                                    @Header("project-model") boolean projectModel,
                                                                    @Query("orderId") String orderId ,
                                                                @Query("orderType") String orderType);


    /**
     * A null categoryId drops the category filter. Paging is always sent.
     */
    @GET("https://restful.api.service.example/facility/api/template/list")
    Observable<PatrolTemplateListBean> getTemplateList(@Header("current-app") String currentApp,
                                                       @Header("project-model") boolean projectModel,
                                                       @Query("categoryId")String categoryId,
                                                       @Query("pageIndex") int pageIndex,
                                                       @Query("pageSize") int pageSize
    );

    @GET("https://restful.api.service.example/facility/api/device/selection/category")
    Observable<DeviceSelectionCategoryRsp> getSelectionCategoryList(@Header("current-app") String currentApp,
                                                                    @Header("project-model") boolean projectModel
    );

    /**
     * Unlike the calls around it, this one and the phone lookup below send no current-app or
     * project-model header. The request object is serialized as the PUT body by the converter
     * configured on the Retrofit instance.
     */
    @PUT("https://restful.api.service.example/business-authentication/api/verify-code/check")
    Observable<BaseCommonStringBean> getVertyCode(@Body UpdateVerifyCodeReq mUpdateVerifyCodeReq);

    /**
     * This method shares its name with the getTenantList below, but the two call different
     * services and return different beans. A call that passes only a phone string resolves to this
     * one.
     */
    @GET("https://restful.api.service.example/business-authentication/api/tenant/phone/list")
    Observable<TenantListRsp> getTenantList(@Query("phone") String phone);

    @GET("https://restful.api.service.example/commonData/api/area/query-tenant-name")
    Observable<GroupTenantListRsp> getTenantList(@Header("current-app") String currentApp,
                                                 @Header("project-model") boolean projectModel,
                                                 @QueryMap Map<String,String> map);

    /**
     * The workorder and charge services each expose this query, and both variants parse into
     * UserQueryIdentityRsp. Choosing the method chooses the host service and nothing else.
     */
    @GET("https://restful.api.service.example/workorder/api/charge-scheme-app/query/identity")
    Observable<UserQueryIdentityRsp> getUserQueryIdentity(@Header("current-app") String currentApp,
                                                          @Header("project-model") boolean projectModel,
                                                          @QueryMap Map<String,String> map);
    /**
     * This is the charge-service copy of the identity query above, with the same map rules and the
     * same response bean.
     */
    @GET("https://restful.api.service.example/charge/api/charge-scheme-app/query/identity")
    Observable<UserQueryIdentityRsp> getUserQueryIdentityCharge(@Header("current-app") String currentApp,
                                                          @Header("project-model") boolean projectModel,
                                                          @QueryMap Map<String,String> map);

    @GET("https://restful.api.service.example/workorder/api/charge-scheme-app/query/identity/floors")
    Observable<ChargeSchemeAppQueryIdentityFloorsRsp> getUserQueryIdentityFloors(@Header("current-app") String currentApp,
                                                                                 @Header("project-model") boolean projectModel,
                                                                                 @QueryMap Map<String,String> map);

    /**
     * This is the charge-service copy of getRankingList, and it parses into the same
     * RankingListRsp.
     */
    @GET("https://restful.api.service.example/charge/api/charge-scheme-app/admin/ranking")
    Observable<RankingListRsp> getRankingListCharge(@Header("current-app") String currentApp,
                                              @Header("project-model") boolean projectModel,
                                              @QueryMap Map<String, String> queryMap);

    @GET("https://restful.api.service.example/workorder/api/charge-scheme-app/admin-range")
    Observable<ChargeSchemeAppQueryIdentityAdminRangeRsp> getUserQueryIdentityAdminRange(@Header("current-app") String currentApp,
                                                                                         @Header("project-model") boolean projectModel,
                                                                                         @QueryMap Map<String,Object> map);

    /**
     * This is the charge-service copy of the admin-range query. The Object map values are
     * converted to text the same way as in the workorder variant.
     */
    @GET("https://restful.api.service.example/charge/api/charge-scheme-app/admin-range")
    Observable<ChargeSchemeAppQueryIdentityAdminRangeRsp> getUserQueryIdentityAdminRangeCharge(@Header("current-app") String currentApp,
                                                                                         @Header("project-model") boolean projectModel,
                                                                                         @QueryMap Map<String,Object> map);

    @GET("https://restful.api.service.example/business-authentication/api/user-post/app/user/list")
    Observable<WorkerListRsp> getSearchWorker(@Header("current-app") String currentApp,
                                              @Header("project-model") boolean projectModel,
                                              @QueryMap Map<String,Object> map);

    @GET("https://restful.api.service.example/bpp/api/reminder-record/list")
    Observable<CalledHistoryRsp> getReminderRecordList(@Header("current-app") String currentApp,
                                                       @Header("project-model") boolean projectModel,
                                                       @QueryMap Map<String,String> map);

    /**
     * This is the charge-service copy of the reminder-record list and returns the same
     * CalledHistoryRsp.
     */
    @GET("https://restful.api.service.example/charge/api/reminder-record/list")
    Observable<CalledHistoryRsp> getReminderRecordListCharge(@Header("current-app") String currentApp,
                                                       @Header("project-model") boolean projectModel,
                                                       @QueryMap Map<String,String> map);

    @GET("https://restful.api.service.example/bpp/api/reminder-record/sms")
    Observable<BaseCommonBean> getReminderRecordSms(@Header("current-app") String currentApp,
                                               @Header("project-model") boolean projectModel,
                                               @QueryMap Map<String,String> map);

    /**
     * uniqueKey is fixed in the URL itself, so this call only ever queries MATERIAL_CHECK. Any
     * query parameters added later would be appended after it and would not replace it.
     */
    @GET("https://restful.api.service.example/office/api/workflow/switch/query?uniqueKey=MATERIAL_CHECK")
    Observable<SwitchQueryRsp> getSwitchQuery(@Header("current-app") String currentApp,
                                              @Header("project-model") boolean projectModel);
    @GET("https://restful.api.service.example/office/api/material/warehouse/list")
    Observable<WareHouseListRsp> getWarehouseList(@Header("current-app") String currentApp,
                                                  @Header("project-model") boolean projectModel,
                                                  @QueryMap Map<String,Object> map);

    /**
     * The taskId fills the path segment. A null taskId fails before the request is made.
     */
    @GET("https://restful.api.service.example/facility/api/recheck/detail/{taskId}")
    Observable<DownloadRecheckRsp> getRecheckDetail(@Header("current-app") String currentApp,
                                                    @Header("project-model") boolean projectModel,
                                                    @Path("taskId") String taskId);

    @GET("https://restful.api.service.example/facility/api/quality-task/detail/{taskId}")
    Observable<QualityDispatchDetailRsp> getQualityTaskDetail(@Header("current-app") String currentApp,
                                                              @Header("project-model") boolean projectModel,
                                                              @Path("taskId") String taskId);


    /**
     * This path is the quality-task-record detail, not the quality-task detail above it, and it
     * returns a different bean.
     */
    @GET("https://restful.api.service.example/facility/api/quality-task-record/detail/{taskId}")
    Observable<DownloadCheckRsp> getQualityCheckDetail(@Header("current-app") String currentApp,
                                                       @Header("project-model") boolean projectModel,
                                                       @Path("taskId") String taskId);

    /**
     * getSubmitRecordDetail uses this same URL and reads the response into another bean. A change
     * to this endpoint's JSON affects both beans.
     */
    @GET("https://restful.api.service.example/facility/api/rectification/detail/{taskId}")
    Observable<DownloadRectificationRsp> getRectificationDetail(@Header("current-app") String currentApp,
                                                                @Header("project-model") boolean projectModel,
                                                                @Path("taskId") String taskId);

    @GET("https://restful.api.service.example/facility/api/recheck/work-list")
    Observable<RecheckWorkListRsp> getRecheckWorkList(@Header("current-app") String currentApp,
                                                      @Header("project-model") boolean projectModel,
                                                      @QueryMap Map<String,String> map);

    //待整改
    @GET("https://restful.api.service.example/facility/api/rectification/work-list")
    Observable<RectifyWorkListRsp> getRectifyWorkList(@Header("current-app") String currentApp,
                                                      @Header("project-model") boolean projectModel,
                                                      @QueryMap Map<String,String> map);

    //待分配
    @GET("https://restful.api.service.example/facility/api/quality-task/undispatch-list")
    Observable<QualityDispatchListRsp> getUndispatchQualityTask(@Header("current-app") String currentApp,
                                                                @Header("project-model") boolean projectModel,
                                                                @QueryMap Map<String,String> map);

    //质检单 detail
    @GET("https://restful.api.service.example/facility/api/quality-task-record/check-items")
    Observable<QualityCheckItemsRsp> getQualityCheckItems(@Header("current-app") String currentApp,
                                                          @Header("project-model") boolean projectModel,
                                                          @Query("recordId") String recordId,
                                                          @Query("qualityItemId") String qualityItemId);


    /**
     * Only the keys placed in the map are sent, and a null value in it is rejected.
     */
    @GET("https://restful.api.service.example/acs/api/region/group")
    Observable<RegionGroupRsp> getRegionGroup(@Header("current-app") String currentApp,
                                              @Header("project-model") boolean projectModel,
                                              @QueryMap Map<String,String> map);

    /**
     * A null outTradeNo or appId is omitted from the query instead of being sent empty.
     */
    @GET("https://restful.api.service.example/bpp/api/pay/query-pay-order")
    Observable<BaseCommonStringBean> getQueryPay(@Header("current-app") String currentApp,
                                                 @Header("project-model") boolean projectModel,
                                                 @Query("outTradeNo") String outTradeNo,
                                                 @Query("appId") String appId
    );

    /**
     * The map values are converted to text before sending, as with the other Object maps.
     */
    @GET("https://restful.api.service.example/pay/api/payOrder-app/queryPayTraceResult")
    Observable<BaseCommonStringBean> getQueryPayTraceResult(@Header("current-app") String currentApp,
                                                            @Header("project-model") boolean projectModel,
                                                            @QueryMap Map<String,Object> map
    );

    @GET("https://restful.api.service.example/bpp/api/setting/base-setting")
    Observable<SettingBaseSettingRsp> getSettingBaseSetting(@Header("current-app") String currentApp,
                                                            @Header("project-model") boolean projectModel,
                                                            @QueryMap Map<String, String> queryMap);

    /**
     * The workTaskId is sent as a query parameter here. The matching detail call below puts its id
     * in the path instead.
     */
    @GET("https://restful.api.service.example/office/api/work-task-item/create-detail-list-count")
    Observable<WorkTaskMyCreateDetailTaListRsp> getWorkTaskDetailTabListCount(@Header("current-app") String currentApp,
                                                                      @Header("project-model") boolean projectModel,
                                                                                @Query("workTaskId") String workTaskId);

    @GET("https://restful.api.service.example/commonData/api/house/list-rent-count")
    Observable<RentHouseTagCountRsp> getRentHouseTagCount(@Header("current-app") String currentApp,
                                                      @Header("project-model") boolean projectModel,
                                                            @QueryMap Map<String, Object> map);
    @GET("https://restful.api.service.example/office/api/work-task-item/create-detail-list")
    Observable<WorkTaskMyCreateDetailChildListRsp> getWorkTaskDetailChildList(@Header("current-app") String currentApp,
                                                                              @Header("project-model") boolean projectModel,
                                                                              @QueryMap Map<String,Object> map);

    /**
     * The id goes in the path and is URL-encoded. A null id fails when the call is built.
     */
    @GET("https://restful.api.service.example/office/api/workTask/detail/{id}")
    Observable<WorkTaskMyCreateDetailRsp> getWorkTaskDetail(@Header("current-app") String currentApp,
                                                            @Header("project-model") boolean projectModel,
                                                            @Path("id") String id);
    /**
     * A start action is sent as a GET with its options in the map. Each subscription to the
     * Observable issues the request again.
     */
    @GET("https://restful.api.service.example/office/api/onlineStudy/exam/startExam")
    Observable<BaseCommonStringBean> getStartExam(@Header("current-app") String currentApp,
                                                  @Header("project-model") boolean projectModel,
                                                  @QueryMap Map<String,Object> map);

    /**
     * This method returns Call, not Observable, so the caller must run it with execute() or
     * enqueue(). A Call instance can run only once, so a retry needs clone().
     */
    @GET("https://restful.api.service.example/facility/api/quality-task-record/download-detail/{taskId}")
    Call<DownloadCheckRsp> getSynDownloadQualityCheck(@Header("current-app") String currentApp,
                                                           @Header("project-model") boolean projectModel,
                                                           @Path("taskId")String taskId);

    /**
     * This is a Call like the download above it: it can run synchronously on a worker thread and
     * only once per instance.
     */
    @GET("https://restful.api.service.example/facility/api/recheck/download-detail/{taskId}")
    Call<DownloadRecheckRsp> getSycDownloadRecheck(@Header("current-app") String currentApp,
                                                                       @Header("project-model") boolean projectModel,
                                                                       @Path("taskId")String taskId);

    /**
     * The same single-use Call rules apply. The path segment comes from taskId and is URL-encoded.
     */
    @GET("https://restful.api.service.example/facility/api/rectification/download-detail/{taskId}")
    Call<DownloadRectificationRsp> getSycDownloadRectification(@Header("current-app") String currentApp,
                                                                               @Header("project-model") boolean projectModel,
                                                                               @Path("taskId")String taskId);

    /**
     * This uses the same URL as getRectificationDetail, but the response is read into
     * SubmitRecordDetailsBean instead of DownloadRectificationRsp.
     */
    @GET("https://restful.api.service.example/facility/api/rectification/detail/{taskId}")
    Observable<SubmitRecordDetailsBean> getSubmitRecordDetail(@Header("current-app") String currentApp,
                                         @Header("project-model") boolean projectModel,
                                         @Path("taskId") String taskId);

    /**
     * The map values are converted to text before sending, and a null value is rejected.
     */
    @GET("https://restful.api.service.example/facility/api/quality-task/task/count")
    Observable<QualityTaskCountRsp> getQualityTaskCount(@Header("current-app") String currentApp,
                                            @Header("project-model") boolean projectModel,
                                                        @QueryMap Map<String,Object> map);

    /**
     * The path and the query map are combined: areaId fills the path segment and every entry in
     * query is appended as a parameter. The header parameter is named isProject, but it is the
     * same project-model header the other methods send.
     */
    @GET("https://restful.api.service.example/iotcommon/api/guard/region/by/{areaId}")
    Observable<OnLineRegionDoorBean> getRegionById(@Header("current-app") String currentApp,
                                                   @Header("project-model") boolean isProject,
                                                   @Path("areaId") String areaId,
                                                   @QueryMap Map<String,Object> query) ;

    //离线任务
    @GET("https://restful.api.service.example/facility/api/quality-task-record/download-count")
    Observable<DownloadCountRsp> getQualityDownloadCount(@Header("current-app") String currentApp,
                                                         @Header("project-model") boolean projectModel,
                                                         @Query("type")String type,
                                                         @Query("lastCheckId")String lastCheckId,
                                                         @Query("lastCheckDate")String lastCheckDate,
                                                         @Query("lastRectId")String lastRectId,
                                                         @Query("lastRectDate")String lastRectDate,
                                                         @Query("lastRecheckId")String lastRecheckId,
                                                         @Query("astRecheckDate")String astRecheckDate,
                                                         @Query("areaId")String areaId) ;
}
