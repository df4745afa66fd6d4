/*
 * Supplies the device picker: device categories, and the devices within one category. Both calls
 * build an InspectionApi client with a fixed base URL and the "devicescomponent" tag, then compose
 * RxUtil.handleRestfullResult.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.InspectionApi;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceCategoryListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.InspectionSearchBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.Observable;

/**
 * @desc 巡检选择设备Model层接口实现类
 */
public class InspectionChoiceDeviceModelImpl implements InspectionContract.InspectionChoiceDeviceModel {


    /**
     * Seven String filters go to choice_device_categorys in declaration order. Because all are
     * Strings, swapping two compiles but sends the wrong values.
     */
    @Override
    public Observable<DeviceCategoryListBean> getDeviceCategoryList(String key, String patrolMethod, String patrolInspoint, String beginTime, String endTime, String plazaId, String sid) {
        return RxService.createApi(InspectionApi.class, "https://api.service.example/api/apps/fmp/", "devicescomponent")
                .choice_device_categorys(key, patrolMethod, patrolInspoint, beginTime,endTime,plazaId,sid)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Here the time window is named begin and end, and the call adds taskTemplateId and type. All
     * nine values are forwarded positionally as given.
     */
    @Override
    public Observable<InspectionSearchBean> getDeviceListByCategoryId(String deviceCategoryId, String key, String patrolInspoint, String taskTemplateId, String begin, String end, String plazaId, String sid, String type) {
        return RxService.createApi(InspectionApi.class, "https://api.service.example/api/apps/fmp/", "devicescomponent")
                .choice_devices(deviceCategoryId, key, patrolInspoint, taskTemplateId,begin,end,plazaId,sid,type)
                .compose(RxUtil.handleRestfullResult());
    }
}
