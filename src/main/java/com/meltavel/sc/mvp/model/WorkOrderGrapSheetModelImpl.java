/*
 * Implements the work-order grab model: one call sends a work-order id, and two fetch pages of
 * BusinessGrapSheetListRsp. All three go through ApiInterface with RxUtil.handleRestfullResult
 * applied. Unlike the access-control models, it passes BaseConstant.currentApp2 as the first
 * argument, with IS_PROJECT_MODEL second.
 */
package com.meltavel.sc.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessGrapSheetListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessGrapSheetRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.mvp.constract.AppContract;

import rx.Observable;

public class WorkOrderGrapSheetModelImpl implements AppContract.WorkOrderGrapSheetModel {
    @Override
    public Observable<BusinessGrapSheetRsp> putGrabSheet(String workOrderId) {
        return RxService.createApi(ApiInterface.class)
                .putGrabSheet(BaseConstant.currentApp2, BaseConstant.IS_PROJECT_MODEL, workOrderId)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BusinessGrapSheetListRsp> getGrabSheetList(int currentPage, int size, String orderByName) {
        // currentPage, size and orderByName are forwarded in that order. No bounds are checked
        // here, so a zero or negative page or size reaches the API as is.
        return RxService.createApi(ApiInterface.class)
                .getGrabSheetList(BaseConstant.currentApp2, BaseConstant.IS_PROJECT_MODEL, currentPage, size, orderByName)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BusinessGrapSheetListRsp> getGrabSheetListMulti(int currentPage, int size, String orderByName, String status) {
        // Identical to getGrabSheetList except that status is appended as the last argument.
        return RxService.createApi(ApiInterface.class)
                .getGrabSheetListMulti(BaseConstant.currentApp2, BaseConstant.IS_PROJECT_MODEL, currentPage, size, orderByName, status)
                .compose(RxUtil.handleRestfullResult());
    }
}
