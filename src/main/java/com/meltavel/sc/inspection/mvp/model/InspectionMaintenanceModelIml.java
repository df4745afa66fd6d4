/*
 * Fetches the detail of one maintenance record by its id through ApiInterface, with the app and
 * project constants placed first.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailMaintenanceDetailRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.Observable;

/**
 * This implements the InspectionMaintenanceDetailModel contract even though the class name has no
 * Detail in it.
 */
public class InspectionMaintenanceModelIml implements InspectionContract.InspectionMaintenanceDetailModel {
    @Override
    public Observable<DeviceDetailMaintenanceDetailRsp> getDeviceDetailMaintenanceDetail(String id) {
        return RxService.createApi(ApiInterface.class)
                .getDeviceDetailMaintenanceDetail(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, id).compose(RxUtil.handleRestfullResult());
    }

}
