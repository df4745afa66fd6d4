/*
 * Queries alarm messages and alarm records by device category, and both return
 * InspectionAlarmBean. Each call builds an InspectionApi client through RxService.createApi with a
 * fixed base URL and the "devicescomponent" tag, then composes RxUtil.handleRestfullResult.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.InspectionApi;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.InspectionAlarmBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.Observable;

/**
 * @desc 巡检告警Model层接口实现类
 */
public class InspectionAlarmModelImpl implements InspectionContract.InspectionAlarmModel {

    /**
     * The three filters pass through positionally, with beginTime last.
     */
    @Override
    public Observable<InspectionAlarmBean> getDeviceAlarmMsg(String deviceCategoryId, String state, String beginTime) {
        return RxService.createApi(InspectionApi.class, "https://api.service.example/api/apps/fmp/", "devicescomponent")
                .getDeviceAlarmMsg(deviceCategoryId, state, beginTime)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * This differs from getDeviceAlarmMsg by the extra searchKey. It sits third, between state and
     * beginTime, in both this signature and the API call.
     */
    @Override
    public Observable<InspectionAlarmBean> getDeviceAlarmRecord(String deviceCategoryId, String state, String searchKey, String beginTime) {
        return RxService.createApi(InspectionApi.class, "https://api.service.example/api/apps/fmp/", "devicescomponent")
                .getDeviceAlarmRecord(deviceCategoryId, state, searchKey, beginTime)
                .compose(RxUtil.handleRestfullResult());
    }
}
