/*
 * Loads the details of one device log entry by id from InspectionApi and emits it as an
 * InspectionDeviceLogBean.ListDataBean.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.InspectionApi;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.InspectionDeviceLogBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.Observable;

public class InspectionLogDetailsModelImpl implements InspectionContract.InspectionLogDetailsModel {
    @Override
    public Observable<InspectionDeviceLogBean.ListDataBean> getDeviceLogDetails(String id) {
        // Unlike the ApiInterface calls, this passes no app or project constants, only the id.
        return RxService.createApi(InspectionApi.class, "https://service.example/api/apps/fmp/","devicescomponent")
                .getDeviceLogDetails(id).compose(RxUtil.handleRestfullResult());
    }

}
