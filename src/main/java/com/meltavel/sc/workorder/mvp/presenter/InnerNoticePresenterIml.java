/*
 * Drives the inner notice screens through the inherited model: a notice list, the list from
 * getInnerMyNoticeList, one notice's detail, and deletion. Each method forwards its arguments to
 * the model, subscribes, and passes the response to one view method. Failures are split: an
 * ApiException is shown on the view and any other throwable is only logged. Subscriptions are
 * collected in mRxManager. The presenter keeps no state, so a delete does not by itself cause any
 * list to be fetched again.
 */
package com.meltavel.sc.workorder.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.InnerMyNoticeListBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.InnerNoticeDetailBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.InnerNoticeListBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;

import rx.functions.Action1;

public class InnerNoticePresenterIml extends WorkorderContract.InnerNoticePresenter {
    @Override
    public void onStart() {

    }

    @Override
    public void deleteInnerNotice(String noticeId) {
        mRxManager.add(mModel.deleteInnerNotice(noticeId).subscribe(new Action1<Object>() {
            @Override
            public void call(Object baseRsp) {
                mView.showDeleteInnerNotice(baseRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Only ApiException failures reach showError; other errors are logged and the view
                // receives nothing.
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    @Override
    public void getInnerMyNoticeList(String pageNum, String pageSize, String signStatus, String title) {
        mRxManager.add(mModel.getInnerMyNoticeList(pageNum, pageSize, signStatus, title).subscribe(new Action1<InnerMyNoticeListBean>() {
            @Override
            public void call(InnerMyNoticeListBean InnerMyNoticeListBeanRsp) {
                mView.showGetInnerMyNoticeListContent(InnerMyNoticeListBeanRsp);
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
    public void getInnerNoticeDetail(String noticeId) {
        mRxManager.add(mModel.getInnerNoticeDetail(noticeId).subscribe(new Action1<InnerNoticeDetailBean>() {
            @Override
            public void call(InnerNoticeDetailBean InnerNoticeDetailBeanRsp) {
                mView.showGetInnerNoticeDetailContent(InnerNoticeDetailBeanRsp);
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
    public void getInnerNoticeList(String pageNum, String pageSize, String title, String content) {
        mRxManager.add(mModel.getInnerNoticeList(pageNum, pageSize, title, content).subscribe(new Action1<InnerNoticeListBean>() {
            @Override
            public void call(InnerNoticeListBean innerNoticeListBeanRsp) {
                mView.showGetInnerNoticeListContent(innerNoticeListBeanRsp);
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
