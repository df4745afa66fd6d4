/*
 * Drives the charge-detail screen by loading an order's detail, its order detail list and its
 * flow, listing sub-orders, and cancelling a work order. Each method passes its arguments straight
 * to the inherited model, subscribes to the returned Observable and registers that subscription
 * with mRxManager. Responses go to separate view methods per request, so the three orderId loads
 * can run side by side and land independently. An ApiException from any request is routed to the
 * shared showError, whereas other throwables are only logged and the view gets no callback.
 */
package com.meltavel.sc.charge.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.CustomChargeOrderRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.CustomDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.CustomOrderFlowRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.UnChargeOrderRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;

import rx.functions.Action1;

public class MyChargeDetailPresenterImpl extends ChargeContract.MyChargeDetailPresenter {
    /**
     * Empty hook; loading starts only when the view calls a get or put method.
     */
    @Override
    public void onStart() {

    }

    /**
     * The same orderId can be passed to this, getChargeOrderDetailList and getChargeOrderFlow.
     * Each makes its own model call and delivers its own result, and none waits for another.
     */
    @Override
    public void getChargeDetail(String orderId) {
        mRxManager.add(mModel.getChargeDetail(orderId).subscribe(new Action1<CustomDetailRsp>() {
            @Override
            public void call(CustomDetailRsp rsp) {
                mView.showGetChargeDetail(rsp);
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
    public void getChargeOrderDetailList(String orderId) {
        mRxManager.add(mModel.getChargeOrderDetailList(orderId).subscribe(new Action1<CustomChargeOrderRsp>() {
            @Override
            public void call(CustomChargeOrderRsp rsp) {
                mView.showGetChargeOrderDetailList(rsp);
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
    public void getChargeOrderFlow(String orderId) {
        mRxManager.add(mModel.getChargeOrderFlow(orderId).subscribe(new Action1<CustomOrderFlowRsp>() {
            @Override
            public void call(CustomOrderFlowRsp rsp) {
                mView.showGetChargeOrderFlow(rsp);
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
     * page, pageSize, name and houseNum are forwarded as they are. No paging state is kept here,
     * so the caller tracks which page it asked for.
     */
    @Override
    public void getSubChargeOrder(int page, int pageSize, String name, String houseNum) {
        // The result type is the same UnChargeOrderRsp used by the list presenter, but here it
        // arrives at its own view method, showGetSubChargeOrder.
        mRxManager.add(mModel.getSubChargeOrder(page, pageSize, name, houseNum).subscribe(new Action1<UnChargeOrderRsp>() {
            @Override
            public void call(UnChargeOrderRsp rsp) {
                mView.showGetSubChargeOrder(rsp);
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
     * The cancel result is handed over as the raw BaseCommonStringBean. The presenter does not
     * reload any list afterwards, so refreshing is up to the view.
     */
    @Override
    public void putCancleChargeOrder(String workOrderId) {
        mRxManager.add(mModel.putCancleChargeOrder(workOrderId).subscribe(new Action1<BaseCommonStringBean>() {
            @Override
            public void call(BaseCommonStringBean baseCommonStringBean) {
                mView.showPutCancleChargeOrder(baseCommonStringBean);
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
