/*
 * Shows property-fee details for a house: a header with house name, holder and amount, a list of
 * fee items, and three radio tabs that each open another charge screen. Each fee row holds its own
 * nested list of payment records, which fills when the row is tapped. initView runs init, then
 * bindListeners, then loadFeeItems; loadFeeItems fills the fee list with twenty blank beans and
 * then calls showUi to write the header text. onResume clears the tab selection so that the same
 * tab can be used again after returning.
 */
package com.meltavel.sc.charge.activity.propertyfee;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.componentlibrary.eventbus.action.chargecomponent.CharegePayAfterEventBus;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.utils.OtherUtils;
import com.meltavel.sc.componentservice.view.FraToolBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@BindEventBus
public class ChargePropertyFeeDetailActivity extends MvpBaseActivity implements View.OnClickListener {

    public RadioGroup radioGroup;
    public FraToolBar toolBar;
    public RadioButton callChargeRadio, historyRadio, chargeRadio;
    public RecyclerView feeRecycler;
    public PropertyFeeAdapter feeAdapter;
    public TextView houseNameText, houseHolderText, priceText;

    /**
     * Starts the screen with no extras; the home page's search area calls this.
     */
    public static void creatIntent(Context context) {
        Intent intent = new Intent(context, ChargePropertyFeeDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.charge_activity_charge_property_fee_detail;
    }

    public void init() {
        toolBar = findViewById(R.id.toolbar);
        callChargeRadio = findViewById(R.id.rbCallCharge);
        historyRadio = findViewById(R.id.rbHistory);
        chargeRadio = findViewById(R.id.rbCharge);
        houseNameText = findViewById(R.id.tvHouseName);
        houseHolderText = findViewById(R.id.tvHouseHolderName);
        priceText = findViewById(R.id.tvPrice);
        feeRecycler = findViewById(R.id.recycleView);
        // The layout manager and adapter are set here, before loadFeeItems puts data into
        // feeAdapter.
        feeRecycler.setLayoutManager(new LinearLayoutManager(this));
        feeAdapter = new PropertyFeeAdapter();
        feeRecycler.setAdapter(feeAdapter);
        radioGroup = findViewById(R.id.radioGroup);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        init();
        bindListeners();
        // loadFeeItems needs feeAdapter and the header TextViews, all of which init creates, so it
        // must come last.
        loadFeeItems();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
    }


    /**
     * 绑定监听器
     */
    public void bindListeners() {
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChargePropertyFeeDetailActivity.this.finish();
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The tabs act as navigation buttons. Each checked id starts a different activity,
                // and onResume clears the check so that the same tab fires again on return.
                if (checkedId == R.id.rbCallCharge) {
                    ChargeCallActivity.creatIntent(ChargePropertyFeeDetailActivity.this);
                } else if (checkedId == R.id.rbHistory) {
                    ChargeHistoryActivity.creatIntent(ChargePropertyFeeDetailActivity.this);
                } else if (checkedId == R.id.rbCharge) {
                    ChargeActivity.creatIntent(ChargePropertyFeeDetailActivity.this);
                }
            }
        });
    }

    /**
     * Adapter for the top-level fee rows; each bound row gets its own nested record list.
     */
    public class PropertyFeeAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {

        public PropertyFeeAdapter() {
            super(R.layout.charge_item_activity_charge_property_fee_detail_first);
        }

        @Override
        public void convert(BaseViewHolder helper, TestBean item) {
            RelativeLayout itemLayout = helper.getView(R.id.rlItemFirst);
            TextView feeNameText = helper.getView(R.id.tvFeeName);
            TextView unReceiveText = helper.getView(R.id.tvUnReceiveBillTotal);
            RecyclerView secondRecycler = helper.getView(R.id.recycleviewSecond);
            // A new layout manager and PayRecordAdapter are made on every bind, so a recycled row
            // starts with an empty record list even if it was expanded before.
            secondRecycler.setLayoutManager(new LinearLayoutManager(ChargePropertyFeeDetailActivity.this));
            final PayRecordAdapter payRecordAdapter = new PayRecordAdapter();
            secondRecycler.setAdapter(payRecordAdapter);
            // Each tap swaps in three new beans through setNewData, so repeated taps replace the
            // nested list rather than add to it.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<TestBean> list = new ArrayList<>();
                    for (int i = 0; i < 3; i++) {
                        list.add(new TestBean());
                    }
                    payRecordAdapter.setNewData(list);
                }
            });
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(feeNameText, "物业费");
            // The amount is the convertMoney() prefix followed by the digits.
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(unReceiveText, OtherUtils.convertMoney() + "877");
        }
    }

    /**
     * Adapter for the nested payment records; every row shows the same month, period and amount
     * whatever the item holds.
     */
    public class PayRecordAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {

        public PayRecordAdapter() {
            super(R.layout.charge_item_activity_charge_property_fee_detail_second);
        }

        @Override
        public void convert(BaseViewHolder helper, TestBean item) {
            TextView payMonthText = helper.getView(R.id.tvPaymonth);
            TextView timeText = helper.getView(R.id.tvTime);
            TextView payableAmountText = helper.getView(R.id.tvPayableAmount);
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(payMonthText, "1月");
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(timeText, "2020/01/20-2020/01/31");
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(payableAmountText, OtherUtils.convertMoney() + "453");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resetTabColors();
        // clearCheck fires the change listener with -1, which matches no branch, so resetting the
        // tabs does not start any activity.
        radioGroup.clearCheck();
    }


    /**
     * Puts all three tabs back to gray text on a white background.
     */
    public void resetTabColors() {
        callChargeRadio.setTextColor(getResources().getColor(R.color.common_color_gray_33));
        historyRadio.setTextColor(getResources().getColor(R.color.common_color_gray_33));
        chargeRadio.setTextColor(getResources().getColor(R.color.common_color_gray_33));

        callChargeRadio.setBackgroundColor(getResources().getColor(R.color.common_color_white));
        historyRadio.setBackgroundColor(getResources().getColor(R.color.common_color_white));
        chargeRadio.setBackgroundColor(getResources().getColor(R.color.common_color_white));
    }

    public void loadFeeItems() {
        List<TestBean> list = new ArrayList<>();
        // Twenty blank beans give twenty rows, since convert ignores the bean's contents.
        for (int i = 0; i < 20; i++) {
            list.add(new TestBean());
        }
        feeAdapter.setNewData(list);
        showUi();
    }

    @Subscribe
    public void onEvent(CharegePayAfterEventBus eventBus) {
        String tag = eventBus.getType();
        // TextUtils.equals is null-safe, so an event with no type simply fails this check.
        if (TextUtils.equals(tag, "pay_after_refresh")) {

        }
    }


    public void showUi() {
        houseNameText.setText("示例1区3号楼");
        houseHolderText.setText("业 主：张三 13800000000");
        // The price is the convertMoney() prefix followed by subZeroAndDot's result for "100".
        priceText.setText(OtherUtils.convertMoney() + OtherUtils.subZeroAndDot("100"));
    }
}
