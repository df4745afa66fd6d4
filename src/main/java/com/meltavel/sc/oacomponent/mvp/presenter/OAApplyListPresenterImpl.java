/*
 * Fetches two workflow lists for an application list screen. getWorkflowApplyList and
 * getWorkflowList each hand BaseConstant.currentApp6, BaseConstant.IS_PROJECT_MODEL and the
 * caller's Map to mModel, subscribe, and register the subscription with mRxManager. Results go to
 * showGetWorkflowApplyList or showGetWorkflowList, an ApiException reaches showError, and any
 * other error is only logged.
 */
package com.meltavel.sc.oacomponent.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.WorkFlowApplyListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.WorkFlowListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.oacomponent.mvp.constract.AppContract;

import java.util.Map;

import rx.functions.Action1;

public class OAApplyListPresenterImpl extends AppContract.OAApplyListPresenter {

    /**
     * No list is loaded at start; the view must call one of the two methods.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void getWorkflowApplyList(Map map) {
        // The Map is passed through unchanged, so the view must put into it every query value this
        // list needs.
        mRxManager.add(mModel.getWorkflowApplyList(BaseConstant.currentApp6, BaseConstant.IS_PROJECT_MODEL,map).subscribe(new Action1<WorkFlowApplyListRsp>() {
            @Override
            public void call(WorkFlowApplyListRsp rsp) {
                mView.showGetWorkflowApplyList(rsp);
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
    public void getWorkflowList(Map map) {
        // Builds the request the same way as getWorkflowApplyList, but the reply is a
        // WorkFlowListRsp delivered to showGetWorkflowList.
        mRxManager.add(mModel.getWorkflowList(BaseConstant.currentApp6, BaseConstant.IS_PROJECT_MODEL,map).subscribe(new Action1<WorkFlowListRsp>() {
            @Override
            public void call(WorkFlowListRsp workFlowListRsp) {
                mView.showGetWorkflowList(workFlowListRsp);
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
