/*
 * Shows a refund-failure screen built from Intent extras: the failure reason, the refunded amount
 * and the refund method. The layout is charge_activity_pay_failure, so initView retitles the
 * toolbar to "退款失败" and rewrites the two field labels for a refund. The back icon acts as a normal
 * back press, while the OK button posts a PayResultActivityAction with "type_refund_finsh" through
 * DataTransmissionProvider before closing.
 */
package com.meltavel.sc.charge.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavel.sc.charge.R;
import com.meltavel.sc.componentlibrary.eventbus.action.chargecomponent.PayResultActivityAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;

public class PayRefundFailureActivity extends MvpBaseActivity {
    public TextView tvCauseFailure;
    public TextView tvPrice;
    public TextView tvPayStyle;
    public TextView tvPayTypeTitle;
    public TextView tvPriceTitle;
    public RelativeLayout rlRefundBg;
    @Override
    public int getLayoutId() {
        return R.layout.charge_activity_pay_failure;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The "failureReason" extra is shown as is. If it is absent, the cause text view is set to
        // null.
        String failureReason = getIntent().getStringExtra("failureReason");
        FraToolBar toolBar = findViewById(R.id.toolbar);
        toolBar.setTitleTextViewColor(getResources().getColor(R.color.common_color_gray_33));
        toolBar.setLeftIcon(R.drawable.back_black);
        toolBar.setIvLeftVisable(true);
        toolBar.setTitle("退款失败");

        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        tvCauseFailure = findViewById(R.id.tv_cause_failure);
        tvPrice = findViewById(R.id.tv_price);
        tvPayStyle = findViewById(R.id.tv_pay_style);
        rlRefundBg = findViewById(R.id.rl_refund_bg);
        tvPriceTitle = findViewById(R.id.tv_price_title);
        // Sets the failure background drawable on the header area.
        rlRefundBg.setBackgroundResource(R.drawable.charge_iv_pay_faiure);
        // The "mPrice" extra is shown with a yuan sign in front, so "12.50" becomes "￥12.50".
        tvPrice.setText("￥"+getIntent().getStringExtra("mPrice"));
        // The refund method comes from the "cash" extra.
        tvPayStyle.setText(getIntent().getStringExtra("cash"));
        tvPayTypeTitle = findViewById(R.id.tv_pay_type_title);
        // These labels are overwritten because the layout is also used for payment failures.
        tvPayTypeTitle.setText("退款方式:");
        tvPriceTitle.setText("退款金额:");
        tvCauseFailure.setText(failureReason);

        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The refund-finished event is sent before finish(), so the message is queued
                // while this screen still exists.
                DataTransmissionProvider.getInstance().sendDelayMessage(new PayResultActivityAction("type_refund_finsh",null));
                finish();

            }
        });
    }
}
