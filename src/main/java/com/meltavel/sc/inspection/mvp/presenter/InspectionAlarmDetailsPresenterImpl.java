/*
 * Shows one alarm's details and changes its state. getAlarmDetailsContent reads the alarm.
 * putAlarmReceive and putAlarmState each send an AlarmStateBean for the alarm, and the view is
 * given the AlarmStateBean that the model emits. ApiException errors go to showError, and other
 * throwables are only logged. Each Subscription is kept in mRxManager.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmStateBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.InspectionAlarmDetailsBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.functions.Action1;

public class InspectionAlarmDetailsPresenterImpl extends InspectionContract.InspectionAlarmDetailsPresenter {
    @Override
    public void onStart() {
    }

    @Override
    public void getAlarmDetailsContent(String alarmId){
        // alarmId is the only key; the model loads everything the detail screen shows from it.
        mRxManager.add(mModel.getAlarmDetailsContent(alarmId)
                .subscribe(new Action1<InspectionAlarmDetailsBean>(){
                    @Override
                    public void call(InspectionAlarmDetailsBean alarmDetailsBean) {
                        mView.showGetAlarmDetailsContent(alarmDetailsBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only ApiException reaches the view; every other failure, including a bad
                        // reply, stays in the log.
                        if(throwable instanceof ApiException){
                            mView.showError((ApiException)throwable);
                        }else{
                            LogUtils.e(throwable.getMessage(), throwable);
                        }
                    }
                }));
    }

    @Override
    public void putAlarmReceive(String alarmId, AlarmStateBean alarmStateBean) {
        // The callback parameter shadows the method's alarmStateBean. The view receives the state
        // the model emitted, not the one passed in.
        mRxManager.add(mModel.putAlarmReceive(alarmId, alarmStateBean)
                .subscribe(new Action1<AlarmStateBean>() {
                    @Override
                    public void call(AlarmStateBean alarmStateBean) {
                        mView.showGetAlarmReceiveContent(alarmStateBean);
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

    @Override
    public void putAlarmState(String alarmId, AlarmStateBean alarmStateBean) {
        // Same flow as putAlarmReceive, but the result goes to showGetAlarmStateContent. The two
        // calls run independently, and this code does not order them.
        mRxManager.add(mModel.putAlarmState(alarmId, alarmStateBean)
                .subscribe(new Action1<AlarmStateBean>() {
                    @Override
                    public void call(AlarmStateBean alarmStateBean) {
                        mView.showGetAlarmStateContent(alarmStateBean);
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
