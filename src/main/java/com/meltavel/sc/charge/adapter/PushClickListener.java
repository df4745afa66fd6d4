/*
 * Handles a tap on a row's push button. When the order allows a push, it sends the push request
 * for the order id on an IO thread and delivers the result on the main thread to
 * PushResultCallback, which notifies the adapter's PushState. Otherwise it only shows a toast.
 */
package com.meltavel.sc.charge.adapter;

import android.view.View;

import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.api.ChargeApi;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.OrdersBean;
import com.meltavel.smart_sdk.networkframe.net.rx.RxService;
import com.meltavel.smart_sdk.networkframe.net.rx.RxUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PushClickListener implements View.OnClickListener {
    /**
     * The fields are public so that PushResultCallback can reach the adapter and the row position.
     */
    public final ChargeSeachAdapter adapter;
    public final OrdersBean.ItemsBean bean;
    public final int position;

    public PushClickListener(ChargeSeachAdapter adapter, OrdersBean.ItemsBean item, int position) {
        this.adapter = adapter;
        this.bean = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // isIfPush is read from the captured item when the tap happens, not when the row was
        // bound.
        if(bean.isIfPush()){
            // observeOn moves the result to the main thread, so PushResultCallback may safely
            // touch views from there.
            RxService.createApi(ChargeApi.class, "https://api.example/pro_app_api/", "chargecomponent").getOrderPush(bean.getId()).compose(RxUtil.handleRestfullResult())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PushResultCallback(this), new Action1<Throwable>() {
                        @Override public void call(Throwable throwable) {
                            // errors are ignored
                        }
                    });
        }else{
            ToastUtils.showToast(ChargeSeachAdapter.contextOf(adapter),"一天只能催缴一次");
        }
    }
}
