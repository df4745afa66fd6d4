/*
 * Reads the "posContent" extra, parses it with Gson into an order item, and closes itself straight
 * away in onCreate without showing a layout.
 */
package com.meltavel.sc.charge.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.OrdersBean;

public class PosPrintActivity extends Activity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String posContent = getIntent().getStringExtra("posContent");
        OrdersBean.ItemsBean itemsBean = new Gson().fromJson(posContent, OrdersBean.ItemsBean.class);

        finish();
    }
}
