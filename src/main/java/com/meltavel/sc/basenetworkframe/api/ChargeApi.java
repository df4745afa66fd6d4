/*
 * Declares the Retrofit endpoints for property billing, each returning an RxJava 1 Observable: fee
 * items and standards, bill lists and totals, order creation, preview and cancellation, payment,
 * QR-code and DY payment keys, and refunds. Retrofit turns each annotated method into an HTTP
 * request, and its relative path resolves against whatever base URL the Retrofit instance was
 * built with; the constants here only supply candidate bases. The request goes out when the
 * Observable is subscribed, not when the method is called. Some endpoints are shared: three
 * methods GET bpp/orders and two POST bpp/order/pay/complete, differing only in parameters or
 * result type.
 */
package com.meltavel.sc.basenetworkframe.api;

import com.meltavel.sc.basenetworkframe.bean.chargecomponent.AbolishListBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.AreaListBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.CommonBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.CommonStrBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.DeleteCancelBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.FloorHoseBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.OrderStatusBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.OrdersBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.OrdersCreateRequestBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.OwnerBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.PayCompleteRequestBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.ProjectStandardBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.QrCodeRequestBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.TollCollectorsBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.AddTemporaryBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.AddressToHouseBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.CancelResond;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.ChargeListBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.CreateOrderBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.CreateTemporaryBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.DYPayBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.DYPayResultBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.HouseInfoBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.OrderInfoBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.OrdreBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.PayBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.PayTypeBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.PreviewOrderBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.RefundBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.RoomFeeSumBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.TemporaryListBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.TemporaryScaleBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.UserEntity;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface ChargeApi {

    /**
     * As an interface field this is implicitly public static final and a compile-time constant, so
     * callers receive a copy at compile time and must be recompiled after an edit. The trailing
     * slash is required by Retrofit's baseUrl, which keeps relative paths such as bpp/bill
     * appended after the last segment instead of replacing it. The same value is repeated as a
     * separate literal in HomeApi, LoginApi and UserApi, so editing one leaves the others
     * unchanged.
     */
    String HOST = "https://smart.prod.service.example/pro_app_api/";


    /**
     * This base differs from HOST and also from the OAUTH constants of HomeApi, LoginApi and
     * UserApi, which share one value among themselves. The paths in this interface resolve under
     * it only when a Retrofit instance is built with it.
     */
    String OAUTH = "https://smart.prod.service.example/api/apps/bpps/";


    /**
     * 得到管家区域列表(缴费管家)
     * TollCollectorsBean
     * @return
     */
    @GET("bpp/toll_collectors/areas")
    Observable<TollCollectorsBean> TollCollectorAreas(@Query("filter_name") String filterName, @Query("filter_params") String filterParams,
                                                      @Query("$page") String $page, @Query("$page_size") String $page_size);


    /**
     * 得到当前账单基础list
     * ChargeListBean
     * @return
     */
    @GET("bpp/bill")
    Observable<ChargeListBean> getChargeBillList(@Query("areaId") String areaId,@Query("addressId") String addressId
            , @Query("categoryId") String categoryId,@Query("$page") int $page, @Query("$page_size") int $page_size
            ,@Query("status")String status,@Query("feeIds")String feeIds, @Query("searchType") String $searchType);




    /**
     * 账单home生成订单接口
     * OrdreBean
     * @param bean
     * @return
     */
    @POST("bpp/order")
    Observable<OrdreBean> getCreateOrder(@Body CreateOrderBean bean);

    /**
     * 临时收费添加账单
     * CreateTemporaryBean
     * @return
     */
    @POST("bpp/bill/createBill")
    Observable<List<AddTemporaryBean>> getCreateTemporay(@Body CreateTemporaryBean bean);

    /**
     * 创建订单
     * CommonBean
     * @return
     */
    @POST("bpp/orders")
    Observable<CommonBean> createOrders(@Header("x-user-token") String token, @Body OrdersCreateRequestBean body);

    /**
     * 订单列表
     * OrdersBean
     * @return
     */
    @GET("bpp/orders")
    Observable<OrdersBean> bppOrders(@Header("x-user-token") String token, @Query("filter_name") String filterName,
                                     @Query("filter_params") String filterParams,
                                     @Query("$page") String $page, @Query("$page_size") String $page_size);

    /**
     * 物业维修-待办
     * OrdersBean
     * @return
     */
    @GET("bpp/orders")
    Observable<OrdersBean> getToDoOrderList(@Header("x-user-token") String token, @Query("filter_name") String filterName,
                                            @Query("filter_params") String filterParams,
                                            @Query("$page") String $page, @Query("$page_size") String $page_size,
                                            @Query("$order_by") String $order_by);

    /**
     * 物业维修-搜索
     * OrdersBean
     * @return
     */
    @GET("bpp/orders")
    Observable<OrdersBean> getSeachList(@Header("x-user-token") String token, @Query("filter_name") String filterName,
                                        @Query("filter_params") String filterParams,
                                        @Query("$page") String $page, @Query("$page_size") String $page_size,
                                        @Query("$order_by") String $order_by);

    /**
     * 得到订单详情
     * OrderInfoBean
     * @param orderId
     * @return
     */
    @GET("bpp/order/{orderId}/{admin}")
    Observable<OrderInfoBean> getOrderDetail(@Path("orderId") String orderId, @Path("admin") String admin);

    /**
     * 取消订单原因接口
     * CancelResond
     * @param type
     * @param $page
     * @param $page_size
     * @return
     */
    @GET("bpp/setting/cancel_reasons")
    Observable<CancelResond> getCancelReasons(@Query("type") String type,@Query("$page") String $page, @Query("$page_size") String $page_size);

    /**
     * 取消订单取消原因接口
     * AbolishListBean
     * @param filter_name
     * @param $select
     * @param $page
     * @param $page_size
     * @return
     */
    @GET("bpp/order/cancel_reasons")
    Observable<AbolishListBean> getAbolishList(@Query("filter_name") String filter_name,@Query("select") String $select, @Query("$page") int $page, @Query("$page_size") int $page_size);

    /**
     *删除|取消订单
     * DeleteCancelBean
     * @param bean
     * @return
     */
    @PUT("bpp/orders/$cancel")
    Observable<DeleteCancelBean> DeleteCancel(@Body DeleteCancelBean bean);


        /**
         * 取消订单预览
         * OrderInfoBean
         * @param orderId
         * @return
         */
    @GET("bpp/orders/{orderId}")
    Observable<OrderInfoBean> getOrderInfo(@Path("orderId") int orderId);


    /**
     * 缴纳物业账单
     * CommonStrBean
     * @param bean
     * @return
     */
    @POST("bpp/order/pay")
    Observable<CommonStrBean> getPay(@Body PayBean bean);




    /**
     * 催账单
     * CommonStrBean
     * @param addressId
     * @return
     */
    @GET("bpp/bill/reminderBill/{addressId}")
    Observable<CommonStrBean> getOrderPush(@Path("addressId") String addressId);


    /**
     * 根据住宅id查询房屋,车位,租户信息,
     * HouseInfoBean
     * @param bean
     * @return
     */
    @POST("bpp/component")
    Observable<HouseInfoBean> getAddressIdToHouseInfo(@Body AddressToHouseBean bean);

    /**
     * 地址库得到楼层信息
     * FloorHoseBean
     * @param filter_name
     * @param filter_params
     * @param $page
     * @param $page_size
     * @return
     */
    @GET("floors")
    Observable<FloorHoseBean>getFloorList(@Query("filter_name") String filter_name, @Query("filter_params") String filter_params,
                                                @Query("$page") String $page, @Query("$page_size") String $page_size);

    /**
     * 地址库得到住宅信息
     * AreaListBean
     * @param filter_name
     * @param filter_params
     * @param $page
     * @param $page_size
     * @return
     */
    @GET("managers")
    Observable<AreaListBean>getAreaList(@Query("filter_name") String filter_name, @Query("filter_params") String filter_params,
                                                @Query("$page") String $page, @Query("$page_size") String $page_size);

    /**
     * 业主费用项列表查询
     * TemporaryListBean
     * @return
     */
    @GET("bpp/fee")
    Observable<TemporaryListBean>getFee(@Query("categoryId") String categoryId
            , @Query("$page") String $page,@Query("$page_size") String $page_size);

    /**
     * 业主费用项及标准项查询
     * TemporaryScaleBean
     * @return
     */
    @GET("bpp/fee_scale")
    Observable<TemporaryScaleBean>getFeeScale(@Query("areaId") String areaId,@Query("feeId") String feeId
            ,@Query("$page") String $page,@Query("$page_size") String $page_size);

    /**
     * 收费项及标准管理列表查询
     * ProjectStandardBean
     * @return
     */
    @GET("bpp/project_standards")
    Observable<ProjectStandardBean>getProjectStandardsList(@Query("filter_name") String filter_name, @Query("filter_params") String filter_params,
                                                           @Query("$page") String $page, @Query("$page_size") String $page_size);



    /**
     * 根据户型查询费用合计
     * RoomFeeSumBean
     * @return
     */
    @GET("bpp/bill/roomFeeSum")
    Observable<RoomFeeSumBean> getRoomFeeSum(@Query("addressId") String addressId, @Query("categoryId") String categoryId);




    /**
     * 查看住宅下所有业主账单汇总接口
     * ChargeListBean
     * @return
     */
    @GET("bpp/bill/roomBillSum")
    Observable<ChargeListBean> getChargeBillSumList(@Query("areaId") String areaId,@Query("keyWord") String keyWord
            , @Query("searchType") String $searchType,@Query("$page") int $page, @Query("$page_size") int $page_size
            ,@Query("projectId")String projectId,@Query("buildingId")String buildingId, @Query("unitId") String $unitId,
                                                    @Query("houseTypeIds") String $houseTypeIds,@Query("otherHouse") String $otherHouse);


    /**
     * 订单列表
     * ChargeListBean
     * @return
     */
    @GET("bpp/order")
    Observable<ChargeListBean> getChargeList(@Query("areaId") String areaId, @Query("buildingId") String buildingId
            , @Query("$page") int $page, @Query("$page_size") int $page_size
            , @Query("orderStatus") String orderStatus, @Query("orderType") String orderType
            , @Query("keyWord") String keyWord, @Query("otherHouse") String otherHouse);


    /**
     * 物业请求交易key
     * CommonStrBean
     * @return
     */
    @POST("bpp/order/pay/qr_code")
    Observable<CommonStrBean> getQrCode(@Header("x-user-token") String token, @Body QrCodeRequestBean bean);

    /**
     * 根据订单id获取订单最新状态
     * OrderStatusBean
     * @param orderId
     * @return
     */
    @GET("bpp/orders/orderStatus/{orderId}")
    Observable<OrderStatusBean> getOrderStatus(@Header("x-user-token") String token,@Path("orderId") String orderId);


    /**
     * 订单交易完成
     * String
     * @param requestStr
     * @return
     */
    @POST("bpp/order/pay/complete")
    Observable<String> getOrderSuccess(@Body RequestBody requestStr);




    /**
     * 获取预览账单接口
     * PreviewOrderBean
     * @param idList
     * @param type
     * @param addressId
     *  @param nowPay
     * @return
     */
    @GET("bpp/order/preview")
    Observable<PreviewOrderBean> getBillPreview(@Query("idList") String idList, @Query("type") String type, @Query("addressId") String addressId, @Query("nowPay") String nowPay);


    /**
     * 得到该住户的所有业主
     * OwnerBean
     * @param roomId
     * @return
     */
    @GET("householder/list")
    Observable<List<OwnerBean>> getOwnerList(@Query("roomId")String roomId);

    /**
     * 得到住宅下支持的所有支付方式列表
     * List<PayTypeBean>
     * @param portType
     * @param addressId
     * @return
     */
    @GET("bpp/tenantPayment/getPayType")
    Observable<List<PayTypeBean>> getPayType(@Query("portType")String portType,  @Query("addressId")String addressId,  @Query("areaId")String areaId);

    /**
     * 得到DY交易请求key值
     * DYPayResultBean
     * @return
     */
    @POST("bpp/order/dy/pay/call")
    Observable<DYPayResultBean> getDYpay(@Body DYPayBean bean);


    /**
     * 获取用户信息
     * @return
     */
    @GET("user")
    Observable<UserEntity> getUserInfo();


    /**
     * 支付完成之后回调
     * Object
     * @param bean
     * @return
     */
    @POST("bpp/order/pay/complete")
    Observable<Object> payComplete(@Body PayCompleteRequestBean bean);

    /**
     * 退款
     * DYPayResultBean
     * @param bean
     * @return
     */
    @POST("bpp/order/refund")
    Observable<DYPayResultBean> getRefund(@Body RefundBean bean);


    /**
     * 根据DY退款请求返回key值进行请求
     * DYPayResultBean
     * @return
     */
    @POST("bpp/order/dy/refund/call")
    Observable<DYPayResultBean> getRefundCallBack(@Body DYPayBean bean);





}
