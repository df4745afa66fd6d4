/*
 * Drives a bill detail screen: each public method hands its request to the model cast to
 * ChargeContract.BillInfoModel, subscribes to the returned observable and registers the
 * subscription with mRxManager. Results go to a matching show method on mView. Failures are split:
 * ApiException reaches mView.showError, and every other Throwable is only logged. The four
 * requests are independent and share no state besides the inherited mModel, mView and mRxManager,
 * so they can be called in any order.
 */
package com.meltavel.sc.charge.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BusinessQueryOrderRep;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.req.ReminderRecordReq;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;

import java.util.Map;

import rx.functions.Action1;

/**
 * 代收欠费详情
 *
 */
public class BillInfoPresenterImpl extends ChargeContract.BillInfoPresenter {

    @Override
    public void getOrderBusinessDetail(Map requestMap) {

        // The subscription is handed to mRxManager rather than kept in a local, and the order
        // detail that arrives in the success action is passed to the view unchanged.
        mRxManager.add(
        ((ChargeContract.BillInfoModel)mModel).getOrderBusinessDetail(requestMap)
                .subscribe(new Action1<BusinessQueryOrderRep>() {
                    @Override
                    public void call(BusinessQueryOrderRep rep) {
                        mView.showGetOrderBusinessDetail(rep);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // Only ApiException is shown to the user; any other error is written to
                        // the log, and the view receives no callback at all for it.
                        if(e instanceof ApiException){
                            mView.showError((ApiException) e);
                        }else {
                            LogUtils.e(e.getMessage(),e);
                        }
                    }
                }));
    }

    @Override
    public void getReminderRecordSms(Map requestMap) {
        // Fetches the reminder SMS data with the same request map pattern; the plain
        // BaseCommonBean response goes straight to showGetReminderRecordSms.
        mRxManager.add(
                ((ChargeContract.BillInfoModel)mModel).getReminderRecordSms(requestMap)
                        .subscribe(new Action1<BaseCommonBean>() {
                            @Override
                            public void call(BaseCommonBean rep) {
                                mView.showGetReminderRecordSms(rep);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {
                                if(e instanceof ApiException){
                                    mView.showError((ApiException) e);
                                }else {
                                    LogUtils.e(e.getMessage(),e);
                                }
                            }
                        }));
    }

    @Override
    public void postReminderRecordAdd(ReminderRecordReq requestMap) {
        // Submits a reminder record built as a ReminderRecordReq object instead of a map.
        mRxManager.add(
                ((ChargeContract.BillInfoModel)mModel).postReminderRecordAdd(requestMap)
                        .subscribe(new Action1<BaseCommonBean>() {
                            @Override
                            public void call(BaseCommonBean rep) {
                                mView.showPostReminderRecordAdd(rep);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {
                                if(e instanceof ApiException){
                                    mView.showError((ApiException) e);
                                }else {
                                    LogUtils.e(e.getMessage(),e);
                                }
                            }
                        }));
    }

    @Override
    public void postReminderRecordAddCharge(ReminderRecordReq requestMap) {
        // Shares the request type and the result callback with postReminderRecordAdd, so the view
        // gets showPostReminderRecordAdd for both and cannot tell from the callback which of the
        // two calls answered.
        mRxManager.add(
                ((ChargeContract.BillInfoModel)mModel).postReminderRecordAddCharge(requestMap)
                        .subscribe(new Action1<BaseCommonBean>() {
                            @Override
                            public void call(BaseCommonBean rep) {
                                mView.showPostReminderRecordAdd(rep);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {
                                if(e instanceof ApiException){
                                    mView.showError((ApiException) e);
                                }else {
                                    LogUtils.e(e.getMessage(),e);
                                }
                            }
                        }));
    }

    /**
     * Nothing is loaded on start; each request runs only when the view calls it.
     */
    @Override
    public void onStart() {

    }
}
