/*
 * Supplies the device ledger screens with three remote queries: a filtered, paged device list,
 * device rooms, and tenants. Each method calls RxService.createApi for an ApiInterface client on
 * every call. It passes BaseConstant.currentApp4 and BaseConstant.IS_PROJECT_MODEL ahead of its
 * own arguments and returns the call's Observable composed with RxUtil.handleRestfullResult. The
 * class holds no fields, so calls share no state and need no fixed order.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DevicesRoomRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

import rx.Observable;

public class DeviceStandingBookModelImpl implements InspectionContract.DeviceStandingBookModel {

    /**
     * All ten filters reach getDeviceList in the order declared here. Most are Strings, so
     * swapping two still compiles but sends the wrong values. pageNum and pageSize go through as
     * ints with no range check.
     */
    @Override
    public Observable<DeviceListRsp> getDeviceList(String deviceCategoryId, String brandId, String deviceModelId, String roomId,
                                             String plazaId, String status,
                                             int pageNum, int pageSize, String search, String order) {
        return RxService.createApi(ApiInterface.class)
                .getDeviceList(BaseConstant.currentApp4,BaseConstant.IS_PROJECT_MODEL,deviceCategoryId, brandId, deviceModelId, roomId, plazaId, status,
                        pageNum, pageSize, search, order)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * The raw Map is passed straight to getDevicesRoom, so its keys must already be what that
     * endpoint expects.
     */
    @Override
    public Observable<DevicesRoomRsp> getDevicesRoom(Map params) {
        return RxService.createApi(ApiInterface.class)
                .getDevicesRoom(BaseConstant.currentApp4,BaseConstant.IS_PROJECT_MODEL,params)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * This calls the same getTenantList endpoint with currentApp4, and params is forwarded as
     * given.
     */
    @Override
    public Observable<GroupTenantListRsp> getTenantList(Map params) {
        return RxService.createApi(ApiInterface.class)
                .getTenantList(BaseConstant.currentApp4,BaseConstant.IS_PROJECT_MODEL,params)
                .compose(RxUtil.handleRestfullResult());
    }
}
