/*
 * Loads the house list for the bill search screen and passes it to the view. It asks the inherited
 * mModel for an Observable, subscribes, and hands the Subscription to mRxManager. A success goes
 * to mView.showGetHouseList; an ApiException goes to mView.showError, and any other error is only
 * logged.
 */
package com.meltavel.sc.workorder.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.HouseListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;

import java.util.Map;

import rx.functions.Action1;

public class HouseBillSearchPresenterImpl extends WorkorderContract.HouseBillSearchPresenter {

    /**
     * Left empty, so nothing is fetched until getHouseList is called.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void getHouseList(Map map) {
        // The filter map is passed to the model untouched; the Subscription is handed to
        // mRxManager rather than kept here.
        mRxManager.add(mModel.getHouseList(map)
                .subscribe(new Action1<HouseListRsp>() {
                    @Override
                    public void call(HouseListRsp booleanObjectMap) {
                        mView.showGetHouseList(booleanObjectMap);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only ApiException reaches the view; other Throwables, such as a parse
                        // failure, are logged and the view gets no callback.
                        if (throwable instanceof ApiException) {
                            mView.showError((ApiException) throwable);
                        } else {
                            LogUtils.e(throwable.getMessage(), throwable);
                        }
                    }
                }));
    }


}
