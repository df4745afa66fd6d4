/*
 * Fetches a page of to-do orders as OrdersBean from ChargeApi, with the same base address,
 * chargecomponent argument and argument order as the search list model.
 */
package com.meltavel.sc.charge.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ChargeApi;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.OrdersBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.smart_sdk.SmartSdk;

import rx.Observable;

public class ChargeTodoListModelIml implements ChargeContract.TodoListModel {
    @Override
    public Observable<OrdersBean> getTodoList(String key, String sort, int skip, int numperpage, String txt) {
        // The token comes from SmartSdk's common bean when the method runs. skip and numperpage
        // are converted with String.valueOf, so 0 and 15 become "0" and "15".
        return RxService.createApi(ChargeApi.class, "https://api.example/pro_app_api/","chargecomponent").getToDoOrderList(SmartSdk.getInstance().getCommonBean().getxUserToken(),key, sort,String.valueOf(skip),String.valueOf(numperpage),txt).compose(RxUtil.handleRestfullResult());
    }

}
