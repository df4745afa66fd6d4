/*
 * Parking charge presenter whose start hook and list search both do nothing yet.
 */
package com.meltavel.sc.carmanager.mvp.presenter;

import com.meltavel.sc.carmanager.mvp.CarManagerContract;

public class ParkingChargePresenterImpl extends CarManagerContract.ParkingChargePresenter {
    @Override
    public void onStart() {

    }

    @Override
    public void searchParkingList() {

    }
}
