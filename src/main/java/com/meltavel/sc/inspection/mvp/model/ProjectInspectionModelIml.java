/*
 * Model behind InspectionContract.ProjectInspectionModel. It covers four patrol task lists,
 * business types, project departments, task redirection, and the offline download and completion
 * of a task. Every method does the same three steps: get an ApiInterface from RxService, call one
 * endpoint with a BaseConstant value, BaseConstant.IS_PROJECT_MODEL and the caller's arguments,
 * then compose with RxUtil.handleRestfullResult. The class holds no fields, so calls are
 * independent and can come in any order. Subscribing is left to the caller.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.TaskUploadBeanReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskOfflineDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.ProjectDepartmentListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessTypeRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

import rx.Observable;

public class ProjectInspectionModelIml implements InspectionContract.ProjectInspectionModel {
    @Override
    public Observable<PatrolTaskListRsp> getMyTaskList (Map params) {
        // The explicit type argument on handleRestfullResult makes the composed stream match the
        // declared Observable<PatrolTaskListRsp>. The three list methods below repeat this
        // pattern.
        return RxService.createApi(ApiInterface.class)
                .getMyTaskList(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL,params)
                .compose(RxUtil.<PatrolTaskListRsp>handleRestfullResult());
    }

    @Override
    public Observable<PatrolTaskListRsp> getMyTaskCurrentList(Map params) {
        // Same arguments and response type as getMyTaskList. Which subset of tasks comes back
        // depends only on which ApiInterface method is called, not on anything done to params
        // here.
        return RxService.createApi(ApiInterface.class)
                .getMyTaskCurrentList(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL,params)
                .compose(RxUtil.<PatrolTaskListRsp>handleRestfullResult());

    }

    @Override
    public Observable<PatrolTaskListRsp> getMyTaskCompletedList(Map params) {
        // Differs from the other list methods only in the endpoint, so one changed list method may
        // need matching edits in its siblings.
        return RxService.createApi(ApiInterface.class)
                .getMyTaskCompletedList(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL,params)
                .compose(RxUtil.<PatrolTaskListRsp>handleRestfullResult());

    }

    @Override
    public Observable<PatrolTaskListRsp> getMyTaskExpireList(Map params) {
        // Last of the four list variants. It also uses BaseConstant.currentApp4 and returns
        // PatrolTaskListRsp, so a caller can use one handler for every list.
        return RxService.createApi(ApiInterface.class)
                .getMyTaskExpireList(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL,params)
                .compose(RxUtil.<PatrolTaskListRsp>handleRestfullResult());

    }

    @Override
    public Observable<BusinessTypeRsp> getBusinessType() {
        // Takes no arguments. With getProjectDepartmentList, it is one of only two calls here that
        // pass BaseConstant.currentApp2 instead of currentApp4.
        return RxService.createApi(ApiInterface.class)
                .getBusinessType(BaseConstant.currentApp2, BaseConstant.IS_PROJECT_MODEL)
                .compose(RxUtil.<BusinessTypeRsp>handleRestfullResult());

    }

    @Override
    public Observable<ProjectDepartmentListRsp> getProjectDepartmentList(Map params) {
        // Shares currentApp2 with getBusinessType. Any filtering keys must already be in params,
        // because none are added here.
        return RxService.createApi(ApiInterface.class)
                .getProjectDepartmentList(BaseConstant.currentApp2, BaseConstant.IS_PROJECT_MODEL,params)
                .compose(RxUtil.<ProjectDepartmentListRsp>handleRestfullResult());
    }

    @Override
    public Observable<BaseCommonBean> putTaskRedirect(Map params) {
        // Matches ProjectInspectionDetailModelIml.putTaskRedirect exactly, including the
        // currentApp0 argument. Keep the two in step when changing either one.
        return RxService.createApi(ApiInterface.class)
                .putTaskRedirect(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL, params)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<PatrolTaskOfflineDetailRsp> getPatrolTaskOffline(String taskId) {
        // The ApiInterface method is spelled getPatrolTasksOffline, unlike this wrapper. The task
        // id is the only request input.
        return RxService.createApi(ApiInterface.class)
                .getPatrolTasksOffline(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, taskId)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<Object> TaskOfflineComplete(TaskUploadBeanReq beanReq) {
        // The request bean is sent as given. The result is typed only as Object, so callers get no
        // typed payload from this call beyond the stream's signals.
        return RxService.createApi(ApiInterface.class)
                .postTaskOfflineComplete(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL,beanReq)
                .compose(RxUtil.handleRestfullResult());
    }
}
