/*
 * Shows the device-account web page inside a WebView and opens it with the SDK's user token and
 * the FMP session's access token as URL parameters. Script on the page can call back into the
 * activity through the object registered as toast, either to close it or to open the device
 * chooser. LoadingWebViewClient keeps followed links inside the same WebView and dismisses the
 * loading dialog whenever a page finishes.
 */
package com.meltavel.sc.inspection.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.devicemanage.ChoiceDeviceActivity;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.CommonBean;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.SessionEntity;

import java.util.Map;

@Route(path = "/inspection/DeviceAccountWebActivity")
public class DeviceAccountWebActivity extends MvpBaseActivity {

    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_device_account;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        webView =  findViewById(R.id.account_webView);
        // Exposed to page script under the name toast; only the WebAppInterface methods marked
        // @JavascriptInterface can be called from the page.
        webView.addJavascriptInterface(new WebAppInterface(), "toast");//设置WebView的支持
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 设置WebView支持JavaScript,WebView默认禁用JavaScript执行，JavaScript的默认 值是false；
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // JS可以自动打开浏览窗口
        webSettings.setNeedInitialFocus(true);

        webSettings.setLoadsImagesAutomatically(true);/*设置支持自动加载图片*/
        webSettings.setBlockNetworkImage(false);/*设置是否禁止加载网络图片*/
        webSettings.setDefaultTextEncodingName("utf-8");  //设置默认的文本编码名称
        webSettings.setPluginState(WebSettings.PluginState.OFF);//设置对插件的支持
        webSettings.setDefaultFontSize(20);//设置默认的字体大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//设置布局算法
        webSettings.supportMultipleWindows();
        webSettings.setUseWideViewPort(true); // 设置此属性，可任意比例缩放。大视图模式
        webSettings.setLoadWithOverviewMode(true); // 概述加载页面的模式
        webSettings.setSupportZoom(false);  // 是否支持缩放
        webSettings.setBuiltInZoomControls(true); // 是否可缩放
        webSettings.setDisplayZoomControls(false); // 设置内置的缩放控件

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 设置不加载缓存
        webSettings.setAllowFileAccess(true); //设置可以访问文件
        webSettings.setDomStorageEnabled(true); // 支持DomStorage-----localStroage，是否支持dom本地存储（html5缓存）.

        //允许混合内容
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        Map<String, CommonBean.AppKeyInfoBean> map = SmartSdk.getInstance().getCommonBean().getMap();
        // If the map has no FMP entry, or that entry has no session, access_token is sent as an
        // empty value instead of failing.
        SessionEntity session = map.get("FMP") == null ? null : map.get("FMP").getSession();
        String urlStr = "https://smart.prod.example/apps/fmp?source=APP&user_token=" + SmartSdk.getInstance().getCommonBean().getxUserToken() +
                "&access_token=" + (session == null ? "" : session.getAccess_token());
        webView.loadUrl(urlStr);
        webView.setWebViewClient(new LoadingWebViewClient());

    }

    public class WebAppInterface {


        @JavascriptInterface
        public void back() {
            // Called by page script on a WebView worker thread, not the UI thread.
            finish();
        }

        @JavascriptInterface
        public void go_device_list(int team_crew_id) {
            Intent intent = new Intent(DeviceAccountWebActivity.this, ChoiceDeviceActivity.class);
            intent.putExtra("community_id", team_crew_id);
            DeviceAccountWebActivity.this.startActivity(intent);
        }
    }

    /**
     * 加载完成后关闭加载动画
     */
    public class LoadingWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            //设置加载前的函数
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //在当前的webview里加载点击的链接
            view.loadUrl(url);
            // The URL has already been loaded into this same view above, so followed links stay in
            // the app instead of opening an outside browser.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs on every page finish, including redirects and followed links, so the loading
            // dialog is closed each time.
            dismissDialog();
            //设置结束加载函数
            super.onPageFinished(view, url);
        }
    }

}
