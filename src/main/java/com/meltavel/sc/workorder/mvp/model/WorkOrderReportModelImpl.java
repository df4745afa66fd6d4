/*
 * Supplies the work-order report screen's data as RxJava Observables, one per backend call. Each
 * method gets an ApiInterface proxy from RxService and calls the matching endpoint with
 * BaseConstant.currentApp0 and BaseConstant.IS_PROJECT_MODEL placed before the request body. It
 * then composes the result with RxUtil.handleRestfullResult() and returns it. The class keeps no
 * state, so the calls need no particular order.
 */
package com.meltavel.sc.workorder.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.app.req.AppDataReq;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.AppHomeDataRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req.WorkOrderDataReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderBaseDataRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderDataRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderResponseTimeRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderTypePercentageRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;

import rx.Observable;

/**
 * Implements the report model half of WorkorderContract; it has no fields, so one instance can
 * serve any number of callers.
 */
public class WorkOrderReportModelImpl implements WorkorderContract.WorkOrderReportModel {
    /**
     * Fetches app home data; it is the only method here that takes an AppDataReq instead of a
     * WorkOrderDataReq.
     */
    @Override
    public Observable<AppHomeDataRsp> postAppData(AppDataReq req) {
        // createApi is called on every invocation rather than kept in a field, and
        // handleRestfullResult is composed last, so callers get the Observable after that shared
        // step.
        return RxService.createApi(ApiInterface.class)
                .postAppData(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL, req).compose(RxUtil.handleRestfullResult());
    }

    /**
     * This and the next three calls accept the same WorkOrderDataReq type, so one request object
     * built by the caller can be passed to all four report sections.
     */
    @Override
    public Observable<WorkOrderResponseTimeRsp> postResponseTime(WorkOrderDataReq req) {
        return RxService.createApi(ApiInterface.class)
                .postResponseTime(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL, req).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<WorkOrderBaseDataRsp> postWorkOrderBaseData(WorkOrderDataReq req) {
        return RxService.createApi(ApiInterface.class)
                .postWorkOrderBaseData(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL, req).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<WorkOrderDataRsp> postWorkOrderData(WorkOrderDataReq req) {
        return RxService.createApi(ApiInterface.class)
                .postWorkOrderData(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL, req).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<WorkOrderTypePercentageRsp> postWorkOrderTypePercentage(WorkOrderDataReq req) {
        return RxService.createApi(ApiInterface.class)
                .postWorkOrderTypePercentage(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL, req).compose(RxUtil.handleRestfullResult());
    }
}
