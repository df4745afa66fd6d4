/*
 * Loads household census data through the inherited model: a summary from an AppDataReq, household
 * info for one building, the label set, and a filtered, paged household list. Each result is
 * pushed to its own show method on the view. Every method subscribes with a success callback that
 * forwards the response, and an error callback that shows an ApiException on the view and logs
 * anything else. Each subscription is registered with mRxManager. The presenter holds no state of
 * its own between calls.
 */
package com.meltavel.sc.workorder.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.app.req.AppDataReq;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.AppHomeDataRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.household.rsp.HouseholdInfoRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.household.rsp.HouseholdLabelRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.household.rsp.HouseholdListRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;

import java.util.List;

import rx.functions.Action1;

public class HouseholdCensusPresenterImpl extends WorkorderContract.HouseholdCensusPresenter {
    @Override
    public void onStart() {

    }

    @Override
    public void getHouseholdCensus(AppDataReq req) {
        mRxManager.add(mModel.getHouseholdCensus(req).subscribe(new Action1<AppHomeDataRsp>() {
            @Override
            public void call(AppHomeDataRsp rsp) {
                mView.showHouseholdCensus(rsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Failures other than ApiException never reach showError, so the view is not told
                // about them from here.
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(), throwable);
                }
            }
        }));

    }

    @Override
    public void getHouseholdInfo(String buildingId) {
        mRxManager.add(mModel.getHouseholdInfo(buildingId).subscribe(new Action1<HouseholdInfoRsp>() {
            @Override
            public void call(HouseholdInfoRsp workOrderListRsp) {
                mView.showGetHouseholdInfo(workOrderListRsp);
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
        mRxManager.add(mModel.getHouseholdLabel().subscribe(new Action1<HouseholdLabelRsp>() {
            @Override
            public void call(HouseholdLabelRsp householdLabelRsp) {
                mView.showHouseholdLabel(householdLabelRsp);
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
    public void getHouseholdList(String address, String buildingId, String unitId, String roomno, List<Integer> labels, int pageNumber, int pageSize, int isMax) {
        mRxManager.add(mModel.getHouseholdList( address,  buildingId,  unitId,  roomno,  labels,  pageNumber,  pageSize,  isMax).subscribe(new Action1<HouseholdListRsp>() {
            @Override
            public void call(HouseholdListRsp householdListRsp) {
                mView.showGetHouseholdList(householdListRsp);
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
