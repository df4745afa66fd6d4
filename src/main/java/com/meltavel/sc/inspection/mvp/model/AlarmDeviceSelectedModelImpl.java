/*
 * Creates and updates alarm plans and reads the devices linked to a plan. Each method gets an
 * InspectionApi client from RxService with the same base address and the "devicescomponent" name,
 * calls one endpoint and composes it with RxUtil.handleRestfullResult. The Observable is handed
 * back for the caller to subscribe to.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.InspectionApi;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmPlanListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceRelationBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.List;

import rx.Observable;

public class AlarmDeviceSelectedModelImpl implements InspectionContract.AlarmDeviceSelectedModel{

    @Override
    public Observable<Object> createAlarmPlan(AlarmPlanListBean.ListDataBean listDataBean) {
        return RxService.createApi(InspectionApi.class,"https://smart.prod.platform.example/api/apps/fmp/","devicescomponent")
                .createAlarmPlan(listDataBean).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<DeviceRelationBean> getDeviceSelectedList(String planId, String objectType) {
        // The last two arguments are fixed at "0" and "1000". Every call sends those same values
        // whatever planId and objectType are passed.
        return RxService.createApi(InspectionApi.class, "https://smart.prod.platform.example/api/apps/fmp/", "devicescomponent")
                .getDeviceRelationList(planId,objectType,"0","1000").compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<Object> updateAlarmPlan(List<Integer> list, String planId) {
        return RxService.createApi(InspectionApi.class, "https://smart.prod.platform.example/api/apps/fmp/", "devicescomponent")
                .updateAlarmPlan(list,planId).compose(RxUtil.handleRestfullResult());
    }
}
