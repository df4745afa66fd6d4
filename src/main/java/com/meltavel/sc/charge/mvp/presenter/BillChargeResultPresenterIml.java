/*
 * Forwards close and query requests for a scan-gun order to the model, passing the caller's
 * parameter map through untouched. Each resulting BaseCommonStringBean goes to its own view
 * callback. Both subscriptions are kept in mRxManager. An ApiException is shown on the view, while
 * any other error is only logged.
 */
package com.meltavel.sc.charge.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;

import java.util.Map;

import rx.functions.Action1;

/**
 * 支付完成后账单区Presenter
 */
public class BillChargeResultPresenterIml extends ChargeContract.BillChargeResultPresenter{
    /**
     * Nothing is requested on start; both calls are made on demand by the view.
     */
    @Override
    public void onStart() {

    }

    /**
     * 关闭扫码枪订单
     * @param map Post参数
     */
    @Override
    public void getClosePayTrace(Map map) {
        // The map is sent as given; no keys are added or checked here.
        mRxManager.add(mModel.getClosePayTrace(map).subscribe(new Action1<BaseCommonStringBean>() {
            @Override
            public void call(BaseCommonStringBean baseCommonStringBean) {
                mView.showGetClosePayTrace(baseCommonStringBean);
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

    /**
     * 查询扫码枪订单
     * @param map Post参数
     */
    @Override
    public void getQueryPayTraceResult(Map map) {
        // The presenter does not look inside the result; the view decides what the query outcome
        // means.
        mRxManager.add(mModel.getQueryPayTraceResult(map).subscribe(new Action1<BaseCommonStringBean>() {
            @Override
            public void call(BaseCommonStringBean baseCommonStringBean) {
                mView.showGetQueryPayTraceResult(baseCommonStringBean);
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
