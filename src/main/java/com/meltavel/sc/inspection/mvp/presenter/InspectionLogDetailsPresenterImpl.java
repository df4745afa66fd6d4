/*
 * Fetches one inspection log entry by id and shows it. The model's observable yields an
 * InspectionDeviceLogBean.ListDataBean, which goes straight to showGetDeviceLogDetailsContent, and
 * the subscription is added to mRxManager.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.InspectionDeviceLogBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.functions.Action1;

public class InspectionLogDetailsPresenterImpl extends InspectionContract.InspectionLogDetailsPresenter {


    @Override
    public void getDeviceLogDetails(String id) {
        mRxManager.add(mModel.getDeviceLogDetails(id).subscribe(new Action1<InspectionDeviceLogBean.ListDataBean>() {
            @Override
            public void call(InspectionDeviceLogBean.ListDataBean bean) {
                mView.showGetDeviceLogDetailsContent(bean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // An ApiException is shown through the view. Any other throwable is only logged,
                // so the screen gets no callback for it.
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                }else {
                    LogUtils.e(throwable.getMessage(),throwable);
                }
            }
        }));
    }

    @Override
    public void onStart() {

    }
}
