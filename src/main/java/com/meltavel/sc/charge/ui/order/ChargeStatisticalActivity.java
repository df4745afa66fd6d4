/*
 * Shows a statistics page in a WebView. The page URL carries the user token and, if present, the
 * access token of the BPP app key's session. A JavaScript bridge named toast lets the page call
 * back() to close the screen, and the loading dialog is dismissed when a page finishes loading.
 */
package com.meltavel.sc.charge.ui.order;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.CommonBean;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.SessionEntity;

import java.util.Map;

/**
 * 账单统计
 */
@Route(path = "/charge/ChargeStatisticalActivity")
public class ChargeStatisticalActivity extends MvpBaseActivity {

    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.charge_activity_statistical;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        webView = findViewById(R.id.v_webView);
        // Exposes AndroidtoJs to page scripts under the name toast. The bridge's methods can only
        // be called because JavaScript is enabled just below.
        webView.addJavascriptInterface(new AndroidtoJs(), "toast");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setNeedInitialFocus(true);
        webSettings.setLoadsImagesAutomatically(true);           // 自动加载图片
        webSettings.setBlockNetworkImage(false);                  // 网络上的图片自动加载
        webSettings.setDefaultTextEncodingName("utf-8");          //设置编码
        webSettings.setPluginState(WebSettings.PluginState.OFF);  // 不启用插件
        webSettings.setDefaultFontSize(20);                       // 设置默认字体大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);  //  设置在单列
        webSettings.supportMultipleWindows();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);                       // 不支持缩放
        webSettings.setBuiltInZoomControls(true);                // 启用内置缩放
        webSettings.setDisplayZoomControls(false);               // 不显示缩放按钮
        // Uses cached content when it exists, even if stale, so the random query suffix added
        // below is what makes each load fetch a new copy.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);      // 设置缓存模式
        webSettings.setAllowFileAccess(true);                   // 设置可以访问文件
        webSettings.setDomStorageEnabled(true);                 // 设置支持本地存储
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        Map<String, CommonBean.AppKeyInfoBean> map = SmartSdk.getInstance().getCommonBean().getMap();
        // Calls get only when the BPP entry is present. If it is missing or has no session, the
        // access_token parameter below becomes an empty string rather than "null".
        SessionEntity chargeSession = map.get("BPP") == null ? null : map.get("BPP").getSession();
        String address="https://portal.example/apps/bpp?source=APP&user_token=" + SmartSdk.getInstance().getCommonBean().getxUserToken() +
                "&access_token=" + (chargeSession == null ? "" : chargeSession.getAccess_token());


        // 日志中不输出令牌
        Log.e("tongji","tongji:" + address.substring(0, address.indexOf("&user_token=")));
        //在链接末尾追加随机数
        double randomNumber = Math.random() * 10 + 1;
        // Math.random() * 10 + 1 lies in [1, 11). For example, 0.42 gives 5.2, so the URL ends
        // with "&aa=5.2" and differs from earlier loads.
        address = address + "&aa=" + randomNumber;
        System.out.println("=====随机传---"+randomNumber);
        webView.loadUrl(address);
        // Set after loadUrl, so onPageFinished, and with it dismissDialog, depends on this client
        // being in place before the first page finishes.
        webView.setWebViewClient(new LoadingWebViewClient());
    }

    /**
     * Hooks page loading so that the loading dialog is dismissed each time a page finishes.
     */
    public class LoadingWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            dismissDialog();
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every link inside this same WebView, so navigation never leaves for an
            // external browser.
            view.loadUrl(url);
            return super.shouldOverrideUrlLoading(view, url);
        }


    }

    public class AndroidtoJs {
        // 定义JS需要调用的方法
        // 被JS调用的方法必须加入@JavascriptInterface注解
        @JavascriptInterface
        public void back() {
            // Closes the activity when the page calls toast.back().
            finish();

        }

    }
}
