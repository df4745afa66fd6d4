/*
 * Presenter for a screen that fetches two kinds of project list. Each public method asks mModel
 * for an Rx Observable, subscribes to it, and passes the response object to the matching mView
 * callback. Failures split by type: an ApiException reaches mView.showError, while any other
 * throwable is only logged and the view gets no callback. Each Subscription is handed to
 * mRxManager, which is the only shared state the two calls touch, so the two requests are
 * independent and can be made in any order.
 */
package com.meltavel.sc.workorder.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessProjectListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;

import rx.Subscription;
import rx.functions.Action1;

public class SearchAreaAddressPresenterImpl extends WorkorderContract.SearchAreaAddressPresenter {

    @Override
    public void onStart() {

    }

    /**
     * The filter is passed to the model as is, with no check here for null or empty.
     */
    @Override
    public void getBusinessProjectsList(String filter) {
        Subscription rxSubscription = mModel.getBusinessProjectsList(filter).subscribe(new Action1<BusinessProjectListRsp>() {
            @Override
            public void call(BusinessProjectListRsp searchAreaAddressRsp) {
                mView.showGetBusinessProjectsList(searchAreaAddressRsp);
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
        });
        // The subscription is kept only in mRxManager, so this presenter holds no reference of its
        // own to the running request.
        mRxManager.add(rxSubscription);
    }

    @Override
    public void getProjectsList(String sn) {
        Subscription rxSubscription = mModel.getProjectsList(sn).subscribe(new Action1<ProjectsListRsp>() {
            @Override
            public void call(ProjectsListRsp searchAreaAddressRsp) {
                mView.showGetProjectsList(searchAreaAddressRsp);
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
        });
        mRxManager.add(rxSubscription);
    }


}
