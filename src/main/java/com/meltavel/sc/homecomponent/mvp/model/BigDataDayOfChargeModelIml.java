/*
 * Implements the day-of-charge model as one ApiInterface call per contract method. The daily index
 * and the three rankings forward the caller's map. The two boolean checks send only
 * BaseConstant.currentApp0 and IS_PROJECT_MODEL. Every result passes through
 * RxUtil.handleRestfullResult before the presenter receives it. No state is kept between calls.
 */
package com.meltavel.sc.homecomponent.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBooleanBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardDayChargeGroupFeeItemRankBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardDayChargeRegoinBranchRankBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardDayOfChargeBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.homecomponent.mvp.constract.HomeContract;

import java.util.Map;

import rx.Observable;

public class BigDataDayOfChargeModelIml implements  HomeContract.BigDataDayOfChargeModel {
    /**
     * Daily charge index. It forwards the map unchanged to getDataBoardDayChargeIndex.
     */
    @Override
    public Observable<BigDataBoardDayOfChargeBean> getDataBoardDayChargeIndex(Map commonMap) {
        return RxService
                .createApi(ApiInterface.class)
                .getDataBoardDayChargeIndex(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL,commonMap)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Fee-item ranking. It returns its own BigDataBoardDayChargeGroupFeeItemRankBean type.
     */
    @Override
    public Observable<BigDataBoardDayChargeGroupFeeItemRankBean> getDataBoardDayChargeGroupFeeItemRank(Map commonMap) {
        return RxService
                .createApi(ApiInterface.class)
                .getDataBoardDayChargeGroupFeeItemRank(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL,commonMap)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Region/branch ranking. Its bean type is reused by the community ranking below.
     */
    @Override
    public Observable<BigDataBoardDayChargeRegoinBranchRankBean> getDataBoardDayChargeRegoinBranchRank(Map commonMap) {
        return RxService
                .createApi(ApiInterface.class)
                .getDataBoardDayChargeRegoinBranchRank(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL,commonMap)
                .compose(RxUtil.handleRestfullResult());
    }
    /**
     * Calls the community endpoint but is typed as BigDataBoardDayChargeRegoinBranchRankBean, so
     * both rankings share one structure.
     */
    @Override
    public Observable<BigDataBoardDayChargeRegoinBranchRankBean> getDataBoardDayChargeCommunityRank(Map commonMap) {
        return RxService
                .createApi(ApiInterface.class)
                .getDataBoardDayChargeCommunityRank(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL,commonMap)
                .compose(RxUtil.handleRestfullResult());
    }
    /**
     * Takes no map. It shares its request and bean type with getDataBoardIsHevol in the overview
     * model.
     */
    @Override
    public Observable<BaseCommonBooleanBean> getDataBoardIsHevol() {
        return RxService
                .createApi(ApiInterface.class)
                .getDataBoardIsHevol(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL)
                .compose(RxUtil.handleRestfullResult());
    }
    /**
     * Sends the same constants-only request as the other models' getDataBoardCheckArea.
     */
    @Override
    public Observable<BaseCommonBooleanBean> getDataBoardCheckArea() {
        return RxService
                .createApi(ApiInterface.class)
                .getDataBoardCheckArea(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL)
                .compose(RxUtil.handleRestfullResult());
    }
}
