/*
 * Serves the attendance statistics screen with two independent requests, a record list and a
 * record total. Each is sent through mModel with the current BaseConstant app and project-mode
 * values. Each reply goes to its own show method on mView, and each subscription is registered
 * with mRxManager. An ApiException is reported through showError; any other failure is only
 * logged, leaving the view without a callback.
 */
package com.meltavel.sc.oacomponent.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.AttendanceClockRecordTotalRsp;
import com.meltavel.sc.basenetworkframe.bean.oacomponent.AttendanceRecordListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.oacomponent.mvp.constract.AppContract;

import java.util.Map;

import rx.functions.Action1;

public class OAAttendanceStatisticsPresenterImpl extends AppContract.OAAttendanceStatistcsPresenter {
    /**
     * Empty; nothing is fetched until the view asks.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void getClockRecordList(Map map,String type) {
        // type is not sent to the model. It is captured by the success action and returned with
        // the list, so the view can match the reply to the request that asked for it.
        mRxManager.add(mModel.getClockRecordList( BaseConstant.currentApp6,BaseConstant.IS_PROJECT_MODEL,map)
                .subscribe(new Action1<AttendanceRecordListRsp>() {
                    @Override
                    public void call(AttendanceRecordListRsp attendanceRecordListRsp) {
                        mView.showGetClockRecordList(attendanceRecordListRsp,type);

                    }


                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (throwable instanceof ApiException) {
                            ApiException baseException = (ApiException) throwable;
                            mView.showError(baseException);
                        } else {
                            LogUtils.e(throwable.getMessage(),throwable);
                        }
                    }
                }));
    }

    @Override
    public void getClockRecordTotal(String startTime, String endTime,String tenantId) {
        // The three strings are forwarded as given. The two requests share no state here, so they
        // may be issued in either order.
        mRxManager.add(mModel.getClockRecordTotal( BaseConstant.currentApp6,BaseConstant.IS_PROJECT_MODEL,startTime,endTime,tenantId)
                .subscribe(new Action1<AttendanceClockRecordTotalRsp>() {
                    @Override
                    public void call(AttendanceClockRecordTotalRsp attendanceClockRecordTotalRsp) {
                        mView.showGetClockRecordTotal(attendanceClockRecordTotalRsp);

                    }


                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (throwable instanceof ApiException) {
                            ApiException baseException = (ApiException) throwable;
                            mView.showError(baseException);
                        } else {
                            LogUtils.e(throwable.getMessage(),throwable);
                        }
                    }
                }));
    }
}
