/*
 * A screen reachable through the router path /workorder/MainActivity and marked for event-bus
 * binding; on creation it only inflates its layout.
 */
package com.meltavel.sc.workorder;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;

@BindEventBus
@Route(path = "/workorder/MainActivity")
public class MainActivity extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.workorder_activity_main);
    }
}
