/*
 * Loads the list of abnormal patrol tasks and hands it to the view. The map of query parameters
 * goes straight to the model, and the resulting subscription is kept in mRxManager.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskUnnormalListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

import rx.functions.Action1;

public class ProjectInspectionAbnormalPresenterImpl extends InspectionContract.ProjectInspectionAbnormalPresenter {

    @Override
    public void onStart() {

    }


    @Override
    public void getPatrolTaskUnnormalList(Map map) {
        // On success the whole response object reaches the view as is; no filtering or paging
        // happens in this presenter.
        mRxManager.add(mModel.getPatrolTaskUnnormalList(map).subscribe(new Action1<PatrolTaskUnnormalListRsp>() {
            @Override
            public void call(PatrolTaskUnnormalListRsp mPatrolTaskUnnormalListRsp) {
                mView.showGetPatrolTaskUnnormalList(mPatrolTaskUnnormalListRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // ApiException errors are shown by the view, while any other failure is logged and
                // produces no view callback.
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }
}
