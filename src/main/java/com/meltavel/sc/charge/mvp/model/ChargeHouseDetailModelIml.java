/*
 * Requests a house's business order list and its household data through ApiInterface. Both are
 * sent with currentApp1 and IS_PROJECT_MODEL ahead of the caller's query map. Each method returns
 * the composed observable without subscribing to it.
 */
package com.meltavel.sc.charge.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BusinessOrderBusinessListRep;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.HouseholdRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.componentservice.constant.BaseConstant;

import java.util.Map;

import rx.Observable;

public class ChargeHouseDetailModelIml implements ChargeContract.ChargeHouseDetailModel {

    @Override
    public Observable<BusinessOrderBusinessListRep> getBusinessOrderBusinessList(Map map) {
        // The map's keys are not checked here; whatever the caller puts in is forwarded to the
        // endpoint.
        return RxService.createApi(ApiInterface.class).getBusinessOrderBusinessList(BaseConstant.currentApp1,BaseConstant.IS_PROJECT_MODEL,map).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<HouseholdRsp> getHousehold(Map map) {
        return RxService.createApi(ApiInterface.class).getHousehold(BaseConstant.currentApp1,BaseConstant.IS_PROJECT_MODEL,map).compose(RxUtil.handleRestfullResult());
    }
}
