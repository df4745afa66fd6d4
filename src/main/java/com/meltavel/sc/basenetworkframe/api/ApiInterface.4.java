package com.meltavel.sc.basenetworkframe.api;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.PayTypeRsp;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.NewVersionDetailBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionQrDeviceRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionQrRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionTaskRecordReceiveRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionTaskrecordDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionTaskrecordListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.MaintenanceContractDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.MaintenanceContractRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskDeviceDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskOfflineDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskUnnormalListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityInspectionRecordOffLineRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.SubmitRecordListBean;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.MineRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.IntegralApplyDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.IntegralApplyListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.IntegralIncidentRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.IntegralTypeTreeRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.ListByUniqueKeyRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.MaterialDetailListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.MaterialDetailStatusCountRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.MaterialListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.OnLineExamDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.OnLineStudyPaperListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.PhotoCountDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.PhotoCountSubmitHistoryListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.ProjectDepartmentListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.publicnotice.rsp.NoticeCategoryBeanRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.publicnotice.rsp.PublicNoticeDetailBeanRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessAdminScoreRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.HouseholdRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.MaterialStockListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.SignManageAreaRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderCloseRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderProjectManagerRsp;
import java.util.Map;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ApiInterface {

    /**
     * The reform list and the inspection list share InspectionTaskrecordListRsp as their response
     * type, so one parser serves both.
     */
    @GET("https://restful.api.example/inspection/api/task-record/reform-list")
    Observable<InspectionTaskrecordListRsp> getInspectionTaskReformList(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @QueryMap Map<String, Object> requestMap);

    @GET("https://restful.api.example/inspection/api/task-record/info")
    Observable<InspectionTaskrecordDetailRsp> getInspectionTaskrecordDetail(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @QueryMap Map<String, Object> requestMap);

    @PUT("https://restful.api.example/inspection/api/task-record/inspection-receive")
    Observable<InspectionTaskRecordReceiveRsp> getInspectionTaskrecordInspectionReceive(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @QueryMap Map<String, Object> requestMap);

    @GET("https://restful.api.example/inspection/api/task-record/inspection-list")
    Observable<InspectionTaskrecordListRsp> getInspectionTaskrecordList(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @QueryMap Map<String, Object> requestMap);

    /**
     * This call returns the offline record type rather than the list type used by the other
     * task-record calls.
     */
    @GET("https://restful.api.example/inspection/api/task-record/load-task")
    Observable<QualityInspectionRecordOffLineRsp> getInspectionTaskrecordLoadTask(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @QueryMap Map<String, Object> requestMap);

    /**
     * A null areaId is omitted from the query, so the request then carries no area at all.
     */
    @GET("https://restful.api.example/workorder/api/manager/is-admin")
    Observable<BusinessAdminScoreRsp> getIsAdmin(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @Query("areaId") String areaId);

    @GET("https://restful.api.example/office/api/onlineStudy/document/likeDocument")
    Observable<BaseCommonBean> getLikeDocument(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @QueryMap Map<String, Object> map);

    @GET("https://restful.api.example/office/api/workflow/listByUniqueKey?uniqueKey=MATERIAL_CHECK")
    Observable<ListByUniqueKeyRsp> getListByUniqueKey(@Header("current-app") String currentApp,@Header("project-model")boolean projectModel);

    @GET("https://restful.api.example/commonData/api/area/getLogo")
    Observable<BaseCommonStringBean> getLogo(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @Query("areaId") String areaId);


    /**
     * The maintenance/ task calls mirror the facility/ ones further down, with the same path shape
     * and response types. The path prefix alone decides which service answers.
     */
    @GET("https://restful.api.example/maintenance/api/patrol_tasks/my_task/completed/list")
    Observable<PatrolTaskListRsp> getMainTenanceCompletedList(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @QueryMap Map<String, String> requestMap);


    @GET("https://restful.api.example/maintenance/api/patrol_tasks/my_task/current/list")
    Observable<PatrolTaskListRsp> getMainTenanceCurrentList(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @QueryMap Map<String, String> requestMap);


    @GET("https://restful.api.example/maintenance/api/patrol_tasks/my_task/expireList")
    Observable<PatrolTaskListRsp> getMainTenanceExpireList(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @QueryMap Map<String, String> requestMap);

    /**
     * The query name task_id is snake case and is sent exactly as written.
     */
    @GET("https://restful.api.example/maintenance/api/patrol_tasks/offline")
    Observable<PatrolTaskOfflineDetailRsp> getMainTenanceOffline(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @Query("task_id") String task_id);

    /**
     * The {taskId} value must not be null and is percent-encoded into a single segment. The map
     * adds query parameters on top of the path.
     */
    @GET("https://restful.api.example/maintenance/api/patrol_tasks/{taskId}")
    Observable<PatrolTaskDetailRsp> getMainTenanceTaskDetail(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @Path("taskId") String taskId, @QueryMap Map<String, String> requestMap);

   @GET("https://restful.api.example/maintenance/api/patrol_task_items/{taskItemsId}")
    Observable<PatrolTaskDeviceDetailRsp> getMainTenanceTaskItemsDetail(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @Path("taskItemsId") String taskItemsId);

    @GET("https://restful.api.example/facility/api/maintenance_contract/{id}")
    Observable<MaintenanceContractDetailRsp> getMaintenanceContract(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @Path("id") String id);


    @GET("https://restful.api.example/facility/api/maintenance_contract/list/by/community")
    Observable<MaintenanceContractRsp> getMaintenanceContractList(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @QueryMap Map<String, String> map);

    @GET("https://restful.api.example/commonData/api/projects/getManagerAreaByAreaId")
    Observable<SignManageAreaRsp> getManagerAreaByAreaId(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @Query("areaId") String areaId);

    /**
     * This is a PUT with a JSON-style body. The map is serialized by the converter registered on
     * Retrofit, so how null entries are written depends on that converter, not on this interface.
     */
    @PUT("https://restful.api.example/office/api/material/check/detail/check")
    Observable<BaseCommonBean> getMaterialDetailCheck(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @Body Map<String, Object> map);

    @GET("https://restful.api.example/office/api/material/check/detail/list")
    Observable<MaterialDetailListRsp> getMaterialDetailList(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @QueryMap Map<String, Object> map);

    @GET("https://restful.api.example/office/api/material/check/detailStatus/count")
    Observable<MaterialDetailStatusCountRsp> getMaterialDetailStatusCount(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @Query("materialCheckId") String materialCheckId);

    @POST("https://restful.api.example/office/api/material/check/submit")
    Observable<BaseCommonBean> getMaterialDetailSubmit(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @Body Map<String, Object> map);

    @GET("https://restful.api.example/office/api/material/check/app-list")
    Observable<MaterialListRsp> getMaterialList(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @QueryMap Map<String, String> map);

    @GET("https://restful.api.example/office/api/material/material/stock")
    Observable<MaterialStockListRsp> getMaterialStock(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @QueryMap Map<String, Object> map);

    @GET("https://restful.api.example/business-authentication/api/verify-code/type/UPDATE_SECRET/phone/{phone}")
    Observable<BaseCommonStringBean> getMessageCode(@Path("phone") String phone);

    @GET("https://restful.api.example/business-authentication/api/mine-v1")
    Observable<MineRsp> getMine(@Header("current-app") String currentApp,@Header("project-model")boolean projectModel);

    @GET("https://restful.api.example/business-authentication/api/mine-v1/getUrl")
    Observable<BaseCommonStringBean> getMineBigDataUrl(@Header("current-app") String currentApp,@Header("project-model") boolean projectModel, @QueryMap Map<String, Object> map);

    @GET("https://restful.api.example/business-authentication/api/mine-v1/data")
    Observable<MineRsp> getMineData(@Header("current-app") String currentApp,@Header("project-model") boolean projectModel);

    @GET("https://restful.api.example/facility/api/patrol_tasks/my_task/completed/list")
    Observable<PatrolTaskListRsp> getMyTaskCompletedList(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("companyId") String companyId, @Query("companyType") String companyType);

    /**
     * This map form calls the same endpoint as the overload above. No paging or company values are
     * added for the caller, so any keys the server expects must already be in the map.
     */
    @GET("https://restful.api.example/facility/api/patrol_tasks/my_task/completed/list")
    Observable<PatrolTaskListRsp> getMyTaskCompletedList(@Header("current-app") String currentApp,@Header("project-model") boolean projectModel, @QueryMap Map<String, String> map);

    /**
     * companyId is an int here but a String in the sibling list overloads, and both reach the
     * server as plain query text. pageIndex and pageSize are primitives, so they are always sent,
     * even when they are 0.
     */
    @GET("https://restful.api.example/facility/api/patrol_tasks/my_task/current/list")
    Observable<PatrolTaskListRsp> getMyTaskCurrentList(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("companyId") int companyId, @Query("companyType") String companyType);

    /**
     * This reaches the same endpoint as the int-companyId overload above. Here every key and value
     * comes from the map as text.
     */
    @GET("https://restful.api.example/facility/api/patrol_tasks/my_task/current/list")
    Observable<PatrolTaskListRsp> getMyTaskCurrentList(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @QueryMap Map<String, String> map);

    @GET("https://restful.api.example/facility/api/patrol_tasks/my_task/expireList")
    Observable<PatrolTaskListRsp> getMyTaskExpireList(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @QueryMap Map<String, String> map);

    @GET("https://restful.api.example/facility/api/patrol_tasks/my_task/list")
    Observable<PatrolTaskListRsp> getMyTaskList(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize, @Query("companyId") String companyId, @Query("companyType") String companyType);

    /**
     * This reaches the same endpoint as the fixed-parameter overload above, with all parameters
     * taken from the map.
     */
    @GET("https://restful.api.example/facility/api/patrol_tasks/my_task/list")
    Observable<PatrolTaskListRsp> getMyTaskList(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @QueryMap Map<String, String> map);

   @GET("https://restful.api.example/tool/api/version/record/getOnline")
    Observable<NewVersionDetailBean> getNewVersionDetail(@Header("current-app") String currentApp,@Header("project-model") boolean projectModel, @Query("appId") String appId);

    @GET("https://restful.api.example/commonData/api/cms/business-labels")
    Observable<NoticeCategoryBeanRsp> getNoticeCategorys(@Header("current-app") String currentApp,@Header("project-model") boolean projectModel, @Query("cmsType") String cmsType);

    /**
     * Each subscription to this Observable repeats the GET. A retry operator or a second
     * subscriber therefore sends the open request to the device again.
     */
    @GET("https://restful.api.example/iotcommon/api/yijietong/door/open/{deviceId}")
    Observable<BaseCommonStringBean> getOpenDoor(@Header("current-app") String currentApp,@Header("project-model") boolean projectModel, @Path("deviceId") String deviceId);

    @GET("https://restful.api.example/workorder/api/business-order/order-close-reasons")
    Observable<WorkOrderCloseRsp> getOrderCloseReasons(@Header("current-app") String currentApp,@Header("project-model") boolean projectModel);

    @GET("https://restful.api.example/workorder/api/business-order-app/getOrderNumberByAreaId")
    Observable<BaseCommonStringBean> getOrderNumberByAreaId(@Header("current-app") String currentApp,@Header("project-model") boolean projectModel, @QueryMap Map<String, Object> hashMap);

    @GET("https://restful.api.example/office/api/onlineStudy/exam/getPaperDetail")
    Observable<OnLineExamDetailRsp> getPaperDetail(@Header("current-app") String currentApp,@Header("project-model") boolean projectModel, @QueryMap Map<String, Object> map);

    /**
     * The paper list is fetched with POST, so filters and paging go in the request body rather
     * than the query string, unlike the GET list calls.
     */
    @POST("https://restful.api.example/office/api/onlineStudy/exam/getPaperList")
    Observable<OnLineStudyPaperListRsp> getPaperList(@Header("current-app") String currentApp,@Header("project-model") boolean projectModel, @Body Map<String, Object> map);

    @GET("https://restful.api.example/facility/api/patrol_tasks/{taskId}")
    Observable<PatrolTaskDetailRsp> getPatrolTaskDetail(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @Path("taskId") String taskId, @QueryMap Map<String, String> requestMap);

    @GET("https://restful.api.example/facility/api/patrol_task_items/{taskItemsId}")
    Observable<PatrolTaskDeviceDetailRsp> getPatrolTaskItemsDetail(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @Path("taskItemsId") String taskItemsId);
    @GET("https://restful.api.example/facility/api/patrol_tasks/list")
    Observable<PatrolTaskListRsp> getPatrolTaskList(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @Query("patrolTaskStatus") String patrolTaskStatus, @Query("pageIndex") int page, @Query("pageSize") int pageSize);

    @GET("https://restful.api.example/facility/api/patrol_tasks/unnormalList")
    Observable<PatrolTaskUnnormalListRsp> getPatrolTaskUnnormalList(@Header("current-app") String currentApp,@Header("project-model") boolean projectModel, @QueryMap Map<String, String> map);

    /**
     * This is the facility/ counterpart of the maintenance/ offline call, with the same task_id
     * query name and response type.
     */
    @GET("https://restful.api.example/facility/api/patrol_tasks/offline")
    Observable<PatrolTaskOfflineDetailRsp> getPatrolTasksOffline(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @Query("task_id") String task_id);



    /**
     * A null applicationKey or areaId is dropped from the query instead of being sent as an empty
     * value.
     */
    @GET("https://restful.api.example/bpp/api/pay/type")
    Observable<PayTypeRsp> getPayType(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @Query("applicationKey") String applicationKey, @Query("areaId") String areaId);

    @POST("https://restful.api.example/office/api/personCount/create")
    Observable<BaseCommonBean> getPersonCountCreat(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @Body Map<String, Object> map);

    @GET("https://restful.api.example/office/api/personCount/detail")
    Observable<PhotoCountDetailRsp> getPersonCountDetail(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @Query("id") String id);

    @GET("https://restful.api.example/office/api/personCount/list")
    Observable<PhotoCountSubmitHistoryListRsp> getPersonCountList(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @QueryMap Map<String, Object> queryMap);


    @GET("https://restful.api.example/facility/api/rectification/photograph-list")
    Observable<SubmitRecordListBean> getPhotographList(@Header("current-app") String currentApp,@Header("project-model") boolean projectModel, @QueryMap Map<String, String> queryParamete);


    @GET("https://restful.api.example/office/api/point/getPointApplyDetail")
    Observable<IntegralApplyDetailRsp> getPointApplyDetail(@Header("current-app") String currentApp,@Header("project-model") boolean projectModel, @Query("pointApplyId") String pointApplyId);

    /**
     * The list query goes in the request body, so filters placed in a query map would not be sent.
     */
    @POST("https://restful.api.example/office/api/point/getPointApplyList")
    Observable<IntegralApplyListRsp> getPointApplyList(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @Body Map<String, Object> map);

    /**
     * The relation id must not be null, because it fills a path segment.
     */
    @GET("https://restful.api.example/facility/api/devices/relation/{relation_id}")
    Observable<InspectionQrDeviceRsp> getPointCardBindInfoByRelationId(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @Path("relation_id") String relation_id);

    /**
     * The card number must not be null, and it is percent-encoded into its path segment.
     */
    @GET("https://restful.api.example/facility/api/devices/card/{card_number}")
    Observable<InspectionQrRsp> getPointCardInfo(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @Path("card_number") String card_number);

    /**
     * The event list also takes its criteria in the POST body.
     */
    @POST("https://restful.api.example/office/api/point/getPointEventList")
    Observable<IntegralIncidentRsp> getPointEventList(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @Body Map<String, Object> map);

    @GET("https://restful.api.example/office/api/point/getPointTypeTree")
    Observable<IntegralTypeTreeRsp> getPointTypeTree(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel);

    @GET("https://restful.api.example/business-authentication/api/tenant-department/project-department-list")
    Observable<ProjectDepartmentListRsp> getProjectDepartmentList(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @QueryMap Map<String, Object> map);

    /**
     * Here areaId is a path segment, so null throws, unlike the optional areaId query on other
     * calls.
     */
    @GET("https://restful.api.example/workorder/api/project-manager/manager/{areaId}")
    Observable<WorkOrderProjectManagerRsp> getProjectManager(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @Path("areaId") String areaId);

    /**
     * The admin project list uses a POST body, while the plain project list below uses GET.
     */
    @POST("https://restful.api.example/commonData/api/projects/admin/list")
    Observable<ProjectsListRsp> getProjectsAdminList(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @Body Map<String, Object> map);

    /**
     * No areaId is sent here.
     */
    @GET("https://restful.api.example/commonData/api/projects/list")
    Observable<ProjectsListRsp> getProjectsList(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel);

    /**
     * areaId is sent only when it is non-null, so passing null produces the same request as the
     * overload above.
     */
    @GET("https://restful.api.example/commonData/api/projects/list")
    Observable<ProjectsListRsp> getProjectsList(@Header("current-app") String currentApp,@Header("project-model") boolean projectModel, @Query("areaId") String areaId);

    /**
     * This method and getPropertyRightOwner call the same endpoint with the same parameter types
     * and response type, and differ only in name.
     */
    @GET("https://restful.api.example/commonData/api/property-right-owner/list")
    Observable<HouseholdRsp> getPropertyRightBusiness(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @QueryMap Map<String, String> map);

    @GET("https://restful.api.example/commonData/api/property-right-owner/list")
    Observable<HouseholdRsp> getPropertyRightOwner(@Header("current-app") String currentApp,@Header("project-model") boolean projectModel, @QueryMap Map<String, String> map);

    /**
     * The notice id fills the path, so it must be non-null.
     */
    @GET("https://restful.api.example/commonData/api/cms/detail/{id}")
    Observable<PublicNoticeDetailBeanRsp> getPublicNoticeDetail(@Header("current-app") String currentApp, @Header("project-model") boolean projectModel, @Path("id") String id);


}
