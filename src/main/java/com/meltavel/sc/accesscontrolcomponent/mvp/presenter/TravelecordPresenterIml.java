/*
 * Loads one page of open records for a time range through mModel and passes the OpenRecordListBean
 * to mView.showTravelcordsListContent, with the subscription kept in mRxManager. Failures go
 * through handleThrowable: an ApiException is shown on the view, and anything else is only logged.
 */
package com.meltavel.sc.accesscontrolcomponent.mvp.presenter;

import com.meltavel.sc.accesscontrolcomponent.mvp.constract.AccessControlContract;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.accesscontrol.OpenRecordListBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;

import rx.functions.Action1;

public class TravelecordPresenterIml extends AccessControlContract.TravelecordPresenter {
    @Override
    public void onStart() {

    }

    @Override
    public void getOpenRecordList(String startTime, String endTime, String pageIndex, String pageSize) {
        // All four arguments are strings and pass to the model unchanged, so the page numbers and
        // times are not parsed or checked here.
        mRxManager.add(mModel.getOpenRecordList(startTime, endTime, pageIndex, pageSize).subscribe(new Action1<OpenRecordListBean>() {
            @Override
            public void call(OpenRecordListBean bean) {
                mView.showTravelcordsListContent(bean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleThrowable(throwable);
            }
        }));
    }

    public void handleThrowable(Throwable throwable) {
        if (throwable instanceof ApiException) {
            mView.showError((ApiException)throwable);
        }else {
            LogUtils.e(throwable.getMessage(),throwable);
        }
    }
}
