/*
 * Loads the detail of one inspection record task item. The caller's parameter map goes to mModel,
 * the response passes unchanged to mView.showGetInspectionRecordTaskItemDetail, and the
 * subscription is registered with mRxManager. ApiException failures are shown through
 * mView.showError; any other failure is only logged.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityInspectionRecordTaskItemDetailRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.Map;

import rx.functions.Action1;

public class QualityInspectionRecordTaskItemDetailPresenterImpl extends InspectionContract.QualityInspectionRecordTaskItemDetailPresenter {
    @Override
    public void onStart() {

    }

    @Override
    public void getInspectionRecordTaskItemDetail(Map requestMap) {

        mRxManager.add(mModel.getInspectionRecordTaskItemDetail(requestMap).subscribe(new Action1<QualityInspectionRecordTaskItemDetailRsp>() {
            @Override
            public void call(QualityInspectionRecordTaskItemDetailRsp qualityInspectionRecordTaskItemDetailRsp) {
                mView.showGetInspectionRecordTaskItemDetail(qualityInspectionRecordTaskItemDetailRsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if(throwable instanceof ApiException){
                    mView.showError((ApiException) throwable);
                }else{
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));
    }

}
