/*
 * Serves the house-search model: getHouseList passes the caller's query map to
 * ApiInterface.getHouseList, after the two values BaseConstant.currentApp1 and IS_PROJECT_MODEL,
 * and composes the reply through RxUtil.handleRestfullResult(). The class holds no fields, so one
 * instance can serve repeated searches.
 */
package com.meltavel.sc.workorder.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.HouseListRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;

import java.util.Map;

import rx.Observable;

public class HouseBillSearchModelImpl implements WorkorderContract.HouseBillSearchModel {


    @Override
    public Observable<HouseListRsp> getHouseList(Map map) {
        return RxService.createApi(ApiInterface.class).getHouseList(BaseConstant.currentApp1, BaseConstant.IS_PROJECT_MODEL, map).compose(RxUtil.handleRestfullResult());
    }
}
