/*
 * Sends maintenance data to the model in two separate calls. One creates a device maintenance
 * record from a CreatDeviceMaintenanceReq, and the other sets a reminder from a
 * MaintenanceRemindBean. Each result goes to its own view method and each subscription to
 * mRxManager. An ApiException reaches showError, while other failures are only logged.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.MaintenanceRemindBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.CreatDeviceMaintenanceReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceMaintenanceRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.functions.Action1;

public class InspectionMaintenanceRemindPresenterIml extends InspectionContract.InspectionMaintenanceRemindPresenter {

    @Override
    public void postDeviceMaintenance(CreatDeviceMaintenanceReq req) {
        mRxManager.add(mModel.postDeviceMaintenance(req).subscribe(new Action1<DeviceMaintenanceRsp>() {
            @Override
            public void call(DeviceMaintenanceRsp inspectCreateTaskRsp) {
                mView.showPostDeviceMaintenance(inspectCreateTaskRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Failures of any other type never reach the view, so a write that fails that way
                // leaves the screen without feedback.
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                }else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    @Override
    public void setMainteanceRemind(MaintenanceRemindBean maintenanceRemindBean) {
        // The reminder response is typed only as Object, so the view receives it untyped and has
        // to cast or inspect it itself.
        mRxManager.add(mModel.setMainteanceRemind(maintenanceRemindBean).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                mView.showMaintenanceRemindContent(o);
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
     * Empty; neither write happens until its method is called.
     */
    @Override
    public void onStart() {

    }
}
