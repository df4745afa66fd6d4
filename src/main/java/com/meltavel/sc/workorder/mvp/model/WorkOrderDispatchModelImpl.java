/*
 * Supplies the Observables a work-order dispatch screen needs: business levels and types, work
 * counts, project lists, current and history order lists and a history count. Each method builds
 * an ApiInterface through RxService.createApi, calls one endpoint and passes the reply through
 * RxUtil.handleRestfullResult before returning it, so the caller gets the transformed stream and
 * subscribes to it. The class keeps no fields; each call reads BaseConstant, and for the work
 * count SharedPreferenceHelper, at the moment it runs.
 */
package com.meltavel.sc.workorder.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessLevelRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessTypeRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessWorkCountRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.OrderHistoryCountRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.OrderListBeanRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;

import java.util.Map;

import rx.Observable;

/**
 * 工单----工单派工
 */

public class WorkOrderDispatchModelImpl implements WorkorderContract.WorkOrderDispatchModel {
    @Override
    public Observable<BusinessLevelRsp> getBusinessLevel() {
        // Most calls in this class lead with BaseConstant.currentApp2 and
        // BaseConstant.IS_PROJECT_MODEL; getProjectsList sends currentApp0 instead.
        return RxService.createApi(ApiInterface.class).getBusinessLevel(BaseConstant.currentApp2,BaseConstant.IS_PROJECT_MODEL).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BusinessTypeRsp> getBusinessType( String requestSystem,boolean isProjectModel) {
        return RxService.createApi(ApiInterface.class).getBusinessType(BaseConstant.currentApp2,BaseConstant.IS_PROJECT_MODEL).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BusinessWorkCountRsp> getBusinessWorkCount() {
        // Company id and company type are read from SharedPreferenceHelper when this method runs,
        // so the request carries whatever the helper holds at that moment, including values stored
        // after the object was created.
        return RxService.createApi(ApiInterface.class).getBusinessWorkCount(BaseConstant.currentApp2,BaseConstant.IS_PROJECT_MODEL, SharedPreferenceHelper.getCompanyid(),SharedPreferenceHelper.getCompanyType()).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<ProjectsListRsp> getProjectsList() {
        // This call passes BaseConstant.currentApp0 as its first argument, unlike the order calls
        // here; WorkOrderRemindModelImpl.getProjectsList sends the same pair.
        return RxService.createApi(ApiInterface.class).getProjectsList(BaseConstant.currentApp0,BaseConstant.IS_PROJECT_MODEL).compose(RxUtil.handleRestfullResult());
    }

    /**
     * 获取工单列表
     * @param paramsMap 参数体
     * @return
     */
    @Override
    public Observable<OrderListBeanRsp> getTaskOrderList(Map<String, String> paramsMap) {
        // paramsMap goes to getTaskOrderList unchanged after the two BaseConstant values; this
        // method adds and checks no keys, so any filter or paging entries must come from the
        // caller.
        return RxService.createApi(ApiInterface.class).getTaskOrderList(BaseConstant.currentApp2,BaseConstant.IS_PROJECT_MODEL, paramsMap).compose(RxUtil.handleRestfullResult());
    }
    /**
     * 获取历史工单列表
     * @param paramsMap 参数体
     * @return
     */
    @Override
    public Observable<OrderListBeanRsp> getTaskOrderListHistory(Map<String, String> paramsMap) {
        // Same argument layout as getTaskOrderList, but it reaches getTaskOrderListHistory; the
        // map is String to String, while getTaskOrderListHistoryCount takes String to Object.
        return RxService.createApi(ApiInterface.class).getTaskOrderListHistory(BaseConstant.currentApp2,BaseConstant.IS_PROJECT_MODEL, paramsMap).compose(RxUtil.handleRestfullResult());
    }
    /**
     * 获取历史工单列表
     * @param paramsMap 参数体
     * @return
     */
    @Override
    public Observable<OrderListBeanRsp> getTaskOrderListHistory2(Map<String, String> paramsMap) {
        // getTaskOrderListHistory2 is a separate endpoint from getTaskOrderListHistory, called
        // with the same arguments and returning the same OrderListBeanRsp type.
        return RxService.createApi(ApiInterface.class).getTaskOrderListHistory2(BaseConstant.currentApp2,BaseConstant.IS_PROJECT_MODEL, paramsMap).compose(RxUtil.handleRestfullResult());
    }
    /**
     * 获取历史工单列表条目
     * @param paramsMap 参数体
     * @return
     */
    @Override
    public Observable<OrderHistoryCountRsp> getTaskOrderListHistoryCount(Map<String, Object> paramsMap) {
        // Takes Map<String, Object>, so non-string values can be passed, unlike the list methods;
        // the reply is an OrderHistoryCountRsp, not a list.
        return RxService.createApi(ApiInterface.class).getTaskOrderListHistoryCount(BaseConstant.currentApp2,BaseConstant.IS_PROJECT_MODEL, paramsMap).compose(RxUtil.handleRestfullResult());
    }
}
