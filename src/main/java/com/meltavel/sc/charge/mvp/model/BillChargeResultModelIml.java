/*
 * Network model for checking and closing a payment trace. Both methods send the caller's parameter
 * map to ApiInterface with BaseConstant.currentApp3 and the IS_PROJECT_MODEL flag, and return the
 * Observable after RxUtil.handleRestfullResult. The two calls share no state, so their order is up
 * to the caller.
 */
package com.meltavel.sc.charge.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.componentservice.constant.BaseConstant;

import java.util.Map;

import rx.Observable;

public class BillChargeResultModelIml implements ChargeContract.BillChargeResultModel {
    @Override
    public Observable<BaseCommonStringBean> getQueryPayTraceResult(Map params) {
        // The raw map is forwarded without any checks, so its keys must already match what the
        // endpoint expects.
        return RxService.createApi(ApiInterface.class)
                .getQueryPayTraceResult(BaseConstant.currentApp3, BaseConstant.IS_PROJECT_MODEL, params)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BaseCommonStringBean> getClosePayTrace(Map params) {
        return RxService.createApi(ApiInterface.class)
                .getClosePayTrace(BaseConstant.currentApp3, BaseConstant.IS_PROJECT_MODEL, params)
                .compose(RxUtil.handleRestfullResult());
    }
}
