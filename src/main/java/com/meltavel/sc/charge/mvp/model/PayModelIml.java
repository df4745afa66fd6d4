/*
 * Reads an order's status and requests a payment QR code through ChargeApi on one base address.
 * Each call sends the user token read from SmartSdk's common bean, and the result is composed
 * through RxUtil.handleRestfullResult.
 */
package com.meltavel.sc.charge.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ChargeApi;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.CommonStrBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.OrderStatusBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.QrCodeRequestBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.smart_sdk.SmartSdk;

import rx.Observable;

public class PayModelIml implements ChargeContract.PayModel {


    @Override
    public Observable<OrderStatusBean> getOrderStatus(String orderId) {
        return RxService.createApi(ChargeApi.class, "https://api.example/pro_app_api/", "chargecomponent").getOrderStatus(SmartSdk.getInstance().getCommonBean().getxUserToken(), orderId).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<CommonStrBean> getQrCode(QrCodeRequestBean bean, boolean useCsp) {
        // useCsp only swaps the third createApi argument: true gives "component_csp" and false
        // keeps "chargecomponent". The address, token and bean stay the same.
        String url = useCsp?"component_csp":"chargecomponent";
        return RxService.createApi(ChargeApi.class, "https://api.example/pro_app_api/", url).getQrCode(SmartSdk.getInstance().getCommonBean().getxUserToken(), bean).compose(RxUtil.handleRestfullResult());
    }
}
