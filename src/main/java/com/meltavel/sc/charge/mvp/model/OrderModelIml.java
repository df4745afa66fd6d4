/*
 * Wraps ChargeApi order and payment calls against two base addresses, both with the
 * chargecomponent argument. The first address serves getCreateOrder, getDYPay, the
 * address-to-house lookup, order detail by string id and open id, getPay and the pay-type list.
 * The second serves createOrders, order info by int id and payComplete. Only createOrders reads
 * the user token from SmartSdk, at call time. Each result is composed through
 * RxUtil.handleRestfullResult, and no state links the calls, so any id a later call needs must
 * come from the caller.
 */
package com.meltavel.sc.charge.mvp.model;

import com.meltavel.sc.basenetworkframe.api.ChargeApi;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.CommonBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.CommonStrBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.OrdersCreateRequestBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.PayCompleteRequestBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.AddressToHouseBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.CreateOrderBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.DYPayBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.DYPayResultBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.HouseInfoBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.OrderInfoBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.OrdreBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.PayBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.PayTypeBean;
import com.meltavel.sc.basenetworkframe.net.rx.RxService;
import com.meltavel.sc.basenetworkframe.net.rx.RxUtil;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.smart_sdk.SmartSdk;

import java.util.List;

import rx.Observable;

public class OrderModelIml implements ChargeContract.OrderModel {
    @Override
    public Observable<OrdreBean> getCreateOrder(CreateOrderBean bean) {
        // The bean goes straight into the request, and no token argument is passed on this
        // address.
        return RxService.createApi(ChargeApi.class, "https://api.example/api/apps/bpps/","chargecomponent").getCreateOrder(bean).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<DYPayResultBean> getDYPay(DYPayBean bean) {
        return RxService.createApi(ChargeApi.class, "https://api.example/api/apps/bpps/", "chargecomponent").getDYpay(bean).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<HouseInfoBean> getHouseInfo(AddressToHouseBean bean) {
        return RxService.createApi(ChargeApi.class, "https://api.example/api/apps/bpps/", "chargecomponent").getAddressIdToHouseInfo(bean).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<OrderInfoBean> getOrderInfo(String orderId, String xUserOpenId) {
        // Prefixing "" turns orderId into a String even when it is null, which then goes out as
        // the text "null". This overload differs from getOrderInfo(int) in base address and in
        // also sending xUserOpenId.
        return RxService.createApi(ChargeApi.class, "https://api.example/api/apps/bpps/", "chargecomponent").getOrderDetail("" + orderId, xUserOpenId).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<CommonStrBean> getPay(PayBean bean) {
        return RxService.createApi(ChargeApi.class, "https://api.example/api/apps/bpps/", "chargecomponent").getPay(bean).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<List<PayTypeBean>> getPayType(String type, String orgId, String billType) {
        // Returns the pay types as a plain List, with type, orgId and billType passed in that
        // order.
        return RxService.createApi(ChargeApi.class, "https://api.example/api/apps/bpps/", "chargecomponent").getPayType(type, orgId, billType).compose(RxUtil.handleRestfullResult());
    }


    @Override
    public Observable<CommonBean> createOrders(OrdersCreateRequestBean body) {
        // The token is read through SmartSdk's common bean when this runs, so that bean must
        // already be set before orders are created.
        return RxService.createApi(ChargeApi.class, "https://api.example/pro_app_api/", "chargecomponent").createOrders(SmartSdk.getInstance().getCommonBean().getxUserToken(), body).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<OrderInfoBean> getOrderInfo(int orderId) {
        // The int overload sends orderId as an int to the second address, with no open id.
        return RxService.createApi(ChargeApi.class, "https://api.example/pro_app_api/", "chargecomponent").getOrderInfo(orderId).compose(RxUtil.handleRestfullResult());
    }

    @Override
    public Observable<Object> payComplete(PayCompleteRequestBean bean) {
        // The response type is Object, so none of its fields are typed here.
        return RxService.createApi(ChargeApi.class, "https://api.example/pro_app_api/", "chargecomponent").payComplete(bean).compose(RxUtil.handleRestfullResult());
    }
}
