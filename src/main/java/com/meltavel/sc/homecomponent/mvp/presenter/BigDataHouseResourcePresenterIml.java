/*
 * Serves the house-resource board. getDataBoardHouse subscribes to the model's observable for the
 * given map, forwards the BigDataHouseResourceBean to mView and registers the subscription with
 * mRxManager.
 */
package com.meltavel.sc.homecomponent.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataHouseResourceBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.homecomponent.mvp.constract.HomeContract;

import java.util.Map;

import rx.functions.Action1;

public class BigDataHouseResourcePresenterIml extends HomeContract.BigDataHouseResourcePresenter {
    @Override
    public void onStart() {

    }


    /**
     * Each call starts a new subscription, and this method does not cancel any earlier one. If the
     * method is called more than once, each request can still deliver its own result to the view.
     */
    @Override
    public void getDataBoardHouse(Map map) {
        mRxManager.add((mModel.getDataBoardHouse(map)).subscribe(new Action1<BigDataHouseResourceBean>() {
            @Override
            public void call(BigDataHouseResourceBean mineRsp) {
                mView.showGetDataBoardHouse(mineRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleThrowable(throwable);
            }
        }));
    }

    /**
     * 处理异常
     */
    private void handleThrowable(Throwable throwable) {
        // Failures that are not API errors are only logged, so the view gets no callback for them.
        if (throwable instanceof ApiException) {
            mView.showError((ApiException) throwable);
        } else {
            LogUtils.e(throwable.getMessage(), throwable);
        }
    }

}
