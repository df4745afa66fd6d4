/*
 * Loads two kinds of record list for a reminder screen: the charge scheme urge records and the
 * reminder records, which come back as CalledHistoryRsp. Each method forwards its map to mModel,
 * subscribes, gives the subscription to mRxManager and sends the result to its own view callback.
 * Both requests may therefore be in flight at once.
 */
package com.meltavel.sc.charge.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeSchemeUrgeRecordListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.CalledHistoryRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;

import java.util.Map;

import rx.functions.Action1;

public class ChargeReminderListPresenterImpl extends ChargeContract.ChargeReminderListPresenter {

    @Override
    public void onStart() {

    }

    /**
     * Urge records are delivered to showGetChargeSchemeUrgeRecordList as received.
     */
    @Override
    public void getChargeSchemeUrgeRecordList(Map map) {
        mRxManager.add(mModel.getChargeSchemeUrgeRecordList(map).subscribe(new Action1<ChargeSchemeUrgeRecordListRsp>() {
            @Override
            public void call(ChargeSchemeUrgeRecordListRsp rsp) {
                mView.showGetChargeSchemeUrgeRecordList(rsp);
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
     * Reminder records use the CalledHistoryRsp type from the house bill package. Non-API errors
     * are only logged, and the view is not told of them.
     */
    @Override
    public void getReminderRecordList(Map map) {
        mRxManager.add(mModel.getReminderRecordList(map).subscribe(new Action1<CalledHistoryRsp>() {
            @Override
            public void call(CalledHistoryRsp rsp) {
                mView.showGetReminderRecordList(rsp);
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
}
