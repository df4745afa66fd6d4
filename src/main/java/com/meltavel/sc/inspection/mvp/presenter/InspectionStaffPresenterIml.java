/*
 * Requests a page of staff filtered by status, phone number, name and type, and forwards the
 * result to showGetStaffListContent. The subscription is kept in mRxManager, and failures are
 * split: ApiException goes to showError, and anything else is only logged.
 */
package com.meltavel.sc.inspection.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.StaffListBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;

import rx.functions.Action1;

public class InspectionStaffPresenterIml extends InspectionContract.InspectionStaffPresenter {

    @Override
    public void getStaffList(String pageNo, String status, String phoneNumber, String name, String type) {
        // pageNo arrives as a String, not an int, and is passed to the model as is, like the other
        // filters.
        mRxManager.add(mModel.getStaffList(pageNo, status, phoneNumber,name, type).subscribe(new Action1<StaffListBean>() {
            @Override
            public void call(StaffListBean staffListBean) {
                mView.showGetStaffListContent(staffListBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException){
                    mView.showError((ApiException) throwable);
                }else {
                    LogUtils.e(throwable.getMessage(),throwable);
                }
            }
        }));
    }

    @Override
    public void onStart() {

    }
}
