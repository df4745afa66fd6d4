/*
 * Sends contract create, update and selected-device-list requests through the model and routes
 * each outcome back to the view. Every method follows the same path: it calls the matching mModel
 * method, subscribes with a success action and an error action, and hands the resulting
 * subscription to mRxManager. Success results reach a view callback specific to the request.
 * Errors split on type: an ApiException goes to showError, and anything else is only logged.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.CreatMaintenanceContractReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.functions.Action1;

public class ContractCreatePresenterImpl extends InspectionContract.ContractCreatePresenter {

    /**
     * Does nothing, so no request is made until the view calls one of the methods below.
     */
    @Override
    public void onStart() {

    }


    /**
     * 创建合同 1
     *
     * @param reqBean
     */
    @Override
    public void createContract(CreatMaintenanceContractReq reqBean) {
        // Create and update send the same request type and both yield a BaseCommonStringBean; only
        // the view callback tells them apart. No observeOn is applied here, so the callback runs
        // on whatever scheduler the model's observable delivers on.
        mRxManager.add(mModel.createContract(reqBean).subscribe(new Action1<BaseCommonStringBean>() {

            @Override
            public void call(BaseCommonStringBean commonStringBean) {
                mView.createContract(commonStringBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError(((ApiException) throwable));
                } else {
                    // A failure that is not an ApiException is only logged, so the view gets
                    // neither a result nor an error callback for this request.
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    /**
     * 已选设备列表 2
     *
     * @param tenantId
     */
    @Override
    public void getDeviceSelectedList(String contractId, String tenantId, int pageNo, int pageSize) {
        // Both ids and both paging values pass to the model unchanged, with no range check here.
        mRxManager.add(mModel.getDeviceSelectedList(contractId, tenantId, pageNo, pageSize).subscribe(new Action1<DeviceListRsp>() {

            @Override
            public void call(DeviceListRsp commonStringBean) {
                mView.showGetContractDeviceList(commonStringBean);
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

    /**
     * 编辑合同 3
     *
     * @param reqBean
     */
    @Override
    public void updateContract(CreatMaintenanceContractReq reqBean) {
        mRxManager.add(mModel.updateContract(reqBean).subscribe(new Action1<BaseCommonStringBean>() {

            @Override
            public void call(BaseCommonStringBean contractDetailRsp) {
                mView.updateContract(contractDetailRsp);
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
