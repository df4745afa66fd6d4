/*
 * Activity whose base-class hooks are all left empty: no request is sent, clicks are ignored, no
 * view data is set up, and responses and errors are dropped.
 */
package com.meltavel.sc.ui.accesscontrol.entity;

import android.view.View;

import com.meltavel.sc.base.BaseErrorActivity;

public class BindAccessControlActivity extends BaseErrorActivity {
    @Override
    public void sendRequest(int requestCode) {

    }

    @Override
    public void onViewClick(View view) {

    }

    @Override
    public void initViewData() {

    }

    @Override
    public void responseData(String result, String flag) {

    }

    @Override
    public void responseError(String errorMsg, String flag) {

    }
}
