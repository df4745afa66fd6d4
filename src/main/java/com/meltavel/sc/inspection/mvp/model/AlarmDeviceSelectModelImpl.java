/*
 * Fetches the data for choosing devices: a paged device list, the selection categories and the
 * rooms that hold devices. Each method gets an ApiInterface client from RxService and passes
 * BaseConstant.currentApp4 and BaseConstant.IS_PROJECT_MODEL as the first two arguments. It then
 * composes the call with RxUtil.handleRestfullResult and returns the Observable without
 * subscribing. No state is kept, so the calls can be made in any order.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceSelectionCategoryRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DevicesRoomRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

import rx.Observable;

public class AlarmDeviceSelectModelImpl implements InspectionContract.AlarmDeviceSelectModel{
    @Override
    public Observable<DeviceListRsp> getAlarmDevicesPublic(String keyword, String roomId, int pageNum, int pageSize, String sortField, String sortOrder) {
        // Only the keyword, roomId, paging and sort values come from the caller. The four other
        // filter slots are always sent as empty strings, so this method cannot set them.
        return RxService.createApi(ApiInterface.class).getDeviceList(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, keyword, "", "", "", roomId, "", pageNum, pageSize,
                sortField, sortOrder).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<DeviceSelectionCategoryRsp> getCategoryList() {
        return RxService.createApi(ApiInterface.class).getSelectionCategoryList(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<DevicesRoomRsp> getDeviceRoomList(Map map) {
        // The raw Map is forwarded as it is, so its keys and values must already match what
        // getDevicesRoom expects.
        return RxService.createApi(ApiInterface.class).getDevicesRoom(BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, map).compose(RxUtil.handleRestfullResult());
    }
}
