/*
 * Supplies client resource data by forwarding the caller's map to the API's getDataBoardHouseHold
 * method. The current app and project-mode constants go in front, and the result passes through
 * RxUtil's REST-result transformer.
 */
package com.meltavel.sc.homecomponent.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataClientResourceBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.homecomponent.mvp.constract.HomeContract;

import java.util.Map;

import rx.Observable;

public class BigDataClientResourceModelIml implements HomeContract.BigDataClientResourceModel {
    @Override
    public Observable<BigDataClientResourceBean> getDataBoardClientResource(Map commonMap) {
        // The method is named getDataBoardClientResource but calls getDataBoardHouseHold, and the
        // result is typed as BigDataClientResourceBean.
        return RxService
                .createApi(ApiInterface.class)
                .getDataBoardHouseHold(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL,commonMap)
                .compose(RxUtil.handleRestfullResult());
    }

}
