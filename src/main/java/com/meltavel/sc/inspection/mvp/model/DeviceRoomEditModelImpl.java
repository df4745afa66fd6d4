/*
 * Creates or updates a device room from a DeviceRoomEditBean through InspectionApi with the
 * devicescomponent key. The two calls differ only in the API method, and both return an untyped
 * Object after RxUtil.handleRestfullResult.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.InspectionApi;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceRoomEditBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.Observable;

public class DeviceRoomEditModelImpl implements InspectionContract.DeviceRoomEditModel {
    @Override
    public Observable<Object> createDeviceRoom(DeviceRoomEditBean bean) {
        return RxService.createApi(InspectionApi.class,"https://api.example/api/apps/fmp/", "devicescomponent").createDeviceRoom(bean).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<Object> updateDeviceRoom(DeviceRoomEditBean bean) {
        return RxService.createApi(InspectionApi.class,"https://api.example/api/apps/fmp/", "devicescomponent").updateDeviceRoom(bean).compose(RxUtil.handleRestfullResult());
    }
}
