/*
 * Backs a screen that works on the devices attached to an alarm plan. It can create a plan from a
 * list item, load the devices already selected for a category and plan, and update a plan's device
 * list. Each call takes an Observable from the model and subscribes with two callbacks. The
 * success callback forwards the result to mView, and the error callback sends ApiException to
 * mView.showError and logs anything else. Each subscription is handed to mRxManager.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmPlanListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceRelationBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.List;

import rx.functions.Action1;

public class AlarmDeviceSelectedPresenterImpl extends InspectionContract.AlarmDeviceSelectedPresenter {

    @Override
    public void createAlarmPlan(AlarmPlanListBean.ListDataBean listDataBean) {
        // The create response is typed as Object and handed to the view as is. The view must know
        // what shape to expect.
        mRxManager.add(((InspectionContract.AlarmDeviceSelectedModel) mModel).createAlarmPlan(listDataBean).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                mView.showCreateAlarmPlan(o);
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
    public void getDeviceSelectedList(String categoryType, String planId) {
        // categoryType and planId are forwarded unchanged. An empty result is still delivered to
        // showGetDeviceSelectedList, because the success callback has no branch.
        mRxManager.add(((InspectionContract.AlarmDeviceSelectedModel) mModel).getDeviceSelectedList(categoryType, planId).subscribe(new Action1<DeviceRelationBean>() {
            @Override
            public void call(DeviceRelationBean deviceRelationBean) {
                mView.showGetDeviceSelectedList(deviceRelationBean);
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
    public void updateAlarmPlan(List<Integer> dataList, String jobPlanId) {
        // dataList holds integer ids and jobPlanId names the plan they belong to. Both go to the
        // model untouched. A null or empty list is not caught here.
        mRxManager.add(((InspectionContract.AlarmDeviceSelectedModel) mModel).updateAlarmPlan(dataList, jobPlanId).subscribe(new Action1<Object>() {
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

    /**
     * No work happens on start. Loading is driven by the view.
     */
    @Override
    public void onStart() {

    }
}
