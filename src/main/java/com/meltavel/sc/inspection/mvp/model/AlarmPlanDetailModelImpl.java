/*
 * Reads, deletes and extends an alarm plan: its detail, its grade list and the creation of a new
 * grade. Each method gets an InspectionApi client from RxService with a fixed base address and the
 * "devicescomponent" name. It forwards the plan id, composes the call with
 * RxUtil.handleRestfullResult and returns the Observable for the caller to subscribe to.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.InspectionApi;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmPlanDetailBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmPlanGradeListBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.List;

import rx.Observable;

public class AlarmPlanDetailModelImpl implements InspectionContract.AlarmPlanDetailModel{

    @Override
    public Observable<Object> createAlarmPlanGrade(String alarmPlanId) {
        // Only the plan id is sent, so all grade data must be built on the far side of this call.
        return RxService.createApi(InspectionApi.class,"https://smart.prod.platform.example/api/apps/fmp/","devicescomponent")
                .createAlarmPlanGrade(alarmPlanId).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<List<AlarmPlanGradeListBean>> getAlarmGradeList(String planId) {
        return RxService.createApi(InspectionApi.class,"https://smart.prod.platform.example/api/apps/fmp/","devicescomponent")
                .getAlarmGradeList(planId).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<Object> getAlarmPlanDelete(String planId) {
        // The result type is Object, so callers can only tell whether the stream completes or
        // errors, not read a typed body.
        return RxService.createApi(InspectionApi.class,"https://smart.prod.platform.example/api/apps/fmp/","devicescomponent")
                .getAlarmPlanDelete(planId).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<AlarmPlanDetailBean> getAlarmPlanDetail(String planId) {
        return RxService.createApi(InspectionApi.class,"https://smart.prod.platform.example/api/apps/fmp/","devicescomponent")
                .getAlarmPlanDetail(planId).compose(RxUtil.handleRestfullResult());
    }
}
