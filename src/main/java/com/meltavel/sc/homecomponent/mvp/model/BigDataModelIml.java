/*
 * Fetches the "mine" data used by the big-data screens. It sends BaseConstant.currentApp0 together
 * with BaseConstant.NO, not the IS_PROJECT_MODEL flag the other models use.
 */
package com.meltavel.sc.homecomponent.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.logincomponent.rsp.MineRsp;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.homecomponent.mvp.constract.HomeContract;

import rx.Observable;

public class BigDataModelIml implements HomeContract.BigDataModel {

    @Override
    public Observable<MineRsp> getMineData() {
        // Takes no parameter map. The result goes through the same RxUtil REST-result transformer
        // as the data-board calls.
        return RxService
                .createApi(ApiInterface.class)
                .getMineData(BaseConstant.currentApp0, BaseConstant.NO)
                .compose(RxUtil.handleRestfullResult());
    }
}
