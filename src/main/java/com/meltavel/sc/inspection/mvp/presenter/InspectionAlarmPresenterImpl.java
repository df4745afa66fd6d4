/*
 * Loads a device's current alarms and its alarm history for the alarm-center view. Each public
 * method passes its arguments unchanged to the matching mModel call and registers the resulting
 * subscription with mRxManager. It then sends the outcome to mView: the bean goes to a show
 * method, an ApiException goes to showError, and any other error is only logged.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.InspectionAlarmBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.functions.Action1;

/**
 * 功能： 预警中心
 */
public class InspectionAlarmPresenterImpl extends InspectionContract.InspectionAlarmPresenter {

    /**
     * Does nothing, so no request is made until one of the loading methods below is called.
     */
    @Override
    public void onStart() {

    }

    /**
     * 获取设备预警信息
     * @param startTime
     * @param endTime
     */
    @Override
    public void getDeviceAlarmMsg(String id, String startTime, String endTime) {
        // The subscription is handed to mRxManager rather than kept in a field, so this presenter
        // holds no reference of its own with which to cancel it.
        mRxManager.add(mModel.getDeviceAlarmMsg(id, startTime, endTime).subscribe(new Action1<InspectionAlarmBean>() {
            @Override
            public void call(InspectionAlarmBean inspectionArmBean) {
                mView.showGetDeviceAlarmMsgContent(inspectionArmBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Only ApiException reaches the view. RxJava 1's subscribe also routes an
                // exception thrown inside the success handler to this handler, and such errors are
                // only logged.
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException)throwable);
                }else{
                    LogUtils.e(throwable.getMessage(),throwable);
                }
            }
        }));

    }
    /**
     * 获取设备历史预警信息
     * @param startTime
     * @param endTime
     */
    @Override
    public void getDeviceAlarmRecord(String id, String startTime, String endTime, String type) {
        // Same flow as getDeviceAlarmMsg, with type passed last. Results go to a separate view
        // callback, so current and historical alarms never share a handler.
        mRxManager.add(mModel.getDeviceAlarmRecord(id, startTime, endTime, type).subscribe(new Action1<InspectionAlarmBean>() {
            @Override
            public void call(InspectionAlarmBean inspectionArmBean) {
                mView.showGetDeviceAlarmRecordContent(inspectionArmBean);
            }
        }, new Action1<Throwable>() {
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
