/*
 * Requests the receive-charge data board: an income index, three income rankings and the area
 * check. Each method creates an ApiInterface with RxService.createApi and sends
 * BaseConstant.currentApp0 and BaseConstant.IS_PROJECT_MODEL ahead of the caller's map. The reply
 * passes through RxUtil.handleRestfullResult before the subscriber sees it. No state is held
 * between calls.
 */
package com.meltavel.sc.homecomponent.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBooleanBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardIncomeIndexBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardReceiveChargeBottomBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.homecomponent.mvp.constract.HomeContract;

import java.util.Map;

import rx.Observable;

public class BigDataReceiveChargeModelIml implements HomeContract.BigDataReceiveChargeModel {

    @Override
    public Observable<BaseCommonBooleanBean> getDataBoardCheckArea() {
        // Sends only the two constants; the same request is made by the rate-of-charge and
        // work-order models.
        return RxService.createApi(ApiInterface.class).getDataBoardCheckArea(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BigDataBoardReceiveChargeBottomBean> getDataBoardIncomeAdminRank(Map of) {
        // The caller's map is forwarded as it is; nothing here checks it for null or empty.
        return RxService.createApi(ApiInterface.class).getDataBoardIncomeAdminRank(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL, of)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BigDataBoardReceiveChargeBottomBean> getDataBoardIncomeCommunityRank(Map of) {
        // The three rankings share BigDataBoardReceiveChargeBottomBean as their reply type and
        // differ only in the endpoint called.
        return RxService.createApi(ApiInterface.class).getDataBoardIncomeCommunityRank(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL, of)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BigDataBoardIncomeIndexBean> getDataBoardIncomeIndex(Map of) {
        // Unlike the rankings, the index reply is a BigDataBoardIncomeIndexBean.
        return RxService.createApi(ApiInterface.class).getDataBoardIncomeIndex(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL, of)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BigDataBoardReceiveChargeBottomBean> getDataBoardIncomeRegoinBranchRank(Map of) {
        // Same pattern as the admin and community rankings, with the same reply type.
        return RxService.createApi(ApiInterface.class).getDataBoardIncomeRegoinBranchRank(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL, of)
                .compose(RxUtil.handleRestfullResult());
    }


}
