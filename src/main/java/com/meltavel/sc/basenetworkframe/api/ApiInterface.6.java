package com.meltavel.sc.basenetworkframe.api;

import com.meltavel.sc.basenetworkframe.bean.AppFrontDateBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBooleanBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.app.req.AppDataReq;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.AppHomeDataRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.req.BarReq;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.req.CashPayReq;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.req.CodePayReq;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.req.CreateMulitReq;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.BarRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.BillAppHistoryRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.BillAppListRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.BillInfoChargeOrderRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.CashPayRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.CodePayRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.CreateMulitRsp;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.CreatLogReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.CreatDeviceMaintenanceReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.CreatDeviceRepairReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.CreatMaintenanceContractReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.InspectionNumRelateDeviceReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.MainTenanceCreatWorkOrderReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.PhotographReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.TaskUploadBeanReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.BuildManageListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.CreatDeviceRepairRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceMaintenanceRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.ProjectCircleCommentRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.WorkTaskItemDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.WorkTaskListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.WorkTaskPhoneListRsp;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.AreaOauthRsp;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.LoginRsp;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.NoStatusTokenRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.AttendanceRecordListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.WorkFlowApplyDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.WorkFlowApplyListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.WorkFlowFormRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.WorkFlowListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.req.EditIntegralApplyReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BusinessAppPayRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.req.PayBusinessPayReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req.BusinessCreateReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req.BusinessMaterialCreatReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req.ComplaintOrderSignReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessMaterialCreatRsp;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Every endpoint uses an absolute URL, so Retrofit ignores the base URL's host and path for these
 * calls. Changing the gateway host means editing each annotation. Most calls send the
 * "current-app" and "project-model" headers. The boolean header goes out as the text "true" or
 * "false". Retrofit leaves out a header whose value is null.
 */
public interface ApiInterface {

	//登录接口
	@FormUrlEncoded
	@POST("https://gateway.example/business-authentication/api/oauth/token")
	Observable<LoginRsp> postLogin(@Header("encryptkey") String encryptkey,
								   @Header("timestamp") String timestamp,
								   @Header("content-md5") String contentmd5,
								   @Field("grant_type") String grant_type,
								   @Field("username") String username,
								   @Field("password") String password,
								   @Field("tenant_id") String tenant_id);

	@FormUrlEncoded
	@POST("https://gateway.example/business-authentication/api/oauth/token")
	Observable<NoStatusTokenRsp> postNoStatusToken(@Header("encryptkey") String encryptkey,
												   @Header("timestamp") String timestamp,
												   @Header("content-md5") String contentmd5,
												   @Field("grant_type") String grant_type,
												   @Field("token") String token);
	/**
	 * This is the blocking form of postNoStatusToken. Call.execute() runs on the caller's thread
	 * and returns the response directly. Keep its headers and fields identical to
	 * postNoStatusToken, because both hit the same URL.
	 */
	@FormUrlEncoded
	@POST("https://gateway.example/business-authentication/api/oauth/token")
	Call<NoStatusTokenRsp> postNoStatusTokenSyc(@Header("encryptkey") String encryptkey,
												@Header("timestamp") String timestamp,
												@Header("content-md5") String contentmd5,
												@Field("grant_type") String grant_type,
												@Field("token") String token);

	/**
	 * This also posts to the oauth token endpoint. Unlike the other three token calls, it sends no
	 * encryptkey, timestamp or content-md5 header, only grant_type and area_id.
	 */
	@FormUrlEncoded
	@POST("https://gateway.example/business-authentication/api/oauth/token")
	Observable<AreaOauthRsp> postAreaToken(@Field("grant_type") String grant_type,
										   @Field("area_id") String area_id);

	//定位上报接口
	@POST("https://gateway.example/office/api/person/trajectory/reportUp")
	Observable<BaseCommonBean> postLocationInfo(@Header("current-app") String currentapp,
												@Header("project-model") boolean projectmodel,
												@Body Map<String, Object> body);

	//日志上传接口
	@POST("https://gateway.example/commonData/api/log/upload")
	Observable<BaseCommonBean> postLogUpload(@Body AppFrontDateBean body);

	/**********巡检专区***********/
	//开关门接口
	@POST("https://gateway.example/iotcommon/api/yijietong/state/set")
	Observable<BaseCommonBean> postChangeState(@Header("current-app") String currentapp,
											   @Header("project-model") boolean projectmodel,
											   @Body Map<String, Object> body);

	//巡检任务上报
	@POST("https://gateway.example/inspection/api/task-record/inspection-upload")
	Observable<BaseCommonBean> postInspectionRecordTaskItemUpLoad(@Header("current-app") String currentapp,
																  @Header("project-model") boolean projectmodel,
																  @Body Object body);

	//复检上传上报
	@POST("https://gateway.example/inspection/api/task-record/reform-upload")
	Observable<BaseCommonBean> postInspectionReformTaskUpLoad(@Header("current-app") String currentapp,
															  @Header("project-model") boolean projectmodel,
															  @Body Map<String, Object> body);

	//打卡签到
	@POST("https://gateway.example/office/api/clock-fill-card/create")
	Observable<AttendanceRecordListRsp> postClockFillCardCreate(@Header("current-app") String currentapp,
																@Header("project-model") boolean projectmodel,
																@Body Map<String, Object> body);

	//项目圈点赞与评论
	@POST("https://gateway.example/facility/api/dynamic/save/comment")
	Observable<ProjectCircleCommentRsp> postDynamicSaveComment(@Header("current-app") String currentapp,
															   @Header("project-model") boolean projectmodel,
															   @Body Map<String, Object> body);

	/********任务模块********/
	//获取工作任务待办列表
	@GET("https://gateway.example/office/api/work-task-item/list-todo")
	Observable<WorkTaskListRsp> getWorkTaskListToDo(@Header("current-app") String currentapp,
													@Header("project-model") boolean projectmodel,
													@QueryMap Map<String, Object> queryMap);

	//获取工作任务已完成列表
	@GET("https://gateway.example/office/api/work-task-item/list-complete")
	Observable<WorkTaskListRsp> getWorkTaskListComplete(@Header("current-app") String currentapp,
														@Header("project-model") boolean projectmodel,
														@QueryMap Map<String, Object> queryMap);

	//获取工作任务已发起列表
	@GET("https://gateway.example/office/api/work-task-item/list-create")
	Observable<WorkTaskListRsp> getWorkTaskListCreate(@Header("current-app") String currentapp,
													  @Header("project-model") boolean projectmodel,
													  @QueryMap Map<String, Object> queryMap);

	//获取工作任务详情
	@GET("https://gateway.example/office/api/work-task-item/detail/{id}")
	Observable<WorkTaskItemDetailRsp> getWorkTaskItemDetail(@Header("current-app") String currentapp,
															@Header("project-model") boolean projectmodel,
															@Path("id") String id);

	//获取工作任务电话列表
	@GET("https://gateway.example/office/api/work-task-item/phone/{itemIds}")
	Observable<WorkTaskPhoneListRsp> getWorkTaskItemPhone(@Header("current-app") String currentapp,
														  @Header("project-model") boolean projectmodel,
														  @Path("itemIds") String itemIds);

	//查看当前账号是否是雇员状态
	@GET("https://gateway.example/office/api/work-task-item/employer/status")
	Observable<  BaseCommonBooleanBean> getWorkTaskEmployerStatus(@Header("current-app") String currentapp,
														   @Header("project-model") boolean projectmodel);

	/*********OA模块*********/
	//获取流程列表
	@GET("https://gateway.example/office/api/workflow/list")
	Observable<WorkFlowListRsp> getWorkflowList(@Header("current-app") String currentapp,
												@Header("project-model") boolean projectmodel,
												@QueryMap Map<String, Object> queryMap);

	//获取流程详情
	@GET("https://gateway.example/office/api/workflow/detail/{id}")
	Observable<WorkFlowApplyDetailRsp> getWorkflowDetail(@Header("current-app") String currentapp,
														 @Header("project-model") boolean projectmodel,
														 @Path("id") String id);

	//获取流程表单内容
	@GET("https://gateway.example/office/api/workflow/form")
	Observable<WorkFlowFormRsp> getWorkflowForm(@Header("current-app") String currentapp,
												@Header("project-model") boolean projectmodel,
												@QueryMap Map<String, Object> queryMap);

	//新发起积分申请
	@POST("https://gateway.example/office/api/point/createPointApply")
	Observable<BaseCommonBean> postCreatPointApply(@Header("current-app") String currentapp,
												   @Header("project-model") boolean projectmodel,
												   @Body EditIntegralApplyReq body);

	//获取业务id
	@GET("https://gateway.example/office/api/workflow/business/id")
	Observable<BaseCommonStringBean> getWorkflowBusinessId(@Header("current-app") String currentapp,
														   @Header("project-model") boolean projectmodel,
														   @Query("applyId") String applyId);

	//修改积分申请
	@POST("https://gateway.example/office/api/point/editPointApply")
	Observable<BaseCommonBean> postEditPointApply(@Header("current-app") String currentapp,
												  @Header("project-model") boolean projectmodel,
												  @Body EditIntegralApplyReq body);

	//获取重新发起表单
	@GET("https://gateway.example/office/api/workflow/restart/form")
	Observable<WorkFlowFormRsp> getWorkflowRestartForm(@Header("current-app") String currentapp,
													   @Header("project-model") boolean projectmodel,
													   @QueryMap Map<String, Object> queryMap);

	//获取我的申请列表
	@GET("https://gateway.example/office/api/workflow/apply-list-app")
	Observable<WorkFlowApplyListRsp> getWorkflowApplyList(@Header("current-app") String currentapp,
														  @Header("project-model") boolean projectmodel,
														  @QueryMap Map<String, Object> queryMap);

	//发布app日志
	@POST("https://gateway.example/commonData/api/log/create")
	Observable<BaseCommonBean> postAppLog(@Header("current-app") String currentapp,
										  @Header("project-model") boolean projectmodel,
										  @Body CreatLogReq body);

	/*********楼栋管理模块********/
	//获取楼栋列表
	@POST("https://gateway.example/inspection/api/build/app/list")
	Observable<BuildManageListRsp> postBuildManageList(@Header("current-app") String currentapp,
													   @Header("project-model") boolean projectmodel,
													   @Body Map<String, Object> body);

	//楼栋审核不通过
	@POST("https://gateway.example/inspection/api/build/refuse")
	Observable<BaseCommonBean> postBuildManageRefuse(@Header("current-app") String currentapp,
											   @Header("project-model") boolean projectmodel,
											   @Body Map<String, Object> body);

	//楼栋审核通过
	@POST("https://gateway.example/inspection/api/build/pass")
	Observable<BaseCommonBean> postBuildManagePass(@Header("current-app") String currentapp,
													 @Header("project-model") boolean projectmodel,
													 @Body Map<String, Object> body);

	//楼栋强制关闭
	@POST("https://gateway.example/inspection/api/build/close")
	Observable<BaseCommonBean> postBuildManageClose(@Header("current-app") String currentapp,
												   @Header("project-model") boolean projectmodel,
												   @Body Map<String, Object> body);

	//获取app首页信息
	@POST("https://gateway.example/bigdata/api/statistic/result/system")
	Observable<AppHomeDataRsp> postAppData(@Header("current-app") String currentapp,
										   @Header("project-model") boolean projectmodel,
										   @Body AppDataReq body);

	/********账单管理*********/
	//获取所有账单
	@POST("https://gateway.example/group/finance/api/app/bill-app/list2")
	Observable<   BillAppListRsp> postBillAppList2(@Header("current-app") String currentapp,
														 @Header("project-model") boolean projectmodel,
														 @Body Map<String, Object> body);
	//获取所有账单
	@POST("https://gateway.example/group/finance/api/app/bill-app/list")
	Observable<   BillAppListRsp> postBillAppList(@Header("current-app") String currentapp,
														 @Header("project-model") boolean projectmodel,
														 @Body Map<String, Object> body);

	//计算滞纳金
	@POST("https://gateway.example/group/finance/api/app/bill-app/calcPenalty")
	Observable<   BillAppListRsp> postBillAppCalcPenalty(@Header("current-app") String currentapp,
														 @Header("project-model") boolean projectmodel,
														 @Body Map<String, Object> body);

	//获取欠费总额
	@POST("https://gateway.example/group/finance/api/app/bill-app/totalOwed")
	Observable<BaseCommonStringBean> postBillAppTotalOwed(@Header("current-app") String currentapp,
														  @Header("project-model") boolean projectmodel,
														  @Body Map<String, Object> body);

	//获取账单历史记录
	@POST("https://gateway.example/group/finance/api/app/bill-app/history")
	Observable<BillAppHistoryRsp> postBillAppHistory(@Header("current-app") String currentapp,
													 @Header("project-model") boolean projectmodel,
													 @Body Map<String, Object> body);

	//微信公众号分享
	@POST("https://gateway.example/bpp/api/billShare/wechatShare")
	Observable<BaseCommonStringBean> postBillShareWechatShare(@Header("current-app") String currentapp,
															  @Header("project-model") boolean projectmodel,
															  @Body Map<String, Object> body);

	//短信分享
	@POST("https://gateway.example/bpp/api/billShare/msgShare")
	Observable<BaseCommonBean> postBillShareMsgShare(@Header("current-app") String currentapp,
													 @Header("project-model") boolean projectmodel,
													 @Body Map<String, Object> body);

	//微信公众号分享
	@POST("https://gateway.example/charge/api/billShare/wechatShare")
	Observable<BaseCommonStringBean> postBillShareWechatShareCharge(@Header("current-app") String currentapp,
															  @Header("project-model") boolean projectmodel,
															  @Body Map<String, Object> body);

	//短信分享
	@POST("https://gateway.example/charge/api/billShare/msgShare")
	Observable<BaseCommonBean> postBillShareMsgShareCharge(@Header("current-app") String currentapp,
													 @Header("project-model") boolean projectmodel,
													 @Body Map<String, Object> body);

	/***********物业专区**********/
	//维保任务创建工单
	@POST("https://gateway.example/maintenance/api//patrol_task_items/order-create")
	Observable<BaseCommonStringBean> postMainTenanceCreatWorkOrder(@Header("current-app") String currentapp,
																   @Header("project-model") boolean projectmodel,
																   @Body MainTenanceCreatWorkOrderReq body);

	//执行任务上报
	@POST("https://gateway.example/maintenance/api/patrol_task_items/uploade/data")
	Observable<Object> postMainTenanceOfflineComplete(@Header("current-app") String currentapp,
													  @Header("project-model") boolean projectmodel,
													  @Body TaskUploadBeanReq body);

	//巡检卡号和绑定设备信息关联
	@POST("https://gateway.example/facility/api/devices/card/relation")
	Observable<BaseCommonStringBean> postCardRelateDeviceInfo(@Header("current-app") String currentapp,
															  @Header("project-model") boolean projectmodel,
															  @Body InspectionNumRelateDeviceReq body);



	/***********工单模块**********/
	//发起工单
	@POST("https://gateway.example/workorder/api/business-order/business-create")
	Observable<BaseCommonStringBean> postBusinessCreat(@Header("current-app") String currentapp,
													   @Header("project-model") boolean projectmodel,
													   @Body BusinessCreateReq body);

	//区域待办工单审批——派单
	@POST("https://gateway.example/workorder/api/government/enterprise/dispatchOrder")
	Observable<   BaseCommonBean> postGovDispatchOrder(@Header("current-app") String currentapp,
														   @Header("project-model") boolean projectmodel,
														   @Body Map<String, Object> body);

	//区域待办工单审批——完成
	@POST("https://gateway.example/workorder/api/government/enterprise/finishOrder")
	Observable<BaseCommonBean> postGovFinishOrder(@Header("current-app") String currentapp,
													  @Header("project-model") boolean projectmodel,
													  @Body Map<String, Object> body);

	//区域代办工单审批——处理
	@POST("https://gateway.example/workorder/api/government/enterprise/handleOrder")
	Observable<   BaseCommonBean> postGovHandleOrder(@Header("current-app") String currentapp,
														 @Header("project-model") boolean projectmodel,
														 @Body Map<String, Object> body);

	//区域代办工单审批——接单
	@POST("https://gateway.example/workorder/api/government/enterprise/receiveOrder")
	Observable<   BaseCommonBean> postGovReceiveOrder(@Header("current-app") String currentapp,
														  @Header("project-model") boolean projectmodel,
														  @Body Map<String, Object> body);

	//区域代办工单审批——回访
	@POST("https://gateway.example/workorder/api/government/enterprise/returnVisit")
	Observable<   BaseCommonBean> postGovReturnVisit(@Header("current-app") String currentapp,
														 @Header("project-model") boolean projectmodel,
														 @Body Map<String, Object> body);

	//区域代办工单审批——转单
	@POST("https://gateway.example/workorder/api/government/enterprise/transferOrder")
	Observable<   BaseCommonBean> postGovTransferOrder(@Header("current-app") String currentapp,
														   @Header("project-model") boolean projectmodel,
														   @Body Map<String, Object> body);

	//工单签到
	@POST("https://gateway.example/workorder/api/sign/orderSign")
	Observable<   BaseCommonBean> postOrderSign(@Header("current-app") String currentapp,
													@Header("project-model") boolean projectmodel,
													@Body Map<String, Object> body);

	//添加材料
	@POST("https://gateway.example/workorder/api/business-order-material/create")
	Observable<BusinessMaterialCreatRsp> postMaterialCreat(@Header("current-app") String currentapp,
														   @Header("project-model") boolean projectmodel,
														   @Body BusinessMaterialCreatReq body);

	//投诉工单添加服务信息
	@POST("https://gateway.example/workorder/api/complaint-order/sign")
	Observable<BaseCommonStringBean> postComplaintOrderSign(@Header("current-app") String currentapp,
															@Header("project-model") boolean projectmodel,
															@Body ComplaintOrderSignReq body);

	/*************物联网*************/
	//创建设备报修
	@POST("https://gateway.example/facility/api/device_repair")
	Observable<CreatDeviceRepairRsp> postCreatDeviceRepair(@Header("current-app") String currentapp,
														   @Header("project-model") boolean projectmodel,
														   @Body CreatDeviceRepairReq body);

	//创建设备维保
	@POST("https://gateway.example/facility/api/device_maintenance")
	Observable<DeviceMaintenanceRsp> postDeviceMaintenance(@Header("current-app") String currentapp,
														   @Header("project-model") boolean projectmodel,
														   @Body CreatDeviceMaintenanceReq body);

	//签批人照片上传
	@POST("https://gateway.example/facility/api/rectification/photograph")
	Observable<BaseCommonStringBean> postPhotograph(@Header("current-app") String currentapp,
													@Header("project-model") boolean projectmodel,
													@Body PhotographReq body);

	/**
	 * This creates a maintenance contract on the facility host. The typed request body is
	 * serialized by whatever converter the Retrofit instance is built with.
	 */
	@POST("https://gateway.example/facility/api/maintenance_contract")
	Observable<BaseCommonStringBean> postMaintenanceContract(@Header("current-app") String currentapp,
															 @Header("project-model") boolean projectmodel,
															 @Body CreatMaintenanceContractReq body);

	/**
	 * This is a micro payment on the pay host. It returns only a string bean. Every subscription
	 * sends another payment request.
	 */
	@POST("https://gateway.example/pay/api/payOrder-app/microPay")
	Observable<BaseCommonStringBean> postPayOrderAppMicroPay(@Header("current-app") String currentapp,
															 @Header("project-model") boolean projectmodel,
															 @Body Map<String, Object> body);

	/**
	 * This is the same patrol_task_items/order-create path as postMainTenanceCreatWorkOrder, but
	 * on the facility host instead of maintenance. It takes an untyped map body and returns a
	 * plain BaseCommonBean rather than a string bean.
	 */
	@POST("https://gateway.example/facility/api/patrol_task_items/order-create")
	Observable<BaseCommonBean> postPatrolTaskItemsOrderCreate(@Header("current-app") String currentapp,
															 @Header("project-model") boolean projectmodel,
															 @Body Map<String, Object> body);
	/**
	 * This is a native payment on the same payOrder-app path prefix as postPayOrderAppMicroPay. It
	 * returns a BillInfoChargeOrderRsp instead of a string bean. Every subscription sends another
	 * request.
	 */
	@POST("https://gateway.example/pay/api/payOrder-app/nativePay")
	Observable<BillInfoChargeOrderRsp> postPayOrderAppNativePay(@Header("current-app") String currentapp,
																@Header("project-model") boolean projectmodel,
																@Body Map<String, Object> body);

	@POST("https://gateway.example/bpp/api/pay/bar-pay?applicationKey=tsp")
	Observable<BarRsp> postBarPayByOrder(@Header("current-app") String currentapp,
											   @Header("project-model") boolean projectmodel,
											   @Body BarReq body);
	/**
	 * This is the same bar-pay path as postBarPayByOrder, but with applicationKey "bpp". Both
	 * methods take the same BarReq and return the same BarRsp, so picking the wrong method
	 * compiles without error.
	 */
	@POST("https://gateway.example/bpp/api/pay/bar-pay?applicationKey=bpp")
	Observable<BarRsp> postBarPayByRoom(@Header("current-app") String currentapp,
										@Header("project-model") boolean projectmodel,
										@Body BarReq body);
	/**
	 * Retrofit's Observable is cold. Each subscription, including one made by retry() or repeat(),
	 * sends the POST again. On this and the other pay calls, that means another payment request.
	 */
	@POST("https://gateway.example/bpp/api/pay/cash-pay")
	Observable<CashPayRsp> postCashPay(@Header("current-app") String currentapp,
									   @Header("project-model") boolean projectmodel,
									   @Body CashPayReq body);
	/**
	 * This is a code payment with typed request and response beans. The re-subscription rule above
	 * applies here too: subscribe once per intended payment.
	 */
	@POST("https://gateway.example/bpp/api/pay/code-pay")
	Observable<CodePayRsp> postCodePay(@Header("current-app") String currentapp,
									   @Header("project-model") boolean projectmodel,
									   @Body CodePayReq body);
	/**
	 * This creates several orders in one request. Subscribing again or retrying sends the whole
	 * batch again.
	 */
	@POST("https://gateway.example/bpp/api/order/create-multi")
	Observable<CreateMulitRsp> postCreatMulti(@Header("current-app") String currentapp,
									   @Header("project-model") boolean projectmodel,
									   @Body CreateMulitReq body);
	/**
	 * This is a business payment on the same bpp host as the bar, cash and code pay calls. Like
	 * them, it is repeated on every subscription.
	 */
	@POST("https://gateway.example/bpp/api/pay/business-app-pay")
	Observable<BusinessAppPayRsp> postPayBusinessAppPay(@Header("current-app") String currentapp,
														@Header("project-model") boolean projectmodel,
														@Body PayBusinessPayReq body);
}
