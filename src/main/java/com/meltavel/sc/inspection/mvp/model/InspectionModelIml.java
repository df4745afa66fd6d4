/*
 * Creates, reads, lists and updates patrol tasks through InspectionApi, always with the same base
 * URL. Create and update both take a PatrolTasksCreateRequestBean and both return
 * CommonBooleanBean. Reading one task by id returns PatrolTaskListDetailBean, and the paged list
 * returns PatrolTaskListBean.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.InspectionApi;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.CommonBooleanBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PatrolTaskListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PatrolTaskListDetailBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PatrolTasksCreateRequestBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.Observable;

public class InspectionModelIml implements InspectionContract.InspectionModel {
    @Override
    public Observable<CommonBooleanBean> createPatrolTask(PatrolTasksCreateRequestBean patrolTasksCreateRequestBean) {
        // patrol_tasks is overloaded: a request bean creates a task, a single string fetches one
        // task, and four strings list tasks.
        return RxService.createApi(InspectionApi.class, "https://service.example/api/apps/fmp/","devicescomponent")
                .patrol_tasks(patrolTasksCreateRequestBean).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<PatrolTaskListDetailBean> getPatrolTaskById(String taskId) {
        // The task id is passed as a string with no check, so a null or empty id still reaches the
        // request.
        return RxService.createApi(InspectionApi.class,"https://service.example/api/apps/fmp/","devicescomponent")
                .patrol_tasks(taskId).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<PatrolTaskListBean> patrolTodoTasksList(String areaId, String status,String limit, String page, String token) {
        // The arguments go in the order area, status, limit, page; all are strings, so a swap
        // would compile silently.
        return RxService.createApi(InspectionApi.class, "https://service.example/api/apps/fmp/","devicescomponent")
                .patrol_tasks(areaId,status,limit,page).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<CommonBooleanBean> updatePatrolTask(PatrolTasksCreateRequestBean patrolTasksUpdateRequestBean) {
        // Update reuses the create bean type but goes to the separate update_patrol_tasks
        // endpoint.
        return RxService.createApi(InspectionApi.class, "https://service.example/api/apps/fmp/","devicescomponent")
                .update_patrol_tasks(patrolTasksUpdateRequestBean).compose(RxUtil.handleRestfullResult());
    }

}
