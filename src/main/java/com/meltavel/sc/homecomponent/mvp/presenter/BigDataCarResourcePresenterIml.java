/*
 * Loads the car resource data board for the view. getDataBoardCar subscribes to the model's stream
 * with the caller's params, passes the bean to showGetDataBoardCar and sends failures to
 * handleThrowable. The subscription is registered in mRxManager.
 */
package com.meltavel.sc.homecomponent.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataCarResourceBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.homecomponent.mvp.constract.HomeContract;

import java.util.Map;

import rx.functions.Action1;

/**
 * the Presenter layer
 */
public class BigDataCarResourcePresenterIml extends HomeContract.BigDataCarResourcePresenter {

    @Override
    public void getDataBoardCar(Map params) {
        mRxManager.add(mModel.getDataBoardCar(params).subscribe(new Action1<BigDataCarResourceBean>() {
            @Override
            public void call(BigDataCarResourceBean s) {
                mView.showGetDataBoardCar(s);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleThrowable(throwable);
            }
        }));
    }






    @Override
    public void onStart() {

    }

    /**
     * An ApiException reaches the view through showError. Any other throwable is only logged, so
     * the view shows nothing for it.
     */
    public final void handleThrowable(Throwable throwable) {
        if (throwable instanceof ApiException) {
            mView.showError((ApiException) throwable);
        } else {
            LogUtils.e(throwable.getMessage(), throwable);
        }
    }
}
