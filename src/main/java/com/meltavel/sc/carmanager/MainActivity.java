/*
 * Start screen with three buttons, each opening a different parking screen. onCreate sets the
 * layout and then calls initView, which finds the buttons and registers this activity as their one
 * shared click listener. onClick then picks the screen to open by comparing the clicked view's id.
 */
package com.meltavel.sc.carmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.meltavel.sc.carmanager.activity.ParkingChargeActivity;
import com.meltavel.sc.carmanager.activity.ParkingChargeCreateActivity;
import com.meltavel.sc.carmanager.activity.ParkingPayListActivity;

/**
 * The ARouter path lets other modules open this screen by route string instead of by class
 * reference.
 */
@Route(path = "/carmanager/MainActivity")
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    public Button btn_parking_charge;
    public Button btn_parking_create_bill;
    public Button btn_parking_fee_pay;
    /**
     * Must run after setContentView, because findViewById only finds these buttons once the layout
     * is in place.
     */
    public final void initView() {
        btn_parking_charge = (Button) findViewById(R.id.btn_parking_charge);
        btn_parking_create_bill = findViewById(R.id.btn_parking_create_bill);
        btn_parking_fee_pay = findViewById(R.id.btn_parking_fee_pay);
        btn_parking_charge.setOnClickListener(this);
        btn_parking_create_bill.setOnClickListener(this);
        btn_parking_fee_pay.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // All three buttons go through this one callback, so the view id is what tells them apart;
        // a view with any other id does nothing.
        if (view.getId() == R.id.btn_parking_charge) {
            startActivity(new Intent(this, ParkingChargeActivity.class));
        }
        else if (view.getId() == R.id.btn_parking_create_bill) {
            Intent intent = new Intent(this, ParkingChargeCreateActivity.class);
            // The create screen gets the "parkingType" extra set to its new-charge constant, so it
            // knows it is making a new bill.
            intent.putExtra("parkingType", ParkingChargeCreateActivity.TYPE_NEW_CHARGE);
            startActivity(intent);
        }
        else if (view.getId() == R.id.btn_parking_fee_pay) {
            startActivity(new Intent(this, ParkingPayListActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.carmanager_activity_main);

        // Called after setContentView so the button ids can be found.
        initView();
    }
}
