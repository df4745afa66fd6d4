/*
 * Creates a maintenance record and saves a maintenance reminder setting. The two calls use
 * different API interfaces, and only the create call passes the BaseConstant app and project
 * values.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.api.InspectionApi;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.MaintenanceRemindBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.CreatDeviceMaintenanceReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceMaintenanceRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.Observable;

public class InspectionMaintenanceRemindModelIml implements InspectionContract.InspectionMaintenanceRemindModel {
    @Override
    public Observable<DeviceMaintenanceRsp> postDeviceMaintenance(CreatDeviceMaintenanceReq creatDeviceMaintenanceReq) {
        // The create request bean is sent as is, and the server's reply comes back as
        // DeviceMaintenanceRsp.
        return RxService.createApi(ApiInterface.class)
                .postDeviceMaintenance(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, creatDeviceMaintenanceReq).compose(RxUtil.handleRestfullResult());
    }

    /**
     * The result is typed Object, so callers receive an untyped payload.
     */
    @Override
    public Observable<Object> setMainteanceRemind(MaintenanceRemindBean maintenanceRemindBean) {
        // This uses InspectionApi with an explicit base URL, which differs from the one
        // getMaintainRemind in InspectionMaintenanceTypeModelIml reads the reminder from.
        return RxService.createApi(InspectionApi.class, "https://service.example/api/apps/fmp/","devicescomponent")
                .setMaintenanceRemind(maintenanceRemindBean).compose(RxUtil.handleRestfullResult());
    }

}
