/*
 * Drives a government work-order detail screen. It loads the order and its category list by id,
 * and it sends transfer and dispatch requests built from a map. Each method subscribes to one
 * mModel observable, registers the subscription with mRxManager and passes the result to its own
 * show method. In every error callback only ApiException reaches showError; other throwables are
 * logged and give the view no callback. None of the requests is cancelled by a later one, and the
 * detail and category loads for the same id run independently.
 */
package com.meltavel.sc.workorder.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderGovernmentCategoryListBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderGovernmentDetailBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;

import java.util.Map;

import rx.functions.Action1;

public class WorkOrderGovernmentDetailPresenterImpl extends WorkorderContract.WorkOrderGovernmentDetailPresenter {

    @Override
    public void onStart() {

    }

    @Override
    public void getGovOrderDetail(String id) {
        // The id goes to mModel unchanged, with no null or empty check here.
        mRxManager.add(mModel.getGovOrderDetail(id).subscribe(new Action1<WorkOrderGovernmentDetailBean>() {
            @Override
            public void call(WorkOrderGovernmentDetailBean workOrderGovernmentDetailBean) {
                mView.showGetGovOrderDetail(workOrderGovernmentDetailBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    @Override
    public void getGovOrderCategoryList(String id) {
        // This runs apart from getGovOrderDetail, so the view may receive the category list before
        // or after the detail.
        mRxManager.add(mModel.getGovOrderCategoryList(id).subscribe(new Action1<WorkOrderGovernmentCategoryListBean>() {
            @Override
            public void call(WorkOrderGovernmentCategoryListBean workOrderGovernmentCategoryListBean) {
                mView.showGetGovOrderCategoryList(workOrderGovernmentCategoryListBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    @Override
    public void postGovTransferOrder(Map<String, Object> map) {
        // The map is passed through untouched. Each call sends a new request, so repeating it
        // while one is pending sends the transfer twice.
        mRxManager.add(mModel.postGovTransferOrder(map).subscribe(new Action1<BaseCommonBean>() {
            @Override
            public void call(BaseCommonBean baseCommonBean) {
                mView.showPostGovTransferOrder(baseCommonBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

    @Override
    public void postGovDispatchOrder(Map<String, Object> map) {
        // Same pattern as postGovTransferOrder, with the result going to showPostGovDispatchOrder.
        mRxManager.add(mModel.postGovDispatchOrder(map).subscribe(new Action1<BaseCommonBean>() {
            @Override
            public void call(BaseCommonBean baseCommonBean) {
                mView.showPostGovDispatchOrder(baseCommonBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }
}
