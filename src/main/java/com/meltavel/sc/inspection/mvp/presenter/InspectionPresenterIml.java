/*
 * Drives patrol-task screens: creating and updating a task from a request bean, loading one task
 * by id, and listing to-do tasks filtered by a time range and type fields. Every method follows
 * the same path: the model returns an observable, the presenter subscribes and gives the
 * subscription to mRxManager, and a success goes to the view's show method for that call. Errors
 * are split by type. No state is kept between calls, so the methods can be called in any order.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.CommonBooleanBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PatrolTaskListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PatrolTaskListDetailBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PatrolTasksCreateRequestBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.functions.Action1;

public class InspectionPresenterIml extends InspectionContract.InspectionPresenter {

    @Override
    public void createPatrolTask(PatrolTasksCreateRequestBean patrolTasksCreateRequestBean) {
        // Create and update share the request bean type, and both answer with a CommonBooleanBean,
        // but each reports to its own view callback so the view can tell them apart.
        mRxManager.add(mModel.createPatrolTask(patrolTasksCreateRequestBean).subscribe(new Action1<CommonBooleanBean>() {
            @Override
            public void call(CommonBooleanBean commonBooleanBean) {
                mView.showCreatePatrolTaskContent(commonBooleanBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // ApiException is cast and sent to showError; other throwables are only written to
                // the log, and the view is not told.
                if (throwable instanceof ApiException){
                    mView.showError((ApiException) throwable);
                }else {
                    LogUtils.e(throwable.getMessage(),throwable);
                }
            }
        }));
    }

    @Override
    public void getPatrolTaskById(String taskId) {
        mRxManager.add(mModel.getPatrolTaskById(taskId).subscribe(new Action1<PatrolTaskListDetailBean>() {
            @Override
            public void call(PatrolTaskListDetailBean patrolTaskListDetailBean) {
                mView.showGetPatrolTaskByIdContent(patrolTaskListDetailBean);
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

    @Override
    public void patrolTodoTasksList(String startTime, String endTime, String miniVersionFlag, String deviceType, String repairType) {
        // The five filter strings are forwarded in the order they arrive; the presenter applies no
        // defaults, so null or empty values reach the model unchanged.
        mRxManager.add(mModel.patrolTodoTasksList(startTime, endTime,miniVersionFlag,deviceType,repairType).subscribe(new Action1<PatrolTaskListBean>() {
            @Override
            public void call(PatrolTaskListBean patrolTaskListBean) {
                mView.showPatrolTodoTasksListContent(patrolTaskListBean);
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

    @Override
    public void updatePatrolTask(PatrolTasksCreateRequestBean patrolTasksCreateRequestBean) {
        mRxManager.add(mModel.updatePatrolTask(patrolTasksCreateRequestBean).subscribe(new Action1<CommonBooleanBean>() {
            @Override
            public void call(CommonBooleanBean commonBooleanBean) {
                mView.showUpdatePatrolTaskContent(commonBooleanBean);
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

    /**
     * onStart does nothing, so no data loads on its own; the view has to call one of the request
     * methods.
     */
    @Override
    public void onStart() {

    }
}
