/*
 * Network model that loads area, toll-collector and floor/house lists through ChargeApi. The
 * client is created on each call against a fixed base address under the "chargecomponent" key.
 * Each method returns an Observable passed through RxUtil.handleRestfullResult, so callers receive
 * the response bean only after that shared handling.
 */
package com.meltavel.sc.charge.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ChargeApi;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.AreaListBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.FloorHoseBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.TollCollectorsBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;

import rx.Observable;

/**
 * ContentsOfTheData:获取区域列表
 */
public class AreaListModelIml implements ChargeContract.AreaModel {
    @Override
    public Observable<AreaListBean> AreaListDetails(String currentPage, int offset, int maxSize) {
        // currentPage, offset and maxSize are sent as strings built by concatenation; for example,
        // offset 20 becomes "20".
        return RxService.createApi(ChargeApi.class, "https://smart.prod.example/pro_app_api/", "chargecomponent")
                .getAreaList("manage_area",currentPage+"",offset+"",maxSize+"")
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<TollCollectorsBean> TollCollectorsAreasDetails(String name) {
        return RxService.createApi(ChargeApi.class, "https://smart.prod.example/pro_app_api/", "chargecomponent")
                .TollCollectorAreas("isManager_eq","Default","0","1000")
                .compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<FloorHoseBean> getFloorListDetails(String manage_area, String isManager) {
        // manage_area is forwarded as the second argument, and the last two arguments are fixed as
        // "0" and "1000".
        return RxService.createApi(ChargeApi.class, "https://smart.prod.example/pro_app_api/", "chargecomponent")
                .getFloorList("floors_houses",manage_area,"0","1000")
                .compose(RxUtil.handleRestfullResult());
    }
}
