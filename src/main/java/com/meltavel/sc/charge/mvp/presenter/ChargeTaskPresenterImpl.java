/*
 * Loads the detail of one charge task from a parameter map and hands the ChargeTaskDetailRsp to
 * showGetChargeTaskDetail.
 */
package com.meltavel.sc.charge.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeTaskDetailRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;

import java.util.Map;

import rx.functions.Action1;

public class ChargeTaskPresenterImpl extends ChargeContract.ChargeTaskPresenter {

    @Override
    public void onStart() {

    }



    /**
     * The subscription is handed to mRxManager. An ApiException is shown through showError, while
     * any other throwable is logged with its stack trace and the view receives nothing.
     */
    @Override
    public void getChargeTaskDetail(Map map) {
        mRxManager.add(mModel.getChargeTaskDetail(map).subscribe(new Action1<ChargeTaskDetailRsp>() {
            @Override
            public void call(ChargeTaskDetailRsp rsp) {
                mView.showGetChargeTaskDetail(rsp);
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
}
