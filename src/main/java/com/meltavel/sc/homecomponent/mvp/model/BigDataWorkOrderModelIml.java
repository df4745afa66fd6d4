/*
 * Requests the work-order data board: complaint and index figures, two rankings and the area
 * check. Each method builds an ApiInterface via RxService.createApi with BaseConstant.currentApp0
 * and BaseConstant.IS_PROJECT_MODEL, adds the caller's map where one is taken, and composes
 * RxUtil.handleRestfullResult. The class stores nothing, so the calls are independent.
 */
package com.meltavel.sc.homecomponent.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBooleanBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardComplaintBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardRegoinBranchRankBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.homecomponent.mvp.constract.HomeContract;

import java.util.Map;

import rx.Observable;

public class BigDataWorkOrderModelIml implements HomeContract.BigDataWorkOrderModel {
    @Override
    public Observable<BigDataBoardComplaintBean> getDataBoardComplaint(Map of) {
        // The map is passed through unchanged to getDataBoardComplaint.
        return RxService.createApi(ApiInterface.class).getDataBoardComplaint(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL, of)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BigDataBoardComplaintBean> getDataBoardIndex(Map of) {
        // Returns BigDataBoardComplaintBean, the same reply type as getDataBoardComplaint, though
        // it calls a different endpoint.
        return RxService.createApi(ApiInterface.class).getDataBoardIndex(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL, of)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BigDataBoardRegoinBranchRankBean> getDataBoardCommunityRank(Map of) {
        // The community and regoin-branch rankings both reply with
        // BigDataBoardRegoinBranchRankBean.
        return RxService.createApi(ApiInterface.class).getDataBoardCommunityRank(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL, of)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BigDataBoardRegoinBranchRankBean> getDataBoardRegoinBranchRank(Map of) {
        return RxService.createApi(ApiInterface.class).getDataBoardRegoinBranchRank(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL, of)
                .compose(RxUtil.handleRestfullResult());
    }
    @Override
    public Observable<BaseCommonBooleanBean> getDataBoardCheckArea() {
        // No map is taken; the same request appears in the two other board models.
        return RxService.createApi(ApiInterface.class).getDataBoardCheckArea(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL)
                .compose(RxUtil.handleRestfullResult());
    }
}
