/*
 * Declares the contracts that join inspection, device, alarm, maintenance, contract,
 * quality-check, work-task and circle screens to their data sources, mostly as trios of nested
 * types. Each trio pairs an abstract presenter extending MvpBasePresenter, typed on its model and
 * view, with a model interface whose methods return rx Observables of response beans and a view
 * interface of callbacks that take those same bean types. A request goes from a presenter method
 * to the model method of the same or a close name, and its bean type matches a view callback.
 * Where a presenter takes an argument its model lacks, such as a list position, a type tag or a
 * status, the matching view callback takes it instead.
 */
package com.meltavel.sc.inspection.mvp.constract;

import com.lzy.imagepicker.bean.ImageItem;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBooleanBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.TollCollectorsBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.ImageOssEntity;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmDetailLogResBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmPlanDetailBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmPlanGradeListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmPlanListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmPlanProgramBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmProgramCreateBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmRecordDetailBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmStateBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmWorkListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.CommonBooleanBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceAlarmRealBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceCategoryBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceCategoryListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceDetailPatrolTaskItemsTimeRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceDetailRequestBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceInfoEditBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceModelCreateBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceRelationBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceRoomCategoryBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceRoomDetailBean;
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
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.InspectionDeviceLogBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.InspectionSearchBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.MaintenanceRemindBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PatrolTaskDeviceDetailBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PatrolTaskListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PatrolTaskListDetailBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PatrolTasksCreateRequestBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PatrolTemplateListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PlugEnumBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.StaffListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.TemplateCreateResultBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.CheckTaskReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.CreatDeviceMaintenanceReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.CreatDeviceRepairReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.CreatMaintenanceContractReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.DeviceDiscardReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.InspectionNumRelateDeviceReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.MainTenanceCreatWorkOrderReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.NearByReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.PhotographReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.QualityDispatchReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.RecheckTaskReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.RectificationTaskReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.RepairTypeAddReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.TaskUploadBeanReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.AddLikeRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.BuildManageDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.BuildManageListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.CheckWorkListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.CompanyTreeRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.ContractImageListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.CreatDeviceRepairRsp;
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
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailPatrolTaskItemsRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailRepairDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailRepairRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailRepairTimeRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceMaintenanceRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DevicePatrolRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceRealTimeDataRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceRepairTypeRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceSelectionCategoryRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DevicesRoomRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DownloadCheckRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DownloadCountRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DownloadRecheckRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DownloadRectificationRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionDynamicListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionMangerReformListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionPositionRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionQrDeviceRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionQrRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionTaskRecordReceiveRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionTaskReformDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionTaskrecordDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionTaskrecordListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.MaintenanceContractDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.MaintenanceContractRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskDeviceDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskOfflineDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskUnnormalListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.ProjectCircleCommentRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.ProjectInspctionCircleUnreadCountRep;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PutNearByRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityCheckItemsRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityDispatchDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityDispatchListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityInspectionRecordOffLineRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityInspectionRecordTaskItemDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityInspectionReformPeopleListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.RecheckWorkListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.RectifyWorkListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.RepairTypeAddRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.RepairTypeListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.SubmitRecordDetailsBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.SubmitRecordListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.TenantDepartmentTreeNewRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.TenantDepartmentTreeRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.WorkTaskItemDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.WorkTaskListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.WorkTaskMyCreateDetailChildListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.WorkTaskMyCreateDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.WorkTaskMyCreateDetailTaListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.WorkTaskPhoneListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.WorkerListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.ProjectDepartmentListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessTypeRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.componentservice.base.MvpBaseModel;
import com.meltavel.sc.componentservice.base.MvpBasePresenter;
import com.meltavel.sc.componentservice.base.MvpBaseView;

import java.io.File;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * Has no members of its own and serves only as a namespace. Member types declared inside an
 * interface are implicitly public and static, so screens name them as
 * InspectionContract.InspectionPresenter and so on, with no enclosing instance. The abstract
 * classes inside still need a concrete subclass before anything can be constructed.
 */
public interface InspectionContract {
    /**
     * Patrol-task presenter covering lookup by id, a paged to-do list, and create and update. Its
     * four abstract methods match InspectionModel by name and argument list, and the generic
     * arguments bind it to InspectionModel and InspectionView, so a subclass gets those two types
     * from MvpBasePresenter without casting.
     */
    abstract class InspectionPresenter extends MvpBasePresenter<InspectionModel, InspectionView> {
        public abstract void getPatrolTaskById(String taskId);

        /**
         * Filters and paging are all Strings, so the caller formats the numbers itself; for the
         * second page of twenty rows it passes "2" and "20". InspectionModel.patrolTodoTasksList
         * declares the same five String parameters in the same order, and its PatrolTaskListBean
         * matches showPatrolTodoTasksListContent.
         */
        public abstract void patrolTodoTasksList(String userId, String type, String status, String pageNum, String pageSize);

        /**
         * Create and update take the same PatrolTasksCreateRequestBean and both model counterparts
         * yield CommonBooleanBean. The two results have the same type, so the view tells them
         * apart only by which callback is invoked, showCreatePatrolTaskContent or
         * showUpdatePatrolTaskContent.
         */
        public abstract void createPatrolTask(PatrolTasksCreateRequestBean patrolTasksCreateRequest);

        public abstract void updatePatrolTask(PatrolTasksCreateRequestBean patrolTasksCreateRequest);
    }

    /**
     * Data side of the patrol-task trio. Each method returns an rx Observable whose item type
     * matches the parameter of the like-named InspectionView callback, for example
     * PatrolTaskListDetailBean for both getPatrolTaskById and showGetPatrolTaskByIdContent.
     */
    interface InspectionModel extends MvpBaseModel {

        /**
         * Interface methods are implicitly public and abstract, so the explicit public modifier
         * here makes no difference to how this method is implemented or called compared with the
         * unmarked ones below.
         */
        public Observable<PatrolTaskListDetailBean> getPatrolTaskById(String taskId);

        Observable<PatrolTaskListBean> patrolTodoTasksList(String userId, String type, String status, String pageNum, String pageSize);

        Observable<CommonBooleanBean> createPatrolTask(PatrolTasksCreateRequestBean patrolTasksCreateRequest);

        Observable<CommonBooleanBean> updatePatrolTask(PatrolTasksCreateRequestBean patrolTasksCreateRequest);
    }

    /**
     * Receives the four patrol-task results. Every parameter is named patrolTaskListBean whatever
     * its actual type, so read the declared type, not the name, to see which bean arrives.
     */
    interface InspectionView extends MvpBaseView {
        void showGetPatrolTaskByIdContent(PatrolTaskListDetailBean patrolTaskListBean);

        void showPatrolTodoTasksListContent(PatrolTaskListBean patrolTaskListBean);

        void showCreatePatrolTaskContent(CommonBooleanBean patrolTaskListBean);

        void showUpdatePatrolTaskContent(CommonBooleanBean patrolTaskListBean);
    }

    /**
     * Device browsing presenter whose two queries each come in a short and a long overload. Java
     * picks the overload by argument count and types: two Strings reach the building and floor
     * category query, seven reach the query filtered from area down to room with paging.
     */
    abstract class InspectionDevicePresenter extends MvpBasePresenter<InspectionDeviceModel, InspectionDeviceView> {
        public abstract void getDeviceCategoryList(String buildingId, String floorId);

        public abstract void getDeviceCategoryList(String areaId, String buildingId, String floorId, String roomId, String categoryId, String pageNum, String pageSize);

        public abstract void getDeviceListByCategoryId(String categoryId, String pageNum, String pageSize);

        /**
         * The nine-argument overload adds keyword and status filters. Its model counterpart yields
         * InspectionSearchBean, while the three-argument overload yields DeviceListBean, so the
         * two overloads end in different view callbacks, showGetDeviceListSearch and
         * showGetDeviceListByCategoryId.
         */
        public abstract void getDeviceListByCategoryId(String areaId, String buildingId, String floorId, String roomId, String categoryId, String keyword, String status, String pageNum, String pageSize);

        /**
         * Takes only a project id; InspectionAreaPresenter has a separate getAreaList that also
         * takes an area id. They live on different classes, so they do not overload each other.
         */
        public abstract void getAreaList(String projectId);
    }

    interface InspectionDeviceModel extends MvpBaseModel {

        /**
         * Area data arrives as TollCollectorsBean, a bean from the charge component package rather
         * than the inspection one; InspectionAreaModel reuses the same type for its two-argument
         * lookup.
         */
        public Observable<TollCollectorsBean> getAreaList(String projectId);

        /**
         * Both getDeviceCategoryList overloads yield DeviceCategoryListBean, so one view callback,
         * showGetDeviceCategoryList, serves the short and the long query alike.
         */
        Observable<DeviceCategoryListBean> getDeviceCategoryList(String buildingId, String floorId);

        Observable<DeviceCategoryListBean> getDeviceCategoryList(String areaId, String buildingId, String floorId, String roomId, String categoryId, String pageNum, String pageSize);

        Observable<DeviceListBean> getDeviceListByCategoryId(String categoryId, String pageNum, String pageSize);

        /**
         * Same name as the overload above but a different return type, InspectionSearchBean
         * instead of DeviceListBean. Java allows this because the parameter lists differ in count.
         */
        Observable<InspectionSearchBean> getDeviceListByCategoryId(String areaId, String buildingId, String floorId, String roomId, String categoryId, String keyword, String status, String pageNum, String pageSize);
    }

    /**
     * Four callbacks for the device screen. Three device results use three distinct callbacks, and
     * area data comes through showAreaListContent as TollCollectorsBean.
     */
    interface InspectionDeviceView extends MvpBaseView {
        void showGetDeviceCategoryList(DeviceCategoryListBean collectorsBean);

        void showGetDeviceListByCategoryId(DeviceListBean collectorsBean);

        void showGetDeviceListSearch(InspectionSearchBean collectorsBean);

        void showAreaListContent(TollCollectorsBean collectorsBean);
    }


    /**
     * Area-only presenter. Its getAreaList takes both a project id and an area id, unlike the
     * one-argument form on InspectionDevicePresenter.
     */
    abstract class InspectionAreaPresenter extends MvpBasePresenter<InspectionAreaModel, InspectionAreaView> {
        public abstract void getAreaList(String projectId, String areaId);
    }

    interface InspectionAreaModel extends MvpBaseModel {

        public Observable<TollCollectorsBean> getAreaList(String projectId, String areaId);
    }

    interface InspectionAreaView extends MvpBaseView {
        /**
         * Takes the same TollCollectorsBean type that InspectionDeviceView receives in
         * showAreaListContent, under a different callback name.
         */
        void showAreaContent(TollCollectorsBean collectorsBean);
    }


    /**
     * Staff search filtered by project, name and department, paged with String values; the model
     * returns StaffListBean for showGetStaffListContent.
     */
    abstract class InspectionStaffPresenter extends MvpBasePresenter<InspectionStaffModel, InspectionStaffView> {
        public abstract void getStaffList(String projectId, String name, String departmentId, String pageNum, String pageSize);
    }

    interface InspectionStaffModel extends MvpBaseModel {

        public Observable<StaffListBean> getStaffList(String projectId, String name, String departmentId, String pageNum, String pageSize);
    }

    interface InspectionStaffView extends MvpBaseView {
        void showGetStaffListContent(StaffListBean collectorsBean);
    }

    /**
     * Offers the same two long query signatures as InspectionDevicePresenter but not the short
     * overloads. Here the nine-argument result, an InspectionSearchBean, arrives through
     * showGetDeviceListByCategoryId, whereas InspectionDeviceView receives that type through
     * showGetDeviceListSearch.
     */
    abstract class InspectionChoiceDevicePresenter extends MvpBasePresenter<InspectionChoiceDeviceModel, InspectionChoiceDeviceView> {
        public abstract void getDeviceCategoryList(String areaId, String buildingId, String floorId, String roomId, String categoryId, String pageNum, String pageSize);

        public abstract void getDeviceListByCategoryId(String areaId, String buildingId, String floorId, String roomId, String categoryId, String keyword, String status, String pageNum, String pageSize);

    }

    interface InspectionChoiceDeviceModel extends MvpBaseModel {

        Observable<DeviceCategoryListBean> getDeviceCategoryList(String areaId, String buildingId, String floorId, String roomId, String categoryId, String pageNum, String pageSize);

        Observable<InspectionSearchBean> getDeviceListByCategoryId(String areaId, String buildingId, String floorId, String roomId, String categoryId, String keyword, String status, String pageNum, String pageSize);
    }

    interface InspectionChoiceDeviceView extends MvpBaseView {
        void showGetDeviceCategoryList(DeviceCategoryListBean collectorsBean);

        /**
         * Same callback name as in InspectionDeviceView but a different parameter type,
         * InspectionSearchBean here and DeviceListBean there, so code written against one view
         * does not compile against the other.
         */
        void showGetDeviceListByCategoryId(InspectionSearchBean collectorsBean);
    }

    /**
     * Alarm presenter for one device. Both queries are keyed by device id and paged with Strings;
     * getDeviceAlarmRecord adds a status filter that getDeviceAlarmMsg does not have.
     */
    abstract class InspectionAlarmPresenter extends MvpBasePresenter<InspectionAlarmModel, InspectionAlarmView> {
        public abstract void getDeviceAlarmMsg(String deviceId, String pageNum, String pageSize);

        public abstract void getDeviceAlarmRecord(String deviceId, String status, String pageNum, String pageSize);
    }

    interface InspectionAlarmModel extends MvpBaseModel {

        /**
         * Both model methods return InspectionAlarmBean, so the bean type alone does not say
         * whether it holds messages or records; the view knows only from whether
         * showGetDeviceAlarmMsgContent or showGetDeviceAlarmRecordContent is called.
         */
        public Observable<InspectionAlarmBean> getDeviceAlarmMsg(String deviceId, String pageNum, String pageSize);

        public Observable<InspectionAlarmBean> getDeviceAlarmRecord(String deviceId, String status, String pageNum, String pageSize);
    }

    interface InspectionAlarmView extends MvpBaseView {
        void showGetDeviceAlarmMsgContent(InspectionAlarmBean inspectionAlarmBean);

        void showGetDeviceAlarmRecordContent(InspectionAlarmBean inspectionAlarmBean);
    }

    /**
     * Alarm detail presenter: one read by alarm id and two updates that each send an
     * AlarmStateBean for that alarm.
     */
    abstract class InspectionAlarmDetailsPresenter extends MvpBasePresenter<InspectionAlarmDetailsModel, InspectionAlarmDetailsView> {
        public abstract void getAlarmDetailsContent(String alarmId);

        /**
         * A final modifier on a parameter of an abstract method is not part of the method
         * signature, so an implementing subclass may leave it off and callers see no difference.
         */
        public abstract void putAlarmReceive(String alarmId, final AlarmStateBean inspectionAlarmBean);

        public abstract void putAlarmState(String alarmId, final AlarmStateBean inspectionAlarmBean);
    }

    interface InspectionAlarmDetailsModel extends MvpBaseModel {

        public Observable<InspectionAlarmDetailsBean> getAlarmDetailsContent(String alarmId);

        /**
         * The model yields AlarmStateBean, but the matching view callbacks take Object. The bean
         * arrives without its static type, so the view must cast it to AlarmStateBean before it
         * can read any field.
         */
        public Observable<AlarmStateBean> putAlarmReceive(String alarmId, final AlarmStateBean inspectionAlarmBean);

        public Observable<AlarmStateBean> putAlarmState(String alarmId, final AlarmStateBean inspectionAlarmBean);
    }

    interface InspectionAlarmDetailsView extends MvpBaseView {
        void showGetAlarmDetailsContent(InspectionAlarmDetailsBean inspectionAlarmBean);

        void showGetAlarmReceiveContent(Object inspectionAlarmBean);

        void showGetAlarmStateContent(Object inspectionAlarmBean);
    }

    /**
     * Untyped from end to end: getAlarmPlanInfo returns Observable of Object and
     * showGetAlarmPlanContent takes Object, so the compiler checks nothing about the shape of the
     * plan data.
     */
    abstract class InspectionAlarmPlanPresenter extends MvpBasePresenter<InspectionAlarmPlanModel, InspectionAlarmPlanView> {
        public abstract void getAlarmPlanInfo(String alarmId);
    }

    interface InspectionAlarmPlanModel extends MvpBaseModel {

        public Observable<Object> getAlarmPlanInfo(String alarmId);
    }

    interface InspectionAlarmPlanView extends MvpBaseView {
        void showGetAlarmPlanContent(Object inspectionAlarmBean);
    }

    /**
     * Alarm handling presenter. Three posts share one signature, an AlarmDetailLogResBean.DataBean
     * plus a String isCanceled, and two lookups return lists of grades and of PlugEnumBean.
     */
    abstract class AlarmHandlePresenter extends MvpBasePresenter<AlarmHandleModel, AlarmHandleView> {

        public abstract void getAlarmJobMsgUpgrade(String alarmId);

        public abstract void getPlugEnum(String type, String planId);

        /**
         * isCanceled is typed as String rather than boolean, so the compiler does not limit it to
         * two values; whatever text the caller passes goes on to the model method with the same
         * parameter list.
         */
        public abstract void postAlarmMsgCreate(AlarmDetailLogResBean.DataBean alarmId, String isCanceled);

        public abstract void postAlarmMsgHandle(AlarmDetailLogResBean.DataBean alarmId, String isCanceled);

        public abstract void postAlarmMsgUp(AlarmDetailLogResBean.DataBean alarmId, String isCanceled);
    }

    interface AlarmHandleModel extends MvpBaseModel {

        //确认工单
        Observable<Object> postAlarmMsgHandle(AlarmDetailLogResBean.DataBean alarmId, String isCanceled);

        //告警升级
        Observable<Object> postAlarmMsgUp(AlarmDetailLogResBean.DataBean alarmId, String isCanceled);

        //告警生成工单
        Observable<Object> postAlarmMsgCreate(AlarmDetailLogResBean.DataBean alarmId, String isCanceled);

        //告警升级工单
        Observable<List<AlarmPlanGradeListBean>> getAlarmJobMsgUpgrade(String alarmId);

        /**
         * The same getPlugEnum(type, planId) signature returning a List of PlugEnumBean appears in
         * AlarmPlanListModel and AlarmProgramAddModel, so one implementation shape fits all three
         * models.
         */
        Observable<List<PlugEnumBean>> getPlugEnum(String type, String planId);
    }

    /**
     * Three post results arrive as Object and two list results as typed Lists. Because the three
     * Object callbacks share one parameter type, their results are told apart only by which
     * callback runs.
     */
    interface AlarmHandleView extends MvpBaseView {

        void showGetAlarmMsgHandle(Object postAlarmMsg);

        void showGetAlarmMsgUp(Object postAlarmMsg);

        void showGetAlarmMsgCreate(Object postAlarmMsg);

        /**
         * Takes the whole list rather than a wrapper bean, matching the model's Observable of List
         * of AlarmPlanGradeListBean; an empty list is a valid argument at the type level.
         */
        void showGetAlarmJobMsgUpgrade(List<AlarmPlanGradeListBean> postAlarmMsg);

        void showGetPlugEnum(List<PlugEnumBean> postAlarmMsg);

    }

    /**
     * Two reads keyed by the same alarm id. The AlarmDetailLogResBean fetched here is the outer
     * type of the DataBean that AlarmHandlePresenter's three post methods take.
     */
    abstract class AlarmRecordDetailPresenter extends MvpBasePresenter<AlarmRecordDetailModel, AlarmRecordDetailView> {
        public abstract void getAlarmRecordDetails(String alarmId);

        public abstract void getAlarmDetailsLogRes(String alarmId);
    }

    interface AlarmRecordDetailModel extends MvpBaseModel {
        Observable<AlarmRecordDetailBean> getAlarmRecordDetails(String alarmId);

        /**
         * AlarmProcessLogModel declares this same method with the same return type, so one
         * implementation can back both models.
         */
        Observable<AlarmDetailLogResBean> getAlarmDetailsLogRes(String alarmId);
    }

    interface AlarmRecordDetailView extends MvpBaseView {

        void showGetAlarmRecordDetails(AlarmRecordDetailBean patrolTaskBean);

        void showGetAlarmDetailsLogRes(AlarmDetailLogResBean patrolTaskBean);
    }

    /**
     * Plan detail presenter with four operations, each keyed by plan id: a typed detail read, a
     * typed grade list, and two operations whose results are plain Object.
     */
    abstract class AlarmPlanDetailPresenter extends MvpBasePresenter<AlarmPlanDetailModel, AlarmPlanDetailView> {

        public abstract void getAlarmPlanDetail(String planId);

        public abstract void getAlarmGradeList(String planId);

        public abstract void createAlarmPlanGrade(String planId);

        public abstract void getAlarmPlanDelete(String planId);
    }

    interface AlarmPlanDetailModel extends MvpBaseModel {

        Observable<AlarmPlanDetailBean> getAlarmPlanDetail(String planId);

        Observable<List<AlarmPlanGradeListBean>> getAlarmGradeList(String planId);

        /**
         * Returns Observable of Object, so showCreateAlarmPlanGrade receives the result untyped
         * and must cast it to read it.
         */
        Observable<Object> createAlarmPlanGrade(String planId);

        Observable<Object> getAlarmPlanDelete(String planId);
    }

    interface AlarmPlanDetailView extends MvpBaseView {

        void showGetAlarmPlanDetail(AlarmPlanDetailBean patrolTaskBean);

        void showGetAlarmGradeList(List<AlarmPlanGradeListBean> gradeList);

        void showCreateAlarmPlanGrade(Object patrolTaskBean);

        void showGetAlarmPlanDelete(Object patrolTaskBean);
    }

    /**
     * Plan list presenter whose getAlarmPlanList carries an int status that
     * AlarmPlanListModel.getAlarmPlanList does not take. The model receives only the four Strings,
     * and status reappears as the second argument of showGetAlarmPlanList; a call with status 1
     * pairs the fetched AlarmPlanListBean with 1 at the view.
     */
    abstract class AlarmPlanListPresenter extends MvpBasePresenter<AlarmPlanListModel, AlarmPlanListView> {

        public abstract void getAlarmPlanList(String pageNum, String pageSize, String startTime, String endTime, int status);

        public abstract void getPlugEnum(String type, String planId);
    }

    interface AlarmPlanListModel extends MvpBaseModel {

        /**
         * Four String parameters: paging first, then a start and end time. Nothing in the type
         * restricts the time format.
         */
        Observable<AlarmPlanListBean> getAlarmPlanList(String pageNum, String pageSize, String startTime, String endTime);

        Observable<List<PlugEnumBean>> getPlugEnum(String type, String planId);
    }

    interface AlarmPlanListView extends MvpBaseView {

        /**
         * The int status here has no model counterpart; it is the value given to the presenter's
         * getAlarmPlanList, carried separately from the bean.
         */
        void showGetAlarmPlanList(AlarmPlanListBean patrolTaskBean, int status);

        void showGetPlugEnum(List<PlugEnumBean> gradeList);
    }

    /**
     * The plan editor sends back an AlarmPlanDetailBean, the same type
     * AlarmPlanDetailModel.getAlarmPlanDetail returns, so a fetched detail can be edited and
     * submitted in that type, with the plan id passed alongside.
     */
    abstract class AlarmPlanEditPresenter extends MvpBasePresenter<AlarmPlanEditModel, AlarmPlanEditView> {

        public abstract void updateAlarmPlan(AlarmPlanDetailBean planEdit, String planId);
    }

    interface AlarmPlanEditModel extends MvpBaseModel {

        Observable<Object> updateAlarmPlan(AlarmPlanDetailBean planEdit, String planId);

    }

    interface AlarmPlanEditView extends MvpBaseView {

        void showUpdateAlarmPlan(Object patrolTaskBean);

    }

    /**
     * Device selection for an alarm plan: read the relation list for a plan, replace its device
     * ids, or create a plan from a list row.
     */
    abstract class AlarmDeviceSelectedPresenter extends MvpBasePresenter<AlarmDeviceSelectedModel, AlarmDeviceSelectedView> {

        public abstract void getDeviceSelectedList(String planId, String type);

        /**
         * Shares its name with AlarmPlanEditPresenter.updateAlarmPlan but takes a List of Integer
         * instead of a detail bean. The two are on different classes, so no overload resolution is
         * involved. Integer elements are boxed, so the list may hold null at the type level.
         */
        public abstract void updateAlarmPlan(List<Integer> deviceIds, String planId);

        /**
         * Takes AlarmPlanListBean.ListDataBean, a type nested in AlarmPlanListBean, the bean
         * AlarmPlanListView receives, so creation is expressed in that list row type.
         */
        public abstract void createAlarmPlan(AlarmPlanListBean.ListDataBean listDataBean);
    }

    interface AlarmDeviceSelectedModel extends MvpBaseModel {

        Observable<DeviceRelationBean> getDeviceSelectedList(String planId, String type);

        Observable<Object> updateAlarmPlan(List<Integer> deviceIds, String planId);

        /**
         * The parameter is named planId but its type is the ListDataBean row, which matches the
         * presenter's createAlarmPlan argument.
         */
        Observable<Object> createAlarmPlan(AlarmPlanListBean.ListDataBean planId);

    }

    interface AlarmDeviceSelectedView extends MvpBaseView {

        void showGetDeviceSelectedList(DeviceRelationBean patrolTaskBean);

        void showUpdateAlarmPlan(Object patrolTaskBean);

        void showCreateAlarmPlan(Object patrolTaskBean);

    }

    /**
     * Device picker presenter: a category list with no arguments, a paged public device list with
     * int paging, and a room list driven by a raw Map.
     */
    abstract class AlarmDeviceSelectPresenter extends MvpBasePresenter<AlarmDeviceSelectModel, AlarmDeviceSelectView> {

        public abstract void getCategoryList();

        // 获取设备列表
        public abstract void getAlarmDevicesPublic(String categoryId, String roomId, int pageNum, int pageSize, String keyword, String status);

        // 获取设备房间列表
        public abstract void getDeviceRoomList(Map map);
    }

    /**
     * The room list takes a raw Map, so the compiler checks neither key nor value types; callers
     * and the implementation must agree on the keys themselves.
     */
    interface AlarmDeviceSelectModel extends MvpBaseModel {

        Observable<DeviceSelectionCategoryRsp> getCategoryList();

        /**
         * Paging here is int, while DevicePresenter.getAlarmDevicesPublic takes a String pageNum
         * plus a planId and returns DeviceRelationBean instead of DeviceListRsp.
         */
        Observable<DeviceListRsp> getAlarmDevicesPublic(String categoryId, String roomId, int pageNum, int pageSize, String keyword, String status);

        // 获取设备房间列表
        Observable<DevicesRoomRsp> getDeviceRoomList(Map map);

    }

    /**
     * Three callbacks, one per query, each typed on the bean that query's model method returns.
     */
    interface AlarmDeviceSelectView extends MvpBaseView {

        void showGetCategoryList(DeviceSelectionCategoryRsp inspectionRsp);

        void showGetDeviceRoomList(DevicesRoomRsp devicesRoomRsp);

        void showGetAlarmDevicesPublic(DeviceListRsp deviceListRsp);

    }

    /**
     * Programme editor presenter with six operations: grade list, PlugEnum lookup, detail, create,
     * upgrade and delete. The three mutating ones end in Object results.
     */
    abstract class AlarmProgramAddPresenter extends MvpBasePresenter<AlarmProgramAddModel, AlarmProgramAddView> {

        public abstract void getPlanUpGradeList(String planId);

        public abstract void getPlugEnum(String type, String planId);

        /**
         * Its argument is named type, while the model's getPlanProgramDetail names it planId. The
         * result, AlarmPlanProgramBean.ListDataBean, is delivered to showGetPlanDetails, whose
         * name differs from this method's.
         */
        public abstract void getPlanProgramDetail(String type);

        /**
         * Create and upgrade take the same AlarmProgramCreateBean plus a planId. Only the method
         * name separates them, and both answer with Object through separate callbacks.
         */
        public abstract void createAlarmProgram(AlarmProgramCreateBean createBean, String planId);

        public abstract void upgradeAlarmProgram(AlarmProgramCreateBean createBean, String planId);

        public abstract void deleteAlarmProgram(String planId);
    }

    interface AlarmProgramAddModel extends MvpBaseModel {

        Observable<List<AlarmPlanGradeListBean>> getPlanUpGradeList(String planId);

        Observable<List<PlugEnumBean>> getPlugEnum(String type, String planId);

        /**
         * Returns a single ListDataBean nested in AlarmPlanProgramBean rather than the outer bean,
         * so a detail has the same shape as one row of the programme list.
         */
        Observable<AlarmPlanProgramBean.ListDataBean> getPlanProgramDetail(String planId);

        Observable<Object> createAlarmProgram(AlarmProgramCreateBean createBean, String planId);

        Observable<Object> upgradeAlarmProgram(AlarmProgramCreateBean createBean, String planId);

        Observable<Object> deleteAlarmProgram(String planId);
    }

    interface AlarmProgramAddView extends MvpBaseView {

        void showGetPlanUpGradeList(List<AlarmPlanGradeListBean> planListBean);

        void showGetPlugEnum(List<PlugEnumBean> gradeList);

        void showGetPlanDetails(AlarmPlanProgramBean.ListDataBean listDataBean);

        void showCreateAlarmProgram(Object listDataBean);

        void showUpgradeAlarmProgram(Object listDataBean);

        void showDeleteAlarmProgram(Object listDataBean);
    }

    /**
     * Programme list presenter with only String paging and no filters; the outer
     * AlarmPlanProgramBean goes to showGetAlarmPlanList.
     */
    abstract class AlarmPlanProgramPresenter extends MvpBasePresenter<AlarmPlanProgramModel, AlarmPlanProgramView> {

        public abstract void getAlarmPlanList(String pageNum, String pageSize);
    }

    interface AlarmPlanProgramModel extends MvpBaseModel {

        Observable<AlarmPlanProgramBean> getAlarmPlanList(String pageNum, String pageSize);
    }

    interface AlarmPlanProgramView extends MvpBaseView {

        void showGetAlarmPlanList(AlarmPlanProgramBean patrolTaskBean);
    }

    /**
     * Vendor and model management. Firms and models each have create, update and delete; create
     * and update for both use DeviceModelCreateBean as the body, and deletes take a String id.
     */
    abstract class DeviceModelManagePresenter extends MvpBasePresenter<DeviceModelManageModel, DeviceModelManageView> {

        public abstract void deviceModelList();

        public abstract void createFirms(DeviceModelCreateBean deviceManageBean);

        public abstract void updateFirms(DeviceModelCreateBean deviceManageBean);

        public abstract void deleteFirms(String firmsId);

        public abstract void createModel(DeviceModelCreateBean deviceManageBean);

        public abstract void updateModel(DeviceModelCreateBean deviceManageBean);

        public abstract void deleteModel(String modelId);
    }

    interface DeviceModelManageModel extends MvpBaseModel {

        /**
         * Takes no arguments and returns the whole FirmModelBean. TemplateEditModel declares the
         * same no-argument deviceModelList, and DeviceEditModel.getModelByBrand returns the same
         * bean type.
         */
        Observable<FirmModelBean> deviceModelList();

        Observable<Object> createFirms(DeviceModelCreateBean deviceManageBean);

        Observable<Object> updateFirms(DeviceModelCreateBean deviceManageBean);

        Observable<Object> deleteFirms(String firmsId);

        Observable<Object> createModel(DeviceModelCreateBean deviceManageBean);

        Observable<Object> updateModel(DeviceModelCreateBean deviceManageBean);

        Observable<Object> deleteModel(String modelId);
    }

    /**
     * Seven callbacks; the six mutation results are plain Object, so only showDeviceModelList
     * receives a typed bean.
     */
    interface DeviceModelManageView extends MvpBaseView {

        void showDeviceModelList(FirmModelBean deviceManageBean);

        void showCreateFirms(Object deviceManageBean);

        void showUpdateFirms(Object deviceManageBean);

        void showDeleteFirms(Object deviceManageBean);

        void showCreateModel(Object deviceManageBean);

        void showUpdateModel(Object deviceManageBean);

        void showDeleteModel(Object deviceManageBean);

    }

    /**
     * Category management presenter. It reuses DeviceModelCreateBean as the create and update
     * body, the same type used for firms and models.
     */
    abstract class DeviceManagePresenter extends MvpBasePresenter<DeviceManageModel, DeviceManageView> {

        public abstract void deviceCategoryList();

        public abstract void createCategory(DeviceModelCreateBean createBean);

        public abstract void updateCategory(DeviceModelCreateBean createBean);

        public abstract void deleteCategory(String categoryId);
    }

    interface DeviceManageModel extends MvpBaseModel {

        /**
         * The category list is DeviceCategoryBean, not the DeviceCategoryListBean used by the
         * device browsing trios.
         */
        Observable<DeviceCategoryBean> deviceCategoryList();

        Observable<Object> createCategory(DeviceModelCreateBean createBean);

        Observable<Object> updateCategory(DeviceModelCreateBean createBean);

        Observable<Object> deleteCategory(String categoryId);
    }

    interface DeviceManageView extends MvpBaseView {

        void showDeviceCategoryList(DeviceCategoryBean createBean);

        void showCreateCategory(Object createBean);

        void showUpdateCategory(Object createBean);

        void showDeleteCategory(Object createBean);


    }

    /**
     * Room list presenter filtered by building, floor and name. It takes a pageNum but no page
     * size, so the page size is not chosen by the caller.
     */
    abstract class DeviceRoomPresenter extends MvpBasePresenter<DeviceRoomModel, DeviceRoomView> {

        public abstract void getDeviceRoomList(String buildingId, String floorId, String name, String pageNum);
    }

    interface DeviceRoomModel extends MvpBaseModel {

        Observable<DeviceRoomListBean> getDeviceRoomList(String buildingId, String floorId, String name, String pageNum);
    }

    interface DeviceRoomView extends MvpBaseView {

        void showDeviceRoomList(DeviceRoomListBean collectorsBean);
    }

    /**
     * Room detail presenter. All five operations take a room id: detail, real-time alarm,
     * categories in the room, devices in the room, and delete.
     */
    abstract class DeviceRoomDetailPresenter extends MvpBasePresenter<DeviceRoomDetailModel, DeviceRoomDetailView> {

        public abstract void getDeviceRoomDetail(String roomId);

        /**
         * Takes an energyPlan String ahead of the room id; the result, DeviceAlarmRealBean, is
         * delivered through showGetDeviceRoomAlarm.
         */
        public abstract void getDeviceRoomAlarm(String energyPlan, String roomId);

        public abstract void getDeviceCategoryList(String roomId);

        /**
         * Filters devices by category, room and name and, like the room list, pages with pageNum
         * only.
         */
        public abstract void getDeviceList(String categoryId, String roomId, String name, String pageNum);

        /**
         * Deletes with an extra applicable String and yields Object through showDeleteDeviceRoom.
         */
        public abstract void deleteDeviceRoom(String roomId, String applicable);
    }

    interface DeviceRoomDetailModel extends MvpBaseModel {

        Observable<DeviceRoomDetailBean> getDeviceRoomDetail(String roomId);

        Observable<DeviceAlarmRealBean> getDeviceRoomAlarm(String energyPlan, String roomId);

        Observable<DeviceRoomCategoryBean> getDeviceCategoryList(String roomId);

        Observable<DeviceRoomDeviceListBean> getDeviceList(String categoryId, String roomId, String name, String pageNum);

        Observable<Object> deleteDeviceRoom(String roomId, String applicable);
    }

    interface DeviceRoomDetailView extends MvpBaseView {

        void showDeviceRoomDetail(DeviceRoomDetailBean collectorsBean);

        void showGetDeviceRoomAlarm(DeviceAlarmRealBean collectorsBean);

        void showDeviceCategoryList(DeviceRoomCategoryBean collectorsBean);

        void showDeviceList(DeviceRoomDeviceListBean collectorsBean);

        void showDeleteDeviceRoom(Object collectorsBean);
    }

    /**
     * Room editor presenter. Create and update send the same DeviceRoomEditBean and each yields
     * Object, so the view tells them apart only by callback.
     */
    abstract class DeviceRoomEditPresenter extends MvpBasePresenter<DeviceRoomEditModel, DeviceRoomEditView> {

        public abstract void createDeviceRoom(DeviceRoomEditBean createBean);

        public abstract void updateDeviceRoom(DeviceRoomEditBean updateBean);
    }

    interface DeviceRoomEditModel extends MvpBaseModel {

        Observable<Object> createDeviceRoom(DeviceRoomEditBean createBean);

        Observable<Object> updateDeviceRoom(DeviceRoomEditBean updateBean);
    }

    interface DeviceRoomEditView extends MvpBaseView {

        void showCreateDeviceRoom(Object createBean);

        void showUpdateDeviceRoom(Object updateBean);
    }

    /**
     * Template editor presenter: loads categories and devices, the vendor and model list, and an
     * existing template, then creates or updates one with DeviceTemplateEditBean.
     */
    abstract class TemplateEditPresenter extends MvpBasePresenter<TemplateEditModel, TemplateEditView> {

        public abstract void getCategoryAndDeviceList(String categoryId);

        public abstract void deviceModelList();

        public abstract void getTemplateDetail(String templateId);

        /**
         * Create yields a typed TemplateCreateResultBean for showGetCreateResult, while update
         * yields Object for showGetUpdateResult, so only the create path gives the view typed
         * fields to read.
         */
        public abstract void getCreateDeviceTemplate(DeviceTemplateEditBean createBean);

        public abstract void getUpdateDeviceTemplate(DeviceTemplateEditBean updateBean);
    }

    interface TemplateEditModel extends MvpBaseModel {

        Observable<InspectionAllDeviceBean> getCategoryAndDeviceList(String categoryId);

        Observable<FirmModelBean> deviceModelList();

        Observable<DeviceTemplateDetailBean> getTemplateDetail(String templateId);

        Observable<TemplateCreateResultBean> getCreateDeviceTemplate(DeviceTemplateEditBean createBean);

        Observable<Object> getUpdateDeviceTemplate(DeviceTemplateEditBean updateBean);
    }

    /**
     * Five callbacks; showDeviceModelList takes FirmModelBean just as DeviceModelManageView does,
     * so both screens share one bean shape.
     */
    interface TemplateEditView extends MvpBaseView {

        void showDeviceModelList(FirmModelBean collectorsBean);

        void showGetAllDeviceContent(InspectionAllDeviceBean collectorsBean);

        void showGetTemplateDetail(DeviceTemplateDetailBean collectorsBean);

        void showGetCreateResult(TemplateCreateResultBean collectorsBean);

        void showGetUpdateResult(Object collectorsBean);
    }

    /**
     * Alarm process log presenter: a work list and the detailed log, both keyed by the same alarm
     * id.
     */
    abstract class AlarmProcessLogPresenter extends MvpBasePresenter<AlarmProcessLogModel, AlarmProcessLogView> {
        public abstract void getAlarmProcessLog(String alarmId);

        public abstract void getAlarmDetailsLogRes(String alarmId);
    }

    interface AlarmProcessLogModel extends MvpBaseModel {

        /**
         * Returns AlarmWorkListBean, delivered through showAlarmProcessLogView.
         */
        public Observable<AlarmWorkListBean> getAlarmProcessLog(String alarmId);

        public Observable<AlarmDetailLogResBean> getAlarmDetailsLogRes(String alarmId);
    }

    interface AlarmProcessLogView extends MvpBaseView {
        void showAlarmProcessLogView(AlarmWorkListBean confirmResource);

        void showGetAlarmDetailsLogRes(AlarmDetailLogResBean confirmResource);
    }

    /**
     * Template list presenter: categories with their devices, then templates filtered by category
     * and model and paged by pageNum alone.
     */
    abstract class DeviceTemplatePresenter extends MvpBasePresenter<DeviceTemplateModel, DeviceTemplateView> {

        public abstract void getCategoryAndDeviceList(String categoryId);

        public abstract void getTemplateList(String categoryId, String modelId, String pageNum);
    }

    interface DeviceTemplateModel extends MvpBaseModel {

        Observable<InspectionAllDeviceBean> getCategoryAndDeviceList(String categoryId);

        Observable<DeviceTemplateListBean> getTemplateList(String categoryId, String modelId, String pageNum);
    }

    interface DeviceTemplateView extends MvpBaseView {

        void showGetAllDeviceContent(InspectionAllDeviceBean collectorsBean);

        void showGetTemplateList(DeviceTemplateListBean collectorsBean);
    }

    /**
     * Force-complete presenter taking task id, user id and a remark. InspectionOfflineModel and
     * MainTenanceOfflineModel declare the same three-String forceComplete returning Object.
     */
    abstract class InspectionCompletePresenter extends MvpBasePresenter<InspectionCompleteModel, InspectionCompleteView> {
        public abstract void forceComplete(String taskId, String userId, String remark);
    }

    interface InspectionCompleteModel extends MvpBaseModel {

        public Observable<Object> forceComplete(String taskId, String userId, String remark);
    }

    interface InspectionCompleteView extends MvpBaseView {
        /**
         * The result arrives as Object, so the view must cast it to read anything from it.
         */
        void showContent(Object collectorsBean);
    }

    /**
     * Declared before DeviceModel and DevicePresenter, which refer to it. Java resolves member
     * types regardless of where they appear in the enclosing body, so the order here has no
     * effect.
     */
    interface DeviceView extends MvpBaseView {
        public void showGetAllDeviceContent(InspectionAllDeviceBean deviceListRepair);

        public void showGetPatrolTemplatesByName(PatrolTemplateListBean deviceListRepair);

        void showGetDeviceRoomList(DeviceRoomListBean collectorsBean);

        /**
         * Same callback name as AlarmDeviceSelectView.showGetAlarmDevicesPublic but takes
         * DeviceRelationBean rather than DeviceListRsp, matching DeviceModel's version of
         * getAlarmDevicesPublic.
         */
        void showGetAlarmDevicesPublic(DeviceRelationBean devicesRoom);
    }

    interface DeviceModel extends MvpBaseModel {
        /**
         * Takes a project id, whereas TemplateEditModel and DeviceTemplateModel pass a category id
         * to a same-named method; all three return InspectionAllDeviceBean.
         */
        public Observable<InspectionAllDeviceBean> getCategoryAndDeviceList(String projectId);

        Observable<DeviceRoomListBean> getDeviceRoomList(String projectId, String areaId);

        /**
         * The model spells it getPatrolTemplatesListByName and the presenter
         * getPatrolTemplateListByName; they are distinct methods linked only by their matching
         * parameters and PatrolTemplateListBean.
         */
        public Observable<PatrolTemplateListBean> getPatrolTemplatesListByName(String category_id, String name, String pageNum, String projectId);

        /**
         * Here pageNum is a String and a planId is passed, so the device list is returned as
         * DeviceRelationBean for that plan.
         */
        Observable<DeviceRelationBean> getAlarmDevicesPublic(String categoryId, String roomId, String pageNum, String planId);

    }

    /**
     * Presenter for the device-picking screen; its four abstract methods line up with the four
     * DeviceModel queries and the four DeviceView callbacks.
     */
    abstract class DevicePresenter extends MvpBasePresenter<DeviceModel, DeviceView> {
        public abstract void getCategoryAndDeviceList(String projectId);

        public abstract void getPatrolTemplateListByName(String category_id, String name, String pageNum, String projectId);

        public abstract void getDeviceRoomList(String projectId, String areaId);

        public abstract void getAlarmDevicesPublic(String categoryId, String roomId, String pageNum, String planId);
    }

    /**
     * Inspection task details
     */

    interface InspectionDetailModel extends MvpBaseModel {

        /**
         * Task detail takes the task id plus a raw Map of extra parameters. The Map has no generic
         * types, so the compiler does not check its keys or values.
         */
        public Observable<PatrolTaskDetailRsp> getPatrolTaskDetail(String task_id, Map map);
    }

    interface InspectionDetailView extends MvpBaseView {
        /**
         * Receives PatrolTaskDetailRsp, the same type that ProjectInspectionDetailView and
         * MainTenanceDetailView receive from their own getPatrolTaskDetail.
         */
        public void showGetPatrolTaskDetail(PatrolTaskDetailRsp tasksListRepair);
    }

    /**
     * Presenter for task detail; passes the id and the raw Map through the same signature as
     * InspectionDetailModel.getPatrolTaskDetail.
     */
    abstract class InspectionDetailPresenter extends MvpBasePresenter<InspectionDetailModel, InspectionDetailView> {
        public abstract void getPatrolTaskDetail(String task_id, Map map);
    }

    /*Inspection device details*/
    interface DeviceDetailModel extends MvpBaseModel {
        /**
         * Looks a device up by id and returns PatrolTaskDeviceDetailBean. getDeviceQRDetailData
         * returns the same type, and the view has one callback for it,
         * showPatrolTaskDeviceDetailContent.
         */
        public Observable<PatrolTaskDeviceDetailBean> getDeviceDetailData(String deviceId);

        public Observable<PatrolTaskDeviceDetailRsp> getPatrolTaskDeviceDetail(String task_item_id);

        /**
         * Submits a DeviceDetailRequestBean and yields Object. The view's showContent also takes
         * Object, so the submit result reaches the view untyped.
         */
        public Observable<Object> patrol_task_items(DeviceDetailRequestBean deviceDetailRequestBean);

        /**
         * Takes the list of picked ImageItem entries and is typed to deliver ImageOssEntity, the
         * type showUploadImages takes.
         */
        public Observable<ImageOssEntity> uploadImages(List<ImageItem> images);

        /**
         * Resolves a scanned code within a project to device detail. It shares its return type
         * with getDeviceDetailData, so the view cannot tell a scanned lookup from an id lookup by
         * type.
         */
        public Observable<PatrolTaskDeviceDetailBean> getDeviceQRDetailData(String code, String projectId);

        /**
         * Reads a work order by id as BusinessDetailRsp, a bean from the work-order component
         * package.
         */
        public Observable<BusinessDetailRsp> getBusinessDetail(String workorder_id);
    }

    /**
     * Five callbacks. showContent takes Object and is the only untyped one here.
     */
    interface DeviceDetailView extends MvpBaseView {
        public void showContent(Object collectorsBean);

        public void showPatrolTaskDeviceDetailContent(PatrolTaskDeviceDetailBean collectorsBean);

        public void showGetPatrolTaskDeviceDetail(PatrolTaskDeviceDetailRsp collectorsBean);

        public void showUploadImages(ImageOssEntity imageOssEntity);

        public void showGetBusinessDetail(BusinessDetailRsp imageOssEntity);

    }

    /**
     * Presenter for device detail during a patrol. Its six methods have the same names and
     * parameter lists as DeviceDetailModel's six.
     */
    abstract class DeviceDetailPresenter extends MvpBasePresenter<DeviceDetailModel, DeviceDetailView> {
        public abstract void getDeviceDetailData(String deviceId);

        public abstract void getPatrolTaskDeviceDetail(String task_item_id);

        public abstract void patrol_task_items(DeviceDetailRequestBean deviceDetailRequestBean);

        public abstract void uploadImages(List<ImageItem> images);

        public abstract void getDeviceQRDetailData(String code, String projectId);

        public abstract void getBusinessDetail(String workorder_id);
    }


    /*巡检模版*/
    interface InspectionCreatModel extends MvpBaseModel {

        //获取巡检模版
        public Observable<PatrolTemplateListBean> getTemplateList(String name, int page, int pageSize);

        //设备分类
        public Observable<DeviceSelectionCategoryRsp> getCategoryAndDeviceList();

        //获取设备列表
        public Observable<DevicePatrolRsp> getDevicePatrolQuery(String category_id, String template_id, String keyword, int page, int pageSize);

        //获取房间列表
        public Observable<DeviceRoomListBean> getDeviceRoomList(String areaId, int page, int pageSize);
    }

    /**
     * Template and device picker view. showGetTemplateList and showGetDeviceRoomList take no
     * argument, while InspectionCreatModel returns PatrolTemplateListBean and DeviceRoomListBean
     * for those queries; the other two callbacks receive their beans.
     */
    interface InspectionCreatView extends MvpBaseView {
        public void showGetTemplateList();

        /**
         * Receives DeviceSelectionCategoryRsp, the no-argument category result that
         * AlarmDeviceSelectModel and InspectionDeviceFilterModel also return.
         */
        public void showGetCategoryAndDeviceList(DeviceSelectionCategoryRsp baseRsp);

        /**
         * Receives DevicePatrolRsp from getDevicePatrolQuery, which filters by category, template
         * and keyword with int paging.
         */
        public void showGetDevicePatrolQuery(DevicePatrolRsp baseRsp);

        public void showGetDeviceRoomList();
    }

    abstract class InspectionCreatPresenter extends MvpBasePresenter<InspectionCreatModel, InspectionCreatView> {
        /*获取模版*/
        public abstract void getTemplateList(String name, int page, int pageSize);

        /*设备分类*/
        public abstract void getCategoryAndDeviceList();

        /*获取设备列表*/
        public abstract void getDevicePatrolQuery(String category_id, String template_id, String keyword, int page, int pageSize);

        /*获取房间列表*/
        public abstract void getDeviceRoomList(String area_id, int page, int pageSize);
    }

    //离线巡检

    interface InspectionOfflineModel extends MvpBaseModel {

        //查询巡检任务详情
        public Observable<PatrolTaskListDetailBean> getPatrolTaskById(String task_id);

        //获取任务详情
        public Observable<PatrolTaskDetailRsp> getPatrolTaskDetail(String task_id, Map map);

        //获取任务离线包
        public Observable<PatrolTaskOfflineDetailRsp> getPatrolTaskOffline(String task_id);

        //上传任务包
        public Observable<Object> TaskOfflineComplete(TaskUploadBeanReq taskLists);

        //查询员工跟踪位置
        public Observable<PutNearByRsp> putNearBy(NearByReq nearByReq);

        //获取巡检待办列表
        public Observable<PatrolTaskListRsp> getPatrolTodoTasksList(int page, int pageSize);

        //获取报事报修业务类型
        public Observable<BusinessTypeRsp> getBusinessType();

        //分派转交任务
        public Observable<BaseCommonBean> putTaskRedirect(Map params);

        //获取企业员工树结构
        public Observable<ProjectDepartmentListRsp> getProjectDepartmentList(Map params);

        //强制完成任务
        public Observable<Object> forceComplete(String taskId, String userId, String remark);
    }

    /**
     * Offline patrol view with ten callbacks. showTaskUploadResult and showContent both take
     * Object, so at the type level either untyped result fits either callback.
     */
    interface InspectionOfflineView extends MvpBaseView {

        public void showGetPatrolTaskByIdContent(PatrolTaskListDetailBean collectorsBean);

        public void showGetPatrolTaskDetail(PatrolTaskDetailRsp collectorsBean);

        public void showGetPatrolTaskOffline(PatrolTaskOfflineDetailRsp collectorsBean);

        public void showTaskUploadResult(Object collectorsBean);

        public void showPutNearBy(PutNearByRsp tasksListRepair);

        //离线列表查询
        public void showGetPatrolTodoTasksList(PatrolTaskListRsp tasksListRepair);

        //获取报修类型
        public void showGetBusinessType(BusinessTypeRsp tasksListRepair);

        //获取任务分派结果
        public void showPutTaskRedirect(BaseCommonBean tasksListRepair);

        /**
         * The String type is not part of the model's getProjectDepartmentList, which takes only
         * the Map; it is the same value the presenter's getProjectDepartmentList received, passed
         * back beside the department list.
         */
        public void showGetProjectDepartmentList(ProjectDepartmentListRsp tasksListRepair, String type);

        public void showContent(Object collectorsBean);
    }

    //巡检
    abstract class InspectionOfflinePresenter extends MvpBasePresenter<InspectionOfflineModel, InspectionOfflineView> {
        /**
         * Fetches the offline package for one task. ProjectInspectionPresenter and
         * MainTenancePresenter declare a getPatrolTaskOffline too, but their parameter is named
         * userId.
         */
        public abstract void getPatrolTaskOffline(String taskId);

        public abstract void getPatrolTaskById(String task_item_id);

        public abstract void getPatrolTaskDetail(String task_id, Map map);

        // task offline complete
        public abstract void TaskOfflineComplete(TaskUploadBeanReq taskUploadBeanReq);

        /**
         * Sends a NearByReq and yields PutNearByRsp; SnapshotPresenter declares the same
         * putNearBy.
         */
        public abstract void putNearBy(NearByReq nearByReq);

        /**
         * Paging here is int, unlike patrolTodoTasksList on InspectionPresenter, which takes
         * String paging plus user, type and status filters.
         */
        public abstract void getPatrolTodoTasksList(int page, int pageSize);

        public abstract void getBusinessType();

        /**
         * The raw Map goes to the model, and the type String goes only to the view callback.
         */
        public abstract void getProjectDepartmentList(Map maps, String type);

        /**
         * Redirect takes a raw Map and yields BaseCommonBean for showPutTaskRedirect; the keys it
         * needs are not expressed in the type.
         */
        public abstract void putTaskRedirect(Map maps);

        /**
         * Same signature as InspectionCompletePresenter.forceComplete, so offline screens can
         * force-complete without a separate presenter.
         */
        public abstract void forceComplete(String taskId, String userId, String remark);
    }

    /**
     * 设备台账
     */

    //设备台账
    abstract class DeviceStandingBookPresenter extends MvpBasePresenter<DeviceStandingBookModel, DeviceStandingBookView> {

        /*获取列表*/
        public abstract void getDeviceList(String area_id, String building_id, String floor_id, String room_id, String category_id, String keyword, int page, int pageSize, String sort, String order);

        /*楼层列表*/
        public abstract void getTenantList(Map map);

        /*房间列表*/
        public abstract void getDevicesRoom(Map map);
    }

    /**
     * Device ledger model. The device list takes area, building, floor, room, category and keyword
     * filters, int paging, and sort and order Strings, ten arguments in all.
     */
    interface DeviceStandingBookModel extends MvpBaseModel {
        /**
         * All five location and category filters are Strings placed before the ints, so mixing up
         * a filter with page or pageSize fails to compile, while swapping two filters does not.
         */
        public Observable<DeviceListRsp> getDeviceList(String area_id, String building_id, String floor_id, String room_id, String category_id, String keyword, int page, int pageSize, String sort, String order);

        /**
         * Returns GroupTenantListRsp from a raw Map. The same signature appears in
         * InspectionRelateModel, QualityUndispatchModel and BuildManageListModel.
         */
        public Observable<GroupTenantListRsp> getTenantList(Map map);

        public Observable<DevicesRoomRsp> getDevicesRoom(Map map);
    }

    /**
     * Three callbacks, one per ledger query, each typed on its model result.
     */
    interface DeviceStandingBookView extends MvpBaseView {
        public void showGetDeviceList(DeviceListRsp baseRsp);

        public void showGetTenantList(GroupTenantListRsp collectorsBean);

        public void showGetDevicesRoom(DevicesRoomRsp baseRsp);
    }

    //点位关联设备
    abstract class InspectionRelatePresenter extends MvpBasePresenter<InspectionRelateModel, InspectionRelateView> {

        /**
         * Same raw-Map tenant lookup as the ledger presenter, reused here to fill the point
         * relation screen.
         */
        public abstract void getTenantList(Map map);

        //根据点位号获取二维码信息
        public abstract void getPointCardInfo(String point);

        //点位关联设备
        public abstract void postCardRelateDeviceInfo(InspectionNumRelateDeviceReq inspectionNumRelateDeviceRep);

        //获取关联点位设备信息
        public abstract void getDevicePointCardInfo(String point);

        /*获取企业授权楼栋列表数据*/
        public abstract void getCardRelateAreaInfo(String area, String search, int page, int pageSize, String value);
    }

    /**
     * Point relation model: reads a point card by tag, links a device to a point, reads the points
     * linked to a device, and lists areas with int paging.
     */
    interface InspectionRelateModel extends MvpBaseModel {
        //根据点位号获取二维码信息
        public Observable<InspectionQrRsp> getPointCardInfo(String tag_id);

        /**
         * The raw Map gives no compile-time key checking; the result type is GroupTenantListRsp,
         * shared across contracts.
         */
        public Observable<GroupTenantListRsp> getTenantList(Map map);

        //点位关联设备
        public Observable<BaseCommonStringBean> postCardRelateDeviceInfo(InspectionNumRelateDeviceReq inspectionRelateDeviceReq);

        //获取关联点位设备信息
        public Observable<InspectionQrDeviceRsp> getDevicePointCardInfo(String deviceId);

        /*获取企业授权楼栋列表数据*/
        public Observable<InspectionPositionRsp> getCardRelateAreaInfo(String area, String search, int page, int pageSize, String value);
    }

    /**
     * Five callbacks; showGetCardRelateDeviceContent receives BaseCommonStringBean, the result of
     * linking a point to a device.
     */
    interface InspectionRelateView extends MvpBaseView {
        public void showGetPointCardInfo(InspectionQrRsp collectorsBean);

        public void showGetCardRelateDeviceContent(BaseCommonStringBean collectorsBean);

        public void showGetDevicePointCardContent(InspectionQrDeviceRsp collectorsBean);

        public void showGetTenantList(GroupTenantListRsp collectorsBean);

        /**
         * Receives InspectionPositionRsp from getCardRelateAreaInfo, which filters by area and
         * search text, pages with ints, and adds one more String value.
         */
        public void showGetCardRelateAreaInfo(InspectionPositionRsp inspectionPointRep);
    }


    //设备关联点位列表
    abstract class InspectionPointPresenter extends MvpBasePresenter<InspectionPointModel, InspectionPointView> {
        /**
         * Deletes a point relation by id and yields BaseCommonStringBean, delivered through
         * showGetDeletePointContent.
         */
        public abstract void deleteInsPoint(String id);

        /**
         * Lists a device's point relations with int paging; the result is
         * DeviceDetailCardRelationRsp.
         */
        public abstract void getDeviceDetailCardRelation(String deviceId, int page, int pageSize);
    }

    /**
     * Both methods return typed beans, matching the two typed InspectionPointView callbacks.
     */
    interface InspectionPointModel extends MvpBaseModel {
        public Observable<BaseCommonStringBean> deleteInsPoint(String id);

        public Observable<DeviceDetailCardRelationRsp> getDeviceDetailCardRelation(String deviceId, int page, int pageSize);
    }

    /**
     * Two callbacks matching the delete and list operations of InspectionPointModel.
     */
    interface InspectionPointView extends MvpBaseView {
        public void showGetDeletePointContent(BaseCommonStringBean collectorsBean);

        public void showGetDeviceDetailCardRelation(DeviceDetailCardRelationRsp collectorsBean);
    }


    //日志详情
    abstract class InspectionLogDetailsPresenter extends MvpBasePresenter<InspectionLogDetailsModel, InspectionLogDetailsView> {

        /**
         * Takes one String and yields InspectionDeviceLogBean.ListDataBean, so a log detail has
         * the same nested type as a row of InspectionDeviceLogBean, the list bean
         * InspectionDeviceLogView receives.
         */
        public abstract void getDeviceLogDetails(String deviceLogListDetail);
    }

    interface InspectionLogDetailsModel extends MvpBaseModel {

        /**
         * Returns the nested row type directly rather than a wrapper, matching
         * showGetDeviceLogDetailsContent.
         */
        public Observable<InspectionDeviceLogBean.ListDataBean> getDeviceLogDetails(String deviceLogListDetail);
    }

    /**
     * One callback taking the nested log row type.
     */
    interface InspectionLogDetailsView extends MvpBaseView {
        void showGetDeviceLogDetailsContent(InspectionDeviceLogBean.ListDataBean collectorsBean);
    }

    //日志列表
    abstract class InspectionDeviceLogPresenter extends MvpBasePresenter<InspectionDeviceLogModel, InspectionDeviceLogView> {

        /**
         * Lists a device's logs filtered by a type String, with String paging.
         */
        public abstract void getDeviceLogList(String deviceId, String type, String pageNum, String pageSize);
    }

    /**
     * One paged query; InspectionDeviceLogBean is the outer type of the row that
     * InspectionLogDetailsModel returns.
     */
    interface InspectionDeviceLogModel extends MvpBaseModel {

        public Observable<InspectionDeviceLogBean> getDeviceLogList(String deviceId, String type, String pageNum, String pageSize);
    }

    /**
     * One callback for the whole log page bean.
     */
    interface InspectionDeviceLogView extends MvpBaseView {
        void showGetDeviceLogContent(InspectionDeviceLogBean collectorsBean);
    }

    //设备筛选
    abstract class InspectionDeviceFilterPresenter extends MvpBasePresenter<InspectionDeviceFilterModel, InspectionDeviceFilterView> {
        /**
         * Filter presenter: brand models by a brand String, and categories with no arguments.
         */
        public abstract void getBrandAndModelList(String brand);

        public abstract void getCategoryAndDeviceList();
    }

    interface InspectionDeviceFilterModel extends MvpBaseModel {

        /**
         * Returns InspectionAllDeviceBean for a brand; the view receives it through
         * showGetAllModelContent.
         */
        public Observable<InspectionAllDeviceBean> getBrandAndModelList(String brand);

        public Observable<DeviceSelectionCategoryRsp> getCategoryAndDeviceList();
    }

    /**
     * Two callbacks, one typed on InspectionAllDeviceBean and one on DeviceSelectionCategoryRsp.
     */
    interface InspectionDeviceFilterView extends MvpBaseView {
        void showGetAllModelContent(InspectionAllDeviceBean collectorsBean);

        void showGetCategoryAndDeviceList(DeviceSelectionCategoryRsp collectorsBean);
    }

    //设备编辑
    abstract class DeviceEditPresenter extends MvpBasePresenter<DeviceEditModel, DeviceEditView> {
        /**
         * Device editor presenter. Create and update send DeviceInfoEditBean and each yields
         * Object; getModelByBrand returns FirmModelBean, the bean the model management screens
         * use.
         */
        public abstract void getCreateDevice(DeviceInfoEditBean createBean);

        /**
         * Same two-String room lookup as DevicePresenter.getDeviceRoomList, returning
         * DeviceRoomListBean.
         */
        public abstract void getDeviceRoomList(String projectId, String areaId);

        public abstract void getModelByBrand(String brand);

        public abstract void getUpdateDevice(DeviceInfoEditBean updateBean);
    }

    /**
     * Four model methods; both writes return Observable of Object, so the view cannot read typed
     * fields from either result without a cast.
     */
    interface DeviceEditModel extends MvpBaseModel {

        public Observable<Object> getCreateDevice(DeviceInfoEditBean createBean);

        public Observable<DeviceRoomListBean> getDeviceRoomList(String projectId, String areaId);

        public Observable<FirmModelBean> getModelByBrand(String brand);

        public Observable<Object> getUpdateDevice(DeviceInfoEditBean updateBean);
    }

    /**
     * Four callbacks; create and update results arrive as Object through separate methods.
     */
    interface DeviceEditView extends MvpBaseView {
        void showGetCreateResult(Object collectorsBean);

        void showGetDeviceRoomList(DeviceRoomListBean collectorsBean);

        void showGetUpdateResult(Object collectorsBean);

        void showModelByBrand(FirmModelBean collectorsBean);
    }


    /**
     * Check list presenter: paged patrol items for a device with int paging, task id and type, and
     * a summary over a start and end time for one item.
     */
    abstract class InspectionCheckListPresenter extends MvpBasePresenter<InspectionCheckListModel, InspectionCheckListView> {

        public abstract void getDeviceDetailPatrolTaskItems(String deviceId, int pageNum, int pageSize, String task_id, String type);

        public abstract void getCheckSummary(String startTime, String endTime, String item_id);
    }

    interface InspectionCheckListModel extends MvpBaseModel {

        /**
         * Page and page size come second and third as ints, between the String device id and the
         * String task id, so swapping them with a String is a compile error.
         */
        public Observable<DeviceDetailPatrolTaskItemsRsp> getDeviceDetailPatrolTaskItems(String deviceId, int pageNum, int pageSize, String task_id, String type);

        public Observable<DeviceDetailPatrolTaskItemsTimeRsp> getCheckSummary(String startTime, String endTime, String item_id);
    }

    /**
     * Two callbacks: the item page and the time summary.
     */
    interface InspectionCheckListView extends MvpBaseView {
        void showGetDeviceDetailPatrolTaskItems(DeviceDetailPatrolTaskItemsRsp collectorsBean);

        void showCheckSummaryContent(DeviceDetailPatrolTaskItemsTimeRsp collectorsBean);
    }


    // 维修列表
    abstract class InspectionRepairListPresenter extends MvpBasePresenter<InspectionRepairListModel, InspectionRepairListView> {
        /**
         * Repair list filtered by status, repair type and end time, paged with Strings.
         */
        public abstract void getDeviceDetailRepair(String deviceId, String status, String repair_type, String end_time, String pageNum, String pageSize);

        /**
         * The summary takes a device id, repair type and a time range, and yields
         * DeviceDetailRepairTimeRsp for showRepairSummaryContent.
         */
        public abstract void getRepairSummary(String deviceId, String repair_type, String startTime, String endTime);

    }

    /**
     * Two reads whose parameter lists are identical to the presenter's, typed on the detail repair
     * beans.
     */
    interface InspectionRepairListModel extends MvpBaseModel {

        public Observable<DeviceDetailRepairRsp> getDeviceDetailRepair(String deviceId, String status, String repair_type, String end_time, String pageNum, String pageSize);

        public Observable<DeviceDetailRepairTimeRsp> getRepairSummary(String deviceId, String repair_type, String startTime, String endTime);
    }

    /**
     * Receives the repair page as DeviceDetailRepairRsp.
     */
    interface InspectionRepairListView extends MvpBaseView {
        public void showGetDeviceDetailRepair(DeviceDetailRepairRsp collectorsBean);

        //维修总览
        public void showRepairSummaryContent(DeviceDetailRepairTimeRsp collectorsBean);
    }

    //维修详情
    abstract class InspectionRepairInfoPresenter extends MvpBasePresenter<InspectionRepairInfoModel, InspectionRepairInfoView> {

        /**
         * Reads one repair record; the single argument is named repair_type and its result is
         * DeviceDetailRepairDetailRsp.
         */
        public abstract void getDeviceDetailRepairDetail(String repair_type);
    }

    /**
     * One read matching the presenter's single method.
     */
    interface InspectionRepairInfoModel extends MvpBaseModel {

        public Observable<DeviceDetailRepairDetailRsp> getDeviceDetailRepairDetail(String repair_type);
    }

    /**
     * One typed callback for the repair record.
     */
    interface InspectionRepairInfoView extends MvpBaseView {
        public void showGetDeviceDetailRepairDetail(DeviceDetailRepairDetailRsp collectorsBean);
    }


    // 维修类型
    abstract class InspectionRepairTypePresenter extends MvpBasePresenter<InspectionRepairTypeModel, InspectionRepairTypeView> {

        /**
         * Creating a repair sends CreatDeviceRepairReq and yields CreatDeviceRepairRsp for
         * showPostCreatDeviceRepair.
         */
        public abstract void postCreatDeviceRepair(CreatDeviceRepairReq listsBean);

        /**
         * This Map is typed as Map of String to String, unlike the raw Maps elsewhere, so the
         * compiler rejects non-String keys or values here.
         */
        public abstract void getDeviceRepairType(Map<String, String> map);

        /**
         * Same image upload as the device detail presenters: a List of ImageItem in,
         * ImageOssEntity out.
         */
        public abstract void uploadImages(List<ImageItem> images);

        /**
         * The int position has no model counterpart, since deleteRepairType on the model takes
         * only the id. It comes back as the second argument of showDeleteRepairType, so deleting
         * the row at position 3 yields showDeleteRepairType(result, 3) for the view to update that
         * row.
         */
        public abstract void deleteRepairType(String id, int position);

        /**
         * Saves a repair type with RepairTypeAddReq and yields RepairTypeAddRsp for
         * showSaveRepairType.
         */
        public abstract void saveRepairType(RepairTypeAddReq data);
    }

    /**
     * Model for repair creation, repair types, images and type maintenance; each method returns
     * its own typed Observable.
     */
    interface InspectionRepairTypeModel extends MvpBaseModel {

        public Observable<CreatDeviceRepairRsp> postCreatDeviceRepair(CreatDeviceRepairReq createDeviceMaintenaceBody);

        public Observable<DeviceRepairTypeRsp> getDeviceRepairType(Map<String, String> map);

        public Observable<ImageOssEntity> uploadImages(List<ImageItem> images);

        public Observable<RepairTypeAddRsp> saveRepairType(RepairTypeAddReq data);

        /**
         * Yields BaseCommonStringBean, yet showDeleteRepairType takes Object, so the typed result
         * reaches the view as Object.
         */
        public Observable<BaseCommonStringBean> deleteRepairType(String id);

        public Observable<RepairTypeListRsp> getRepairTypeList(String pageNum, String pageSize);
    }

    /**
     * Five callbacks, one per presenter method.
     */
    interface InspectionRepairTypeView extends MvpBaseView {
        public void showPostCreatDeviceRepair(CreatDeviceRepairRsp collectorsBean);

        public void showGetDeviceRepairType(DeviceRepairTypeRsp collectorsBean);

        public void showUploadImages(ImageOssEntity collectorsBean);

        //保存报修项
        public void showSaveRepairType(RepairTypeAddRsp collectorsBean);

        //删除报修项
        public void showDeleteRepairType(Object collectorsBean, int position);
    }


    //维保类型信息
    abstract class InspectionMaintenanceTypePresenter extends MvpBasePresenter<InspectionMaintenanceTypeModel, InspectionMaintenanceTypeView> {
        /**
         * Maintenance type presenter: type list, last maintenance time, maintenance standard,
         * image upload and reminder lookup.
         */
        public abstract void getMaintenanceTypeList();

        public abstract void getMaintainTime(String equipment_id, String maintenance_plan_id);

        /**
         * The standard is looked up by equipment, plan and equipment model ids, all Strings in
         * that order.
         */
        public abstract void getMaintainStandard(String equipment_id, String maintenance_plan_id, String equipment_model_id);

        public abstract void uploadImages(List<ImageItem> images);

        /**
         * The presenter names it getMaintenanceRemind while the model names it getMaintainRemind;
         * both take the same int type and link through MaintenanceRemindBean.
         */
        public abstract void getMaintenanceRemind(int type);
    }

    interface InspectionMaintenanceTypeModel extends MvpBaseModel {

        /**
         * The type list takes no arguments and returns DeviceDetailMaintenanceTypeRsp.
         */
        public Observable<DeviceDetailMaintenanceTypeRsp> getMaintenanceTypeList();

        /**
         * Last maintenance time for one equipment and plan, delivered through showTimeContent.
         */
        public Observable<DeviceDetailMaintenanceLastTimeRsp> getMaintainTime(String equipment_id, String maintenance_plan_id);

        public Observable<DeviceDetailMaintenanceStandardRsp> getMaintainStandard(String equipment_id, String maintenance_plan_id, String equipment_model_id);

        public Observable<ImageOssEntity> uploadImages(List<ImageItem> images);

        /**
         * Returns the MaintenanceRemindBean type that
         * InspectionMaintenanceRemindPresenter.setMainteanceRemind takes, so a fetched reminder
         * can be edited and sent back in the same type.
         */
        public Observable<MaintenanceRemindBean> getMaintainRemind(int type);
    }

    /**
     * Five typed callbacks, including showMaintenanceRemind for the reminder bean.
     */
    interface InspectionMaintenanceTypeView extends MvpBaseView {
        public void showGetMaintenanceTypeList(DeviceDetailMaintenanceTypeRsp collectorsBean);

        public void showTimeContent(DeviceDetailMaintenanceLastTimeRsp collectorsBean);

        public void showGetMaintainStandard(DeviceDetailMaintenanceStandardRsp collectorsBean);

        public void showUploadImages(ImageOssEntity collectorsBean);

        /**
         * Takes the same MaintenanceRemindBean type that the reminder settings presenter sends.
         */
        public void showMaintenanceRemind(MaintenanceRemindBean collectorsBean);

    }


    // 维保提醒设置
    abstract class InspectionMaintenanceRemindPresenter extends MvpBasePresenter<InspectionMaintenanceRemindModel, InspectionMaintenanceRemindView> {
        /**
         * Sends a MaintenanceRemindBean and yields Object for showMaintenanceRemindContent.
         */
        public abstract void setMainteanceRemind(MaintenanceRemindBean maintenaceBody);

        /**
         * Records a maintenance with CreatDeviceMaintenanceReq and yields DeviceMaintenanceRsp for
         * showPostDeviceMaintenance.
         */
        public abstract void postDeviceMaintenance(CreatDeviceMaintenanceReq createDeviceMaintenaceBody);

    }

    /**
     * Two writes; only the maintenance record result is typed.
     */
    interface InspectionMaintenanceRemindModel extends MvpBaseModel {

        public Observable<Object> setMainteanceRemind(MaintenanceRemindBean maintenaceBody);

        public Observable<DeviceMaintenanceRsp> postDeviceMaintenance(CreatDeviceMaintenanceReq createDeviceMaintenaceBody);
    }

    /**
     * Two callbacks, the first untyped and the second typed.
     */
    interface InspectionMaintenanceRemindView extends MvpBaseView {
        public void showMaintenanceRemindContent(Object collectorsBean);

        public void showPostDeviceMaintenance(DeviceMaintenanceRsp collectorsBean);

    }


    /**
     * Maintenance list presenter filtered by project, status, maintenance type and maintenance
     * time, with String page and pageSize.
     */
    abstract class InspectionMaintenanceListPresenter extends MvpBasePresenter<InspectionMaintenanceListModel, InspectionMaintenanceListView> {

        /**
         * Six Strings in one list, so the compiler cannot catch a swapped filter or paging value;
         * the order must match the model's parameter list exactly.
         */
        public abstract void getDeviceDetailMaintenance(String projectId, String status, String maintenance_type_id, String maintenance_time, String page, String pageSize);

        //维保总览
        public abstract void getMaintenanceSummary(String projectId, String maintenance_type_id, String startTime, String endTime);
    }

    /**
     * Two reads with the same parameter lists as the presenter, typed on the maintenance beans.
     */
    interface InspectionMaintenanceListModel extends MvpBaseModel {


        /**
         * Returns DeviceDetailMaintenanceRsp, delivered through showGetDeviceDetailMaintenance.
         */
        public Observable<DeviceDetailMaintenanceRsp> getDeviceDetailMaintenance(String projectId, String status, String maintenance_type_id, String maintenance_time, String page, String pageSize);

        //维保总览
        public Observable<DeviceDetailMaintenanceTimeRsp> getMaintenanceSummary(String projectId, String maintenance_type_id, String startTime, String endTime);
    }

    /**
     * Two callbacks, one for the page and one for the time summary.
     */
    interface InspectionMaintenanceListView extends MvpBaseView {

        //维保列表
        public void showGetDeviceDetailMaintenance(DeviceDetailMaintenanceRsp collectorsBean);


        //维保总览
        public void showMaintenanceSummaryContent(DeviceDetailMaintenanceTimeRsp collectorsBean);

    }

    //维保详情
    abstract class InspectionMaintenanceDetailPresenter extends MvpBasePresenter<InspectionMaintenanceDetailModel, InspectionMaintenanceDetailView> {

        /**
         * Reads one maintenance record by id.
         */
        public abstract void getDeviceDetailMaintenanceDetail(String maintenance_id);
    }

    /**
     * One read matching the presenter's single method.
     */
    interface InspectionMaintenanceDetailModel extends MvpBaseModel {

        public Observable<DeviceDetailMaintenanceDetailRsp> getDeviceDetailMaintenanceDetail(String maintenance_id);
    }

    /**
     * One typed callback for the maintenance record.
     */
    interface InspectionMaintenanceDetailView extends MvpBaseView {
        public void showGetDeviceDetailMaintenanceDetail(DeviceDetailMaintenanceDetailRsp collectorsBean);

    }



    /*合同*/

    abstract class InspectContractPresenter extends MvpBasePresenter<InspectContractModel, InspectContractView> {
        /**
         * Contract presenter: whether a project has a contract, one contract by id, a Map-driven
         * list, and village data by Map.
         */
        public abstract void getIsHaveContract(String projectId);

        public abstract void getMaintenanceContract(String contractId);

        public abstract void getMaintenanceContractList(Map map);

        /**
         * Village data comes back as GroupTenantListRsp, the same type as the getTenantList
         * lookups in other contracts.
         */
        public abstract void getVillageData(Map map);
    }

    interface InspectContractModel extends MvpBaseModel {

        /**
         * Returns BaseCommonBooleanBean; ContractView also declares a showGetIsHaveContract taking
         * that type.
         */
        public Observable<BaseCommonBooleanBean> getIsHaveContract(String projectId);

        public Observable<MaintenanceContractDetailRsp> getMaintenanceContract(String contractId);

        public Observable<MaintenanceContractRsp> getMaintenanceContractList(Map map);

        public Observable<GroupTenantListRsp> getVillageData(Map map);
    }

    /**
     * Four callbacks, each typed on one model result.
     */
    interface InspectContractView extends MvpBaseView {
        public void showGetIsHaveContract(BaseCommonBooleanBean collectorsBean);

        public void showGetMaintenanceContract(MaintenanceContractDetailRsp collectorsBean);

        public void showGetMaintenanceContractList(MaintenanceContractRsp collectorsBean);

        public void showGetVillageData(GroupTenantListRsp collectorsBean);
    }


    //设备说明文档
    abstract class InspectionInstructionPresenter extends MvpBasePresenter<InspectionInstructionModel, InspectionInstructionView> {
        /**
         * Document list with int paging and a detail read; the detail's String parameter is named
         * maintenanceRemindBean.
         */
        public abstract void getDeviceDetailDocument(String deviceId, int pageNum, int pageSize);

        public abstract void getDeviceDetailDocumentDetail(String maintenanceRemindBean);
    }

    /**
     * The list's parameters are named page and pageSize here, against pageNum and pageSize on the
     * presenter; only type and order matter to Java.
     */
    interface InspectionInstructionModel extends MvpBaseModel {

        public Observable<DeviceDetailDocumentRsp> getDeviceDetailDocument(String deviceId, int page, int pageSize);

        public Observable<DeviceDetailDocumentDetailRsp> getDeviceDetailDocumentDetail(String maintenanceRemindBean);
    }

    /**
     * Two typed callbacks, list and detail.
     */
    interface InspectionInstructionView extends MvpBaseView {
        void showGetDeviceDetailDocument(DeviceDetailDocumentRsp collectorsBean);

        void showGetDeviceDetailDocumentDetail(DeviceDetailDocumentDetailRsp collectorsBean);

    }


    //设备合同内容列表
    abstract class ContractPresenter extends MvpBasePresenter<ContractModel, ContractView> {
        /**
         * Device contract presenter: a contract list for a device with int paging, and one
         * contract by id.
         */
        public abstract void getDeviceDetailMaintenanceContractList(String deviceId, int page, int pageSize);

        public abstract void getDeviceDetailMaintenanceContractDetail(String contractId);
    }

    /**
     * Two reads typed on the maintenance contract beans.
     */
    interface ContractModel extends MvpBaseModel {

        public Observable<DeviceDetailMaintenanceContractListRsp> getDeviceDetailMaintenanceContractList(String deviceId, int page, int pageSize);

        public Observable<DeviceDetailMaintenanceContractDetailRsp> getDeviceDetailMaintenanceContractDetail(String contractId);
    }

    /**
     * Three callbacks, including showGetIsHaveContract typed on BaseCommonBooleanBean.
     */
    interface ContractView extends MvpBaseView {
        public void showGetDeviceDetailMaintenanceContractList(DeviceDetailMaintenanceContractListRsp collectorsBean);

        public void showGetDeviceDetailMaintenanceContractDetail(DeviceDetailMaintenanceContractDetailRsp collectorsBean);

        public void showGetIsHaveContract(BaseCommonBooleanBean imageContractBean);

    }

    //设备合同内容列表，新增编辑合同
    abstract class ContractCreatePresenter extends MvpBasePresenter<ContractCreateModel, ContractCreateView> {
        /**
         * Create and update send the same CreatMaintenanceContractReq and each yields
         * BaseCommonStringBean, so only the callback separates them.
         */
        public abstract void createContract(CreatMaintenanceContractReq req);

        public abstract void updateContract(CreatMaintenanceContractReq req);

        /**
         * Lists selectable devices by category and room with int paging; the result is
         * DeviceListRsp, delivered through showGetContractDeviceList.
         */
        public abstract void getDeviceSelectedList(String categoryId, String roomId, int pageNum, int pageSize);
    }

    /**
     * Three model methods matching the presenter by name and parameters.
     */
    interface ContractCreateModel extends MvpBaseModel {

        public Observable<BaseCommonStringBean> createContract(CreatMaintenanceContractReq req);

        public Observable<BaseCommonStringBean> updateContract(CreatMaintenanceContractReq req);

        public Observable<DeviceListRsp> getDeviceSelectedList(String categoryId, String roomId, int pageNum, int pageSize);
    }

    /**
     * The two result callbacks are named createContract and updateContract, the same names as the
     * presenter methods, but here they take the result bean rather than a request.
     */
    interface ContractCreateView extends MvpBaseView {
        public void createContract(BaseCommonStringBean collectorsBean);

        public void updateContract(BaseCommonStringBean collectorsBean);

        public void showGetContractDeviceList(DeviceListRsp collectorsBean);

    }


    //设备合同图片列表
    abstract class ContractImagePresenter extends MvpBasePresenter<ContractImageModel, ContractImageView> {
        /**
         * Contract image list and contract delete, each keyed by contract id.
         */
        public abstract void getContractImageList(String contractId);

        public abstract void deleteContract(String contractId);
    }

    /**
     * Both results are typed; delete yields BaseCommonStringBean.
     */
    interface ContractImageModel extends MvpBaseModel {

        public Observable<ContractImageListRsp> getContractImageList(String contractId);

        public Observable<BaseCommonStringBean> deleteContract(String contractId);
    }

    /**
     * Two typed callbacks, image list and delete result.
     */
    interface ContractImageView extends MvpBaseView {
        public void showGetContractImageList(ContractImageListRsp collectorsBean);

        public void showDeleteContract(BaseCommonStringBean collectorsBean);
    }


    //     设备状态 运行数据 告警趋势

    abstract class InspectionFacilityPresenter extends MvpBasePresenter<InspectionFacilityModel, InspectionFacilityView> {
        /**
         * Facility presenter: alarm run data by id and type, run data, device detail, discard and
         * delete.
         */
        public abstract void getDeviceAlarmRunData(String alarmId, String type);

        public abstract void getDeviceRunData(String deviceId);

        public abstract void getDeviceDetail(String deviceId);

        /**
         * Discard sends DeviceDiscardReq plus a String and yields BaseCommonStringBean for
         * showGetDeviceDiscard.
         */
        public abstract void getDeviceDiscard(DeviceDiscardReq deviceId, String type);

        /**
         * Delete takes a single String and yields BaseCommonStringBean for showGetDeviceDelete.
         */
        public abstract void getDeviceDelete(String type);
    }

    /**
     * Five model methods whose parameter names differ from the presenter's while types and order
     * match.
     */
    interface InspectionFacilityModel extends MvpBaseModel {

        /**
         * Alarm run data arrives as DeviceAlarmRealRsp, distinct from the DeviceAlarmRealBean used
         * by the room detail trio.
         */
        public Observable<DeviceAlarmRealRsp> getDeviceAlarmRunData(String projectId, String type);

        public Observable<DeviceRealTimeDataRsp> getDeviceRunData(String projectId);

        //获取设备详情
        public Observable<DeviceDetailRsp> getDeviceDetail(String projectId);

        //设备报废
        Observable<BaseCommonStringBean> getDeviceDiscard(DeviceDiscardReq createDeviceMaintenaceBody, String projectId);

        /**
         * Delete result shares BaseCommonStringBean with discard; the separate callbacks keep the
         * two apart.
         */
        Observable<BaseCommonStringBean> getDeviceDelete(String deleteId);
    }

    /**
     * Five typed callbacks, one per facility query.
     */
    interface InspectionFacilityView extends MvpBaseView {
        public void showGetDeviceAlarmRunData(DeviceAlarmRealRsp collectorsBean);

        public void showGetDeviceRunData(DeviceRealTimeDataRsp collectorsBean);

        public void showGetDeviceDetail(DeviceDetailRsp collectorsBean);

        public void showGetDeviceDiscard(BaseCommonStringBean collectorsBean);

        public void showGetDeviceDelete(BaseCommonStringBean collectorsBean);
    }


    /**
     * Main patrol screen presenter with three task lists, all returning PatrolTaskListRsp.
     */
    abstract class InspectionMainPresenter extends MvpBasePresenter<InspectionMainModel, InspectionMainView> {
        /**
         * Here the user id comes first and paging is int.
         */
        public abstract void getPatrolTaskList(String userId, int page, int pageSize);

        /*获取基层巡检列表*/
        public abstract void getMyTaskList(int page, int pageSize, String projectId, String userId);

        /**
         * Paging comes first as ints, then project and user ids. Passing the user id first fails
         * to compile because page is an int.
         */
        public abstract void getMyTaskCompletedList(int page, int pageSize, String projectId, String userId);
    }

    /**
     * All three reads return PatrolTaskListRsp, so the view tells the lists apart only by
     * callback.
     */
    interface InspectionMainModel extends MvpBaseModel {

        public Observable<PatrolTaskListRsp> getPatrolTaskList(String userId, int page, int pageSize);

        /*获取基层巡检列表*/
        public Observable<PatrolTaskListRsp> getMyTaskList(int page, int pageSize, String projectId, String userId);

        public Observable<PatrolTaskListRsp> getMyTaskCompletedList(int page, int pageSize, String projectId, String userId);

    }

    /**
     * Three callbacks, one per list, all taking PatrolTaskListRsp.
     */
    interface InspectionMainView extends MvpBaseView {
        public void showGetPatrolTaskList(PatrolTaskListRsp collectorsBean);

        public void showGetMyTaskList(PatrolTaskListRsp collectorsBean);

        public void showMyTaskCompletedList(PatrolTaskListRsp collectorsBean);
    }


    /**
     * Project patrol presenter: offline package, upload, business types, redirect, department
     * tree, and four task lists driven by raw Maps.
     */
    abstract class ProjectInspectionPresenter extends MvpBasePresenter<ProjectInspectionModel, ProjectInspectionView> {
        public abstract void getPatrolTaskOffline(String userId);

        // task offline complete
        public abstract void TaskOfflineComplete(TaskUploadBeanReq taskUploadBeanReq);

        public abstract void getBusinessType();

        //分派转交任务
        public abstract void putTaskRedirect(Map params);

        //获取企业员工树结构
        public abstract void getProjectDepartmentList(Map params, String type);

        /*获取基层巡检列表*/
        public abstract void getMyTaskCurrentList(Map map);

        /**
         * Expired tasks share the raw Map input and the PatrolTaskListRsp result with the current,
         * completed and full lists.
         */
        public abstract void getMyTaskExpireList(Map map);

        /**
         * The completed list here takes a Map, unlike InspectionMainPresenter's four-argument
         * form.
         */
        public abstract void getMyTaskCompletedList(Map map);

        /**
         * The unfiltered task list, also Map-driven.
         */
        public abstract void getMyTaskList(Map map);
    }

    /**
     * Model counterpart; the department list takes only the Map, and the type String stays between
     * presenter and view.
     */
    interface ProjectInspectionModel extends MvpBaseModel {

        //获取任务离线包
        public Observable<PatrolTaskOfflineDetailRsp> getPatrolTaskOffline(String userId);

        //上传任务包
        public Observable<Object> TaskOfflineComplete(TaskUploadBeanReq taskLists);

        //获取报事报修业务类型
        public Observable<BusinessTypeRsp> getBusinessType();

        //分派转交任务
        public Observable<BaseCommonBean> putTaskRedirect(Map params);

        //获取企业员工树结构
        public Observable<ProjectDepartmentListRsp> getProjectDepartmentList(Map params);

        /*获取基层巡检列表*/
        public Observable<PatrolTaskListRsp> getMyTaskCurrentList(Map map);

        /**
         * Returns PatrolTaskListRsp like the other three lists.
         */
        public Observable<PatrolTaskListRsp> getMyTaskExpireList(Map map);

        /**
         * Same raw-Map query shape as its siblings.
         */
        public Observable<PatrolTaskListRsp> getMyTaskCompletedList(Map map);

        /**
         * The fourth of the Map-driven lists.
         */
        public Observable<PatrolTaskListRsp> getMyTaskList(Map map);
    }

    /**
     * Nine callbacks; the four list callbacks all take PatrolTaskListRsp.
     */
    interface ProjectInspectionView extends MvpBaseView {

        public void showGetPatrolTaskOffline(PatrolTaskOfflineDetailRsp collectorsBean);

        public void showTaskUploadResult(Object collectorsBean);

        //获取报修类型
        public void showGetBusinessType(BusinessTypeRsp tasksListRepair);

        //获取任务分派结果
        public void showPutTaskRedirect(BaseCommonBean tasksListRepair);

        // 获取企业员工树结构
        public void showGetProjectDepartmentList(ProjectDepartmentListRsp tasksListRepair, String type);

        /**
         * Current task list.
         */
        public void showGetMyTaskCurrentList(PatrolTaskListRsp collectorsBean);

        /**
         * Expired task list.
         */
        public void showGetMyTaskExpireList(PatrolTaskListRsp collectorsBean);

        /**
         * Completed task list.
         */
        public void showGetMyTaskCompletedList(PatrolTaskListRsp collectorsBean);

        /**
         * Full task list.
         */
        public void showGetMyTaskList(PatrolTaskListRsp collectorsBean);
    }


    /**************************************** 管委会 ************************************************************************************/


    // 管委会
    abstract class ProjectInspectionAbnormalPresenter extends MvpBasePresenter<ProjectInspectionAbnormalModel, ProjectInspectionAbnormalView> {
        /**
         * Abnormal task list driven by a raw Map and returning PatrolTaskUnnormalListRsp.
         */
        public abstract void getPatrolTaskUnnormalList(Map map);
    }

    /**
     * One read matching the presenter.
     */
    interface ProjectInspectionAbnormalModel extends MvpBaseModel {

        public Observable<PatrolTaskUnnormalListRsp> getPatrolTaskUnnormalList(Map map);

    }

    /**
     * One typed callback for the abnormal list.
     */
    interface ProjectInspectionAbnormalView extends MvpBaseView {

        /**
         * Receives PatrolTaskUnnormalListRsp.
         */
        public void showGetPatrolTaskUnnormalList(PatrolTaskUnnormalListRsp tasksListRepair);

    }

    //巡检任务详情
    abstract class ProjectInspectionDetailPresenter extends MvpBasePresenter<ProjectInspectionDetailModel, ProjectInspectionDetailView> {
        /**
         * Task detail with a raw Map of extra parameters, plus redirect; both also appear on
         * InspectionOfflinePresenter.
         */
        public abstract void getPatrolTaskDetail(String task_id, Map map);

        //分派转交任务
        public abstract void putTaskRedirect(Map params);
    }

    /**
     * Two model methods matching the presenter one to one.
     */
    interface ProjectInspectionDetailModel extends MvpBaseModel {

        //获取任务详情
        public Observable<PatrolTaskDetailRsp> getPatrolTaskDetail(String task_id, Map map);

        //分派转交任务
        public Observable<BaseCommonBean> putTaskRedirect(Map params);
    }

    /**
     * Two callbacks: task detail and redirect result.
     */
    interface ProjectInspectionDetailView extends MvpBaseView {

        public void showGetPatrolTaskDetail(PatrolTaskDetailRsp collectorsBean);

        public void showPutTaskRedirect(BaseCommonBean tasksListRepair);

    }


    /****************** workTask  ****** new  *****************************************************************/
    abstract class WorkTaskPresenter extends MvpBasePresenter<WorkTaskModel, WorkTaskView> {
        //检查人员权限
        public abstract void getWorkTaskEmployerStatus();

        /*创建列表*/
        public abstract void getWorkTaskListCreate(Map params);

        /*待办列表*/
        public abstract void getWorkTaskListToDo(Map params);

        //已完成列表
        public abstract void getWorkTaskListComplete(Map params);

        //提交
        public abstract void putWorkTaskSubmit(Map params, int position);
    }

    /**
     * Work task model: permission check with no arguments, three Map-driven lists, and submit.
     */
    interface WorkTaskModel extends MvpBaseModel {

        //检查权限
        public Observable<BaseCommonBooleanBean> getWorkTaskEmployerStatus();

        //创建列表
        public Observable<WorkTaskListRsp> getWorkTaskListCreate(Map params);

        //待处理列表
        public Observable<WorkTaskListRsp> getWorkTaskListToDo(Map params);

        //已完成
        public Observable<WorkTaskListRsp> getWorkTaskListComplete(Map params);

        //提交
        public Observable<BaseCommonBean> putWorkTaskSubmit(Map params);
    }

    /**
     * Five callbacks; the three lists share WorkTaskListRsp.
     */
    interface WorkTaskView extends MvpBaseView {

        /**
         * Receives the permission check as BaseCommonBooleanBean.
         */
        public void showGetWorkTaskEmployerStatus(BaseCommonBooleanBean collectorsBean);

        /**
         * Created list.
         */
        public void showGetWorkTaskListCreate(WorkTaskListRsp collectorsBean);

        /**
         * To-do list.
         */
        public void showGetWorkTaskListToDo(WorkTaskListRsp collectorsBean);

        /**
         * Completed list.
         */
        public void showGetWorkTaskListComplete(WorkTaskListRsp collectorsBean);

        /**
         * The position has no model counterpart; putWorkTaskSubmit on the model takes only the
         * Map. The view gets back the position the presenter was given, so it can update that row.
         */
        public void showPutWorkTaskSubmit(BaseCommonBean tasksListRepair, int position);
    }


    /*********************** 我创建的工单  *******************************************************/


    abstract class WorkTaskMyCreatePresenter extends MvpBasePresenter<WorkTaskMyCreateModel, WorkTaskMyCreateView> {
        //顶部tab数据
        public abstract void getWorkTaskDetailTabListCount(String projectId);

        /*加载detail  list */
        public abstract void getWorkTaskDetailChildList(Map params);

        //电话本
        public abstract void getWorkTaskItemPhone(String projectId);

        //获取workTask 详情信息
        public abstract void getWorkTaskDetail(String projectId);

        //撤销工单
        public abstract void putWorkTaskDelete(String projectId);
    }

    /**
     * Model for tasks the user created. Tab counts, phone book, detail and withdrawal each take
     * one String named projectId, and the child list takes a raw Map.
     */
    interface WorkTaskMyCreateModel extends MvpBaseModel {
        //顶部tab数据
        public Observable<WorkTaskMyCreateDetailTaListRsp> getWorkTaskDetailTabListCount(String projectId);

        /*列表 */
        public Observable<WorkTaskMyCreateDetailChildListRsp> getWorkTaskDetailChildList(Map params);

        //电话本
        public Observable<WorkTaskPhoneListRsp> getWorkTaskItemPhone(String projectId);

        //获取workTask 详情信息
        public Observable<WorkTaskMyCreateDetailRsp> getWorkTaskDetail(String projectId);

        //撤销工单
        public Observable<BaseCommonBean> putWorkTaskDelete(String projectId);
    }

    /**
     * Five callbacks, each typed on its model result.
     */
    interface WorkTaskMyCreateView extends MvpBaseView {

        /**
         * Tab counts arrive as WorkTaskMyCreateDetailTaListRsp.
         */
        public void showGetWorkTaskDetailTabListCount(WorkTaskMyCreateDetailTaListRsp collectorsBean);

        /**
         * Child list.
         */
        public void showGetWorkTaskDetailChildList(WorkTaskMyCreateDetailChildListRsp collectorsBean);

        /**
         * Phone book.
         */
        public void showGetWorkTaskItemPhone(WorkTaskPhoneListRsp collectorsBean);

        /**
         * Task detail.
         */
        public void showGetWorkTaskDetail(WorkTaskMyCreateDetailRsp collectorsBean);

        /**
         * Withdrawal result as BaseCommonBean.
         */
        public void showPutWorkTaskDelete(BaseCommonBean collectorsBean);
    }

    /**
     * ****************** 选择部门  员工    new  *****************************************************************
     */
    abstract class SelectJobPresenter extends MvpBasePresenter<SelectJobModel, SelectJobView> {
        /**
         * Reads a tenant's department tree as TenantDepartmentTreeRsp.
         */
        public abstract void getTenantDepartmentTree(String tenantId);

        /**
         * Only the Map reaches SelectJobModel.getDepartmentPostList; tenantId and departmentId
         * come back as the second and third arguments of showGetDepartmentPostList, so the view
         * gets the post list for department D of tenant T together with T and D.
         */
        public abstract void getDepartmentPostList(Map map, String tenantId, String departmentId);
    }

    /**
     * Two reads; the post list signature drops the two ids the presenter takes.
     */
    interface SelectJobModel extends MvpBaseModel {

        public Observable<TenantDepartmentTreeRsp> getTenantDepartmentTree(String tenantId);

        /**
         * Takes only the raw Map.
         */
        public Observable<DepartmentPostListRsp> getDepartmentPostList(Map map);
    }

    /**
     * Two callbacks; the post list callback also carries the tenant and department ids.
     */
    interface SelectJobView extends MvpBaseView {
        /**
         * Receives the tenant tree.
         */
        public void showGetTenantDepartmentTree(TenantDepartmentTreeRsp collectorsBean);

        /**
         * Receives the post list plus the two ids the presenter was called with.
         */
        public void showGetDepartmentPostList(DepartmentPostListRsp collectorsBean, String tenantId, String departmentId);
    }


    /**
     * Worker search presenter driven by a raw Map.
     */
    abstract class SelectWorkerPresenter extends MvpBasePresenter<SelectWorkerModel, SelectWorkerView> {
        public abstract void getSearchWorker(Map map);

    }

    /**
     * Returns WorkerListRsp, a bean from the OA component package.
     */
    interface SelectWorkerModel extends MvpBaseModel {

        public Observable<WorkerListRsp> getSearchWorker(Map map);

    }

    /**
     * One callback for the worker list.
     */
    interface SelectWorkerView extends MvpBaseView {
        /**
         * Receives WorkerListRsp.
         */
        public void showGetSearchWorker(WorkerListRsp collectorsBean);
    }


    /**
     * Company tree presenter driven by a raw Map.
     */
    abstract class SelectCompanyPresenter extends MvpBasePresenter<SelectCompanyModel, SelectCompanyView> {
        public abstract void getCompanyTree(Map map);

    }

    /**
     * Returns CompanyTreeRsp.
     */
    interface SelectCompanyModel extends MvpBaseModel {

        public Observable<CompanyTreeRsp> getCompanyTree(Map map);

    }

    /**
     * One callback for the company tree.
     */
    interface SelectCompanyView extends MvpBaseView {
        /**
         * Receives CompanyTreeRsp.
         */
        public void showGetCompanyTree(CompanyTreeRsp collectorsBean);
    }

    // 创建工作任务
    abstract class WorkTaskCreatePresenter extends MvpBasePresenter<WorkTaskCreateModel, WorkTaskCreateView> {
        /**
         * Saves a work task from a raw Map named listsBean and yields BaseCommonBean.
         */
        public abstract void postWorkTaskSave(Map listsBean);

    }

    /**
     * One write matching the presenter.
     */
    interface WorkTaskCreateModel extends MvpBaseModel {

        //保存工作任务
        public Observable<BaseCommonBean> postWorkTaskSave(Map params);
    }

    /**
     * One callback for the save result.
     */
    interface WorkTaskCreateView extends MvpBaseView {

        //保存工作任务
        public void showPostWorkTaskSave(BaseCommonBean collectorsBean);
    }


    /*************** workTask  子item  *****************************************************************/

    abstract class WorkTaskItemDetailPresenter extends MvpBasePresenter<WorkTaskItemDetailModel, WorkTaskItemDetailView> {
        //获取任务详情
        public abstract void getWorkTaskItemDetail(String workTaskId);

        //提交
        public abstract void putWorkTaskSubmit(Map params);
    }

    /**
     * Declares the same putWorkTaskSubmit(Map) as WorkTaskModel, but this trio's presenter takes
     * no position, so the result is not tied to a list row.
     */
    interface WorkTaskItemDetailModel extends MvpBaseModel {

        //获取任务详情
        public Observable<WorkTaskItemDetailRsp> getWorkTaskItemDetail(String workTaskId);

        //提交
        public Observable<BaseCommonBean> putWorkTaskSubmit(Map params);
    }

    /**
     * Two callbacks: detail and submit result.
     */
    interface WorkTaskItemDetailView extends MvpBaseView {

        //任务详情
        public void showGetWorkTaskItemDetail(WorkTaskItemDetailRsp collectorsBean);

        //完成
        public void showPutWorkTaskSubmit(BaseCommonBean collectorsBean);
    }


    /**************** 质检分析*********************************************************************/
    abstract class InspectionManagerReformListPresenter extends MvpBasePresenter<InspectionManagerReformListModel, InspectionManagerReformListView> {

        /**
         * Reform management list driven by a raw Map, returning InspectionMangerReformListRsp.
         */
        public abstract void getInspectionTaskRecformManage(Map params);
    }

    /**
     * One read matching the presenter.
     */
    interface InspectionManagerReformListModel extends MvpBaseModel {

        public Observable<InspectionMangerReformListRsp> getInspectionTaskRecformManage(Map params);
    }

    /**
     * One callback for the reform list.
     */
    interface InspectionManagerReformListView extends MvpBaseView {

        /**
         * Receives InspectionMangerReformListRsp.
         */
        public void showGetInspectionTaskRecformManage(InspectionMangerReformListRsp collectorsBean);
    }

    //提交记录
    abstract class SubmitRecordPresenter extends MvpBasePresenter<SubmitRecordModel, SubmitRecordView> {
        /**
         * Photo submission list driven by a raw Map.
         */
        public abstract void getPhotographList(Map map);

        /**
         * The model method is named getRectificationDetail and returns SubmitRecordDetailsBean,
         * which matches showGetSubmitItemDetails.
         */
        public abstract void getSubmitItemDetails(String taskId);

        /**
         * Transfers a recheck to a user; the result goes through showPutRecheckTask.
         */
        public abstract void putRecheckTransferUser(String taskId, String userId);

        /**
         * Transfers a rectification to a user; the result goes through showPutRectificationTask.
         */
        public abstract void putRectifyTransferUser(String taskId, String userId);
    }

    /**
     * Four model methods; both transfers return BaseCommonStringBean.
     */
    interface SubmitRecordModel extends MvpBaseModel {

        public Observable<SubmitRecordListBean> getPhotographList(Map map);

        /**
         * QualityAssignmentModel declares a getRectificationDetail with the same String parameter
         * but returning DownloadRectificationRsp; the two models differ only in result type.
         */
        public Observable<SubmitRecordDetailsBean> getRectificationDetail(String taskId);

        public Observable<BaseCommonStringBean> putRecheckTransferUser(String taskId, String userId);

        public Observable<BaseCommonStringBean> putRectifyTransferUser(String taskId, String userId);
    }

    /**
     * Four callbacks; the transfer callbacks reuse the names of QuiltyTaskView's put callbacks.
     */
    interface SubmitRecordView extends MvpBaseView {
        public void showGetPhotographList(SubmitRecordListBean collectorsBean);

        public void showGetSubmitItemDetails(SubmitRecordDetailsBean collectorsBean);

        public void showPutRecheckTask(BaseCommonStringBean collectorsBean);

        public void showPutRectificationTask(BaseCommonStringBean collectorsBean);
    }

    //质检分派
    abstract class QualityAssignmentPresenter extends MvpBasePresenter<QualityAssignmentModel, QualityAssignmentView> {
        /**
         * Reads a department tree for a tenant and department; withUser is a boolean, so it is the
         * one flag in this contract typed as such.
         */
        public abstract void getDepartmentTree(String tenantId, String departmentId, boolean withUser);

        /**
         * Check detail as DownloadCheckRsp, the same type
         * QualityCheckDetailModel.getQualityCheckDetail returns.
         */
        public abstract void getQualityCheckDetail(String taskId);

        /**
         * Recheck detail as DownloadRecheckRsp.
         */
        public abstract void getRecheckDetail(String taskId);

        /**
         * Rectification detail as DownloadRectificationRsp.
         */
        public abstract void getRectificationDetail(String taskId);

        public abstract void putRecheckTransferUser(String taskId, String userId);

        public abstract void putRectifyTransferUser(String taskId, String userId);
    }

    /**
     * Six model methods matching the presenter by name, parameters and order.
     */
    interface QualityAssignmentModel extends MvpBaseModel {

        public Observable<DepartmentTreeRsp> getDepartmentTree(String tenantId, String departmentId, boolean withUser);

        public Observable<DownloadCheckRsp> getQualityCheckDetail(String taskId);

        public Observable<DownloadRecheckRsp> getRecheckDetail(String taskId);

        public Observable<DownloadRectificationRsp> getRectificationDetail(String taskId);

        public Observable<BaseCommonStringBean> putRecheckTransferUser(String taskId, String userId);

        public Observable<BaseCommonStringBean> putRectifyTransferUser(String taskId, String userId);
    }

    /**
     * Six callbacks; the two put callbacks take BaseCommonStringBean.
     */
    interface QualityAssignmentView extends MvpBaseView {
        public void showGetDepartmentTree(DepartmentTreeRsp collectorsBean);

        public void showGetQualityCheckDetail(DownloadCheckRsp collectorsBean);

        public void showGetRecheckDetail(DownloadRecheckRsp collectorsBean);

        public void showGetRectificationDetail(DownloadRectificationRsp collectorsBean);

        public void showPutRecheckTask(BaseCommonStringBean collectorsBean);

        public void showPutRectificationTask(BaseCommonStringBean collectorsBean);
    }

    //质检任务
    abstract class QuiltyTaskPresenter extends MvpBasePresenter<QuiltyTaskModel, QuiltyTaskView> {
        /**
         * Check work list driven by a Map of String to String, which the compiler checks, unlike
         * raw Maps.
         */
        public abstract void getCheckWorkList(Map<String, String> params);

        /**
         * Eight Strings in one list: project, user, type, status, start time, end time, page and
         * pageSize. A swap between any two still compiles, so the order must match the model's.
         */
        public abstract void getDownloadCount(String projectId, String userId, String type, String status, String startTime, String endTime, String page, String pageSize);

        /**
         * The presenter calls it getDownloadQualityCheck, while the model's getDownloadCheck and
         * showGetDownloadCheck carry the DownloadCheckRsp.
         */
        public abstract void getDownloadQualityCheck(String taskId);

        /**
         * Recheck download as DownloadRecheckRsp.
         */
        public abstract void getDownloadRecheck(String taskId);

        /**
         * Rectification download as DownloadRectificationRsp.
         */
        public abstract void getDownloadRectification(String taskId);

        /**
         * Recheck list from a typed String map.
         */
        public abstract void getRecheckWorkList(Map<String, String> params);

        /**
         * Rectification list from a typed String map.
         */
        public abstract void getRectifyWorkList(Map<String, String> params);

        /**
         * Submits a check with CheckTaskReq and yields BaseCommonStringBean.
         */
        public abstract void putCheckTask(CheckTaskReq req);

        /**
         * Submits a recheck with RecheckTaskReq.
         */
        public abstract void putRecheckTask(RecheckTaskReq req);

        /**
         * Submits a rectification with RectificationTaskReq.
         */
        public abstract void putRectificationTask(RectificationTaskReq req);
    }

    /**
     * Ten model methods across check, recheck and rectification, each kind with a list, a download
     * and a put.
     */
    interface QuiltyTaskModel extends MvpBaseModel {

        public Observable<CheckWorkListRsp> getCheckWorkList(Map<String, String> params);

        public Observable<DownloadCheckRsp> getDownloadCheck(String taskId);

        public Observable<DownloadCountRsp> getDownloadCount(String projectId, String userId, String type, String status, String startTime, String endTime, String page, String pageSize);

        public Observable<DownloadRecheckRsp> getDownloadRecheck(String taskId);

        public Observable<DownloadRectificationRsp> getDownloadRectification(String taskId);

        public Observable<RecheckWorkListRsp> getRecheckWorkList(Map<String, String> params);

        public Observable<RectifyWorkListRsp> getRectifyWorkList(Map<String, String> params);

        public Observable<BaseCommonStringBean> putCheckTask(CheckTaskReq req);

        public Observable<BaseCommonStringBean> putRecheckTask(RecheckTaskReq req);

        public Observable<BaseCommonStringBean> putRectificationTask(RectificationTaskReq req);
    }

    /**
     * Ten callbacks, one per model method, each typed on its model result.
     */
    interface QuiltyTaskView extends MvpBaseView {
        public void showGetCheckWorkList(CheckWorkListRsp collectorsBean);

        public void showGetDownloadCheck(DownloadCheckRsp collectorsBean);

        public void showGetDownloadCount(DownloadCountRsp collectorsBean);

        public void showGetDownloadRecheck(DownloadRecheckRsp collectorsBean);

        public void showGetDownloadRectification(DownloadRectificationRsp collectorsBean);

        public void showGetRecheckWorkList(RecheckWorkListRsp collectorsBean);

        public void showGetRectifyWorkList(RectifyWorkListRsp collectorsBean);

        public void showPutCheckTask(BaseCommonStringBean collectorsBean);

        public void showPutRecheckTask(BaseCommonStringBean collectorsBean);

        public void showPutRectificationTask(BaseCommonStringBean collectorsBean);
    }

    //质检详情
    abstract class QualityCheckDetailPresenter extends MvpBasePresenter<QualityCheckDetailModel, QualityCheckDetailView> {
        /**
         * Reads check detail as DownloadCheckRsp.
         */
        public abstract void getQualityCheckDetail(String taskId);

        /**
         * Reads one item of a check by task id and item id, as QualityCheckItemsRsp.
         */
        public abstract void getQualityCheckItems(String taskId, String itemId);
    }

    /**
     * Two reads matching the presenter.
     */
    interface QualityCheckDetailModel extends MvpBaseModel {

        public Observable<DownloadCheckRsp> getQualityCheckDetail(String taskId);

        public Observable<QualityCheckItemsRsp> getQualityCheckItems(String taskId, String itemId);
    }

    /**
     * Two typed callbacks.
     */
    interface QualityCheckDetailView extends MvpBaseView {
        public void showGetQualityCheckDetail(DownloadCheckRsp collectorsBean);

        public void showGetQualityCheckItems(QualityCheckItemsRsp collectorsBean);
    }

    //随手拍
    abstract class SnapshotPresenter extends MvpBasePresenter<SnapshotModel, SnapshotView> {
        /**
         * Posts a snapshot with PhotographReq and yields BaseCommonStringBean.
         */
        public abstract void postPhotograph(PhotographReq req);

        /**
         * Same putNearBy as the offline patrol presenters.
         */
        public abstract void putNearBy(NearByReq nearByReq);
    }

    /**
     * Two model methods matching the presenter.
     */
    interface SnapshotModel extends MvpBaseModel {

        public Observable<BaseCommonStringBean> postPhotograph(PhotographReq req);

        public Observable<PutNearByRsp> putNearBy(NearByReq nearByReq);
    }

    /**
     * Two callbacks.
     */
    interface SnapshotView extends MvpBaseView {
        public void showPostPhotograph(BaseCommonStringBean collectorsBean);

        public void showPutNearBy(PutNearByRsp collectorsBean);
    }

    //未分派质检任务
    abstract class QualityUndispatchPresenter extends MvpBasePresenter<QualityUndispatchModel, QualityUndispatchView> {
        /**
         * Reads one undispatched task's detail as QualityDispatchDetailRsp.
         */
        public abstract void getQualityTaskDetail(String taskId);

        /**
         * Tenant lookup by raw Map returning GroupTenantListRsp.
         */
        public abstract void getTenantList(Map map);

        /**
         * The presenter calls it getUndispatchQualityTask, while the model's
         * getQualityUndispatchTask and showGetQualityUndispatchTask carry QualityDispatchListRsp.
         */
        public abstract void getUndispatchQualityTask(Map map);

        /**
         * Dispatches with QualityDispatchReq and yields BaseCommonStringBean.
         */
        public abstract void putQualityTaskDispatch(QualityDispatchReq req);
    }

    /**
     * Four model methods.
     */
    interface QualityUndispatchModel extends MvpBaseModel {

        public Observable<QualityDispatchDetailRsp> getQualityTaskDetail(String taskId);

        public Observable<QualityDispatchListRsp> getQualityUndispatchTask(Map map);

        public Observable<GroupTenantListRsp> getTenantList(Map map);

        public Observable<BaseCommonStringBean> putQualityTaskDispatch(QualityDispatchReq req);
    }

    /**
     * Four callbacks.
     */
    interface QualityUndispatchView extends MvpBaseView {
        public void showGetQualityTaskDetail(QualityDispatchDetailRsp collectorsBean);

        public void showGetQualityUndispatchTask(QualityDispatchListRsp collectorsBean);

        public void showGetTenantList(GroupTenantListRsp collectorsBean);

        public void showPutQualityTaskDispatch(BaseCommonStringBean collectorsBean);
    }

    /**
     * Item click callback for lists. It has one abstract method, so an anonymous class, or a
     * lambda where the language level allows it, can implement it. The item arrives as Object and
     * must be cast.
     */
    interface ViewInItemOnClickListener {
        void viewOnClick(Object object);
    }

    //品质巡检
    abstract class QualityInspectionPresenter extends MvpBasePresenter<QualityInspectionModel, QualityInspectionView> {
        /**
         * Quality inspection presenter with eight operations over people, reforms and records.
         */
        public abstract void getInspectionCategoryUserInfo(Map map);

        /**
         * Reads one reform as InspectionTaskReformDetailRsp.ReformDataBean, the nested type.
         */
        public abstract void getInspectionTaskReformDetail(String reformId);

        /**
         * Reform list returns InspectionTaskrecordListRsp, the same type as the record list.
         */
        public abstract void getInspectionTaskReformList(Map map);

        /**
         * Record list driven by a raw Map.
         */
        public abstract void getInspectionTaskrecordList(Map map);

        /**
         * Offline record package as QualityInspectionRecordOffLineRsp.
         */
        public abstract void getInspectionTaskrecordLoadTask(Map map);

        /**
         * Neither position nor childPosition goes to the model, which takes only the Object
         * params. Both come back in showPostInspectionRecordTaskItemUpLoad, so an upload for child
         * 0 of group 2 returns to the view with 2 and 0 to update that nested item.
         */
        public abstract void postInspectionRecordTaskItemUpLoad(Object params, int position, int childPosition);

        /**
         * reformId is not passed to the model, which takes only the Map; it comes back in
         * showPostInspectionReformTaskUpLoad.
         */
        public abstract void postInspectionReformTaskUpLoad(Map map, String reformId);

        /**
         * Like the reform upload, reformId travels to the view callback rather than to the model.
         */
        public abstract void putInspectionTaskRecformReceiver(Map map, String reformId);
    }

    /**
     * Eight model methods; the three writes return BaseCommonBean.
     */
    interface QualityInspectionModel extends MvpBaseModel {

        public Observable<QualityInspectionReformPeopleListRsp> getInspectionCategoryUserInfo(Map map);

        /**
         * Returns the nested ReformDataBean directly, not the outer InspectionTaskReformDetailRsp.
         */
        public Observable<InspectionTaskReformDetailRsp.ReformDataBean> getInspectionTaskReformDetail(String reformId);

        /**
         * Shares InspectionTaskrecordListRsp with getInspectionTaskrecordList, so one list type
         * serves reforms and records.
         */
        public Observable<InspectionTaskrecordListRsp> getInspectionTaskReformList(Map map);

        public Observable<InspectionTaskrecordListRsp> getInspectionTaskrecordList(Map map);

        public Observable<QualityInspectionRecordOffLineRsp> getInspectionTaskrecordLoadTask(Map map);

        public Observable<BaseCommonBean> postInspectionRecordTaskItemUpLoad(Object params);

        public Observable<BaseCommonBean> postInspectionReformTaskUpLoad(Map map);

        public Observable<BaseCommonBean> putInspectionTaskRecformReceiver(Map map);
    }

    /**
     * Eight callbacks; the three write callbacks carry the extra positions or reformId.
     */
    interface QualityInspectionView extends MvpBaseView {
        public void showGetInspectionCategoryUserInfo(QualityInspectionReformPeopleListRsp collectorsBean);

        public void showGetInspectionTaskReformDetail(InspectionTaskReformDetailRsp.ReformDataBean collectorsBean);

        public void showGetInspectionTaskReformList(InspectionTaskrecordListRsp collectorsBean);

        public void showGetInspectionTaskrecordList(InspectionTaskrecordListRsp collectorsBean);

        public void showGetInspectionTaskrecordLoadTask(QualityInspectionRecordOffLineRsp collectorsBean);

        public void showPostInspectionRecordTaskItemUpLoad(BaseCommonBean collectorsBean, int position, int childPosition);

        public void showPostInspectionReformTaskUpLoad(BaseCommonBean collectorsBean, String reformId);

        public void showPutInspectionTaskRecformReceiver(BaseCommonBean collectorsBean, String reformId);
    }

    //品质巡检详情
    abstract class QualityInspectionDetailPresenter extends MvpBasePresenter<QualityInspectionDetailModel, QualityInspectionDetailView> {
        /**
         * Quality inspection detail presenter, Map-driven throughout.
         */
        public abstract void getInspectionCategoryUserInfo(Map map);

        /**
         * Record detail as InspectionTaskrecordDetailRsp.
         */
        public abstract void getInspectionTaskrecordDetail(Map map);

        /**
         * Receive action as InspectionTaskRecordReceiveRsp.
         */
        public abstract void getInspectionTaskrecordInspectionReceive(Map map);

        /**
         * Same offline package read as QualityInspectionPresenter.
         */
        public abstract void getInspectionTaskrecordLoadTask(Map map);
    }

    /**
     * Four model methods with the same raw-Map signatures as the presenter.
     */
    interface QualityInspectionDetailModel extends MvpBaseModel {

        public Observable<QualityInspectionReformPeopleListRsp> getInspectionCategoryUserInfo(Map map);

        public Observable<InspectionTaskrecordDetailRsp> getInspectionTaskrecordDetail(Map map);

        public Observable<InspectionTaskRecordReceiveRsp> getInspectionTaskrecordInspectionReceive(Map map);

        public Observable<QualityInspectionRecordOffLineRsp> getInspectionTaskrecordLoadTask(Map map);
    }

    /**
     * Four typed callbacks.
     */
    interface QualityInspectionDetailView extends MvpBaseView {
        public void showGetInspectionCategoryUserInfo(QualityInspectionReformPeopleListRsp collectorsBean);

        public void showGetInspectionTaskrecordDetail(InspectionTaskrecordDetailRsp collectorsBean);

        public void showGetInspectionTaskrecordInspectionReceive(InspectionTaskRecordReceiveRsp collectorsBean);

        public void showGetInspectionTaskrecordLoadTask(QualityInspectionRecordOffLineRsp collectorsBean);
    }

    //整改详情
    abstract class QualityInspectionReformDetailPresenter extends MvpBasePresenter<QualityInspectionReformDetailModel, QualityInspectionReformDetailView> {
        /**
         * Reform detail presenter; its receive and redirect take only a Map, so no reformId
         * reaches the view here, unlike QualityInspectionPresenter.
         */
        public abstract void getInspectionTaskReformDetail(String reformId);

        public abstract void putInspectionTaskRecformReceiver(Map map);

        public abstract void putInspectionTaskRecformRedirect(Map map);
    }

    /**
     * Three model methods; both writes return BaseCommonBean.
     */
    interface QualityInspectionReformDetailModel extends MvpBaseModel {

        public Observable<InspectionTaskReformDetailRsp.ReformDataBean> getInspectionTaskReformDetail(String reformId);

        public Observable<BaseCommonBean> putInspectionTaskRecformReceiver(Map map);

        public Observable<BaseCommonBean> putInspectionTaskRecformRedirect(Map map);
    }

    /**
     * Three callbacks.
     */
    interface QualityInspectionReformDetailView extends MvpBaseView {
        public void showGetInspectionTaskReformDetail(InspectionTaskReformDetailRsp.ReformDataBean collectorsBean);

        public void showPutInspectionTaskRecformReceiver(BaseCommonBean collectorsBean);

        public void showPutInspectionTaskRecformRedirect(BaseCommonBean collectorsBean);
    }

    //巡检记录检查项详情
    abstract class QualityInspectionRecordTaskItemDetailPresenter extends MvpBasePresenter<QualityInspectionRecordTaskItemDetailModel, QualityInspectionRecordTaskItemDetailView> {
        /**
         * Record item detail driven by a raw Map.
         */
        public abstract void getInspectionRecordTaskItemDetail(Map map);
    }

    /**
     * One read returning QualityInspectionRecordTaskItemDetailRsp.
     */
    interface QualityInspectionRecordTaskItemDetailModel extends MvpBaseModel {

        public Observable<QualityInspectionRecordTaskItemDetailRsp> getInspectionRecordTaskItemDetail(Map map);
    }

    /**
     * One typed callback.
     */
    interface QualityInspectionRecordTaskItemDetailView extends MvpBaseView {
        public void showGetInspectionRecordTaskItemDetail(QualityInspectionRecordTaskItemDetailRsp collectorsBean);
    }

    /******************************** 组织架构目录  ********************************************************************************************/

    abstract class DepartmentTreePresenter extends MvpBasePresenter<DepartmentTreeModel, DepartmentTreeView> {

        /**
         * Takes a tenant id and a department id and returns TenantDepartmentTreeNewRsp, whereas
         * SelectJobPresenter's one-argument tree returns TenantDepartmentTreeRsp.
         */
        public abstract void getTenantDepartmentTree(String tenantId, String departmenId);
    }

    /**
     * One read matching the presenter.
     */
    interface DepartmentTreeModel extends MvpBaseModel {

        public Observable<TenantDepartmentTreeNewRsp> getTenantDepartmentTree(String tenantId, String departmenId);
    }

    /**
     * One typed callback.
     */
    interface DepartmentTreeView extends MvpBaseView {

        public void showGetTenantDepartmentTree(TenantDepartmentTreeNewRsp collectorsBean);
    }


    /******************************** 维修管理   ********************************************************************************************/
    abstract class BuildManageListPresenter extends MvpBasePresenter<BuildManageListModel, BuildManageListView> {

        //获取楼栋报修列表
        public abstract void postBuildManageList(Map listsBean);

        //获取列表条件  表map
        public abstract void getTenantList(Map Map);

        //获取列表条件  项目列表
        public abstract void getProjectsList(String tenantId);

    }

    /**
     * Repair management list model: the list, tenant filters and a project list by tenant id.
     */
    interface BuildManageListModel extends MvpBaseModel {

        //获取楼栋报修列表
        public Observable<BuildManageListRsp> postBuildManageList(Map listsBean);

        //获取列表条件  表map
        public Observable<GroupTenantListRsp> getTenantList(Map Map);

        //获取列表条件  项目列表
        public Observable<ProjectsListRsp> getProjectsList(String tenantId);

    }

    /**
     * Three callbacks.
     */
    interface BuildManageListView extends MvpBaseView {

        //获取楼栋报修列表
        public void showPostBuildManageList(BuildManageListRsp collectorsBean);

        //获取列表条件  表map
        public void showGetTenantList(GroupTenantListRsp collectorsBean);

        //获取列表条件  项目列表
        public void showGetProjectsList(ProjectsListRsp collectorsBean);

    }


    /**
     * Repair order detail presenter: read, then close, pass or refuse, each from a raw Map.
     */
    abstract class BuildManageDetailPresenter extends MvpBasePresenter<BuildManageDetailModel, BuildManageDetailView> {

        //获取报修信息
        public abstract void getBuildDetail(String buildID);

        //关闭工单
        public abstract void postBuildManageClose(Map Map);

        /**
         * Pass yields BaseCommonBean through showPostBuildManagePass.
         */
        public abstract void postBuildManagePass(Map Map);

        /**
         * Refuse yields BaseCommonBean through showPostBuildManageRefuse.
         */
        public abstract void postBuildManageRefuse(Map Map);
    }

    /**
     * Four model methods; the three actions share BaseCommonBean.
     */
    interface BuildManageDetailModel extends MvpBaseModel {

        //获取报修信息
        public Observable<BuildManageDetailRsp> getBuildDetail(String buildID);

        //关闭工单
        public Observable<BaseCommonBean> postBuildManageClose(Map Map);

        /**
         * Same Map-in, BaseCommonBean-out shape as close.
         */
        public Observable<BaseCommonBean> postBuildManagePass(Map Map);

        /**
         * Same shape as pass.
         */
        public Observable<BaseCommonBean> postBuildManageRefuse(Map Map);

    }

    /**
     * Four callbacks; the action results are told apart only by callback.
     */
    interface BuildManageDetailView extends MvpBaseView {
        //获取报修信息
        public void showGetBuildDetail(BuildManageDetailRsp collectorsBean);

        //关闭工单
        public void showPostBuildManageClose(BaseCommonBean collectorsBean);

        /**
         * Pass result.
         */
        public void showPostBuildManagePass(BaseCommonBean collectorsBean);

        /**
         * Refuse result.
         */
        public void showPostBuildManageRefuse(BaseCommonBean collectorsBean);

    }


    /**
     * Disposal presenter: the same close, pass and refuse as the detail presenter, plus a
     * single-file image upload.
     */
    abstract class BuildManageDisposePresenter extends MvpBasePresenter<BuildManageDisposeModel, BuildManageDisposeView> {

        //关闭任务
        public abstract void postBuildManageClose(Map Map);

        /**
         * Uploads one java.io.File per call and yields BaseCommonStringBean.
         */
        public abstract void postUplodeImage(File file);

        /**
         * Same as the detail presenter's pass.
         */
        public abstract void postBuildManagePass(Map Map);

        /**
         * Same as the detail presenter's refuse.
         */
        public abstract void postBuildManageRefuse(Map Map);
    }

    /**
     * Four model methods.
     */
    interface BuildManageDisposeModel extends MvpBaseModel {

        //关闭工单
        public Observable<BaseCommonBean> postBuildManageClose(Map Map);

        /**
         * Pass.
         */
        public Observable<BaseCommonBean> postBuildManagePass(Map Map);

        /**
         * Refuse.
         */
        public Observable<BaseCommonBean> postBuildManageRefuse(Map Map);

        /**
         * The parameter is named Map but typed File, matching the presenter's
         * postUplodeImage(File).
         */
        public Observable<BaseCommonStringBean> postUplodeImage(File Map);

    }

    /**
     * Four callbacks.
     */
    interface BuildManageDisposeView extends MvpBaseView {
        //关闭工单
        public void showPostBuildManageClose(BaseCommonBean collectorsBean);

        /**
         * Upload result as BaseCommonStringBean.
         */
        public void showPostUplodeImage(BaseCommonStringBean collectorsBean);

        /**
         * Pass result.
         */
        public void showPostBuildManagePass(BaseCommonBean collectorsBean);

        /**
         * Refuse result.
         */
        public void showPostBuildManageRefuse(BaseCommonBean collectorsBean);

    }

    /******** 巡检新消息 ***************************************************************************************************/

    abstract class ProjectUnreadCirclePresenter extends MvpBasePresenter<ProjectUnreadCircleModel, ProjectUnreadCircleView> {

        /**
         * Unread count by raw Map as ProjectInspctionCircleUnreadCountRep.
         */
        public abstract void getDynamicUnreadCount(Map map);

        /*获取列表*/
        public abstract void getDynamicList(Map map);

        //清除未读数
        public abstract void putDynamicUnreadClear(Map map);

        //删除点赞
        public abstract void putDynamicCancelLike(int position, String dynamicID);

        //点赞
        public abstract void putDynamicAddLike(int position, Map map);

        //添加评论
        public abstract void postDynamicSaveComment(int position, Map map);
    }

    /**
     * Six model methods; cancel-like takes only the dynamic id while add-like takes a Map, and
     * both return AddLikeRsp.
     */
    interface ProjectUnreadCircleModel extends MvpBaseModel {
        /**
         * Unread count.
         */
        public Observable<ProjectInspctionCircleUnreadCountRep> getDynamicUnreadCount(Map map);

        /**
         * Dynamic list as InspectionDynamicListRsp.
         */
        public Observable<InspectionDynamicListRsp> getDynamicList(Map map);
        //清除未读数
        public Observable<BaseCommonBean> putDynamicUnreadClear(Map map);
        //删除点赞
        public Observable<AddLikeRsp> putDynamicCancelLike(String dynamicID);

        //点赞
        public Observable<AddLikeRsp> putDynamicAddLike(Map map);

        //添加评论
        public Observable<ProjectCircleCommentRsp> postDynamicSaveComment(Map map);
    }

    /**
     * Six callbacks; the like and comment callbacks carry the list position the presenter was
     * given.
     */
    interface ProjectUnreadCircleView extends MvpBaseView {

        /**
         * Unread count.
         */
        public void showGetDynamicUnreadCount(ProjectInspctionCircleUnreadCountRep collectorsBean);

        /**
         * Dynamic list.
         */
        public void showGetDynamicList(InspectionDynamicListRsp collectorsBean);
        //清除未读数
        public void showPutDynamicUnreadClear(BaseCommonBean collectorsBean);
        //删除点赞
        public void showPutDynamicCancelLike(int position, AddLikeRsp collectorsBean);

        //点赞
        public void showPutDynamicAddLike(int position, AddLikeRsp collectorsBean);

        //添加评论
        public void showPostDynamicSaveComment(int position, ProjectCircleCommentRsp collectorsBean);
    }


    /**
     * Declares only the unread count read from ProjectUnreadCirclePresenter's set.
     */
    abstract class ProjectCirclePresenter extends MvpBasePresenter<ProjectCircleModel, ProjectCircleView> {

        /**
         * Same signature as ProjectUnreadCirclePresenter.getDynamicUnreadCount.
         */
        public abstract void getDynamicUnreadCount(Map map);
    }

    /**
     * One read.
     */
    interface ProjectCircleModel extends MvpBaseModel {
        /**
         * Returns ProjectInspctionCircleUnreadCountRep.
         */
        public Observable<ProjectInspctionCircleUnreadCountRep> getDynamicUnreadCount(Map map);
    }

    /**
     * One callback.
     */
    interface ProjectCircleView extends MvpBaseView {
        /**
         * Unread count.
         */
        public void showGetDynamicUnreadCount(ProjectInspctionCircleUnreadCountRep collectorsBean);

    }



    /********** 巡检照片日志（ 动态 通用模式巡检） *********************************************************************************************************************************************************************************************/

    abstract class ProjectInspectionCirclePresenter extends MvpBasePresenter<ProjectInspectionCircleModel, ProjectInspectionCircleView> {

        /*获取列表*/
        public abstract void getDynamicList(Map map);
        //删除点赞
        public abstract void putDynamicCancelLike(int position, String dynamicID);

        //点赞
        public abstract void putDynamicAddLike(int position, Map map);

        //添加评论
        public abstract void postDynamicSaveComment(String value,int position,Map map);
    }

    /**
     * Photo log model: list, cancel like, add like and comment; no unread count here.
     */
    interface ProjectInspectionCircleModel extends MvpBaseModel {
        /**
         * Dynamic list.
         */
        public Observable<InspectionDynamicListRsp> getDynamicList(Map map);
        //删除点赞
        public Observable<AddLikeRsp> putDynamicCancelLike(String dynamicID);

        //点赞
        public Observable<AddLikeRsp> putDynamicAddLike(Map map);

        //添加评论
        public Observable<ProjectCircleCommentRsp> postDynamicSaveComment(Map map);
    }

    /**
     * Four callbacks; the comment callback gets back both the value String and the position the
     * presenter took, neither of which the model's Map-only postDynamicSaveComment receives.
     */
    interface ProjectInspectionCircleView extends MvpBaseView {

        /**
         * Dynamic list.
         */
        public void showGetDynamicList(InspectionDynamicListRsp collectorsBean);
        //删除点赞
        public void showPutDynamicCancelLike(int position, AddLikeRsp collectorsBean);

        //点赞
        public void showPutDynamicAddLike(int position, AddLikeRsp collectorsBean);

        //添加评论
        public void showPostDynamicSaveComment(String value,int position, ProjectCircleCommentRsp collectorsBean);
    }


    /***************** 维保 ********************************************************************************************************************************************************************************************/

    abstract class MainTenancePresenter extends MvpBasePresenter<MainTenanceModel, MainTenanceView> {
        /**
         * Maintenance presenter whose nine abstract methods have the same names and parameter
         * lists as ProjectInspectionPresenter's.
         */
        public abstract void getPatrolTaskOffline(String userId);

        // task offline complete
        public abstract void TaskOfflineComplete(TaskUploadBeanReq taskUploadBeanReq);

        /**
         * Business types with no arguments, returning BusinessTypeRsp.
         */
        public abstract void getBusinessType();

        //分派转交任务
        public abstract void putTaskRedirect(Map params);

        //获取企业员工树结构
        public abstract void getProjectDepartmentList(Map params, String type);

        /**
         * Current list from a raw Map.
         */
        public abstract void getMyTaskCurrentList(Map map);

        /**
         * Expired list.
         */
        public abstract void getMyTaskExpireList(Map map);

        /**
         * Completed list.
         */
        public abstract void getMyTaskCompletedList(Map map);

        /**
         * Full list.
         */
        public abstract void getMyTaskList(Map map);
    }

    /**
     * Same nine method signatures as ProjectInspectionModel.
     */
    interface MainTenanceModel extends MvpBaseModel {

        //获取任务离线包
        public Observable<PatrolTaskOfflineDetailRsp> getPatrolTaskOffline(String userId);

        //上传任务包
        public Observable<Object> TaskOfflineComplete(TaskUploadBeanReq taskLists);

        //获取报事报修业务类型
        public Observable<BusinessTypeRsp> getBusinessType();

        //分派转交任务
        public Observable<BaseCommonBean> putTaskRedirect(Map params);

        //获取企业员工树结构
        public Observable<ProjectDepartmentListRsp> getProjectDepartmentList(Map params);

        /**
         * Current list.
         */
        public Observable<PatrolTaskListRsp> getMyTaskCurrentList(Map map);

        /**
         * Expired list.
         */
        public Observable<PatrolTaskListRsp> getMyTaskExpireList(Map map);

        /**
         * Completed list.
         */
        public Observable<PatrolTaskListRsp> getMyTaskCompletedList(Map map);

        /**
         * Full list.
         */
        public Observable<PatrolTaskListRsp> getMyTaskList(Map map);
    }

    /**
     * Same nine callbacks as ProjectInspectionView.
     */
    interface MainTenanceView extends MvpBaseView {

        /**
         * Offline package.
         */
        public void showGetPatrolTaskOffline(PatrolTaskOfflineDetailRsp collectorsBean);

        /**
         * Upload result as Object.
         */
        public void showTaskUploadResult(Object collectorsBean);

        //获取报修类型
        public void showGetBusinessType(BusinessTypeRsp tasksListRepair);

        //获取任务分派结果
        public void showPutTaskRedirect(BaseCommonBean tasksListRepair);

        // 获取企业员工树结构
        public void showGetProjectDepartmentList(ProjectDepartmentListRsp tasksListRepair, String type);

        /**
         * Current list.
         */
        public void showGetMyTaskCurrentList(PatrolTaskListRsp collectorsBean);

        /**
         * Expired list.
         */
        public void showGetMyTaskExpireList(PatrolTaskListRsp collectorsBean);

        /**
         * Completed list.
         */
        public void showGetMyTaskCompletedList(PatrolTaskListRsp collectorsBean);

        /**
         * Full list.
         */
        public void showGetMyTaskList(PatrolTaskListRsp collectorsBean);
    }

    //离线维保
    interface MainTenanceOfflineModel extends MvpBaseModel {

        /**
         * Offline maintenance model with the same ten method signatures as InspectionOfflineModel.
         */
        public Observable<PatrolTaskListDetailBean> getPatrolTaskById(String task_id);

        //获取任务详情
        public Observable<PatrolTaskDetailRsp> getPatrolTaskDetail(String task_id, Map map);

        //获取任务离线包
        public Observable<PatrolTaskOfflineDetailRsp> getPatrolTaskOffline(String task_id);

        //上传任务包
        public Observable<Object> TaskOfflineComplete(TaskUploadBeanReq taskLists);

        //查询员工跟踪位置
        public Observable<PutNearByRsp> putNearBy(NearByReq nearByReq);

        /**
         * Int paging, as on the offline patrol model.
         */
        public Observable<PatrolTaskListRsp> getPatrolTodoTasksList(int page, int pageSize);

        //获取报事报修业务类型
        public Observable<BusinessTypeRsp> getBusinessType();

        //分派转交任务
        public Observable<BaseCommonBean> putTaskRedirect(Map params);

        //获取企业员工树结构
        public Observable<ProjectDepartmentListRsp> getProjectDepartmentList(Map params);

        //强制完成任务
        public Observable<Object> forceComplete(String taskId, String userId, String remark);
    }

    /**
     * Same ten callbacks as InspectionOfflineView.
     */
    interface MainTenanceOfflineView extends MvpBaseView {

        /**
         * Task by id.
         */
        public void showGetPatrolTaskByIdContent(PatrolTaskListDetailBean collectorsBean);

        /**
         * Task detail.
         */
        public void showGetPatrolTaskDetail(PatrolTaskDetailRsp collectorsBean);

        /**
         * Offline package.
         */
        public void showGetPatrolTaskOffline(PatrolTaskOfflineDetailRsp collectorsBean);

        /**
         * Upload result as Object.
         */
        public void showTaskUploadResult(Object collectorsBean);

        /**
         * Position lookup result.
         */
        public void showPutNearBy(PutNearByRsp tasksListRepair);

        /**
         * To-do list.
         */
        public void showGetPatrolTodoTasksList(PatrolTaskListRsp tasksListRepair);

        //获取报修类型
        public void showGetBusinessType(BusinessTypeRsp tasksListRepair);

        //获取任务分派结果
        public void showPutTaskRedirect(BaseCommonBean tasksListRepair);

        /**
         * The type String here is the one the presenter's getProjectDepartmentList received; the
         * model does not take it.
         */
        public void showGetProjectDepartmentList(ProjectDepartmentListRsp tasksListRepair, String type);

        /**
         * Untyped result, as Object.
         */
        public void showContent(Object collectorsBean);
    }

    /**
     * Same ten abstract methods as InspectionOfflinePresenter.
     */
    abstract class MainTenanceOfflinePresenter extends MvpBasePresenter<MainTenanceOfflineModel, MainTenanceOfflineView> {
        /**
         * Offline package for one task.
         */
        public abstract void getPatrolTaskOffline(String taskId);

        /**
         * Task by id.
         */
        public abstract void getPatrolTaskById(String task_item_id);

        /**
         * Task detail with a raw Map.
         */
        public abstract void getPatrolTaskDetail(String task_id, Map map);

        // task offline complete
        public abstract void TaskOfflineComplete(TaskUploadBeanReq taskUploadBeanReq);

        /**
         * Position lookup.
         */
        public abstract void putNearBy(NearByReq nearByReq);

        /**
         * To-do list with int paging.
         */
        public abstract void getPatrolTodoTasksList(int page, int pageSize);

        /**
         * Business types.
         */
        public abstract void getBusinessType();

        /**
         * The type String goes to the view, the Map to the model.
         */
        public abstract void getProjectDepartmentList(Map maps, String type);

        /**
         * Redirect.
         */
        public abstract void putTaskRedirect(Map maps);

        /**
         * Force complete.
         */
        public abstract void forceComplete(String taskId, String userId, String remark);
    }

    //维保任务详情
    abstract class MainTenanceDetailPresenter extends MvpBasePresenter<MainTenanceDetailModel, MainTenanceDetailView> {
        /**
         * Task detail with a raw Map; this presenter also offers getPatrolTaskOffline, which
         * ProjectInspectionDetailPresenter does not.
         */
        public abstract void getPatrolTaskDetail(String task_id, Map map);

        /**
         * Offline package for one task.
         */
        public abstract void getPatrolTaskOffline(String taskId);

        //分派转交任务
        public abstract void putTaskRedirect(Map params);
    }

    /**
     * Three model methods.
     */
    interface MainTenanceDetailModel extends MvpBaseModel {

        /**
         * Task detail.
         */
        public Observable<PatrolTaskDetailRsp> getPatrolTaskDetail(String task_id, Map map);

        //获取任务离线包
        public Observable<PatrolTaskOfflineDetailRsp> getPatrolTaskOffline(String taskId);

        //分派转交任务
        public Observable<BaseCommonBean> putTaskRedirect(Map params);
    }

    /**
     * Three callbacks.
     */
    interface MainTenanceDetailView extends MvpBaseView {

        /**
         * Task detail.
         */
        public void showGetPatrolTaskDetail(PatrolTaskDetailRsp collectorsBean);

        /**
         * Offline package.
         */
        public void showGetPatrolTaskOffline(PatrolTaskOfflineDetailRsp collectorsBean);

        /**
         * Redirect result.
         */
        public void showPutTaskRedirect(BaseCommonBean tasksListRepair);
    }

    //维保设备详情
    interface MainTenanceDeviceDetailModel extends MvpBaseModel {
        /**
         * Adds TaskOfflineComplete to the six method signatures of DeviceDetailModel.
         */
        public Observable<Object> TaskOfflineComplete(TaskUploadBeanReq taskLists);

        /**
         * Device detail by id.
         */
        public Observable<PatrolTaskDeviceDetailBean> getDeviceDetailData(String deviceId);

        /**
         * Task item detail.
         */
        public Observable<PatrolTaskDeviceDetailRsp> getPatrolTaskDeviceDetail(String task_item_id);

        /**
         * Submit, yielding Object.
         */
        public Observable<Object> patrol_task_items(DeviceDetailRequestBean deviceDetailRequestBean);

        /**
         * Image upload.
         */
        public Observable<ImageOssEntity> uploadImages(List<ImageItem> images);

        /**
         * Scanned-code lookup.
         */
        public Observable<PatrolTaskDeviceDetailBean> getDeviceQRDetailData(String code, String projectId);

        /**
         * Work order detail.
         */
        public Observable<BusinessDetailRsp> getBusinessDetail(String workorder_id);
    }

    /**
     * DeviceDetailView's five callbacks plus showTaskUploadResult.
     */
    interface MainTenanceDeviceDetailView extends MvpBaseView {
        /**
         * Untyped result.
         */
        public void showContent(Object collectorsBean);

        /**
         * Device detail.
         */
        public void showPatrolTaskDeviceDetailContent(PatrolTaskDeviceDetailBean collectorsBean);

        /**
         * Task item detail.
         */
        public void showGetPatrolTaskDeviceDetail(PatrolTaskDeviceDetailRsp collectorsBean);

        /**
         * Upload result as Object.
         */
        public void showTaskUploadResult(Object collectorsBean);

        /**
         * Image upload result.
         */
        public void showUploadImages(ImageOssEntity imageOssEntity);

        /**
         * Work order detail.
         */
        public void showGetBusinessDetail(BusinessDetailRsp imageOssEntity);
    }

    /**
     * DeviceDetailPresenter's six methods plus TaskOfflineComplete.
     */
    abstract class MainTenanceDeviceDetailPresenter extends MvpBasePresenter<MainTenanceDeviceDetailModel, MainTenanceDeviceDetailView> {
        /**
         * Offline upload.
         */
        public abstract void TaskOfflineComplete(TaskUploadBeanReq taskUploadBeanReq);

        /**
         * Device detail.
         */
        public abstract void getDeviceDetailData(String deviceId);

        /**
         * Task item detail.
         */
        public abstract void getPatrolTaskDeviceDetail(String task_item_id);

        /**
         * Submit.
         */
        public abstract void patrol_task_items(DeviceDetailRequestBean deviceDetailRequestBean);

        /**
         * Image upload.
         */
        public abstract void uploadImages(List<ImageItem> images);

        /**
         * Scanned-code lookup.
         */
        public abstract void getDeviceQRDetailData(String code, String projectId);

        /**
         * Work order detail.
         */
        public abstract void getBusinessDetail(String workorder_id);
    }

    //维保生成工单
    abstract class MainTenanceCreatWorkOrderPresenter extends MvpBasePresenter<MainTenanceCreatWorkOrderModel, MainTenanceCreatWorkOrderView> {
        /**
         * Business types for the work order form.
         */
        public abstract void getBusinessType();

        /**
         * Creates a work order with MainTenanceCreatWorkOrderReq and yields BaseCommonStringBean.
         */
        public abstract void postMainTenanceCreatWorkOrder(MainTenanceCreatWorkOrderReq req);

        /**
         * The type String is not passed to the model's uploadImages, which takes only the images;
         * it comes back in showUploadImages, so the view knows which upload an ImageOssEntity
         * belongs to.
         */
        public abstract void uploadImages(List<ImageItem> images, String type);
    }

    /**
     * Three model methods.
     */
    interface MainTenanceCreatWorkOrderModel extends MvpBaseModel {

        //获取报事报修业务类型
        public Observable<BusinessTypeRsp> getBusinessType();

        /**
         * Work order creation result.
         */
        public Observable<BaseCommonStringBean> postMainTenanceCreatWorkOrder(MainTenanceCreatWorkOrderReq req);

        /**
         * Takes only the images; the type String stays between presenter and view.
         */
        public Observable<ImageOssEntity> uploadImages(List<ImageItem> images);
    }

    /**
     * Three callbacks.
     */
    interface MainTenanceCreatWorkOrderView extends MvpBaseView {

        /**
         * Business types.
         */
        public void showGetBusinessType(BusinessTypeRsp tasksListRepair);

        /**
         * Creation result.
         */
        public void showPostMainTenanceCreatWorkOrder(BaseCommonStringBean collectorsBean);

        /**
         * Upload result paired with the type String the presenter received.
         */
        public void showUploadImages(ImageOssEntity imageOssEntity, String type);
    }

    //维保工单详情
    abstract class MainTenanceWorkOrderDetailPresenter extends MvpBasePresenter<MainTenanceWorkOrderDetailModel, MainTenanceWorkOrderDetailView> {
        /**
         * Work order detail by id as BusinessDetailRsp.
         */
        public abstract void getBusinessDetail(String workorder_id);
    }

    /**
     * One read.
     */
    interface MainTenanceWorkOrderDetailModel extends MvpBaseModel {

        /**
         * Same signature as DeviceDetailModel.getBusinessDetail.
         */
        public Observable<BusinessDetailRsp> getBusinessDetail(String workorder_id);
    }

    /**
     * One callback.
     */
    interface MainTenanceWorkOrderDetailView extends MvpBaseView {

        /**
         * Work order detail.
         */
        public void showGetBusinessDetail(BusinessDetailRsp collectorsBean);
    }

    /****************************************************************************************************************************************/


}
