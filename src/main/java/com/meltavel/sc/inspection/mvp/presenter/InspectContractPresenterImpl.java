/*
 * Handles maintenance-contract queries for one view. It checks whether a project has a contract,
 * lists contracts, loads one contract's details, and loads village data. Each method subscribes to
 * an Observable from mModel and passes the emitted response to a matching mView callback.
 * ApiException errors go to showError, and every other throwable is only logged. Each Subscription
 * is added to mRxManager.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBooleanBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.MaintenanceContractDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.MaintenanceContractRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

import rx.functions.Action1;

public class InspectContractPresenterImpl extends InspectionContract.InspectContractPresenter{

    @Override
    public void onStart() {
    }

    @Override
    public void getIsHaveContract(String projectId) {
        // The answer arrives wrapped in a BaseCommonBooleanBean and is passed to the view as is;
        // reading the flag is left to the view.
        mRxManager.add(mModel.getIsHaveContract(projectId).subscribe(new Action1<BaseCommonBooleanBean>() {
            @Override
            public void call(BaseCommonBooleanBean booleanBean) {
                mView.showGetIsHaveContract(booleanBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // The cast is guarded by the instanceof test. A non-API failure produces a log
                // entry and no view callback.
                if(throwable instanceof ApiException){
                    mView.showError((ApiException)throwable);
                }else{
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    @Override
    public void getMaintenanceContractList(Map map) {
        // The raw Map is forwarded without checks, so the filter and paging keys must match what
        // the model sends.
        mRxManager.add(mModel.getMaintenanceContractList(map)
                .subscribe(new Action1<MaintenanceContractRsp>() {
                    @Override
                    public void call(MaintenanceContractRsp maintenanceContractRsp) {
                        mView.showGetMaintenanceContractList(maintenanceContractRsp);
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

    @Override
    public void getMaintenanceContract(String contractId) {
        // Loads a single contract by contractId; a null or empty id goes to the model unchanged.
        mRxManager.add(mModel.getMaintenanceContract(contractId)
                .subscribe(new Action1<MaintenanceContractDetailRsp>() {
                    @Override
                    public void call(MaintenanceContractDetailRsp rsp) {
                        mView.showGetMaintenanceContract(rsp);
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

    @Override
    public void getVillageData(Map map) {
        // Village data comes back as a GroupTenantListRsp, the same response type as the tenant
        // list in DeviceStandingBookPresenterIml.
        mRxManager.add(mModel.getVillageData(map)
                .subscribe(new Action1<GroupTenantListRsp>() {
                    @Override
                    public void call(GroupTenantListRsp groupTenantListRsp) {
                        mView.showGetVillageData(groupTenantListRsp);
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
