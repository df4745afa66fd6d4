/*
 * Declares the HTTP calls for a device inspection and maintenance backend as Retrofit method
 * signatures. Each method pairs an HTTP verb and a relative path with its arguments: @Path values
 * fill the braces in the path, @Query values are appended as query parameters, and @Body objects
 * are serialized by the Retrofit converter. Every call returns an RxJava 1 Observable, which a
 * Retrofit RxJava call adapter produces. Paged lists mostly share the same query pair,
 * filter_name/filter_params plus $page/$page_size strings. Some endpoints break that pattern, such
 * as the template list, which uses pageIndex/pageSize. Several paths are reached by more than one
 * method with different response beans: devices/message/{message_id} is read as two detail types,
 * and device_maintenance_remind takes two request bodies. The interface holds no state, and
 * nothing fixes the order of calls.
 */
package com.meltavel.sc.basenetworkframe.api;

import com.meltavel.sc.basenetworkframe.bean.chargecomponent.TollCollectorsBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmDetailLogResBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmPlanDetailBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmPlanGradeListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmPlanListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmPlanProgramBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmProgramCreateBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmRecordDetailBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmStateBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmWorkListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.CheckListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.CommonBooleanBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.ContractDetailBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.ContractListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.CreateDeviceRepairBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.CreateMaintenanceBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceAlarmRealBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceCategoryBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceCategoryListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceDetailRequestBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceInfoEditBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceListGroupBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceMaintainDateModifyRequestBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceModelCreateBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceRelationBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceRoomCategoryBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceRoomDetailBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceRoomDeviceDetailBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceRoomDeviceListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceRoomEditBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceRoomListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceTemplateDetailBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceTemplateEditBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceTemplateListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.FirmModelBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.InspectionAlarmBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.InspectionAlarmDetailsBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.InspectionAllDeviceBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.InspectionDeviceInfoBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.InspectionDeviceLogBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.InspectionPointBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.InspectionQRBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.InspectionQrDeviceBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.InspectionSearchBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.InstructionInfoBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.InstructionListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.MaintainStandardBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.MaintenanceDetailBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.MaintenanceListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.MaintenanceRemindBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.MaintenanceSummaryBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.MaintenanceTimeListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.MaintenanceTypeListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PatrolTaskDeviceDetailBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PatrolTaskListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PatrolTaskListDetailBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PatrolTaskSummaryBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PatrolTasksCreateRequestBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PatrolTemplateListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PlugEnumBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.RepairInfoBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.RepairListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.RepairSummaryBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.StaffListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.TemplateCreateResultBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.InspectionNumRelateDeviceReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.RepairTypeAddReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.TaskUploadBeanReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.ContractImageListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.RepairTypeListRsp;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface InspectionApi {

    /**
     * Interface fields are implicitly public static final. This one ends in a slash, and every
     * path in this interface is relative with no leading slash. So if this is the Retrofit base
     * URL, a path such as alarm/{alarm_plan_id} with id 7 is appended after the base's last
     * segment, giving the base followed by alarm/7. A path that began with a slash would instead
     * drop the base's own path segments.
     */
    String HOST = "https://app.example/pro_app_api/";
    /**
     * This is a second base address, also ending in a slash, so the same relative-path resolution
     * applies. Nothing in this interface ties any method to HOST or to HOST1. Which base a given
     * call reaches depends only on the Retrofit instance that created the proxy.
     */
    String HOST1 = "https://app.example/api/apps/fmp/";

    //设备列表选择
    @GET("devices/card/select/device_categorys")
    Observable<DeviceCategoryListBean> choice_device_categorys(@Query("scan_enable") String scan_enable,
                                                               @Query("community_id") String community_id,
                                                               @Query("categoryId") String categoryId,
                                                               @Query("brandId") String brandId,
                                                               @Query("modelId") String modelId,
                                                               @Query("deviceName") String deviceName,
                                                               @Query("serialNumber") String serialNumber);



    /**
     * Paged search over public devices. The caller's page goes out as "$page" and pageSize as
     * "$page_size", both as strings. Whether the first page is 0 or 1 is set by the server, not
     * here. The response is parsed into DeviceRelationBean, the same bean used by
     * getDeviceRelationList for devices/relation, so both endpoints must keep a compatible shape.
     * A null filter_name or filter_params is left out of the query instead of being sent empty.
     */
    @GET("devices/public")
    Observable<DeviceRelationBean> getAlarmDevicesPublic(@Query("filter_name") String filter_name,
                                                         @Query("filter_params") String filter_params,
                                                         @Query("$page") String page,
                                                         @Query("$page_size") String pageSize);

    /**
     * 收取/接收设备警报
     * @param task_id
     * @param state
     * @return
     */
    @PUT("devices/message/{task_id}")
    Observable<AlarmStateBean> putAlarmReceive(@Path("task_id") String task_id, @Body AlarmStateBean state);

    /**
     * 根据警报内容获取工单记录
     * @param messageId
     * @return
     */
    @GET("devices/alarm/message/{message_id}")
    Observable<AlarmWorkListBean> getAlarmProcessLog(@Path("message_id") String messageId);


    /**
     * 根据警报内容 详情
     * @param messageId
     * @return
     */
    @GET("devices/message/{message_id}")
    Observable<InspectionAlarmDetailsBean> getAlarmDetails(@Path("message_id") String messageId);

    /**
     * 警报记录详情
     * @param messageId
     * @return
     */
    @GET("devices/message/{message_id}")
    Observable<AlarmRecordDetailBean> getAlarmRecordDetails(@Path("message_id") String messageId);


    /**
     * Pages through alarm messages on the collection path. The same devices/message path is PUT
     * with a task id by putAlarmReceive and read by id through the two detail methods. The result
     * parses into InspectionAlarmBean, the same bean getDeviceAlarmRecord uses for devices/alert,
     * so both responses must keep a compatible shape. Unlike that method, this one takes no filter
     * pair. It sends the token under the query name user_token, while choice_devices and devices
     * use userToken. The server sees only the exact name, so the two spellings cannot be swapped.
     */
    @GET("devices/message")
    Observable<InspectionAlarmBean> getDeviceAlarmMsg(@Query("$page") String pageStart, @Query("$page_size") String pageSize, @Query("user_token") String userToken);

    /**
     * Pages through device logs. Its InspectionDeviceLogBean has a nested ListDataBean, which is
     * also the response type of getDeviceLogDetails for devices/log/{log_id}. So a single log and
     * a list entry are parsed the same way. The page arguments come first and the filter pair
     * last, which is the reverse of getAlarmPlanList and the other filtered lists. All four are
     * Strings, so a caller that copies the other order still compiles. For example, it would send
     * a filter name as $page and a page number as filter_params.
     */
    @GET("devices/log")
    Observable<InspectionDeviceLogBean> getDeviceLogList(@Query("$page") String pageStart, @Query("$page_size") String pageSize, @Query("filter_name") String filter_name, @Query("filter_params") String filter_params);

    /**
     * 设备告警记录
     * @param pageStart
     * @param pageSize
     * @return
     */
    @GET("devices/alert")
    Observable<InspectionAlarmBean> getDeviceAlarmRecord(@Query("$page") String pageStart, @Query("$page_size") String pageSize, @Query("filter_name") String filter_name, @Query("filter_params") String filter_params);

    /**
     * 设备详情
     * @param deviceId
     * @return
     */
    @GET("devices/eventCount/remind/{device_id}")
    Observable<InspectionDeviceInfoBean> getDeviceInfo(@Path("device_id") String deviceId);

    /**
     * 设备日志详情
     * @return
     */
    @GET("devices/log/{log_id}")
    Observable<InspectionDeviceLogBean.ListDataBean> getDeviceLogDetails(@Path("log_id") String logId);

    /**
     * 获取设备下面的检查点信息
     * @param deviceId
     * @param page
     * @param pageSize
     * @return
     */
    @GET("devices/{deivce_id}/card/relation")
    Observable<InspectionPointBean> getInspectionPointList(@Path("deivce_id") String deviceId, @Query("$page") String page, @Query("$page_size") String pageSize);

    /**
     * 获取设备告警的实时数据
     * @param filter_name
     * @param filter_params
     * @return
     */
    @GET("devices_room/message")
    Observable<DeviceAlarmRealBean> getDeviceRunData(@Query("filter_name") String filter_name, @Query("filter_params") String filter_params);

    /**
     * 获取设备实时数据
     * @return
     */
    @GET("devices/{devices_id}/real_time_data")
    Observable<DeviceRoomDeviceDetailBean> getDeviceDetail(@Path("devices_id") String devices_id);

    /**
     * figure out category info
     * @return
     */
    @GET("category/list")
    Observable<DeviceCategoryBean> deviceCategoryList();

    /**
     * @return brands with their models
     */
    @GET("brand/list/models")
    Observable<FirmModelBean> deviceModelList();

    /**
     * create model
     * @return
     */
    @POST("model")
    Observable<Object> createModel(@Body DeviceModelCreateBean body);

    /**
     * delete model
     * @return
     */
    @DELETE("model/{id}")
    Observable<Object> deleteModel(@Path("id") String id);

    /**
     * renew model
     * @return
     */
    @PUT("model")
    Observable<Object> updateModel(@Body DeviceModelCreateBean body);

    /**
     * create categroy
     * @return
     */
    @POST("category")
    Observable<Object> createCategory(@Body DeviceModelCreateBean body);

    /**
     * delete Category
     * @return
     */
    @DELETE("category/{id}")
    Observable<Object> deleteCategory(@Path("id") String id);

    /**
     * renew category
     * @return
     */
    @PUT("category")
    Observable<Object> updateCategory(@Body DeviceModelCreateBean body);

    /**
     * create firms
     * @return
     */
    @POST("brand")
    Observable<Object> createFirms(@Body DeviceModelCreateBean body);

    /**
     * delete firms
     * @return
     */
    @DELETE("brand/{id}")
    Observable<Object> deleteFirms(@Path("id") String id);

    /**
     * update firms
     * @return
     */
    @PUT("brand")
    Observable<Object> updateFirms(@Body DeviceModelCreateBean body);


    /**
     * create alarm
     * @return
     */
    @POST("alarm")
    Observable<Object> createAlarmPlan(@Body AlarmPlanListBean.ListDataBean bean);

    /**
     * delete alarm
     * @return
     */
    @POST("alarm/{alarm_plan_id}/delete")
    Observable<Object> getAlarmPlanDelete(@Path("alarm_plan_id") String alarmId);

    /**
     * 获取报警列表
     * @return
     */
    @GET("alarm")
    Observable<AlarmPlanListBean> getAlarmPlanList(@Query("filter_name") String filter_name, @Query("filter_params") String filter_params, @Query("$page") String pageStart, @Query("$page_size") String pageSize);

    /**
     * update alarm
     * @return
     */

    @POST("alarm/{alarm_plan_id}/update")
    Observable<Object> updateAlarmPlan(@Body AlarmPlanDetailBean bean, @Path("alarm_plan_id") String alarmId);

    /**
     * update alarm
     * @return
     */

    @POST("alarm/{alarm_plan_id}")
    Observable<Object> updateAlarmPlan(@Body List<Integer> bean, @Path("alarm_plan_id") String alarmId);


    /**
     * 获取报警详情
     * @return
     */
    @GET("alarm/{alarm_plan_id}")
    Observable<AlarmPlanDetailBean> getAlarmPlanDetail(@Path("alarm_plan_id") String alarmId);

    /**
     * 获取报警处理记录资源
     * @return
     */
    @GET("alarm/log/resource/{job_log_id}")
    Observable<AlarmDetailLogResBean> getAlarmDetailsLogRes(@Path("job_log_id") String jobLogId);

    /**
     * create alarm grade
     * @return
     */
    @POST("alarm/{alarm_plan_id}/grade")
    Observable<Object> createAlarmPlanGrade(@Path("alarm_plan_id") String id);

    /**
     * 获取报警等级列表
     * @return
     */
    @GET("alarm/{alarm_plan_id}/grade")
    Observable<List<AlarmPlanGradeListBean>> getAlarmGradeList(@Path("alarm_plan_id") String id);

    /**
     * 升级记录
     * @param id
     * @return
     */
    @GET("alarm/up/job/{paramter}")
    Observable<List<AlarmPlanGradeListBean>> getAlarmJobMsgUpgrade(@Path("paramter") String id);


    /**
     * create alarm program
     * @return
     */
    @POST("alarm/process/{grade_id}")
    Observable<Object> createAlarmProgram(@Body AlarmProgramCreateBean body, @Path("grade_id") String id);

    /**
     * 删除执行的工单
     * @return
     */
    @POST("alarm/{prcoess_id}/process/delete")
    Observable<Object> deleteAlarmProgram(@Path("prcoess_id") String id);

    /**
     *  upgrade alarm program
     * @return
     */
    @POST("alarm/{process_id}/process/update")
    Observable<Object> upgradeAlarmProgram(@Body AlarmProgramCreateBean body, @Path("process_id") String id);

    /**
     * 获取警报执行的工单列表
     * @return
     */
    @GET("alarm/grade/process")
    Observable<AlarmPlanProgramBean> getAlarmPlanProgramList(@Query("filter_name") String filter_name, @Query("filter_params") String filter_params);

    /**
     * 获取警报执行工单中的单个工单
     * @return
     */
    @GET("alarm/process/{process_id}")
    Observable<AlarmPlanProgramBean.ListDataBean> getPlanProgramDetail(@Path("process_id") String id);

    /**
     * 获取升级对象
     * @return
     */
    @GET("alarm/up/{grade_id}")
    Observable<List<AlarmPlanGradeListBean>> getPlanUpGradeList(@Path("grade_id") String id);
    
    /**
     * 获取区域列表
     * @return
     */
    @GET("areas")
    Observable<TollCollectorsBean> getAreaList(@Query("filter_name") String filter_name, @Query("filter_params") String filter_params, @Query("$page") String pageStart, @Query("$page_size") String pageSize);

    /**
     * create contract
     * @return
     */
    @POST("maintenance_contract")
    Observable<Object> createContract(@Body ContractListBean.ListDataBean bean);

    /**
     * 删除contract
     * @return
     */
    @DELETE("maintenance_contract/{maintenance_contract_id}")
    Observable<Object> deleteContract(@Path("maintenance_contract_id") String maintenance_contract_id);

    /**
     * update contract
     * @return
     */
    @PUT("maintenance_contract")
    Observable<Object> updateContract(@Body ContractListBean.ListDataBean bean);

    /**
     * 获取合同列表
     * @return
     */
    @GET("maintenance_contract/list")
    Observable<ContractListBean> getContractList(@Query("filter_name") String filter_name, @Query("filter_params") String filter_params, @Query("$page") String pageStart, @Query("$page_size") String pageSize);

    /**
     * 获取合同详情
     * @return
     */
    @GET("maintenance_contract/{maintenance_contract_id}")
    Observable<ContractDetailBean> getContractDetails(@Path("maintenance_contract_id") String id);

    /**
     * 获取合同图片
     * @return
     */
    @GET("maintenance_contract/{maintenance_contract_id}/image/list")
    Observable<ContractImageListRsp> getContractImageList(@Path("maintenance_contract_id") String id);


    /**
     * 获取合同是否存在
     * @return
     */
    @GET("maintenance_contract/is_exist")
    Observable<Object> getIsHaveContract(@Query("filter_name") String filter_name, @Query("filter_params") String filter_params);

    /**
     * 创建维修工单
     * @return
     */
    @POST("device_repair")
    Observable<Object> createDeviceRepair(@Body CreateDeviceRepairBean body
    );

    /**
     * 创建维保工单
     * @return
     */
    @POST("device_maintenance")
    Observable<Object> createMaintenance(@Body CreateMaintenanceBean body
    );


    /**
     * 获取维保提醒
     * @return
     */
    @GET("device_maintenance_remind/{remind_id}")
    Observable<MaintenanceRemindBean> getMaintainRemind(@Path("remind_id") int remind_id);

    /**
     * 设置提醒
     * @return
     */
    @POST("device_maintenance_remind")
    Observable<Object> setMaintenanceRemind(@Body MaintenanceRemindBean body
    );

    /**
     * 修改维保日期
     * @return
     */
    @POST("device_maintenance_remind")
    Observable<Object> modifyDeviceMaintainDate(@Body DeviceMaintainDateModifyRequestBean body
    );

    /**
     * 获取维保标准
     * @return
     */
    @GET("device_maintenance_standard/template_id/{template_id}/type_id/{type_id}/{device_id}")
    Observable<MaintainStandardBean> getMaintainStandard(@Path("template_id") int templateId, @Path("type_id") int typeId,
                                                         @Path("device_id") String deviceId);

    /**
     * 获取说明书信息
     * @return
     */
    @GET("device_document/template_id/{id}")
    Observable<InstructionInfoBean> getInstructionData(@Path("id") int id);

    /**
     * 获取说明书列表
     * @return
     */
    @GET("device_document/template_id/{id}")
    Observable<InstructionListBean> getInstructionListData(@Path("id") int id);

    /**
     * 获取说明书列表
     * @return
     */
    @Deprecated
    @GET("device_document")
    Observable<InstructionListBean> getInstructionListData(@Query("filter_name") String filter_name, @Query("filter_params") String filter_params,
                                                           @Query("$page") String pageStart, @Query("$page_size") String pageSize);



    /**
     * 创建设备
     * @return
     */
    @POST("devices/app")
    Observable<Object> createDevice(@Body DeviceInfoEditBean body
    );

    /**
     * 设备房设备列表
     * @return
     */
    @GET("devices_room/devices/list")
    Observable<DeviceRoomDeviceListBean> getDeviceList(@Query("filter_name") String filter_name, @Query("filter_params") String filter_params, @Query("$page") String page, @Query("$page_size") String pageSize);

    /**
     * 点位卡关联设备
     * @return
     */
    @POST("devices/card/relation")
    Observable<Object> getCardRelateDeviceInfo(@Body InspectionNumRelateDeviceReq req);

    /**
     * 获取点位二维码信息
     * @return
     */
    @GET("devices/card/{card_number}")
    Observable<InspectionQRBean> getPointCardInfo(@Path("card_number") String card_number);

    /**
     * 删除点位关联
     * @return
     */
    @DELETE("devices/card/relation/{relation_id}")
    Observable<Object> deleteInspoint(@Path("relation_id") String relation_id);

    /**
     * 编辑设备
     * @return
     */
    @PUT("devices/app")
    Observable<Object> updateDevice(@Body DeviceInfoEditBean body
    );

    /**
     * 保存维修类型
     * @return
     */
    @POST("device_repair_type")
    Observable<RepairTypeListRsp.ItemsBean> saveRepairType(@Body RepairTypeAddReq req);

    /**
     * 删除维修类型
     * @return
     */
    @DELETE("device_repair_type/{id}")
    Observable<Object> deleteRepairType(@Path("id") int id);

    /**
     * 获取设备关联的点位卡
     * @return
     */
    @GET("devices/card/relation/{device_id}")
    Observable<InspectionQrDeviceBean> getDevicePointCardInfo(@Path("device_id") String device_id, @Query("user_token") String userToken);

    /**
     * 创建房间
     * @return
     */
    @POST("devices_room/new")
    Observable<Object> createDeviceRoom(@Body DeviceRoomEditBean bean
    );

    /**
     * 获取房间
     * @return
     */
    @GET("devices_room/list")
    Observable<DeviceRoomListBean> getDeviceRoomList(@Query("filter_name") String filter_name, @Query("filter_params") String filter_params, @Query("$page") String page, @Query("$page_size") String pageSize);

    /**
     * 获取房间选择列表
     * @return
     */
    @GET("devices_room/selection")
    Observable<DeviceRoomListBean> getDeviceRoomList(@Query("filter_name") String filter_name, @Query("filter_params") String filter_params);

    /**
     * 获取房间详情
     * @param id
     * @return
     */
    @GET("devices_room/{devices_room_id}/detail")
    Observable<DeviceRoomDetailBean> getDeviceRoomDetail(@Path("devices_room_id") String id);

    /**
     * 编辑房间
     * @return
     */
    @PUT("devices_room")
    Observable<DeviceRoomDetailBean> updateDeviceRoom(@Body DeviceRoomEditBean bean
    );

    /**
     * 删除房间
     * @return
     */
    @DELETE("devices_room/{device_room_id}/{address_id}")
    Observable<DeviceRoomDetailBean> deleteDeviceRoom(@Path("device_room_id") String id, @Path("address_id") String addressId);

    /**
     * 获取设备关联列表
     * @return
     */
    @GET("devices/relation")
    Observable<DeviceRelationBean> getDeviceRelationList(@Query("filter_name") String filter_name, @Query("filter_params") String filter_params, @Query("$page") String page, @Query("$page_size") String pageSize);

    /**
     * 设备分类列表
     * @return
     */
    @GET("category/device_categorys")
    Observable<DeviceCategoryListBean> device_categorys(@Query("scan_enable") String scan_enable, @Query("community_id") String community_id);


    /**
     * 提交警报处理
     * @return
     */
    @POST("alarm/job/commit/{alarm_job_msg_id}")
    Observable<Object> postAlarmMsgHandle(@Body AlarmDetailLogResBean.DataBean bean, @Path("alarm_job_msg_id") String job_msg_id
    );

    /**
     * 人员列表
     * @return
     */
    @GET("user_data_grants")
    Observable<StaffListBean> getStaffList(@Query("filter_name") String filter_name, @Query("filter_params") String filter_params, @Query("$page") String cr_page, @Query("$page_size") String pageSize);

    /**
     * 设备巡检记录列表
     * @return
     */
    @GET("patrol_tasks/byDeviceId")
    Observable<CheckListBean> getCheckList(@Query("filter_name") String filter_name, @Query("filter_params") String filter_params,
                                           @Query("$page") String pageStart, @Query("$page_size") String pageSize);

    /**
     * 设备巡检记录的统计信息
     * @return
     */
    @GET("patrol_tasks/byDeviceId/summary")
    Observable<PatrolTaskSummaryBean> getCheckSummary(@Query("filter_name") String filter_name, @Query("filter_params") String filter_params);

    /**
     * 巡检模板列表
     * @return
     */
    @GET("patrol_templates")
    Observable<PatrolTemplateListBean> patrol_templates(@Query("filter_name") String filter_name, @Query("filter_params") String filter_params,
                                                        @Query("$page") String page, @Query("$page_size") String pageSize);

    /**
     * 创建巡检任务
     * @return
     */
    @POST("patrol_tasks")
    Observable<CommonBooleanBean> patrol_tasks(@Body PatrolTasksCreateRequestBean bean
    );

    /**
     * 更新巡检任务
     * @return
     */
    @PUT("patrol_tasks")
    Observable<CommonBooleanBean> update_patrol_tasks(@Body PatrolTasksCreateRequestBean bean
    );

    /**
     * 巡检任务列表
     * @return
     */
    @GET("patrol_tasks")
    Observable<PatrolTaskListBean> patrol_tasks(@Query("filter_name") String filter_name, @Query("filter_params") String filter_params,
                                                @Query("$page") String page, @Query("$page_size") String pageSize);

    /**
     * 巡检任务详情
     * @return
     */
    @GET("patrol_tasks/{id}")
    Observable<PatrolTaskListDetailBean> patrol_tasks(@Path("id") String id);

    /**
     * 巡检任务操作
     * @param id
     * @return
     */
    @GET("patrol_tasks/{id}/operate")
    Observable<Object> patrol_tasks(@Path("id") String id, @Query("action_name") String type, @Query("action_params") String reason);


    /**
     * 离线数据获取
     * @return
     */
    @GET("patrol_tasks/offline")
    Observable<PatrolTaskListDetailBean> patrol_tasks_Offline(@Query("task_id") String task_id);

    /**
     * 提交巡检项
     * @return
     */
    @POST("patrol_task_items")
    Observable<Object> patrol_task_items(@Body DeviceDetailRequestBean body
    );

    /**
     * 按点位卡获取巡检项
     * @return
     */
    @GET("patrol_task_items/$card/{card_number}/{task_id}")
    Observable<PatrolTaskDeviceDetailBean> patrol_task_items(@Path("card_number") String card_number, @Path("task_id") String task_id);

    /**
     * 巡检项详情
     * @return
     */
    @GET("patrol_task_items/{task_item_id}")
    Observable<PatrolTaskDeviceDetailBean> patrol_task_item(@Path("task_item_id") String taskItemId);



    /**
     * 设备列表选择
     * @return
     */
    @GET("devices/card/select/{communityId}/{categoryId}")
    Observable<InspectionSearchBean> choice_devices(@Path("communityId") String communityId, @Path("categoryId") String categoryId,
                                                    @Query("$page") String page,
                                                    @Query("$page_size") String pageSize,
                                                    @Query("brandId") String brandId,
                                                    @Query("modelId") String modelId,
                                                    @Query("deviceName") String deviceName,
                                                    @Query("serialNumber") String serialNumber,
                                                    @Query("userToken") String userToken);




    /**
     * 获取电源enum
     * @return
     */
    @GET("devices/plug/enum")
    Observable<List<PlugEnumBean>> getPlugEnum(@Query("filter_name") String filter_name, @Query("filter_params") String filter_params);


    /**
     * devices 列表
     * @return
     */
    @GET("devices/search/{communityId}/{categoryId}")
    Observable<InspectionSearchBean> devices(@Path("communityId") String communityId, @Path("categoryId") String categoryId,
                                             @Query("$page") String page,
                                             @Query("$page_size") String pageSize,
                                             @Query("brandId") String brandId,
                                             @Query("modelId") String modelId,
                                             @Query("deviceName") String deviceName,
                                             @Query("serialNumber") String serialNumber,
                                             @Query("userToken") String userToken);

    /**
     * 创建设备模板
     * @return
     */
    @POST("template")
    Observable<TemplateCreateResultBean> CreateDeviceTemplate(@Body DeviceTemplateEditBean bean
    );

    /**
     * 上传离线巡检数据
     * @return
     */
    @POST("patrol_task_items/uploade/data")
    Observable<Object> TaskOfflineComplete(@Body TaskUploadBeanReq bean
    );

    /**
     * 重新更新模板
     * @return
     */
    @PUT("template")
    Observable<Object> UpdateDeviceTemplate(@Body DeviceTemplateEditBean bean
    );

    /**
     * 设备模板列表
     * @return
     */
    @GET("template/list")
    Observable<DeviceTemplateListBean> getTemplateList(@Query("pageIndex") String pageIndex, @Query("pageSize") String pageSize, @Query("categoryId") String categoryId);

    /**
     * 巡检模板详情
     * @return
     */
    @GET("template/{templateId}")
    Observable<DeviceTemplateDetailBean> getTemplateDetail(@Path("templateId") String templateId);

    /**
     * 设备房设备分类
     * @return
     */
    @GET("devices_room/{address_id}/devices/category")
    Observable<DeviceRoomCategoryBean> getDeviceCategoryList(@Path("address_id") String addressId);

    /**
     * discard device
     * @return
     */
    @PUT("devices/discard/{device_id}")
    Observable<Object> getDeviceDiscard(@Body DeviceModelCreateBean bean, @Path("device_id") String deviceId);

    /**
     * 删除设备
     * @return
     */
    @DELETE("devices/{id}")
    Observable<Object> getDeviceDelete(@Path("id") String id);

    /**
     * 维修工单列表
     * @return
     */
    @GET("device_repair")
    Observable<RepairListBean> getRepairList(@Query("filter_name") String filter_name, @Query("filter_params") String filter_params,
                                             @Query("$page") String pageStart, @Query("$page_size") String pageSize);
    /**
     * 维修类型列表
     * @return
     */
    @GET("device_repair_type")
    Observable<RepairTypeListRsp> getRepairTypeList(@Query("filter_name") String filter_name, @Query("filter_params") String filter_params);

    /**
     * repair summary
     * @return
     */
    @GET("device_repair/summary")
    Observable<RepairSummaryBean> getRepairSummary(@Query("filter_name") String filter_name, @Query("filter_params") String filter_params);

    /**
     * 维保工单列表
     * @return
     */
    @GET("device_maintenance")
    Observable<MaintenanceListBean> getMainTenanceList(@Query("filter_name") String filter_name, @Query("filter_params") String filter_params,
                                                       @Query("$page") String pageStart, @Query("$page_size") String pageSize);

    /**
     * 维保工单上次维保时间
     * @return
     */
    @GET("device_maintenance_last_time/{deviceId}/{type_id}")
    Observable<MaintenanceTimeListBean> getMaintenanceTimeList(@Path("deviceId") String deviceId, @Path("type_id") String typeId);

    /**
     * get maintenance time summary
     * @return
     */
    @GET("device_maintenance_time")
    Observable<MaintenanceSummaryBean> getMaintenanceSummary(@Query("filter_name") String filter_name, @Query("filter_params") String filter_params);

    /**
     * maintenance detail
     * @return
     */
    @GET("device_maintenance/{id}")
    Observable<MaintenanceDetailBean> getMaintenanceDetail(@Path("id") String id);

    /**
     * maintenance type list
     * @return
     */
    @GET("device_maintenance_type")
    Observable<MaintenanceTypeListBean> getMaintenanceTypeList(@Query("filter_name") String filter_name, @Query("filter_params") String filter_params);

    /**
     * repair info
     * @return
     */
    @GET("device_repair/{id}")
    Observable<RepairInfoBean> getRepairInfoList(@Path("id") String id);

    /**
     * get brand models
     * @return
     */
    @GET("device/selection/brand_model/{communityId}")
    Observable<InspectionAllDeviceBean> getBrandAndModel(@Path("communityId") String communityId);

    /**
     * get category devices
     * @return
     */
    @GET("device/selection/new_category/{communityId}")
    Observable<InspectionAllDeviceBean> getCategoryAndDevice(@Path("communityId") String communityId);

    /**
     * get models
     * @return
     */
    @GET("device/selection/model/all/{templateId}")
    Observable<FirmModelBean> getModelByBrand(@Path("templateId") String templateId);

    /**
     * devices grouped by category
     * @return
     */
    @GET("devices/groupBycategory")
    Observable<DeviceListGroupBean> devices_groupBycategory(@Query("filter_name") String filter_name, @Query("filter_params") String filter_params,
                                                            @Query("$page") String pageStart, @Query("$page_size") String pageSize);

    /**
     * device categories with filters
     * @return
     */
    @GET("category/device_categorys")
    Observable<DeviceCategoryListBean> device_categorys(@Query("scan_enable") String scan_enable, @Query("community_id") String community_id,
                                                        @Query("categoryId") String categoryId,
                                                        @Query("brandId") String brandId,
                                                        @Query("modelId") String modelId,
                                                        @Query("deviceName") String deviceName,
                                                        @Query("serialNumber") String serialNumber);

    /**
     * devices by category
     * @return
     */
    @GET("devices/category/{communityId}/{categoryId}")
    Observable<DeviceListBean> devices(@Path("communityId") String communityId, @Path("categoryId") String categoryId,
                                        @Query("userToken") String userToken);
}
