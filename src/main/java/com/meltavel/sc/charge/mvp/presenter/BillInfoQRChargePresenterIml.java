/*
 * Requests the bill check list for a QR charge screen through ChargeContract.BillInfoQRChargeModel
 * and passes the BaseCommonBean result to mView.showGetCheckBillList, with the subscription held
 * by mRxManager.
 */
package com.meltavel.sc.charge.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;

import java.util.Map;

import rx.functions.Action1;

public class BillInfoQRChargePresenterIml extends ChargeContract.BillInfoQRChargePresenter {


    /**
     * Empty: the check list is fetched only when getCheckBillList is called.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void getCheckBillList(Map requestMap) {

        mRxManager.add(
                ((ChargeContract.BillInfoQRChargeModel) mModel).getCheckBillList(requestMap)
                        .subscribe(new Action1<BaseCommonBean>() {
                            @Override
                            public void call(BaseCommonBean  rsp) {

                                mView.showGetCheckBillList(rsp);

                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {
                                // ApiException is shown through the view; any other Throwable is
                                // only logged, so the view hears nothing about it.
                                if(e instanceof ApiException){
                                    mView.showError((ApiException) e);
                                }else {
                                    LogUtils.e(e.getMessage(),e);
                                }
                            }
                        }));
    }
}
