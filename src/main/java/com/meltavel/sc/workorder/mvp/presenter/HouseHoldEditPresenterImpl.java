/*
 * Edits household information and loads the label options for the edit screen. Each method
 * subscribes to an Observable from the inherited mModel and gives the Subscription to mRxManager.
 * Successes go to a matching mView callback, ApiException goes to mView.showError, and any other
 * Throwable is only logged. The two calls share no state, so labels can be loaded before, after or
 * without an edit.
 */
package com.meltavel.sc.workorder.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.household.req.UpdateHouseholdInfoReq;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.household.rsp.HouseholdLabelRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;

import rx.functions.Action1;

public class HouseHoldEditPresenterImpl extends WorkorderContract.HouseHoldEditPresenter {

    /**
     * Left empty; labels are not loaded automatically, so the view must call getHouseholdLabel
     * itself.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void editHouseholdInfo(UpdateHouseholdInfoReq req) {
        // The UpdateHouseholdInfoReq is passed to the model unchanged. The server's reply comes
        // back as a BaseCommonStringBean and goes straight to showEditHouseholdInfo.
        mRxManager.add(mModel.editHouseholdInfo(req)
                .subscribe(new Action1<BaseCommonStringBean>() {
                    @Override
                    public void call(BaseCommonStringBean baseCommonBean) {
                        mView.showEditHouseholdInfo(baseCommonBean);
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

    @Override
    public void getHouseholdLabel() {
        // Takes no arguments, so each call sends the same label request and delivers the result to
        // showHouseholdLabel.
        mRxManager.add(mModel.getHouseholdLabel()
                .subscribe(new Action1<HouseholdLabelRsp>() {
                    @Override
                    public void call(HouseholdLabelRsp rsp) {
                        mView.showHouseholdLabel(rsp);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any error other than ApiException is logged and not shown, so the view
                        // gets no callback for it.
                        if (throwable instanceof ApiException) {
                            mView.showError((ApiException) throwable);
                        } else {
                            LogUtils.e(throwable.getMessage(), throwable);
                        }
                    }
                }));
    }

}
