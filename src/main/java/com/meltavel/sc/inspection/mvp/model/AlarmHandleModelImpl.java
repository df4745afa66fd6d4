/*
 * Network calls for working an alarm job: reading its upgrade grade list, loading enum options and
 * posting handling records for a job. Each method gets an InspectionApi client from RxService with
 * a fixed base address and the "devicescomponent" name, and passes its arguments through
 * unchanged. It composes the Observable with RxUtil.handleRestfullResult and returns it
 * unsubscribed. The class has no fields, so its calls are independent of one another.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.InspectionApi;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmDetailLogResBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmPlanGradeListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PlugEnumBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.List;

import rx.Observable;

public class AlarmHandleModelImpl implements InspectionContract.AlarmHandleModel {
    @Override
    public Observable<List<AlarmPlanGradeListBean>> getAlarmJobMsgUpgrade(String jobId) {
        // No client is held in a field. Each method asks RxService.createApi for one at the moment
        // it is called.
        return RxService.createApi(InspectionApi.class,"https://smart.prod.platform.example/api/apps/fmp/","devicescomponent")
                .getAlarmJobMsgUpgrade(jobId).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<List<PlugEnumBean>> getPlugEnum(String plugEnumId, String parentID) {
        // Both ids are passed on in the order given, with no null or empty check here.
        return RxService.createApi(InspectionApi.class,"https://smart.prod.platform.example/api/apps/fmp/","devicescomponent")
                .getPlugEnum(plugEnumId,parentID).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<Object> postAlarmMsgCreate(AlarmDetailLogResBean.DataBean dataBean, String jobId) {
        return RxService.createApi(InspectionApi.class,"https://smart.prod.platform.example/api/apps/fmp/","devicescomponent")
                .postAlarmMsgHandle(dataBean,jobId).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<Object> postAlarmMsgHandle(AlarmDetailLogResBean.DataBean dataBean, String jobId) {
        // The DataBean and jobId are sent together, so the caller must have both ready before
        // calling.
        return RxService.createApi(InspectionApi.class,"https://smart.prod.platform.example/api/apps/fmp/","devicescomponent")
                .postAlarmMsgHandle(dataBean,jobId).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<Object> postAlarmMsgUp(AlarmDetailLogResBean.DataBean dataBean, String jobId) {
        return RxService.createApi(InspectionApi.class,"https://smart.prod.platform.example/api/apps/fmp/","devicescomponent")
                .postAlarmMsgHandle(dataBean,jobId).compose(RxUtil.handleRestfullResult());
    }
}
