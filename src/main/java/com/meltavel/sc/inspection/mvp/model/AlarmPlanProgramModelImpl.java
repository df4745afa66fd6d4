/*
 * Reads the programs of one alarm plan. planId and jobType are forwarded to
 * getAlarmPlanProgramList through an InspectionApi client from RxService, and the call is composed
 * with RxUtil.handleRestfullResult.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.InspectionApi;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmPlanProgramBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.Observable;

public class AlarmPlanProgramModelImpl implements InspectionContract.AlarmPlanProgramModel{

    @Override
    public Observable<AlarmPlanProgramBean> getAlarmPlanList(String planId,String jobType) {
        return RxService.createApi(InspectionApi.class,"https://smart.prod.platform.example/api/apps/fmp/","devicescomponent")
                .getAlarmPlanProgramList(planId,jobType).compose(RxUtil.handleRestfullResult());
    }
}
