package com.meltavel.sc.basenetworkframe.api;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.AccessControlDevicesInfoRsp;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.FaceDeviceBindRsp;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.FaceDeviceDetailBean;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.FaceDeviceTypeBean;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.RegionGroupRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.FeeListRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.FeeScaleAllRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceDetailPatrolTaskItemsTimeRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceRoomListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailRepairDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailRepairRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailRepairTimeRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DevicePatrolRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceRealTimeDataRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceRepairTypeRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DevicesRoomRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DownloadCheckRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DownloadRecheckRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DownloadRectificationRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionDynamicListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionMangerReformListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionQrDeviceRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionTaskReformDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.ProjectInspctionCircleUnreadCountRep;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityInspectionRecordTaskItemDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityInspectionReformPeopleListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.OnLineStudyDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.OnLineStudyPaperListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.PhotoCountByBaiDuRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.HouseholdCensusBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.HouseBillListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.HouseInfoRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.HouseTagCountRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.household.rsp.HouseholdInfoRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.household.rsp.HouseholdLabelRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.household.rsp.HouseholdListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessGrapSheetListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessPermissionUserListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.DynamicOrderRelationListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.HouseListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.HouseholdRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.OrderHandlerUserRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderGovernmentCategoryListBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderGovernmentDetailBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderGovernmentListBean;

import java.util.List;
import java.util.Map;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

//http请求接口定义
public interface ApiInterface {

    /**
     * 执勤记录接口
     */
    @GET("https://restful.api.service.example/facility/api/patrol_tasks/byDeviceId/summary")
    Observable<DeviceDetailPatrolTaskItemsTimeRsp> getDeviceDetailPatrolTaskItemsTime(
            @Header("current-app") String currentApp
            ,@Header("project-model") boolean isProjectModel
            , @Query("deviceId") String deviceId
            , @Query("startTime") String startTime
            , @Query("endTime") String endTime);

    /**
     * 获取查看实时数据
     */
    @GET("https://restful.api.service.example/facility/api/devices/{deviceId}/real_time_data")
    Observable<DeviceRealTimeDataRsp> getDeviceDetailRealTimeData(
            @Header("current-app") String currentApp
            ,@Header("project-model") boolean isProjectModel
            , @Path("deviceId") String deviceId);


    /**
     * 故障统计，报修记录接口
     */
    @GET("https://restful.api.service.example/facility/api/device_repair")
    Observable<DeviceDetailRepairRsp> getDeviceDetailRepair(@Header("current-app") String currentApp
            ,@Header("project-model") boolean isProjectModel
            , @Query("deviceId") String deviceId
            , @Query("startTime") String startTime
            , @Query("endTime") String endTime
            , @Query("pageIndex") String pageIndex
            , @Query("pageSize") String pageSize
            , @Query("areaId") String areaId);

    /**
     * 故障统计，维修记录详情接口
     */
    @GET("https://restful.api.service.example/facility/api/device_repair/{deviceRepairId}")
    Observable<DeviceDetailRepairDetailRsp> getDeviceDetailRepairDetail(@Header("current-app") String currentApp
            ,@Header("project-model") boolean isProjectModel
            , @Path("deviceRepairId") String deviceRepairId);

    /**
     * 获取按时间显示故障维修
     */
    @GET("https://restful.api.service.example/facility/api/device_repair/summary")
    Observable<DeviceDetailRepairTimeRsp> getDeviceDetailRepairTime(@Header("current-app") String currentApp
            ,@Header("project-model") boolean isProjectModel
            , @Query("deviceId") String deviceId
            , @Query("startTime") String startTime
            , @Query("endTime") String endTime
            , @Query("areaId") String areaId);

    /**
     * @return 获取门禁/av设备信息
     */
    @GET("https://restful.api.service.example/acs/api/device/detail/{deviceSerialNumber}")
    Observable<AccessControlDevicesInfoRsp> getDeviceInfor(@Header("current-app") String currentApp
            ,@Header("project-model") boolean isProjectModel
            , @Path("deviceSerialNumber") String deviceId
            , @QueryMap Map<String, String> map);

    /**
     * @param addressId  小区id
     *                   pageIndex     页码
     *                   pageSize      每页数量
     *                   categoryId    分类id
     * @return 设备列表接口
     */
    @GET("https://restful.api.service.example/facility/api/devices/list")
    Observable<DeviceListRsp> getDeviceList(@Header("current-app") String currentApp
            ,@Header("project-model") boolean isProjectModel
            , @Query("addressId") String addressId
            , @Query("deviceType") String deviceType
            , @Query("deviceName") String deviceName
            , @Query("serialNumber") String serialNumber
            , @Query("categoryId") String categoryId
            , @Query("status") String status
            , @Query("pageIndex") int pageIndex
            , @Query("pageSize") int pageSize
            , @Query("companyId") String companyId
            , @Query("companyType") String companyType);

    /**
     * @param scanEnable 是否支持扫码
     * @return 巡检扫描设备列表
     */
    @GET("https://restful.api.service.example/facility/api/devices/patrol/query")
    Observable<DevicePatrolRsp> getDevicePatrolQuery(@Header("current-app") String currentApp
            ,@Header("project-model") boolean isProjectModel
            , @Query("addressId") String addressId
            , @Query("categoryId") String categoryId
            , @Query("scanEnable") String scanEnable
            , @Query("pageIndex") int pageIndex
            , @Query("pageSize") int pageSize);



    /**
     * 根据设备获取设备卡信息
     */
    @GET("https://restful.api.service.example/facility/api/devices/card/relation/{device_id}")
    Observable<InspectionQrDeviceRsp> getDevicePointCardInfo(@Header("current-app") String currentApp
            ,@Header("project-model") boolean isProjectModel
            , @Path("device_id") String deviceId);

    /**
     * 维修类别
     */
    @GET("https://restful.api.service.example/facility/api/device_repair_type")
    Observable<DeviceRepairTypeRsp> getDeviceRepairType(@Header("current-app") String currentApp
            ,@Header("project-model") boolean isProjectModel
            , @QueryMap Map<String, String> map);

    //公区房间类型
    @GET("https://restful.api.service.example/facility/api/devices_room")
    Observable<DeviceRoomListBean> getDeviceRoom(@Header("current-app") String currentApp
            , @Header("project-model") boolean isProjectModel
            , @Query("typeName") String typeName
            , @Query("pageIndex") int pageIndex
            , @Query("pageSize") int pageSize);

    /**
     * 获取人脸设备类型列表
     */
    @GET("https://restful.api.service.example/acs/api/face-sqbj/device/type/list")
    Observable<FaceDeviceTypeBean> getDeviceTypeList(@Header("current-app") String currentApp,
                                                     @Header("project-model") boolean isProjectModel);

    /**
     * 公区房间选择器
     */
    @GET("https://restful.api.service.example/facility/api/devices_room/selection")
    Observable<DevicesRoomRsp> getDevicesRoom(@Header("current-app") String currentApp,
                                               @Header("project-model") boolean isProjectModel,
                                               @QueryMap Map<String, String> map);

    //在线学习 文档详情
    @GET("https://restful.api.service.example/office/api/onlineStudy/document/getDocumentDetail")
    Observable<OnLineStudyDetailRsp> getDocumentDetail(@Header("current-app") String currentApp
            ,@Header("project-model") boolean isProjectModel
            , @QueryMap Map<String, Object> map);

    //在线学习 文档列表
    @POST("https://restful.api.service.example/office/api/onlineStudy/document/getDocumentList")
    Observable<OnLineStudyPaperListRsp> getDocumentList(@Header("current-app") String currentApp
            ,@Header("project-model") boolean isProjectModel,@Body Map<String, Object> map);


    /**
     * 点检记录下载接口
     */
    @GET("https://restful.api.service.example/facility/api/quality-task-record/download-detail/{taskId}")
    Observable<DownloadCheckRsp> getDownloadQualityCheck(
            @Header("current-app") String currentApp,
            @Header("project-model") boolean isProjectModel,
            @Path("taskId") String taskRecordId);

    /**
     * 复检记录下载接口
     */
    @GET("https://restful.api.service.example/facility/api/recheck/download-detail/{taskId}")
    Observable<DownloadRecheckRsp> getDownloadRecheck(
            @Header("current-app") String currentApp,
            @Header("project-model") boolean isProjectModel,
            @Path("taskId") String taskRecordId);
    /**
     * 整改记录下载接口
     */
    @GET("https://restful.api.service.example/facility/api/rectification/download-detail/{taskId}")
    Observable<DownloadRectificationRsp> getDownloadRectification(
            @Header("current-app") String currentApp,
            @Header("project-model") boolean isProjectModel,
            @Path("taskId") String taskRecordId);

    //动态巡检圈列表
    @GET("https://restful.api.service.example/facility/api/dynamic/list")
    Observable<InspectionDynamicListRsp> getDynamicList(@Header("current-app") String currentApp
            ,@Header("project-model") boolean isProjectModel
            ,@QueryMap Map<String, Object> map);

    //根据动态巡检信息获取工单类型和动态工单key的对应关系
    @GET("https://restful.api.service.example/facility/api/dynamic/orderRelation-list")
    Observable<DynamicOrderRelationListRsp> getDynamicOrderRelationList(
            @Header("current-app") String currentApp
            ,@Header("project-model") boolean isProjectModel
            , @QueryMap Map<String, Object> map);


    //查询未读动态
    @GET("https://restful.api.service.example/facility/api/dynamic/unread/count")
    Observable<ProjectInspctionCircleUnreadCountRep> getDynamicUnreadCount(@Header("current-app") String currentApp
            ,@Header("project-model") boolean isProjectModel
            ,@QueryMap Map<String, Object> map);

    /**
     * 人脸设备绑定
     */
    @PUT("https://restful.api.service.example/acs/api/device/face-bind-region")
    Observable<BaseCommonBean> getFaceDeviceBinding(@Header("current-app") String currentApp,
                                                    @Header("project-model") boolean isProjectModel,
                                                    @Body FaceDeviceBindRsp faceDeviceBindRsp);

    /**
     * 人脸设备详情
     */
    @GET("https://restful.api.service.example/acs/api/device/face-detail/{id}")
    Observable<FaceDeviceDetailBean> getFaceDeviceDetail(@Header("current-app") String currentApp,
                                                           @Header("project-model") boolean isProjectModel,
                                                           @Path("id") String id);

    /**
     * 人脸设备远程开门
     */
    @PUT("https://restful.api.service.example/acs/api/device/face-remote/{id}")
    Observable<BaseCommonBean> getFaceDeviceOpen(@Header("current-app") String currentApp,
                                                         @Header("project-model") boolean isProjectModel,
                                                         @Path("id") String id,
                                                         @QueryMap Map<String, String> map);

    /**
     * 人脸设备解绑
     */
    @PUT("https://restful.api.service.example/acs/api/device/face-update-unbinding")
    Observable<BaseCommonBean> getFaceDeviceUnbinding(@Header("current-app") String currentApp,
                                                        @Header("project-model") boolean isProjectModel,
                                                        @QueryMap Map<String, String> map);

    /**
     * 获取人脸园区列表
     */
    @GET("https://restful.api.service.example/acs/api/face-park/list")
    Observable<GroupTenantListRsp> getFaceParkList(@Header("current-app") String currentApp,
                                                   @Header("project-model") boolean isProjectModel);

    /**
     * 获取人脸域列表
     */
    @GET("https://restful.api.service.example/acs/api/region/face-group")
    Observable<RegionGroupRsp> getFaceRegionGroup(@Header("current-app") String currentApp,
                                            @Header("project-model") boolean isProjectModel,
                                            @QueryMap Map<String, String> map);

    /**
     * 收费类型列表
     */
    @GET("https://restful.api.service.example/bpp/api/fee/list")
    Observable<FeeListRsp> getFeeList(@Header("current-app") String currentApp,
                                      @Header("project-model") boolean isProjectModel,
                                      @Query("isHasBill") String isHasBill,
                                      @Query("isHasFeeScale") String isHasFeeScale);

    /**
     * 根据收费类型获取收费策略集合
     */
    @GET("https://restful.api.service.example/bpp/api/feeScale/all/{feeId}")
    Observable<FeeScaleAllRsp> getFeeScaleAll(@Header("current-app") String currentApp,
                                              @Header("project-model") boolean isProjectModel,
                                              @Path("feeId") String feeId);

    /**
     * 政企 获取全部工单类型
     */
    @GET("https://restful.api.service.example/workorder/api/government/enterprise/getOrderCategoryList")
    Observable<WorkOrderGovernmentCategoryListBean> getGovOrderCategoryList(@Header("current-app") String currentApp,
                                                                            @Header("project-model") boolean isProjectModel,
                                                                            @Query("villageId") String villageId);

    /**
     * 政企 工单详情
     */
    @GET("https://restful.api.service.example/workorder/api/government/enterprise/getOrderDetail")
    Observable<WorkOrderGovernmentDetailBean> getGovOrderDetail(@Header("current-app") String currentApp,
                                                                           @Header("project-model") boolean isProjectModel,
                                                                           @Query("orderId") String orderId);

    /**
     * 政企 工单列表
     */
    @POST("https://restful.api.service.example/workorder/api/government/enterprise/getOrderList")
    Observable<WorkOrderGovernmentListBean> getGovOrderList(@Header("current-app") String currentApp,
                                                                          @Header("project-model") boolean isProjectModel,
                                                                          @Body Map<String, Object> map);

    /**
     * 待抢单列表
     */
    @GET("https://restful.api.service.example/workorder/api/grab-sheet/list")
    Observable<BusinessGrapSheetListRsp> getGrabSheetList(@Header("current-app") String currentApp
            , @Header("project-model") boolean isProjectModel
            , @Query("pageIndex") int pageIndex
            , @Query("pageSize") int pageSize
            , @Query("areaId") String areaId);

    /**
     * 多项目待抢单列表
     */
    @GET("https://restful.api.service.example/workorder/api/grab-sheet/list-multi")
    Observable<BusinessGrapSheetListRsp> getGrabSheetListMulti(@Header("current-app") String currentApp
            , @Header("project-model") boolean isProjectModel
            , @Query("pageIndex") int pageIndex
            , @Query("pageSize") int pageSize
            , @Query("companyId") String companyId
            , @Query("companyType") String companyType);

    /**
     * Takes an absolute URL, so it ignores the client's base URL and always calls this host. All
     * three query values are Strings: one passed as null is left out of the query entirely, while
     * an empty string is sent as an empty parameter. The two can behave differently on the server.
     * The project-model header is a primitive boolean, so it is always sent as "true" or "false"
     * and cannot be left off. The call is made only once the Observable is subscribed, and every
     * new subscriber sends its own request.
     */
    @GET("https://restful.api.service.example/workorder/api/business-type-setting/user-list")
    Observable<BusinessPermissionUserListRsp> getHandlerPermissionUserList(@Header("current-app") String currentApp
            ,@Header("project-model") boolean isProjectModel
            , @Query("topTypeId") String topTypeId
            , @Query("status") String status
            , @Query("areaId") String areaId);


    /**
     * Overloaded with the method below, and both hit the same endpoint. This form sends no areaId
     * or status, so the server gets no area filter. Per the overload's note, multi-project callers
     * should use the six-argument form. isAll is a primitive boolean, so it is always sent as
     * "true" or "false" and can never be left off. A null resourceKey is dropped from the query
     * string rather than sent empty, and a null current-app header is not sent at all. The request
     * only goes out when the returned Observable is subscribed, and each new subscription sends it
     * again.
     */
    @GET("https://restful.api.service.example/business-authentication/api/user/resource-user-list")
    Observable<OrderHandlerUserRsp> getHandlerUserList(@Header("current-app") String currentApp
            , @Header("project-model") boolean isProjectModel
            , @Query("resourceKey") String resourceKey
            , @Query("isAll") boolean isAll);

    //多项目进去的话要传areaId过滤数据
    @GET("https://restful.api.service.example/business-authentication/api/user/resource-user-list")
    Observable<OrderHandlerUserRsp> getHandlerUserList(@Header("current-app") String currentApp
            , @Header("project-model") boolean isProjectModel
            , @Query("resourceKey") String resourceKey
            , @Query("isAll") boolean isAll
            , @Query("areaId") String areaId
            , @Query("status") String status);

    /**
     * 房屋详情
     */
    @GET("https://restful.api.service.example/commonData/api/house/detail/{id}")
    Observable<HouseInfoRsp> getHouseDetail(@Header("current-app") String currentApp,
                                            @Header("project-model") boolean isProjectModel,
                                            @Path("id") String houseId);

    /**
     * 房屋列表
     */
    @GET("https://restful.api.service.example/commonData/api/house/list")
    Observable<HouseListRsp> getHouseList(@Header("current-app") String currentApp,
                                          @Header("project-model") boolean isProjectModel,
                                          @Query("pageIndex") int pageIndex,
                                          @Query("pageSize") int pageSize,
                                          @Query("positionId") String positionId,
                                          @Query("areaId") String areaId);

    /**
     * 房屋列表接口
     */
    @GET("https://restful.api.service.example/commonData/api/house/list")
    Observable<HouseListRsp> getHouseList(@Header("current-app") String currentApp,
                                          @Header("project-model") boolean isProjectModel,
                                          @QueryMap Map<String, String> queryMap);



    /**
     * 房屋账单列表
     */
    @GET("https://restful.api.service.example/commonData/api/house/list-app")
    Observable<HouseBillListRsp> getHouseListApp(@Header("current-app") String currentApp,
                                              @Header("project-model") boolean isProjectModel,
                                              @QueryMap Map<String, Object> map);

    /**
     * 房屋选择列表
     */
    @GET("https://restful.api.service.example/commonData/api/house/list")
    Observable<HouseListRsp> getHouseListGroup(@Header("current-app") String currentApp,
                                               @Header("project-model") boolean isProjectModel,
                                               @Query("pageIndex") int pageIndex,
                                               @Query("pageSize") int pageSize,
                                               @Query("positionId") String positionId,
                                               @Query("areaId") String areaId);

    /**
     * 收费-房屋/用户标签未读数
     */
    @GET("https://restful.api.service.example/commonData/api/house/houseTagCount")
    Observable<HouseTagCountRsp> getHouseTagCount(@Header("current-app") String currentApp,
                                                 @Header("project-model") boolean isProjectModel,
                                                 @QueryMap Map<String, Object> map);


    /**
     * 获取业主列表
     */
    @GET("https://restful.api.service.example/commonData/api/household/list")
    Observable<HouseholdRsp> getHousehold(@Header("current-app") String currentApp,
                                          @Header("project-model") boolean isProjectModel,
                                          @Query("pageIndex") int pageIndex,
                                          @Query("pageSize") int pageSize,
                                          @Query("positionId") String positionId);

    /**
     * 获取业主列表
     */
    @GET("https://restful.api.service.example/commonData/api/household/list")
    Observable<HouseholdRsp> getHousehold(@Header("current-app") String currentApp,
                                          @Header("project-model") boolean isProjectModel,
                                          @Query("pageIndex") int pageIndex,
                                          @Query("pageSize") int pageSize,
                                          @Query("positionId") String positionId,
                                          @Query("areaId") String areaId);

    /**
     * 获取业主列表
     */
    @GET("https://restful.api.service.example/commonData/api/household/list")
    Observable<HouseholdRsp> getHousehold(@Header("current-app") String currentApp,
                                          @Header("project-model") boolean isProjectModel,
                                          @QueryMap Map<String, String> map);

    /**
     * 获取人口普查详情
     */
    @GET("https://restful.api.service.example/commonData/api/residents/count/{areaId}")
    Observable<HouseholdCensusBean> getHouseholdCensus(@Path("areaId") String areaId);



    /**
     * 获取用户详情
     */
    @GET("https://restful.api.service.example/commonData/api/household/detail//{householdId}")
    Observable<HouseholdInfoRsp> getHouseholdDetail(@Header("current-app") String currentApp,
                                                    @Header("project-model") boolean isProjectModel,
                                                    @Path("householdId") String houseId);

    /**
     * 获取标签组接口
     */
    @GET("https://restful.api.service.example/commonData/api/tag-group/list")
    Observable<HouseholdLabelRsp> getHouseholdLabel(@Header("current-app") String currentApp,
                                                    @Header("project-model") boolean isProjectModel);

    /**
     * 用户列表
     */
    @GET("https://restful.api.service.example/commonData/api/household/list")
    Observable<HouseholdListRsp> getHouseholdList(@Header("current-app") String currentApp,
                                                  @Header("project-model") boolean isProjectModel,
                                                  @Query("positionId") String positionId,//小区Id
                                                  @Query("positionStr") String positionStr,//区域Id组合字符串 例子：1,2,3,
                                                  @Query("searchContent") String searchContent,//搜索内容
                                                  @Query("householdTypeId") String householdTypeId,//用户类型Id
                                                  @Query("tagIds") List<Integer> tagIds,//标签id 数组
                                                  @Query("pageIndex") int pageIndex,
                                                  @Query("pageSize") int pageSize,
                                                  @Query("areaId") int areaId);

    /**
     * openAPi接口[百度]：图片来源
     */
    @GET("https://restful.api.service.example/office/api/getFaceCount/imgPath")
    Observable<BaseCommonStringBean> getImagePersonCount(@Header("current-app") String currentApp,
                                                         @Header("project-model") boolean isProjectModel,
                                                         @Query("imgPath") String imgPath);

    /**
     * 百度人脸云[百度]：图片来源
     */
    @POST("https://aip.baidubce.com/rest/2.0/face/v3/detect")
    Observable<PhotoCountByBaiDuRsp> getImagePersonCountByBaiDu(@Header("Content-Type") String contentType,
                                                         @Header("Accept") String accept,
                                                         @Query("access_token") String access_token,
                                                         @Body RequestBody body);

    /**
     * 巡检整改下发部门，岗位下拉列表
     */
    @GET("https://restful.api.service.example/business-authentication/api/category-department/userInfo")
    Observable<QualityInspectionReformPeopleListRsp> getInspectionCategoryUserInfo(
                                                          @Header("current-app") String currentApp,
                                                          @Header("project-model") boolean isProjectModel,
                                                          @QueryMap Map<String, Object> map);

    /**
     * 点检详情下点位详情。
     */
    @GET("https://restful.api.service.example/inspection/api/task-record/inspection-detail")
    Observable<QualityInspectionRecordTaskItemDetailRsp> getInspectionRecordTaskItemDetail(
                                                                    @Header("current-app") String currentApp,
                                                                    @Header("project-model") boolean isProjectModel,
                                                                    @QueryMap Map<String, Object> map);

    /**
     * 整改子任务管理列表
     */
    @GET("https://restful.api.service.example/inspection/api/task-record/reform-manage")
    Observable<InspectionMangerReformListRsp> getInspectionTaskRecformManage(
            @Header("current-app") String currentApp,
            @Header("project-model") boolean isProjectModel,
            @QueryMap Map<String, Object> map);

    /**
     * 点检详情下的整改详情
     */
    @GET("https://restful.api.service.example/inspection/api/task-record/reform-detail/{id}")
    Observable<InspectionTaskReformDetailRsp.ReformDataBean> getInspectionTaskReformDetail(@Header("current-app") String currentApp,
                                                                                           @Header("project-model") boolean isProjectModel,
                                                                                           @Path("id") String taskId);


}
