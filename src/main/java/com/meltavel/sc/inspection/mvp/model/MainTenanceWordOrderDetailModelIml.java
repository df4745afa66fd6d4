/*
 * Fetches one business record by id for MainTenanceWorkOrderDetailModel, through ApiInterface with
 * currentApp2 and IS_PROJECT_MODEL, composed with RxUtil.handleRestfullResult.
 */
package com.meltavel.sc.inspection.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessDetailRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.Observable;

public class MainTenanceWordOrderDetailModelIml implements InspectionContract.MainTenanceWorkOrderDetailModel {
    /**
     * Same arguments as getBusinessDetail in MainTenanceDeviceDetailModelIml, and no result is
     * kept here.
     */
    @Override
    public Observable<BusinessDetailRsp> getBusinessDetail(String id) {
        return RxService.createApi(ApiInterface.class)
                .getBusinessDetail(BaseConstant.currentApp2, BaseConstant.IS_PROJECT_MODEL, id).
                        compose(RxUtil.handleRestfullResult());
    }
}
