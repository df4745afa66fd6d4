/*
 * Backs the quality-check detail screen with two independent requests: one for a check's detail by
 * id, and one for the items of a given check and equipment. Each result goes as it is to its own
 * view callback. ApiException failures go to mView.showError and other failures are only logged.
 * Both subscriptions are registered with the shared mRxManager.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DownloadCheckRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityCheckItemsRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.functions.Action1;

public class QualityCheckDetailPresenterImpl extends InspectionContract.QualityCheckDetailPresenter {
    @Override
    public void onStart() {

    }

    @Override
    public void getQualityCheckDetail(String id) {
        mRxManager.add(mModel.getQualityCheckDetail(id).subscribe(new Action1<DownloadCheckRsp>() {
            @Override
            public void call(DownloadCheckRsp downloadCheckRsp) {
                mView.showGetQualityCheckDetail(downloadCheckRsp);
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

    @Override
    public void getQualityCheckItems(String checkId, String equipmentId) {
        mRxManager.add(mModel.getQualityCheckItems(checkId,equipmentId).subscribe(new Action1<QualityCheckItemsRsp>() {
            @Override
            public void call(QualityCheckItemsRsp qualityCheckItemsRsp) {
                mView.showGetQualityCheckItems(qualityCheckItemsRsp);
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
