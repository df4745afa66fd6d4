/*
 * Feeds the household census model with four requests: a filtered household list, one household's
 * details, the household labels and census figures. Each request goes through an ApiInterface from
 * RxService.createApi with currentApp1 and IS_PROJECT_MODEL first, and composes its reply through
 * RxUtil.handleRestfullResult(). No state is kept between calls.
 */
package com.meltavel.sc.workorder.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.app.req.AppDataReq;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.AppHomeDataRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.household.rsp.HouseholdInfoRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.household.rsp.HouseholdLabelRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.household.rsp.HouseholdListRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;

import java.util.List;

import rx.Observable;

public class HouseholdCensusModelImpl implements WorkorderContract.HouseholdCensusModel {


    /**
     * Unlike the map-based models, each filter arrives as its own parameter and is passed on by
     * position in the same order. Swapping two String arguments such as startDate and endDate
     * would still compile but would send each value as the wrong filter.
     */
    @Override
    public Observable<HouseholdListRsp> getHouseholdList(String tenantName, String startDate, String endDate, String appSource, List<Integer> labelId, int sort, int page, int pageSize) {
        return RxService.createApi(ApiInterface.class).getHouseholdList(BaseConstant.currentApp1, BaseConstant.IS_PROJECT_MODEL, tenantName, startDate, endDate, appSource, labelId, sort, page, pageSize).compose(RxUtil.handleRestfullResult());
    }

    /**
     * Named getHouseholdInfo here, but it calls getHouseholdDetail with the house id.
     */
    @Override
    public Observable<HouseholdInfoRsp> getHouseholdInfo(String houseId) {
        return RxService.createApi(ApiInterface.class).getHouseholdDetail(BaseConstant.currentApp1, BaseConstant.IS_PROJECT_MODEL, houseId).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<HouseholdLabelRsp> getHouseholdLabel() {
        return RxService.createApi(ApiInterface.class).getHouseholdLabel(BaseConstant.currentApp1, BaseConstant.IS_PROJECT_MODEL).compose(RxUtil.handleRestfullResult());
    }

    /**
     * The census figures come from the general postAppData endpoint, which takes the AppDataReq
     * and returns an AppHomeDataRsp.
     */
    @Override
    public Observable<AppHomeDataRsp> getHouseholdCensus(AppDataReq appDataReq) {
        return RxService.createApi(ApiInterface.class).postAppData(BaseConstant.currentApp1, BaseConstant.IS_PROJECT_MODEL, appDataReq).compose(RxUtil.handleRestfullResult());
    }
}
