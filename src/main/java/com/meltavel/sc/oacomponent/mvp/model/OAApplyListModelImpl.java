/*
 * Wraps two workflow list queries as RxJava Observables. Each method gets an ApiInterface from
 * RxService.createApi and sends BaseConstant.currentApp5, BaseConstant.IS_PROJECT_MODEL and the
 * caller's map. It then returns the result composed with RxUtil.handleRestfullResult. The class
 * keeps no state.
 */
package com.meltavel.sc.oacomponent.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.WorkFlowApplyListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.WorkFlowListRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.oacomponent.mvp.constract.AppContract;

import java.util.Map;

import rx.Observable;

public class OAApplyListModelImpl implements AppContract.OAApplyListModel {

    /**
     * The map is passed on unchanged, and the response is a WorkFlowApplyListRsp.
     */
    @Override
    public Observable<WorkFlowApplyListRsp> getWorkflowApplyList(String appKey, boolean isProjectModel, Map map) {
        return RxService.createApi(ApiInterface.class)
                .getWorkflowApplyList(BaseConstant.currentApp5, BaseConstant.IS_PROJECT_MODEL,map)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Takes the same inputs as getWorkflowApplyList but calls getWorkflowList and yields a
     * WorkFlowListRsp.
     */
    @Override
    public Observable<WorkFlowListRsp> getWorkflowList(String appKey, boolean isProjectModel, Map map) {
        return RxService.createApi(ApiInterface.class)
                .getWorkflowList(BaseConstant.currentApp5, BaseConstant.IS_PROJECT_MODEL,map)
                .compose(RxUtil.handleRestfullResult());
    }
}
