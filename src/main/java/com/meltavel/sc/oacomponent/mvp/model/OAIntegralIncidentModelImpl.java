/*
 * Fetches the point-event list by handing the caller's raw map to ApiInterface.getPointEventList,
 * together with BaseConstant.currentApp4 and IS_PROJECT_MODEL. The resulting Observable is
 * returned after composing RxUtil.handleRestfullResult().
 */
package com.meltavel.sc.oacomponent.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.IntegralIncidentRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.oacomponent.mvp.constract.AppContract;

import java.util.Map;

import rx.Observable;

public class OAIntegralIncidentModelImpl implements AppContract.OAIntegralIncidentModel {

    @Override
    public Observable<IntegralIncidentRsp> getPointEventList(Map map) {
        // No key is added or checked here; whatever map the caller gives, including an empty one,
        // is sent as is.
        return RxService.createApi(ApiInterface.class).getPointEventList(
                BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, map).compose(RxUtil.handleRestfullResult());
    }
}
