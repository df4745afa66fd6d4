/*
 * Gathers the data behind a house list: projects for a reference id, the house list, two tag-count
 * queries and a tenant list. Each method gets an ApiInterface from RxService.createApi, passes
 * currentApp1 and IS_PROJECT_MODEL ahead of its argument, and composes the reply through
 * RxUtil.handleRestfullResult(). The class holds no fields, so the five requests are independent
 * and can be issued in any order.
 */
package com.meltavel.sc.workorder.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.HouseBillListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.HouseTagCountRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.RentHouseTagCountRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;

import java.util.Map;

import rx.Observable;

public class HouseListModelImpl implements WorkorderContract.HouseListModel {
    /**
     * This is the only call here keyed by a single refId string rather than a query map.
     */
    @Override
    public Observable<ProjectsListRsp> getProjectsList(String refId) {
        return RxService.createApi(ApiInterface.class).getProjectsList(BaseConstant.currentApp1, BaseConstant.IS_PROJECT_MODEL, refId).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<HouseBillListRsp> getHouseListApp(Map map) {
        return RxService.createApi(ApiInterface.class).getHouseListApp(BaseConstant.currentApp1, BaseConstant.IS_PROJECT_MODEL, map).compose(RxUtil.handleRestfullResult());
    }

    /**
     * House and rent-house tag counts use separate endpoints and response types, so a caller that
     * needs both must issue two requests.
     */
    @Override
    public Observable<HouseTagCountRsp> getHouseTagCount(Map map) {
        return RxService.createApi(ApiInterface.class).getHouseTagCount(BaseConstant.currentApp1, BaseConstant.IS_PROJECT_MODEL, map).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<RentHouseTagCountRsp> getRentHouseTagCount(Map map) {
        return RxService.createApi(ApiInterface.class).getRentHouseTagCount(BaseConstant.currentApp1, BaseConstant.IS_PROJECT_MODEL, map).compose(RxUtil.handleRestfullResult());
    }

    /**
     * Uses the same getTenantList endpoint as PublicNoticeModelIml.getVillageData, but sends
     * currentApp1 where that method sends currentApp0.
     */
    @Override
    public Observable<GroupTenantListRsp> getTenantList(Map map) {
        return RxService.createApi(ApiInterface.class).getTenantList(BaseConstant.currentApp1, BaseConstant.IS_PROJECT_MODEL, map).compose(RxUtil.handleRestfullResult());
    }
}
