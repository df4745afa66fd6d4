/*
 * Takes a video address from the launching intent's "device_room_video" extra and plays it in an
 * embedded WebView. initView stores the address in videoUrl, sets up the WebView's settings and
 * then loads the address. onResume reads the same field again.
 */
package com.meltavel.sc.inspection.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.inspection.R;

import java.net.MalformedURLException;
import java.net.URL;

public class InspectionVideoActivity extends MvpBaseActivity {

    /**
     * Set once in initView from the intent; null when the extra is absent.
     */
    public String videoUrl;
    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_video;
    }

    /**
     * Empty override: every orientation request made through this activity is dropped, including
     * calls from the base class, because virtual dispatch lands here and the framework method is
     * never reached.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
    }

    @Override
    public void initView(Bundle saveInstanceState) {
        videoUrl = getIntent().getStringExtra("device_room_video");
        webView = (WebView) findViewById(R.id.webview_inspection);
        // 校验地址格式，出错时只打印异常
        try {
            // The parsed URL is discarded, so a bad address is only logged and loading still goes
            // ahead with the raw string.
            URL url = new URL(videoUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // All settings are applied before loadUrl so the very first request already uses them.
        WebSettings settings = webView.getSettings();
        // 如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        settings.setJavaScriptEnabled(true);
        // 支持自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置优先级
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 不支持放缩
        settings.setBuiltInZoomControls(false);
        // 支持DomStorage
        settings.setDomStorageEnabled(true);
        // 阻止从网络加载图片
        settings.setBlockNetworkImage(true);
        // 允许从网络加载图片
        settings.setBlockNetworkImage(false);
        /*
        不支持多窗口
         */
        settings.setSupportMultipleWindows(false);
        // 允许从网络加载图片
        settings.setBlockNetworkImage(false);
        //缓存模式如下：
        //LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
        //LOAD_DEFAULT: （默认）根据cache-control决定是否从网络上取数据。
        //LOAD_NO_CACHE: 不使用缓存，只从网络获取数据.
        //LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        /*
        不直接获取焦点
         */
        settings.setNeedInitialFocus(false);
        // Loads the string exactly as received; with LOAD_NO_CACHE each opening fetches from the
        // network again.
        webView.loadUrl(videoUrl);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (videoUrl == null) {

        }
    }

}
