/*
 * Fetches the alarm plan detail for one inspection point through InspectionApi.getAlarmPlanDetail.
 * It uses a client created per call with a fixed base URL and the "devicescomponent" tag.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.InspectionApi;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.Observable;

/**
 * @desc 巡检告警编辑计划创建维护Model层接口实现类
 */
public class InspectionAlarmPlanModelImpl implements InspectionContract.InspectionAlarmPlanModel {


    /**
     * The result is typed only as Object, so callers must convert it themselves.
     */
    @Override
    public Observable<Object> getAlarmPlanInfo(String inspointId) {
        return RxService.createApi(InspectionApi.class, "https://api.service.example/api/apps/fmp/", "devicescomponent")
                .getAlarmPlanDetail(inspointId)
                .compose(RxUtil.handleRestfullResult());
    }

}
