/*
 * Payment record presenter with only an empty onStart implementation.
 */
package com.meltavel.sc.carmanager.mvp.presenter;

import com.meltavel.sc.carmanager.mvp.CarManagerContract;

public class PayListPresenterImpl extends CarManagerContract.PayListPresenter {
    @Override
    public void onStart() {

    }
}
