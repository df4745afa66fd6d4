/*
 * Presenter for a device room detail page. Each request method subscribes to the matching mModel
 * call, registers the subscription with mRxManager and hands a success result to the matching
 * mView show method. mModel, mView and mRxManager come from
 * InspectionContract.DeviceRoomDetailPresenter and must be non-null before any request runs. Every
 * failure handler follows one rule: an ApiException goes to mView.showError, while any other
 * Throwable is only logged through LogUtils.e, so the view gets no callback for it.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceAlarmRealBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceRoomCategoryBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceRoomDetailBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceRoomDeviceListBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.functions.Action1;

public class DeviceRoomDetailPresenterIml extends InspectionContract.DeviceRoomDetailPresenter {
    @Override
    public void onStart() {

    }

    @Override
    public void getDeviceRoomDetail(String id) {
        // The Subscription is handed to mRxManager instead of being kept here, so this class holds
        // no reference to it.
        mRxManager.add(mModel.getDeviceRoomDetail(id).subscribe(new Action1<DeviceRoomDetailBean>() {
            @Override
            public void call(DeviceRoomDetailBean deviceRoomDetailBean) {
                mView.showDeviceRoomDetail(deviceRoomDetailBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Only an ApiException reaches the view. Any other Throwable, an IOException for
                // example, goes to the else branch and is only logged, so the view is never told.
                if (throwable instanceof ApiException) {
                    mView.showError(((ApiException) throwable));
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    @Override
    public void getDeviceCategoryList(String id) {
        mRxManager.add(mModel.getDeviceCategoryList(id).subscribe(new Action1<DeviceRoomCategoryBean>() {
            @Override
            public void call(DeviceRoomCategoryBean deviceRoomCategoryBean) {
                mView.showDeviceCategoryList(deviceRoomCategoryBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError(((ApiException) throwable));
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    @Override
    public void getDeviceList(String category_id, String token,String page, String sort) {
        // page and sort are strings forwarded unchanged with category_id and token, so paging and
        // ordering are left to the caller.
        mRxManager.add(mModel.getDeviceList(category_id, token, page, sort).subscribe(new Action1<DeviceRoomDeviceListBean>() {
            @Override
            public void call(DeviceRoomDeviceListBean deviceRoomDeviceListBean) {
                mView.showDeviceList(deviceRoomDeviceListBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError(((ApiException) throwable));
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    @Override
    public void getDeviceRoomAlarm(String token, String page) {
        // Alarms are requested by token and page alone, with no room id, unlike the other requests
        // here.
        mRxManager.add(mModel.getDeviceRoomAlarm(token, page).subscribe(new Action1<DeviceAlarmRealBean>() {
            @Override
            public void call(DeviceAlarmRealBean deviceAlarmRealBean) {
                mView.showGetDeviceRoomAlarm(deviceAlarmRealBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError(((ApiException) throwable));
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    @Override
    public void deleteDeviceRoom(String category_id, String token) {
        // The delete result is untyped and goes to the view exactly as received.
        mRxManager.add(mModel.deleteDeviceRoom(category_id, token).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                mView.showDeleteDeviceRoom(o);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError(((ApiException) throwable));
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }
}
