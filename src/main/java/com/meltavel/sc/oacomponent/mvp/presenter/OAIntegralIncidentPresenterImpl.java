/*
 * Loads the point event list. The caller's map goes to mModel.getPointEventList without the
 * BaseConstant app values, the reply goes to showGetPointEventList, and the subscription is
 * registered with mRxManager. ApiException failures reach mView.showError; other throwables are
 * only logged.
 */
package com.meltavel.sc.oacomponent.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.IntegralIncidentRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.oacomponent.mvp.constract.AppContract;

import java.util.Map;

import rx.functions.Action1;

public class OAIntegralIncidentPresenterImpl extends AppContract.OAIntegralIncidentPresenter {
    /**
     * Empty; the list loads only when getPointEventList is called.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void getPointEventList(Map map) {
        mRxManager.add(mModel.getPointEventList(map)
                .subscribe(new Action1<IntegralIncidentRsp>() {
                    @Override
                    public void call(IntegralIncidentRsp integralIncidentRsp) {
                        mView.showGetPointEventList(integralIncidentRsp);

                    }


                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (throwable instanceof ApiException) {
                            ApiException baseException = (ApiException) throwable;
                            mView.showError(baseException);
                        } else {
                            // This path has no view callback, so the screen is not told the
                            // request ended.
                            LogUtils.e(throwable.getMessage(),throwable);
                        }
                    }
                }));
    }
}
