/*
 * Runs a keyword search over orders and shows the OrdersBean result through showSeachContent.
 * ApiException errors go to showError and others go to the log.
 */
package com.meltavel.sc.charge.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.OrdersBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;

import rx.functions.Action1;

/**
 * @Description:搜索列表
 */
public class ChargeSeachListPresenterIml extends ChargeContract.SeachListPresenter {

    @Override
    public void onStart() {

    }

    /**
     * Paging values are strings and the cricuitClass and alreadyBill filters are ints. All five
     * arguments, including keyword, reach mModel.getSeachList unchanged, so an empty or null
     * keyword is not caught here.
     */
    @Override
    public void getSeachList(String pageNum, String pageSize, int cricuitClass, int alreadyBill, String keyword) {
        mRxManager.add(mModel.getSeachList(pageNum, pageSize, cricuitClass, alreadyBill, keyword).subscribe(new Action1<OrdersBean>() {
            @Override
            public void call(OrdersBean ordersBean) {
                mView.showSeachContent(ordersBean);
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
