/*
 * Requests QR code data from the model for a BuildQRCodeBean and passes the QRCodeBean to the
 * view. Errors reach the view only when they are ApiExceptions; all other errors are just logged.
 */
package com.meltavel.sc.accesscontrolcomponent.mvp.presenter;

import com.meltavel.sc.accesscontrolcomponent.mvp.constract.AccessControlContract;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.BuildQRCodeBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.QRCodeBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;

import rx.functions.Action1;

/**
 * Describe:二维码presenter实现类
 */
public class BuildQRCodePresenterIml extends AccessControlContract.BuildQrCodePresenter {
    @Override
    public void onStart() {

    }

    /**
     * 获取二维码信息
     */
    @Override
    public void getQRCode(BuildQRCodeBean bean) {
        // The bean goes to the model unchanged. On success ShowQRCodeContent receives the result,
        // and on failure handleThrowable decides what the view sees.
        mRxManager.add(mModel.getQRCode(bean).subscribe(new Action1<QRCodeBean>() {
            @Override
            public void call(QRCodeBean qrCodeBean) {
                mView.ShowQRCodeContent(qrCodeBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleThrowable(throwable);
            }
        }));
    }


    /**
     * Only an ApiException reaches showError. Other throwables are logged, and the view gets no
     * callback for them.
     */
    public void handleThrowable(Throwable throwable) {
        if (throwable instanceof ApiException) {
            mView.showError((ApiException) throwable);
        } else {
            LogUtils.e(throwable.getMessage(), throwable);
        }
    }

}
