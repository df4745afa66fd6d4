/*
 * Loads the area list for the inspection area filter through InspectionApi. The client is built
 * per call with a different fixed base URL from the other InspectionApi models, plus the same
 * "devicescomponent" tag.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.InspectionApi;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.TollCollectorsBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.Observable;

/**
 * @desc 巡检区域筛选Model层接口实现类
 */
public class InspectionAreaModelIml implements InspectionContract.InspectionAreaModel {


    /**
     * The filter key names three fields, and the value fills them comma-separated in that order:
     * userOpenId, then "FMP", then a fixed role list. For userOpenId "u1" the value is
     * u1,FMP,["2130"], and the strings "0" and "1000" follow unchanged.
     */
    @Override
    public Observable<TollCollectorsBean> getAreaList(String userOpenId, String applicationId) {
        return RxService.createApi(InspectionApi.class, "https://api.service.example/pro_app_api/", "devicescomponent")
                .getAreaList("user_open_id_eq_application_id_eq_roles_in", userOpenId + ",FMP,[\"2130\"]","0","1000")
                .compose(RxUtil.handleRestfullResult());
    }
}
