/*
 * Shows a web page whose address comes from the launching intent, and lets that page call into the
 * app through a JavaScript bridge. initView reads the extras and calls initWebView, which
 * configures the DWebView, installs the clients and the bridge, and then loads htmlUrl. The
 * WebViewClient records each page's address in loadedUrl; the bridge compares that address with
 * htmlUrl before it hands out the access token. File links, whether passed in by the page or
 * started as downloads, all go to openFileByType, which picks a viewer by the URL's ending.
 */
package com.meltavel.sc.oacomponent.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lzy.imagepicker.bean.ImageItem;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.basenetworkframe.bean.app.ResourcesEntity;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.component.activity.FileOpenActivity;
import com.meltavel.sc.componentservice.component.activity.ImagePreviewCommonActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.oacomponent.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import wendu.dsbridge.DWebView;

/**
 * Opened through ARouter at this path; the caller passes "htmlUrl" and, optionally, "titleName" as
 * string extras.
 */
@Route(path = "/oa/OAApplyWebDetailActivity")
public class OAApplyWebDetailActivity extends MvpBaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.oa_activity_apply_web_detail;
    }




    public DWebView webView;
    public String htmlUrl;//网页地址
    /**
     * Written in onPageStarted and read by the bridge's getToken; volatile so a write on the UI
     * thread is visible to a bridge call running on another thread.
     */
    private volatile String loadedUrl;//当前加载的网页地址


    @Override
    public void initView(Bundle savedInstanceState) {

        FraToolBar toolBar = findViewById(R.id.toolbar);
        webView = findViewById(R.id.web_view);

        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The toolbar back button steps back through the page history first, and closes
                // the screen only when there is no earlier page.
                if (getWebView(OAApplyWebDetailActivity.this) != null && getWebView(OAApplyWebDetailActivity.this).canGoBack()){
                    getWebView(OAApplyWebDetailActivity.this).goBack();
                }else {
                    finish();
                }
            }
        });

        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("titleName"))){
            toolBar.setTitle(getIntent().getStringExtra("titleName"));
        }

        // May be null or empty, in which case loadUrl loads nothing and no progress dialog is
        // shown.
        htmlUrl = getIntent().getStringExtra("htmlUrl");
        initWebView();
    }

    public static DWebView getWebView(OAApplyWebDetailActivity oaApplyWebDetailActivity) {
        return oaApplyWebDetailActivity.webView;
    }

    public WebViewClient webViewClient = new WebViewClient(){

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Runs for every navigation, including redirects and links followed inside the page,
            // so loadedUrl always holds the page currently loading rather than the first one.
            loadedUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            // Closes the progress dialog opened by loadUrl; the error callbacks below close it
            // too, so a failed load does not leave the dialog up.
            DialogHelper.stopProgressMD();
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            DialogHelper.stopProgressMD();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            return super.shouldOverrideUrlLoading(webView, s);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The page load is aborted on any certificate error, and the progress dialog stays
            // until another callback closes it.
            handler.cancel();//证书校验失败时不继续加载
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            DialogHelper.stopProgressMD();
            super.onReceivedError(view, request, error);
        }
    };



    public WebChromeClient webChromeClient = new WebChromeClient(){

        @Override
        public void onReceivedTitle( WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

    };

    /**
     * Shows the progress dialog before loading; onPageFinished or onReceivedError is what closes
     * it.
     */
    public void loadUrl() {
        if (!TextUtils.isEmpty(htmlUrl)) {
            showLoadDialog();
            webView.loadUrl(htmlUrl);
        }
    }
    /**
     * Two addresses count as the same origin when they share scheme and host (ignoring case) and
     * port. Uri.getPort returns -1 when no port is written, so an address with ":443" and the same
     * address without it compare as different.
     */
    private static boolean isSameOrigin(String a, String b) {
        if (TextUtils.isEmpty(a) || TextUtils.isEmpty(b)) {
            return false;
        }
        Uri ua = Uri.parse(a);
        Uri ub = Uri.parse(b);
        // Only a's scheme and host are checked for null; if b has no scheme,
        // equalsIgnoreCase(null) returns false.
        return ua.getScheme() != null && ua.getHost() != null
                && ua.getScheme().equalsIgnoreCase(ub.getScheme())
                && ua.getHost().equalsIgnoreCase(ub.getHost())
                && ua.getPort() == ub.getPort();
    }

    /**
     * Exposed to page script under the name "UserManager"; each method takes one argument from the
     * page.
     */
    public final class JsBridge{//js调用

        @JavascriptInterface
        public String getToken(Object msg){//js调用java获取登录token
            // Returns an empty string instead of the token whenever the current page's origin
            // differs from htmlUrl's, for example after a link has moved the view to another host.
            if (!isSameOrigin(loadedUrl, htmlUrl)) {
                return "";
            }
            return SharedPreferenceHelper.getAccessToken();
        }

        @JavascriptInterface
        public void loadFile(Object msg){//js调用java预览文件
            String msgStr = "";
            // Any argument that is not a String becomes an empty string, and openFileByType then
            // shows its "wrong path" toast.
            if (msg != null && msg instanceof String){
                 msgStr = String.valueOf(msg);//java接收web传参
            }

            openUrl(OAApplyWebDetailActivity.this,msgStr);
        }

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back behaves like the toolbar button: it steps back in history while possible
        // and otherwise falls through to the default handling, which closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    public void setKeyListener() {

        if (webView == null) {
            return;
        }

        webView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the first key-down of a press is handled, so holding back does not step
                // back through several pages.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getRepeatCount() == 0) {
                        if (keyCode == KeyEvent.KEYCODE_BACK && getWebView(OAApplyWebDetailActivity.this).canGoBack()) {
                            getWebView(OAApplyWebDetailActivity.this).goBack();
                            return true;
                        }
                    }
                }
                return false;
            }

        });

        // Downloads are not saved; the URL is sent to the same viewer selection as the bridge's
        // loadFile.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                openUrl(OAApplyWebDetailActivity.this,url);
            }
        });


    }

    public static void openUrl(OAApplyWebDetailActivity oaApplyWebDetailActivity, String url) {
        oaApplyWebDetailActivity.openFileByType(url);
    }

    /**
     * The bridge object and both clients are installed before loadUrl runs at the end, so the
     * first page already has the bridge and its load is tracked by onPageStarted.
     */
    public final void initWebView() {

        webView.setHorizontalScrollBarEnabled(false);

        // 获取到这个的WebSettings的实例
        WebSettings webSettings = webView.getSettings();
        // 支持Javascript
        webSettings.setJavaScriptEnabled(true);

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLoadsImagesAutomatically(true);//是否加载外部链接图片

        webSettings.setDomStorageEnabled(true);

        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an https page load some http content; this setting exists
            // only from API 21, hence the version check.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.addJavascriptObject(new JsBridge(), "UserManager");//注入方法和方法存在的对象
        webView.setWebChromeClient(webChromeClient);//给webView设置加载的chrome对象
        webView.setWebViewClient(webViewClient);//给webView设置加载的client对象
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        setKeyListener();
        loadUrl();
    }

    /**
     * 图片格式、zip，等文件打开方式
     */
    public final void openFileByType(String url){
        // Only addresses starting with "http" are accepted, which covers https; empty or local
        // paths get a toast and nothing opens.
        if (TextUtils.isEmpty(url)||!url.startsWith("http")) {
            showToast("文件路径错误");
            return;
        }
        // The endings are checked in order and are case-sensitive, so "REPORT.PDF" or an address
        // ending in a query string misses every branch here and reaches the final else.
        if (url.endsWith(".pdf")) {
            Intent intent = new Intent(mContext, FileOpenActivity.class);
            intent.putExtra("url", url);
            mContext.startActivity(intent);
        } else if (url.endsWith(".txt")) {
            Intent intent = new Intent(mContext, FileOpenActivity.class);
            intent.putExtra("url", url);
            mContext.startActivity(intent);
        } else if (url.endsWith(".doc") || url.endsWith(".docx")) {
            Intent intent = new Intent(mContext, FileOpenActivity.class);
            intent.putExtra("url", url);
            mContext.startActivity(intent);
        }else if(url.endsWith(".zip") || url.endsWith(".rar")){
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            mContext.startActivity(intent);
        }else if(url.endsWith(".ppt") || url.endsWith(".pptx")){
            Intent intent = new Intent(mContext, FileOpenActivity.class);
            intent.putExtra("url", url);
            mContext.startActivity(intent);
        }else if (url.endsWith(".xls") || url.endsWith(".xlsx")) {
            Intent intent = new Intent(mContext, FileOpenActivity.class);
            intent.putExtra("url", url);
            mContext.startActivity(intent);
        }else if (url.endsWith(".png") || url.endsWith(".jpg") || url.endsWith(".jpeg") || url.endsWith(".gif") ) {
            // The image viewer is given a list with one item, opened at position 0.
            ArrayList<ImageItem> imageList = new ArrayList<>();
            ImageItem imageItem = new ImageItem();
            imageItem.path = url;
            imageList.add(imageItem);

            Intent intent = new Intent(mContext, ImagePreviewCommonActivity.class);
            intent.putExtra("extra_image_items", imageList);
            intent.putExtra("selected_image_position", 0);
            intent.putExtra("extra_from_items", true);
            mContext.startActivity(intent);
        }else {
            // The text after the last dot is compared with videoExtensions; "clip.mp4" gives "mp4"
            // and opens the video screen, while "clip.mp4?x=1" gives "mp4?x=1" and falls back to
            // FileOpenActivity.
            String[] split = url.split("\\.");
            String s = split[split.length - 1];
            List<String> videoExtension = Arrays.asList(videoExtensions);
            if (videoExtension.contains(s)){
                List<ResourcesEntity> resourcesEntityList = new ArrayList<>();
                ResourcesEntity resourcesEntity = new ResourcesEntity();
                resourcesEntity.type = "VIDEO";
                resourcesEntity.url = url;
                resourcesEntityList.add(resourcesEntity);
                ARouter.getInstance().build( "/workorder/VideoImageActivity")
                        .withSerializable("VideoImageActivity", (Serializable) resourcesEntityList)
                        .withSerializable("position", 0)
                        .navigation();
            }else {
                Intent intent = new Intent(mContext, FileOpenActivity.class);
                intent.putExtra("url", url);
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * Lower-case endings without the dot, matched exactly against the text after the last dot in
     * openFileByType.
     */
    public String[] videoExtensions = new String[]{"mp4","3gp","asf","avi","m4u","m4v","mov","mpe","mpeg","mpg","mpg4"};
}
