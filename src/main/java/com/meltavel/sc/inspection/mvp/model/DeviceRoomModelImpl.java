/*
 * Lists device rooms filtered by project, building, floor and a search key. It uses a
 * four-argument getDeviceRoomList overload, unlike the projectId-and-token version called in
 * DeviceEditModelImpl and DeviceModelIml.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.InspectionApi;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceRoomListBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.Observable;

public class DeviceRoomModelImpl implements InspectionContract.DeviceRoomModel {
    @Override
    public Observable<DeviceRoomListBean> getDeviceRoomList(String projectId,String buildingId,String floorId,String key) {
        return RxService.createApi(InspectionApi.class,"https://api.example/api/apps/fmp/", "devicescomponent").getDeviceRoomList(projectId,buildingId,floorId,key).compose(RxUtil.handleRestfullResult());
    }
}
