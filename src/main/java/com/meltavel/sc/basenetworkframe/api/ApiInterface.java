package com.meltavel.sc.basenetworkframe.api;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBooleanBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonObjectBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.AccessListRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.ShareDataBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.AccountSmsSurplusRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.BillAppDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeBillRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeSchemeTaskDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeSchemeTaskListItemRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeSchemeTaskListRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeSchemeUrgeRecordListRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeTaskDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.CustomChargeOrderRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.CustomDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.CustomOrderFlowRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.RankingListRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.UnChargeOrderRsp;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.CreatLogReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.BuildManageDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.CheckWorkListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.CompanyRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.CompanyTreeRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionPositionRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.AddressBookListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.AttendanceAddressListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.AttendanceApplyDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.AttendanceClockRecordTotalRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.AttendanceRecordListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.BaiDuTokenRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.UnFinishedAttendanceRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BillBusinessHouseBillRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BusinessHouseBillSumRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BusinessOrderBusinessListRep;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BusinessPayChargeOrderRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BusinessQueryOrderRep;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BusinessQueryPayOrderRep;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessLevelRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessListHouseSumRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessMaterialRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessProjectListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessSettingTimeRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessTypeRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessWorkCountRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.HouseListRsp;
import com.meltavel.smart_sdk.networkframe.bean.BluetoothListRsp;
import java.util.Map;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Retrofit service for the gateway and one outside token endpoint. Every path here is a full URL,
 * so Retrofit ignores the client's base URL for these methods, and moving a host means editing
 * each annotation. Each method returns a cold RxJava 1 Observable: nothing is sent until it is
 * subscribed, and each new subscription sends the request again. The boolean project-model header
 * goes out as the text "true" or "false". A null current-app value drops that header instead of
 * sending it empty.
 */
public interface ApiInterface {

    /**
     * The device id fills the path URL-encoded, so an id containing a slash stays one segment. A
     * null id makes Retrofit throw when the call is built, before any request is sent.
     */
    @DELETE("https://gateway.example/facility/api/devices/{deviceId}")
    Observable<BaseCommonStringBean> deleteDevice(@Header("current-app") String ownerId,
                                                  @Header("project-model") boolean projectModel,
                                                  @Path("deviceId") String deviceId);

    /**
     * 删除巡检点
     */
    @DELETE("https://gateway.example/facility/api/devices/card/relation/{relation_id}")
    Observable<BaseCommonStringBean> deleteInspoint(@Header("current-app") String ownerId,
                                                      @Header("project-model") boolean projectModel,
                                                      @Path("relation_id") String relation_id);

    /**
     * This uses the same current-app and project-model header pair as the other facility calls.
     * The contract id fills the {id} segment, and a null id fails while the call is built rather
     * than on the server.
     */
    @DELETE("https://gateway.example/facility/api/maintenance_contract/{id}")
    Observable<BaseCommonStringBean> deleteMaintenanceContract(@Header("current-app") String ownerId,
                                                               @Header("project-model") boolean projectModel,
                                                               @Path("id") String maintenanceContractId);

    /**
     * 删除公告
     */
    @DELETE("https://gateway.example/commonData/api/cms/delete/{id}")
    Observable<Object> deletePublicNotice(@Header("current-app") String member_id,
                                          @Header("project-model") boolean projectType,
                                          @Path("id") String id);

    //******************** 维修types 模块
    /**
     * 删除报修类型
     */
    @DELETE("https://gateway.example/facility/api/device_repair_type/{id}")
    Observable<BaseCommonStringBean> deleteRepairType(@Header("current-app") String ownerId,
                                                      @Header("project-model") boolean projectModel,
                                                      @Path("id") String id);

    /**
     * 获取门禁列表
     */
    @GET("https://gateway.example/acs/api/access/list")
    Observable<AccessListRsp> getAccessList(@Header("current-app") String ownerId,
                                            @Header("project-model") boolean projectModel,
                                            @QueryMap Map<String,String> map);

    /**
     * Both query values are sent as given. A null accountType or accountId is left out of the URL
     * rather than sent as an empty value.
     */
    @GET("https://gateway.example/commonData/api/sms/account/getAccountForB")
    Observable<AccountSmsSurplusRsp> getAccountSmsSurplus(
            @Header("current-app") String ownerId,
            @Header("project-model") boolean projectModel,
            @Query("accountType") String accountType,
            @Query("accountId") String accountId);

    /**
     * 通讯录接口
     *
     * @param map       请求参数
     */

    @GET("https://gateway.example/business-authentication/api/user-post/addressBook")
    Observable<AddressBookListRsp> getAddressBookList(@Header("current-app") String ownerId,
                                                      @Header("project-model") boolean projectModel,
                                                      @QueryMap Map<String, Object> map);

    @GET("https://gateway.example/commonData/api/log/list")
    Observable<BaseCommonBean> getAppLog(
                                 @Header("current-app") String ownerId,
                                 @Header("project-model") boolean projectModel,
                                 @QueryMap CreatLogReq map);

    /**
     * This is the workorder-service twin of the method below. The parameters and the
     * RankingListRsp response type are the same and only the host service differs, so a change to
     * that bean must suit both replies.
     */
    @GET("https://gateway.example/workorder/api/charge-scheme-app/area/ranking")
    Observable<RankingListRsp> getAreaRankingList(@Header("current-app") String ownerId,
                                                  @Header("project-model") boolean projectModel,
                                                  @QueryMap Map<String, String> map);

    /**
     * This is the charge-service route for the same ranking data. Nothing here chooses between
     * this route and the workorder route; the caller does.
     */
    @GET("https://gateway.example/charge/api/charge-scheme-app/area/ranking")
    Observable<RankingListRsp> getAreaRankingListCharge(@Header("current-app") String ownerId,
                                                        @Header("project-model") boolean projectModel,
                                                        @QueryMap Map<String, String> map);

    /**
     * Baidu OAuth 2.0 token request. It goes to a public host, so it carries none of the gateway
     * headers. The grant type and client credentials travel as query parameters. The POST has no
     * body, so the Content-Type header is only what the caller passes in.
     */
    @POST("https://aip.baidubce.com/oauth/2.0/token")
    Observable<BaiDuTokenRsp> getBaiDuToken(
            @Header("Content-Type") String type,
            @Query("grant_type") String grantType,
            @Query("client_id") String clientId,
            @Query("client_secret") String clientSecret
    );

    /**
     * 获取电子账单详情
     *
     * @param map          请求参数
     */
    @GET("https://gateway.example/group/finance/api/app/bill-app/detail")
    Observable<BillAppDetailRsp> getBillAppDetail(@Header("current-app") String ownerId,
                                    @Header("project-model") boolean projectModel,
                                    @QueryMap Map<String, Object> map);


    @GET("https://gateway.example/bpp/api/bill/business-house-bill")
    Observable<BillBusinessHouseBillRsp> getBillBusinessHouseBill(
            @Header("current-app") String ownerId,
            @Header("project-model") boolean projectModel,
            @QueryMap Map<String, String> map);

    /**
     * This is the bpp-service variant of the share-data call. Map values are Objects and are sent
     * in their string form, so each value's toString decides what the server sees.
     */
    @GET("https://gateway.example/bpp/api/billShare/getWechatShareData")
    Observable<ShareDataBean> getBillShareGetWechatShareData(
            @Header("current-app") String ownerId,
            @Header("project-model") boolean projectModel,
            @QueryMap Map<String, Object> map);

    /**
     * This is the charge-service twin of the call above and returns the same ShareDataBean, with
     * the same string conversion of map values.
     */
    @GET("https://gateway.example/charge/api/billShare/getWechatShareData")
    Observable<ShareDataBean> getBillShareGetWechatShareDataCharge(@Header("current-app") String ownerId,
                                                                   @Header("project-model") boolean projectModel,
                                                                   @QueryMap Map<String, Object> map);

    /**
     * areaId is a primitive int here, unlike the String area ids elsewhere. It is always sent and
     * cannot be left out, so 0 goes out as "areaId=0".
     */
    @GET("https://gateway.example/acs/api/access/bluetooth-list")
    Observable<BluetoothListRsp> getBluetoothList(@Header("current-app") String ownerId,
                                                  @Header("project-model") boolean projectModel,
                                                  @Query("areaId") int areaId);

    /**
     * The build is fetched by a path id. A null id fails while the call is built.
     */
    @GET("https://gateway.example/inspection/api/build/get/{id}")
    Observable<BuildManageDetailRsp> getBuildDetail(@Header("current-app") String ownerId,
                                                    @Header("project-model") boolean projectModel,
                                                    @Path("id") String id);

/*********************************************工单相关*********************************************/
    /**
     * 获取工单详情
     */
    @GET("https://gateway.example/workorder/api/business-order/business-detail/{detailId}")
    Observable<BusinessDetailRsp> getBusinessDetail(
            @Header("current-app") String ownerId,
            @Header("project-model") boolean projectModel,
            @Path("detailId") String detailId);


    /**
     * This is the sum counterpart of getBillBusinessHouseBill under the same bpp bill path. Both
     * take the same kind of string map, with the same no-null rule for keys and values.
     */
    @GET("https://gateway.example/bpp/api/bill/business-house-bill-sum")
    Observable<BusinessHouseBillSumRsp> getBusinessHouseBillSum(
            @Header("current-app") String ownerId,
            @Header("project-model") boolean projectModel,
            @QueryMap Map<String, String> map);

    /**
     * 获取商机房源列表
     *
     * @param page         页数
     * @param pageSize     每页条数
     * @param layerId      楼层id
     */
    @GET("https://gateway.example/bizData/api/biz-house/list")
    Observable<HouseListRsp> getBusinessHouseList(@Header("current-app") String ownerId,
                                                  @Header("project-model") boolean projectModel,
                                                  @Query("pageIndex") int page,
                                                  @Query("pageSize") int pageSize,
                                                  @Query("layerId") String layerId,
                                                  @Query("areaId") String areaId);

    /**
     * 获取工单等级
     */
    @GET("https://gateway.example/workorder/api/business-level/all")
    Observable<BusinessLevelRsp> getBusinessLevel(@Header("current-app") String ownerId,
                                                  @Header("project-model") boolean projectModel);

    /**
     * 获取工单材料
     */
    @GET("https://gateway.example/workorder/api/business-order-material/all")
    Observable<BusinessMaterialRsp> getBusinessMaterial(@Header("current-app") String ownerId,
                                                        @Header("project-model") boolean projectModel,
                                                        @QueryMap Map<String, String> map);
    /**
     * This is the first list route. getBusinessOrderBusinessListNew hits the v2 path but decodes
     * into the same BusinessOrderBusinessListRep, so that bean must fit both replies.
     */
    @GET("https://gateway.example/workorder/api/business-order/business-list")
    Observable<BusinessOrderBusinessListRep> getBusinessOrderBusinessList(@Header("current-app") String currentApp,
                                                                          @Header("project-model") boolean projectModel,
                                                                          @QueryMap Map<String, String> map);
    /**
     * This takes the same string map as the list routes but decodes into a per-house sum bean, not
     * the list bean.
     */
    @GET("https://gateway.example/workorder/api/business-order/business-list-houseSum ")
    Observable<BusinessListHouseSumRsp> getBusinessOrderBusinessListHouseSum(@Header("current-app") String currentApp,
                                                                             @Header("project-model") boolean projectModel,
                                                                             @QueryMap Map<String, String> map);
    /**
     * This is the v2 list route. It shares its response type with getBusinessOrderBusinessList, so
     * a field change there affects both.
     */
    @GET("https://gateway.example/workorder/api/business-order/business-list/v2")
    Observable<BusinessOrderBusinessListRep> getBusinessOrderBusinessListNew(@Header("current-app") String currentApp,
                                                                          @Header("project-model") boolean projectModel,
                                                                          @QueryMap Map<String, String> map);
    /**
     * Map<String,String> keeps every value a string before it reaches Retrofit. A null value still
     * throws while the call is built.
     */
    @GET("https://gateway.example/bpp/api/order/business-pay-charge-order")
    Observable<BusinessPayChargeOrderRsp> getBusinessPayChargeOrder(@Header("current-app") String ownerId,
                                                                    @Header("project-model") boolean projectModel,
                                                                    @QueryMap Map<String,String> map);


    /**
     * 获取项目列表
     *
     * @param areaId       园区id
     */
    @GET("https://gateway.example/bizData/api/biz-manage-area/list")
    Observable<BusinessProjectListRsp> getBusinessProjectsList(@Header("current-app") String ownerId,
                                                               @Header("project-model") boolean projectModel,
                                                               @Query("areaId") String areaId);

    /**
     * This order query and the pay-order query below sit under the same bpp pay path. They differ
     * only in endpoint and response type.
     */
    @GET("https://gateway.example/bpp/api/pay/business-query-order")
    Observable<BusinessQueryOrderRep> getBusinessQueryOrder(@Header("current-app") String ownerId,
                                                            @Header("project-model") boolean projectModel,
                                                            @QueryMap Map<String,String> map);

    @GET("https://gateway.example/bpp/api/pay/business-query-pay-order")
    Observable<BusinessQueryPayOrderRep> getBusinessQueryPayOrder(@Header("current-app") String ownerId,
                                                                  @Header("project-model") boolean projectModel,
                                                                  @QueryMap Map<String,String> map);

    /**
     * 获取默认处理时间和定时器倒计时
     */
    @GET("https://gateway.example/workorder/api/settings/detail")
    Observable<BusinessSettingTimeRsp> getBusinessSettingTime(@Header("current-app") String ownerId,
                                                              @Header("project-model") boolean projectModel,
                                                              @Query("areaId") String areaId);

    /**
     * 获取工单类型
     */
    @GET("https://gateway.example/workorder/api/business-type/group-all")
    Observable<BusinessTypeRsp> getBusinessType(@Header("current-app") String ownerId,
                                                @Header("project-model") boolean projectModel);
    /**
     * 不同工单类型的工作量统计
     */
    @GET("https://gateway.example/workorder/api/business-order/work-count/v2?workType=")
    Observable<BusinessWorkCountRsp> getBusinessWorkCount(@Header("current-app") String ownerId,
                                                          @Header("project-model") boolean projectModel,
                                                          @Query("companyId") int companyId,
                                                          @Query("companyType") String companyType);

    /**
     *获取巡更点的区域及巡检点拓展类型
     */
    @GET("https://gateway.example/facility/api/area-position/area-info")
    Observable<InspectionPositionRsp> getCardRelateAreaInfo(@Header("current-app") String ownerId,
                                                            @Header("project-model") boolean projectModel,
                                                            @Query("scanEnable") String scanEnable,
                                                            @Query("extendType") String extendType,
                                                            @Query("pageIndex") int pageIndex,
                                                            @Query("pageSize") int pageSize,
                                                            @Query("areaId") String areaId);

    /**
     * 获取账单详情
     */
    @GET("https://gateway.example/bpp/api/bill/charge-bill")
    Observable<ChargeBillRsp> getChargeBill(@Header("current-app") String ownerId,
                                            @Header("project-model") boolean projectModel,
                                            @Query("feeId") String feeId,
                                            @Query("addressId") String addressId,
                                            @Query("time") String time);

    /**
     * The order id is a path segment. c_appid fills the same current-app header that ownerId fills
     * elsewhere.
     */
    @GET("https://gateway.example/bpp/api/order/detail/{id}")
    Observable<CustomDetailRsp> getChargeDetail(
            @Header("current-app") String c_appid,
            @Header("project-model") boolean projectModel
            , @Path("id") String id);

    /**
     * This takes only the two common headers, and the answer comes back inside a
     * BaseCommonStringBean.
     */
    @GET("https://gateway.example/charge/api/tenant/isHevol")
    Observable<BaseCommonStringBean> getChargeIsHevol(
            @Header("current-app") String member_id,
            @Header("project-model") boolean projectType);

/**************************************缴费**********************************************/
    @GET("https://gateway.example/bpp/api/order/charge-order-detail-list/{orderId}")
    Observable<CustomChargeOrderRsp> getChargeOrderDetailList(@Header("current-app") String c_appid,
                                                            @Header("project-model") boolean projectModel,
                                                            @Path("orderId") String orderId);

    /**
     * Returns the order flow for one order id, under the same bpp order path as the detail list
     * above. A null orderId fails while the call is built.
     */
    @GET("https://gateway.example/bpp/api/order/order-flow/{orderId}")
    Observable<CustomOrderFlowRsp> getChargeOrderFlow(
            @Header("current-app") String c_appid,
            @Header("project-model") boolean projectModel
            , @Path("orderId") String orderId);

    /**
     * pageIndex and pageSize are ints, so they are always sent. houseId, status and parentOrderId
     * are dropped from the URL when null, so a caller can leave out any of them.
     */
    @GET("https://gateway.example/bpp/api/order/charge-order-list")
    Observable<UnChargeOrderRsp> getChargePayedOrderList(@Header("current-app") String c_appid,
                                                         @Header("project-model") boolean projectmodel,
                                                         @Query("pageIndex") int pageIndex,
                                                         @Query("pageSize") int pageSize,
                                                         @Query("houseId") String houseId,
                                                         @Query("status") String status,
                                                         @Query("parentOrderId") String parentOrderId);

    /**
     * Looks up a single scheme from the charge service. The map's Object values are sent in their
     * string form.
     */
    @GET("https://gateway.example/charge/api/charge-scheme-app/getOne")
    Observable<ChargeSchemeTaskListItemRsp> getChargeSchemeTaskById(
            @Header("current-app") String c_appid,
            @Header("project-model") boolean projectModel,
            @QueryMap Map<String, Object> map);

    /***************************************催缴计划***********************************************/

    @GET("https://gateway.example/workorder/api/charge-scheme-app/task/detail/{id}/{houseId}")
    Observable<ChargeSchemeTaskDetailRsp> getChargeSchemeTaskDetail(
            @Header("current-app") String ownerId,
            @Header("project-model") boolean projectType,
            @Path("id") String id,
            @Path("houseId") String houseId);


    /**
     * This is the charge-service twin of getChargeSchemeTaskDetail, with the same two path
     * segments and response type. Both ids must be non-null.
     */
    @GET("https://gateway.example/charge/api/charge-scheme-app/task/detail/{id}/{houseId}")
    Observable<ChargeSchemeTaskDetailRsp> getChargeSchemeTaskDetailCharge(
            @Header("current-app") String ownerId,
            @Header("project-model") boolean projectType,
            @Path("id") String id,
            @Path("houseId") String houseId);

    /**
     * This is the workorder-service task list. The method below is its charge-service twin, with
     * the same signature and response type.
     */
    @GET("https://gateway.example/workorder/api/charge-scheme-app/task/list")
    Observable<ChargeSchemeTaskListRsp> getChargeSchemeTaskList(
            @Header("current-app") String ownerId,
            @Header("project-model") boolean projectType,
            @QueryMap Map<String, String> map);

    @GET("https://gateway.example/charge/api/charge-scheme-app/task/list")
    Observable<ChargeSchemeTaskListRsp> getChargeSchemeTaskListCharge(
            @Header("current-app") String ownerId,
            @Header("project-model") boolean projectType,
            @QueryMap Map<String, String> map);

    /**
     * This is the workorder-service urge record list. getChargeSchemeUrgeRecordListCharge sends
     * the same map to the charge service and decodes into the same bean.
     */
    @GET("https://gateway.example/workorder/api/charge-scheme-app/urge/record/list")
    Observable<ChargeSchemeUrgeRecordListRsp> getChargeSchemeUrgeRecordList(
            @Header("current-app") String ownerId,
            @Header("project-model") boolean projectType,
            @QueryMap Map<String, String> map);

    @GET("https://gateway.example/charge/api/charge-scheme-app/urge/record/list")
    Observable<ChargeSchemeUrgeRecordListRsp> getChargeSchemeUrgeRecordListCharge(@Header("current-app") String ownerId,
                                                                                  @Header("project-model") boolean projectType,
                                                                                  @QueryMap Map<String, String> map);

    /**
     * The detail here is selected by query parameters, unlike getChargeSchemeTaskDetail, which
     * uses two path segments, and it decodes into a different bean.
     */
    @GET("https://gateway.example/workorder/api/charge-scheme-app/task/detail")
    Observable<ChargeTaskDetailRsp> getChargeTaskDetail(
            @Header("current-app") String ownerId,
            @Header("project-model") boolean projectType,
            @QueryMap Map<String, String> paramsMap);

    /**
     * This is the charge-service twin of the method above, taking the same paramsMap.
     */
    @GET("https://gateway.example/charge/api/charge-scheme-app/task/detail")
    Observable<ChargeTaskDetailRsp> getChargeTaskDetailCharge(@Header("current-app") String ownerId,
                                                              @Header("project-model") boolean projectType,
                                                              @QueryMap Map<String, String> paramsMap);

    /**
     * 账单列表
     */
    @POST("https://gateway.example/group/finance/api/app/bill-app/checkBillList")
    Observable<BaseCommonBean> getCheckBillList(@Header("current-app") String ownerId,
                                                @Header("project-model") boolean projectModel,
                                                @Body Map<String, Object> map);

    /**
     * 查询是否存在同名合同
     *
     * @param contractName 合同名称
     */
    @GET("https://gateway.example/facility/api/maintenance_contract/check/contractName")
    Observable<BaseCommonBooleanBean> getCheckContractName(
            @Header("current-app") String ownerId,
            @Header("project-model") boolean projectModel,
            @Query("contractName") String contractName);

    /**
     * 获取当前人作业列表
     */
    @GET("https://gateway.example/facility/api/quality-task-record/work-list")
    Observable<CheckWorkListRsp> getCheckWorkList(@Header("current-app") String ownerId,
                                                  @Header("project-model") boolean projectModel,
                                                  @QueryMap Map<String, String> map);

    /**
     * The fill-card request id is a path segment. A null id fails while the call is built.
     */
    @GET("https://gateway.example/office/api/clock-fill-card/detail/{id}")
    Observable<AttendanceApplyDetailRsp> getClockFillCardDetail(@Header("current-app") String ownerId,
                                                                @Header("project-model") boolean projectModel,
                                                                @Path("id") String id);

    /**
     * The paging values are Strings here, so the caller formats them. A null one is left out of
     * the query.
     */
    @GET("https://gateway.example/office/api/clock/list")
    Observable<AttendanceAddressListRsp> getClockList(@Header("current-app") String ownerId,
                                                      @Header("project-model") boolean projectModel,
                                                      @Query("companyType") String companyType,
                                                      @Query("companyId") String companyId,
                                                      @Query("pageIndex") String pageIndex,
                                                      @Query("pageSize") String pageSize);

    /**
     * This endpoint names the company type parameter userCompanyType, not companyType as the other
     * clock calls do. The caller's value goes out under this name.
     */
    @GET("https://gateway.example/office/api/clock-record/detail/byCompany")
    Observable<UnFinishedAttendanceRsp> getClockRecordDetail(@Header("current-app") String ownerId,
                                                             @Header("project-model") boolean projectModel,
                                                             @Query("userCompanyType") String userCompanyType,
                                                             @Query("companyId") String companyId);

     /**
      * This is on the same clock-record path as list-app below. This one decodes into a typed
      * AttendanceRecordListRsp, while list-app returns a generic BaseCommonObjectBean.
      */
     @GET("https://gateway.example/office/api/clock-record/list")
    Observable<AttendanceRecordListRsp> getClockRecordList(@Header("current-app") String ownerId,
                                                           @Header("project-model") boolean projectModel,
                                                           @QueryMap Map<String, Object> params);

    @GET("https://gateway.example/office/api/clock-record/list-app")
    Observable<BaseCommonObjectBean> getClockRecordListApp(@Header("current-app") String ownerId,
                                                 @Header("project-model") boolean projectModel,
                                                 @QueryMap Map<String, Object> params);

    /**
     * Any of the three filters that is null is dropped from the query rather than sent empty.
     */
    @GET("https://gateway.example/office/api/clock-record/total")
    Observable<AttendanceClockRecordTotalRsp> getClockRecordTotal(@Header("current-app") String ownerId,
                                                                  @Header("project-model") boolean projectModel,
                                                                  @Query("clockDate") String clockDate,
                                                                  @Query("companyId") String companyId,
                                                                  @Query("companyType") String companyType);

    /**
     * This is sent as a GET with query parameters from the map. Like every call here it runs once
     * per subscription, so subscribing again repeats the request.
     */
    @GET("https://gateway.example/pay/api/payOrder-app/closePayTrace")
    Observable<BaseCommonStringBean> getClosePayTrace(@Header("current-app") String currentApp,
                                                      @Header("project-model") boolean projectModel,
                                                      @QueryMap Map<String, Object> params);

    /**
     * This has no query parameters; only the two common headers are sent with it.
     */
    @GET("https://gateway.example/business-authentication/api/company/service-range")
    Observable<CompanyRsp> getCompanyList(@Header("current-app") String ownerId,
                                          @Header("project-model") boolean projectModel);

    /**
     * Returns the company tree. The Object map values go out in their string form, and a null key
     * or value throws while the call is built.
     */
    @GET("https://gateway.example/business-authentication/api/company/tree")
    Observable<CompanyTreeRsp> getCompanyTree(@Header("current-app") String ownerId,
                                              @Header("project-model") boolean projectModel,
                                              @QueryMap Map<String, Object> map);

}
