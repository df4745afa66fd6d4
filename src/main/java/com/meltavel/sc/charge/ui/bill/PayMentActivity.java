/*
 * Walks a cashier from a previewed bill order to a finished payment: it shows the payable total
 * and resident, loads the allowed payment types, creates an order for the chosen type, confirms it
 * in a dialog, and then either records the payment directly or hands the amount to an external
 * payment app. Presenter calls and their view callbacks form a chain: getPayType feeds
 * showPayTypeContent, getCreateOrder feeds showCreateOrederResult, getPay feeds showPayResult, and
 * getDYPay feeds showDYPayContent. State is shared through fields: payBean and orderBean are
 * filled when the order is created and later read by every result path. isOnlinePay is set at
 * confirmation and decides, once the payment is recorded, whether to launch the external app. The
 * chosen pay type is also stored in ACache so the external app's result can be matched back to it.
 */
package com.meltavel.sc.charge.ui.bill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.baselibrary.utils.ACache;
import com.meltavel.smart_sdk.utils.GsonUtil;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.CommonStrBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.ChargeBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.ChargeListBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.CreateOrderBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.DYPayBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.DYPayResultBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.HouseInfoBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.OrderInfoBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.OrdreBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.PayBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.PayTypeBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.PreviewOrderBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.bean.PrintDataBean;
import com.meltavel.sc.charge.dialog.ConfirmMoneyDialog;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.charge.mvp.model.OrderModelIml;
import com.meltavel.sc.charge.mvp.presenter.OrderPresenterIml;
import com.meltavel.sc.charge.ui.order.OrderDetailActivity;
import com.meltavel.sc.componentlibrary.eventbus.action.chargecomponent.PayResultActivityAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.utils.PhoneInfoUtils;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.renlebex.sc.rncomponent.recyclerview.BaseRecyclerAdapter;
import com.renlebex.sc.rncomponent.recyclerview.RecyclerViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Des:收费方式（支付方式）
 */
@BindEventBus
public class PayMentActivity extends MvpBaseActivity<OrderPresenterIml, OrderModelIml> implements ChargeContract.OrderView, ConfirmMoneyDialog.CashFlowIml, BaseRecyclerAdapter.OnItemClickListener {

    /**
     * Views are bound once in initView; the price, address and name labels are filled from the
     * intent extras there and never refreshed.
     */
    public TextView priceTextView;
    public TextView addressTextView;
    public TextView nameTextView;
    public RecyclerView payTypeRecyclerView;
    public BaseRecyclerAdapter payTypeAdapter;

    /**
     * Preview order passed in the "OrderInfo" extra; its items' bill lists supply both the bill
     * IDs for order creation and the receipt lines, and its paid total is the amount sent to the
     * external app.
     */
    public PreviewOrderBean previewOrderBean;
    /**
     * These strings are compared with PayTypeBean.getPayType() in every branch of the click,
     * dialog, result and binding code, so each branch chain must be kept in step with this set.
     */
    public final String cashType = "CASH";//现金
    public final String transferType = "TRANSFER";//转账
    public final String balanceType = "BALANCE";//余额
    public final String wxPayType = "WXPAY";//微信
    public final String aliPayType = "ALIPAY";//支付宝
    public final String creditCardType = "CREDITCARD";//刷卡支付
    /**
     * Click positions index into this list, which receives the server's pay types in the same
     * order the adapter shows them.
     */
    public List<PayTypeBean> payTypeList = new ArrayList<>();
    /**
     * Request body for order creation, filled in initView with area, order type, address and all
     * bill IDs; it is reused unchanged for every pay-type click.
     */
    public CreateOrderBean createOrderBean;
    /**
     * Filled in showCreateOrederResult with order id, amount, pay type and channel; getPay sends
     * it and the result paths read its pay type to label failures.
     */
    public PayBean payBean;
    public OrdreBean orderBean;
    public ChargeBean chargeBean;
    public ConfirmMoneyDialog confirmMoneyDialog;
    /**
     * Public constants for QR collection; nothing in this class reads them.
     */
    public static final int PAY_TYPE_QR_WEIXIN = 8; // 微信收款
    public static final int PAY_TYPE_QR_ALIPAY = 9; // 支付宝收款
    /**
     * 是否是线上支付（鼎元支付）
     */
    public boolean isOnlinePay = false;

    /**
     * Layout holding the toolbar, price, address, name and pay-type list views looked up in
     * initView.
     */
    @Override
    public int getLayoutId() {
        return R.layout.charge_activity_pos_phone_ment;
    }

    /**
     * Reads the preview order and bill details from the intent, so both extras must be present or
     * the later dereferences fail.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        //缴费订单详细信息(预下单)
        previewOrderBean = (PreviewOrderBean) getIntent().getSerializableExtra("OrderInfo");
        //账单的各项明细
        chargeBean = (ChargeBean) getIntent().getSerializableExtra("ChargeBean");
        // 工具栏
        FraToolBar toolbar = findViewById(R.id.toolbar);
        //设置返回键
        toolbar.setTitleTextViewColor(getResources().getColor(R.color.common_color_gray_33));
        // The back icon only calls onBackPressed; it adds no confirmation step.
        toolbar.setLeftIcon(R.drawable.back_black);
        toolbar.setIvLeftVisable(true);
        toolbar.setTitle("收费方式");
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayMentActivity.this.onBackPressed();

            }
        });
        // The dialog calls back into confirmCashClick with the type string passed to creataDialog,
        // which is how the confirmed type reaches the payment step.
        confirmMoneyDialog = new ConfirmMoneyDialog(this);
        confirmMoneyDialog.setCashFlowIml(this);
        priceTextView = findViewById(R.id.tv_price);
        addressTextView = findViewById(R.id.tv_address);
        nameTextView = findViewById(R.id.tv_name);
        payTypeRecyclerView = findViewById(R.id.rv_payType);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        payTypeRecyclerView.setLayoutManager(llm);
        // Shows the preview total formatted by MyDateUtils.getDoubleNum after a yuan sign.
        priceTextView.setText("￥" + MyDateUtils.getDoubleNum(previewOrderBean.getPaidAmountTotal()));
        addressTextView.setText(chargeBean.getHouseAddress());
        // An empty resident name shows a placeholder instead of a name and phone; a non-empty name
        // is followed by a space and the phone.
        if (TextUtils.isEmpty(chargeBean.getResidenName())) {
            nameTextView.setText("暂无");
        } else {
            nameTextView.setText(chargeBean.getResidenName() + " " + chargeBean.getResidenPhone());
        }
        payBean = new PayBean();
        createOrderBean = new CreateOrderBean();
        // The area id comes from a static field on ChargeManagerListActivity, so that screen must
        // have set it before this one opens.
        createOrderBean.setAreaId(ChargeManagerListActivity.curAreaId);
        createOrderBean.setOrderType(getIntent().getStringExtra("orderType"));
        createOrderBean.setAddressId(chargeBean.getAddressId());
        // Flattens every bill of every preview item into one ID list; for example items holding
        // bills [11, 12] and [20] give ["11", "12", "20"].
        List<String> billIdList = new ArrayList<>();
        for (int i = 0; i < previewOrderBean.getItems().size(); i++) {
            for (int j = 0; j < previewOrderBean.getItems().get(i).getBillList().size(); j++) {
                billIdList.add(previewOrderBean.getItems().get(i).getBillList().get(j).getId() + "");
            }
        }
        createOrderBean.setBillIdList(billIdList);
        // The terminal kind picks the channel code sent with the request: POS devices ask for
        // "POS" pay types, others for "APPB".
        if (PhoneInfoUtils.isPos()) {
            mPresenter.getPayType("POS", chargeBean.getAddressId(), ChargeManagerListActivity.curAreaId);
        } else {
            mPresenter.getPayType("APPB", chargeBean.getAddressId(), ChargeManagerListActivity.curAreaId);
        }
    }

    /**
     * Reloads the two extras when the activity is reused for a new intent; the labels and
     * createOrderBean built in initView are not rebuilt here.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        previewOrderBean = (PreviewOrderBean) getIntent().getSerializableExtra("OrderInfo");
        //账单的各项明细
        chargeBean = (ChargeBean) getIntent().getSerializableExtra("ChargeBean");
    }

    /**
     * Time of the last accepted item click in milliseconds, used by the 500 ms guard in
     * onItemClick.
     */
    public long lastClickTime = 0;

    /**
     * 点击收费方式RecycleView的item
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(View view, int position) {
         //防止点击过快，弹出两个dialog框
        if (System.currentTimeMillis() - lastClickTime > 500) {
            // Clicks within 500 ms of the last accepted one are dropped, so at most one order
            // request and dialog start; e.g. accepted at 1000 ms, a click at 1300 ms is ignored
            // and one at 1600 ms is accepted.
            lastClickTime = System.currentTimeMillis();
            // Cash, transfer, card, WeChat and Alipay all create the order straight away; a pay
            // type outside the known six does nothing.
            if (payTypeList.get(position).getPayType().equals(cashType)) {
                mPresenter.getCreateOrder(createOrderBean, payTypeList.get(position));
            } else if (payTypeList.get(position).getPayType().equals(transferType)) {
                mPresenter.getCreateOrder(createOrderBean, payTypeList.get(position));
            } else if (payTypeList.get(position).getPayType().equals(creditCardType)) {
                mPresenter.getCreateOrder(createOrderBean, payTypeList.get(position));
            } else if (payTypeList.get(position).getPayType().equals(wxPayType)) {
                mPresenter.getCreateOrder(createOrderBean, payTypeList.get(position));
            } else if (payTypeList.get(position).getPayType().equals(aliPayType)) {
                mPresenter.getCreateOrder(createOrderBean, payTypeList.get(position));
            } else if (payTypeList.get(position).getPayType().equals(balanceType)) {
                // Prepaid balance is used only if it covers the total: a total of 120 against a
                // balance of 100 shows the shortage toast, while equal amounts go through.
                if (previewOrderBean.getPaidAmountTotal() > payTypeList.get(position).getAmount()) {
                    ToastUtils.showToast(this, "预存余额不足");
                } else {
                    mPresenter.getCreateOrder(createOrderBean, payTypeList.get(position));
                }
            }
        }

    }


    // 点击确定之后
    @Override
    public void confirmCashClick(String type) {
        // Runs after the user confirms the dialog; except for transfer, each branch records the
        // payment through getPay and sets isOnlinePay, which showPayResult uses to choose between
        // the local result screens and the external payment app.
        if (type.equals(cashType)) {// 现金
            mPresenter.getPay(payBean, type);
            isOnlinePay = false;
        } else if (type.equals(transferType)) {// 转账
            // Transfer does not call getPay here; it passes the created order and bill details to
            // ChargeTransferActivity, which carries on the collection.
            Intent intent = new Intent(this, ChargeTransferActivity.class);
            intent.putExtra("mOrderBean", orderBean);
            intent.putExtra("ChargeBean", chargeBean);
            startActivity(intent);
        } else if (type.equals(balanceType)) {// 预存
            mPresenter.getPay(payBean, type);
            isOnlinePay = false;
        } else if (type.equals(wxPayType)) { // 微信支付
            // 生成本地订单
            mPresenter.getPay(payBean, type);
            // WeChat, Alipay and card are marked online so that, once the order payment is
            // recorded, showPayResult launches the external app for the actual collection.
            isOnlinePay = true;
        }else if (type.equals(aliPayType)) { // 支付宝支付
            // 生成本地订单
            mPresenter.getPay(payBean, type);
            isOnlinePay = true;
        } else if (type.equals(creditCardType)) {// 刷卡
            // 生成本地订单
            mPresenter.getPay(payBean, type);
            isOnlinePay = true;
        }
    }

    /**
     * 展示预下单详情
     * @param orderInfoBean
     */
    @Override
    public void showGetOrderInfoContent(OrderInfoBean orderInfoBean) {
    }

    /**
     * 账单详情
     * @param data
     * @param res
     */
    @Override
    public void showHouseInfo(HouseInfoBean data, ChargeListBean res) {

    }

    /**
     * Called after the order is created; it opens the confirmation dialog titled for the chosen
     * type and stores the order and payment details that confirmCashClick and the result handlers
     * need.
     */
    @Override
    public void showCreateOrederResult(OrdreBean orderBean, PayTypeBean payTypeBean) {
        if (payTypeBean.getPayType().equals(cashType)) {// 现金
            confirmMoneyDialog.creataDialog("现金", cashType);
        } else if (payTypeBean.getPayType().equals(transferType)) {// 转账
            confirmMoneyDialog.creataDialog("转账收费", transferType);
        } else if (payTypeBean.getPayType().equals(balanceType)) {// 预存
            confirmMoneyDialog.creataDialog("预存", balanceType);
        } else if (payTypeBean.getPayType().equals(wxPayType)) { // 微信支付
            confirmMoneyDialog.creataDialog("微信二维码",wxPayType );
        }else if (payTypeBean.getPayType().equals(aliPayType)) { // 支付宝支付
            confirmMoneyDialog.creataDialog("支付宝二维码", aliPayType);
        } else if (payTypeBean.getPayType().equals(creditCardType)) {// 刷卡
            confirmMoneyDialog.creataDialog("刷卡", creditCardType);
        }
        this.orderBean = orderBean;
        // Caches the pay type so onActivityResult can read it back after the external app returns
        // and decide whether it was a card or a QR payment.
        ACache.get(this).put("payType",payTypeBean.getPayType());
        payBean.setOrderId(orderBean.getId());
        // The order amount from the server, not the preview total, becomes the payment amount,
        // turned into a string by concatenation.
        payBean.setAmount(orderBean.getOrderAmount() + "");
        payBean.setPayType(payTypeBean.getPayType());
        payBean.setPayChannel(payTypeBean.getPayChannel());
    }

    /**
     * 鼎元刷卡交易
     * @param dyPayResultBean
     */
    @Override
    public void showDYPayContent(DYPayResultBean dyPayResultBean) {
        // The static bill selections on CreatedBillActivity are cleared before either outcome, so
        // returning to that screen starts with no bills selected.
        CreatedBillActivity.mSelectMap.clear();
        CreatedBillActivity.mSelectTemporaryMap.clear();
        // On success it opens the order detail for the created order with tag "bill"; otherwise it
        // opens the failure screen with the order amount and a label taken from the stored pay
        // type.
        if (dyPayResultBean.getData().isResStatus()) {// 成功
            Intent intent = new Intent(this, OrderDetailActivity.class);
            intent.putExtra("roleType", ChargeManagerListActivity.roleType);
            intent.putExtra("ChargeBean", chargeBean);
            intent.putExtra("mId", orderBean.getId());
            intent.putExtra("tag", "bill");
            startActivity(intent);
        }else{
            Intent intent = new Intent(this, PayFailureActivity.class);
            intent.putExtra("mPrice", orderBean.getOrderAmount());
            if (payBean.getPayType().equals(wxPayType)){
                intent.putExtra("payType", "微信线下支付");
            }else if(payBean.getPayType().equals(aliPayType)){
                intent.putExtra("payType", "支付宝线下支付");
            }else if(payBean.getPayType().equals(creditCardType)){
                intent.putExtra("payType", "刷卡支付");
            }
            startActivity(intent);
        }
    }

    @Override
    public void showPayResult(CommonStrBean commonStrBean, String type) {
        // For online types a recorded payment only starts the collection: WeChat and Alipay launch
        // the external app in QR mode, and card launches it in card mode, both with the preview
        // total.
        if(isOnlinePay){
            if (type.equals(wxPayType)) { // 微信支付
                startDingYuanPay(previewOrderBean.getPaidAmountTotal());
            } else if (type.equals(aliPayType)) { // 支付宝
                startDingYuanPay(previewOrderBean.getPaidAmountTotal());
            }else if (type.equals(creditCardType)) {// 刷卡
                gotoSwipeCard(previewOrderBean.getPaidAmountTotal());
            }
        }else {
            // Offline payments finish here, so the static bill selections are cleared before the
            // result screen opens.
            CreatedBillActivity.mSelectMap.clear();
            CreatedBillActivity.mSelectTemporaryMap.clear();
            // Success is decided by the response data being exactly the string "true"; anything
            // else shows the failure screen labelled with the cash, transfer or prepaid wording.
            if (commonStrBean.getData().equals("true")) {
                Intent intent = new Intent(this, OrderDetailActivity.class);
                intent.putExtra("ChargeBean", chargeBean);
                intent.putExtra("mId", orderBean.getId());
                intent.putExtra("roleType", ChargeManagerListActivity.roleType);
                intent.putExtra("tag", "bill");
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, PayFailureActivity.class);
                intent.putExtra("mPrice", orderBean.getOrderAmount());
                if (payBean.getPayType().equals(cashType)) {
                    intent.putExtra("payType", "现金支付");
                } else if (payBean.getPayType().equals(transferType)) {
                    intent.putExtra("payType", "转账支付");
                } else if (payBean.getPayType().equals(balanceType)) {
                    intent.putExtra("payType", "预存核销");
                }
                startActivity(intent);
            }
        }
    }

    /**
     * Returns null rather than this activity.
     */
    @Override
    public Context getContext() {
        return null;
    }
    /**
     * Appends the server list to payTypeList and builds the adapter over the same list, so adapter
     * positions line up with the list used by onItemClick.
     */
    @Override
    public void showPayTypeContent(List<PayTypeBean> paytypeList) {
        payTypeList.addAll(paytypeList);
        payTypeAdapter = new BaseRecyclerAdapter<PayTypeBean>(this, paytypeList) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.charge_pay_type_item;
            }

            @Override
            public void bindData(RecyclerViewHolder holder, int position, PayTypeBean bean) {
                // Each row gets an icon and label for its pay type; the prepaid row also shows the
                // available balance, and unknown types keep the layout's defaults.
                ImageView imageView = holder.getImageView(R.id.iv_punch_card);
                TextView textView = holder.getTextView(R.id.tv_payType_name);
                if (bean.getPayType().equals(cashType)) {
                    imageView.setBackgroundResource(R.drawable.charge_iv_cash);
                    textView.setText("现金");
                } else if (bean.getPayType().equals(transferType)) {
                    imageView.setBackgroundResource(R.drawable.charge_iv_transfer_accounts);
                    textView.setText("对公转账");
                } else if (bean.getPayType().equals(balanceType)) {
                    imageView.setBackgroundResource(R.drawable.charge_iv_iv_prestore);
                    textView.setText("预存(￥" + bean.getAmount() + ")");
                } else if (bean.getPayType().equals(wxPayType)) {
                    imageView.setBackgroundResource(R.drawable.charge_iv_wetchat);
                    textView.setText("微信二维码");
                } else if (bean.getPayType().equals(aliPayType)) {
                    imageView.setBackgroundResource(R.drawable.charge_iv_alipay);
                    textView.setText("支付宝二维码");
                } else if (bean.getPayType().equals(creditCardType)) {
                    imageView.setBackgroundResource(R.drawable.charge_iv_puch_card);
                    textView.setText("刷卡");
                }

            }
        };
        payTypeRecyclerView.setAdapter(payTypeAdapter);
        // Clicks on rows are routed back to onItemClick on this activity.
        payTypeAdapter.setOnItemClickListener(this);
    }

    @Override
    public void showError(ApiException e) {
        // Shows the server's error description as a toast only when one is present; otherwise the
        // error is dropped without feedback.
        if (e.errorInfo != null && !TextUtils.isEmpty(e.errorInfo.error_description)) {
            ToastUtils.showToast(this, e.errorInfo.error_description);
        }
    }

    /**
     * 打开鼎元支付
     *
     * @param totalPrice 交易的金额，单位元
     */
    public final void startDingYuanPay(double totalPrice) {
        // Converts yuan to fen through BigDecimal so the double is not multiplied directly; for
        // example 12.34 becomes 1234 and is sent as the string "1234". intValue drops any fraction
        // below one fen.
        String money = String.valueOf(BigDecimal.valueOf(totalPrice).multiply(BigDecimal.valueOf(100)).intValue());
        if (money.trim().isEmpty()) {
            Toast.makeText(PayMentActivity.this, "交易金额不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Launches the external payment app through an implicit intent action, passing the fen
        // amount, the fixed pay-type code and the receipt JSON; request code 18 is what
        // onActivityResult checks for.
        Intent in = new Intent("ding.yuan.pay");
        in.putExtra("pay_money", money);
        String payTpye = "020025"; // 支付类型
        in.putExtra("pay_tpye", payTpye);
        in.putExtra("print_data", buildPrintDataJson()); // 小票打印数据 格式:json
        startActivityForResult(in, 18);
    }

    /**
     * 打开鼎元支付(POS机)
     */
    public void gotoSwipeCard(double totalPrice) {
        // Same yuan-to-fen conversion as startDingYuanPay, e.g. 50.5 becomes "5050".
        String money = String.valueOf(BigDecimal.valueOf(totalPrice).multiply(BigDecimal.valueOf(100)).intValue());
        if (money.trim().isEmpty()) {
            Toast.makeText(PayMentActivity.this, "交易金额不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Card mode uses the same action and request code 18 but its own pay-type code plus an
        // extra type flag, and sends no receipt data.
        Intent in = new Intent("ding.yuan.pay");
        in.putExtra("pay_money", money); // 交易单笔金额（单位分）
        in.putExtra("shang_mi_pay_tpye", "0"); // 商米支付类型
        String payTpye = "010022"; // 支付类型
        in.putExtra("pay_tpye", payTpye);
        startActivityForResult(in, 18);
    }

    /**
     * Handles the external app's reply: only result code 2 is treated as its answer, and only
     * request code 18 is processed; every other case just shows a toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode=2时候，才是鼎元返回的值
        if (resultCode != 2) {
            Toast.makeText(PayMentActivity.this, "是不是鼎元支付接口返回", Toast.LENGTH_SHORT).show();
            return;
        }
        if (requestCode == 18) { // 鼎元刷卡
            // A reply with no extras cannot be checked, so it stops here without reporting success
            // or failure.
            if (data == null || data.getExtras() == null) {
                Toast.makeText(PayMentActivity.this, "没有数据返回", Toast.LENGTH_SHORT).show();
                return;
            }
            // Prints every returned extra as a numbered key and value to standard output.
            Bundle b = data.getExtras();
            int i = 1;
            for (String key: b.keySet()){
                System.out.println("========kong========"+"交易回调的内容："+"["+i+"]["+key+"]["+b.get(key)+"]");
                i++;
            }
            Toast.makeText(PayMentActivity.this, data.getExtras().getString("reponse_msg", ""), Toast.LENGTH_SHORT).show();
            // Response code "0000" is treated as success; any other code opens the failure screen
            // labelled from payBean's stored pay type.
            if ("0000".equals(data.getExtras().getString("reponse_code"))) {// 交易成功
                // Builds the confirmation sent through getDYPay, using the created order's id and
                // the preview total.
                DYPayBean dyPayBean = new DYPayBean();
                dyPayBean.setOrderId(payBean.getOrderId());
                dyPayBean.setTotalFee(previewOrderBean.getPaidAmountTotal());
                String payType = ACache.get(this).getAsString("payType");
                // Card payments send the returned "transId" as the outside trade number with pay
                // type CREDITCARD.
                if (creditCardType.equals(payType)) {
                    dyPayBean.setOutTradeNo(data.getExtras().getString("transId")); // 鼎源订单号
                    dyPayBean.setPayType("CREDITCARD");
                    dyPayBean.setPayChannel("DINGYUAN");

                    mPresenter.getDYPay(dyPayBean);
                }else if(payType.equals(wxPayType) || payType.equals(aliPayType)){
                    // 线下支付时的支付系统交易号
                    String outTradeOrderId = data.getExtras().getString("reponse_order_id");
                    // 支付渠道交易号
                    String outTradeNo = data.getStringExtra("reponse_payment_code");
                    // 根据payment_code 来判断支付方式
                    if (((outTradeNo.length() > 15) && (outTradeNo.length() < 25)) ) {
                        // 微信支付
                        if (outTradeNo.startsWith("10") || outTradeNo.startsWith("11")
                                || outTradeNo.startsWith("12") || outTradeNo.startsWith("13")
                                || outTradeNo.startsWith("14") || outTradeNo.startsWith("15")) {
                            dyPayBean.setPayType("WXPAY");
                            dyPayBean.setPayChannel("DINGYUAN");
                        }else if (outTradeNo.startsWith("25") || outTradeNo.startsWith("26")
                                || outTradeNo.startsWith("27") || outTradeNo.startsWith("28")
                                || outTradeNo.startsWith("29") || outTradeNo.startsWith("30")) {
                            dyPayBean.setPayType("ALIPAY");
                            dyPayBean.setPayChannel("DINGYUAN");
                        }
                    }
                    // For QR payments the outside trade number is the returned "reponse_order_id",
                    // not the payment code used above for classification.
                    dyPayBean.setOutTradeNo(outTradeOrderId); // 鼎源订单号
                    mPresenter.getDYPay(dyPayBean);
                }
            } else { // 鼎元线下支付 失败
                Intent intent = new Intent(this, PayFailureActivity.class);
                intent.putExtra("mPrice", orderBean.getOrderAmount());
                if (payBean.getPayType().equals(wxPayType)){
                    intent.putExtra("payType", "微信线下支付");
                }else if(payBean.getPayType().equals(aliPayType)){
                    intent.putExtra("payType", "支付宝线下支付");
                }else if(payBean.getPayType().equals(creditCardType)){
                    intent.putExtra("payType", "刷卡支付");
                }
                startActivity(intent);
            }
        } else {
            Toast.makeText(PayMentActivity.this, "不是此应用打开的页面返回", Toast.LENGTH_SHORT).show();
        }
   }

    /**
     * 订单支付成功后，关闭目前的界面消息通知
     * @param action
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayResultActivityAction action) {
        // Closes this screen when a pay-result event of type "type_close_and_refresh" arrives;
        // other event types are ignored. The handler runs on the main thread.
        if (action != null) {
            if ("type_close_and_refresh".equals(action.getType())) {
                finish();
            }
        }
    }

    /**
     * 收费方式 收费时，需打印在线打印机的小票json Data数据整理
     */
    public final String buildPrintDataJson() {
        // Builds the receipt sent to the external app: one goods line per bill across all preview
        // items, each with quantity "1" and both price and money set to that bill's paid amount.
        PrintDataBean printDataBean = new PrintDataBean();

        List<PrintDataBean.GoodsBean> list = new ArrayList<>();
        for (int i = 0; i < previewOrderBean.getItems().size(); i++) {
            for (PreviewOrderBean.ItemsBean.BillListBean billListBean : previewOrderBean.getItems().get(i).getBillList()) {
                PrintDataBean.GoodsBean goodsBean = new PrintDataBean.GoodsBean() ;
                goodsBean.setGood_amount("1");          //标准数量
                // Amounts are turned into text by string concatenation, so a bill paid 30.5 prints
                // as "30.5" and one paid 20 as "20.0".
                goodsBean.setGood_money(billListBean.getPaidAmount()+"");         // 物品金额
                goodsBean.setGood_name(billListBean.getName());          // 物品名称
                goodsBean.setGood_price(billListBean.getPaidAmount() +"");              // 物品单价
                list.add(goodsBean);
            }
        }

        printDataBean.setGoods(list);
        // Serialised with GsonUtil; the resulting JSON string goes into the "print_data" extra.
        String priyterJson = GsonUtil.toJson(printDataBean);
        return priyterJson;
    }

    /**
     * Order-list callback from the shared contract; this screen does nothing with it.
     */
    @Override public void showCreateOrdersContent(com.meltavel.sc.basenetworkframe.bean.chargecomponent.CommonBean result) {}
    /**
     * Payment-complete callback from the shared contract; this screen ignores it.
     */
    @Override public void showPayComplete(int payTypeFlag) {}
}
