/*
 * Loads three patrol task lists. All three answer with PatrolTaskListRsp but are delivered to
 * three different show methods, so the view can tell which list arrived. Each call subscribes to
 * the model's observable and registers the subscription with mRxManager. Errors follow the same
 * split: an ApiException goes to showError and everything else goes to the log.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.functions.Action1;

public class InspectionMainPresenterImpl extends InspectionContract.InspectionMainPresenter {


    @Override
    public void getMyTaskCompletedList(int pageNum, int pageSize, String startTime, String endTime) {
        // The completed list and getMyTaskList take identical paging and time-range arguments.
        // They differ only in the model call and the view method that receives the result, and the
        // time strings are passed through without parsing.
        mRxManager.add(mModel.getMyTaskCompletedList(pageNum,pageSize,startTime,endTime).subscribe(new Action1<PatrolTaskListRsp>() {
            @Override
            public void call(PatrolTaskListRsp patrolTaskListRsp) {
                mView.showMyTaskCompletedList(patrolTaskListRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                }else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }
    @Override
    public void getMyTaskList(int pageNum, int pageSize, String startTime, String endTime) {
        mRxManager.add(mModel.getMyTaskList(pageNum,pageSize,startTime,endTime).subscribe(new Action1<PatrolTaskListRsp>() {
            @Override
            public void call(PatrolTaskListRsp patrolTaskListRsp) {
                mView.showGetMyTaskList(patrolTaskListRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                }else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    @Override
    public void getPatrolTaskList(String name, int pageNum, int pageSize) {
        // The patrol task list is filtered by name instead of a time range, and here the name
        // comes first, before the paging values.
        mRxManager.add(mModel.getPatrolTaskList(name, pageNum, pageSize).subscribe(new Action1<PatrolTaskListRsp>() {
            @Override
            public void call(PatrolTaskListRsp patrolTaskListRsp) {
                mView.showGetPatrolTaskList(patrolTaskListRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                }else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    /**
     * Empty; no list is loaded until one of the methods is called.
     */
    @Override
    public void onStart() {

    }
}
