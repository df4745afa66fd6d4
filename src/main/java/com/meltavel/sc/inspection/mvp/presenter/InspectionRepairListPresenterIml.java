/*
 * Feeds a device's repair screen with two requests. One loads a list of repairs filtered by
 * status, source, time range and type; the other loads a summary for a time range with a
 * statistics selector. Both subscribe to model observables tracked by mRxManager and push results
 * to separate view methods. The list call handles errors inline, while the summary call delegates
 * to handleThrowable, which applies the same split.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailRepairRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailRepairTimeRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.functions.Action1;

public class InspectionRepairListPresenterIml extends InspectionContract.InspectionRepairListPresenter {


    @Override
    public void getDeviceDetailRepair(String deviceId, String status, String from, String startTime, String endTime, String type) {
        // All six filters are forwarded in the order given; the presenter does not check that
        // startTime comes before endTime or that any field is set.
        mRxManager.add(mModel.getDeviceDetailRepair(deviceId, status, from, startTime, endTime, type).subscribe(new Action1<DeviceDetailRepairRsp>() {
            @Override
            public void call(DeviceDetailRepairRsp deviceDetailRepairRsp) {
                mView.showGetDeviceDetailRepair(deviceDetailRepairRsp);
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
    public void getRepairSummary(String deviceId, String beginTime, String endTime, String statistics) {
        // The range here is named beginTime but fills the same slots the list call fills with
        // startTime and endTime, second and third after deviceId.
        mRxManager.add(mModel.getRepairSummary(deviceId, beginTime, endTime, statistics).subscribe(new Action1<DeviceDetailRepairTimeRsp>() {
            @Override
            public void call(DeviceDetailRepairTimeRsp deviceDetailRepairTimeRsp) {
                mView.showRepairSummaryContent(deviceDetailRepairTimeRsp);
            }

        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleThrowable(throwable);
            }
        }));
    }

    /**
     * ApiException is cast for showError; any other throwable is logged with its message, matching
     * the inline handler in getDeviceDetailRepair.
     */
    public void handleThrowable(Throwable throwable) {
        if (throwable instanceof ApiException) {
            mView.showError((ApiException) throwable);
        } else {
            LogUtils.e(throwable.getMessage(), throwable);
        }
    }

    @Override
    public void onStart() {

    }

}
