/*
 * Serves a fee charging screen with five independent requests: the fee sum for a house, the
 * temporary fee list and its scale list, creation of temporary fees, and an order preview. Each
 * method forwards its arguments in the same order to the model cast to
 * ChargeContract.ChargeBillFeeModel, registers the subscription with mRxManager and passes the
 * result object unchanged to a matching view method. Errors follow one rule throughout:
 * ApiException goes to mView.showError, and anything else is logged only. No state is kept between
 * calls.
 */
package com.meltavel.sc.charge.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.AddTemporaryBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.CreateTemporaryBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.PreviewOrderBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.RoomFeeSumBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.TemporaryListBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.TemporaryScaleBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;

import java.util.List;

import rx.functions.Action1;

public class ChargeBillFeePresenterIml extends ChargeContract.ChargeBillFeePresenter {
    /**
     * Empty: nothing is fetched until the view asks for it.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void getFeeList(String comminityId, String houseId) {

        // Passes the community id and the house id to the model; the RoomFeeSumBean result goes to
        // showFeeListContent.
        mRxManager.add(
                ((ChargeContract.ChargeBillFeeModel) mModel).getFeeList(comminityId,houseId)
                        .subscribe(new Action1<RoomFeeSumBean>() {
                            @Override
                            public void call(RoomFeeSumBean roomFeeSumBean) {

                                // The bean is shown as received; an empty fee sum is left to the
                                // view to handle.
                                mView.showFeeListContent(roomFeeSumBean);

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
    public void getFeeTemporaryList(String comminityId) {

        // Only the community id scopes the temporary fee list.
        mRxManager.add(
                ((ChargeContract.ChargeBillFeeModel) mModel).getFeeTemporaryList(comminityId)
                        .subscribe(new Action1<TemporaryListBean>() {
                            @Override
                            public void call(TemporaryListBean beans) {

                                mView.showTemporaryList(beans);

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
    public void getFeeTemporaryCreated(CreateTemporaryBean bean) {

        // Sends the CreateTemporaryBean as is; the answer is a List of AddTemporaryBean rather
        // than a single bean.
        mRxManager.add(
                ((ChargeContract.ChargeBillFeeModel) mModel).getFeeTemporaryCreated(bean)
                        .subscribe(new Action1<List<AddTemporaryBean>>() {
                            // Unlike the other callbacks, this one casts mView to
                            // ChargeContract.ChargeBillFeeView to reach
                            // showTemporaryCreateContent, so the attached view must be of that
                            // type or the cast throws ClassCastException.
                            @Override
                            public void call(List<AddTemporaryBean> beans) {

                                ((ChargeContract.ChargeBillFeeView) mView).showTemporaryCreateContent(beans);

                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable e) {
                                // Non-API errors are only logged, so the view gets no signal that
                                // creation failed.
                                if(e instanceof ApiException){
                                    mView.showError((ApiException) e);
                                }else {
                                    LogUtils.e(e.getMessage(),e);
                                }
                            }
                        }));
    }

    @Override
    public void getFeeTemporaryScaleList(String departiId, String departId) {

        // The two ids, departiId then departId, go to the model in this order.
        mRxManager.add(
                ((ChargeContract.ChargeBillFeeModel) mModel).getFeeTemporaryScaleList(departiId,departId)
                        .subscribe(new Action1<TemporaryScaleBean>() {
                            @Override
                            public void call(TemporaryScaleBean bean) {

                                mView.showTemporaryScale(bean);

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
    public void getOrderPreviewList(String orderId, String houseId, String feeId, String chargeAmountStr) {
        // The charge amount travels as a string, so any formatting of the amount is left to the
        // caller and the model; the PreviewOrderBean goes to showOrderPreviewContent.
        mRxManager.add(
                ((ChargeContract.ChargeBillFeeModel) mModel).getOrderPreviewList(orderId, houseId, feeId, chargeAmountStr)
                        .subscribe(new Action1<PreviewOrderBean>() {
                            @Override
                            public void call(PreviewOrderBean bean) {

                                mView.showOrderPreviewContent(bean);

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
