/*
 * Fetches the payment history list for the history screen from either of two endpoints. Both
 * success paths hand the view a BusinessPayChargeOrderRsp through showGetBusinessPayChargeOrder.
 * The first passes the model result straight through. postBillAppHistory converts each
 * BillAppHistoryRsp entry into a ListData row, so both sources share one view callback. An
 * ApiException goes to showError, and other errors are only logged.
 */
package com.meltavel.sc.charge.mvp.presenter;

import com.meltavel.sc.baselibrary.utils.Lists;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.BillAppHistoryRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BusinessPayChargeOrderRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class BillHistoryPresenterImpl extends ChargeContract.BillHistoryPresenter{
    @Override
    public void onStart() {

    }

    @Override
    public void getBusinessPayChargeOrder(Map map) {
        mRxManager.add(mModel.getBusinessPayChargeOrder(map).subscribe(new Action1<BusinessPayChargeOrderRsp>() {
            @Override
            public void call(BusinessPayChargeOrderRsp businessPayChargeOrderRsp) {
                mView.showGetBusinessPayChargeOrder(businessPayChargeOrderRsp);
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
    public void postBillAppHistory(Map map) {
        mRxManager.add(mModel.postBillAppHistory(map).subscribe(new Action1<BillAppHistoryRsp>() {
            @Override
            public void call(BillAppHistoryRsp historyRsp) {
                BusinessPayChargeOrderRsp dd = new BusinessPayChargeOrderRsp();
                // The list is attached up front, so when the response has no data the view
                // receives an empty list.
                List<BusinessPayChargeOrderRsp.ListData> listData = new ArrayList<>();
                dd.setListData(listData);
                // The server's success flag and error message are copied before the data check, so
                // they reach the view either way.
                dd.setSuccess(historyRsp.isSuccess());
                dd.setErrorMsg(historyRsp.getErrorMsg());
                // Rows are built only when data has entries; with three entries the loop appends
                // three rows in the same order.
                if(Lists.notEmpty(historyRsp.getData())){
                    // A new ListData is assigned on each pass, so no two rows share an object.
                    BusinessPayChargeOrderRsp.ListData data = null;
                    for(BillAppHistoryRsp.DataBean dataBean:historyRsp.getData()){
                        data = new BusinessPayChargeOrderRsp.ListData();
                        // Fields are renamed into the other response's names: total becomes
                        // orderAmount, and keyNo becomes idReceipt.
                        data.setOrderAmount(dataBean.getTotal());
                        data.setIdReceipt(dataBean.getKeyNo());
                        data.setGroupFeeItemName(dataBean.getGroupFeeItemName());
                        data.setSummaryId(dataBean.getSummaryId());
                        data.setDealType(dataBean.getDealType());
                        // The deal time is turned into a display string with the same pattern the
                        // detail presenter uses.
                        data.setOrderDate(MyDateUtils.formatDateLongToString(dataBean.getDealTime(),"yyyy-MM-dd HH:mm:ss"));
                        listData.add(data);
                    }
                }
                mView.showGetBusinessPayChargeOrder(dd);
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
