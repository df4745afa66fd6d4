/*
 * Serves a complaint work-order screen with three model calls: a list requested with a map of
 * strings, one complaint's detail by order id, and a press action on an order. Each call
 * subscribes to the Observable from mModel and gives each successful response to its own mView
 * callback. ApiException errors go to mView.showError, and any other throwable is only logged with
 * LogUtils.e, so the view is not told. Subscriptions are held in mRxManager. onStart does nothing,
 * so no request is sent until one of these methods is called.
 */
package com.meltavel.sc.workorder.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderComplaintDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderComplaintRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;

import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

public class WorkOrderComplaintPresenterImpl extends WorkorderContract.WorkOrderComplaintPresenter {


    @Override
    public void getComplaintDetail(String orderId) {
        Subscription rxSubscription = mModel.getComplaintDetail(orderId).subscribe(new Action1<WorkOrderComplaintDetailRsp>() {
            @Override
            public void call(WorkOrderComplaintDetailRsp workOrderComplaintDetailRsp) {
                mView.showGetComplaintDetail(workOrderComplaintDetailRsp);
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

    /**
     * The map is typed String to String and goes to the model unchanged; an empty map is sent as
     * it is.
     */
    @Override
    public void getWorkOrderComplaintList(Map<String, String> map) {

        Subscription rxSubscription = mModel.getWorkOrderComplaintList(map).subscribe(new Action1<WorkOrderComplaintRsp>() {
            @Override
            public void call(WorkOrderComplaintRsp workOrderComplaintRsp) {
                mView.showGetWorkOrderComplaintList(workOrderComplaintRsp);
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

    /**
     * The press action reports through showPutComplaintOrderPress with a BaseCommonStringBean. The
     * list and detail are not reloaded here, so the view must request them again if it needs fresh
     * data.
     */
    @Override
    public void putComplaintOrderPress(String orderId) {

        Subscription rxSubscription = mModel.putComplaintOrderPress(orderId).subscribe(new Action1<BaseCommonStringBean>() {
            @Override
            public void call(BaseCommonStringBean baseCommonBean) {
                mView.showPutComplaintOrderPress(baseCommonBean);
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
    public void onStart() {

    }

}
