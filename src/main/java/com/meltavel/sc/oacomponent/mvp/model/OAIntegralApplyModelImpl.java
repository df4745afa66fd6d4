/*
 * Wraps six ApiInterface endpoints as RxJava Observables. Each method creates an ApiInterface
 * proxy through RxService.createApi and calls one endpoint with BaseConstant.currentApp4 and
 * BaseConstant.IS_PROJECT_MODEL as its first two arguments. It then returns the result after
 * composing RxUtil.handleRestfullResult(). The class has no fields, so the calls share no state
 * and need no set order.
 */
package com.meltavel.sc.oacomponent.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.GroupTenantListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.IntegralApplyDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.IntegralApplyListRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.IntegralTypeTreeRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.req.EditIntegralApplyReq;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.oacomponent.mvp.constract.AppContract;

import java.util.Map;

import rx.Observable;

public class OAIntegralApplyModelImpl implements AppContract.OAIntegralApplyModel {

    @Override
    public Observable<IntegralApplyDetailRsp> getPointApplyDetail(String id) {
        // A new proxy is requested on every call rather than kept in a field. The id is passed on
        // as the third argument and is not checked here, so a null or blank id goes out as given.
        return RxService.createApi(ApiInterface.class).getPointApplyDetail(
                BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, id).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<IntegralApplyListRsp> getPointApplyList(Map<String, Object> map) {
        // The map is forwarded unchanged, so every query key is the caller's to set; this method
        // adds only the two BaseConstant values.
        return RxService.createApi(ApiInterface.class).getPointApplyList(
                BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, map).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<IntegralTypeTreeRsp> getPointTypeTree() {
        // Takes no caller input, so the request is built only from the two static BaseConstant
        // values as they stand when this runs.
        return RxService.createApi(ApiInterface.class).getPointTypeTree(
                BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<GroupTenantListRsp> getTenantList(Map map) {
        // Takes a raw Map, unlike the Map<String, Object> of getPointApplyList, so key and value
        // types are not checked at compile time.
        return RxService.createApi(ApiInterface.class).getTenantList(
                BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, map).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BaseCommonBean> postCreatPointApply(EditIntegralApplyReq req) {
        // Create and edit send the same EditIntegralApplyReq type to different endpoints and both
        // return a BaseCommonBean. The caller chooses which one applies, and the request object
        // passes through untouched.
        return RxService.createApi(ApiInterface.class).postCreatPointApply(
                BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, req).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BaseCommonBean> postEditPointApply(EditIntegralApplyReq req) {
        return RxService.createApi(ApiInterface.class).postEditPointApply(
                BaseConstant.currentApp4, BaseConstant.IS_PROJECT_MODEL, req).compose(RxUtil.handleRestfullResult());
    }
}
