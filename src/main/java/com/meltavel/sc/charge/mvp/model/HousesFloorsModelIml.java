/*
 * Builds the house-floor request for one area as an Observable. It creates the charge API client,
 * asks for the fixed houses_floors resource with the area id and two fixed numeric strings, and
 * unwraps the reply with RxUtil's result handler.
 */
package com.meltavel.sc.charge.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ChargeApi;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.HousesFloorBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;

import rx.Observable;

public class HousesFloorsModelIml implements ChargeContract.HousesFloorModel {
    @Override
    public Observable<HousesFloorBean> getHosesFloorList(String areaId) {
        // Nothing is sent until subscription; areaId + "" turns a null id into the text null.
        return RxService.createApi(ChargeApi.class, "https://api.example/pro_app_api/", "chargecomponent")
                .getHouseList("houses_floors", areaId + "", "0", "10000")
                .compose(RxUtil.<HousesFloorBean>handleRestfullResult());

    }
}
