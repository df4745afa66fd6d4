/*
 * Implements the clear-charge model as thin wrappers over ApiInterface. Each call prepends
 * BaseConstant.currentApp0 and IS_PROJECT_MODEL and passes the result through
 * RxUtil.handleRestfullResult. The index and three rank queries forward the caller's map. The
 * admin, region/branch and community rankings share BigDataBoardClearChargeRankBean as their
 * result type. The area check sends no map.
 */
package com.meltavel.sc.homecomponent.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBooleanBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardClearChargeIndexBean;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataBoardClearChargeRankBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.homecomponent.mvp.constract.HomeContract;

import java.util.Map;

import rx.Observable;

public class BigDataClearChargeModelIml implements HomeContract.BigDataClearChargeModel {
    /**
     * Forwards the caller's map as the query parameters without reading or changing it.
     */
    @Override
    public Observable<BigDataBoardClearChargeIndexBean> getDataBoardClearChargeIndex(Map commonMap) {
        return RxService
                .createApi(ApiInterface.class)
                .getDataBoardClearChargeIndex(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL,commonMap)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Admin ranking. It uses the same rank bean as the two rankings below, so one adapter can
     * render all three.
     */
    @Override
    public Observable<BigDataBoardClearChargeRankBean> getDataBoardClearChargeAdminRank(Map commonMap) {
        return RxService
                .createApi(ApiInterface.class)
                .getDataBoardClearChargeAdminRank(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL,commonMap)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Region/branch ranking over the same map and the same result type.
     */
    @Override
    public Observable<BigDataBoardClearChargeRankBean> getDataBoardClearChargeRegoinBranchRank(Map commonMap) {
        return RxService
                .createApi(ApiInterface.class)
                .getDataBoardClearChargeRegoinBranchRank(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL,commonMap)
                .compose(RxUtil.handleRestfullResult());
    }
    /**
     * Community ranking. It differs from the others only in the endpoint it calls.
     */
    @Override
    public Observable<BigDataBoardClearChargeRankBean> getDataBoardClearChargeCommunityRank(Map commonMap) {
        return RxService
                .createApi(ApiInterface.class)
                .getDataBoardClearChargeCommunityRank(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL,commonMap)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Sends the same constants-only request as the getDataBoardCheckArea methods in the other
     * big-data models.
     */
    @Override
    public Observable<BaseCommonBooleanBean> getDataBoardCheckArea() {
        return RxService
                .createApi(ApiInterface.class)
                .getDataBoardCheckArea(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL)
                .compose(RxUtil.handleRestfullResult());
    }
}
