/*
 * Shows a BI report page inside a DWebView and picks the report from the user's saved company
 * type. initUI finds the views and configures the WebView. The first lazy load, and any later
 * "homepage_choose_area" event, calls loadUrl. loadUrl builds pageUrl from baseUrl, the encoded
 * groupName and saved ids, shows a progress dialog and loads the page. The WebViewClient closes
 * that dialog when the page finishes or fails. It also compares each finished URL with pageUrl to
 * decide whether the toolbar back control is shown.
 */
package com.meltavel.sc.homecomponent.fragment;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.homecomponent.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import wendu.dsbridge.DWebView;

/**
 * Marks the fragment for EventBus binding so onEvent can receive CommonAction posts.
 */
@BindEventBus
public class StatisticsFragment extends MvpBaseFragment{
    /**
     * Query parameters are appended straight after this value, so it must keep its trailing '?'.
     */
    public String baseUrl = "https://bi.example/webroot/decision/view/form?";
    /**
     * Holds the last URL built by loadUrl. While it is empty, every URL contains it, so
     * onPageFinished keeps the back control hidden.
     */
    public String pageUrl = "";
    /**
     * Used as the report file name inside the viewlet path after URL-encoding, e.g.
     * ".../group1/<encoded>.frm".
     */
    public String groupName="示例物业";
    public FraToolBar toolBar;
    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_statistics;
    }

    /**
     * Runs the first load, which also sets loaded so that later area-change events can reload.
     */
    @Override
    public void initLazyLoadData() {
        loadUrl();
    }

    /**
     * Set at the start of loadUrl, even when loadUrl stops with a toast. Area-change events before
     * the first lazy load are therefore ignored.
     */
    public boolean loaded;

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        // webView must be assigned here before initWebSettings runs, because that method
        // dereferences it.
        webView = view.findViewById(R.id.web_view);
        toolBar = view.findViewById(R.id.toolbar);
        // Hidden at start. onPageFinished shows it once the WebView has moved to a page whose URL
        // does not contain pageUrl.
        toolBar.getBackTextView().setVisibility(View.GONE);
        toolBar.setBackOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigates only within the WebView history. With no history the tap does nothing.
                if (webView.canGoBack()) {
                    webView.goBack();
                }
            }
        });
        initWebSettings();
    }

    /**
     * Delivered on the main thread because loadUrl touches the WebView and shows a dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonAction commonAction) {
        if (commonAction != null) {
            String type = commonAction.getType();
            // A null or non-matching type, or an event before the first load, leaves the page as
            // it is.
            if (TextUtils.equals(type, "homepage_choose_area") && loaded) {
                loadUrl();
            }
        }
    }

    public DWebView webView;

    //初始化WebView
    public final void initWebSettings() {
        //设置不显示水平滚动条
        webView.setHorizontalScrollBarEnabled(false);
        //获取webView的Setting
        WebSettings settings = webView.getSettings();
        //使能JavaScript
        settings.setJavaScriptEnabled(true);
        //关闭缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置允许加载图片
        settings.setLoadsImagesAutomatically(true);
        //设置允许获取storage信息
        settings.setDomStorageEnabled(true);
        //开启插件
        settings.setPluginState(WebSettings.PluginState.ON);
        //关闭系统默认的缩放图标
        settings.setDisplayZoomControls(false);
        //按概览模式加载页面，使其适应屏幕宽度
        settings.setLoadWithOverviewMode(true);

        // setMixedContentMode exists only from API 21, so older devices keep the WebView default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //设置自定义的WebViewClient
        webView.setWebViewClient(webViewClient);
        // The horizontal setting repeats the call at the top of the method, so both scrollbars end
        // up disabled.
        webView.setVerticalScrollBarEnabled(false); //隐藏滚动条
        webView.setHorizontalScrollBarEnabled(false);
    }


    //设置自定义的WebViewClient
    public WebViewClient webViewClient = new WebViewClient() {
        // Example: pageUrl ends in "&sqbj_branchid=59" and a link opens a different report URL.
        // contains is false, so the back control becomes visible. Returning to the original URL
        // hides it again.
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            toolBar.getBackTextView().setVisibility(url.contains(pageUrl)?View.GONE:View.VISIBLE);
            DialogHelper.stopProgressMD();
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            DialogHelper.stopProgressMD();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops the load of any page whose certificate fails checks.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The default returns false, so the WebView follows links itself and they stay in its
            // back history.
            return super.shouldOverrideUrlLoading(view, url);
        }
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            DialogHelper.stopProgressMD();
            super.onReceivedError(view, request, error);
        }
    };

    //根据公司类型拼接报表地址并加载
    public final void loadUrl() {
        // Set before any branch can return, so a toast outcome still counts as loaded.
        loaded = true;
        String encodedName;
        try {
            // UTF-8 is a charset every Java platform must support, so the fallback to the raw name
            // is reached only in theory.
            encodedName = URLEncoder.encode(groupName,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            encodedName = groupName;
        }
        // The GROUP type splits by big-data group id. A null or "0" id gets the group report. One
        // specific id gets the company report with branch 59. Any other id gets a toast and no
        // load. REGION and BRANCH both build the company report keyed by the company id. COMMUNITY
        // uses the project path keyed by area id, e.g. id 12 gives
        // "...project/<encoded>.frm&op=h5&sqbj_areaid=12". An unknown type shows a toast.
        if(BeanEnum.CompanyType.GROUP.getCompanyType().equals(SharedPreferenceHelper.getCompanyType())) {
            if (SharedPreferenceHelper.getBigDataGroupId() == null ||"0".equals(SharedPreferenceHelper.getBigDataGroupId())){
                pageUrl = baseUrl + "viewlet=mobileApp/group/group1/"+encodedName+".frm&op=h5";
            }else{
                if("53913585f1aaea19a8e0a883d93aacb5".equals(SharedPreferenceHelper.getBigDataGroupId())){
                    pageUrl = baseUrl + "viewlet=mobileApp/company/company1/"+encodedName+".frm&op=h5&sqbj_branchid=59";
                }else{
                    // Returning before showProgressMD leaves no dialog open, and pageUrl keeps its
                    // previous value.
                    showToast("您当前没有配置权限");
                    return;
                }
            }
        }else if(BeanEnum.CompanyType.REGION.getCompanyType().equals(SharedPreferenceHelper.getCompanyType())) {
            pageUrl = baseUrl + "viewlet=mobileApp/company/company1/"+encodedName+".frm&op=h5&sqbj_branchid="+SharedPreferenceHelper.getCompanyid();
        } else if(BeanEnum.CompanyType.BRANCH.getCompanyType().equals(SharedPreferenceHelper.getCompanyType())){
            pageUrl = baseUrl + "viewlet=mobileApp/company/company1/"+encodedName+".frm&op=h5&sqbj_branchid="+SharedPreferenceHelper.getCompanyid();
        } else if(BeanEnum.CompanyType.COMMUNITY.getCompanyType().equals(SharedPreferenceHelper.getCompanyType())){
            pageUrl = baseUrl + "viewlet=mobileApp/project/"+encodedName+".frm&op=h5&sqbj_areaid="+SharedPreferenceHelper.getCompanyid();
        }else {
            showToast("您当前没有配置权限");
            return;
        }
        // Dismissed by onPageFinished or either onReceivedError override.
        DialogHelper.showProgressMD(getActivity(), "请稍等...");
        webView.loadUrl(pageUrl);
    }
}
