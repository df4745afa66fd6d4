/*
 * Fetches region groups through ApiInterface, putting BaseConstant.currentApp5 and
 * BaseConstant.IS_PROJECT_MODEL ahead of the caller's map, and applies RxUtil.handleRestfullResult
 * before returning the Observable.
 */
package com.meltavel.sc.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.RegionGroupRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.mvp.constract.AppContract;

import java.util.Map;

import rx.Observable;

public class ControlRegionModelImpl implements AppContract.ControlRegionModel {
    @Override
    public Observable<RegionGroupRsp> getRegionGroup(String requestId, boolean isAppVersion5, Map pathParameter) {
        // pathParameter is a raw Map passed through untouched, so its keys must be the ones
        // ApiInterface.getRegionGroup expects.
        return RxService.createApi(ApiInterface.class)
                .getRegionGroup(BaseConstant.currentApp5, BaseConstant.IS_PROJECT_MODEL, pathParameter)
                .compose(RxUtil.handleRestfullResult());
    }
}
