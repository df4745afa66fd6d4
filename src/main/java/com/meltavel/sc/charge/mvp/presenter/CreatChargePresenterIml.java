/*
 * Backs the create-charge screen. Each public request method asks the inherited model for an
 * Observable and subscribes with a success action that forwards the response object unchanged to a
 * matching view method. The subscription is then registered with mRxManager. The four requests are
 * independent: nothing here orders them or stores results, so any sequence, such as looking up
 * fees before posting a multi-charge creation, is left to the caller. Failures split two ways: an
 * ApiException reaches the view through showError, while any other throwable is only written to
 * the log and the view receives no callback.
 */
package com.meltavel.sc.charge.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.req.CreateMulitReq;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeBillRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.CreateMulitRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.FeeListRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.FeeScaleAllRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;

import rx.functions.Action1;

public class CreatChargePresenterIml extends ChargeContract.CreatChargePresenter {
    /**
     * Empty, so no request runs until a caller invokes one of the methods below.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void getChargeBill(String houseOldId, String communityOldId,String feeItemId) {
        mRxManager.add(mModel.getChargeBill(houseOldId,communityOldId,feeItemId).subscribe(new Action1<ChargeBillRsp>() {
            @Override
            public void call(ChargeBillRsp rsp) {
                mView.showGetChargeBill(rsp);
            }
        }, new Action1<Throwable>() {
            // Any throwable other than ApiException never reaches the view, so a screen waiting
            // for the bill gets neither content nor an error callback.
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
    public void getFeeList(String token, String houseId) {
        // The token is passed straight to the model; this presenter keeps no session state of its
        // own.
        mRxManager.add(mModel.getFeeList(token,houseId).subscribe(new Action1<FeeListRsp>() {
            @Override
            public void call(FeeListRsp rsp) {
                mView.showGetFeeList(rsp);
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
    public void getFeeScaleAll(String communityOldId) {
        mRxManager.add(mModel.getFeeScaleAll(communityOldId).subscribe(new Action1<FeeScaleAllRsp>() {
            @Override
            public void call(FeeScaleAllRsp rsp) {
                mView.showGetFeeScaleAll(rsp);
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
    public void postCreatMulti(CreateMulitReq req) {
        // The request object is passed through as the caller built it; no fields are checked or
        // filled here before the model sends it.
        mRxManager.add(mModel.postCreatMulti(req).subscribe(new Action1<CreateMulitRsp>() {
            @Override
            public void call(CreateMulitRsp rsp) {
                mView.showPostCreatMulti(rsp);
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
