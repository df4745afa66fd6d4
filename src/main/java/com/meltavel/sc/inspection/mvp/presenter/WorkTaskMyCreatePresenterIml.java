/*
 * Serves a screen for a work task the user created. It loads the task's detail, per-tab counts, a
 * child list selected by a map and an item's phone list, and it can delete the task. Every method
 * follows one pattern: ask the inherited mModel for an Observable, subscribe, forward the success
 * value to the matching mView show method, and give the subscription to mRxManager. Errors of type
 * ApiException reach mView.showError; all others are only logged. The methods share no fields, so
 * when several are started together their results arrive in whatever order the requests finish.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.WorkTaskMyCreateDetailChildListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.WorkTaskMyCreateDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.WorkTaskMyCreateDetailTaListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.WorkTaskPhoneListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

import rx.functions.Action1;

public class WorkTaskMyCreatePresenterIml extends InspectionContract.WorkTaskMyCreatePresenter{
    
    @Override
    public void onStart() {
    }
    
    @Override
    public void getWorkTaskDetailChildList(Map map) {
        // The raw Map carries the query for the child list; its keys are set by the caller and
        // passed on without any check.
        mRxManager.add(mModel.getWorkTaskDetailChildList(map)
                .subscribe(new Action1<WorkTaskMyCreateDetailChildListRsp>() {
                    @Override
                    public void call(WorkTaskMyCreateDetailChildListRsp workTaskMyCreateDetailChildListRsp) {
                        mView.showGetWorkTaskDetailChildList(workTaskMyCreateDetailChildListRsp);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The error split is the same in every method here: an ApiException is
                        // shown, while any other Throwable is logged with its stack trace and
                        // produces no view callback.
                        if(throwable instanceof ApiException) {
                            mView.showError((ApiException) throwable);
                        }else{
                            LogUtils.e(throwable.getMessage(),throwable);
                        }
                    }
                }));
    }
    
    @Override
    public void getWorkTaskDetail(String id) {
        // Detail and the tab counts below both take the task id, but neither call triggers the
        // other, so a screen that needs both must call each.
        mRxManager.add(mModel.getWorkTaskDetail(id)
                .subscribe(new Action1<WorkTaskMyCreateDetailRsp>() {
                    @Override
                    public void call(WorkTaskMyCreateDetailRsp workTaskMyCreateDetailRsp) {
                        mView.showGetWorkTaskDetail(workTaskMyCreateDetailRsp);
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
    public void getWorkTaskDetailTabListCount(String id) {
        // Counts come back in their own WorkTaskMyCreateDetailTaListRsp, so they can be reloaded
        // on their own without fetching the detail again.
        mRxManager.add(mModel.getWorkTaskDetailTabListCount(id)
                .subscribe(new Action1<WorkTaskMyCreateDetailTaListRsp>() {
                    @Override
                    public void call(WorkTaskMyCreateDetailTaListRsp workTaskMyCreateDetailTaListRsp) {
                        mView.showGetWorkTaskDetailTabListCount(workTaskMyCreateDetailTaListRsp);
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
    public void getWorkTaskItemPhone(String itemId) {
        // Takes an itemId, a different parameter from the task id used by the methods above.
        mRxManager.add(mModel.getWorkTaskItemPhone(itemId)
                .subscribe(new Action1<WorkTaskPhoneListRsp>() {
                    @Override
                    public void call(WorkTaskPhoneListRsp workTaskPhoneListRsp) {
                        mView.showGetWorkTaskItemPhone(workTaskPhoneListRsp);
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
    public void putWorkTaskDelete(String id) {
        // Delete only reports its BaseCommonBean reply; no list or detail is reloaded here, so any
        // follow-up has to start from showPutWorkTaskDelete.
        mRxManager.add(mModel.putWorkTaskDelete(id)
                .subscribe(new Action1<BaseCommonBean>() {
                    @Override
                    public void call(BaseCommonBean baseCommonBean) {
                        mView.showPutWorkTaskDelete(baseCommonBean);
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
}
