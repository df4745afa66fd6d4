/*
 * Loads a maintenance contract's detail and a paged contract list that takes a contract name,
 * passing each response to the view. Both methods share one pattern: subscribe to the model's
 * observable, add the subscription to mRxManager, and deliver success to a dedicated view method.
 * An ApiException goes to showError, while all other throwables are logged.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailMaintenanceContractDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailMaintenanceContractListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.functions.Action1;

public class ContractPresenterImpl extends InspectionContract.ContractPresenter {

    /**
     * No start-up work; both loads run only when called explicitly.
     */
    @Override
    public void onStart() {

    }


    /**
     *  维保合同详情
     * @param contractId
     */
    @Override
    public void getDeviceDetailMaintenanceContractDetail(String contractId) {
        // The contract id is forwarded unchanged, and the detail response is passed straight to
        // the view without inspection.
        mRxManager.add(mModel.getDeviceDetailMaintenanceContractDetail(contractId).subscribe(new Action1<DeviceDetailMaintenanceContractDetailRsp>() {

            @Override
            public void call(DeviceDetailMaintenanceContractDetailRsp deviceDetailMaintenanceContractDetailRsp) {
                mView.showGetDeviceDetailMaintenanceContractDetail(deviceDetailMaintenanceContractDetailRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError(((ApiException) throwable));
                } else {
                    // Only an ApiException reaches the view; other errors stop at the log with no
                    // view callback.
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    /**
     *维保合同列表
     * @param contractName
     * @param pageNo
     * @param pageSize
     */
    @Override
    public void getDeviceDetailMaintenanceContractList(String contractName, int pageNo, int pageSize) {
        // The contractName, pageNo and pageSize values are not checked or adjusted here, so the
        // model receives exactly what the view supplies.
        mRxManager.add(mModel.getDeviceDetailMaintenanceContractList(contractName, pageNo, pageSize).subscribe(new Action1<DeviceDetailMaintenanceContractListRsp>() {

            @Override
            public void call(DeviceDetailMaintenanceContractListRsp contractListRsp) {
                mView.showGetDeviceDetailMaintenanceContractList(contractListRsp);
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
