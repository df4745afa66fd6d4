/*
 * Loads one alarm's details and sends alarm updates. Each method builds an InspectionApi client
 * through RxService.createApi with a fixed base URL and the "devicescomponent" tag, then composes
 * RxUtil.handleRestfullResult. The two update methods take the alarm id plus an AlarmStateBean and
 * return an AlarmStateBean.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.InspectionApi;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmStateBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.InspectionAlarmDetailsBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.Observable;

/**
 * @desc 巡检告警详情Model层接口实现类
 */
public class InspectionAlarmDetailsModelImpl implements InspectionContract.InspectionAlarmDetailsModel {


    /**
     * alarmId is the only input, and the detail bean type is fixed by getAlarmDetails.
     */
    @Override
    public Observable<InspectionAlarmDetailsBean> getAlarmDetailsContent(String alarmId) {
        return RxService.createApi(InspectionApi.class, "https://api.service.example/api/apps/fmp/", "devicescomponent")
                .getAlarmDetails(alarmId)
                .compose(RxUtil.handleRestfullResult());
    }


    /**
     * The caller fills the AlarmStateBean before calling. It is passed to putAlarmReceive
     * alongside alarmId without being read or changed here.
     */
    @Override
    public Observable<AlarmStateBean> putAlarmReceive(String alarmId, AlarmStateBean bean) {
        return RxService.createApi(InspectionApi.class, "https://api.service.example/api/apps/fmp/", "devicescomponent")
                .putAlarmReceive(alarmId, bean)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<AlarmStateBean> putAlarmState(String alarmId, AlarmStateBean bean) {
        return RxService.createApi(InspectionApi.class, "https://api.service.example/api/apps/fmp/", "devicescomponent")
                .putAlarmReceive(alarmId, bean)
                .compose(RxUtil.handleRestfullResult());
    }

}
