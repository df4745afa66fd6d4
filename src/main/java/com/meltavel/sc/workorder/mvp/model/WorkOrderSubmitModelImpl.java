/*
 * Backs the work-order submit screen: it loads business types and dynamic order relations and
 * posts the created order, all as RxJava Observables. Each call builds an ApiInterface proxy
 * through RxService, passes BaseConstant.currentApp2 and IS_PROJECT_MODEL, and composes the result
 * with RxUtil.handleRestfullResult().
 */
package com.meltavel.sc.workorder.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessTypeRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.DynamicOrderRelationListRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;

import java.util.Map;

import rx.Observable;

public class WorkOrderSubmitModelImpl implements WorkorderContract.WorkOrderSubmitModel {
    @Override
    public Observable<BusinessTypeRsp> getBusinessType() {
        // Sends the same business-type request as the search model's getBusinessType, under
        // currentApp2.
        return RxService.createApi(ApiInterface.class)
                .getBusinessType(BaseConstant.currentApp2, BaseConstant.IS_PROJECT_MODEL).compose(RxUtil.handleRestfullResult());
    }

    /**
     * The raw Map is handed straight to the API call, so its keys and values must already be in
     * the form the endpoint expects; nothing is checked or added here.
     */
    @Override
    public Observable<DynamicOrderRelationListRsp> getDynamicOrderRelationList(Map map) {
        return RxService.createApi(ApiInterface.class)
                .getDynamicOrderRelationList(BaseConstant.currentApp2, BaseConstant.IS_PROJECT_MODEL, map).compose(RxUtil.handleRestfullResult());
    }

    /**
     * Submits the order map unchanged and returns the server's reply as a BaseCommonBean.
     */
    @Override
    public Observable<BaseCommonBean> postPatrolTaskItemsOrderCreate(final Map map) {
        return RxService.createApi(ApiInterface.class)
                .postPatrolTaskItemsOrderCreate(BaseConstant.currentApp2, BaseConstant.IS_PROJECT_MODEL, map).compose(RxUtil.handleRestfullResult());
    }
}
