/*
 * Bill-history detail requests: one queries a payment order and the other loads bill detail. Each
 * forwards the caller's map to ApiInterface with the project-model flag and returns an Observable
 * passed through RxUtil.handleRestfullResult.
 */
package com.meltavel.sc.charge.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.BillAppDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BusinessQueryPayOrderRep;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.componentservice.constant.BaseConstant;

import java.util.Map;

import rx.Observable;

/**
 * ContentsOfTheData:账单历史记录详情页的网络请求方法
 */
public class BillHistoryDetailModelImpl implements ChargeContract.BillHistoryDetailModel {
    @Override
    public Observable<BusinessQueryPayOrderRep> getBusinessQueryPayOrder(Map map) {
        // This request sends currentApp1, while getBillAppDetail below sends currentApp3, so the
        // two calls carry different app values.
        return RxService.createApi(ApiInterface.class)
                .getBusinessQueryPayOrder(BaseConstant.currentApp1, BaseConstant.IS_PROJECT_MODEL,map)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BillAppDetailRsp> getBillAppDetail(Map map) {
        return RxService.createApi(ApiInterface.class)
                .getBillAppDetail(BaseConstant.currentApp3, BaseConstant.IS_PROJECT_MODEL,map)
                .compose(RxUtil.handleRestfullResult());
    }
}
