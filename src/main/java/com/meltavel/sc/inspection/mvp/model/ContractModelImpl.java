/*
 * Reads maintenance contract data from the device detail endpoints: one call returns a single
 * contract's detail by contractId, and the other returns a paged list for an id. Both pass
 * BaseConstant.currentApp4 and IS_PROJECT_MODEL first and compose RxUtil.handleRestfullResult onto
 * the result.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailMaintenanceContractDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailMaintenanceContractListRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.Observable;

public class ContractModelImpl implements InspectionContract.ContractModel{

    @Override
    public Observable<DeviceDetailMaintenanceContractDetailRsp> getDeviceDetailMaintenanceContractDetail(String contractId) {
        return RxService.createApi(ApiInterface.class).getDeviceDetailMaintenanceContractDetail(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, contractId).compose(RxUtil.handleRestfullResult());
    }

    /**
     * page and rows go straight into the request with no local check, so a zero or negative page
     * reaches the server unchanged.
     */
    @Override
    public Observable<DeviceDetailMaintenanceContractListRsp> getDeviceDetailMaintenanceContractList(String id,int page,int rows) {
        return RxService.createApi(ApiInterface.class).getDeviceDetailMaintenanceContractList(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, id,page,rows).compose(RxUtil.handleRestfullResult());
    }
}
