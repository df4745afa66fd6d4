/*
 * Loads one page of the fee list for a house and shows it. getFeeList forwards the page number,
 * page size and house id to mModel and sends the ChargeListBean to showFeeListContent. An
 * ApiException goes to showError and any other failure goes to the log.
 */
package com.meltavel.sc.charge.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.ChargeListBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;

import rx.functions.Action1;

/**
 * @Description:费用清单
 */
public class ChargeFeeListPresenterIml extends ChargeContract.ChargeFeeListPresenter {

    @Override
    public void onStart() {

    }

    /**
     * Page number and size are strings, passed through without parsing or range checks.
     */
    @Override
    public void getFeeList(String pageNum, String pageSize, String houseId) {
        mRxManager.add(mModel.getFeeList(pageNum, pageSize, houseId).subscribe(new Action1<ChargeListBean>() {
            @Override
            public void call(ChargeListBean chargeListBean) {
                mView.showFeeListContent(chargeListBean);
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
