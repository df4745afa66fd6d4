/*
 * Fetches one photo-count detail by Id through the model, passing the current
 * BaseConstant.currentApp6 and IS_PROJECT_MODEL, and registers the subscription with mRxManager.
 * The reply goes to showGetPersonCountDetail; an ApiException goes to showError and any other
 * failure only to the log.
 */
package com.meltavel.sc.oacomponent.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.PhotoCountDetailRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.oacomponent.mvp.constract.AppContract;

import rx.functions.Action1;

public class PhotoCountDetailPresenterImpl extends AppContract.PhotoCountDetailPresenter {

    @Override
    public void onStart() {
    }

    @Override
    public void getPersonCountDetail(String Id) {
        // The Id string is forwarded as given, with no null or empty check here, and each call
        // starts a new request.
        mRxManager.add(mModel.getPersonCountDetail(BaseConstant.currentApp6, BaseConstant.IS_PROJECT_MODEL, Id).subscribe(new Action1<PhotoCountDetailRsp>() {
            @Override
            public void call(PhotoCountDetailRsp commonRsp) {
                mView.showGetPersonCountDetail(commonRsp);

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
