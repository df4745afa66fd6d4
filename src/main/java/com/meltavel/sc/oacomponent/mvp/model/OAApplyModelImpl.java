/*
 * Wraps the requests for loading and submitting a workflow form. There are two form loads,
 * first-time and restart, both returning WorkFlowFormRsp, and two PUT-style submits returning
 * BaseCommonBean. Each gets an ApiInterface from RxService.createApi and sends
 * BaseConstant.currentApp5, BaseConstant.IS_PROJECT_MODEL and the caller's map. It then composes
 * the Observable with RxUtil.handleRestfullResult. The class has no fields.
 */
package com.meltavel.sc.oacomponent.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.WorkFlowFormRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.oacomponent.mvp.constract.AppContract;

import java.util.Map;

import rx.Observable;

public class OAApplyModelImpl implements AppContract.OAApplyModel {

    /**
     * Passes the map unchanged to getWorkflowForm.
     */
    @Override
    public Observable<WorkFlowFormRsp> getWorkflowForm(String appKey, boolean isProjectModel, Map map) {
        return RxService.createApi(ApiInterface.class)
                .getWorkflowForm(BaseConstant.currentApp5, BaseConstant.IS_PROJECT_MODEL,map)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Uses the same request shape and result type as getWorkflowForm, but calls
     * getWorkflowRestartForm.
     */
    @Override
    public Observable<WorkFlowFormRsp> getWorkflowRestartForm(String appKey, boolean isProjectModel, Map map) {
        return RxService.createApi(ApiInterface.class)
                .getWorkflowRestartForm(BaseConstant.currentApp5, BaseConstant.IS_PROJECT_MODEL,map)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Sends the map through putWorkflowResubmit and yields a BaseCommonBean.
     */
    @Override
    public Observable<BaseCommonBean> putWorkflowResubmit(String appKey, boolean isProjectModel, Map map) {
        return RxService.createApi(ApiInterface.class)
                .putWorkflowResubmit(BaseConstant.currentApp5, BaseConstant.IS_PROJECT_MODEL,map)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Built like putWorkflowResubmit but calls putWorkflowSubmit; the map is not changed here.
     */
    @Override
    public Observable<BaseCommonBean> putWorkflowSubmit(String appKey, boolean isProjectModel, Map map) {
        return RxService.createApi(ApiInterface.class)
                .putWorkflowSubmit(BaseConstant.currentApp5, BaseConstant.IS_PROJECT_MODEL,map)
                .compose(RxUtil.handleRestfullResult());
    }


}
