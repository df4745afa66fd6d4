/*
 * Supports creating and editing public notices through the inherited model. It loads the notice
 * categories for a village and sends create or update requests built as a
 * CreatePublicNoticeRequestBean. Each call subscribes to the model's observable and gives the
 * result to a matching view method. Errors are split so that an ApiException reaches showError,
 * while other throwables are only logged. Subscriptions go to mRxManager. Nothing loaded by
 * getNoticeCategorys is kept here for later create or update calls.
 */
package com.meltavel.sc.workorder.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.CreatePublicNoticeRequestBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.publicnotice.rsp.NoticeCategoryBeanRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;

import rx.functions.Action1;

public class PublicNoticeCreatePresenterIml extends WorkorderContract.PublicNoticeCreatePresenter {
    @Override
    public void onStart() {

    }

    @Override
    public void getNoticeCategorys(String villageId) {
        mRxManager.add(mModel.getNoticeCategorys(villageId).subscribe(new Action1<NoticeCategoryBeanRsp>() {
            @Override
            public void call(NoticeCategoryBeanRsp noticeCategoryBeanRsp) {
                mView.showGetNoticeCategorys(noticeCategoryBeanRsp);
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
    public void createPublicNotice(CreatePublicNoticeRequestBean createPublicNoticeRequestBean) {
        mRxManager.add(mModel.createPublicNotice(createPublicNoticeRequestBean).subscribe(new Action1<Object>() {
            @Override
            public void call(Object publicNoticeResultBeanBaseRsp) {
                mView.showCreatePublicNotice(publicNoticeResultBeanBaseRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    // Errors from creating a notice go to showError only when they are an
                    // ApiException; anything else is logged.
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    @Override
    public void updatePublicNotice(CreatePublicNoticeRequestBean bean) {
        mRxManager.add(mModel.updatePublicNotice(bean).subscribe(new Action1<Object>() {
            @Override
            public void call(Object inspectionReviewBeanBaseRsp) {
                mView.showUpdatePublicNotice(inspectionReviewBeanBaseRsp);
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
