/*
 * Builds the Observables behind the device-room detail screen. Each method calls
 * RxService.createApi with InspectionApi and the same base address and tag string, then calls one
 * endpoint with its arguments unchanged. The result is composed with RxUtil.handleRestfullResult()
 * before it is returned. The class keeps no state, and it never subscribes: running the chain is
 * left to the presenter that calls it.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.sc.basenetworkframe.api.InspectionApi;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceAlarmRealBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceRoomCategoryBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceRoomDetailBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceRoomDeviceListBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.Observable;

public class DeviceRoomDetailModelIml implements InspectionContract.DeviceRoomDetailModel {

    /**
     * Takes no arguments and sets no fields, so any instance behaves the same as any other.
     */
    public DeviceRoomDetailModelIml() {
    }

    @Override
    public Observable<Object> deleteDeviceRoom(String projectId, String roomId) {
        // Typed as Observable<Object>, so the caller only learns whether the delete succeeded or
        // failed and does not read the reply's content.
        return RxService.createApi(InspectionApi.class, "https://api.example/api/apps/fmp/", "devicescomponent").deleteDeviceRoom(projectId, roomId).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<DeviceRoomCategoryBean> getDeviceCategoryList(String projectId) {
        return RxService.createApi(InspectionApi.class, "https://api.example/api/apps/fmp/", "devicescomponent").getDeviceCategoryList(projectId).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<DeviceRoomDeviceListBean> getDeviceList(String projectId, String roomId, String pageNum, String pageSize) {
        // pageNum and pageSize stay strings and are not parsed here; a value that is not a number
        // reaches the endpoint unchanged.
        return RxService.createApi(InspectionApi.class, "https://api.example/api/apps/fmp/", "devicescomponent").getDeviceList(projectId, roomId, pageNum, pageSize).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<DeviceAlarmRealBean> getDeviceRoomAlarm(String projectId, String roomId) {
        // The alarm data for a room is read through the API's getDeviceRunData method with
        // projectId and roomId. Renaming either method means updating both ends.
        return RxService.createApi(InspectionApi.class, "https://api.example/api/apps/fmp/", "devicescomponent").getDeviceRunData(projectId, roomId).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<DeviceRoomDetailBean> getDeviceRoomDetail(String roomId) {
        // Only roomId is sent here; the other calls in this class also send projectId.
        return RxService.createApi(InspectionApi.class, "https://api.example/api/apps/fmp/", "devicescomponent").getDeviceRoomDetail(roomId).compose(RxUtil.handleRestfullResult());
    }
}
