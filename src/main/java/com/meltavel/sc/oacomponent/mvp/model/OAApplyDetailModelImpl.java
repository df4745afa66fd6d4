/*
 * Wraps the detail requests for point and workflow applications as RxJava Observables. Each method
 * gets an ApiInterface from RxService.createApi and calls the endpoint of the same name. It then
 * returns that Observable composed with RxUtil.handleRestfullResult. The point detail goes out
 * with BaseConstant.currentApp4, and the four workflow calls go out with BaseConstant.currentApp5.
 * BaseConstant.IS_PROJECT_MODEL is always the second argument. The class has no fields.
 */
package com.meltavel.sc.oacomponent.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.IntegralApplyDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.WorkFlowApplyDetailRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.oacomponent.mvp.constract.AppContract;

import java.util.Map;

import rx.Observable;

public class OAApplyDetailModelImpl implements AppContract.OAApplyDetailModel {

    /**
     * This is the only method here that sends BaseConstant.currentApp4; id follows as the third
     * argument.
     */
    @Override
    public Observable<IntegralApplyDetailRsp> getPointApplyDetail(String id) {
        return RxService.createApi(ApiInterface.class)
                .getPointApplyDetail(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL,id)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * The first two arguments sent are BaseConstant.currentApp5 and BaseConstant.IS_PROJECT_MODEL,
     * followed by id unchanged.
     */
    @Override
    public Observable<BaseCommonStringBean> getWorkflowBusinessId(String appKey, boolean isProjectModel, String id) {
        return RxService.createApi(ApiInterface.class)
                .getWorkflowBusinessId(BaseConstant.currentApp5, BaseConstant.IS_PROJECT_MODEL,id)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Builds its request the same way as getWorkflowBusinessId but returns a
     * WorkFlowApplyDetailRsp.
     */
    @Override
    public Observable<WorkFlowApplyDetailRsp> getWorkflowDetail(String appKey, boolean isProjectModel, String id) {
        return RxService.createApi(ApiInterface.class)
                .getWorkflowDetail(BaseConstant.currentApp5, BaseConstant.IS_PROJECT_MODEL,id)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Posts the caller's map unchanged and yields a BaseCommonBean.
     */
    @Override
    public Observable<BaseCommonBean> postWorkflowPress(String appKey, boolean isProjectModel, Map map) {
        return RxService.createApi(ApiInterface.class)
                .postWorkflowPress(BaseConstant.currentApp5, BaseConstant.IS_PROJECT_MODEL,map)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Sends the map through putWorkflowHandle with the same BaseConstant values as the other
     * workflow calls.
     */
    @Override
    public Observable<BaseCommonBean> putWorkflowHandle(String appKey, boolean isProjectModel, Map map) {
        return RxService.createApi(ApiInterface.class)
                .putWorkflowHandle(BaseConstant.currentApp5, BaseConstant.IS_PROJECT_MODEL,map)
                .compose(RxUtil.handleRestfullResult());
    }


}
