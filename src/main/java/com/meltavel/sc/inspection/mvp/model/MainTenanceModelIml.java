/*
 * Backs the maintenance task list screens with four list queries plus business types, project
 * departments, task redirection, offline task detail and offline completion. Each method forwards
 * its arguments to one ApiInterface call, prefixed by a BaseConstant app value and
 * IS_PROJECT_MODEL, and composes the result with RxUtil.handleRestfullResult. Nothing is cached or
 * shared between calls. The raw Map arguments pass through unchanged, so the caller chooses every
 * paging and filter key.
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

public class MainTenanceModelIml implements InspectionContract.MainTenanceModel {
    /**
     * getMyTaskList, getMyTaskCurrentList, getMyTaskExpireList and getMyTaskCompletedList differ
     * only in the endpoint. Each takes the same raw query map and returns a PatrolTaskListRsp.
     */
    @Override
    public Observable<PatrolTaskListRsp> getMyTaskList(Map request) {

        return RxService.createApi(ApiInterface.class).
                getMyTaskList(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL,request).compose(RxUtil.handleRestfullResult());
    }

    /**
     * MainTenanceTaskModelIml.getPatrolTodoTasksList calls this same endpoint after building its
     * own paging map.
     */
    @Override
    public Observable<PatrolTaskListRsp> getMyTaskCurrentList(Map request ) {
        return RxService.createApi(ApiInterface.class).
                getMainTenanceCurrentList(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL,request ).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<PatrolTaskListRsp> getMyTaskExpireList(Map request) {
        return RxService.createApi(ApiInterface.class).
                getMainTenanceExpireList(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL,request ).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<PatrolTaskListRsp> getMyTaskCompletedList(Map request) {
        return RxService.createApi(ApiInterface.class).
                getMainTenanceCompletedList(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL,request ).compose(RxUtil.handleRestfullResult());
    }

    /**
     * Business types and project departments are requested with currentApp2, unlike the list
     * calls, which use currentApp4.
     */
    @Override
    public Observable<BusinessTypeRsp> getBusinessType() {
        return RxService.createApi(ApiInterface.class).
                getBusinessType(BaseConstant.currentApp2, BaseConstant.IS_PROJECT_MODEL).compose(RxUtil.handleRestfullResult());
    }

    /**
     * Redirect is the one call in this class that passes currentApp0.
     */
    @Override
    public Observable<BaseCommonBean> putTaskRedirect(Map request) {
        return RxService.createApi(ApiInterface.class).
                putMainTenanceRedirect(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL,request).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<ProjectDepartmentListRsp> getProjectDepartmentList(Map request) {
        return RxService.createApi(ApiInterface.class)
                .getProjectDepartmentList(BaseConstant.currentApp2, BaseConstant.IS_PROJECT_MODEL,request).compose(RxUtil.handleRestfullResult());

    }

    /**
     * Offline detail takes only the task id, with no query map.
     */
    @Override
    public Observable<PatrolTaskOfflineDetailRsp> getPatrolTaskOffline(String taskId) {
        return RxService.createApi(ApiInterface.class)
                .getMainTenanceOffline(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL,taskId).
                        compose(RxUtil.handleRestfullResult());
    }

    /**
     * The Observable<Object> result means success carries no typed body. The identical call exists
     * in the two other maintenance models.
     */
    @Override
    public Observable<Object> TaskOfflineComplete(TaskUploadBeanReq req) {
        return  RxService.createApi(ApiInterface.class).
                postMainTenanceOfflineComplete(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL,req).compose(RxUtil.handleRestfullResult());
    }
}
