/*
 * Searches alarm plan programs by a query string and an employee id. The result goes to
 * mView.showGetAlarmPlanList, an ApiException goes to showError and any other failure is logged.
 * The subscription is held in mRxManager.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmPlanProgramBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.functions.Action1;

public class AlarmPlanProgramPresenterImpl extends InspectionContract.AlarmPlanProgramPresenter {

    @Override
    public void getAlarmPlanList(String query, String employeeId) {
        // query and employeeId pass through unchanged. An empty query is not treated specially
        // here.
        mRxManager.add(((InspectionContract.AlarmPlanProgramModel) mModel).getAlarmPlanList(query, employeeId).subscribe(new Action1<AlarmPlanProgramBean>() {
            @Override
            public void call(AlarmPlanProgramBean alarmPlanProgramBean) {
                mView.showGetAlarmPlanList(alarmPlanProgramBean);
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
