/*
 * Shows either the service agreement or the privacy policy in a WebView, chosen by the integer
 * "id" extra, under the router path "/login/WebViewActivity". initView configures the WebView,
 * exposes this activity to page script as "jsApi", takes over link handling, and sets the title
 * and pageUrl. onResume loads the page every time the activity comes back to the foreground, or a
 * bundled offline page when there is no network. Page script can call webReload to repeat that
 * same choice.
 */
package com.meltavel.sc.login.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.meltavel.sc.baselibrary.utils.NetUtils;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.login.R;

@Route(path = "/login/WebViewActivity")
public class WebViewActivity extends MvpBaseActivity {

    public WebView webView;
    public String agreementBaseUrl = "https://static-m.agreements.example/agreement/app/";
    /**
     * Stays empty when "id" is anything other than 1 or 2; onResume then loads nothing while
     * online.
     */
    public String pageUrl = "";//首页地址

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_webview;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        FraToolBar toolBar = (FraToolBar) findViewById(R.id.toolbar);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        webView = (WebView) findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        // 设置可以访问文件
        settings.setAllowFileAccess(true);
        // 设置不禁止网络图片
        settings.setBlockNetworkImage(false);
        settings.setUseWideViewPort(true);// 支持viewport
        settings.setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过JS打开新窗口
        // 设置排版
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setLoadWithOverviewMode(true);
        // Makes the activity's @JavascriptInterface methods, here webReload, callable from page
        // script as jsApi.
        webView.addJavascriptInterface(this, "jsApi");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView webView, String s) {
                super.onLoadResource(webView, s);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
                return super.shouldInterceptRequest(webView, s);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Links prefixed "tel:" or "phone:" have the prefix stripped into phone but are
                // not otherwise acted on.
                if (url.startsWith("tel:") || url.startsWith("phone:")) {//拨打电话
                    String phone = url.replace("phone:", "")
                            .replace("tel:", "");
                } else if (url.startsWith("web:http:") || url.startsWith("web:https:")) {//超链接
                    String newUrl = url.replace("web:", "");
                    view.loadUrl(newUrl);
                }
                // Returning true marks every URL as handled, so the WebView never navigates by
                // itself. Plain http or https links without the "web:" prefix therefore do
                // nothing.
                return true;
            }
        });

        if (getIntent() != null) {
            // Defaults to 0 when the extra is missing, which leaves the title unset and pageUrl
            // empty.
            int id = getIntent().getIntExtra("id", 0);
            if (id == 1) {
                toolBar.setTitle("服务协议");
                pageUrl = agreementBaseUrl + "userAgreement_v2.html";
            } else if (id == 2) {
                toolBar.setTitle("隐私政策");
                pageUrl = agreementBaseUrl + "appPrivacyPolicy.html";
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because this runs on every resume, the page reloads whenever the user returns to this
        // screen.
        if (!NetUtils.isConnected(this)) {
            webView.loadUrl("file:///android_asset/openwebview/outline.html");
        } else if (!TextUtils.isEmpty(pageUrl)) {
            webView.loadUrl(pageUrl);
        }
    }

    @JavascriptInterface
    public void webReload() {
        // JavascriptInterface calls arrive on a background thread, while the WebView may only be
        // touched on the UI thread, so the work is posted to it.
        webView.post(new Runnable() {
            @Override
            public void run() {
                // Clears the back history before the new load, so back navigation does not return
                // to the page being replaced.
                webView.clearHistory();
                if (!NetUtils.isConnected(WebViewActivity.this)) {
                    webView.loadUrl("file:///android_asset/openwebview/outline.html");
                } else if (!TextUtils.isEmpty(pageUrl)) {
                    webView.loadUrl(pageUrl);
                }
            }
        });
    }
}
