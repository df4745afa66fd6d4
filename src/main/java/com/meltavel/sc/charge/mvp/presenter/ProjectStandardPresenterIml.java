/*
 * Presenter that loads a project's standard details and a room's owner list through the model, and
 * passes each result to its own view callback. Each request's subscription is registered with
 * mRxManager. Both requests handle failure the same way: an ApiException goes to the view's
 * showError, and any other Throwable is only logged.
 */
package com.meltavel.sc.charge.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.OwnerBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.ProjectStandardBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;

import java.util.List;

import rx.functions.Action1;

public class ProjectStandardPresenterIml extends ChargeContract.ProjectStandardPresenter {

    @Override
    public void onStart() {

    }

    @Override
    public void getProjectStandardList(String projectId) {
        // On success the bean goes to showContent as received. The error action is the second
        // argument to subscribe, so a failure reaches only that handler and never showContent.
        mRxManager.add(mModel.getProjectStandardList(projectId).subscribe(new Action1<ProjectStandardBean>() {
            @Override
            public void call(ProjectStandardBean projectStandardBean) {
                mView.showContent(projectStandardBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Only ApiException failures reach the view. Any other Throwable is written to the
                // log with its message, and the view gets no callback for it.
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    @Override
    public void getOwnerList(String roomId) {
        // Follows the same pattern as getProjectStandardList, but the list goes to
        // showOwnerContent as received, including when it is empty.
        mRxManager.add(mModel.getOwnerList(roomId).subscribe(new Action1<List<OwnerBean>>() {
            @Override
            public void call(List<OwnerBean> result) {
                mView.showOwnerContent(result);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException){
                    mView.showError((ApiException) throwable);
                }else {
                    LogUtils.e(throwable.getMessage(),throwable);
                }
            }
        }));
    }

}
