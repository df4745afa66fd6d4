/*
 * Loads the check items of a patrol task for one device, and a check summary, for the checklist
 * view. Both methods forward their arguments untouched to mModel, register the subscription with
 * mRxManager, and deliver the typed response to a dedicated view callback. Errors split into
 * showError for ApiException and logging for everything else. Neither request depends on the
 * other, so they can be issued in any order.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceDetailPatrolTaskItemsTimeRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailPatrolTaskItemsRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.functions.Action1;

/**
 * 功能： 巡检设备检查项目列表
 */
public class InspectionCheckListPresenterIml extends InspectionContract.InspectionCheckListPresenter {

    @Override
    public void onStart() {

    }

    @Override
    public void getDeviceDetailPatrolTaskItems(String taskId, int page, int size, String deviceId, String patrolItemId) {
        // page and size are passed as given with no range check, so the model decides where page
        // numbering starts and what a zero size means.
        mRxManager.add(mModel.getDeviceDetailPatrolTaskItems(taskId, page, size, deviceId, patrolItemId)
                .subscribe(new Action1<DeviceDetailPatrolTaskItemsRsp>() {
                    @Override
                    public void call(DeviceDetailPatrolTaskItemsRsp response) {
                        mView.showGetDeviceDetailPatrolTaskItems(response);
                    }
                }, new  Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Non-API failures are only logged, so the view receives no callback for
                        // them.
                        if (throwable instanceof ApiException) {
                            mView.showError((ApiException)throwable);
                        }else{
                            LogUtils.e(throwable.getMessage(),throwable);
                        }
                    }
                }));
    }

    @Override
    public void getCheckSummary(String patrolItemId, String planId, String deviceId) {
        // Takes a planId rather than a taskId, and yields a DeviceDetailPatrolTaskItemsTimeRsp, a
        // different type from the item list above, sent to its own view method.
        mRxManager.add(mModel.getCheckSummary(patrolItemId, planId, deviceId)
                .subscribe(new Action1<DeviceDetailPatrolTaskItemsTimeRsp>() {
                    @Override
                    public void call(DeviceDetailPatrolTaskItemsTimeRsp response) {
                        mView.showCheckSummaryContent(response);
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
