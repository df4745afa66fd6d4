/*
 * Records a bank transfer payment for an existing order. The user types the paying and receiving
 * accounts, and confirm sends a PayBean with channel and type TRANSFER and the order amount to the
 * presenter. showPayResult clears both static selection maps of CreatedBillActivity. It then opens
 * OrderDetailActivity when the result data is "true", or PayFailureActivity otherwise, and posts a
 * PayResultActivityAction of type type_close_and_refresh. onEvent here finishes on that same type,
 * so this screen closes after handing off. The intent must carry the ChargeBean and mOrderBean
 * extras, because the order is read without a null check.
 */
package com.meltavel.sc.charge.ui.bill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.CommonStrBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.ChargeBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.ChargeListBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.DYPayResultBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.HouseInfoBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.OrderInfoBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.OrdreBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.PayBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.PayTypeBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.charge.mvp.model.OrderModelIml;
import com.meltavel.sc.charge.mvp.presenter.OrderPresenterIml;
import com.meltavel.sc.charge.ui.order.OrderDetailActivity;
import com.meltavel.sc.componentlibrary.eventbus.action.chargecomponent.PayResultActivityAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class ChargeTransferActivity extends MvpBaseActivity<OrderPresenterIml, OrderModelIml> implements ChargeContract.OrderView {

    public Button confirmButton;
    /**
     * Order being paid, taken from the mOrderBean extra. Its id and amount feed both the payment
     * request and the result screens.
     */
    public OrdreBean orderBean;
    public EditText payAccountInput;
    public EditText receivingAccountInput;
    /**
     * Rebuilt on each confirm. showPayResult reads its pay type, which is set because a result
     * only follows a getPay call.
     */
    public PayBean payBean;//支付实体
    public ChargeBean chargeBean; // 账单实体

    @Override
    public int getLayoutId() {
        return R.layout.charge_activity_transfer;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        FraToolBar fraToolBar = findViewById(R.id.toolbar);//toolbar组件
        fraToolBar.setTitleTextViewColor(getResources().getColor(R.color.common_color_gray_33));//标题颜色
        fraToolBar.setLeftIcon(R.drawable.back_black);
        fraToolBar.setIvLeftVisable(true);
        fraToolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Both extras are deserialized once here. The bill entity is only forwarded to the order
        // detail screen.
        chargeBean = (ChargeBean) getIntent().getSerializableExtra("ChargeBean");
        orderBean = (OrdreBean) getIntent().getSerializableExtra("mOrderBean");
        payAccountInput = findViewById(R.id.et_payment);
        receivingAccountInput = findViewById(R.id.et_collection);

        confirmButton = findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The paying account is checked before the receiving one. The first empty field
                // gets its own toast and stops the request.
                if (TextUtils.isEmpty(payAccountInput.getText().toString())) {
                    ToastUtils.showToast(ChargeTransferActivity.this, "请输入付款单位和账户");
                    return;
                }
                if (TextUtils.isEmpty(receivingAccountInput.getText().toString())) {
                    ToastUtils.showToast(ChargeTransferActivity.this, "请输入收款单位和账户");
                    return;
                }
                payBean = new PayBean();
                payBean.setOrderId(orderBean.getId());
                // The amount is sent as a string built by concatenation.
                payBean.setAmount(orderBean.getOrderAmount() + "");
                payBean.setPayChannel("TRANSFER");
                payBean.setPayType("TRANSFER");
                payBean.setPayAccount(payAccountInput.getText().toString());
                payBean.setReceivingAccount(receivingAccountInput.getText().toString());
                // The outcome comes back in showPayResult.
                mPresenter.getPay(payBean, "");
            }
        });
    }

    /**
     * Finishes on type_close_and_refresh, which this screen posts itself in showPayResult after
     * starting the next screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayResultActivityAction payResultActivityAction) {
        if (payResultActivityAction == null) return;
        if ("type_close_and_refresh".equals(payResultActivityAction.getType())) {
            finish();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showGetOrderInfoContent(OrderInfoBean orderInfoBean) {

    }

    @Override
    public void showPayTypeContent(List<PayTypeBean> payTypeBeans) {

    }

    @Override
    public void showPayResult(CommonStrBean commonStrBean, String type) {
        // Both maps are cleared before the outcome is checked, so the selected bills are dropped
        // on failure as well as on success.
        CreatedBillActivity.mSelectMap.clear();//费项账单
        CreatedBillActivity.mSelectTemporaryMap.clear();//临时费项账单
        // Only the exact string "true" counts as success. Any other value takes the failure path.
        if (commonStrBean.getData().equals("true")) {
            Intent intent = new Intent(ChargeTransferActivity.this, OrderDetailActivity.class);
            intent.putExtra("roleType", ChargeManagerListActivity.roleType);//角色
            intent.putExtra("ChargeBean", chargeBean);//账单实体
            intent.putExtra("mId", orderBean.getId());
            intent.putExtra("tag", "bill");
            startActivity(intent);
        } else {
            Intent intent = new Intent(ChargeTransferActivity.this, PayFailureActivity.class);
            intent.putExtra("mPrice", orderBean.getOrderAmount());
            // Maps the pay type to a display label, ignoring case. Since confirm always sets
            // "TRANSFER", the transfer branch is the one that matches here.
            if ("cash".equalsIgnoreCase(payBean.getPayType())) {
                intent.putExtra("payType", "现金支付");
            } else if ("transfer".equalsIgnoreCase(payBean.getPayType())) {
                intent.putExtra("payType", "转账支付");
            } else if ("prestore".equalsIgnoreCase(payBean.getPayType())) {
                intent.putExtra("payType", "预存核销");
            }
            startActivity(intent);
        }

        // Posted after the next screen is started, so this screen and any other subscribers to
        // this type close, leaving the result screen on top.
        DataTransmissionProvider.getInstance().sendDelayMessage(new PayResultActivityAction("type_close_and_refresh", null));


    }

    @Override
    public void showHouseInfo(HouseInfoBean houseInfoBean, ChargeListBean chargeBean) {

    }

    @Override
    public void showCreateOrederResult(OrdreBean ordreBean, PayTypeBean payTypeBean) {

    }

    @Override
    public void showDYPayContent(DYPayResultBean dyPayResultBean) {

    }

    @Override
    public void showError(ApiException e) {

    }

    @Override public void showCreateOrdersContent(com.meltavel.sc.basenetworkframe.bean.chargecomponent.CommonBean result) {}
    @Override public void showPayComplete(int payTypeFlag) {}
}
