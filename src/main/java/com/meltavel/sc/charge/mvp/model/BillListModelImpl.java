/*
 * Network requests behind a house's bill list: loading house bills, checking bills, listing app
 * bills and paying. Each method builds an ApiInterface client and sends the project-model flag.
 * House bills and payment send currentApp1, while check and list send currentApp3. Each returns an
 * Observable passed through RxUtil.handleRestfullResult.
 */
package com.meltavel.sc.charge.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.BillAppListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BillBusinessHouseBillRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BusinessAppPayRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.req.PayBusinessPayReq;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.componentservice.constant.BaseConstant;

import java.util.Map;

import rx.Observable;

/**
 * ContentsOfTheData:房号账单列表的网络请求方法
 */
public class BillListModelImpl implements ChargeContract.BillListModel {

    @Override
    public Observable<BillBusinessHouseBillRsp> getBillBusinessHouseBill(Map params) {
        return RxService.createApi(ApiInterface.class)
                .getBillBusinessHouseBill(BaseConstant.currentApp1, BaseConstant.IS_PROJECT_MODEL,params)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BaseCommonBean> getCheckBillList(Map map) {
        return RxService.createApi(ApiInterface.class)
                .getCheckBillList(BaseConstant.currentApp3,BaseConstant.IS_PROJECT_MODEL,map)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BillAppListRsp> postBillAppList(Map params) {
        // postBillAppList is served by the postBillAppList2 endpoint method.
        return RxService.createApi(ApiInterface.class)
                .postBillAppList2(BaseConstant.currentApp3,BaseConstant.IS_PROJECT_MODEL,params)
                .compose(RxUtil.handleRestfullResult());
    }

    /**
     * 账单支付
     */
    @Override
    public Observable<BusinessAppPayRsp> postPayBusinessAppPay(PayBusinessPayReq req) {
        // Payment takes a typed PayBusinessPayReq body instead of a map and returns the pay
        // response bean.
        return RxService.createApi(ApiInterface.class)
                .postPayBusinessAppPay(BaseConstant.currentApp1,BaseConstant.IS_PROJECT_MODEL,req)
                .compose(RxUtil.handleRestfullResult());
    }
}
