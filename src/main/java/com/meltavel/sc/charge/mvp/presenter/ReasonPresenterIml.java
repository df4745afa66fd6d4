/*
 * Presenter that fetches paged cancel reasons and submits two kinds of refund request through the
 * model. Each request becomes one subscription registered with mRxManager and reports success to
 * its own view callback. All three share one error rule: an ApiException reaches showError, and
 * anything else is only logged.
 */
package com.meltavel.sc.charge.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.CancelResond;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.DYPayBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.DYPayResultBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.RefundBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;

import rx.functions.Action1;

public class ReasonPresenterIml extends ChargeContract.ReasonPresenter {
    @Override
    public void onStart() {

    }

    @Override
    public void getCancelReason(String selectCause, int page, int pageSize) {

        // selectCause, page and pageSize are passed to the model unchanged. Any paging bounds or
        // filtering are applied by the model, not here.
        mRxManager.add(mModel.getCancelReason(selectCause, page, pageSize).subscribe(new Action1<CancelResond>() {
            @Override
            public void call(CancelResond result) {
                mView.showContent(result);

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
    public void getDYRefund(DYPayBean dyPayBean) {
        // Submits the DY refund bean and reports the DYPayResultBean through showDYRefund, which
        // is separate from the showRefundContent callback that getRefund uses.
        mRxManager.add(mModel.getDYRefund(dyPayBean).subscribe(new Action1<DYPayResultBean>() {
            @Override
            public void call(DYPayResultBean dyPayResultBean) {
                mView.showDYRefund(dyPayResultBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A non-API failure leaves the view unchanged and only produces a log entry
                // holding the throwable's message.
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }




    @Override
    public void getRefund(RefundBean refundBean) {
        // Although this takes a RefundBean, the reply is the same DYPayResultBean type that
        // getDYRefund receives; only the view callback differs.
        mRxManager.add(mModel.getRefund(refundBean).subscribe(new Action1<DYPayResultBean>() {
            @Override
            public void call(DYPayResultBean dyPayResultBean) {
                mView.showRefundContent(dyPayResultBean);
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
