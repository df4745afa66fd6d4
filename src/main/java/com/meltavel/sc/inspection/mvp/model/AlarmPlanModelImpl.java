/*
 * Loads the alarm plan list and enum options for the plan list screen. Each method gets an
 * InspectionApi client from RxService with a fixed base address and the "devicescomponent" name,
 * forwards its arguments unchanged and composes the call with RxUtil.handleRestfullResult.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.InspectionApi;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmPlanListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PlugEnumBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.List;

import rx.Observable;

public class AlarmPlanModelImpl implements InspectionContract.AlarmPlanListModel {


    @Override
    public Observable<AlarmPlanListBean> getAlarmPlanList(String keyword, String planStatus,String sortField, String sortOrder) {
        // keyword, planStatus, sortField and sortOrder go to getAlarmPlanList in that order, with
        // no paging values.
        return RxService.createApi(InspectionApi.class,"https://smart.prod.platform.example/api/apps/fmp/","devicescomponent")
                .getAlarmPlanList(keyword,planStatus,sortField,sortOrder).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<List<PlugEnumBean>> getPlugEnum(String plugEnumId, String parentID) {
        // The same enum lookup appears in the other alarm models. Each class keeps its own copy,
        // so a change to this call must be made in each one.
        return RxService.createApi(InspectionApi.class,"https://smart.prod.platform.example/api/apps/fmp/","devicescomponent")
                .getPlugEnum(plugEnumId,parentID).compose(RxUtil.handleRestfullResult());
    }

}
