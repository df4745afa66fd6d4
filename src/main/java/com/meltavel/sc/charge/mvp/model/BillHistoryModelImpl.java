/*
 * Bill-history list requests: one fetches charge orders and the other posts a bill-history query.
 * Both forward the caller's map unchanged with currentApp3 and the project-model flag. Both return
 * an Observable passed through RxUtil.handleRestfullResult.
 */
package com.meltavel.sc.charge.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.BillAppHistoryRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BusinessPayChargeOrderRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.componentservice.constant.BaseConstant;

import java.util.Map;

import rx.Observable;

/**
 * ContentsOfTheData:账单历史记录页面的网络请求方法
 */
public class BillHistoryModelImpl implements ChargeContract.BillHistoryModel {

    @Override
    public Observable<BusinessPayChargeOrderRsp> getBusinessPayChargeOrder(Map map) {
        return RxService.createApi(ApiInterface.class)
                .getBusinessPayChargeOrder(BaseConstant.currentApp3, BaseConstant.IS_PROJECT_MODEL,map)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BillAppHistoryRsp> postBillAppHistory(Map map) {
        return RxService.createApi(ApiInterface.class)
                .postBillAppHistory(BaseConstant.currentApp3, BaseConstant.IS_PROJECT_MODEL,map)
                .compose(RxUtil.handleRestfullResult());
    }
}
