/*
 * Loads a page of government work orders. getGovOrderList passes its map unchanged to mModel,
 * registers the subscription with mRxManager and hands the WorkOrderGovernmentListBean to
 * showGetGovOrderList. onStart is empty, so the list loads only when that method is called.
 */
package com.meltavel.sc.workorder.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderGovernmentListBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;

import java.util.Map;

import rx.functions.Action1;

public class WorkOrderGovernmentPresenterImpl extends WorkorderContract.WorkOrderGovernmentPresenter {
    @Override
    public void onStart() {

    }

    @Override
    public void getGovOrderList(Map<String, Object> map) {
        // Earlier list requests are not cancelled, so when calls overlap, a slower, older answer
        // can reach the view after a newer one.
        mRxManager.add(mModel.getGovOrderList(map).subscribe(new Action1<WorkOrderGovernmentListBean>() {
            @Override
            public void call(WorkOrderGovernmentListBean workOrderGovernmentListBean) {
                mView.showGetGovOrderList(workOrderGovernmentListBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Only ApiException reaches showError; other failures are logged, and the view
                // gets no callback.
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }
}
