/*
 * Serves a house detail screen with two independent requests: the business order list for the
 * house and its household data. Each forwards its map to mModel, subscribes, and gives the
 * subscription to mRxManager. Results go to separate view callbacks, so neither request waits for
 * the other.
 */
package com.meltavel.sc.charge.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BusinessOrderBusinessListRep;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.HouseholdRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;

import java.util.Map;

import rx.functions.Action1;

public class ChargeHouseDetailPresenterIml extends ChargeContract.ChargeHouseDetailPresenter {


    @Override
    public void onStart() {

    }

    /**
     * The BusinessOrderBusinessListRep result is passed to showGetBusinessOrderBusinessList
     * unchanged.
     */
    @Override
    public void getBusinessOrderBusinessList(Map map) {
        mRxManager.add(mModel.getBusinessOrderBusinessList(map).subscribe(new Action1<BusinessOrderBusinessListRep>() {
            @Override
            public void call(BusinessOrderBusinessListRep rep) {
                mView.showGetBusinessOrderBusinessList(rep);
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
     * Household data goes to showGetHousehold and an ApiException goes to showError. Other
     * failures are only logged, leaving the view without a callback.
     */
    @Override
    public void getHousehold(Map map) {
        mRxManager.add(mModel.getHousehold(map).subscribe(new Action1<HouseholdRsp>() {
            @Override
            public void call(HouseholdRsp rsp) {
                mView.showGetHousehold(rsp);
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
