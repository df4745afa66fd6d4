/*
 * Backs a charge list screen with three requests through the model cast to
 * ChargeContract.ChargeBillListModel: a filtered, paged charge list, the house info behind a list
 * entry, and an order push. Results pass unchanged to matching view methods, and the subscriptions
 * are held by mRxManager. ApiException is shown through mView.showError, and other errors are
 * logged only.
 */
package com.meltavel.sc.charge.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.CommonStrBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.AddressToHouseBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.ChargeListBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.HouseInfoBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;

import rx.functions.Action1;

public class ChargeBillListPresenterIml   extends ChargeContract.ChargeBillListPresenter{


    /**
     * Empty: the list loads only when getChargeList is called.
     */
    @Override
    public void onStart() {

    }

    /**
     * All ten filters, including page and pageSize, go to the model in this order; no defaults or
     * range checks are applied here, so a page value is sent as given.
     */
    @Override
    public void getChargeList(String communityId, String buildingId,
                              String roomId, int page, int pageSize, String chargeStatus,
                              String begin, String end, String tag, String keyword) {

        mRxManager.add(
                ((ChargeContract.ChargeBillListModel) mModel).getChargeList(communityId,buildingId,roomId,page,pageSize,chargeStatus,begin,end,tag,keyword)
                        .subscribe(new Action1<ChargeListBean>() {
                            @Override
                            public void call(ChargeListBean chargeListBean) {

                                mView.showChargeListContent(chargeListBean);

                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {
                                // Errors that are not ApiException are only logged, so the list
                                // view is not told the page failed.
                                if(e instanceof ApiException){
                                    mView.showError((ApiException) e);
                                }else {
                                    LogUtils.e(e.getMessage(),e);
                                }
                            }
                        }));
    }

    @Override
    public void getHouseInfo(AddressToHouseBean addressToHouseBean, ChargeListBean listBean) {

        // listBean is not sent to the model; it is captured by the success action and given back
        // with the HouseInfoBean so the view knows which charge list response the house info
        // belongs to.
        mRxManager.add(
                ((ChargeContract.ChargeBillListModel) mModel).getHouseInfo(addressToHouseBean)
                        .subscribe(new Action1<HouseInfoBean>() {
                            @Override
                            public void call(HouseInfoBean houseInfoBean) {

                                mView.showHouseInfo(houseInfoBean,listBean);

                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {
                                if(e instanceof ApiException){
                                    mView.showError((ApiException) e);
                                }else {
                                    LogUtils.e(e.getMessage(),e);
                                }
                            }
                        }));
    }

    @Override
    public void getOrderPush(String listBean) {

        // The single string argument is passed straight through, and the CommonStrBean reply goes
        // to showPushContent.
        mRxManager.add(
                ((ChargeContract.ChargeBillListModel) mModel).getOrderPush(listBean)
                        .subscribe(new Action1<CommonStrBean>() {
                            @Override
                            public void call(CommonStrBean commonStrBean) {

                                mView.showPushContent(commonStrBean);

                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {
                                if(e instanceof ApiException){
                                    mView.showError((ApiException) e);
                                }else {
                                    LogUtils.e(e.getMessage(),e);
                                }
                            }
                        }));
    }


}
