/*
 * Builds the network calls behind the quality-task dispatch flow: it fetches one task's detail,
 * lists undispatched tasks, lists tenants and submits a dispatch. Each method gets an ApiInterface
 * from RxService.createApi and calls one endpoint, passing BaseConstant.currentApp4 and
 * BaseConstant.IS_PROJECT_MODEL first. It then returns the Observable after applying
 * RxUtil.handleRestfullResult through compose. The class has no fields and shares no state, so the
 * methods can be called in any order.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.QualityDispatchReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityDispatchDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityDispatchListRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

import rx.Observable;

public class QualityUndispatchModelImpl implements InspectionContract.QualityUndispatchModel {
    /**
     * Forwards the id as given, with no null or empty check here; the endpoint decides what an
     * unknown id yields.
     */
    @Override
    public Observable<QualityDispatchDetailRsp> getQualityTaskDetail(String id) {
        return RxService.createApi(ApiInterface.class)
                .getQualityTaskDetail(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, id)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * The list endpoint is getUndispatchQualityTask. All filter and paging values come from the
     * caller's raw Map, and this method adds no keys of its own.
     */
    @Override
    public Observable<QualityDispatchListRsp> getQualityUndispatchTask(Map map) {
        return RxService.createApi(ApiInterface.class)
                .getUndispatchQualityTask(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, map)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Tenant lookup uses the same currentApp4 and IS_PROJECT_MODEL arguments as the task calls, so
     * changing those constants moves all four calls together.
     */
    @Override
    public Observable<GroupTenantListRsp> getTenantList(Map params) {
        return RxService.createApi(ApiInterface.class)
                .getTenantList(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, params)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Sends the whole QualityDispatchReq as the request argument, and the caller receives a
     * BaseCommonStringBean once the result has passed through RxUtil.handleRestfullResult.
     */
    @Override
    public Observable<BaseCommonStringBean> putQualityTaskDispatch(QualityDispatchReq qualityDispatchReq) {
        return RxService.createApi(ApiInterface.class)
                .putQualityTaskDispatch(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, qualityDispatchReq)
                .compose(RxUtil.handleRestfullResult());
    }
}
