/*
 * Loads an alarm record and its detail log by id for the record detail screen, passing each
 * emitted bean to the matching mView callback. An ApiException failure reaches mView.showError,
 * while any other throwable is only logged and leaves the view without a callback.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmDetailLogResBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmRecordDetailBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

public class AlarmRecordDetailPresenterImpl extends InspectionContract.AlarmRecordDetailPresenter {

    @Override
    public void getAlarmRecordDetails(String id) {
        mRxManager.add(mModel.getAlarmRecordDetails(id).subscribe((AlarmRecordDetailBean alarmRecordDetailBean) -> {
            mView.showGetAlarmRecordDetails(alarmRecordDetailBean);
        }, (Throwable e) -> {
            if (e instanceof ApiException) {
                mView.showError((ApiException) e);
            } else {
                LogUtils.e(e.getMessage(), e);
            }
        }));
    }

    @Override
    public void getAlarmDetailsLogRes(String id) {
        // This call does not depend on getAlarmRecordDetails having run. Each request is
        // subscribed separately and reports through its own view method.
        mRxManager.add(mModel.getAlarmDetailsLogRes(id).subscribe((AlarmDetailLogResBean alarmDetailLogResBean) -> {
            mView.showGetAlarmDetailsLogRes(alarmDetailLogResBean);
        }, (Throwable e) -> {
            if (e instanceof ApiException) {
                mView.showError((ApiException) e);
            } else {
                LogUtils.e(e.getMessage(), e);
            }
        }));
    }


    /**
     * Does nothing; requests start only when the view calls the methods above.
     */
    @Override
    public void onStart() {

    }
}
