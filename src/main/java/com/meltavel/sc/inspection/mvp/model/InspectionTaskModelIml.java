/*
 * Serves the patrol task screens: sending a nearby request, uploading an offline-completed task,
 * redirecting a task, fetching offline data, the to-do list, task detail and task by id,
 * force-completing a task, and loading business types and project departments. Most calls go
 * through ApiInterface with a BaseConstant app value and BaseConstant.IS_PROJECT_MODEL;
 * forceComplete and getPatrolTaskById use InspectionApi on a separate base address with the
 * "devicescomponent" label and no such prefix. Each result is composed with
 * RxUtil.handleRestfullResult(), and the class keeps no state of its own.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.api.InspectionApi;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PatrolTaskListDetailBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.NearByReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.TaskUploadBeanReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskOfflineDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PutNearByRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.ProjectDepartmentListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessTypeRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

import rx.Observable;

public class InspectionTaskModelIml implements InspectionContract.InspectionOfflineModel  {
    /**
     * putNearBy and putTaskRedirect pass BaseConstant.currentApp0, getBusinessType and
     * getProjectDepartmentList pass BaseConstant.currentApp2, and the rest pass
     * BaseConstant.currentApp4; the constant is chosen per call, not per class.
     */
    @Override
    public Observable<PutNearByRsp> putNearBy(NearByReq nearByReq) {
        //定义请求服务
        return RxService.createApi(ApiInterface.class).putNearBy(BaseConstant.currentApp0,BaseConstant.IS_PROJECT_MODEL, nearByReq)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * The caller's upload object is sent as built, and the result is typed only as Object, so
     * callers get no declared response fields to read.
     */
    @Override
    public Observable<Object> TaskOfflineComplete(TaskUploadBeanReq taskUploadBeanReq) {
        //定义请求服务
        return RxService.createApi(ApiInterface.class).postTaskOfflineComplete(BaseConstant.currentApp4,BaseConstant.IS_PROJECT_MODEL,taskUploadBeanReq)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BaseCommonBean> putTaskRedirect(Map map) {
        //定义请求服务
        return RxService.createApi(ApiInterface.class).putTaskRedirect(BaseConstant.currentApp0,BaseConstant.IS_PROJECT_MODEL,map)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<PatrolTaskOfflineDetailRsp> getPatrolTaskOffline(String id) {
        //定义请求服务
        return RxService.createApi(ApiInterface.class).getPatrolTasksOffline(BaseConstant.currentApp4,BaseConstant.IS_PROJECT_MODEL,id)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Company id and company type are read from SharedPreferenceHelper at each call, so the list
     * follows whatever is stored at that moment rather than a value captured earlier.
     */
    @Override
    public Observable<PatrolTaskListRsp> getPatrolTodoTasksList(int page, int size) {
        //定义请求服务
        return RxService.createApi(ApiInterface.class).getMyTaskCurrentList(BaseConstant.currentApp4,BaseConstant.IS_PROJECT_MODEL,page,size,SharedPreferenceHelper.getCompanyid(), SharedPreferenceHelper.getCompanyType())
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<PatrolTaskDetailRsp> getPatrolTaskDetail(String taskId, Map map) {
        //定义请求服务
        return RxService.createApi(ApiInterface.class).getPatrolTaskDetail(BaseConstant.currentApp4,BaseConstant.IS_PROJECT_MODEL,taskId,map)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * The password and taskResult are forwarded as given to the three-argument
     * InspectionApi.patrol_tasks, a different overload from the one-argument patrol_tasks used by
     * getPatrolTaskById.
     */
    @Override
    public Observable<Object> forceComplete(String id, String password, String taskResult) {
        //定义请求服务
        return RxService.createApi(InspectionApi.class, "https://api.example/api/apps/fmp/","devicescomponent").patrol_tasks(id,password,taskResult)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BusinessTypeRsp> getBusinessType() {

        //定义请求服务
        return RxService.createApi(ApiInterface.class).getBusinessType(BaseConstant.currentApp2,BaseConstant.IS_PROJECT_MODEL)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<ProjectDepartmentListRsp> getProjectDepartmentList(Map map) {
        //定义请求服务
        return RxService.createApi(ApiInterface.class).getProjectDepartmentList(BaseConstant.currentApp2,BaseConstant.IS_PROJECT_MODEL,map)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Unlike getPatrolTaskDetail, this sends only the id, with no map of extra parameters, and
     * returns the list-detail bean type.
     */
    @Override
    public Observable<PatrolTaskListDetailBean> getPatrolTaskById(String id) {
        //定义请求服务
        return RxService.createApi(InspectionApi.class, "https://api.example/api/apps/fmp/","devicescomponent").patrol_tasks(id)
                .compose(RxUtil.handleRestfullResult());
    }
}
