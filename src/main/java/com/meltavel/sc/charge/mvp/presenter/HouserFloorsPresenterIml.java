/*
 * Loads the house-floor list through the model and hands the outcome to the view, a result to
 * showContent and an error to showError. The subscription is registered with mRxManager.
 */
package com.meltavel.sc.charge.mvp.presenter;

import com.meltavel.sc.basenetworkframe.bean.chargecomponent.HousesFloorBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;

import rx.functions.Action1;

public class HouserFloorsPresenterIml extends ChargeContract.HousesFloorsPresenter{
    @Override
    public void onStart() {

    }

    @Override
    public void getHosesFloorList(String buildingId) {
        // mModel must be a HousesFloorModel or this cast throws; the building id is passed on
        // unchanged as the model's area id.
        mRxManager.add(((ChargeContract.HousesFloorModel) mModel).getHosesFloorList(buildingId).subscribe(new Action1<HousesFloorBean>() {
            @Override
            public void call(HousesFloorBean housesFloorBean) {
                mView.showContent(housesFloorBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mView.showError((ApiException) throwable);
            }
        }));
    }
}
