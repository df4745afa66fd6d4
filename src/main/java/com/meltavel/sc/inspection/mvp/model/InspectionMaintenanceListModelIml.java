/*
 * Reads maintenance records for a device: a paged list filtered by type, unit and date range, and
 * a summary of maintenance times. Both use ApiInterface with the app and project constants placed
 * first.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailMaintenanceRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceDetailMaintenanceTimeRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.Observable;

public class InspectionMaintenanceListModelIml implements InspectionContract.InspectionMaintenanceListModel {

    @Override
    public Observable<DeviceDetailMaintenanceRsp> getDeviceDetailMaintenance(String deviceId, String typeName, String unitName, String statDate, String endDate, String pageIndex) {
        // The filters are forwarded as received, so a null typeName or unitName is passed on as
        // null here, unlike getMaintenanceSummary.
        return RxService.createApi(ApiInterface.class)
                .getDeviceDetailMaintenance(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, deviceId, typeName, unitName, statDate, endDate,pageIndex).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<DeviceDetailMaintenanceTimeRsp> getMaintenanceSummary(String deviceId, String typeName, String unitName, String statDate) {
        // Null type and unit names are replaced by empty strings before the call, so the summary
        // request carries an empty value rather than null.
        typeName = typeName == null ? "" : typeName;
        unitName = unitName == null ? "" : unitName;
        // The expression ""+deviceId turns a null id into the text "null". Only a start date is
        // sent; this summary takes no end date.
        return RxService.createApi(ApiInterface.class)
                .getDeviceDetailMaintenanceTime(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL,""+deviceId,typeName, unitName, statDate).compose(RxUtil.handleRestfullResult());
    }

}
