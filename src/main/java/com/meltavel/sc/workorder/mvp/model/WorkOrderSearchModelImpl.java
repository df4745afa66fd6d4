/*
 * Supplies the work-order search filters (business levels, business types and projects) as RxJava
 * Observables. Each method gets an ApiInterface proxy from RxService, calls the endpoint with an
 * app constant and BaseConstant.IS_PROJECT_MODEL, and composes the result with
 * RxUtil.handleRestfullResult().
 */
package com.meltavel.sc.workorder.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessLevelRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessTypeRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;

import rx.Observable;

/**
 * Has no fields, so the three lookups are independent and can be issued in any order.
 */
public class WorkOrderSearchModelImpl implements WorkorderContract.WorkOrderSearchModel {
    @Override
    public Observable<BusinessLevelRsp> getBusinessLevel() {
        // Business levels are requested under BaseConstant.currentApp2.
        return RxService.createApi(ApiInterface.class)
                .getBusinessLevel(BaseConstant.currentApp2, BaseConstant.IS_PROJECT_MODEL).compose(RxUtil.handleRestfullResult());
    }

    /**
     * The request sent here is the same whatever pageNum and isFirst are, because neither reaches
     * the API call.
     */
    @Override
    public Observable<BusinessTypeRsp> getBusinessType(String pageNum, boolean isFirst) {
        return RxService.createApi(ApiInterface.class)
                .getBusinessType(BaseConstant.currentApp2, BaseConstant.IS_PROJECT_MODEL).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<ProjectsListRsp> getProjectsList(String pageNum, boolean isFirst) {
        // Unlike the two calls above, the project list is requested under
        // BaseConstant.currentApp0, not currentApp2.
        return RxService.createApi(ApiInterface.class)
                .getProjectsList(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL).compose(RxUtil.handleRestfullResult());
    }

}
