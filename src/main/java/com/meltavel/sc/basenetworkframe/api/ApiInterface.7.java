package com.meltavel.sc.basenetworkframe.api;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBooleanBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonObjectBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.app.req.UplodeRecodeReq;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.rsp.UpdateUserInforRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.CheckTaskReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.CreatMaintenanceContractReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.DeviceDiscardReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.EditDeviceReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.NearByReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.QualityDispatchReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.RecheckTaskReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.RectificationTaskReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.RepairTypeAddReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.TaskUploadBeanReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.AddLikeRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PutNearByRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.RepairTypeAddRsp;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.req.UpdatePasswordBeanReq;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.req.UplodeDeviceReq;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.LogoutRsp;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.RefreshTokenRsp;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.UplodeDeviceRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.req.OnLineExamReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.BaseCommonStringQualityBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.req.ReminderRecordReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.household.req.UpdateHouseholdInfoReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req.BusinessAcceptedReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req.BusinessAcceptingReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req.BusinessCloseReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req.BusinessDispatchReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req.BusinessReturnVisitReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req.WorkOrderDataReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessAcceptedRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessGrapSheetRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessTypeUpdateRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.SignInAndOutRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderBaseDataRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderDataRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderResponseTimeRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderTypePercentageRsp;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ApiInterface {
    /**
     * POST 分享
     */
    @POST("https://restful.service.example/bpp/api/billShare/qrCodeShare")
    Observable<BaseCommonStringBean> postQrCodeShare(@Header(value = "current-app") String currentApp,
                                                     @Header(value = "project-model") boolean projectModel,
                                                     @Body Map<String, Object> qrCodeShareReq); // 分享

    /**
     * 刷新token同步
     */
    @FormUrlEncoded
    @POST("https://restful.service.example/business-authentication/api/oauth/token")
    Call<RefreshTokenRsp> postRefreshTokenSyc(@Field("grant_type") String grant_type,
                                              @Field("refresh_token") String refresh_token); // 刷新token同步

    /**
     * 工单催办(详情列表)
     */
    @POST("https://restful.service.example/bpp/api/reminder-record/add")
    Observable<BaseCommonBean> postReminderRecordAdd(@Header(value = "current-app") String currentApp,
                                                     @Header(value = "project-model") boolean projectModel,
                                                     @Body ReminderRecordReq reminderRecordReq);

    /**
     * Sends the same ReminderRecordReq body to the same reminder-record/add path as
     * postReminderRecordAdd, but under the charge prefix instead of the bpp one. The payload and
     * headers are identical, so the caller's choice of method alone decides which service records
     * the reminder. putChargeSchemeUrgeRecordSave and putChargeSchemeUrgeRecordSaveCharge form the
     * same kind of pair with the workorder and charge prefixes.
     */
    @POST("https://restful.service.example/charge/api/reminder-record/add")
    Observable<BaseCommonBean> postReminderRecordAddCharge(@Header(value = "current-app") String currentApp,
                                                           @Header(value = "project-model") boolean projectModel,
                                                           @Body ReminderRecordReq reminderRecordReq);

    /**
     * 响应及时率-统计
     */
    @POST("https://restful.service.example/bigdata/api/statistic/result/system")
    Observable<WorkOrderResponseTimeRsp> postResponseTime(@Header(value = "current-app") String currentApp,
                                                          @Header(value = "project-model") boolean projectModel,
                                                          @Body WorkOrderDataReq onlineExamRsp);

    /**
     * 提交考试
     */
    @POST("https://restful.service.example/office/api/onlineStudy/exam/submitExam")
    Observable<BaseCommonBean> postSubmitExam(@Header(value = "current-app") String currentApp,
                                              @Header(value = "project-model") boolean projectModel,
                                              @Body OnLineExamReq onLineExamReq);

    /**
     * 离线任务完成
     */
    @POST("https://restful.service.example/facility/api/patrol_task_items/uploade/data")
    Observable<Object> postTaskOfflineComplete(@Header(value = "current-app") String currentApp, @Header(value = "project-model") boolean projectModel, @Body TaskUploadBeanReq taskUploadBeanReq);


    /**
     * 报备
     */
    @POST("https://restful.service.example/workorder/api/sign/updateManagerAreaId")
    Observable<BaseCommonBean> postUpdateManagerAreaId(@Header(value = "current-app") String currentApp,
                                                       @Header(value = "project-model") boolean projectModel,
                                                       @Body Map<String, Object> reminderRecordReq);

    /**
     * 上传
     */
    @POST("https://restful.service.example/tool/api/oss/uploadObject-bus")
    @Multipart
    Observable<BaseCommonStringBean> postUpload(@Header(value = "current-app") String currentApp,
                                                @Header(value = "project-model") boolean projectModel,
                                                @Part List<MultipartBody.Part> partList);

    /**
     * 上传设备信息
     */
    @POST("https://restful.service.example/business-authentication/api/device/upload")
    Observable<UplodeDeviceRsp> postUplodeDevice(@Body UplodeDeviceReq deviceReq);

    /**
     * 上传设备日志
     */
    @POST("https://dev.portal.service.example/basedata/import/out/log2")
    Observable<BaseCommonBean> postUplodeDeviceLog(@Body UplodeDeviceReq deviceReq);

    /**
     * 工单概览
     */
    @POST("https://restful.service.example/bigdata/api/statistic/result/system")
    Observable<WorkOrderBaseDataRsp> postWorkOrderBaseData(@Header(value = "current-app") String currentApp,
                                                           @Header(value = "project-model") boolean projectModel,
                                                           @Body WorkOrderDataReq workOrderDataReq);

    /**
     * 工单趋势列表
     */
    @POST("https://restful.service.example/bigdata/api/statistic/result/system")
    Observable<WorkOrderDataRsp> postWorkOrderData(@Header(value = "current-app") String currentApp,
                                                   @Header(value = "project-model") boolean projectModel,
                                                   @Body WorkOrderDataReq workOrderDataReq);

    /**
     * 工单类型统计-统计
     */
    @POST("https://restful.service.example/bigdata/api/statistic/result/system")
    Observable<WorkOrderTypePercentageRsp> postWorkOrderTypePercentage(@Header(value = "current-app") String currentApp,
                                                                       @Header(value = "project-model") boolean projectModel,
                                                                       @Body WorkOrderDataReq onlineExamRsp);

    /**
     * 工作计划保存
     */
    @POST("https://restful.service.example/office/api/workTask/save")
    Observable<BaseCommonBean> postWorkTaskSave(@Header(value = "current-app") String currentApp,
                                                @Header(value = "project-model") boolean projectModel,
                                                @Body Map<String, Object> workOrderDataReq);

    /**
     * OA工单催办
     */
    @POST("https://restful.service.example/office/api/workflow/press")
    Observable<BaseCommonBean> postWorkflowPress(@Header(value = "current-app") String currentApp,
                                                 @Header(value = "project-model") boolean projectModel,
                                                 @Body Map<String, Object> workOrderDataReq);

    /**
     * 批量上传开门记录
     */
    @POST("https://restful.service.example/acs/api/device/upload-record")
    Observable<BaseCommonStringBean> putBatchUploadOpenRecord(@Header(value = "current-app") String currentApp,
                                                              @Header(value = "project-model") boolean projectModel,
                                                              @Body List<UplodeRecodeReq> openDoorDeviceReq);

    /**
     * 绑定设备
     */
    @PUT("https://restful.service.example/acs/api/device/bind-region/{regionId}")
    Observable<BaseCommonStringBean> putBindDevice(@Header(value = "current-app") String currentApp,
                                                   @Header(value = "project-model") boolean projectModel,
                                                   @Path(value = "regionId") String regionId,
                                                   @Query(value = "deviceUuid") String deviceUuid,
                                                   @Query(value = "areaId") String areaId);

    /**
     * 接单-统计
     */

    @PUT("https://restful.service.example/workorder/api/business-order/accepted")
    Observable<BusinessAcceptedRsp> putBusinessAccepted(@Header(value = "current-app") String currentApp,
                                                        @Header(value = "project-model") boolean projectModel,
                                                        @Body BusinessAcceptedReq municipalWorkOrderReq);

    /**
     * 接单
     */
    @PUT("https://restful.service.example/workorder/api/business-order/accepting")
    Observable<BaseCommonStringBean> putBusinessAccepting(@Header(value = "current-app") String currentApp,
                                                          @Header(value = "project-model") boolean projectModel,
                                                          @Body BusinessAcceptingReq businessAcceptingReq);

    /**
     * 转单关单
     */
    @PUT("https://restful.service.example/workorder/api/business-order/business-close")
    Observable<BaseCommonStringBean> putBusinessClose(@Header(value = "current-app") String currentApp,
                                                      @Header(value = "project-model") boolean projectModel,
                                                      @Body BusinessCloseReq businessCloseReq);

    /**
     * 业务工单派单
     */
    @PUT("https://restful.service.example/workorder/api/business-order/dispatch")
    Observable<BaseCommonStringBean> putBusinessDispatch(@Header(value = "current-app") String currentApp,
                                                         @Header(value = "project-model") boolean projectModel,
                                                         @Body BusinessDispatchReq businessDispatchReq);

    /**
     * 业务工单催办
     */
    @PUT("https://restful.service.example/workorder/api/business-order/press/{orderId}")
    Observable<BaseCommonStringBean> putBusinessOrderPress(@Header(value = "current-app") String currentApp,
                                                           @Header(value = "project-model") boolean projectModel,
                                                           @Path(value = "orderId") String orderId);

    /**
     * 回访
     */
    @PUT("https://restful.service.example/workorder/api/business-order/business-return-visit")
    Observable<BaseCommonStringBean> putBusinessReturnVisit(@Header(value = "current-app") String currentApp,
                                                            @Header(value = "project-model") boolean projectModel,
                                                            @Body BusinessReturnVisitReq businessReturnVisitReq);

    /**
     * 转单
     */
    @PUT("https://restful.service.example/workorder/api/business-order/modify-type")
    Observable<BusinessTypeUpdateRsp> putBusinessTypeUpdate(@Header(value = "current-app") String currentApp,
                                                            @Header(value = "project-model") boolean projectModel,
                                                            @Query(value = "orderId") String orderId,
                                                            @Query(value = "typeId") String typeId,
                                                            @Query(value = "areaId") String areaId);

    /**
     * 作废
     */
    @PUT("https://restful.service.example/bpp/api/order/cancel-charge-order/{id}")
    Observable<BaseCommonStringBean> putCancleChargeOrder(@Header(value = "current-app") String currentApp,
                                                          @Header(value = "project-model") boolean projectModel,
                                                          @Path(value = "id") String id);

    /**
     * 取消支付
     */
    @PUT("https://restful.service.example/bpp/api//pay/cancel-pay")
    Observable<BaseCommonStringBean> putCanclePay(@Header(value = "current-app") String currentApp,
                                                  @Header(value = "project-model") boolean projectModel,
                                                  @Query(value = "outTradeNo") String outTradeNo,
                                                  @Query(value = "appId") String appId);

    /**
     * 催办记录保存
     */
    @PUT("https://restful.service.example/workorder/api/charge-scheme-app/urge/record/save")
    Observable<BaseCommonBean> putChargeSchemeUrgeRecordSave(@Header(value = "current-app") String currentApp,
                                                             @Header(value = "project-model") boolean projectModel,
                                                             @Body Map<String, Object> ChargeContractSaveReq);

    /**
     * 催办记录保存
     */
    @PUT("https://restful.service.example/charge/api/charge-scheme-app/urge/record/save")
    Observable<BaseCommonBean> putChargeSchemeUrgeRecordSaveCharge(@Header(value = "current-app") String currentApp,
                                                                   @Header(value = "project-model") boolean projectModel,
                                                                   @Body Map<String, Object> ChargeContractSaveReq);

    /**
     * 考勤打卡
     */
    @PUT("https://restful.service.example/office/api/clock-record/clock")
    Observable<BaseCommonObjectBean> putClockRecordClock(@Header(value = "current-app") String currentApp,
                                                         @Header(value = "project-model") boolean projectModel,
                                                         @Body Map<String, Object> workOrderDataReq);

    /**
     * 投诉工单派单
     */
    @PUT("https://restful.service.example/workorder/api/complaint-order/dispatch")
    Observable<BaseCommonStringBean> putComplaintDispatch(@Header(value = "current-app") String currentApp,
                                                          @Header(value = "project-model") boolean projectModel,
                                                          @Query(value = "id") String id,
                                                          @Query(value = "userOpenId") String userOpenId);

    /**
     * 投诉工单催办
     */
    @PUT("https://restful.service.example/workorder/api/complaint-order/press/{orderId}")
    Observable<BaseCommonStringBean> putComplaintOrderPress(@Header(value = "current-app") String currentApp,
                                                            @Header(value = "project-model") boolean projectModel,
                                                            @Path(value = "orderId") String orderId);

    /**
     * 设备报废/删除
     */
    @PUT("https://restful.service.example/facility/api/devices/discard/{deviceId}")
    Observable<BaseCommonStringBean> putDeviceDiscard(@Header(value = "current-app") String currentApp,
                                                      @Header(value = "project-model") boolean projectModel,
                                                      @Path(value = "deviceId") String deviceId,
                                                      @Body DeviceDiscardReq deviceDiscardReq);

    /**
     * 点赞
     */
    @PUT("https://restful.service.example/facility/api/dynamic/add/like")
    Observable<AddLikeRsp> putDynamicAddLike(@Header(value = "current-app") String currentApp,
                                             @Header(value = "project-model") boolean projectModel,
                                             @QueryMap Map<String, Object> putDynamicAddLikeReq);

    /**
     * 取消点赞
     */
    @PUT("https://restful.service.example/facility/api/dynamic/cancel/like/{id}")
    Observable<AddLikeRsp> putDynamicCancelLike(@Header(value = "current-app") String currentApp,
                                                @Header(value = "project-model") boolean projectModel,
                                                @Path(value = "id") String id);

    /**
     * 未读消息已读
     */
    @PUT("https://restful.service.example/facility/api/dynamic/unread/clear")
    Observable<BaseCommonBean> putDynamicUnreadClear(@Header(value = "current-app") String currentApp,
                                                     @Header(value = "project-model") boolean projectModel,
                                                     @QueryMap Map<String, Object> putDynamicAddLikeReq);

    /**
     * 编辑设备
     */
    @PUT("https://restful.service.example/facility/api/devices")
    Observable<BaseCommonStringBean> putEditDevice(@Header(value = "current-app") String currentApp,
                                                   @Header(value = "project-model") boolean projectModel,
                                                   @Body EditDeviceReq editDeviceReq);

    /**
     * 派单抢单
     */
    @PUT("https://restful.service.example/workorder/api/grab-sheet/grab/{grabSheetId}")
    Observable<BusinessGrapSheetRsp> putGrabSheet(@Header(value = "current-app") String currentApp,
                                                  @Header(value = "project-model") boolean projectModel,
                                                  @Path(value = "grabSheetId") String grabSheetId);

    /**
     * 巡检整改接收
     */
    @PUT("https://restful.service.example/inspection/api/task-record/reform-receive")
    Observable<BaseCommonBean> putInspectionTaskRecformReceiver(@Header(value = "current-app") String currentApp,
                                                                @Header(value = "project-model") boolean projectModel,
                                                                @QueryMap Map<String, Object> taskRecformReq);

    /**
     * 巡检整改转派
     */
    @PUT("https://restful.service.example/inspection/api/task-record/reform-redirect")
    Observable<BaseCommonBean> putInspectionTaskRecformRedirect(@Header(value = "current-app") String currentApp,
                                                                @Header(value = "project-model") boolean projectModel,
                                                                @QueryMap Map<String, Object> taskRecformReq);

    /**
     * 注销登录
     */
    @PUT("https://restful.service.example/business-authentication/api/mine/logout")
    Observable<LogoutRsp> putLogout(@Header(value = "current-app") String currentApp,
                                    @Header(value = "project-model") boolean projectModel);

    /*
     * 任务转派
     */
    @PUT("https://restful.service.example/maintenance/api/patrol_tasks/redirect")
    Observable<BaseCommonBean> putMainTenanceRedirect(@Header(value = "current-app") String currentApp,
                                                      @Header(value = "project-model") boolean projectModel,
                                                      @QueryMap Map<String, Object> registerReq);

    /**
     * 维保合同
     */
    @PUT("https://restful.service.example/facility/api/maintenance_contract")
    Observable<BaseCommonStringBean> putMaintenanceContract(@Header(value = "current-app") String currentApp,
                                                            @Header(value = "project-model") boolean projectModel,
                                                            @Body CreatMaintenanceContractReq creatMaintenanceContractReq);

    /**
     * 坐标查询
     */
    @PUT("https://restful.service.example/commonData/api/area-map/nearby")
    Observable<PutNearByRsp> putNearBy(@Header(value = "current-app") String currentApp,
                                       @Header(value = "project-model") boolean projectModel,
                                       @Body NearByReq nearByReq);

    /**
     * 质检
     */
    @PUT("https://restful.service.example/facility/api/quality-task-record/upload-detail")
    Observable<BaseCommonStringBean> putQualityCheck(@Header(value = "current-app") String currentApp,
                                                     @Header(value = "project-model") boolean projectModel,
                                                     @Body CheckTaskReq checkTaskReq);

    /**
     * 质检任务派单
     */
    @PUT("https://restful.service.example/facility/api/quality-task/dispatch")
    Observable<BaseCommonStringBean> putQualityTaskDispatch(@Header(value = "current-app") String currentApp,
                                                            @Header(value = "project-model") boolean projectModel,
                                                            @Body QualityDispatchReq qualityDispatchReq);

    /**
     * 复检提交
     */
    @PUT("https://restful.service.example/facility/api/recheck/upload-detail")
    Observable<BaseCommonStringBean> putRecheckTask(@Header(value = "current-app") String currentApp,
                                                    @Header(value = "project-model") boolean projectModel,
                                                    @Body RecheckTaskReq rectificationTaskReq);

    /**
     * 复检转派
     */
    @PUT("https://restful.service.example/facility/api/recheck/transfer-user")
    Observable<BaseCommonStringBean> putRecheckTransferUser(@Header(value = "current-app") String currentApp,
                                                            @Header(value = "project-model") boolean projectModel,
                                                            @Query(value = "recheckId") String recheckId,
                                                            @Query(value = "recheckUserOpenId") String recheckUserOpenId);

    /**
     * 整改提交
     */
    @PUT("https://restful.service.example/facility/api/rectification/upload-detail")
    Observable<BaseCommonStringBean> putRectificationTask(@Header(value = "current-app") String currentApp,
                                                          @Header(value = "project-model") boolean projectModel,
                                                          @Body RectificationTaskReq rectificationTaskReq);

    /**
     * 整改转派
     */
    @PUT("https://restful.service.example/facility/api/rectification/transfer-user")
    Observable<BaseCommonStringBean> putRectifyTransferUser(@Header(value = "current-app") String currentApp,
                                                            @Header(value = "project-model") boolean projectModel,
                                                            @Query(value = "rectificationId") String rectificationId,
                                                            @Query(value = "rectificationUserOpenId") String rectificationUserOpenId);

    /**
     * 远程开门
     */
    @PUT("https://restful.service.example/acs/api/device/remote/{serialNumber}")
    Observable<BaseCommonBooleanBean> putRemoteOpenDoor(@Header(value = "current-app") String currentApp,
                                                        @Header(value = "project-model") boolean projectModel,
                                                        @Path(value = "serialNumber") String serialNumber);

    /**
     * OA考勤-上班
     */
    @POST("https://restful.service.example/workorder/api/sign/IN/{id}")
    Observable<SignInAndOutRsp> putSignIn(@Header(value = "current-app") String currentApp,
                                          @Header(value = "project-model") boolean projectModel,
                                          @Path(value = "id") String id,
                                          @Body Map<String, Object> workOrderDataReq);

    /**
     * OA考勤-下班
     */
    @POST("https://restful.service.example/workorder/api/sign/OUT/{id}")
    Observable<SignInAndOutRsp> putSignOut(@Header(value = "current-app") String currentApp,
                                           @Header(value = "project-model") boolean projectModel,
                                           @Path(value = "id") String id);

    /**
     * 整改提交
     */
    @PUT("https://restful.service.example/facility/api/rectification/upload-detail")
    Call<BaseCommonStringQualityBean> putSysRectificationTask(@Header(value = "current-app") String currentApp,
                                                              @Header(value = "project-model") boolean projectModel,
                                                              @Body RectificationTaskReq rectificationTaskReq);

    /**
     * 质检
     */
    @PUT("https://restful.service.example/facility/api/quality-task-record/upload-detail")
    Call<BaseCommonStringQualityBean> putSyscCheckTask(@Header(value = "current-app") String currentApp,
                                                       @Header(value = "project-model") boolean projectModel,
                                                       @Body CheckTaskReq checkTaskReq);

    /**
     * 复检提交
     */
    @PUT("https://restful.service.example/facility/api/recheck/upload-detail")
    Call<BaseCommonStringQualityBean> putSyscRecheckTask(@Header(value = "current-app") String currentApp,
                                                         @Header(value = "project-model") boolean projectModel,
                                                         @Body RecheckTaskReq recheckTaskReq);

    /*
     * 任务转派
     */
    @PUT("https://restful.service.example/facility/api/patrol_tasks/redirect")
    Observable<BaseCommonBean> putTaskRedirect(@Header(value = "current-app") String currentApp,
                                               @Header(value = "project-model") boolean projectModel,
                                               @QueryMap Map<String, Object> registerReq);

    /**
     * 修改密码
     */
    @PUT("https://restful.service.example/business-authentication/api/mine/update-secret")
    Observable<BaseCommonStringBean> putUpdatePassword(@Body UpdatePasswordBeanReq updatePasswordBeanReq); // 修改密码

    /**
     * 同步用户信息
     */
    @PUT("https://restful.service.example/business-authentication/api/mine/detail")
    Observable<UpdateUserInforRsp> putUpdateUserInfor(@Header(value = "current-app") String currentApp,
                                                      @Header(value = "project-model") boolean projectModel,
                                                      @Body RequestBody registerReq);

    /**
     * 上传开门记录
     */
    @PUT("https://restful.service.example/acs/api/access/upload/log")
    Observable<BaseCommonStringBean> putUplodeOpenRecord(@Header(value = "current-app") String currentApp,
                                                         @Header(value = "project-model") boolean projectModel,
                                                         @Body UplodeRecodeReq openDoorDeviceReq);

    /**
     * 工作计划删除
     */
    @PUT("https://restful.service.example/office/api/workTask/delete/{id}")
    Observable<BaseCommonBean> putWorkTaskDelete(@Header(value = "current-app") String currentApp,
                                                 @Header(value = "project-model") boolean projectModel,
                                                 @Path(value = "id") String id);

    /**
     * 工作计划提交(完成)
     */
    @PUT("https://restful.service.example/office/api/work-task-item/add")
    Observable<BaseCommonBean> putWorkTaskSubmit(@Header(value = "current-app") String currentApp,
                                                 @Header(value = "project-model") boolean projectModel,
                                                 @Body Map<String, Object> workOrderDataReq);

    /**
     * OA工单办理
     */
    @PUT("https://restful.service.example/office/api/workflow/handle")
    Observable<BaseCommonBean> putWorkflowHandle(@Header(value = "current-app") String currentApp,
                                                 @Header(value = "project-model") boolean projectModel,
                                                 @Body Map<String, Object> workOrderDataReq);

    /**
     * OA工单重新提交
     */
    @PUT("https://restful.service.example/office/api/workflow/resubmit")
    Observable<BaseCommonBean> putWorkflowResubmit(@Header(value = "current-app") String currentApp,
                                                   @Header(value = "project-model") boolean projectModel,
                                                   @Body Map<String, Object> workOrderDataReq);

    /**
     * OA工单提交
     */
    @PUT("https://restful.service.example/office/api/workflow/submit")
    Observable<BaseCommonBean> putWorkflowSubmit(@Header(value = "current-app") String currentApp,
                                                 @Header(value = "project-model") boolean projectModel,
                                                 @Body Map<String, Object> workOrderDataReq);

    /**
     * 新增报修类型
     */
    @POST("https://restful.service.example/facility/api/device_repair_type")
    Observable<RepairTypeAddRsp> saveRepairType(@Header(value = "current-app") String currentApp,
                                                @Header(value = "project-model") boolean projectModel,
                                                @Body RepairTypeAddReq repairTypeAddReq);

    /**
     * 住户信息修改
     */
    @PUT("https://restful.service.example/commonData/api/household/update")
    Observable<BaseCommonStringBean> updateHouseholdInfo(@Header(value = "current-app") String currentApp,
                                                         @Header(value = "project-model") boolean projectModel,
                                                         @Body UpdateHouseholdInfoReq householdInfoReq);


}
