/*
 * Sends a force-complete request for a patrol task and reports the result. forceComplete passes
 * taskId, type and remark to mModel unchanged and registers the subscription with mRxManager.
 * Success goes to showContent, an ApiException to showError, and other errors only to the log.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.functions.Action1;

/**
 * 功能： 作废或强行完成
 */
public class InspectionCompletePresenterIml extends InspectionContract.InspectionCompletePresenter {

    @Override
    public void onStart() {

    }

    @Override
    public void forceComplete(String taskId, String type, String remark) {
        // The response is typed as Object, so the view receives whatever the model emits with no
        // cast or check here; any reading of it happens in showContent.
        mRxManager.add(mModel.forceComplete(taskId, type, remark)
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object response) {
                        mView.showContent(response);
                    }
                }, new  Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (throwable instanceof ApiException) {
                            mView.showError((ApiException)throwable);
                        }else{
                            LogUtils.e(throwable.getMessage(),throwable);
                        }
                    }
                }));
    }
}
