/*
 * Fetches one page of a project's device rooms, filtered by keywords, and shows it in the view.
 * ApiException failures go to showError, and other errors are only logged.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceRoomListBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.functions.Action1;

public class DeviceRoomPresenterImpl extends InspectionContract.DeviceRoomPresenter {
    @Override
    public void onStart() {
    }

    @Override
    public void getDeviceRoomList(String projectId, String page, String pageSize, String keyWords) {
        // page and pageSize are strings passed through unchanged; this presenter does no paging
        // arithmetic.
        mRxManager.add(mModel.getDeviceRoomList(projectId, page, pageSize, keyWords)
                .subscribe(new Action1<DeviceRoomListBean>(){
                    @Override
                    public void call(DeviceRoomListBean deviceRoomListBean) {
                        mView.showDeviceRoomList(deviceRoomListBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A non-API failure sends nothing to the view, so a list screen gets no
                        // error callback for it.
                        if(throwable instanceof ApiException){
                            mView.showError((ApiException)throwable);
                        }else{
                            LogUtils.e(throwable.getMessage(), throwable);
                        }
                    }
                }));
    }
}
