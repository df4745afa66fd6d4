/*
 * Drives a work-task list screen. It checks an employer status flag, loads three lists (complete,
 * created and to-do) from caller-built maps, and submits tasks. Each method subscribes to an
 * Observable from the inherited mModel, hands the success value to its own mView show method, and
 * registers the subscription with mRxManager. The three list loads return the same WorkTaskListRsp
 * type, so the separate callbacks are what tell the view which list a result belongs to. An
 * ApiException reaches mView.showError, and other errors are only logged.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBooleanBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.WorkTaskListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

import rx.functions.Action1;

public class WorkTaskPresenterIml extends InspectionContract.WorkTaskPresenter {

    @Override
    public void onStart() {
    }

    @Override
    public void getWorkTaskEmployerStatus() {
        // Takes no arguments; the boolean answer arrives wrapped in a BaseCommonBooleanBean and is
        // forwarded as is.
        mRxManager.add(mModel.getWorkTaskEmployerStatus()
                .subscribe(new Action1<BaseCommonBooleanBean>() {
                    @Override
                    public void call(BaseCommonBooleanBean baseCommonBooleanBean) {
                        mView.showGetWorkTaskEmployerStatus(baseCommonBooleanBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if(throwable instanceof ApiException) {
                            mView.showError((ApiException) throwable);
                        }else{
                            LogUtils.e(throwable.getMessage(),throwable);
                        }
                    }
                }));
    }

    @Override
    public void getWorkTaskListComplete(Map map) {
        // The complete, create and to-do loads differ only in their model call and callback; in
        // each, the map is passed through unchanged.
        mRxManager.add(mModel.getWorkTaskListComplete(map)
                .subscribe(new Action1<WorkTaskListRsp>() {
                    @Override
                    public void call(WorkTaskListRsp workTaskListRsp) {
                        mView.showGetWorkTaskListComplete(workTaskListRsp);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if(throwable instanceof ApiException) {
                            mView.showError((ApiException) throwable);
                        }else{
                            LogUtils.e(throwable.getMessage(),throwable);
                        }
                    }
                }));
    }

    @Override
    public void getWorkTaskListCreate(Map map) {
        mRxManager.add(mModel.getWorkTaskListCreate(map)
                .subscribe(new Action1<WorkTaskListRsp>() {
                    @Override
                    public void call(WorkTaskListRsp workTaskListRsp) {
                        mView.showGetWorkTaskListCreate(workTaskListRsp);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if(throwable instanceof ApiException) {
                            mView.showError((ApiException) throwable);
                        }else{
                            LogUtils.e(throwable.getMessage(),throwable);
                        }
                    }
                }));
    }

    @Override
    public void getWorkTaskListToDo(Map map) {
        mRxManager.add(mModel.getWorkTaskListToDo(map)
                .subscribe(new Action1<WorkTaskListRsp>() {
                    @Override
                    public void call(WorkTaskListRsp workTaskListRsp) {
                        mView.showGetWorkTaskListToDo(workTaskListRsp);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if(throwable instanceof ApiException) {
                            mView.showError((ApiException) throwable);
                        }else{
                            LogUtils.e(throwable.getMessage(),throwable);
                        }
                    }
                }));
    }

    /**
     * submitType is never sent to the model. The anonymous action captures the effectively final
     * parameter and returns it with the reply, so the view can tell which kind of submit finished;
     * a call with submitType 2, for example, ends in showPutWorkTaskSubmit(bean, 2).
     */
    @Override
    public void putWorkTaskSubmit(Map map, int submitType) {
        mRxManager.add(mModel.putWorkTaskSubmit(map)
                .subscribe(new Action1<BaseCommonBean>() {
                    @Override
                    public void call(BaseCommonBean baseCommonBean) {
                        mView.showPutWorkTaskSubmit(baseCommonBean,submitType);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure, submitType is not passed to showError, so an error gives no
                        // sign of which kind of submit it came from.
                        if(throwable instanceof ApiException) {
                            mView.showError((ApiException) throwable);
                        }else{
                            LogUtils.e(throwable.getMessage(),throwable);
                        }
                    }
                }));
    }
}
