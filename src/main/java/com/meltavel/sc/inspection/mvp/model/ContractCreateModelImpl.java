/*
 * Supplies the network calls for creating and updating a maintenance contract and for listing the
 * devices tied to one. Each method obtains an ApiInterface from RxService.createApi and passes
 * BaseConstant.currentApp4 and BaseConstant.IS_PROJECT_MODEL ahead of its own arguments. Each
 * method composes RxUtil.handleRestfullResult onto the Observable before returning it.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.CreatMaintenanceContractReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceListRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.Observable;

public class ContractCreateModelImpl implements InspectionContract.ContractCreateModel {

    @Override
    public Observable<BaseCommonStringBean> createContract(CreatMaintenanceContractReq req) {
        return RxService.createApi(ApiInterface.class).postMaintenanceContract(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, req).compose(RxUtil.handleRestfullResult());
    }

    /**
     * Lists the devices linked to contractId, filtered by deviceName; page and rows are forwarded
     * unchanged, so the caller owns page numbering and page size.
     */
    @Override
    public Observable<DeviceListRsp> getDeviceSelectedList(String contractId,String deviceName,int page,int rows) {
        return RxService.createApi(ApiInterface.class).getContractDevicesRelation(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, contractId, deviceName, page, rows).compose(RxUtil.handleRestfullResult());
    }

    /**
     * Takes the same request type as createContract; only the ApiInterface method differs,
     * putMaintenanceContract instead of postMaintenanceContract.
     */
    @Override
    public Observable<BaseCommonStringBean> updateContract(CreatMaintenanceContractReq req) {
        return RxService.createApi(ApiInterface.class).putMaintenanceContract(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, req).compose(RxUtil.handleRestfullResult());
    }
}
