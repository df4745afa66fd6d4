/*
 * Supplies the two network calls declared by InspectionContract.ProjectInspectionDetailModel:
 * redirecting a task and loading a patrol task's detail. Each method asks RxService for an
 * ApiInterface on every call, since no field holds one. It calls one endpoint and composes the
 * result with RxUtil.handleRestfullResult. The Observable goes back unsubscribed, so the caller
 * decides when the request runs.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskDetailRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

import rx.Observable;

public class ProjectInspectionDetailModelIml implements InspectionContract.ProjectInspectionDetailModel {
    @Override
    public Observable<BaseCommonBean> putTaskRedirect(Map params) {
        // Unlike getPatrolTaskDetail, this passes BaseConstant.currentApp0 as the first argument.
        // The params map is forwarded unchanged.
        return RxService.createApi(ApiInterface.class)
                .putTaskRedirect(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL, params)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<PatrolTaskDetailRsp> getPatrolTaskDetail(String id, Map params) {
        // The id goes as its own argument next to the params map. Both reach the endpoint
        // untouched.
        return RxService.createApi(ApiInterface.class)
                .getPatrolTaskDetail(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, id, params)
                .compose(RxUtil.handleRestfullResult());
    }
}
