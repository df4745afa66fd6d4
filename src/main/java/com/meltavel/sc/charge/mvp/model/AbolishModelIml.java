/*
 * Network model for the void-and-cancel screen. Each method builds a ChargeApi client against a
 * fixed base address under the "chargecomponent" key, issues one request and returns the
 * Observable after RxUtil.handleRestfullResult.
 */
package com.meltavel.sc.charge.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ChargeApi;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.AbolishListBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.DeleteCancelBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;

import rx.Observable;

public class AbolishModelIml implements ChargeContract.AbolishModel{

    /**
     * 获取作废和取消的列表
     */

    @Override
    public Observable<AbolishListBean> getAbolishList() {
        // Every argument to the list request is a fixed literal, so the result does not depend on
        // any caller input.
        return RxService.createApi(ChargeApi.class, "https://smart.prod.example/pro_app_api/", "chargecomponent")
                .getAbolishList("companyId_eq","",0,1000)
                .compose(RxUtil.handleRestfullResult());
    }
    /**
     * 作废和取消
     */
    @Override
    public Observable<DeleteCancelBean> getAbolish(DeleteCancelBean deleteCancelBean) {
        // Sends the caller's DeleteCancelBean as the request. The response is emitted as the same
        // bean type.
        return RxService.createApi(ChargeApi.class, "https://smart.prod.example/pro_app_api/", "chargecomponent")
                .DeleteCancel(deleteCancelBean)
                .compose(RxUtil.handleRestfullResult());
    }

}
