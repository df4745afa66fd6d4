/*
 * Fetches the BaseCommonStringBean behind getMineBigDataUrl from mModel for the given map and
 * passes it to mView.showGetMineBigDataUrl. The subscription is registered with mRxManager.
 */
package com.meltavel.sc.homecomponent.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.homecomponent.mvp.constract.HomeContract;

import java.util.Map;

import rx.functions.Action1;

public class BigDataWebViewPresenterImpl extends HomeContract.BigDataWebViewPresenter {

    @Override
    public void onStart() {

    }

    /**
     * The map reaches mModel unchanged. Each call starts a separate subscription, and none of the
     * earlier subscriptions are cancelled here.
     */
    @Override
    public void getMineBigDataUrl(Map map) {
        mRxManager.add((mModel.getMineBigDataUrl(map)).subscribe(new Action1<BaseCommonStringBean>() {
            @Override
            public void call(BaseCommonStringBean rsp) {
                mView.showGetMineBigDataUrl(rsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Errors are handled inline, with no shared helper, but they are split the same
                // way: an ApiException goes to mView.showError, while anything else is only
                // logged, and the view gets no callback.
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }
}
