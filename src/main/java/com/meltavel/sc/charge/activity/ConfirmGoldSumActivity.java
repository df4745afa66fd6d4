/*
 * Shows a charge confirmation screen for one property: the owner details, a list of fee items read
 * from the starting intent, and a running total that drops as per-item reductions are confirmed in
 * a dialog. The create, print and pay buttons all build the same order request from the current
 * items and send it through the presenter. The enterFlag field remembers which button started the
 * request, so showCreateOrdersContent can print, show a toast, or fetch order details and open the
 * payment screen. The print, create and pay paths post a type_close_and_refresh
 * PayResultActivityAction, and this activity finishes itself when it receives that same event
 * type.
 */
package com.meltavel.sc.charge.activity;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.meltavel.sc.baselibrary.utils.FraCommUtil;
import com.meltavel.smart_sdk.utils.GsonUtil;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.CommonBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.CreateOrderBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.OrderInfoBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.OrdersBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.OrdersCreateRequestBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.charge.mvp.model.OrderModelIml;
import com.meltavel.sc.charge.mvp.presenter.OrderPresenterIml;
import com.meltavel.sc.charge.utils.AidlUtil;
import com.meltavel.sc.componentlibrary.eventbus.action.chargecomponent.PayResultActivityAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.utils.PhoneInfoUtils;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 确认金额页面
 */
@BindEventBus
public class ConfirmGoldSumActivity extends MvpBaseActivity<OrderPresenterIml,OrderModelIml> implements ChargeContract.OrderView, View.OnClickListener{

    private RelativeLayout re_view;
    private TextView tv_goPay,tv_generate_order, tv_totalPrice, tv_total, tv_discountAmount, tv_user_name,tv_user_phone,tv_address;
    private RecyclerView OrderRecyclerView;
    private BaseRecyclerAdapter mAdapter;
    private RelativeLayout rl_DisCountAmount;
    private View l_disCountAmount;
    /**
     * Order draft taken from the intent extra "itemsBean". Its standard list is the adapter's
     * data, confirmed reductions are written back into those items, and its discount field holds
     * their sum.
     */
    private CreateOrderBean mItemBean;

    /**
     * Set in initView to 0 and to the order's total amount.
     */
    private double min;
    private double max;

    /**
     * Text of the reduction input just before each edit, so a third decimal digit can be undone by
     * restoring it.
     */
    private String discountStr;

    private double currentPrice;
    /**
     * Sum of all items' reductions. It is recomputed from zero on every confirmed reduction, so
     * editing an item's reduction replaces its old value instead of adding to it.
     */
    private double total = 0;

    private static final int ENTER_CREATE_ORDER_FLAG = 1;
    private static final int ENTER_PRINT_ORDER_FLAG = 2;
    private static final int ENTER_PAY_ORDER_FLAG = 3;
    /**
     * Records which button started createOrder; showCreateOrdersContent reads it and resets it to
     * -1 after any response, so -1 means no request is pending.
     */
    private int enterFlag = -1;
    String mAreaName;

    @Override
    public int getLayoutId() {
        return R.layout.charge_confirm_gold_sum;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        FraToolBar toolbar = (FraToolBar) findViewById(R.id.toolbar);
        tv_generate_order = (TextView) findViewById(R.id.generate_order);
        tv_totalPrice =  (TextView) findViewById(R.id.tv_totalPrice);
        tv_total =  (TextView) findViewById(R.id.tv_total);
        OrderRecyclerView =(RecyclerView) findViewById(R.id.OrderRecyclerView);
        tv_discountAmount =  (TextView) findViewById(R.id.tv_discountAmount);
        rl_DisCountAmount = (RelativeLayout) findViewById(R.id.rl_DisCountAmount);
        l_disCountAmount =  (View) findViewById(R.id.l_disCountAmount);
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_user_phone = (TextView) findViewById(R.id.tv_user_phone);
        tv_goPay = (TextView) findViewById(R.id.tv_goPay);

        // Precondition: the intent must carry a CreateOrderBean under "itemsBean", because the
        // setText calls below dereference it without a null check.
        mItemBean = (CreateOrderBean) getIntent().getSerializableExtra("itemsBean");
        mAreaName = getIntent().getStringExtra("mAreaName");
        // The button label chosen here also drives behaviour, because onClick compares the text
        // with "打印订单" to pick the print path.
        if(PhoneInfoUtils.isPos()){
            toolbar.setTitle("收费");
            tv_generate_order.setText("打印订单");
        }else{
            toolbar.setTitle("确认金额");
            tv_generate_order.setText("生成收费单");
        }
        // A GridLayoutManager with a span count of 1 lays the items out as a plain vertical list.
        OrderRecyclerView.setLayoutManager(new GridLayoutManager(this,1,GridLayoutManager.VERTICAL,false));
        tv_generate_order.setOnClickListener(this);
        tv_goPay.setOnClickListener(this);
        tv_user_name.setText(mItemBean.getOwenName());
        tv_address.setText(mItemBean.getAddress());
        tv_user_phone.setText(mItemBean.getOwenPhone());
        // Both totals start at the full amount with no reduction; confirming a reduction later
        // rewrites both as countMonery minus total.
        tv_total.setText("￥" + MyDateUtils.getDoubleNum(mItemBean.getCountMonery()));
        tv_totalPrice.setText("￥"+MyDateUtils.getDoubleNum(mItemBean.getCountMonery()));
        min = 0;
        max = Double.valueOf(mItemBean.getCountMonery());
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Builds the adapter on first call; any later call only refreshes the rows.
        Adapter();
    }

    private void Adapter() {
        if(mAdapter == null){
            // The adapter shares mItemBean's list, so a reduction set on an item shows up after
            // notifyDataSetChanged without copying any data.
            mAdapter = new BaseRecyclerAdapter<CreateOrderBean.StandardListBean>(this, mItemBean.getStandardList()) {
                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.charge_order_item;
                }
                @Override
                public void bindData(RecyclerViewHolder holder, int position, CreateOrderBean.StandardListBean item) {
                    // Row numbers are 1-based.
                    holder.getTextView(R.id.tv_num).setText((position+1)+".");
                    TextView tv_discountMonery = holder.getTextView(R.id.tv_break_price);
                    // The struck-through field holds the original price and is shown only when the
                    // item has a reduction.
                    tv_discountMonery.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    // A standardId of 0 marks a custom item, named by getOtherStandardName and
                    // priced by getShouldCharge, with no description or period rows. Other items
                    // parse getStandardPrice; for example, a price of "120" with reduction "20"
                    // shows 120 struck through and 100 as the price, both formatted by
                    // getDoubleNum.
                    if (item.getStandardId() == 0){
                        tv_discountMonery.setText("￥"+MyDateUtils.getDoubleNum(item.getShouldCharge()));
                        holder.getTextView(R.id.tv_projectName).setText(item.getOtherStandardName());
                        holder.getTextView(R.id.tv_standardName).setVisibility(View.GONE);
                        holder.getTextView(R.id.tv_time).setVisibility(View.GONE);
                        if(TextUtils.isEmpty(item.getDiscountAmountMonery())){
                            tv_discountMonery.setVisibility(View.GONE);
                            holder.getTextView(R.id.tv_price).setText("￥"+MyDateUtils.getDoubleNum(item.getShouldCharge()));
                        }else {
                            tv_discountMonery.setVisibility(View.VISIBLE);
                            holder.getTextView(R.id.tv_price).setText("￥"+MyDateUtils.getDoubleNum(item.getShouldCharge() - Double.parseDouble(item.getDiscountAmountMonery())));
                        }
                    }else {
                        tv_discountMonery.setText("￥" + MyDateUtils.getDoubleNum(Double.parseDouble(item.getStandardPrice())));
                        holder.getTextView(R.id.tv_projectName).setText(item.getStandardName());
                        if(!TextUtils.isEmpty(item.getStandardDesc())){
                            holder.getTextView(R.id.tv_standardName).setVisibility(View.VISIBLE);
                            holder.getTextView(R.id.tv_standardName).setText("(" + item.getStandardDesc() + ")");
                        }else{
                            holder.getTextView(R.id.tv_standardName).setVisibility(View.GONE);
                        }
                        // The period row appears only when a start time is set; both dates are
                        // reformatted from "yyyy-MM-dd HH:mm:ss" to "yyyy/MM/dd".
                        if(!TextUtils.isEmpty(item.getStartChargingTime())){
                            holder.getTextView(R.id.tv_time).setVisibility(View.VISIBLE);
                            holder.getTextView(R.id.tv_time).setText("计费起止日: "+
                                    MyDateUtils.getStringDate2StringFormat(item.getStartChargingTime(),"yyyy-MM-dd HH:mm:ss","yyyy/MM/dd")+
                                    "-"+
                                    MyDateUtils.getStringDate2StringFormat(item.getEndChargingTime(),"yyyy-MM-dd HH:mm:ss","yyyy/MM/dd"));
                        }else{
                            holder.getTextView(R.id.tv_time).setVisibility(View.GONE);
                        }
                        if(TextUtils.isEmpty(item.getDiscountAmountMonery())) {
                            tv_discountMonery.setVisibility(View.GONE);
                            holder.getTextView(R.id.tv_price).setText("￥" + MyDateUtils.getDoubleNum(Double.parseDouble(item.getStandardPrice())));
                        }else {
                            tv_discountMonery.setVisibility(View.VISIBLE);
                            holder.getTextView(R.id.tv_price).setText("￥"+MyDateUtils.getDoubleNum(Double.parseDouble(item.getStandardPrice()) - Double.parseDouble(item.getDiscountAmountMonery())));
                        }
                    }
                    // Each row's reduction button opens a new dialog bound to that row's item.
                    holder.getTextView(R.id.tv_breaks).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MaterialDialog dialog = new MaterialDialog.Builder(ConfirmGoldSumActivity.this)
                                    .customView(R.layout.charge_custom_input_dialog, true)
                                    .build();
                            EditText et_break_monery = (EditText) dialog.getCustomView().findViewById(R.id.et_input_break_monery);
                            et_break_monery.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                    // Saves the text before the edit so onTextChanged can restore
                                    // it.
                                    discountStr = s.toString();
                                }
                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    // Keeps the input to at most two decimals. For example, typing
                                    // 5 after "12.34" gives "12.345", which splits into "12" and
                                    // "345"; that part has length 3, so the text reverts to
                                    // "12.34".
                                    String numberStr = s.toString().trim();
                                    if (!TextUtils.isEmpty(numberStr)) {
                                        double v = 0;
                                        if (numberStr.startsWith(".")) {
                                            // Clearing the text runs this watcher again, but the
                                            // empty-text check stops it there.
                                            et_break_monery.setText("");
                                            return;
                                        }
                                        //如果包含小数点
                                        if (numberStr.contains(".")) {
                                            String[] split = numberStr.split("\\.");
                                            if (split.length > 1) {
                                                String s1 = split[1];
                                                if (!TextUtils.isEmpty(s1)) {
                                                    // 超过两位小数时恢复为修改前的内容
                                                    if (s1.length() == 3) {
                                                        // Restoring the saved two-decimal text runs the
                                                        // watcher again; that text passes the checks
                                                        // unchanged, so the reversion does not loop.
                                                        et_break_monery.setText(discountStr);
                                                        try {
                                                            String restoredText = et_break_monery.getText().toString().trim();
                                                            // Moves the cursor to the end of the restored text;
                                                            // if that fails, the stack trace is printed and the
                                                            // cursor stays where setText left it.
                                                            et_break_monery.setSelection(restoredText.length());
                                                        }catch (Exception e){
                                                            e.printStackTrace();
                                                        }
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                @Override
                                public void afterTextChanged(Editable s) {

                                }
                            });
                            TextView tv_breaks_comfirm = (TextView) dialog.getCustomView().findViewById(R.id.tv_breaks_comfirm);
                            TextView tv_breaks_cancel = (TextView) dialog.getCustomView().findViewById(R.id.tv_breaks_cancel);
                            ImageView iv_clean = (ImageView)dialog.getCustomView().findViewById(R.id.iv_clean);
                            // Pre-fills the item's current reduction with the cursor at the end,
                            // so reopening the dialog edits the value instead of starting blank.
                            if(!TextUtils.isEmpty(item.getDiscountAmountMonery())){
                                et_break_monery.setText(item.getDiscountAmountMonery());
                                et_break_monery.setSelection(item.getDiscountAmountMonery().length());
                            }
                            iv_clean.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    et_break_monery.setText("");
                                }
                            });
                            // The limit is shouldCharge when it is positive, otherwise the parsed
                            // standardPrice. Input equal to or above the limit is rejected, so a
                            // reduction must be strictly smaller than the item amount. For
                            // example, with standardPrice "50", the input "50" is rejected and
                            // "49.99" is accepted.
                            tv_breaks_comfirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(!TextUtils.isEmpty(et_break_monery.getText().toString().trim())){
                                        if(item.getShouldCharge() > 0){
                                            if( item.getShouldCharge() <=  Double.parseDouble(et_break_monery.getText().toString().trim())){
                                                ToastUtils.showCenterToast("输入金额超过减免额度");
                                            } else {
                                                // Once a reduction is accepted, it is stored on the
                                                // item, the rows are redrawn, and total is rebuilt
                                                // over every item. For example, countMonery 300 with
                                                // reductions 20 and 30.5 gives total 50.5 and a
                                                // payable amount of 249.5.
                                                total = 0;
                                                item.setDiscountAmountMonery(et_break_monery.getText().toString().trim());
                                                dialog.dismiss();
                                                notifyDataSetChanged();
                                                for (CreateOrderBean.StandardListBean listBean : mItemBean.getStandardList()) {
                                                    if(!TextUtils.isEmpty(listBean.getDiscountAmountMonery())){
                                                        total += Double.parseDouble(listBean.getDiscountAmountMonery());
                                                    }
                                                }
                                                tv_discountAmount.setText(""+MyDateUtils.getDoubleNum(total));
                                                // The stored discount is later sent in createOrder's
                                                // request and used by showGetOrderInfoContent.
                                                mItemBean.setDiscount(total);
                                                tv_total.setText("￥" + MyDateUtils.getDoubleNum(mItemBean.getCountMonery() - total));
                                                tv_totalPrice.setText("￥"+MyDateUtils.getDoubleNum(mItemBean.getCountMonery() - total));
                                            }
                                        }else{
                                            // Same steps as the positive-shouldCharge branch, with
                                            // the item's standard price as the limit.
                                            if(Double.parseDouble(item.getStandardPrice()) <=  Double.parseDouble(et_break_monery.getText().toString().trim())){
                                                ToastUtils.showCenterToast("输入金额超过减免额度");
                                            } else {
                                                total = 0;
                                                item.setDiscountAmountMonery(et_break_monery.getText().toString().trim());
                                                dialog.dismiss();
                                                notifyDataSetChanged();
                                                for (CreateOrderBean.StandardListBean listBean : mItemBean.getStandardList()) {
                                                    if(!TextUtils.isEmpty(listBean.getDiscountAmountMonery())){
                                                        total += Double.parseDouble(listBean.getDiscountAmountMonery());
                                                    }
                                                }
                                                tv_discountAmount.setText(""+MyDateUtils.getDoubleNum(total));
                                                mItemBean.setDiscount(total);
                                                tv_total.setText("￥" + MyDateUtils.getDoubleNum(mItemBean.getCountMonery() - total));
                                                tv_totalPrice.setText("￥"+MyDateUtils.getDoubleNum(mItemBean.getCountMonery() - total));
                                            }
                                        }
                                    }else{
                                        ToastUtils.showCenterToast("请输入减免金额");
                                    }
                                }
                            });
                            // Cancel closes the dialog without touching the item or the totals.
                            tv_breaks_cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    });
                }
            };
            OrderRecyclerView.setAdapter(mAdapter);
        }else{
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.generate_order){
            if(tv_generate_order.getText().equals("打印订单")){
                if(mItemBean.getStandardList().size() > 0 && FraCommUtil.isFastClick()){
                    createOrder(ENTER_PRINT_ORDER_FLAG);
                }
            }else{
                if(FraCommUtil.isFastClick()){
                    //生成收费单
                    createOrder(ENTER_CREATE_ORDER_FLAG);
                }

            }
        }else if(v.getId() == R.id.tv_goPay){
            if (FraCommUtil.isFastClick()) {
                //去付款
                createOrder(ENTER_PAY_ORDER_FLAG);
            }
        }
    }

    //创建收费单
    private void createOrder(int enterFlag) {
        // The flag has to be set before the request is sent, because the response callback reads
        // it to decide what happens next.
        this.enterFlag = enterFlag;
        // The request is rebuilt from the current state on every click, so reductions confirmed
        // since the last click are included.
        OrdersCreateRequestBean ordersCreateRequestBean = new OrdersCreateRequestBean();
        ordersCreateRequestBean.setPropertyRightId(mItemBean.getPropertyRightId());
        ordersCreateRequestBean.setDiscount(mItemBean.getDiscount());
        List<OrdersCreateRequestBean.StandardListBean> standardListBeans = new ArrayList<>();
        for (CreateOrderBean.StandardListBean bean : mItemBean.getStandardList()) {
            OrdersCreateRequestBean.StandardListBean standardListBean = new OrdersCreateRequestBean.StandardListBean();
            // Custom items send their name and shouldCharge. Standard items send their id, plus a
            // charging period only when both start and end are non-empty.
            if(bean.getStandardId() == 0){
                standardListBean.setOtherStandardName(bean.getOtherStandardName());
                standardListBean.setShouldCharge(bean.getShouldCharge());
            }else {
                standardListBean.setStandardId(bean.getStandardId());
                if(!TextUtils.isEmpty(bean.getEndChargingTime()) && !TextUtils.isEmpty(bean.getStartChargingTime())){
                    standardListBean.setEndChargingTime(bean.getEndChargingTime());
                    standardListBean.setStartChargingTime(bean.getStartChargingTime());
                }
            }
            // Items with no reduction leave reduce at the request bean's default.
            if(!TextUtils.isEmpty(bean.getDiscountAmountMonery())){
                standardListBean.setReduce(Double.parseDouble(bean.getDiscountAmountMonery()));
            }
            standardListBeans.add(standardListBean);
        }
        ordersCreateRequestBean.setStandardList(standardListBeans);
        // Logs the request as JSON.
        LogUtils.e("=====生成订单=="+GsonUtil.toJson(ordersCreateRequestBean));
        mPresenter.createOrders(ordersCreateRequestBean);
    }

    /**
     * 收费单创建成功后，按入口打印订单、提示创建成功或请求订单详情去付款
     */
    @Override
    public void showCreateOrdersContent(CommonBean jsonString) {
        // A non-null response with non-zero data counts as success; on the pay path that data is
        // passed as the order id to getOrderInfo.
        if(jsonString != null && jsonString.getData() != 0){
            if(enterFlag == ENTER_PRINT_ORDER_FLAG){
                // The print path prints the local draft and then posts the close event.
                AidlUtil.getInstance().printText(mItemBean);
                DataTransmissionProvider.getInstance().sendMessage(new PayResultActivityAction("type_close_and_refresh",null));
            }else if(enterFlag == ENTER_CREATE_ORDER_FLAG){
                ToastUtils.showToast(this,"订单创建成功");
                DataTransmissionProvider.getInstance().sendMessage(new PayResultActivityAction("type_close_and_refresh",null));
            }else if(enterFlag == ENTER_PAY_ORDER_FLAG){
                //PayMentActivity
                mPresenter.getOrderInfo(jsonString.getData());
            }
        }
        // The flag is reset whatever the outcome, so a repeated or late response triggers nothing.
        enterFlag = -1;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Request errors leave the screen unchanged, and enterFlag keeps its value until the next
     * createOrder overwrites it.
     */
    @Override
    public void showError(ApiException error) {

    }

    @Override
    public void showPayComplete(int payTypeFlag) {

    }

    @Override
    public void showGetOrderInfoContent(OrderInfoBean jsonString) {
        if(jsonString != null){
            OrdersBean ordersBean = new OrdersBean();
            OrdersBean.ItemsBean itemsBean = ordersBean.new ItemsBean();
            itemsBean.setId(""+jsonString.getId());
            itemsBean.setOrderNumber(jsonString.getOrderNumber());
            // The amount to receive is countMonery minus discount, rounded half-up to two decimals
            // through BigDecimal. For example, 300 minus 50.5 gives the text "249.5".
            itemsBean.setReciveAmount(String.valueOf(new BigDecimal(mItemBean.getCountMonery() - mItemBean.getDiscount()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
            itemsBean.setAddress(mItemBean.getAddress());
            itemsBean.setCollectUserName(mItemBean.getOwenName());
            itemsBean.setCusMobleNo(mItemBean.getOwenPhone());
            ArrayList<OrdersBean.ItemsBean.DetailListBean> detailListBeans = new ArrayList<>();
            for (CreateOrderBean.StandardListBean bean : mItemBean.getStandardList()) {
                // A fresh outer OrdersBean and ItemsBean are created for every detail, because
                // DetailListBean is an inner class that needs an enclosing instance.
                OrdersBean.ItemsBean.DetailListBean detailListBean = new OrdersBean().new ItemsBean().new DetailListBean();
                detailListBean.setStandardId(String.valueOf(bean.getStandardId()));
                // Custom items have no standard name, so they fall back to the other-standard name
                // for both name fields.
                detailListBean.setStandardName(TextUtils.isEmpty(bean.getStandardName())?bean.getOtherStandardName():bean.getStandardName());
                detailListBean.setProjectName(TextUtils.isEmpty(bean.getStandardName())?bean.getOtherStandardName():bean.getStandardName());
                // The price is the standard price text, or the shouldCharge value as text when
                // that is empty.
                detailListBean.setPrice(TextUtils.isEmpty(bean.getStandardPrice())?""+bean.getShouldCharge():bean.getStandardPrice());
                detailListBean.setEndTime(bean.getEndChargingTime());
                detailListBean.setStartTime(bean.getStartChargingTime());
                detailListBeans.add(detailListBean);
            }
            itemsBean.setDetailList(detailListBeans);
            // The close event is posted before the payment screen opens; this activity's own
            // onEvent handles that type by finishing.
            DataTransmissionProvider.getInstance().sendMessage(new PayResultActivityAction("type_close_and_refresh",null));
            // The discount is passed as plain double text, for example "50.5".
            itemsBean.setDiscountAmount("" + mItemBean.getDiscount());
            //跳转至支付页面
            startActivity(PayMentActivity.createIntent(ConfirmGoldSumActivity.this, itemsBean,true));
        }
    }

    /**
     * Runs on the main thread. Any type other than type_close_and_refresh is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayResultActivityAction payResultActivityAction) {
        if (payResultActivityAction != null && "type_close_and_refresh".equals(payResultActivityAction.getType())) {
            finish();
        }
    }

    /**
     * The remaining OrderView callbacks do nothing on this screen.
     */
    @Override public void showCreateOrederResult(com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.OrdreBean result, com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.PayTypeBean payType) {}
    @Override public void showPayResult(com.meltavel.sc.basenetworkframe.bean.chargecomponent.CommonStrBean payResult, String payorderId) {}
    @Override public void showDYPayContent(com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.DYPayResultBean dyPayResult) {}
    @Override public void showPayTypeContent(java.util.List<com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.PayTypeBean> payTypeList) {}
    @Override public void showHouseInfo(com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.HouseInfoBean houseInfoBean, com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.ChargeListBean subBean) {}
}
