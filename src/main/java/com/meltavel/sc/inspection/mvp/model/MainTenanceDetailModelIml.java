/*
 * Provides the maintenance task detail requests: redirecting a task, fetching its offline data and
 * fetching its detail. The method names and response types match the patrol ones in
 * InspectionTaskModelIml, but each call hits the maintenance variant of the ApiInterface method.
 * The redirect passes BaseConstant.currentApp0 and the other two pass BaseConstant.currentApp4.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskOfflineDetailRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

import rx.Observable;

/**
 * 维保任务 详情
 */
public class MainTenanceDetailModelIml implements InspectionContract.MainTenanceDetailModel  {
    /**
     * The raw Map carries all redirect fields exactly as the caller built them.
     */
    @Override
    public Observable<BaseCommonBean> putTaskRedirect(Map map) {
        //定义请求服务
        return RxService.createApi(ApiInterface.class).putMainTenanceRedirect(BaseConstant.currentApp0,
                BaseConstant.IS_PROJECT_MODEL,map)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<PatrolTaskOfflineDetailRsp> getPatrolTaskOffline(String id) {
        //定义请求服务
        return RxService.createApi(ApiInterface.class).getMainTenanceOffline(BaseConstant.currentApp4,BaseConstant.IS_PROJECT_MODEL,id)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * taskId is passed before the caller's map, which is forwarded untouched, in the same order as
     * the patrol version.
     */
    @Override
    public Observable<PatrolTaskDetailRsp> getPatrolTaskDetail(String taskId, Map map) {
        //定义请求服务
        return RxService.createApi(ApiInterface.class).getMainTenanceTaskDetail(BaseConstant.currentApp4,
                BaseConstant.IS_PROJECT_MODEL,taskId,map)
                .compose(RxUtil.handleRestfullResult());
    }
}
