/*
 * Fetches patrol task lists: the user's open tasks, the user's completed tasks, and a general list
 * filtered by name and status. All three return PatrolTaskListRsp and go through ApiInterface,
 * with BaseConstant.currentApp4 and IS_PROJECT_MODEL placed first.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskListRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.Observable;

public class InspectionMainModelIml implements InspectionContract.InspectionMainModel {

    @Override
    public Observable<PatrolTaskListRsp> getMyTaskCompletedList(int pageIndex, int pageSize, String startTime, String endTime) {
        // This takes the same page and time-range arguments as getMyTaskList below; only the
        // endpoint differs.
        return RxService.createApi(ApiInterface.class)
                .getMyTaskCompletedList(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, pageIndex, pageSize, startTime, endTime).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<PatrolTaskListRsp> getMyTaskList(int pageIndex, int pageSize, String startTime, String endTime) {
        return RxService.createApi(ApiInterface.class)
                .getMyTaskList(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, pageIndex, pageSize, startTime, endTime).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<PatrolTaskListRsp> getPatrolTaskList(String name, int status, int page) {
        // This is paged by a single page number with no page size, unlike the two methods above.
        return RxService.createApi(ApiInterface.class)
                .getPatrolTaskList(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, name, status, page).compose(RxUtil.handleRestfullResult());
    }

}
