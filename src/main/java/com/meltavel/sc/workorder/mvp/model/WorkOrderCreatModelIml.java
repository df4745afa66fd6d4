/*
 * Serves work order creation with rx Observable calls that fetch the option lists a new order
 * needs (levels, types, projects, households, setting times, an order number) and that create and
 * dispatch the order. Every method gets a fresh ApiInterface from RxService.createApi and passes a
 * BaseConstant app value and BaseConstant.IS_PROJECT_MODEL first. It then composes
 * RxUtil.handleRestfullResult. The three project list calls use BaseConstant.currentApp0, and the
 * rest use currentApp2. No fields are kept, so the calls do not depend on each other's order.
 */
package com.meltavel.sc.workorder.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req.BusinessCreateReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.req.BusinessDispatchReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessLevelRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessProjectListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessSettingTimeRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessTypeRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.HouseholdRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;

import java.util.Map;

import rx.Observable;

public class WorkOrderCreatModelIml implements WorkorderContract.WorkOrderCreatModel {

    @Override
    public Observable<BusinessLevelRsp> getBusinessLevel() {
        return RxService.createApi(ApiInterface.class)
                .getBusinessLevel(BaseConstant.currentApp2,BaseConstant.IS_PROJECT_MODEL)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BusinessProjectListRsp> getBusinessProjectsList(String filterationId) {
        return RxService.createApi(ApiInterface.class)
                .getBusinessProjectsList(BaseConstant.currentApp0,BaseConstant.IS_PROJECT_MODEL, filterationId)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BusinessSettingTimeRsp> getBusinessSettingTime(String orderId) {
        return RxService.createApi(ApiInterface.class)
                .getBusinessSettingTime(BaseConstant.currentApp2,BaseConstant.IS_PROJECT_MODEL,orderId)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BusinessTypeRsp> getBusinessType() {
        return RxService.createApi(ApiInterface.class)
                .getBusinessType(BaseConstant.currentApp2,BaseConstant.IS_PROJECT_MODEL)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * The two getHousehold overloads differ only in a trailing roomTag, and this one stops at
     * projectId. page and limit go through as ints with no check here, so zero or negative values
     * reach ApiInterface.getHousehold unchanged.
     */
    @Override
    public Observable<HouseholdRsp> getHousehold(int page, int limit, String projectId) {
        return RxService.createApi(ApiInterface.class)
                .getHousehold(BaseConstant.currentApp2,BaseConstant.IS_PROJECT_MODEL,page,limit,projectId)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * The raw map is forwarded unchanged as the request argument, and the result comes back as
     * BaseCommonStringBean.
     */
    @Override
    public Observable<BaseCommonStringBean> getOrderNumberByAreaId(Map request) {
        return RxService.createApi(ApiInterface.class)
                .getOrderNumberByAreaId(BaseConstant.currentApp2,BaseConstant.IS_PROJECT_MODEL,request)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Forwards the request string after the two BaseConstant values; the no-argument
     * getProjectsList further down calls the two-argument ApiInterface overload instead.
     */
    @Override
    public Observable<ProjectsListRsp> getProjectsList(String request) {
        return RxService.createApi(ApiInterface.class)
                .getProjectsList(BaseConstant.currentApp0,BaseConstant.IS_PROJECT_MODEL, request)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Creation and dispatch are separate calls here; nothing in this class chains
     * putBusinessDispatch after postBusinessCreat.
     */
    @Override
    public Observable<BaseCommonStringBean> postBusinessCreat(BusinessCreateReq request) {
        return RxService.createApi(ApiInterface.class)
                .postBusinessCreat(BaseConstant.currentApp2,BaseConstant.IS_PROJECT_MODEL,request)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BaseCommonStringBean> putBusinessDispatch(BusinessDispatchReq request) {
        return RxService.createApi(ApiInterface.class)
                .putBusinessDispatch(BaseConstant.currentApp2,BaseConstant.IS_PROJECT_MODEL,request)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Adds roomTag after projectId and calls the six-argument ApiInterface.getHousehold overload,
     * with page and limit passed unchanged.
     */
    @Override
    public Observable<HouseholdRsp> getHousehold(int page, int limit, String projectId, String roomTag) {
        return RxService.createApi(ApiInterface.class)
                .getHousehold(BaseConstant.currentApp2,BaseConstant.IS_PROJECT_MODEL,page,limit,projectId,roomTag)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Sends only BaseConstant.currentApp0 and IS_PROJECT_MODEL, with no filter or request string.
     */
    @Override
    public Observable<ProjectsListRsp> getProjectsList() {
        return RxService.createApi(ApiInterface.class)
                .getProjectsList(BaseConstant.currentApp0,BaseConstant.IS_PROJECT_MODEL)
                .compose(RxUtil.handleRestfullResult());
    }


}
