/*
 * Loads the client resource data board. getDataBoardClientResource subscribes to the model's
 * stream with the caller's params and hands the bean to showGetDataBoardClientResource. Failures
 * go through handleThrowable, and the subscription is registered in mRxManager.
 */
package com.meltavel.sc.homecomponent.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataClientResourceBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.homecomponent.mvp.constract.HomeContract;

import java.util.Map;

import rx.functions.Action1;

/**
 * the Presenter layer
 */
public class BigDataClientResourcePresenterIml extends HomeContract.BigDataClientResourcePresenter {

    @Override
    public void getDataBoardClientResource(Map params) {
        mRxManager.add(mModel.getDataBoardClientResource(params).subscribe(new Action1<BigDataClientResourceBean>() {
            @Override
            public void call(BigDataClientResourceBean s) {
                mView.showGetDataBoardClientResource(s);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleThrowable(throwable);
            }
        }));
    }



    /**
     * Starts nothing; the board loads only when getDataBoardClientResource is called.
     */
    @Override
    public void onStart() {

    }

    /**
     * An ApiException is shown through the view's showError; any other throwable is only logged,
     * leaving the view unchanged.
     */
    public final void handleThrowable(Throwable throwable) {
        if (throwable instanceof ApiException) {
            mView.showError((ApiException) throwable);
        } else {
            LogUtils.e(throwable.getMessage(), throwable);
        }
    }
}
