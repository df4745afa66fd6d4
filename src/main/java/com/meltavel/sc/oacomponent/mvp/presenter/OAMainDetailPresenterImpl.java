/*
 * Loads two workflow lists for the main detail screen, one of applications and one of workflows.
 * Each goes through its own model call carrying the current BaseConstant app and project-mode
 * values plus the caller's map. Replies go to separate show methods, so the two requests do not
 * wait on each other and may complete in any order. Each subscription is registered with
 * mRxManager; ApiException failures reach showError and other throwables are only logged.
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

public class OAMainDetailPresenterImpl extends AppContract.OAMainDetailPresenter {
    /**
     * Empty; both lists load only on explicit calls.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void getWorkflowApplyList(Map map) {
        // The map is forwarded unchanged. Neither method alters it here, so the same map object
        // may be passed to both.
        mRxManager.add(mModel.getWorkflowApplyList( BaseConstant.currentApp6,BaseConstant.IS_PROJECT_MODEL,map)
                .subscribe(new Action1<WorkFlowApplyListRsp>() {
                    @Override
                    public void call(WorkFlowApplyListRsp workFlowApplyListRsp) {
                        mView.showGetWorkflowApplyList(workFlowApplyListRsp);

                    }


                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (throwable instanceof ApiException) {
                            ApiException baseException = (ApiException) throwable;
                            mView.showError(baseException);
                        } else {
                            LogUtils.e(throwable.getMessage(),throwable);
                        }
                    }
                }));
    }

    @Override
    public void getWorkflowList(Map map) {
        // The reply type here is WorkFlowListRsp, which differs from the apply list, so the view
        // receives each list through its own method.
        mRxManager.add(mModel.getWorkflowList( BaseConstant.currentApp6,BaseConstant.IS_PROJECT_MODEL,map)
                .subscribe(new Action1<WorkFlowListRsp>() {
                    @Override
                    public void call(WorkFlowListRsp workFlowListRsp) {
                        mView.showGetWorkflowList(workFlowListRsp);

                    }


                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (throwable instanceof ApiException) {
                            ApiException baseException = (ApiException) throwable;
                            mView.showError(baseException);
                        } else {
                            LogUtils.e(throwable.getMessage(),throwable);
                        }
                    }
                }));
    }
}
