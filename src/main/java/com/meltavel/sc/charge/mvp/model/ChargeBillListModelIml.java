/*
 * Issues the charge bill list, address-to-house lookup and order push requests against ChargeApi.
 * Each uses a freshly created client for the same fixed base address and key. Results are returned
 * after RxUtil.handleRestfullResult(), and nothing is subscribed here.
 */
package com.meltavel.sc.charge.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ChargeApi;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.CommonStrBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.AddressToHouseBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.ChargeListBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.HouseInfoBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;

import rx.Observable;

public class ChargeBillListModelIml implements ChargeContract.ChargeBillListModel {
    @Override
    public Observable<ChargeListBean> getChargeList(String  orderId, String buildingId,
                                                    String feeTemporaryRuleId,int pageNumber,
                                                    int pageSize,String isCharge,
                                                    String createTimeStart,String createTimeEnd,
                                                    String orderName,String orderSource) {
        // All ten arguments pass through unchanged and in order, including the int page number and
        // page size. Filtering and paging therefore depend entirely on what the caller passes and
        // what the server does with it.
        return RxService.createApi(ChargeApi.class, "https://charge.api.example/api/apps/bpps/", "chargecomponent").getChargeBillSumList(orderId,buildingId,feeTemporaryRuleId,pageNumber,pageSize,isCharge,createTimeStart,createTimeEnd,orderName,orderSource).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<HouseInfoBean> getHouseInfo(AddressToHouseBean bean) {
        // Calls the same getAddressIdToHouseInfo endpoint that
        // ChargeListDetailsModelIml.getHouseInfo uses.
        return RxService.createApi(ChargeApi.class, "https://charge.api.example/api/apps/bpps/", "chargecomponent").getAddressIdToHouseInfo(bean).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<CommonStrBean> getOrderPush(String orderId) {
        // Only the order id is sent, and the reply is typed as CommonStrBean.
        return RxService.createApi(ChargeApi.class, "https://charge.api.example/api/apps/bpps/", "chargecomponent").getOrderPush(orderId).compose(RxUtil.handleRestfullResult());
    }
}
