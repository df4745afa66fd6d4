/*
 * Fetches device category data and inspection templates. Both methods build an InspectionApi
 * client through RxService.createApi with a fixed base URL and the tag "devicescomponent", then
 * compose RxUtil.handleRestfullResult.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.InspectionApi;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceTemplateListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.InspectionAllDeviceBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.Observable;

public class DeviceTemplateModelImpl implements InspectionContract.DeviceTemplateModel {

    /**
     * brandId is the only input and goes to getCategoryAndDevice as given.
     */
    @Override
    public Observable<InspectionAllDeviceBean> getCategoryAndDeviceList(String brandId) {
        return RxService.createApi(InspectionApi.class, "https://api.service.example/api/apps/fmp/", "devicescomponent")
                .getCategoryAndDevice(brandId)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * The three filters go through in declaration order, and none is checked or defaulted here.
     */
    @Override
    public Observable<DeviceTemplateListBean> getTemplateList(String deviceCategoryId, String name, String state) {
        return RxService.createApi(InspectionApi.class, "https://api.service.example/api/apps/fmp/", "devicescomponent")
                .getTemplateList(deviceCategoryId, name,state)
                .compose(RxUtil.handleRestfullResult());
    }

}
