/*
 * Gives the charge contract's reason model its three network calls. Each method builds a ChargeApi
 * client through RxService with the same base address and the "chargecomponent" tag, then calls
 * one endpoint. It passes the result through RxUtil.handleRestfullResult() and returns the
 * Observable for a presenter to subscribe to.
 */
package com.meltavel.sc.charge.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ChargeApi;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.CancelResond;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.DYPayBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.DYPayResultBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.RefundBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;

import rx.Observable;

public class ReasonModelIml implements ChargeContract.ReasonModel{

    @Override
    public Observable<CancelResond> getCancelReason(String type,int pageIndex,int pageSize) {

        // The page numbers go to the endpoint as strings, so pageIndex 2 and pageSize 20 are sent
        // as "2" and "20".
        return RxService.createApi(ChargeApi.class, "https://api.example/api/apps/bpps/","chargecomponent").
                getCancelReasons(type,pageIndex+"",pageSize+"").compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<DYPayResultBean> getDYRefund(DYPayBean wxPayBean) {
        // The DYPayBean goes to getRefundCallBack as given, and the answer comes back as a
        // DYPayResultBean, the same type getRefund returns.
        return RxService.createApi(ChargeApi.class, "https://api.example/api/apps/bpps/","chargecomponent").
                getRefundCallBack(wxPayBean).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<DYPayResultBean> getRefund(RefundBean bean) {
        return RxService.createApi(ChargeApi.class, "https://api.example/api/apps/bpps/","chargecomponent").
                getRefund(bean).compose(RxUtil.handleRestfullResult());
    }
}
