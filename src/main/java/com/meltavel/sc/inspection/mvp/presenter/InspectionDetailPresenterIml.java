/*
 * Loads one patrol task's details for the detail view. getPatrolTaskDetail hands taskId and a
 * parameter map to mModel and keeps the subscription in mRxManager. The PatrolTaskDetailRsp goes
 * to showGetPatrolTaskDetail, an ApiException to showError, and other errors to the log.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskDetailRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

import rx.functions.Action1;

/**
 * 功能： 巡检详情
 */
public class InspectionDetailPresenterIml extends InspectionContract.InspectionDetailPresenter {

    @Override
    public void onStart() {

    }

    @Override
    public void getPatrolTaskDetail(String taskId, Map params) {
        // params is passed by reference with no checks. Because it is a raw Map, the compiler does
        // not check its key or value types either, so whatever the caller puts in reaches the
        // model as it is.
        mRxManager.add(mModel.getPatrolTaskDetail(taskId, params)
                .subscribe(new Action1<PatrolTaskDetailRsp>() {
                    @Override
                    public void call(PatrolTaskDetailRsp response) {
                        mView.showGetPatrolTaskDetail(response);
                    }
                }, new  Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (throwable instanceof ApiException) {
                            mView.showError((ApiException)throwable);
                        }else{
                            LogUtils.e(throwable.getMessage(),throwable);
                        }
                    }
                }));
    }
}
