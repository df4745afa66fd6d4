/*
 * Serves a single charge record: its detail, its order detail list, its order flow, a paged list
 * of its sub-orders, and its cancellation. Four of the five calls take only the record id. All of
 * them go through ApiInterface with BaseConstant.currentApp3 and BaseConstant.IS_PROJECT_MODEL and
 * are composed through RxUtil.handleRestfullResult. putCancleChargeOrder makes the same call as
 * the method of that name in MyChargeListModelIml.
 */
package com.meltavel.sc.charge.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.CustomChargeOrderRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.CustomDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.CustomOrderFlowRsp;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.UnChargeOrderRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.componentservice.constant.BaseConstant;

import rx.Observable;

public class MyChargeDetailModelImpl implements ChargeContract.MyChargeDetailModel {
    @Override
    public Observable<CustomDetailRsp> getChargeDetail(String id) {
        return RxService.createApi(ApiInterface.class).getChargeDetail(BaseConstant.currentApp3,BaseConstant.IS_PROJECT_MODEL,id).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<CustomChargeOrderRsp> getChargeOrderDetailList(String id) {
        return RxService.createApi(ApiInterface.class).getChargeOrderDetailList(BaseConstant.currentApp3,BaseConstant.IS_PROJECT_MODEL,id).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<CustomOrderFlowRsp> getChargeOrderFlow(String id) {
        return RxService.createApi(ApiInterface.class).getChargeOrderFlow(BaseConstant.currentApp3,BaseConstant.IS_PROJECT_MODEL,id).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<UnChargeOrderRsp> getSubChargeOrder(int pageIndexStart, int pageSize, String sign, String id) {
        // Sub-orders reuse the getChargePayedOrderList endpoint that MyChargeListModelIml calls.
        // pageIndexStart and pageSize fill the page slots, id fills the slot that model fills with
        // type, an empty string fills the createTime slot, and sign fills the keyword slot. For
        // example, (1, 20, "paid", "42") sends 1, 20, "42", "", "paid".
        return RxService.createApi(ApiInterface.class).getChargePayedOrderList(BaseConstant.currentApp3,BaseConstant.IS_PROJECT_MODEL,pageIndexStart,pageSize,id,"",sign)
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<BaseCommonStringBean> putCancleChargeOrder(String id) {
        return RxService.createApi(ApiInterface.class).putCancleChargeOrder(BaseConstant.currentApp3,BaseConstant.IS_PROJECT_MODEL, id).compose(RxUtil.handleRestfullResult());
    }
}
