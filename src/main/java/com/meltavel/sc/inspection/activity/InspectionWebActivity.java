/*
 * Shows one fixed web page under a toolbar whose back arrow closes the screen. The toolbar is
 * styled and given a title before the WebView loads a hard-coded address, so no intent data
 * affects this screen.
 */
package com.meltavel.sc.inspection.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.inspection.R;

public class InspectionWebActivity extends MvpBaseActivity {
    public WebView webView;
    public FraToolBar toolBar;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_web;
    }

    @Override
    public void initView(Bundle saveInstanceState) {
        toolBar = (FraToolBar) findViewById(R.id.toolbar);
        toolBar.setTitleTextViewColor(getResources().getColor(R.color.common_color_black));
        toolBar.setIvLeftVisable(true);
        toolBar.setLeftIcon(R.drawable.back_black);
        // The back arrow only finishes this activity.
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toolBar.setTitle("设备管理点");
        webView = (WebView) findViewById(R.id.wv_inspection_web);
        // No WebSettings are changed here, so the page runs with WebView defaults, where
        // JavaScript is off.
        String url = "https://cdn.service.example/html/fmp/device_file.html";
        webView.loadUrl(url);
    }
}
