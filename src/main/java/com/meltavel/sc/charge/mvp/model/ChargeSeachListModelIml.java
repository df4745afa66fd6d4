/*
 * Fetches a page of search results as OrdersBean from ChargeApi, which RxService builds against a
 * fixed base address and the chargecomponent argument.
 */
package com.meltavel.sc.charge.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ChargeApi;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.OrdersBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.smart_sdk.SmartSdk;

import rx.Observable;

public class ChargeSeachListModelIml implements ChargeContract.SeachListModel {
    @Override
    public Observable<OrdersBean> getSeachList(String key, String sort, int skip, int numperpage, String txt ) {
        // The user token is read from SmartSdk's common bean at call time. skip and numperpage are
        // sent as text, so skip 20 with numperpage 10 sends "20" and "10".
        return RxService.createApi(ChargeApi.class, "https://api.example/pro_app_api/","chargecomponent").getSeachList(SmartSdk.getInstance().getCommonBean().getxUserToken(),key, sort,String.valueOf(skip),String.valueOf(numperpage),txt).compose(RxUtil.handleRestfullResult());
    }

}
