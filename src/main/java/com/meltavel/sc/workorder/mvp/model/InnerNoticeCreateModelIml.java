/*
 * Creates and updates internal notices through WorkorderApi rather than ApiInterface. Each call
 * asks RxService.createApi for a client bound to a fixed base address and a second fixed string.
 * It then sends the current user token, read from
 * SmartSdk.getInstance().getCommonBean().getxUserToken() at call time, together with the request
 * bean, and composes the reply through RxUtil.handleRestfullResult().
 */
package com.meltavel.sc.workorder.mvp.model;

import com.meltavel.sc.basenetworkframe.api.WorkorderApi;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.CreateInnerNoticeRequestBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;
import com.meltavel.smart_sdk.SmartSdk;

import rx.Observable;

public class InnerNoticeCreateModelIml implements WorkorderContract.InnerNoticeCreateModel {

    @Override
    public Observable<Object> createInnerNotice(CreateInnerNoticeRequestBean bean) {
        return RxService.createApi(WorkorderApi.class, "https://service-one.example/pro_app_api/", "component_tsp").createInnerNotice(SmartSdk.getInstance().getCommonBean().getxUserToken(),bean).compose(RxUtil.handleRestfullResult());
    }

    /**
     * Takes the same bean type as create; only the endpoint called differs.
     */
    @Override
    public Observable<Object> updateInnerNotice(CreateInnerNoticeRequestBean bean) {
        return RxService.createApi(WorkorderApi.class, "https://service-one.example/pro_app_api/", "component_tsp").updateInnerNotice(SmartSdk.getInstance().getCommonBean().getxUserToken(),bean).compose(RxUtil.handleRestfullResult());
    }
}
