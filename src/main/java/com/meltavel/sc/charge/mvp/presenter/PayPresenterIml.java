/*
 * Loads an order's status and a QR code and forwards each result to the view, using the inherited
 * model and view and registering each subscription in mRxManager. An ApiException failure is shown
 * through showError; other throwables are only logged.
 */
package com.meltavel.sc.charge.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.CommonStrBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.OrderStatusBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.QrCodeRequestBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;

import rx.functions.Action1;

public class PayPresenterIml extends ChargeContract.PayPresenter {
    /**
     * Empty; this presenter needs no setup before its two requests.
     */
    @Override
    public void onStart() {
    }

    /**
     * Each call makes a single request, so any repeated status checking must be driven by the
     * caller.
     */
    @Override
    public void getOrderStatus(String id) {
        mRxManager.add(mModel.getOrderStatus(id).subscribe(new Action1<OrderStatusBean>() {
            @Override
            public void call(OrderStatusBean orderStatusBean) {
                mView.showGetOrderStatusContent(orderStatusBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(),throwable);
                }
            }
        }));
    }

    /**
     * isIsshowProgress is forwarded to the model together with the request bean; the success
     * action uses only the returned CommonStrBean.
     */
    @Override
    public void getQrCode(QrCodeRequestBean qrCodeRequestBean, final boolean isIsshowProgress) {
        mRxManager.add(mModel.getQrCode(qrCodeRequestBean, isIsshowProgress).subscribe(new Action1<CommonStrBean>() {
            @Override
            public void call(CommonStrBean commonStrBean) {
                mView.showGetQrCodeContent(commonStrBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(),throwable);
                }
            }
        }));
    }
}
