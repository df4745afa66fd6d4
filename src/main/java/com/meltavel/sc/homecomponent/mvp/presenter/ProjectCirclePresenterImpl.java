/*
 * Asks the model for the project-circle dynamic unread count and passes the response to the view.
 * An ApiException goes to the view's showError, and any other failure is only logged.
 */
package com.meltavel.sc.homecomponent.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.ProjectInspctionCircleUnreadCountRep;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.homecomponent.mvp.constract.HomeContract;

import java.util.Map;

import rx.functions.Action1;

/**
 * 项目圈Presenter
 */

public class ProjectCirclePresenterImpl extends HomeContract.ProjectCirclePresenter {

    @Override
    public void onStart() {
    }

    @Override
    public void getDynamicUnreadCount(Map map) {
        // The query map is forwarded unchanged, and the subscription is registered with mRxManager
        // alongside the presenter's other subscriptions.
        mRxManager.add(mModel.getDynamicUnreadCount(map).subscribe(new Action1<ProjectInspctionCircleUnreadCountRep>() {
            @Override
            public void call(ProjectInspctionCircleUnreadCountRep projectInspctionCircleUnreadCountRep) {
                mView.showGetDynamicUnreadCount(projectInspctionCircleUnreadCountRep);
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
