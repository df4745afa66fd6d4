/*
 * Handles one alarm message through its life. It loads the escalation grades for a job log and the
 * enum values for a picker. It then posts the three actions on the message: create, handle and
 * escalate. Every method asks the model for an Observable and subscribes immediately, and its
 * success value goes to the show method named for it on mView. ApiException failures reach
 * mView.showError, while any other failure is only logged. All subscriptions are registered with
 * mRxManager, and no state is kept between calls, so the actions can be issued in any order.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmDetailLogResBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmPlanGradeListBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PlugEnumBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import java.util.List;

import rx.functions.Action1;

public class AlarmHandlePresenterImpl extends InspectionContract.AlarmHandlePresenter {

    @Override
    public void getAlarmJobMsgUpgrade(String jobLogId) {
        // The grade list is passed to the view as a whole. An empty list is delivered like any
        // other.
        mRxManager.add(((InspectionContract.AlarmHandleModel) mModel).getAlarmJobMsgUpgrade(jobLogId).subscribe(new Action1<List<AlarmPlanGradeListBean>>() {
            @Override
            public void call(List<AlarmPlanGradeListBean> list) {
                mView.showGetAlarmJobMsgUpgrade(list);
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
        // enumClass and type select which enum values the model fetches. This matches the same
        // call in AlarmPlanPresenterImpl.
        mRxManager.add(((InspectionContract.AlarmHandleModel) mModel).getPlugEnum(enumClass, type).subscribe(new Action1<List<PlugEnumBean>>() {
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
    @Override
    public void postAlarmMsgCreate(AlarmDetailLogResBean.DataBean dataBean, String id) {
        mRxManager.add(((InspectionContract.AlarmHandleModel) mModel).postAlarmMsgCreate(dataBean,id).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                // The create result reaches the view through showGetAlarmMsgCreate despite the Get
                // in its name.
                mView.showGetAlarmMsgCreate(o);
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
    public void postAlarmMsgHandle(AlarmDetailLogResBean.DataBean dataBean, String jobLogId) {
        // dataBean carries the handling details and jobLogId names the log entry. The result is
        // passed on untyped.
        mRxManager.add(((InspectionContract.AlarmHandleModel) mModel).postAlarmMsgHandle(dataBean, jobLogId).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                mView.showGetAlarmMsgHandle(o);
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
    public void postAlarmMsgUp(AlarmDetailLogResBean.DataBean dataBean, String jobLogId) {
        // Same flow as handling, but the result goes to showGetAlarmMsgUp. The view tells the two
        // outcomes apart only by which method is called.
        mRxManager.add(((InspectionContract.AlarmHandleModel) mModel).postAlarmMsgUp(dataBean, jobLogId).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                mView.showGetAlarmMsgUp(o);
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
     * Starting the presenter issues no request.
     */
    @Override
    public void onStart() {

    }
}
