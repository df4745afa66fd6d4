/*
 * Loads dashboard and report data: home app data plus response-time, work-order, base-data and
 * type-percentage figures. The last four all take a WorkOrderDataReq. Each method sends its
 * request through mModel, forwards a successful reply to its own mView callback and registers the
 * subscription with mRxManager. Every failure, of any type, is wrapped in a new ApiException with
 * 0 as the second argument and handed to mView.showError, so no error here is only logged. The
 * calls share no state, and each reply arrives through its own callback.
 */
package com.meltavel.sc.workorder.mvp.presenter;

import com.meltavel.sc.basenetworkframe.bean.app.req.AppDataReq;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.AppHomeDataRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req.WorkOrderDataReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderBaseDataRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderDataRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderResponseTimeRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderTypePercentageRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;

import rx.functions.Action1;

/**
 * Concrete presenter for the WorkOrderReportPresenter contract, built on the inherited mModel,
 * mView and mRxManager.
 */
public class WorkOrderReportPresenterImpl extends WorkorderContract.WorkOrderReportPresenter {

    /**
     * Left empty, so no report loads until the view asks for it.
     */
    @Override
    public void onStart() {
    }

    /**
     * The only method here that takes an AppDataReq. Its AppHomeDataRsp reply goes to
     * showPostAppData.
     */
    @Override
    public void postAppData(AppDataReq reqBody) {
        mRxManager.add(mModel.postAppData(reqBody).subscribe(new Action1<AppHomeDataRsp>() {
            @Override
            public void call(AppHomeDataRsp homeDataRsp) {
                mView.showPostAppData(homeDataRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // The wrap also runs when the throwable already is an ApiException, so showError
                // always receives a newly built object.
                ApiException exception = new ApiException(throwable, 0);
                mView.showError(exception);
            }
        }));
    }

    /**
     * Takes the same request type as the next three calls and shows the reply through
     * showPostResponseTime.
     */
    @Override
    public void postResponseTime(WorkOrderDataReq req) {
        mRxManager.add(mModel.postResponseTime(req).subscribe(new Action1<WorkOrderResponseTimeRsp>() {
            @Override
            public void call(WorkOrderResponseTimeRsp rsp) {
                mView.showPostResponseTime(rsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ApiException exception = new ApiException(throwable, 0);
                mView.showError(exception);
            }
        }));
    }

    /**
     * Requests the work-order figures and forwards them to showPostWorkOrderData.
     */
    @Override
    public void postWorkOrderData(WorkOrderDataReq req) {
        mRxManager.add(mModel.postWorkOrderData(req).subscribe(new Action1<WorkOrderDataRsp>() {
            @Override
            public void call(WorkOrderDataRsp workOrderDataRsp) {
                mView.showPostWorkOrderData(workOrderDataRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ApiException exception = new ApiException(throwable, 0);
                mView.showError(exception);
            }
        }));
    }

    /**
     * Requests the base figures and forwards them to showPostWorkOrderBaseData.
     */
    @Override
    public void postWorkOrderBaseData(WorkOrderDataReq req) {
        mRxManager.add(mModel.postWorkOrderBaseData(req).subscribe(new Action1<WorkOrderBaseDataRsp>() {
            @Override
            public void call(WorkOrderBaseDataRsp rsp) {
                mView.showPostWorkOrderBaseData(rsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ApiException exception = new ApiException(throwable, 0);
                mView.showError(exception);
            }
        }));
    }

    /**
     * Requests the per-type percentages and forwards them to showPostWorkOrderTypePercentage, with
     * the same wrap-all error path.
     */
    @Override
    public void postWorkOrderTypePercentage(WorkOrderDataReq req) {
        mRxManager.add(mModel.postWorkOrderTypePercentage(req).subscribe(new Action1<WorkOrderTypePercentageRsp>() {
            @Override
            public void call(WorkOrderTypePercentageRsp rsp) {
                mView.showPostWorkOrderTypePercentage(rsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ApiException exception = new ApiException(throwable, 0);
                mView.showError(exception);
            }
        }));
    }

}
