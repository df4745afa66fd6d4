/*
 * Supplies house history records: getBusinessOrderBusinessList keeps the interface name used by
 * the detail model but sends the map to ApiInterface.getBusinessOrderBusinessListNew, with
 * currentApp1 and IS_PROJECT_MODEL first, and composes the result through
 * RxUtil.handleRestfullResult().
 */
package com.meltavel.sc.workorder.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BusinessOrderBusinessListRep;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;

import java.util.Map;

import rx.Observable;

public class HouseHistoryModelImpl implements WorkorderContract.HouseHistoryModel {

    @Override
    public Observable<BusinessOrderBusinessListRep> getBusinessOrderBusinessList(Map map) {
        return RxService.createApi(ApiInterface.class).getBusinessOrderBusinessListNew(BaseConstant.currentApp1, BaseConstant.IS_PROJECT_MODEL, map).compose(RxUtil.handleRestfullResult());
    }
}
