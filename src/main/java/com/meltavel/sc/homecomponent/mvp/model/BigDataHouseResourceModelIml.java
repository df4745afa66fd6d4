/*
 * Supplies house resource data by forwarding the caller's map to the API's getDataBoardHouse
 * method. The current app and project-mode constants go in front, and the result passes through
 * RxUtil's REST-result transformer.
 */
package com.meltavel.sc.homecomponent.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataHouseResourceBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.homecomponent.mvp.constract.HomeContract;

import java.util.Map;

import rx.Observable;

public class BigDataHouseResourceModelIml implements HomeContract.BigDataHouseResourceModel {
    @Override
    public Observable<BigDataHouseResourceBean> getDataBoardHouse(Map commonMap) {
        // The map goes through unchanged, so the caller sets every query key.
        return RxService
                .createApi(ApiInterface.class)
                .getDataBoardHouse(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL,commonMap)
                .compose(RxUtil.handleRestfullResult());
    }
}
