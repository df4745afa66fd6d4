/*
 * Loads the data a device-selection screen needs: a paged list of alarm devices, the device
 * categories, and the device rooms for chosen categories. Each request is taken from the model and
 * subscribed to at once. The success value goes to the matching show method on mView, and the
 * subscription is added to mRxManager. Failures follow one rule in all three methods. An
 * ApiException is passed to mView.showError, and any other throwable is only logged.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceSelectionCategoryRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DevicesRoomRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

import rx.functions.Action1;

public class AlarmDeviceSelectPresenterImpl extends InspectionContract.AlarmDeviceSelectPresenter {

    @Override
    public void getAlarmDevicesPublic(String name, String companyCode,int pageNo,int pageSize, String deviceRoomIds, String jobPlanId) {
        // mModel is cast to AlarmDeviceSelectModel on every call, so this presenter must be given
        // a model of that type or a ClassCastException is thrown here. pageNo, pageSize and the
        // filter strings are forwarded without checks.
        mRxManager.add(((InspectionContract.AlarmDeviceSelectModel) mModel).getAlarmDevicesPublic(name,companyCode,pageNo,pageSize,deviceRoomIds,jobPlanId).subscribe(new Action1<DeviceListRsp>() {
            @Override
            public void call(DeviceListRsp deviceListRsp) {
                mView.showGetAlarmDevicesPublic(deviceListRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Only ApiException reaches the view. A different failure, such as an error thrown
                // inside the stream, produces no view callback at all.
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    // The throwable's message is the log text and the throwable itself carries the
                    // stack trace. The message may be null for some exceptions.
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }
    @Override
    public void getCategoryList() {
        mRxManager.add(((InspectionContract.AlarmDeviceSelectModel) mModel).getCategoryList().subscribe(new Action1<DeviceSelectionCategoryRsp>() {
            @Override
            public void call(DeviceSelectionCategoryRsp deviceSelectionCategoryRsp) {
                mView.showGetCategoryList(deviceSelectionCategoryRsp);
            }
        }, new Action1<Throwable>() {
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

    @Override
    public void getDeviceRoomList(Map categoryIds) {
        mRxManager.add(((InspectionContract.AlarmDeviceSelectModel) mModel).getDeviceRoomList(categoryIds).subscribe(new Action1<DevicesRoomRsp>() {
            @Override
            public void call(DevicesRoomRsp devicesRoomRsp) {
                mView.showGetDeviceRoomList(devicesRoomRsp);
            }
        }, new Action1<Throwable>() {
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
     * Nothing is requested when the presenter starts. The view has to call the get methods itself.
     */
    @Override
    public void onStart() {

    }

}
