/*
 * Reads the history of one alarm: its detail log and its process log. Both methods take the same
 * alarmId and call separate InspectionApi endpoints through RxService, each composed with
 * RxUtil.handleRestfullResult. The two Observables are independent, so a caller can subscribe to
 * them in either order.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.InspectionApi;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmDetailLogResBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmWorkListBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.Observable;

public class AlarmProcessLogModelImpl implements InspectionContract.AlarmProcessLogModel{

    @Override
    public Observable<AlarmDetailLogResBean> getAlarmDetailsLogRes(String alarmId) {
        return RxService.createApi(InspectionApi.class,"https://smart.prod.platform.example/api/apps/fmp/","devicescomponent")
                .getAlarmDetailsLogRes(alarmId).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<AlarmWorkListBean> getAlarmProcessLog(String alarmId) {
        // The process log comes back as an AlarmWorkListBean, while the detail log above comes
        // back as an AlarmDetailLogResBean.
        return RxService.createApi(InspectionApi.class,"https://smart.prod.platform.example/api/apps/fmp/","devicescomponent")
                .getAlarmProcessLog(alarmId).compose(RxUtil.handleRestfullResult());
    }
}
