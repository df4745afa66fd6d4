/*
 * Loads the plan linked to an alarm detail and passes the model's untyped reply to the view.
 * ApiException failures are shown through showError, and other failures are only logged.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.functions.Action1;

public class InspectionAlarmPlanPresenterImpl extends InspectionContract.InspectionAlarmPlanPresenter {
    @Override
    public void onStart() {
    }

    @Override
    public void getAlarmPlanInfo(String detailId) {
        // The model emits a plain Object, so the view has to cast it to whatever type it expects.
        mRxManager.add(mModel.getAlarmPlanInfo(detailId)
                .subscribe(new Action1<Object>(){
                    @Override
                    public void call(Object inspectionUnitListBean) {
                        mView.showGetAlarmPlanContent(inspectionUnitListBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if(throwable instanceof ApiException){
                            mView.showError((ApiException)throwable);
                        }else{
                            LogUtils.e(throwable.getMessage(), throwable);
                        }
                    }
                }));
    }
}
