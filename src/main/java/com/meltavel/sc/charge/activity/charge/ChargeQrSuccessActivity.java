/*
 * Shows the payment result after a successful bill payment and lets the user open that order's
 * details. initView first reads the order and house ids from the extras, then binds the toolbar,
 * then sets up the query button. The button passes the same two ids on to
 * ChargeOrderDetailActivity and closes this screen.
 */
package com.meltavel.sc.charge.activity.charge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.meltavel.sc.charge.R;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;

public class ChargeQrSuccessActivity extends MvpBaseActivity {

    public FraToolBar toolBar;
    public Button queryButton;
    /**
     * These keys match the extras ChargeQrActivity sets when it opens this screen.
     */
    public static final String EXTRA_ORDERID = "orderId";
    public static final String EXTRA_HOUSEID = "houseId";

    /**
     * Both default to empty, but getStringExtra returns null when an extra is absent, so a missing
     * id becomes null.
     */
    public String orderId = "";
    public String houseId = "";

    @Override
    public int getLayoutId() {
        return R.layout.charge_activity_charge_qr_success;
    }

    /**
     * 获取参数
     */
    public void getParamts() {
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra(EXTRA_ORDERID);
            houseId = getIntent().getStringExtra(EXTRA_HOUSEID);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        getParamts();
        init();
        bindQueryButton();
    }

    public void init() {
        toolBar = (FraToolBar) findViewById(R.id.toolbar);
        toolBar.setLeftIcon(R.drawable.back_black);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChargeQrSuccessActivity.this.finish();
            }
        });
        queryButton = (Button) findViewById(R.id.btQuery);
    }

    public void bindQueryButton() {
        queryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChargeQrSuccessActivity.this, ChargeOrderDetailActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("houseId", houseId);
                startActivity(intent);
                // Finishing here means pressing back from the detail screen does not return to
                // this result screen.
                ChargeQrSuccessActivity.this.finish();
            }
        });
    }
}
