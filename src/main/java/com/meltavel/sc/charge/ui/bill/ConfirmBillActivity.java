/*
 * Shows a bill-confirmation screen built from a PreviewOrderBean and a ChargeBean taken from the
 * launching Intent, and passes both on to PayMentActivity when the commit button is tapped.
 * initView reads the extras, connects the printer service, fills the header text and totals, then
 * calls setupOrderList. setupOrderList binds a nested list: one outer row per fee item, each
 * holding an inner list of that item's bill entries. On POS devices the toolbar also gains a print
 * action that uses the same two beans. The activity closes itself when a PayResultActivityAction
 * of type "type_close_and_refresh" arrives.
 */
package com.meltavel.sc.charge.ui.bill;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.ChargeBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.PreviewOrderBean;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.utils.AidlUtil;
import com.meltavel.sc.componentlibrary.eventbus.action.chargecomponent.PayResultActivityAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.utils.PhoneInfoUtils;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.renlebex.sc.rncomponent.recyclerview.BaseRecyclerAdapter;
import com.renlebex.sc.rncomponent.recyclerview.RecyclerViewHolder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe:确认账单页面
 */
@BindEventBus
public class ConfirmBillActivity extends MvpBaseActivity implements View.OnClickListener {
    public RecyclerView orderDetailList;
    /**
     * Set once in initView and then read by the adapter, the print action and onClick, so every
     * later use sees the same order passed in by the caller.
     */
    public PreviewOrderBean previewOrder;
    public ChargeBean charge;
    public BaseRecyclerAdapter orderAdapter;
    public LinearLayout resultLayout;
    public TextView ownerView;
    public Button commitButton;
    public TextView paidAmountView;
    public TextView payableAmountView;
    public TextView feeSumPriceView;
    public TextView feeSumTitleView;
    public TextView houseAddressView;
    public TextView chargeStaffView;


    @Override
    public int getLayoutId() {
        return R.layout.charge_preievw_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The extra keys must match the ones the caller used. Both beans are dereferenced below
        // with no null check, so the launching Intent has to supply both.
        previewOrder = (PreviewOrderBean) getIntent().getSerializableExtra("PreviewOrderBean");
        charge = (ChargeBean) getIntent().getSerializableExtra("ChargeBean");
        // The printer service is connected here, before any click can happen, so the print action
        // below can use the AidlUtil singleton.
        AidlUtil.getInstance().connectPrinterService(this);
        FraToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextViewColor(getResources().getColor(R.color.common_color_gray_33));
        toolbar.setLeftIcon(R.drawable.back_black);
        toolbar.setIvLeftVisable(true);
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The print-reminder action is added only when PhoneInfoUtils.isPos() reports a POS
        // device; on other devices the right toolbar text is left untouched.
        if (PhoneInfoUtils.isPos()) {
            toolbar.setRightText("打印催缴单");
            toolbar.getRightTextView().setVisibility(View.VISIBLE);
            toolbar.setRightTextViewColor(getResources().getColor(R.color.common_color_gray_33));
            toolbar.getRightTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AidlUtil.getInstance().printConfirmOrderText(previewOrder, charge);
                }
            });
        }

        resultLayout = (LinearLayout) findViewById(R.id.ll_refult);

        paidAmountView = (TextView) findViewById(R.id.tv_paidAmount);
        ownerView = (TextView) findViewById(R.id.tv_owner);
        orderDetailList = (RecyclerView) findViewById(R.id.rv_orderDetail);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        orderDetailList.setLayoutManager(layoutManager);

        // 实收总计
        paidAmountView = findViewById(R.id.tv_paidAmount);
        // 应收总计
        payableAmountView = findViewById(R.id.tv_payableAmount);
        // 实收总计：￥
        feeSumPriceView = findViewById(R.id.tv_feed_sum_price);
        // 实收合计
        feeSumTitleView = findViewById(R.id.tv_feed_sum_title);
        // 确认缴费
        commitButton = findViewById(R.id.btn_commit);

        // 房屋地址
        houseAddressView = findViewById(R.id.tv_house_address);
        // 业主
        ownerView = findViewById(R.id.tv_owner);
        //收费员
        chargeStaffView = findViewById(R.id.tv_charge_manger);
        houseAddressView.setText(charge.getHouseAddress());

        // The phone is appended without its own check, so a name "Li" with phone "138" shows
        // "业主:Li 138". An empty name shows the placeholder even if a phone exists.
        if (!TextUtils.isEmpty(charge.getResidenName())) {
            ownerView.setText("业主:" + charge.getResidenName() + " " + charge.getResidenPhone());
        } else {
            ownerView.setText("业主:暂无");
        }
        if (TextUtils.isEmpty(charge.getStaffName())) {
            chargeStaffView.setText("收费员:暂无");
        } else {
            chargeStaffView.setText("收费员:" + charge.getStaffName());
        }
        setupOrderList();
        // Each amount goes through MyDateUtils.getDoubleNum and gets a "￥" prefix. The paid total
        // is written twice, to feeSumPriceView and to paidAmountView.
        payableAmountView.setText("￥" + MyDateUtils.getDoubleNum(previewOrder.getPayableAmountTotal()));
        paidAmountView.setTextColor(getResources().getColor(R.color.common_color_red));
        feeSumTitleView.setText("实收合计:");
        feeSumPriceView.setText("￥" + MyDateUtils.getDoubleNum(previewOrder.getPaidAmountTotal()));
        paidAmountView.setText("￥" + MyDateUtils.getDoubleNum(previewOrder.getPaidAmountTotal()));
        // The activity is its own listener. onClick never checks the view id, so any view
        // registered this way starts payment.
        commitButton.setOnClickListener(this);
    }

    public final void setupOrderList() {
        // The outer adapter shows one row per entry of previewOrder.getItems(), giving the fee
        // name and its amount sum.
        orderAdapter = new BaseRecyclerAdapter<PreviewOrderBean.ItemsBean>(this, previewOrder.getItems()) {

            @Override
            public void bindData(RecyclerViewHolder holder, int position, PreviewOrderBean.ItemsBean item) {
                holder.getTextView(R.id.tv_payinfo_name).setText(item.getFeeName());
                holder.getTextView(R.id.tv_payinfo_price).setText("合计:￥" + MyDateUtils.getDoubleNum(item.getAmountSum()));
                // Each bind builds a new layout manager and a new inner adapter. A recycled row
                // therefore always shows the current item's bill list and never the previous one.
                RecyclerView rv_pay_info = (RecyclerView) holder.getView(R.id.rv_pay_info);
                LinearLayoutManager layoutManager = new LinearLayoutManager(ConfirmBillActivity.this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rv_pay_info.setLayoutManager(layoutManager);
                rv_pay_info.setAdapter(new BaseRecyclerAdapter<PreviewOrderBean.ItemsBean.BillListBean>(ConfirmBillActivity.this, item.getBillList()) {

                    @Override
                    public void bindData(RecyclerViewHolder holder, int position, PreviewOrderBean.ItemsBean.BillListBean item) {
                        holder.getTextView(R.id.tv_payinfo_name).setText(item.getName());
                        // Inner rows show each bill's paid amount, while the outer row shows the
                        // item's amount sum.
                        holder.getTextView(R.id.tv_payinfo_price).setText("￥" + MyDateUtils.getDoubleNum(item.getPaidAmount()));
                    }

                    @Override
                    public int getItemLayoutId(int viewType) {
                        return R.layout.charge_order_info_pay_item;
                    }

                });

            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.charge_order_info_item;
            }
        };
        orderDetailList.setAdapter(orderAdapter);
    }

    @Override
    public void onClick(View v) {
        // The order is forwarded under the key "OrderInfo", not the key it arrived under.
        // orderType is passed through from the incoming Intent and is null if the caller did not
        // set it.
        Intent paymentIntent = new Intent(this, PayMentActivity.class);
        paymentIntent.putExtra("OrderInfo", previewOrder);
        paymentIntent.putExtra("ChargeBean", charge);
        paymentIntent.putExtra("orderType", getIntent().getStringExtra("orderType"));
        startActivity(paymentIntent);
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so finish() runs there. A null action
     * and any other type are ignored, which leaves the screen open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayResultActivityAction action) {
        if (action == null) {
            return;
        }
        if ("type_close_and_refresh".equals(action.getType())) {
            finish();
        }
    }


}
