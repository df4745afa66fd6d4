/*
 * Saves changes to an alarm plan. updateAlarmPlan sends the edited detail bean and a code to the
 * model. The untyped result goes to mView.showUpdateAlarmPlan, an ApiException goes to showError
 * and any other error is logged. The subscription is kept in mRxManager.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmPlanDetailBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.functions.Action1;

public class AlarmPlanEditPresenterImpl extends InspectionContract.AlarmPlanEditPresenter {

    @Override
    public void updateAlarmPlan(AlarmPlanDetailBean alarmPlanDetailBean, String code) {
        // The bean and code are forwarded unchanged. The presenter does not validate the edits
        // before sending.
        mRxManager.add(((InspectionContract.AlarmPlanEditModel) mModel).updateAlarmPlan(alarmPlanDetailBean, code)
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        mView.showUpdateAlarmPlan(o);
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
    public void onStart() {
    }
}
