/*
 * Supplies the data-board car resource request by sending the caller's map to the API's
 * getDataBoardCarResource. The current app and project-mode constants are added in front, and the
 * result goes through RxUtil's REST-result transformer.
 */
package com.meltavel.sc.homecomponent.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ApiInterface;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.BigDataCarResourceBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.componentservice.constant.BaseConstant;
import com.meltavel.sc.homecomponent.mvp.constract.HomeContract;

import java.util.Map;

import rx.Observable;

public class BigDataCarResourceModelIml implements HomeContract.BigDataCarResourceModel {
    @Override
    public Observable<BigDataCarResourceBean> getDataBoardCar(Map commonMap) {
        // The returned Observable carries the bean type declared by the HomeContract model
        // interface.
        return RxService
                .createApi(ApiInterface.class)
                .getDataBoardCarResource(BaseConstant.currentApp0, BaseConstant.IS_PROJECT_MODEL,commonMap)
                .compose(RxUtil.handleRestfullResult());
    }

}
