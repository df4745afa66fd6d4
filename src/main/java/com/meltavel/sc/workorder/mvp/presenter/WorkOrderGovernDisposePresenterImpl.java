/*
 * Submits the handling of a government work order. postGovHandleOrder passes the map unchanged to
 * mModel, registers the subscription with mRxManager and reports the BaseCommonBean result through
 * showPostGovHandleOrder. onStart is empty, so the request starts only on that call.
 */
package com.meltavel.sc.workorder.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;

import java.util.Map;

import rx.functions.Action1;

public class WorkOrderGovernDisposePresenterImpl extends WorkorderContract.WorkOrderGovernDisposePresenter {

    @Override
    public void onStart() {

    }

    @Override
    public void postGovHandleOrder(Map<String, Object> map) {
        // Nothing cancels an earlier request, so two quick submissions both go out and both report
        // to the view.
        mRxManager.add(mModel.postGovHandleOrder(map).subscribe(new Action1<BaseCommonBean>() {
            @Override
            public void call(BaseCommonBean orderListBeanRsp) {
                mView.showPostGovHandleOrder(orderListBeanRsp);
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
