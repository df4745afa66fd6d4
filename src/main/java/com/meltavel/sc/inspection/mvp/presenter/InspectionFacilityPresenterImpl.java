/*
 * Drives one device's facility screen. Each public method forwards its arguments to the model,
 * subscribes to the observable it returns, and passes the response to the matching show method on
 * the view. Every subscription is handed to mRxManager, and the presenter keeps no state of its
 * own between calls. All failures take one path: an ApiException goes to the view's showError, and
 * any other throwable is only written to the error log with its message and stack trace, so the
 * view gets no callback for it. The calls share nothing and can be made in any order.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.DeviceDiscardReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceAlarmRealRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceRealTimeDataRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.functions.Action1;

public class InspectionFacilityPresenterImpl extends InspectionContract.InspectionFacilityPresenter {


    @Override
    public void getDeviceAlarmRunData(String deviceId, String alarmId) {
        // The device id and the alarm id go to the model together. The view receives the real-time
        // alarm data through showGetDeviceAlarmRunData once for each item the observable emits.
        mRxManager.add(mModel.getDeviceAlarmRunData(deviceId,alarmId).subscribe(new Action1<DeviceAlarmRealRsp>() {
            @Override
            public void call(DeviceAlarmRealRsp deviceAlarmRealRsp) {
                mView.showGetDeviceAlarmRunData(deviceAlarmRealRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // The error branch depends only on the runtime type. Only an ApiException reaches
                // showError; any other throwable, whatever its cause, is logged and nothing
                // appears on screen.
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                }else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    @Override
    public void getDeviceDelete(String deviceId) {
        // Deletion and discard both answer with a BaseCommonStringBean but report through separate
        // view methods, so the view can tell which action finished.
        mRxManager.add(mModel.getDeviceDelete(deviceId).subscribe(new Action1<BaseCommonStringBean>() {
            @Override
            public void call(BaseCommonStringBean baseCommonStringBean) {
                mView.showGetDeviceDelete(baseCommonStringBean);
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

    @Override
    public void getDeviceDetail(String deviceId) {
        mRxManager.add(mModel.getDeviceDetail(deviceId).subscribe(new Action1<DeviceDetailRsp>() {
            @Override
            public void call(DeviceDetailRsp deviceDetailRsp) {
                mView.showGetDeviceDetail(deviceDetailRsp);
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

    @Override
    public void getDeviceDiscard(DeviceDiscardReq req, String deviceId) {
        // The request body and the device id travel as separate arguments, and both go to the
        // model unchanged.
        mRxManager.add(mModel.getDeviceDiscard(req, deviceId).subscribe(new Action1<BaseCommonStringBean>() {
            @Override
            public void call(BaseCommonStringBean baseCommonStringBean) {
                mView.showGetDeviceDiscard(baseCommonStringBean);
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

    @Override
    public void getDeviceRunData(String deviceId) {
        // Unlike getDeviceAlarmRunData, this asks for running data by device id alone and reports
        // through showGetDeviceRunData.
        mRxManager.add(mModel.getDeviceRunData(deviceId).subscribe(new Action1<DeviceRealTimeDataRsp>() {
            @Override
            public void call(DeviceRealTimeDataRsp deviceRealTimeDataRsp) {
                mView.showGetDeviceRunData(deviceRealTimeDataRsp);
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
     * Nothing is fetched on start; each request runs only when its method is called.
     */
    @Override
    public void onStart() {

    }
}
