/*
 * Saves an edited alarm plan. The whole AlarmPlanDetailBean is sent with planId through an
 * InspectionApi client from RxService, and the call is composed with RxUtil.handleRestfullResult.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.InspectionApi;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmPlanDetailBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.Observable;

public class AlarmPlanEditModelImpl implements InspectionContract.AlarmPlanEditModel {


    @Override
    public Observable<Object> updateAlarmPlan(AlarmPlanDetailBean alarmPlanDetailBean, String planId) {
        return RxService.createApi(InspectionApi.class, "https://smart.prod.platform.example/api/apps/fmp/", "devicescomponent")
                .updateAlarmPlan(alarmPlanDetailBean,planId).compose(RxUtil.handleRestfullResult());
    }
}
