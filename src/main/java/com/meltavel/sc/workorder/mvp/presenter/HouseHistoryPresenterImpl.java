/*
 * Loads a house's business order history for the history screen. getBusinessOrderBusinessList
 * subscribes to the inherited mModel's Observable, gives the Subscription to mRxManager, and sends
 * the list to mView. An ApiException goes to mView.showError, and any other error is only logged.
 */
package com.meltavel.sc.workorder.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BusinessOrderBusinessListRep;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;

import java.util.Map;

import rx.functions.Action1;

public class HouseHistoryPresenterImpl extends WorkorderContract.HouseHistoryPresenter {

    /**
     * Left empty; loading starts only when the view calls getBusinessOrderBusinessList.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void getBusinessOrderBusinessList(Map map) {
        // Unlike the house detail presenter's version, this one takes no type argument, so the
        // view receives only the list.
        mRxManager.add(mModel.getBusinessOrderBusinessList(map)
                .subscribe(new Action1<BusinessOrderBusinessListRep>() {
                    @Override
                    public void call(BusinessOrderBusinessListRep rep) {
                        mView.showGetBusinessOrderBusinessList(rep);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A non-ApiException error is logged, and the view gets no callback for
                        // it.
                        if (throwable instanceof ApiException) {
                            mView.showError((ApiException) throwable);
                        } else {
                            LogUtils.e(throwable.getMessage(), throwable);
                        }
                    }
                }));
    }
}
