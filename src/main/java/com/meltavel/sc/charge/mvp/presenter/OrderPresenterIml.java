/*
 * Handles the order and payment steps of the charge flow: creating orders, fetching order and
 * house information, listing pay types, starting payments and reporting completion. Each method
 * subscribes to one model Observable and forwards the emitted object to a view method, registering
 * the subscription with mRxManager. Several methods take an extra argument that is not sent to the
 * model; it is captured and handed back to the view with the result, so the view can pair a
 * response with the input that triggered it. An ApiException goes to showError, and any other
 * throwable is only logged.
 */
package com.meltavel.sc.charge.mvp.presenter;

import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.CommonStrBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.CommonBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.OrdersCreateRequestBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.PayCompleteRequestBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.AddressToHouseBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.ChargeListBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.CreateOrderBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.DYPayBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.DYPayResultBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.HouseInfoBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.OrderInfoBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.OrdreBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.PayBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.PayTypeBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;

import java.util.List;

import rx.functions.Action1;

public class OrderPresenterIml extends ChargeContract.OrderPresenter {
    /**
     * No start-up work; nothing is fetched until a method below is called.
     */
    @Override
    public void onStart() {
    }

    /**
     * payTypeBean is final so the anonymous success action can capture it. It never reaches the
     * model and is returned to showCreateOrederResult alongside the OrdreBean.
     */
    @Override
    public void getCreateOrder(CreateOrderBean createOrder,
                               final PayTypeBean payTypeBean) {
        mRxManager.add(mModel.getCreateOrder(createOrder).subscribe(new Action1<OrdreBean>() {
            @Override
            public void call(OrdreBean ordreBean) {
                mView.showCreateOrederResult(ordreBean, payTypeBean);
            }
        }, new Action1<Throwable>() {
            // As in every error action in this presenter, an ApiException is shown in the view,
            // while other throwables go only to LogUtils.e with their message, so the view gets no
            // error callback for them.
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(),throwable);
                }
            }
        }));
    }

    /**
     * The request bean goes to the model unchanged and the DYPayResultBean is shown as it comes
     * back; this presenter does not inspect the result.
     */
    @Override
    public void getDYPay(DYPayBean dyPayBean) {
        mRxManager.add(mModel.getDYPay(dyPayBean).subscribe(new Action1<DYPayResultBean>() {
            @Override
            public void call(DYPayResultBean dyPayResultBean) {
                mView.showDYPayContent(dyPayResultBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(),throwable);
                }
            }
        }));
    }

    /**
     * Only addressToHouseBean is sent. chargeList is held by the success action and passed back
     * with the HouseInfoBean, so the view gets back the list it supplied without having to store
     * it.
     */
    @Override
    public void getHouseInfo(AddressToHouseBean addressToHouseBean,
                             final ChargeListBean chargeList) {
        mRxManager.add(mModel.getHouseInfo(addressToHouseBean).subscribe(new Action1<HouseInfoBean>() {
            @Override
            public void call(HouseInfoBean houseInfoBean) {
                mView.showHouseInfo(houseInfoBean,chargeList);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(),throwable);
                }
            }
        }));
    }

    /**
     * One of two getOrderInfo overloads. This one sends a String orderId together with
     * community_old_id, and the int overload sends the id alone. Both end in
     * showGetOrderInfoContent, so the view cannot tell which one produced a result.
     */
    @Override
    public void getOrderInfo(String orderId,
                             String community_old_id) {
        mRxManager.add(mModel.getOrderInfo(orderId,community_old_id).subscribe(new Action1<OrderInfoBean>() {
            @Override
            public void call(OrderInfoBean orderInfoBean) {
                mView.showGetOrderInfoContent(orderInfoBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(),throwable);
                }
            }
        }));
    }

    /**
     * payId is not part of the request; the success action captures it and returns it with the
     * CommonStrBean to showPayResult.
     */
    @Override
    public void getPay(PayBean payBean,
                       final String payId) {
        mRxManager.add(mModel.getPay(payBean).subscribe(new Action1<CommonStrBean>() {
            @Override
            public void call(CommonStrBean commonStrBean) {
                mView.showPayResult(commonStrBean,payId);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(),throwable);
                }
            }
        }));
    }

    /**
     * The three values are forwarded in the order given, and the model's List<PayTypeBean> goes to
     * the view as a whole; an empty list is passed through like any other.
     */
    @Override
    public void getPayType(String house_old_id,
                           String community_old_id, String communityName) {

        mRxManager.add(mModel.getPayType(house_old_id, community_old_id, communityName).subscribe(new Action1<List<PayTypeBean>>() {
            @Override
            public void call(List<PayTypeBean> payTypeBeen) {
                mView.showPayTypeContent(payTypeBeen);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(),throwable);
                }
            }
        }));

    }

    /**
     * Posts the request body and shows the CommonBean result; nothing is checked before the view
     * gets it.
     */
    @Override
    public void createOrders(OrdersCreateRequestBean body) {
        mRxManager.add(mModel.createOrders(body).subscribe(new Action1<CommonBean>() {
            @Override
            public void call(CommonBean commonBean) {
                mView.showCreateOrdersContent(commonBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(),throwable);
                }
            }
        }));
    }

    /**
     * The int overload of getOrderInfo, with no community id; it shares the view callback and
     * error handling with the String version.
     */
    @Override
    public void getOrderInfo(int orderId) {
        mRxManager.add(mModel.getOrderInfo(orderId).subscribe(new Action1<OrderInfoBean>() {
            @Override
            public void call(OrderInfoBean orderInfoBean) {
                mView.showGetOrderInfoContent(orderInfoBean);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(),throwable);
                }
            }
        }));
    }

    /**
     * The value the model emits is typed Object and discarded. The view is told only the caller's
     * payTypeFlag, which the success action captures through the final parameter.
     */
    @Override
    public void payComplete(PayCompleteRequestBean bean, final int payTypeFlag) {
        mRxManager.add(mModel.payComplete(bean).subscribe(new Action1<Object>() {
            @Override
            public void call(Object result) {
                mView.showPayComplete(payTypeFlag);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    mView.showError((ApiException) throwable);
                } else {
                    LogUtils.e(throwable.getMessage(),throwable);
                }
            }
        }));
    }
}
