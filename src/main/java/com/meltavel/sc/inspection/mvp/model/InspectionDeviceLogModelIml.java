/*
 * Reads device log records filtered by category, state, start time and a search key. It calls
 * InspectionApi.getDeviceLogList on a client built per call with a fixed base URL and the
 * "devicescomponent" tag, then composes RxUtil.handleRestfullResult.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.InspectionApi;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.InspectionDeviceLogBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.Observable;

/**
 * @desc 设备日志记录Model层实现类
 */
public class InspectionDeviceLogModelIml implements InspectionContract.InspectionDeviceLogModel {


    /**
     * Unlike getDeviceAlarmRecord, beginTime comes before searchKey here, so callers must follow
     * this signature's order.
     */
    @Override
    public Observable<InspectionDeviceLogBean> getDeviceLogList(String deviceCategoryId, String state, String beginTime, String searchKey) {
        return RxService.createApi(InspectionApi.class, "https://api.service.example/api/apps/fmp/", "devicescomponent")
                .getDeviceLogList(deviceCategoryId, state, beginTime, searchKey)
                .compose(RxUtil.handleRestfullResult());
    }
}
