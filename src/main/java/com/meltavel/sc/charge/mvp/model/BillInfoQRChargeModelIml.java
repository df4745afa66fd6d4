/*
 * Network model for the QR bill-payment page with a single request. It forwards the caller's map
 * to the bill-check endpoint with currentApp3 and the project-model flag, and returns the
 * Observable after RxUtil.handleRestfullResult.
 */
package com.meltavel.sc.charge.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.componentservice.constant.BaseConstant;

import java.util.Map;

import rx.Observable;

public class BillInfoQRChargeModelIml implements ChargeContract.BillInfoQRChargeModel {


    @Override
    public Observable<BaseCommonBean> getCheckBillList(Map map) {
        return RxService.createApi(ApiInterface.class)
                .getCheckBillList(BaseConstant.currentApp3,BaseConstant.IS_PROJECT_MODEL,map)
                .compose(RxUtil.handleRestfullResult());
    }
}
