/*
 * Drives a sign-in screen: it fetches the sign-managed area and the current sign status, and sends
 * sign-in and sign-out requests, each through mModel. Every method follows one pattern: subscribe
 * to the model's Observable, pass the response to the matching mView.show method, and route
 * errors. ApiException failures reach mView.showError, and other throwables are only logged via
 * LogUtils.e. Each subscription is stored in mRxManager, and the class keeps no state of its own,
 * so nothing here requires getSignStatus to run before putSignIn or putSignOut.
 */
package com.meltavel.sc.workorder.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.SignInAndOutRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.SignManageAreaRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.SignStatusRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;

import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;

public class SignInPresenterImpl extends WorkorderContract.SignInPresenter {

    @Override
    public void onStart() {

    }

    @Override
    public void getSignManageArea(String id) {
        Subscription rxSubscription = mModel.getSignManageArea(id).subscribe(new Action1<SignManageAreaRsp>() {
            @Override
            public void call(SignManageAreaRsp signManageAreaRsp) {
                mView.showGetSignManageArea(signManageAreaRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // ApiException is the only error type passed to the view; any other throwable
                // falls to the else branch and leaves the view without a callback.
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        });
        mRxManager.add(rxSubscription);
    }

    @Override
    public void getSignStatus(String companyId) {
        Subscription rxSubscription = mModel.getSignStatus(companyId).subscribe(new Action1<SignStatusRsp>() {
            @Override
            public void call(SignStatusRsp signManageAreaRsp) {
                mView.showGetSignStatus(signManageAreaRsp);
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
        });
        mRxManager.add(rxSubscription);
    }

    /**
     * The raw Map is forwarded to the model together with id, with no check here, so its keys and
     * values are whatever the caller supplies.
     */
    @Override
    public void putSignIn(String id, Map map) {
        Subscription rxSubscription = mModel.putSignIn(id,map).subscribe(new Action1<SignInAndOutRsp>() {
            @Override
            public void call(SignInAndOutRsp signInRsp) {
                mView.showPutSignIn(signInRsp);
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
        });
        mRxManager.add(rxSubscription);

    }

    /**
     * Sign-out sends only the id, unlike sign-in. Both report success through the same
     * SignInAndOutRsp type, but to different view callbacks, showPutSignIn and showPutSignOut.
     */
    @Override
    public void putSignOut(String id) {
        Subscription rxSubscription = mModel.putSignOut(id).subscribe(new Action1<SignInAndOutRsp>() {
            @Override
            public void call(SignInAndOutRsp signInRsp) {
                mView.showPutSignOut(signInRsp);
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
        });
        mRxManager.add(rxSubscription);

    }


}
