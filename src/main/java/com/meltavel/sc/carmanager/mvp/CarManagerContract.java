/*
 * MVP contracts for two car-manager screens: a parking charge screen that searches a parking list,
 * and a parking payment record list. Each screen gets a view, a model and an abstract presenter
 * typed on that screen's model and view.
 */
package com.meltavel.sc.carmanager.mvp;

import com.meltavel.sc.componentservice.base.MvpBaseModel;
import com.meltavel.sc.componentservice.base.MvpBasePresenter;
import com.meltavel.sc.componentservice.base.MvpBaseView;

public interface CarManagerContract{

    interface ParkingChargeView extends MvpBaseView {
        /**
         * Display callback paired with ParkingChargePresenter.searchParkingList.
         */
        void showSearchParkingList();
    }

    interface ParkingChargeModel extends MvpBaseModel {

    }

    abstract class ParkingChargePresenter extends MvpBasePresenter<ParkingChargeModel, ParkingChargeView> {
        public abstract void searchParkingList();
    }

    /*************************** 停车缴费记录*****start************/

    interface PayListView extends MvpBaseView {
        void showParkingPayList();
    }

    interface PayListModel extends MvpBaseModel {

    }

    /**
     * Declares no methods of its own, so implementations only need what MvpBasePresenter requires.
     */
    abstract class PayListPresenter extends MvpBasePresenter<PayListModel, PayListView> {
    }

    
    /*************************** 停车缴费记录*****end************/
}
