/*
 * Feeds a device's maintenance screen with two independent requests: a filtered list of
 * maintenance records and a summary for a time span. Each forwards its filter strings unchanged to
 * the model, shows its response through its own view method, and stores the subscription in
 * mRxManager. Errors split as in the other presenters, and handleThrowable offers the same
 * ApiException-or-log branch as a method that can be called directly.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailMaintenanceRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailMaintenanceTimeRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.functions.Action1;

public class InspectionMaintenanceListPresenterIml extends InspectionContract.InspectionMaintenanceListPresenter {


    @Override
    public void getDeviceDetailMaintenance(String deviceId, String beginDate, String endDate, String maintainType, String status, String keyword) {
        // All six filters are plain strings passed through in order. Nothing is parsed or checked
        // for emptiness here, so the model alone decides what a null or empty filter means for the
        // query.
        mRxManager.add(mModel.getDeviceDetailMaintenance(deviceId, beginDate, endDate, maintainType, status, keyword).subscribe(new Action1<DeviceDetailMaintenanceRsp>() {
            @Override
            public void call(DeviceDetailMaintenanceRsp deviceDetailMaintenanceRsp) {
                mView.showGetDeviceDetailMaintenance(deviceDetailMaintenanceRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                }else {
                    LogUtils.e(throwable.getMessage(),throwable);
                }
            }
        }));
    }

    @Override
    public void getMaintenanceSummary(String deviceId, String startTime, String endTime, String maintainType) {
        // The summary names its range startTime and endTime, while the list uses beginDate and
        // endDate; both pairs are forwarded exactly as given.
        mRxManager.add(mModel.getMaintenanceSummary(deviceId, startTime, endTime, maintainType).subscribe(new Action1<DeviceDetailMaintenanceTimeRsp>() {
            @Override
            public void call(DeviceDetailMaintenanceTimeRsp deviceDetailMaintenanceTimeRsp) {
                mView.showMaintenanceSummaryContent(deviceDetailMaintenanceTimeRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                }else {
                    LogUtils.e(throwable.getMessage(),throwable);
                }
            }
        }));
    }

    @Override
    public void onStart() {

    }
    /**
     * Needs a non-null throwable. A null skips the ApiException branch, and getMessage then throws
     * NullPointerException.
     */
    public void handleThrowable(Throwable throwable) {
        if (throwable instanceof ApiException) {
            mView.showError((ApiException) throwable);
        }else {
            LogUtils.e(throwable.getMessage(),throwable);
        }
    }
}
