/*
 * Builds the network calls behind the alarm record detail screen. Each method creates an
 * InspectionApi through RxService with the same base address and the "devicescomponent" argument,
 * then calls one endpoint. It passes the result through RxUtil.handleRestfullResult(), so callers
 * receive an Observable of the bean type.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.sc.basenetworkframe.api.InspectionApi;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmDetailLogResBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmRecordDetailBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.Observable;

public class AlarmRecordDetailModelImpl implements InspectionContract.AlarmRecordDetailModel {

    @Override
    public Observable<AlarmRecordDetailBean> getAlarmRecordDetails(String id) {
        // A new API instance is requested on every call, and no fields hold anything between
        // calls.
        return RxService.createApi(InspectionApi.class, "https://backend.example/api/apps/fmp/",
                "devicescomponent")
                .getAlarmRecordDetails(id)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<AlarmDetailLogResBean> getAlarmDetailsLogRes(String id) {
        return RxService.createApi(InspectionApi.class, "https://backend.example/api/apps/fmp/",
                "devicescomponent")
                .getAlarmDetailsLogRes(id)
                .compose(RxUtil.handleRestfullResult());
    }
}
