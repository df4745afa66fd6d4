/*
 * Serves an alarm plan's detail screen. It can delete the plan, load its detail, load its
 * escalation grade list and create a new grade. All four methods key off a jobPlanId and share one
 * pattern. They subscribe to the model's Observable, forward the value to the view's show method,
 * route ApiException to showError and log every other failure. Each subscription is added to
 * mRxManager. After a delete or a grade creation the presenter does not reload anything itself;
 * the view must ask again if it needs fresh data.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmPlanDetailBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmPlanGradeListBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.List;

import rx.functions.Action1;

public class AlarmPlanDetailPresenterImpl extends InspectionContract.AlarmPlanDetailPresenter {

    @Override
    public void getAlarmPlanDelete(String jobPlanId) {
        // Despite the get prefix this asks the model to delete the plan. The untyped result goes
        // to showGetAlarmPlanDelete.
        mRxManager.add(((InspectionContract.AlarmPlanDetailModel) mModel).getAlarmPlanDelete(jobPlanId).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                mView.showGetAlarmPlanDelete(o);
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
    public void getAlarmPlanDetail(String jobPlanId) {
        // The detail bean is passed straight to the view with no checks for null fields.
        mRxManager.add(((InspectionContract.AlarmPlanDetailModel) mModel).getAlarmPlanDetail(jobPlanId).subscribe(new Action1<AlarmPlanDetailBean>() {
            @Override
            public void call(AlarmPlanDetailBean alarmPlanDetailBean) {
                mView.showGetAlarmPlanDetail(alarmPlanDetailBean);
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
    public void getAlarmGradeList(String jobPlanId) {
        // An empty grade list reaches the view the same way as a full one.
        mRxManager.add(((InspectionContract.AlarmPlanDetailModel) mModel).getAlarmGradeList(jobPlanId).subscribe(new Action1<List<AlarmPlanGradeListBean>>() {
            @Override
            public void call(List<AlarmPlanGradeListBean> alarmPlanGradeListBeanList) {
                mView.showGetAlarmGradeList(alarmPlanGradeListBeanList);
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
    public void createAlarmPlanGrade(String jobPlanId) {
        // Only the plan id is sent, so any grade content is decided by the model or the server.
        mRxManager.add(((InspectionContract.AlarmPlanDetailModel) mModel).createAlarmPlanGrade(jobPlanId).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                mView.showCreateAlarmPlanGrade(o);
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
     * Nothing is loaded at start.
     */
    @Override
    public void onStart() {
    }
}
