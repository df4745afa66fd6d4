/*
 * Result page for a parking payment, titled "收费". It inflates its layout and looks up the toolbar
 * and the price, pay type, result, plate number, contact person and phone text views.
 * ParkingPayActivity opens it with the payResult, payType, itemsBean and payFailReason extras, but
 * initView here only binds the views and sets the title.
 */
package com.meltavel.sc.charge.activity.carmanager;

import android.os.Bundle;
import android.widget.TextView;

import com.meltavel.sc.charge.R;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;

public class ParkingPayResultActivity extends MvpBaseActivity {

    public TextView priceText;
    public TextView payTypeText;
    public TextView payResultText;
    public TextView plateNumText;
    public TextView peopleText;
    public TextView phoneText;



    @Override
    public int getLayoutId() {
        return R.layout.charge_activity_parking_pay_result;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The title is set in code rather than in the layout, matching the checkout screen's "收费".
        FraToolBar toolBar = findViewById(R.id.toolbar);
        toolBar.setTitle("收费");
        priceText = findViewById(R.id.tv_price);
        payTypeText = findViewById(R.id.tv_paytype);
        payResultText = findViewById(R.id.tv_payresult);
        plateNumText = findViewById(R.id.tv_plate_num);
        peopleText = findViewById(R.id.tv_people);
        phoneText = findViewById(R.id.tv_phone);
    }


}
