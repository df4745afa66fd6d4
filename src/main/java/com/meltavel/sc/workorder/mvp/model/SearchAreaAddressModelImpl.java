/*
 * Supplies the two list lookups used when choosing an area address, each returning an rx
 * Observable. Each call takes a new ApiInterface from RxService.createApi and composes
 * RxUtil.handleRestfullResult onto the result. The class holds no fields, so every call is
 * independent and the two methods can be called in any order.
 */
package com.meltavel.sc.workorder.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessProjectListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;

import rx.Observable;

public class SearchAreaAddressModelImpl implements WorkorderContract.SearchAreaAddressModel {

    @Override
    public Observable<BusinessProjectListRsp> getBusinessProjectsList(String filterationId) {
        return RxService.createApi(ApiInterface.class)
                .getBusinessProjectsList(BaseConstant.currentApp0,BaseConstant.IS_PROJECT_MODEL, filterationId)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * Passes BaseConstant.currentApp1 as the first argument, while getBusinessProjectsList above
     * passes currentApp0.
     */
    @Override
    public Observable<ProjectsListRsp> getProjectsList(String request) {
        return RxService.createApi(ApiInterface.class)
                .getProjectsList(BaseConstant.currentApp1,BaseConstant.IS_PROJECT_MODEL, request)
                .compose(RxUtil.handleRestfullResult());
    }



}
