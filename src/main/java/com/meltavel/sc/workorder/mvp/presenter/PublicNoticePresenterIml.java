/*
 * Backs the public notice list and detail screens through the inherited model. It supports paged,
 * filtered listing, loading one notice's detail, deletion, a raw ResponseBody fetch for a notice,
 * and loading village data as a GroupTenantListRsp. Every method forwards its arguments,
 * subscribes, and delivers the response to one view method. Failures go to showError when they are
 * an ApiException and are only logged otherwise. Subscriptions are registered with mRxManager, and
 * the presenter keeps no state between calls.
 */
package com.meltavel.sc.workorder.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.publicnotice.rsp.PublicNoticeDetailBeanRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.publicnotice.rsp.PublicNoticeListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;

import java.util.Map;

import okhttp3.ResponseBody;

import rx.functions.Action1;

public class PublicNoticePresenterIml extends WorkorderContract.PublicNoticePresenter {
    @Override
    public void onStart() {

    }

    @Override
    public void getPublicNoticeList(int pageNum, int pageSize, String workState, String signStatus, String startTime, String endTime, String title, String villageId) {
        mRxManager.add(mModel.getPublicNoticeList(pageNum, pageSize, workState, signStatus, startTime, endTime, title, villageId).subscribe(new Action1<PublicNoticeListRsp>() {
            @Override
            public void call(PublicNoticeListRsp publicNoticeListRsp) {
                mView.showGetPublicNoticeListContent(publicNoticeListRsp);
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
    public void getPublicNoticeDetail(String noticeId) {
        mRxManager.add(mModel.getPublicNoticeDetail(noticeId).subscribe(new Action1<PublicNoticeDetailBeanRsp>() {
            @Override
            public void call(PublicNoticeDetailBeanRsp PublicNoticeDetailBeanRsp) {
                mView.showGetPublicNoticeDetailContent(PublicNoticeDetailBeanRsp);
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
    public void deletePublicNotice(String noticeId) {
        mRxManager.add(mModel.deletePublicNotice(noticeId).subscribe(new Action1<Object>() {
            @Override
            public void call(Object baseRsp) {
                mView.showDeletePublicNotice(baseRsp);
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
    public void getPublicNoticeView(String noticeId) {
        mRxManager.add(mModel.getPublicNoticeView(noticeId).subscribe(new Action1<ResponseBody>() {
            @Override
            public void call(ResponseBody publicNoticeDetailFilesBeanRsp) {
                mView.showGetPublicNoticeView(publicNoticeDetailFilesBeanRsp);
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
    public void getVillageData(Map map) {
        mRxManager.add(mModel.getVillageData(map).subscribe(new Action1<GroupTenantListRsp>() {
            @Override
            public void call(GroupTenantListRsp rsp) {
                mView.showGetVillageData(rsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    // As in the other methods, only an ApiException is shown; other throwables are
                    // logged and the view gets no callback.
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }
}
