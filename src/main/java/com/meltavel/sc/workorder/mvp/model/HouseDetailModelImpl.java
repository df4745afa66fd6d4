/*
 * Backs the house-detail model with nine request methods. Each is one expression: it asks
 * RxService.createApi for an ApiInterface, calls one endpoint with two BaseConstant values ahead
 * of the caller's argument, and composes the reply through RxUtil.handleRestfullResult(). There
 * are no fields, so the methods share no state and can be called in any order. Most calls send
 * currentApp1 first, while the settings call and the total-owed call send currentApp3.
 */
package com.meltavel.sc.workorder.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.SettingBaseSettingRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BusinessHouseBillSumRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BusinessOrderBusinessListRep;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.HouseInfoRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessListHouseSumRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.HouseholdRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;

import java.util.Map;

import rx.Observable;

public class HouseDetailModelImpl implements WorkorderContract.HouseDetailModel {

    /**
     * The map goes through untouched, so any filter or paging keys the endpoint needs must already
     * be in it.
     */
    @Override
    public Observable<BusinessOrderBusinessListRep> getBusinessOrderBusinessList(Map map) {
        return RxService.createApi(ApiInterface.class).getBusinessOrderBusinessList(BaseConstant.currentApp1, BaseConstant.IS_PROJECT_MODEL, map).compose(RxUtil.handleRestfullResult());
    }

    /**
     * Takes its own map and does not depend on the list call's result, so the two requests can be
     * issued independently.
     */
    @Override
    public Observable<BusinessListHouseSumRsp> getBusinessOrderBusinessListHouseSum(Map map) {
        return RxService.createApi(ApiInterface.class).getBusinessOrderBusinessListHouseSum(BaseConstant.currentApp1, BaseConstant.IS_PROJECT_MODEL, map).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<HouseholdRsp> getHousehold(Map map) {
        return RxService.createApi(ApiInterface.class).getHousehold(BaseConstant.currentApp1, BaseConstant.IS_PROJECT_MODEL, map).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BusinessHouseBillSumRsp> getBusinessHouseBillSum(Map map) {
        return RxService.createApi(ApiInterface.class).getBusinessHouseBillSum(BaseConstant.currentApp1, BaseConstant.IS_PROJECT_MODEL, map).compose(RxUtil.handleRestfullResult());
    }

    /**
     * This is the only method here keyed by a plain house id string instead of a map, and it hands
     * that id straight to getHouseDetail.
     */
    @Override
    public Observable<HouseInfoRsp> getHouseDetail(String houseId) {
        return RxService.createApi(ApiInterface.class).getHouseDetail(BaseConstant.currentApp1, BaseConstant.IS_PROJECT_MODEL, houseId).compose(RxUtil.handleRestfullResult());
    }

    /**
     * Sends currentApp3 rather than currentApp1 as the first argument, so this request does not
     * follow changes to currentApp1.
     */
    @Override
    public Observable<SettingBaseSettingRsp> getSettingBaseSetting(Map map) {
        return RxService.createApi(ApiInterface.class).getSettingBaseSetting(BaseConstant.currentApp3, BaseConstant.IS_PROJECT_MODEL, map).compose(RxUtil.handleRestfullResult());
    }

    /**
     * Like the settings call, it sends currentApp3 first; its reply is typed as a
     * BaseCommonStringBean.
     */
    @Override
    public Observable<BaseCommonStringBean> postBillAppTotalOwed(Map map) {
        return RxService.createApi(ApiInterface.class).postBillAppTotalOwed(BaseConstant.currentApp3, BaseConstant.IS_PROJECT_MODEL, map).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<HouseholdRsp> getPropertyRightBusiness(Map map) {
        return RxService.createApi(ApiInterface.class).getHousehold(BaseConstant.currentApp1, BaseConstant.IS_PROJECT_MODEL, map).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<HouseholdRsp> getPropertyRightOwner(Map map) {
        return RxService.createApi(ApiInterface.class).getHousehold(BaseConstant.currentApp1, BaseConstant.IS_PROJECT_MODEL, map).compose(RxUtil.handleRestfullResult());
    }
}
