/*
 * Requests the charge-rate data board: its index figures, three rankings and an area check. Every
 * method builds an ApiInterface through RxService.createApi and passes BaseConstant.currentApp0
 * and BaseConstant.IS_PROJECT_MODEL before any caller map. It then composes
 * RxUtil.handleRestfullResult onto the reply, so a presenter only subscribes to the returned
 * Observable. The class keeps no fields, so its calls may be made in any order.
 */
package com.meltavel.sc.homecomponent.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBooleanBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardRateOfChargeIndexBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardRateOfChargeRankBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.homecomponent.mvp.constract.HomeContract;

import java.util.Map;

import rx.Observable;

public class BigDataRateOfChargeModelIml implements HomeContract.BigDataRateOfChargeModel {
    @Override
    public Observable<BigDataBoardRateOfChargeRankBean> getDataBoardChargeAdminRank(Map of) {
        // The map goes to the endpoint as given; no key is added, checked or defaulted here, so
        // the caller must supply every filter the ranking needs.
        return RxService.createApi(ApiInterface.class).getDataBoardChargeAdminRank(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL, of)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BigDataBoardRateOfChargeRankBean> getDataBoardChargeCommunityRank(Map of) {
        // Same request shape as the admin ranking. Only the endpoint differs, and the reply type,
        // BigDataBoardRateOfChargeRankBean, is the same.
        return RxService.createApi(ApiInterface.class).getDataBoardChargeCommunityRank(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL, of)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BigDataBoardRateOfChargeIndexBean> getDataBoardChargeIndex(Map of) {
        // HomeModelIml.getDataBoardChargeIndex makes this same request with the same reply type.
        return RxService.createApi(ApiInterface.class).getDataBoardChargeIndex(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL, of)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BigDataBoardRateOfChargeRankBean> getDataBoardChargeRegoinBranchRank(Map of) {
        // Also returns BigDataBoardRateOfChargeRankBean, so all three rankings here share one
        // reply type.
        return RxService.createApi(ApiInterface.class).getDataBoardChargeRegoinBranchRank(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL, of)
                .compose(RxUtil.handleRestfullResult());
    }
    @Override
    public Observable<BaseCommonBooleanBean> getDataBoardCheckArea() {
        // Takes no map: only the two constants are sent. The same call appears in
        // BigDataReceiveChargeModelIml and BigDataWorkOrderModelIml.
        return RxService.createApi(ApiInterface .class).getDataBoardCheckArea(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL)
                .compose(RxUtil.handleRestfullResult());
    }

}
