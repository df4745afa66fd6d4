/*
 * Requests the shared key chains described by a KeyChainsRequestBean through mModel and hands the
 * resulting KeyChainsShareBean to mView.showGetShareKeyChains, keeping the subscription in
 * mRxManager. Errors go through handleThrowable, which shows an ApiException on the view and only
 * logs anything else.
 */
package com.meltavel.sc.accesscontrolcomponent.mvp.presenter;

import com.meltavel.sc.accesscontrolcomponent.mvp.constract.AccessControlContract;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.KeyChainsRequestBean;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.KeyChainsShareBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;

import rx.functions.Action1;

public class ShareKeyPresenterIml extends AccessControlContract.ShareKeyPresenter {

    @Override
    public void onStart() {

    }

    @Override
    public void getShareKeyChains(KeyChainsRequestBean bean) {
        mRxManager.add(mModel.getShareKeyChains(bean).subscribe(new Action1<KeyChainsShareBean>() {
            @Override
            public void call(KeyChainsShareBean keybean) {
                mView.showGetShareKeyChains(keybean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleThrowable(throwable);
            }
        }));
    }

    /**
     * Only an ApiException is passed to mView.showError; every other throwable is logged with its
     * message and stack trace, and the view gets no call.
     */
    public void handleThrowable(Throwable throwable) {
        if (throwable instanceof ApiException) {
            mView.showError((ApiException)throwable);
        }else {
            LogUtils.e(throwable.getMessage(),throwable);
        }
    }
}
