/*
 * Registers a test network screen under "/app/TestActivity2", with its layout set by the xUtils
 * ContentView annotation, and sets its title to "测试2".
 */
package com.meltavel.sc.test;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.meltavel.sc.R;
import com.meltavel.sc.base.NetworkActivity;

import org.xutils.view.annotation.ContentView;

@Route(path = "/app/TestActivity2")
@ContentView(R.layout.activity_test2)
public class TestActivity2 extends NetworkActivity {

    @Override
    public void initViewData() {
        setPageTitle(this, "测试2");

    }

    @Override
    public void sendRequest(int requestCode) {

    }

    @Override
    public void responseData(String type, String json) {

    }

    @Override
    public void onViewClick(View view) {

    }

    @Override
    public void onBackPressed() {
        // finish() runs before the base class handles back, so the activity is closed whatever
        // super does.
        finish();
        super.onBackPressed();
    }
}
