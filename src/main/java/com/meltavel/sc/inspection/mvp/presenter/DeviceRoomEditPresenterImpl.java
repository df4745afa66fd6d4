/*
 * Sends create and update requests for a device room from the edit view, and reports each result
 * through a callback of its own. Both methods pass a DeviceRoomEditBean to mModel and subscribe.
 * On success the emitted Object goes to the view. An ApiException goes to showError, and any other
 * failure is only logged. The inherited mRxManager keeps the Subscription.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceRoomEditBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.functions.Action1;

public class DeviceRoomEditPresenterImpl extends InspectionContract.DeviceRoomEditPresenter {
    @Override
    public void onStart() {
    }

    @Override
    public void createDeviceRoom(DeviceRoomEditBean deviceRoomEditBean){
        // The bean is not checked or copied here; whatever the caller filled in, null included, is
        // what the model sends.
        mRxManager.add(mModel.createDeviceRoom(deviceRoomEditBean)
                .subscribe(new Action1<Object>(){
                    @Override
                    public void call(Object objectBean) {
                        mView.showCreateDeviceRoom(objectBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only API errors reach the view; for any other failure the view gets
                        // neither a success nor an error callback.
                        if(throwable instanceof ApiException){
                            mView.showError((ApiException)throwable);
                        }else{
                            LogUtils.e(throwable.getMessage(), throwable);
                        }
                    }
                }));
    }

    @Override
    public void updateDeviceRoom(DeviceRoomEditBean deviceRoomEditBean){
        mRxManager.add(mModel.updateDeviceRoom(deviceRoomEditBean)
                .subscribe(new Action1<Object>(){
                    // This parameter shadows the method's deviceRoomEditBean. It holds the
                    // server's reply, not the bean that was sent.
                    @Override
                    public void call(Object deviceRoomEditBean) {
                        mView.showUpdateDeviceRoom(deviceRoomEditBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if(throwable instanceof ApiException){
                            mView.showError((ApiException)throwable);
                        }else{
                            LogUtils.e(throwable.getMessage(), throwable);
                        }
                    }
                }));
    }
}
