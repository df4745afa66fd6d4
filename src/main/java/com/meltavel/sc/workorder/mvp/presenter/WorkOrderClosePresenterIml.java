/*
 * Loads the list of close reasons for a work order and submits a close request, both through
 * mModel. Neither call takes its scope from the caller: both read BaseConstant.currentApp2 and
 * BaseConstant.IS_PROJECT_MODEL at the moment they run and pass them to the model first. Results
 * go to the matching mView callback, ApiException errors go to mView.showError, other throwables
 * go only to the log, and each Subscription goes to mRxManager.
 */
package com.meltavel.sc.workorder.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req.BusinessCloseReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderCloseRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;

import rx.Subscription;
import rx.functions.Action1;

public class WorkOrderClosePresenterIml extends WorkorderContract.WorkOrderClosePresenter {

    @Override
    public void onStart() {

    }

    @Override
    public void getOrderCloseReasons() {
        // The two BaseConstant values are read on each call, so changing them between
        // getOrderCloseReasons and putBusinessClose makes the two requests use different values.
        Subscription rxSubscription = mModel.getOrderCloseReasons(BaseConstant.currentApp2, BaseConstant.IS_PROJECT_MODEL).subscribe(new Action1<WorkOrderCloseRsp>() {
            @Override
            public void call(WorkOrderCloseRsp workOrderCloseRsp) {
                mView.showGetOrderCloseReasons(workOrderCloseRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        });
        mRxManager.add(rxSubscription);
    }

    @Override
    public void putBusinessClose(BusinessCloseReq req) {
        // The request body req is forwarded as is, after the same two constants; its fields are
        // not checked here.
        Subscription rxSubscription = mModel.putBusinessClose(BaseConstant.currentApp2, BaseConstant.IS_PROJECT_MODEL,req).subscribe(new Action1<BaseCommonStringBean>() {
            @Override
            public void call(BaseCommonStringBean baseCommonBean) {
                mView.showPutBusinessClose(baseCommonBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        });
        mRxManager.add(rxSubscription);
    }

}
