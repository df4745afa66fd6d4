/*
 * Loads and pays a house's owed bills. Two sources feed the same view callback:
 * getBillBusinessHouseBill passes its BillBusinessHouseBillRsp through, while postBillAppList
 * rebuilds a BillAppListRsp into that same shape so showGetBillBusinessHouseBill can render
 * either. getCheckBillList carries the tapped list position to its callback, and
 * postPayBusinessAppPay submits a payment and returns the BusinessAppPayRsp. Every request goes
 * through the model cast to ChargeContract.BillListModel and is held by mRxManager. ApiException
 * is reported to mView.showError, while other errors are only logged.
 */
package com.meltavel.sc.charge.mvp.presenter;

import com.meltavel.sc.baselibrary.bean.CalendarData;
import com.meltavel.sc.baselibrary.utils.CalendarUtils;
import com.meltavel.sc.baselibrary.utils.Lists;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.BillAppListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BillBusinessHouseBillRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BusinessAppPayRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.req.PayBusinessPayReq;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;

import java.util.ArrayList;
import java.util.Map;

import rx.functions.Action1;

/**
 * 代收列表
 *
 */
public class BillListPresenterImpl extends ChargeContract.BillListPresenter {


    @Override
    public void onStart() {

    }


    @Override
    public void getBillBusinessHouseBill(Map requestMap) {

        // Forwards the raw house bill response; no reshaping happens here, unlike postBillAppList.
        mRxManager.add(
                ((ChargeContract.BillListModel)mModel).getBillBusinessHouseBill(requestMap)
                        .subscribe(new Action1<BillBusinessHouseBillRsp>() {
                            @Override
                            public void call(BillBusinessHouseBillRsp rsp) {

                                mView.showGetBillBusinessHouseBill(rsp);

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
    public void getCheckBillList(Map requestMap, int position) {

        // position is not sent to the model; it is captured by the success action and handed back
        // with the response so the view can update the row that started the check.
        mRxManager.add(
                ((ChargeContract.BillListModel)mModel).getCheckBillList(requestMap)
                        .subscribe(new Action1<BaseCommonBean>() {
                            @Override
                            public void call(BaseCommonBean rsp) {

                                mView.showGetCheckBillList(rsp, position);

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
    public void postBillAppList(Map requestMap) {

        mRxManager.add(
                ((ChargeContract.BillListModel)mModel).postBillAppList(requestMap)
                        .subscribe(new Action1<BillAppListRsp>() {
                            @Override
                            public void call(BillAppListRsp billAppListRsp) {


                                // The response is always built with non-null Data and BppOweFee,
                                // even on failure or an empty list, so the view can read
                                // rsp.getData().getBppOweFee() without a null check; only the
                                // group list may be left unset.
                                BillBusinessHouseBillRsp rsp = new BillBusinessHouseBillRsp();
                                // Success flag and error message are copied first so a failed call
                                // still reaches the view with its message through the same
                                // callback.
                                rsp.setSuccess(billAppListRsp.isSuccess());
                                rsp.setErrorMsg(billAppListRsp.getErrorMsg());
                                BillBusinessHouseBillRsp.Data bData = new BillBusinessHouseBillRsp.Data();
                                rsp.setData(bData);
                                BillBusinessHouseBillRsp.Data.BppOweFee bppFee = new BillBusinessHouseBillRsp.Data.BppOweFee();
                                bData.setBppOweFee(bppFee);

                                // Groups are filled only when the call succeeded and the data list
                                // is not empty; otherwise bppFee is given no group list.
                                if (billAppListRsp.isSuccess() && !Lists.isEmpty(billAppListRsp.getData())) {

                                     ArrayList<BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList> bppFeeBillGroupList = new ArrayList<>();

                                    // Each DataBean becomes one fee group and each of its
                                    // ListBeans one bill inside that group, keeping source order:
                                    // two DataBeans holding three and one ListBeans give two
                                    // groups with three and one BppBillInfos.
                                    for (BillAppListRsp.DataBean dataBean : billAppListRsp.getData()) {
                                        BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList list = new BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList();
                                        // Field names differ between the two beans: the group fee
                                        // item id and name become feeId and feeName, and feeTotal
                                        // becomes unReceiveBillTotal.
                                        list.setFeeId(dataBean.getGroupFeeItemId());
                                        list.setFeeName(dataBean.getGroupFeeItemName());
                                        list.setFrozenReason(dataBean.getFrozenReason());
                                        list.setIsFrozen(dataBean.getIsFrozen());
                                        list.setIsPay(dataBean.getIsPay());
                                        list.setUnReceiveBillTotal(dataBean.getFeeTotal());
                                        list.setPenaltyTotal(dataBean.getPenaltyTotal());

                                        ArrayList<BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList.BppBillInfos> bppBillInfos = new ArrayList<>();

                                        // Requires each DataBean's list to be non-null; an empty
                                        // list gives a group with no bills.
                                        for (BillAppListRsp.DataBean.ListBean listBean : dataBean.getList()) {
                                            BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList.BppBillInfos infos = new BillBusinessHouseBillRsp.Data.BppOweFee.BppFeeBillGroupList.BppBillInfos();
                                            // receivableYear maps to payyear, feeDeadLineDate to
                                            // endDate and owedAmount to payableAmount.
                                            infos.setPayyear(listBean.getReceivableYear());
                                            infos.setStartDate(listBean.getFeeStartDate());
                                            infos.setEndDate(listBean.getFeeDeadLineDate());
                                            infos.setPayableAmount(listBean.getOwedAmount());

                                            infos.setLread(listBean.getLastReading()); //上次抄表度数
                                            infos.setNread(listBean.getCurrentReading());//本次抄表度数
                                            infos.setAccountingDate(listBean.getAccountingDate());//记账日期

                                            // curyear and curmonth come from the accounting date,
                                            // not from receivableYear.
                                            // CalendarUtils.getTodayFormat splits that date into a
                                            // CalendarData whose year and month strings are parsed
                                            // to int, and a non-numeric part makes
                                            // Integer.parseInt throw NumberFormatException.
                                            CalendarData calendarData = CalendarUtils.getTodayFormat(listBean.getAccountingDate());
                                            infos.setCuryear(Integer.parseInt(calendarData.getYear()));
                                            infos.setCurmonth(Integer.parseInt(calendarData.getMonth()));

                                            infos.setBillId(listBean.getBillId());

                                            // forfeitPenalty is stored as the bill's fine,
                                            // separate from the group's penaltyTotal set above.
                                            infos.setFine(listBean.getForfeitPenalty());


                                            bppBillInfos.add(infos);
                                        }
                                        list.setBppBillInfos(bppBillInfos);
                                        bppFeeBillGroupList.add(list);
                                    }
                                    // The group list is attached only after every group is built.
                                    bppFee.setBppFeeBillGroupList(bppFeeBillGroupList);
                                }
                                // Both successful and failed responses reach the view here; the
                                // error branch below handles only thrown errors.
                                mView.showGetBillBusinessHouseBill(rsp);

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
    public void postPayBusinessAppPay(PayBusinessPayReq requestMap) {

        // Submits the payment request object and passes the BusinessAppPayRsp to
        // showPostPayBusinessAppPay without inspecting it.
        mRxManager.add(
                ((ChargeContract.BillListModel)mModel).postPayBusinessAppPay(requestMap)
                        .subscribe(new Action1<BusinessAppPayRsp>() {
                            @Override
                            public void call(BusinessAppPayRsp rsp) {

                                mView.showPostPayBusinessAppPay(rsp);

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
