/*
 * Fetches a device's maintenance detail and passes the response to
 * showGetDeviceDetailMaintenanceDetail, keeping the subscription in mRxManager.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailMaintenanceDetailRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.functions.Action1;

public class InspectionMaintenanceDetailPresenterIml extends InspectionContract.InspectionMaintenanceDetailPresenter {


    @Override
    public void getDeviceDetailMaintenanceDetail(String deviceId) {
        mRxManager.add(mModel.getDeviceDetailMaintenanceDetail(deviceId).subscribe(new Action1<DeviceDetailMaintenanceDetailRsp>() {
            @Override
            public void call(DeviceDetailMaintenanceDetailRsp deviceDetailMaintenanceDetailRsp) {
                mView.showGetDeviceDetailMaintenanceDetail(deviceDetailMaintenanceDetailRsp);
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
     * Nothing runs on start; the detail loads only through getDeviceDetailMaintenanceDetail.
     */
    @Override
    public void onStart() {

    }
    /**
     * Repeats the inline error branch as a public method. An ApiException goes to showError, and
     * anything else is logged with its message and stack trace. The argument must not be null: a
     * null fails the instanceof check, and getMessage then throws NullPointerException.
     */
    public void handleThrowable(Throwable throwable) {
        if (throwable instanceof ApiException) {
            mView.showError((ApiException) throwable);
        }else {
            LogUtils.e(throwable.getMessage(), throwable);
        }
    }
}
