/*
 * Shows a failed payment's amount and pay type from the starting intent. Its confirm button posts
 * a type_close_and_refresh PayResultActivityAction before finishing, and CreatedBillActivity
 * finishes itself when it receives that type.
 */
package com.meltavel.sc.charge.ui.bill;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.meltavel.sc.charge.R;
import com.meltavel.sc.componentlibrary.eventbus.action.chargecomponent.PayResultActivityAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;

public class PayFailureActivity extends MvpBaseActivity {
    public TextView causeFailureText;
    public TextView priceText;
    public TextView payStyleText;

    @Override
    public int getLayoutId() {
        return R.layout.charge_activity_pay_failure;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        FraToolBar mFraToolbar = (FraToolBar) findViewById(R.id.toolbar);
        mFraToolbar.setTitleTextViewColor(getResources().getColor(R.color.common_color_gray_33));
        mFraToolbar.setLeftIcon(R.drawable.back_black);
        mFraToolbar.setIvLeftVisable(true);
        mFraToolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        causeFailureText = findViewById(R.id.tv_cause_failure);
        priceText = findViewById(R.id.tv_price);
        payStyleText = findViewById(R.id.tv_pay_style);
        // The double is concatenated as is, so a missing mPrice shows "￥0.0" and 12.5 shows
        // "￥12.5"; there is no fixed two-decimal format.
        priceText.setText("￥"+getIntent().getDoubleExtra("mPrice",0));
        payStyleText.setText(getIntent().getStringExtra("payType"));

        //完成
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回刷新列表
                PayResultActivityAction payResultActivityAction = new PayResultActivityAction("type_close_and_refresh", null);
                DataTransmissionProvider.getInstance().sendDelayMessage(payResultActivityAction);
                finish();
            }
        });
    }
}
