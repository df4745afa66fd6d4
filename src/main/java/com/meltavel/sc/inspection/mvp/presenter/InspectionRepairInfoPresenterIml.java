/*
 * Loads the details of one repair record by its id and hands the response to the view;
 * ApiException failures go to showError and other errors are only logged. The subscription is
 * registered with mRxManager.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailRepairDetailRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.functions.Action1;

public class InspectionRepairInfoPresenterIml extends InspectionContract.InspectionRepairInfoPresenter {


    @Override
    public void getDeviceDetailRepairDetail(String repairId) {
        // repairId goes to the model unchanged, with no null or blank check in this presenter.
        mRxManager.add(mModel.getDeviceDetailRepairDetail(repairId).subscribe(new Action1<DeviceDetailRepairDetailRsp>() {
            @Override
            public void call(DeviceDetailRepairDetailRsp deviceDetailRepairDetailRsp) {
                mView.showGetDeviceDetailRepairDetail(deviceDetailRepairDetailRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException){
                    mView.showError((ApiException) throwable);
                }else {
                    LogUtils.e(throwable.getMessage(),throwable);
                }
            }
        }));
    }

    /**
     * Empty start hook: the detail request runs only when the view asks for it.
     */
    @Override
    public void onStart() {

    }
}
