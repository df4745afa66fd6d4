/*
 * Issues two ChargeApi requests, a paged charge list and an address-to-house lookup. Each runs on
 * a new client for the fixed base address and key and is returned after
 * RxUtil.handleRestfullResult().
 */
package com.meltavel.sc.charge.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ChargeApi;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.AddressToHouseBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.ChargeListBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.HouseInfoBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;

import rx.Observable;

public class ChargeListDetailsModelIml implements ChargeContract.ChargeListModel {
    @Override
    public Observable<ChargeListBean> getChargeList(String projectId, String buildingId,int pageNumber,int pageSize,String isCharge,String createTimeStart,String createTimeEnd,String orderName) {
        // Eight arguments are forwarded in order. Compared with
        // ChargeBillListModelIml.getChargeList, this variant has no rule id or order source and
        // calls getChargeList instead of getChargeBillSumList.
        return RxService.createApi(ChargeApi.class, "https://charge.api.example/api/apps/bpps/", "chargecomponent").getChargeList(projectId,buildingId,pageNumber,pageSize,isCharge,createTimeStart,createTimeEnd,orderName).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<HouseInfoBean> getHouseInfo(AddressToHouseBean bean) {
        return RxService.createApi(ChargeApi.class, "https://charge.api.example/api/apps/bpps/", "chargecomponent").getAddressIdToHouseInfo(bean).compose(RxUtil.handleRestfullResult());
    }
}
