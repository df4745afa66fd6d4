/*
 * Sends create and update requests for an inner notice, both built as a
 * CreateInnerNoticeRequestBean, and reports the outcome to the view. Both calls share the same
 * error handling: an ApiException goes to showError and other throwables are only logged. The
 * success value is typed as Object, so the view receives whatever the model emits, with no
 * conversion here.
 */
package com.meltavel.sc.workorder.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.CreateInnerNoticeRequestBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;

import rx.functions.Action1;

public class InnerNoticeCreatePresenterIml extends WorkorderContract.InnerNoticeCreatePresenter {
    @Override
    public void createInnerNotice(CreateInnerNoticeRequestBean innerNoticeRequestBean) {
        mRxManager.add(mModel.createInnerNotice(innerNoticeRequestBean).subscribe(new Action1<Object>() {
            @Override
            public void call(Object innerNoticeResultBeanBaseRsp) {
                mView.showCreateInnerNotice(innerNoticeResultBeanBaseRsp);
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
    public void updateInnerNotice(CreateInnerNoticeRequestBean bean) {
        mRxManager.add(mModel.updateInnerNotice(bean).subscribe(new Action1<Object>() {
            @Override
            public void call(Object inspectionReviewBeanBaseRsp) {
                mView.showUpdateInnerNotice(inspectionReviewBeanBaseRsp);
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
     * The start hook is empty; the presenter does nothing until create or update is called.
     */
    @Override
    public void onStart() {

    }

}
