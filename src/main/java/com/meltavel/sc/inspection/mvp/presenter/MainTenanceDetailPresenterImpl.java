/*
 * Serves the maintenance detail screen with three independent requests: online task detail,
 * offline task detail and task redirect. Each request is subscribed through mRxManager and
 * answered through a matching view callback. An ApiException is shown via mView.showError, while
 * other errors are only logged and leave the view without a reply.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskOfflineDetailRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

import rx.functions.Action1;

/**
 * mModel, mView and mRxManager come from the MainTenanceDetailPresenter base and must be set
 * before any request method is called.
 */
public class MainTenanceDetailPresenterImpl extends InspectionContract.MainTenanceDetailPresenter{

    @Override
    public void onStart() {

    }
    /**
     * 巡检详情接口
     * @param taskID
     * @param map
     */
    @Override
    public void getPatrolTaskDetail(String taskID, Map map) {
        // taskID names the task and map adds extra request values; both pass to the model
        // unchanged.
        mRxManager.add(mModel.getPatrolTaskDetail(taskID,map).subscribe(new Action1<PatrolTaskDetailRsp>() {
            @Override
            public void call(PatrolTaskDetailRsp data) {
                mView.showGetPatrolTaskDetail(data);

            }}, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Only an ApiException reaches the view; any other Throwable is just logged.
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }
    /**
     * 巡检详情接口
     * @param taskID
     */
    @Override
    public void getPatrolTaskOffline(String taskID) {
        // Only the task id is sent. The reply type differs from the online detail, so it arrives
        // through the separate showGetPatrolTaskOffline callback.
        mRxManager.add(mModel.getPatrolTaskOffline(taskID).subscribe(new Action1<PatrolTaskOfflineDetailRsp>() {
            @Override
            public void call(PatrolTaskOfflineDetailRsp data) {
                mView.showGetPatrolTaskOffline(data);
            }}, new Action1<Throwable>() {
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
     * 转单接口
     *
     * @param map
     */
   @Override
    public void putTaskRedirect(final Map map) {
        // The redirect parameters in map are passed through untouched, and the BaseCommonBean
        // reply goes to showPutTaskRedirect.
        mRxManager.add(mModel.putTaskRedirect(map).subscribe(new Action1<BaseCommonBean>() {
            @Override
            public void call(BaseCommonBean data) {
                mView.showPutTaskRedirect(data);

            }}, new Action1<Throwable>() {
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
