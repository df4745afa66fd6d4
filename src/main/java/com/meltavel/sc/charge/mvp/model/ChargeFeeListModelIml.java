/*
 * Fetches the charge bill list for one order and building through ChargeApi, with the remaining
 * query arguments fixed.
 */
package com.meltavel.sc.charge.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ChargeApi;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.ChargeListBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;

import rx.Observable;

public class ChargeFeeListModelIml implements ChargeContract.ChargeFeeListModel {
    @Override
    public Observable<ChargeListBean> getFeeList(String orderId, String buildingId, String chargeOrderId) {
        // The empty strings, 0, 1000 and "UNRECEIVE" are literals, so every call sends the same
        // values in those positions. Only the three ids vary.
        return RxService.createApi(ChargeApi.class, "https://charge.api.example/api/apps/bpps/", "chargecomponent").getChargeBillList("",orderId,buildingId,0,1000,"UNRECEIVE",chargeOrderId,"").compose(RxUtil.handleRestfullResult());
    }
}
