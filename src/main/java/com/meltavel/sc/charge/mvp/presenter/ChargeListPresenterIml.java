/*
 * Loads the fee bill list and, on request, house information for an address. getChargeList
 * forwards its eight filter and paging arguments to mModel and shows the ChargeListBean.
 * getHouseInfo looks up a house and hands back, alongside the result, the bill list it was given.
 * An ApiException goes to showError and any other failure goes to the log.
 */
package com.meltavel.sc.charge.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.AddressToHouseBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.ChargeListBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.HouseInfoBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;

import rx.functions.Action1;

/**
 * @Description:费用账单
 */
public class ChargeListPresenterIml extends ChargeContract.ChargeListPresenter {


    @Override
    public void onStart() {

    }

    /**
     * cricuitClass and alreadyBill are ints and the rest are strings. All eight are passed in the
     * same order to mModel.getChargeList with no validation.
     */
    @Override
    public void getChargeList(String pageNum, String pageSize, int cricuitClass, int alreadyBill, String billStatus, String userId, String communityId, String houseId) {
        mRxManager.add(mModel.getChargeList(pageNum, pageSize, cricuitClass, alreadyBill, billStatus, userId, communityId, houseId).subscribe(new Action1<ChargeListBean>() {
            @Override
            public void call(ChargeListBean chargeListBean) {
                mView.showChargeListContent(chargeListBean);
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
     * chargeListBean is final so the anonymous callback can capture it. It is not sent to the
     * model, only returned to showHouseInfo with the HouseInfoBean, which lets the view pair the
     * house with the list it was requested for.
     */
    @Override
    public void getHouseInfo(AddressToHouseBean addressToHouseBean, final ChargeListBean chargeListBean) {
        mRxManager.add(mModel.getHouseInfo(addressToHouseBean).subscribe(new Action1<HouseInfoBean>() {
            @Override
            public void call(HouseInfoBean bean) {
                mView.showHouseInfo(bean,chargeListBean);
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
