/*
 * Loads two parts of a charge scheme task screen through the model cast to
 * ChargeContract.ChargeSchemeTaskDetailModel: the task detail for a scheme and fee, and a house
 * bill sum selected by a request map. The two calls are independent and may run in any order. Each
 * passes its response unchanged to its own view method, with its subscription held by mRxManager.
 */
package com.meltavel.sc.charge.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeSchemeTaskDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BusinessHouseBillSumRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;

import java.util.Map;

import rx.functions.Action1;

public class ChargeChemeTaskDetailPresenterIml extends ChargeContract.ChargeSchemeTaskDetailPresenter {

    /**
     * Empty: no request runs at start.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void getChargeSchemeTaskDetail(String schemeId, String feeId) {

        // schemeId and feeId are sent in this order; the ChargeSchemeTaskDetailRsp goes to
        // showGetChargeSchemeTaskDetail.
        mRxManager.add(
                ((ChargeContract.ChargeSchemeTaskDetailModel) mModel).getChargeSchemeTaskDetail(schemeId,feeId)
                        .subscribe(new Action1<ChargeSchemeTaskDetailRsp>() {
                            @Override
                            public void call(ChargeSchemeTaskDetailRsp rsp) {

                                mView.showGetChargeSchemeTaskDetail(rsp);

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
    public void getBusinessHouseBillSum(Map requestMap) {

        // The request map is forwarded untouched, so its keys are set by the caller.
        mRxManager.add(
                ((ChargeContract.ChargeSchemeTaskDetailModel) mModel).getBusinessHouseBillSum(requestMap)
                        .subscribe(new Action1<BusinessHouseBillSumRsp>() {
                            @Override
                            public void call(BusinessHouseBillSumRsp rsp) {

                                mView.showGetBusinessHouseBillSum(rsp);

                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {
                                // ApiException goes to the view; other errors are only logged.
                                if(e instanceof ApiException){
                                    mView.showError((ApiException) e);
                                }else {
                                    LogUtils.e(e.getMessage(),e);
                                }
                            }
                        }));
    }
}
