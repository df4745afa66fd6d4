package com.meltavel.sc.basenetworkframe.api;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBooleanBean;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.ControlRegionListRsp;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardClearChargeIndexBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardClearChargeRankBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardComplaintBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardDayChargeGroupFeeItemRankBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardDayChargeRegoinBranchRankBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardDayOfChargeBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardIncomeIndexBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardOverviewGroupFeeItemRankBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardOverviewIndexBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardOverviewRegoinBranchRankBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardRateOfChargeIndexBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardRateOfChargeRankBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardReceiveChargeBottomBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardRegoinBranchRankBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataCarResourceBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataClientResourceBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataHouseResourceBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.ContractImageListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DepartmentPostListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DepartmentTreeRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceAlarmRealRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailCardRelationRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailDocumentDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailDocumentRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailMaintenanceContractDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailMaintenanceContractListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailMaintenanceDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailMaintenanceLastTimeRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailMaintenanceRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailMaintenanceStandardRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailMaintenanceTimeRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailMaintenanceTypeRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailOperateLogsRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailPatrolTaskItemsDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailPatrolTaskItemsRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.DepartmentListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderComplaintDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderComplaintRsp;
import java.util.Map;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 网络请求API接口
 */
public interface ApiInterface {

    // 维保之维保合同 : 根据关联对象查询设备列表
    @GET("https://api.service.example/facility/api/devices/relation")
    Observable<DeviceListRsp> getContractDevicesRelation(@Header("current-app") String currentApp,
                                                         @Header("project-model") boolean projectModel,
                                                         @Query("typeEnum") String typeEnum,
                                                         @Query("objId") String objId,
                                                         @Query("pageIndex") int pageIndex,
                                                         @Query("pageSize") int pageSize);



    // 维保之维保合同 : 图片列表
    @GET("https://api.service.example/facility/api/maintenance_contract/{maintenance_contract_id}/image/list")
    Observable<ContractImageListRsp> getContractImageList(@Header("current-app") String currentApp,
                                                          @Header("project-model") boolean projectModel,
                                                          @Path("maintenance_contract_id") String maintenance_contract_id);

    // 访客之控制区域 : 控制区域列表请求
    @GET("https://api.service.example/acs/api/region/list")
    Observable<ControlRegionListRsp> getControlRegionList(@Header("current-app") String currentApp,
                                                          @Header("project-model") boolean projectModel,
                                                          @Query("pageIndex") int pageIndex,
                                                          @Query("pageSize") int pageSize,
                                                          @Query("positionIdStr") String positionIdStr,
                                                          @Query("name") String name,
                                                          @Query("throughType") String throughType,
                                                          @Query("throughDirection") String throughDirection,
                                                          @Query("status") String status);
    // 访客之查询通行设备列表
    @GET("https://api.service.example/acs/api/device/bind-devices/{regionId}")
    Observable<ControlRegionListRsp> getControlRegionList(@Header("current-app") String currentApp,
                                                          @Header("project-model") boolean projectModel,
                                                          @Path("regionId") String regionId);
    // 工单之部门树---查询部门树
    @GET("https://api.service.example/business-authentication/api/department/tree")
    Observable<DepartmentTreeRsp> getDepartmentTree(@Header("current-app") String currentApp,
                                                    @Header("project-model") boolean projectModel,
                                                    @Query("areaId") String areaId,
                                                    @Query("companyId") String companyId,
                                                    @Query("isHasUser") boolean isHasUser);
    // 工单之部门树---查询部门岗位列表
    @GET("https://api.service.example/business-authentication/api/department-post/list")
    Observable<DepartmentPostListRsp> getDepartmentPostList(@Header("current-app") String currentApp,
                                                            @Header("project-model") boolean projectModel,
                                                            @QueryMap Map<String, Object> params);


    // 大数据板之客户资源相关查询
    @GET("https://api.service.example/data-board/api/pro/household")
    Observable<BigDataClientResourceBean> getDataBoardHouseHold(@Header("current-app") String currentApp,
                                                                @Header("project-model") boolean projectModel,
                                                                @QueryMap Map<String, Object> params);

    // 大数据板之房资源相关查询
    @GET("https://api.service.example/data-board/api/pro/house")
    Observable<BigDataHouseResourceBean> getDataBoardHouse(@Header("current-app") String currentApp,
                                                           @Header("project-model") boolean projectModel,
                                                           @QueryMap Map<String, Object> params);

    // 大数据板之车资源相关查询
    @GET("https://api.service.example/data-board/api/park/index")
    Observable<BigDataCarResourceBean> getDataBoardCarResource(@Header("current-app") String currentApp,
                                                               @Header("project-model") boolean projectModel,
                                                               @QueryMap Map<String, Object> params);

    // 大数据板之工单------首页查询大数据板权限
    @GET("https://api.service.example/data-board/api/workorder/checkGroupOnlyArea")
    Observable<BaseCommonBooleanBean> getDataBoardCheckArea(@Header("current-app") String currentApp,
                                                            @Header("project-model") boolean projectModel);
    // 大数据板之工单------区域大户判断
    @GET("https://api.service.example/data-board/api/common/isHevol")
    Observable<BaseCommonBooleanBean> getDataBoardIsHevol(@Header("current-app") String currentApp,
                                                          @Header("project-model") boolean projectModel);
    // 大数据板之工单之部门岗位管理人员的工单------首页
    @GET("https://api.service.example/data-board/api/workorder/index")
    Observable<BigDataBoardComplaintBean> getDataBoardIndex(@Header("current-app") String currentApp,
                                                            @Header("project-model") boolean projectModel,
                                                            @QueryMap Map<String, Object> params);
    // 大数据板之工单之部门岗位管理人员的工单------园区排行
    @GET("https://api.service.example/data-board/api/workorder/regoinBranchRank")
    Observable<BigDataBoardRegoinBranchRankBean> getDataBoardRegoinBranchRank(@Header("current-app") String currentApp,
                                                                              @Header("project-model") boolean projectModel,
                                                                              @QueryMap Map<String, Object> params);
    // 大数据板之工单之部门岗位管理人员的工单------小区排行
    @GET("https://api.service.example/data-board/api/workorder/communityRank")
    Observable<BigDataBoardRegoinBranchRankBean> getDataBoardCommunityRank(@Header("current-app") String currentApp,
                                                                           @Header("project-model") boolean projectModel,
                                                                           @QueryMap Map<String, Object> params);
    // 大数据板之工单之部门岗位管理人员的工单------投诉统计
    @GET("https://api.service.example/data-board/api/workorder/complaint")
    Observable<BigDataBoardComplaintBean> getDataBoardComplaint(@Header("current-app") String currentApp,
                                                                @Header("project-model") boolean projectModel,
                                                                @QueryMap Map<String, Object> params);

    // 大数据板之费项------首页
    @GET("https://api.service.example/data-board/api/overview/index")
    Observable<BigDataBoardOverviewIndexBean> getDataBoardOverviewIndex(@Header("current-app") String currentApp,
                                                                        @Header("project-model") boolean projectModel,
                                                                        @QueryMap Map<String, Object> params);
    // 大数据板之费项------费项排行
    @GET("https://api.service.example/data-board/api/overview/groupFeeItemRank")
    Observable<BigDataBoardOverviewGroupFeeItemRankBean> getDataBoardOverviewGroupFeeItemRank(@Header("current-app") String currentApp,
                                                                                              @Header("project-model") boolean projectModel,
                                                                                              @QueryMap Map<String, Object> params);
    // 大数据板之费项------园区排行
    @GET("https://api.service.example/data-board/api/overview/regoinBranchRank")
    Observable<BigDataBoardOverviewRegoinBranchRankBean> getDataBoardOverviewRegoinBranchRank(@Header("current-app") String currentApp,
                                                                                              @Header("project-model") boolean projectModel,
                                                                                              @QueryMap Map<String, Object> params);
    // 大数据板之费项------小区排行
    @GET("https://api.service.example/data-board/api/overview/communityRank")
    Observable<BigDataBoardOverviewRegoinBranchRankBean> getDataBoardOverviewCommunityRank(@Header("current-app") String currentApp,
                                                                                           @Header("project-model") boolean projectModel,
                                                                                           @QueryMap Map<String, Object> params);

    // 大数据板之预收金额------首页
    @GET("https://api.service.example/data-board/api/pre-income/index")
    Observable<BigDataBoardIncomeIndexBean> getDataBoardIncomeIndex(@Header("current-app") String currentApp,
                                                                    @Header("project-model") boolean projectModel,
                                                                    @QueryMap Map<String, Object> params);
    // 大数据板之预收金额------园区排行
    @GET("https://api.service.example/data-board/api/pre-income/regoinBranchRank")
    Observable<BigDataBoardReceiveChargeBottomBean> getDataBoardIncomeRegoinBranchRank(@Header("current-app") String currentApp,
                                                                                       @Header("project-model") boolean projectModel,
                                                                                       @QueryMap Map<String, Object> params);
    // 大数据板之预收金额------小区排行
    @GET("https://api.service.example/data-board/api/pre-income/communityRank")
    Observable<BigDataBoardReceiveChargeBottomBean> getDataBoardIncomeCommunityRank(@Header("current-app") String currentApp,
                                                                                    @Header("project-model") boolean projectModel,
                                                                                    @QueryMap Map<String, Object> params);
    // 大数据板之预收金额------部门排行
    @GET("https://api.service.example/data-board/api/pre-income/adminRank")
    Observable<BigDataBoardReceiveChargeBottomBean> getDataBoardIncomeAdminRank(@Header("current-app") String currentApp,
                                                                                @Header("project-model") boolean projectModel,
                                                                                @QueryMap Map<String, Object> params);

    // 大数据板之收费金额------首页
    @GET("https://api.service.example/data-board/api/day-charge/index")
    Observable<BigDataBoardDayOfChargeBean> getDataBoardDayChargeIndex(@Header("current-app") String currentApp,
                                                                       @Header("project-model") boolean projectModel,
                                                                       @QueryMap Map<String, Object> params);
    // 大数据板之收费金额------园区排行
    @GET("https://api.service.example/data-board/api/day-charge/regoinBranchRank")
    Observable<BigDataBoardDayChargeRegoinBranchRankBean> getDataBoardDayChargeRegoinBranchRank(@Header("current-app") String currentApp,
                                                                                                @Header("project-model") boolean projectModel,
                                                                                                @QueryMap Map<String, Object> params);
    // 大数据板之收费金额------小区排行
    @GET("https://api.service.example/data-board/api/day-charge/communityRank")
    Observable<BigDataBoardDayChargeRegoinBranchRankBean> getDataBoardDayChargeCommunityRank(@Header("current-app") String currentApp,
                                                                                             @Header("project-model") boolean projectModel,
                                                                                             @QueryMap Map<String, Object> params);
    // 大数据板之收费金额------收费项排行
    @GET("https://api.service.example/data-board/api/day-charge/groupFeeItemRank")
    Observable<BigDataBoardDayChargeGroupFeeItemRankBean> getDataBoardDayChargeGroupFeeItemRank(@Header("current-app") String currentApp,
                                                                                                @Header("project-model") boolean projectModel,
                                                                                                @QueryMap Map<String, Object> params);


    // 大数据板之收费达标------首页
    @GET("https://api.service.example/data-board/api/charge/index")
    Observable<BigDataBoardRateOfChargeIndexBean> getDataBoardChargeIndex(@Header("current-app") String currentApp,
                                                                          @Header("project-model") boolean projectModel,
                                                                          @QueryMap Map<String, Object> params);
    // 大数据板之收费达标------园区排行
    @GET("https://api.service.example/data-board/api/charge/regoinBranchRank")
    Observable<BigDataBoardRateOfChargeRankBean> getDataBoardChargeRegoinBranchRank(@Header("current-app") String currentApp,
                                                                                    @Header("project-model") boolean projectModel,
                                                                                    @QueryMap Map<String, Object> params);
    // 大数据板之收费达标------小区排行
    @GET("https://api.service.example/data-board/api/charge/communityRank")
    Observable<BigDataBoardRateOfChargeRankBean> getDataBoardChargeCommunityRank(@Header("current-app") String currentApp,
                                                                                 @Header("project-model") boolean projectModel,
                                                                                 @QueryMap Map<String, Object> params);
    // 大数据板之收费达标------部门排行
    @GET("https://api.service.example/data-board/api/charge/adminRank")
    Observable<BigDataBoardRateOfChargeRankBean> getDataBoardChargeAdminRank(@Header("current-app") String currentApp,
                                                                             @Header("project-model") boolean projectModel,
                                                                             @QueryMap Map<String, Object> params);

    // 大数据板之欠费清零------首页
    @GET("https://api.service.example/data-board/api/indebted/index")
    Observable<BigDataBoardClearChargeIndexBean> getDataBoardClearChargeIndex(@Header("current-app") String currentApp,
                                                                              @Header("project-model") boolean projectModel,
                                                                              @QueryMap Map<String, Object> params);
    // 大数据板之欠费清零------园区排行
    @GET("https://api.service.example/data-board/api/indebted/regoinBranchRank")
    Observable<BigDataBoardClearChargeRankBean> getDataBoardClearChargeRegoinBranchRank(@Header("current-app") String currentApp,
                                                                                        @Header("project-model") boolean projectModel,
                                                                                        @QueryMap Map<String, Object> params);
    // 大数据板之欠费清零------小区排行
    @GET("https://api.service.example/data-board/api/indebted/communityRank")
    Observable<BigDataBoardClearChargeRankBean> getDataBoardClearChargeCommunityRank(@Header("current-app") String currentApp,
                                                                                     @Header("project-model") boolean projectModel,
                                                                                     @QueryMap Map<String, Object> params);
    // 大数据板之欠费清零------部门排行
    @GET("https://api.service.example/data-board/api/indebted/adminRank")
    Observable<BigDataBoardClearChargeRankBean> getDataBoardClearChargeAdminRank(@Header("current-app") String currentApp,
                                                                                 @Header("project-model") boolean projectModel,
                                                                                 @QueryMap Map<String, Object> params);


    // 设备之设备列表---查询设备卡信息列表
    @GET("https://api.service.example/facility/api/devices/{deivceId}/card/relation")
    Observable<DeviceDetailCardRelationRsp> getDeviceDetailCardRelation(@Header("current-app") String currentApp,
                                                                        @Header("project-model") boolean projectModel,
                                                                        @Path("deivceId") String deivceId,
                                                                        @Query("pageIndex") int pageIndex,
                                                                        @Query("pageSize") int pageSize);
    // 设备之设备列表---查询单个设备详情
    @GET("https://api.service.example/facility/api/devices/{deviceId}")
    Observable<DeviceDetailRsp> getDeviceDetail(@Header("current-app") String currentApp,
                                                @Header("project-model") boolean projectModel,
                                                @Path("deviceId") String deviceId);
    // 设备之设备运行---告警记录
    @GET("https://api.service.example/facility/api/alarm?planName=&pageNo=0&pageSize=10")
    Observable<DeviceDetailOperateLogsRsp> getDeviceAlarmList(@Header("current-app") String currentApp,
                                                              @Header("project-model") boolean projectModel,
                                                              @Query("planName") String planName,
                                                              @Query("pageIndex") int pageIndex,
                                                              @Query("pageSize") int pageSize);
    // 设备管理之设备运行---实时数据
    @GET("https://api.service.example/facility/api/devices_room/message/device-room/{deviceId}/sensor-type/{sensorType}")
    Observable<DeviceAlarmRealRsp> getDeviceAlarmRunData(@Header("current-app") String currentApp,
                                                         @Header("project-model") boolean projectModel,
                                                         @Path("deviceId") String deviceId,
                                                         @Path("sensorType") String sensorType);
    // 设备管理之单据---列表
    @GET("https://api.service.example/facility/api/device_document")
    Observable<DeviceDetailDocumentRsp> getDeviceDetailDocument(@Header("current-app") String currentApp,
                                                                @Header("project-model") boolean projectModel,
                                                                @Query("templateId") String templateId,
                                                                @Query("pageIndex") int pageIndex,
                                                                @Query("pageSize") int pageSize);
    // 设备管理之单据---单据详情
    @GET("https://api.service.example/facility/api/device_document/{deviceDocumentId}")
    Observable<DeviceDetailDocumentDetailRsp> getDeviceDetailDocumentDetail(@Header("current-app") String currentApp,
                                                                            @Header("project-model") boolean projectModel,
                                                                            @Path("deviceDocumentId") String deviceDocumentId);
    // 设备管理之维保记录---列表
    @GET("https://api.service.example/facility/api/device_maintenance")
    Observable<DeviceDetailMaintenanceRsp> getDeviceDetailMaintenance(@Header("current-app") String currentApp,
                                                                      @Header("project-model") boolean projectModel,
                                                                      @Query("deviceId") String deviceId,
                                                                      @Query("startTime") String startTime,
                                                                      @Query("endTime") String endTime,
                                                                      @Query("pageIndex") String pageIndex,
                                                                      @Query("pageSize") String pageSize,
                                                                      @Query("areaId") String areaId);
    // 设备管理之维保记录---详情
    @GET("https://api.service.example/facility/api/device_maintenance/{deviceId}")
    Observable<DeviceDetailMaintenanceDetailRsp> getDeviceDetailMaintenanceDetail(@Header("current-app") String currentApp,
                                                                                  @Header("project-model") boolean projectModel,
                                                                                  @Path("deviceId") String deviceId);
    // 设备管理之维保记录---维保时间
    @GET("https://api.service.example/facility/api/device_maintenance_time")
    Observable<DeviceDetailMaintenanceTimeRsp> getDeviceDetailMaintenanceTime(@Header("current-app") String currentApp,
                                                                              @Header("project-model") boolean projectModel,
                                                                              @Query("deviceId") String deviceId,
                                                                              @Query("startTime") String startTime,
                                                                              @Query("endTime") String endTime,
                                                                              @Query("areaId") String areaId);
    // 设备管理之维保记录---维保类型
    @GET("https://api.service.example/facility/api/device_maintenance_type")
    Observable<DeviceDetailMaintenanceTypeRsp> getDeviceDetailMaintenanceType(@Header("current-app") String currentApp,
                                                                              @Header("project-model") boolean projectModel);
    // 设备管理之维保记录---维保记录标准
    @GET("https://api.service.example/facility/api/device_maintenance_standard/template_id/{templateId}/type_id/{typeId}/{deviceId}")
    Observable<DeviceDetailMaintenanceStandardRsp> getDeviceDetailMaintenanceStandard(@Header("current-app") String currentApp,
                                                                                      @Header("project-model") boolean projectModel,
                                                                                      @Path("templateId") String templateId,
                                                                                      @Path("typeId") String typeId,
                                                                                      @Path("deviceId") String deviceId);
    // 设备管理之维保记录---最近一次保养记录
    @GET("https://api.service.example/facility/api/device_maintenance_last_time/{deviceId}/{typeId}")
    Observable<DeviceDetailMaintenanceLastTimeRsp> getDeviceDetailMaintenanceLastTime(@Header("current-app") String currentApp,
                                                                                      @Header("project-model") boolean projectModel,
                                                                                      @Path("deviceId") String deviceId,
                                                                                      @Path("typeId") String typeId);
    // 设备管理之维保记录---维保合同列表
    @GET("https://api.service.example/facility/api/maintenance_contract/list/by/device")
    Observable<DeviceDetailMaintenanceContractListRsp> getDeviceDetailMaintenanceContractList(@Header("current-app") String currentApp,
                                                                                              @Header("project-model") boolean projectModel,
                                                                                              @Query("deviceId") String deviceId,
                                                                                              @Query("pageIndex") int pageIndex,
                                                                                              @Query("pageSize") int pageSize);
    // 设备管理之维保记录---维保合同详情(合同中的照片)
    @GET("https://api.service.example/facility/api/maintenance_contract/{maintenanceContractId}/image/list")
    Observable<DeviceDetailMaintenanceContractDetailRsp> getDeviceDetailMaintenanceContractDetail(@Header("current-app") String currentApp,
                                                                                                  @Header("project-model") boolean projectModel,
                                                                                                  @Path("maintenanceContractId") String maintenanceContractId);
    // 设备管理之设备巡检---巡检记录
    @GET("https://api.service.example/facility/api/patrol_task_items")
    Observable<DeviceDetailPatrolTaskItemsRsp> getDeviceDetailPatrolTaskItems(@Header("current-app") String currentApp,
                                                                              @Header("project-model") boolean projectModel,
                                                                              @Query("deviceId") String deviceId,
                                                                              @Query("pageIndex") int pageIndex,
                                                                              @Query("pageSize") int pageSize,
                                                                              @Query("startTime") String startTime,
                                                                              @Query("endTime") String endTime,
                                                                              @Query("patrolTaskItemType") String patrolTaskItemType);
    // 设备管理之设备巡检---巡检记录详情
    @GET("https://api.service.example/facility/api/patrol_task_items/{patrolTaskItemsId}")
    Observable<DeviceDetailPatrolTaskItemsDetailRsp> getDeviceDetailPatrolTaskItemsDetail(@Header("current-app") String currentApp,
                                                                                          @Header("project-model") boolean projectModel,
                                                                                          @Path("patrolTaskItemsId") String patrolTaskItemsId);
    // 其他之部门树---查询部门列表
    @GET("https://api.service.example/office/api/personCount/department-list")
    Observable<DepartmentListRsp> getDepartmentList(@Header("current-app") String currentApp,
                                                    @Header("project-model") boolean projectModel,
                                                    @QueryMap Map<String, Object> params);
    // 工单之投诉工单---工单列表
    @GET("https://api.service.example/workorder/api/complaint-order/list/v2")
    Observable<WorkOrderComplaintRsp> getComplaintList(@Header("current-app") String currentApp,
                                                       @Header("project-model") boolean projectModel,
                                                       @QueryMap Map<String, String> params);
    // 工单之投诉工单---工单详情
    @GET("https://api.service.example/workorder/api/complaint-order/{orderId}")
    Observable<WorkOrderComplaintDetailRsp> getComplaintDetail(@Header("current-app") String currentApp,
                                                               @Header("project-model") boolean projectModel,
                                                               @Path("orderId") String orderId);
}
