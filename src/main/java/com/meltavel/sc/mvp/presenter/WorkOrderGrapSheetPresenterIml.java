/*
 * Backs the grab-sheet work-order screen: it loads lists of sheets that can be grabbed and claims
 * one sheet by id. Both list methods, the single-filter one and the paged multi-filter one, report
 * to the same showGetGrabSheetList callback, so the view cannot tell from the callback which query
 * answered. Unlike the access-control presenters, every failure is wrapped in a new ApiException
 * built with 0 as its second argument and passed to showError, so each error reaches the view.
 */
package com.meltavel.sc.mvp.presenter;

import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessGrapSheetListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessGrapSheetRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.mvp.constract.AppContract;

import rx.functions.Action1;

public class WorkOrderGrapSheetPresenterIml extends AppContract.WorkOrderGrapSheetPresenter {
    @Override
    public void onStart() {
    }

    @Override
    public void getGrabSheetList(int code, int timeout,String name) {
        mRxManager.add(mModel.getGrabSheetList(code,timeout,name).subscribe(new Action1<BusinessGrapSheetListRsp>() {
            @Override
            public void call(BusinessGrapSheetListRsp workOrderGrapSheetListBean) {
                mView.showGetGrabSheetList(workOrderGrapSheetListBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // The throwable is wrapped even when it is already an ApiException, so the view
                // sees the outer exception rather than the one the model raised.
                ApiException exception = new ApiException(throwable, 0);
                mView.showError(exception);
            }
        }));
    }

    @Override
    public void getGrabSheetListMulti(int pageNum, int pageSize, String businessType, String orderType) {
        mRxManager.add(mModel.getGrabSheetListMulti(pageNum,pageSize,businessType,orderType).subscribe(new Action1<BusinessGrapSheetListRsp>() {
            @Override
            public void call(BusinessGrapSheetListRsp workOrderGrapSheetListBean) {
                mView.showGetGrabSheetList(workOrderGrapSheetListBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ApiException exception = new ApiException(throwable, 0);
                mView.showError(exception);
            }
        }));
    }

    @Override
    public void putGrabSheet(String woId) {
        // woId is passed unchanged; the claim result goes to showPutGrabSheet, separate from the
        // list callback.
        mRxManager.add(mModel.putGrabSheet(woId).subscribe(new Action1<BusinessGrapSheetRsp>() {
            @Override
            public void call(BusinessGrapSheetRsp workOrderGrapSheetBean) {
                mView.showPutGrabSheet(workOrderGrapSheetBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ApiException exception = new ApiException(throwable, 0);
                mView.showError(exception);
            }
        }));
    }
}
