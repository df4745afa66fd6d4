/*
 * Asks the model for details of a newer app version, given the current version string, and shows
 * the result. Errors are split as in the other presenters: an ApiException goes to the view and
 * anything else goes to the log.
 */
package com.meltavel.sc.homecomponent.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.NewVersionDetailBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.homecomponent.mvp.constract.HomeContract;

import rx.functions.Action1;

public class UserSettingPresenterIml extends HomeContract.UserSettingPresenter {

    @Override
    public void onStart() {

    }

    @Override
    public void getNewVersionDetail(String currentVersion) {
        mRxManager.add(mModel.getNewVersionDetail(currentVersion)
                .subscribe(new Action1<NewVersionDetailBean>() {
                    @Override
                    public void call(NewVersionDetailBean newVersionDetailBean) {
                        mView.showGetNewVersionDetail(newVersionDetailBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleThrowable(throwable);
                    }
                }));
    }

    /**
     * Not an override here, unlike in UserPresenterIml. It is public, but within this class only
     * getNewVersionDetail's error callback uses it.
     */
    public void handleThrowable(Throwable throwable) {
        if (throwable instanceof ApiException) {
            mView.showError((ApiException) throwable);
        } else {
            LogUtils.e(throwable.getMessage(), throwable);
        }
    }

}
