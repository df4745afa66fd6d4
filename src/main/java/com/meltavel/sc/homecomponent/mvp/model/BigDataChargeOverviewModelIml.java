/*
 * Implements the charge-overview model by turning each contract method into one ApiInterface call.
 * Each request starts with BaseConstant.currentApp0 and IS_PROJECT_MODEL, and each result goes
 * through RxUtil.handleRestfullResult. The index and rank queries forward the caller's map of
 * parameters. The two boolean checks send only the constants. No state is kept between calls.
 */
package com.meltavel.sc.homecomponent.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBooleanBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardOverviewGroupFeeItemRankBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardOverviewIndexBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardOverviewRegoinBranchRankBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.homecomponent.mvp.constract.HomeContract;

import java.util.Map;

import rx.Observable;

public class BigDataChargeOverviewModelIml implements HomeContract.BigDataChargeOverviewModel {
    /**
     * Forwards the map unchanged. Building its keys is up to the caller.
     */
    @Override
    public Observable<BigDataBoardOverviewIndexBean> getDataBoardOverviewIndex(Map map) {
        return RxService
                .createApi(ApiInterface.class)
                .getDataBoardOverviewIndex(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL, map)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Takes no parameters and returns a BaseCommonBooleanBean, the same bean type as
     * getDataBoardCheckArea.
     */
    @Override
    public Observable<BaseCommonBooleanBean> getDataBoardIsHevol() {
        return RxService
                .createApi(ApiInterface.class)
                .getDataBoardIsHevol(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Sends the same request as the getDataBoardCheckArea methods in the clear-charge and
     * day-of-charge models.
     */
    @Override
    public Observable<BaseCommonBooleanBean> getDataBoardCheckArea() {
        return RxService
                .createApi(ApiInterface.class)
                .getDataBoardCheckArea(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL)
                .compose(RxUtil.handleRestfullResult());
    }
    /**
     * Ranks by fee item and takes the same common map as the other rank queries.
     */
    @Override
    public Observable<BigDataBoardOverviewGroupFeeItemRankBean> getDataBoardOverviewGroupFeeItemRank(Map commonMap) {
        return RxService
                .createApi(ApiInterface.class)
                .getDataBoardOverviewGroupFeeItemRank(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL,commonMap)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Region/branch ranking. The community ranking below reuses its
     * BigDataBoardOverviewRegoinBranchRankBean result type.
     */
    @Override
    public Observable<BigDataBoardOverviewRegoinBranchRankBean> getDataBoardOverviewRegoinBranchRank(Map commonMap) {
        return RxService
                .createApi(ApiInterface.class)
                .getDataBoardOverviewRegoinBranchRank(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL,commonMap)
                .compose(RxUtil.handleRestfullResult());
    }
    /**
     * Hits a separate community endpoint but returns the region/branch rank bean, so both lists
     * parse into the same structure.
     */
    @Override
    public Observable<BigDataBoardOverviewRegoinBranchRankBean> getDataBoardOverviewCommunityRank(Map commonMap) {
        return RxService
                .createApi(ApiInterface.class)
                .getDataBoardOverviewCommunityRank(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL,commonMap)
                .compose(RxUtil.handleRestfullResult());
    }
}
