/*
 * Loads the business detail for a work order. getBusinessDetail passes its string to the inherited
 * mModel, stores the Subscription in mRxManager, and sends the reply to
 * mView.showGetBusinessDetail. An ApiException goes to showError, and any other failure is only
 * logged.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessDetailRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.functions.Action1;

public class MainTenanceWorkOrderDetailPresenterImpl extends InspectionContract.MainTenanceWorkOrderDetailPresenter {

    @Override
    public void onStart() {

    }

    @Override
    public void getBusinessDetail(String ids) {
        // ids is passed to the model as one string without any splitting or checking. Any format
        // it needs is set by the model.
        mRxManager.add(mModel.getBusinessDetail(ids).subscribe(new Action1<BusinessDetailRsp>() {
            @Override
            public void call(BusinessDetailRsp businessDetailRspBase) {
                mView.showGetBusinessDetail(businessDetailRspBase);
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
