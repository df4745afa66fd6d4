/*
 * Fetches the reminder history list through ChargeContract.CalledHistoryModel and passes the
 * CalledHistoryRsp to mView.showGetReminderRecordList, with the subscription held by mRxManager.
 */
package com.meltavel.sc.charge.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.CalledHistoryRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;

import java.util.Map;

import rx.functions.Action1;

/**
 * 催缴记录 详情
 *
 */
public class CalledHistoryPresenterImpl extends ChargeContract.CalledHistoryPresenter{



    @Override
    public void onStart() {

    }

    @Override
    public void getReminderRecordList(Map requestMap) {
        // The request map goes to the model unchanged, so any paging or filter keys are whatever
        // the caller put in it.
        mRxManager.add(
                ((ChargeContract.CalledHistoryModel)mModel).getReminderRecordList(requestMap)
                        .subscribe(new Action1<CalledHistoryRsp>() {
                            @Override
                            public void call(CalledHistoryRsp data) {

                                mView.showGetReminderRecordList(data);

                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {
                                // Only ApiException reaches the view; any other Throwable is
                                // logged and the screen gets no callback.
                                if(e instanceof ApiException){
                                    mView.showError((ApiException) e);
                                }else {
                                    LogUtils.e(e.getMessage(),e);
                                }
                            }
                        }));
    }

}
