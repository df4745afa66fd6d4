/*
 * Loads one patrol task's detail and sends a task redirect request, reporting each outcome to the
 * detail view. Both methods subscribe to a model observable and add the subscription to
 * mRxManager. Both route ApiException failures to showError and log any other error.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskDetailRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

import rx.functions.Action1;

public class ProjectInspectionDetailPresenterImpl extends InspectionContract.ProjectInspectionDetailPresenter {

    @Override
    public void onStart() {
    }


    /**
     * Both the task id and the extra query map are passed to the model; the id is not checked for
     * null or empty here.
     */
    @Override
    public void getPatrolTaskDetail(String mTaskId, Map map) {
        mRxManager.add(mModel.getPatrolTaskDetail(mTaskId,map).subscribe(new Action1<PatrolTaskDetailRsp>() {
            @Override
            public void call(PatrolTaskDetailRsp mPatrolTaskDetailRsp) {
                mView.showGetPatrolTaskDetail(mPatrolTaskDetailRsp);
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

    /**
     * The whole redirect request is carried in map, and the view receives the generic
     * BaseCommonBean reply unchanged.
     */
    @Override
    public void putTaskRedirect(Map map) {
        mRxManager.add(mModel.putTaskRedirect(map).subscribe(new Action1<BaseCommonBean>() {
            @Override
            public void call(BaseCommonBean basecommonbean) {
                mView.showPutTaskRedirect(basecommonbean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    // Non-API errors are logged with their stack trace and are not shown to the
                    // user.
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }
}
