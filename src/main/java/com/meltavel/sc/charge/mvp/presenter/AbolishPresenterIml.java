/*
 * Presenter for the abolish screen. It subscribes to the model's Observables for a delete-cancel
 * request and for the abolish list, and hands each result to its own view method. Each
 * subscription is added to mRxManager with the presenter's other subscriptions. Failures split two
 * ways: an ApiException is shown on the view, and any other throwable is only logged, so the view
 * hears nothing in that case.
 */
package com.meltavel.sc.charge.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.AbolishListBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.DeleteCancelBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;

import rx.functions.Action1;

public class AbolishPresenterIml extends ChargeContract.AbolishPresenter{
    /**
     * Nothing is prepared on start; both requests run only when the view asks for them.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void getAbolish(DeleteCancelBean id) {
        // The view gets back the DeleteCancelBean from the server, not the one passed in.
        mRxManager.add(mModel.getAbolish(id).subscribe(new Action1<DeleteCancelBean>() {
            @Override
            public void call(DeleteCancelBean s) {
                mView.showDeleteContent(s);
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
        }));
    }

    @Override
    public void getAbolishList() {
        // Takes no arguments, so the model alone decides which list is fetched.
        mRxManager.add(mModel.getAbolishList().subscribe(new Action1<AbolishListBean>() {
            @Override
            public void call(AbolishListBean s) {
                mView.showAbolishListContent(s);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException){
                    mView.showError((ApiException) throwable);
                }else {
                    LogUtils.e(throwable.getMessage(),throwable);
                }
            }
        }));
    }
}
