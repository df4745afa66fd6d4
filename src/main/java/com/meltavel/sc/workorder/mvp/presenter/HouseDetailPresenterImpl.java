/*
 * Loads each piece of data shown on a house detail screen and hands every result to the view. Each
 * public method asks the inherited mModel for an Observable and subscribes with a success action
 * that forwards the response to one mView show callback. Its error action sends ApiException to
 * mView.showError and only logs any other Throwable. The Subscription is then handed to
 * mRxManager. The methods share only mModel, mView and mRxManager, so they can be called in any
 * order and their results arrive independently.
 */
package com.meltavel.sc.workorder.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.SettingBaseSettingRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BusinessHouseBillSumRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BusinessOrderBusinessListRep;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.HouseInfoRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessListHouseSumRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.HouseholdRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;

import java.util.Map;

import rx.functions.Action1;

/**
 * Each response type maps to its own view callback, except the three household-based methods,
 * which share one model call.
 */
public class HouseDetailPresenterImpl extends WorkorderContract.HouseDetailPresenter {

    /**
     * Left empty; the view has to call each loader itself.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void getHouseDetail(String houseId) {
        // The house id string goes to the model as is; the result arrives in showGetHouseDetail.
        mRxManager.add(mModel.getHouseDetail(houseId)
                .subscribe(new Action1<HouseInfoRsp>() {
                    @Override
                    public void call(HouseInfoRsp booleanObjectMap) {
                        mView.showGetHouseDetail(booleanObjectMap);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only ApiException reaches the view; any other Throwable is logged
                        // through LogUtils.e with its message and the view gets no callback.
                        if (throwable instanceof ApiException) {
                            mView.showError((ApiException) throwable);
                        } else {
                            LogUtils.e(throwable.getMessage(), throwable);
                        }
                    }
                }));
    }

    @Override
    public void getHousehold(Map map) {
        // Requests household data and delivers it to showGetHousehold.
        mRxManager.add(mModel.getHousehold(map)
                .subscribe(new Action1<HouseholdRsp>() {
                    @Override
                    public void call(HouseholdRsp rsp) {
                        mView.showGetHousehold(rsp);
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
    public void getBusinessOrderBusinessListHouseSum(Map map) {
        // Loads the house's business summary; the response type is BusinessListHouseSumRsp, not
        // the bill-sum type used by getBusinessHouseBillSum.
        mRxManager.add(mModel.getBusinessOrderBusinessListHouseSum(map)
                .subscribe(new Action1<BusinessListHouseSumRsp>() {
                    @Override
                    public void call(BusinessListHouseSumRsp rsp) {
                        mView.showGetBusinessOrderBusinessListHouseSum(rsp);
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

    /**
     * type is final so the anonymous action can capture it.
     */
    @Override
    public void getBusinessOrderBusinessList(Map map, final String type) {
        mRxManager.add(mModel.getBusinessOrderBusinessList(map)
                .subscribe(new Action1<BusinessOrderBusinessListRep>() {
                    @Override
                    public void call(BusinessOrderBusinessListRep rep) {
                        // type is passed back to the view unchanged next to the list. If the same
                        // screen asks for several lists with different type values, this lets each
                        // result be matched to its request.
                        mView.showGetBusinessOrderBusinessList(rep, type);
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
    public void getBusinessHouseBillSum(Map map) {
        // Loads the house's bill summary as BusinessHouseBillSumRsp.
        mRxManager.add(mModel.getBusinessHouseBillSum(map)
                .subscribe(new Action1<BusinessHouseBillSumRsp>() {
                    @Override
                    public void call(BusinessHouseBillSumRsp rsp) {
                        mView.showGetBusinessHouseBillSum(rsp);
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
    public void getPropertyRightBusiness(Map map) {
        // Uses the same model call as getHousehold; only the map the caller passes and the view
        // callback differ, here showGetPropertyRightBusiness.
        mRxManager.add(mModel.getHousehold(map)
                .subscribe(new Action1<HouseholdRsp>() {
                    @Override
                    public void call(HouseholdRsp rsp) {
                        mView.showGetPropertyRightBusiness(rsp);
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
    public void getPropertyRightOwner(Map map) {
        // Also calls mModel.getHousehold, but delivers to showGetPropertyRightOwner. With the same
        // map, this and the two methods above send the same request and differ only in which
        // callback gets the HouseholdRsp.
        mRxManager.add(mModel.getHousehold(map)
                .subscribe(new Action1<HouseholdRsp>() {
                    @Override
                    public void call(HouseholdRsp rsp) {
                        mView.showGetPropertyRightOwner(rsp);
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
    public void getSettingBaseSetting(Map map) {
        // Fetches base settings with the caller's map and forwards them to
        // showGetSettingBaseSetting.
        mRxManager.add(mModel.getSettingBaseSetting(map)
                .subscribe(new Action1<SettingBaseSettingRsp>() {
                    @Override
                    public void call(SettingBaseSettingRsp rsp) {
                        mView.showGetSettingBaseSetting(rsp);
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
    public void postBillAppTotalOwed(Map map) {
        // Posts the owed-total request and forwards the string-bodied reply to
        // showPostBillAppTotalOwed.
        mRxManager.add(mModel.postBillAppTotalOwed(map)
                .subscribe(new Action1<BaseCommonStringBean>() {
                    @Override
                    public void call(BaseCommonStringBean rsp) {
                        mView.showPostBillAppTotalOwed(rsp);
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
