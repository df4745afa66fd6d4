/*
 * Loads a device's log entries for a time range and keyword and passes them to the log view.
 * getDeviceLogList forwards its four arguments to mModel and registers the subscription with
 * mRxManager. The InspectionDeviceLogBean goes to showGetDeviceLogContent, an ApiException to
 * showError, and other errors are only logged.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.InspectionDeviceLogBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.functions.Action1;

/**
 * 功能： 设备日志
 */
public class InspectionDeviceLogPresenterIml extends InspectionContract.InspectionDeviceLogPresenter {

    @Override
    public void onStart() {

    }

    /**
     * 获取设备日志
     * @param startTime
     * @param endTime
     * @param keyWord
     */
    @Override
    public void getDeviceLogList(String deviceId, String startTime, String endTime, String keyWord) {
        // startTime, endTime and keyWord are passed as strings with no format or order check. An
        // end before the start, or a null keyword, reaches the model unchanged.
        mRxManager.add(mModel.getDeviceLogList(deviceId, startTime, endTime, keyWord).subscribe(new Action1<InspectionDeviceLogBean>() {
            @Override
            public void call(InspectionDeviceLogBean inspectionDeviceLogBean) {
                mView.showGetDeviceLogContent(inspectionDeviceLogBean);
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
