/*
 * Presenter for the work order search screen that loads the business levels, business types and
 * project list. Each getter subscribes to an observable from mModel, hands the subscription to
 * mRxManager and forwards a successful response to its own view callback. Failures are handled two
 * ways: getBusinessLevel wraps any throwable into an ApiException with code 0 and always shows it,
 * while the other two getters show only ApiException instances and just log anything else. The
 * class keeps no state of its own beyond the inherited mModel, mView and mRxManager, and onStart
 * does nothing.
 */
package com.meltavel.sc.workorder.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessLevelRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessTypeRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;

import rx.functions.Action1;

/**
 * 工单搜索 presenter
 *
 */

public class WorkOrderSearchPresenterImpl extends WorkorderContract.WorkOrderSearchPresenter {
    @Override
    public void onStart() {

    }

    @Override
    public void getBusinessLevel() {
        // The subscription is registered with mRxManager, like every request in this class, and
        // the level list is passed unchanged to the view.
        mRxManager.add(mModel.getBusinessLevel().subscribe(new Action1<BusinessLevelRsp>() {
            @Override
            public void call(BusinessLevelRsp businessLevelRsp) {
                mView.shoGetBusinessLevel(businessLevelRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                //网络异常
                ApiException e = new ApiException(throwable, 0);
                // Any failure, network or otherwise, reaches the view here because it was wrapped
                // above as an ApiException with code 0.
                mView.showError(e);
            }
        }));

    }

    @Override
    public void getBusinessType() {
        // Queries with BaseConstant.currentApp2 and the flag true, the same two arguments
        // getProjectsList passes.
        mRxManager.add(mModel.getBusinessType(BaseConstant.currentApp2, true)
                .subscribe(new Action1<BusinessTypeRsp>() {
                    @Override
                    public void call(BusinessTypeRsp businessTypeRsp) {
                        mView.showGetBusinessType(businessTypeRsp);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only ApiException reaches showError; any other throwable is only logged,
                        // so the view gets no error callback for it.
                        if (throwable instanceof ApiException) {
                            mView.showError((ApiException) throwable);
                        } else {
                            LogUtils.e(throwable.getMessage(), throwable);
                        }
                    }
                }));
    }

    @Override
    public void getProjectsList() {
        // Same pattern and arguments as getBusinessType, but the result goes to
        // showGetProjectsList.
        mRxManager.add(mModel.getProjectsList(BaseConstant.currentApp2,true)
                .subscribe(new Action1<ProjectsListRsp>() {
                    @Override
                    public void call(ProjectsListRsp projectsListRsp) {
                        mView.showGetProjectsList(projectsListRsp);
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
