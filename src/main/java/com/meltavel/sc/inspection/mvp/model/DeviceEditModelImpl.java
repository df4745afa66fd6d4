/*
 * Groups the calls used when editing a device: loading the device rooms for a project, creating or
 * updating a device from a DeviceInfoEditBean, and loading a brand's models. Each method calls
 * RxService.createApi for InspectionApi with the same base URL and the devicescomponent key, then
 * composes RxUtil.handleRestfullResult.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.InspectionApi;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceInfoEditBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceRoomListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.FirmModelBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.Observable;

public class DeviceEditModelImpl implements InspectionContract.DeviceEditModel {
    @Override
    public Observable<DeviceRoomListBean> getDeviceRoomList(String projectId,String token) {
        return RxService.createApi(InspectionApi.class,"https://api.example/api/apps/fmp/","devicescomponent").getDeviceRoomList(projectId,token).compose(RxUtil.handleRestfullResult());
    }

    /**
     * Create and update both take a DeviceInfoEditBean and differ only in the InspectionApi
     * method; both return an untyped Object.
     */
    @Override
    public Observable<Object> getCreateDevice(DeviceInfoEditBean bean) {
        return RxService.createApi(InspectionApi.class,"https://api.example/api/apps/fmp/","devicescomponent").createDevice(bean).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<Object> getUpdateDevice(DeviceInfoEditBean bean) {
        return RxService.createApi(InspectionApi.class,"https://api.example/api/apps/fmp/","devicescomponent").updateDevice(bean).compose(RxUtil.handleRestfullResult());
    }

    /**
     * 厂商型号
     */
    @Override
    public Observable<FirmModelBean> getModelByBrand(String brandId) {
        // brandId is passed straight to getModelByBrand with no local check.
        return RxService.createApi(InspectionApi.class, "https://api.example/api/apps/fmp/", "devicescomponent").getModelByBrand(brandId).compose(RxUtil.handleRestfullResult());
    }


}
