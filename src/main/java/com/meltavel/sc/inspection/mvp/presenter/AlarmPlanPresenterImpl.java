/*
 * Loads the alarm plan list with filters, and the enum values used to fill those filters. Each
 * method subscribes to the model's Observable, passes the result to mView and registers the
 * subscription with mRxManager. An ApiException goes to mView.showError and any other error is
 * logged.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmPlanListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PlugEnumBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.List;

import rx.functions.Action1;

public class AlarmPlanPresenterImpl extends InspectionContract.AlarmPlanListPresenter {

    @Override
    public void getAlarmPlanList(String keyword, String status, String jobCategoryCode, String companyCode, int type) {
        mRxManager.add(((InspectionContract.AlarmPlanListModel) mModel).getAlarmPlanList(keyword, status, jobCategoryCode, companyCode).subscribe(new Action1<AlarmPlanListBean>() {
            @Override
            public void call(AlarmPlanListBean alarmPlanListBean) {
                mView.showGetAlarmPlanList(alarmPlanListBean, type);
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
    public void getPlugEnum(String enumClass, String type) {
        mRxManager.add(((InspectionContract.AlarmPlanListModel) mModel).getPlugEnum(enumClass, type).subscribe(new Action1<List<PlugEnumBean>>() {
            @Override
            public void call(List<PlugEnumBean> list) {
                mView.showGetPlugEnum(list);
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


    /**
     * No request is made at start.
     */
    @Override
    public void onStart() {
    }
}
