/*
 * Shows a big-data board web page in a DWebView, loading the "url" intent extra once the WebView
 * settings and client are in place. A progress dialog appears before the first load and is closed
 * by the WebViewClient when a page finishes or fails. Unless the company type is the community
 * type, tapping the toolbar title text or image opens ChooseCompanyActivity. A matching
 * CommonAction on EventBus stores the chosen item and asks the presenter for a new board url,
 * which showGetMineBigDataUrl then loads. The back button steps back through the WebView history
 * until the current page contains the stored url.
 */
package com.meltavel.sc.homecomponent.activity;

import android.content.Context;
import android.content.Intent;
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

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonStringBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.homecomponent.R;
import com.meltavel.sc.homecomponent.mvp.constract.HomeContract;
import com.meltavel.sc.homecomponent.mvp.model.BigDataWebViewModelImpl;
import com.meltavel.sc.homecomponent.mvp.presenter.BigDataWebViewPresenterImpl;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

import wendu.dsbridge.DWebView;

/**
 * 大屏-详情
 */
@BindEventBus
public class BigDataWebViewActivity extends MvpBaseActivity<BigDataWebViewPresenterImpl, BigDataWebViewModelImpl> implements HomeContract.BigDataWebViewView {
    /**
     * 承载webview的容器
     */
    public DWebView webView;
    public FraToolBar toolBar;
    /**
     * The board url loaded last; the back button compares the current page against it, and
     * showGetMineBigDataUrl replaces it.
     */
    public String url = "";
    public String selectAreaId = "";
    public ArrayList<TestBean> tabList = new ArrayList<>();
    /**
     * Item taken from the most recent matching event; null until the first event, and used for the
     * title when the new url arrives.
     */
    public TestBean selectedItem;

    @Override
    public int getLayoutId() {
        return R.layout.home_activity_bigdata_webview;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        webView = findViewById(R.id.web_view);
        toolBar = findViewById(R.id.toolbar);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no history the screen closes. Otherwise it closes if the current page
                // address contains url, for example a url of "A" and a page of "A?tab=2"; any
                // other page goes back one step under a loading dialog.
                if (webView.canGoBack()) {
                    String currentUrl = webView.getUrl();
                    // 已回到首个页面时直接关闭
                    if (currentUrl.contains(url)) {
                        finish();
                    } else {
                        showLoadDialog();
                        webView.goBack();
                    }
                } else {
                    finish();
                }
            }
        });
        Intent intent = getIntent();
        final String areaId = intent.getStringExtra("chooseAreaId");
        final String companyType = intent.getStringExtra("chooseCompanyType");
        final String chooseCompanyName = intent.getStringExtra("chooseCompanyName");
        selectAreaId = areaId;
        toolBar.setTitle(chooseCompanyName);

        // The community type hides the title arrow and adds no click listeners, so the company
        // chooser cannot be opened from this screen.
        if(BeanEnum.CompanyType.COMMUNITY.getCompanyType().equals(companyType)) {
            toolBar.setIvTitleVisable(false);
        } else {
            toolBar.setIvTitleVisable(true);
            toolBar.getTitleTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both title listeners build the same request: "companyType" and "areaId" keep
                    // the original intent values, while "selectAreaId" and "tabList" read the
                    // current fields.
                    Intent intent = new Intent(BigDataWebViewActivity.this, ChooseCompanyActivity.class);
                    intent.putExtra("titleName", toolBar.getTitleTextView().getText().toString());
                    intent.putExtra("companyType", companyType);
                    intent.putExtra("areaId", areaId);
                    intent.putExtra("selectAreaId", getAreaId(BigDataWebViewActivity.this));
                    intent.putParcelableArrayListExtra("tabList", getTabList(BigDataWebViewActivity.this));
                    startActivity(intent);
                }
            });
            toolBar.getTitleImageView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(BigDataWebViewActivity.this, ChooseCompanyActivity.class);
                    intent.putExtra("titleName", toolBar.getTitleTextView().getText().toString());
                    intent.putExtra("companyType", companyType);
                    intent.putExtra("areaId", areaId);
                    intent.putExtra("selectAreaId", getAreaId(BigDataWebViewActivity.this));
                    intent.putParcelableArrayListExtra("tabList", getTabList(BigDataWebViewActivity.this));
                    startActivity(intent);
                }
            });
        }


        // Settings and the client are applied before the first loadUrl, so the client's callbacks
        // can close the progress dialog shown next.
        initWebSettings();
        url = intent.getStringExtra("url");

        // Closed by onPageFinished or by one of the error callbacks in webViewClient.
        DialogHelper.showProgressMD(BigDataWebViewActivity.this, "\u8bf7\u7a0d\u7b49...");
        webView.loadUrl(url);
    }

    /**
     * A field initializer, so the client already exists when initView calls initWebSettings.
     */
    public WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Closes the progress dialog once any page, including back navigations and reloaded
            // boards, finishes loading.
            DialogHelper.stopProgressMD();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            DialogHelper.stopProgressMD();
            super.onReceivedError(view, request, error);
        }
        // Older callback signature; it also closes the dialog so a failed load does not leave it
        // showing.
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            DialogHelper.stopProgressMD();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书校验失败时不继续加载
            handler.cancel();
            DialogHelper.stopProgressMD();
        }
    };

    @Override
    public void showError(ApiException e) {
        stopLoadDialog();
        showToast(e.errorInfo.error);
    }

    @Override
    public void showGetMineBigDataUrl(BaseCommonStringBean baseCommonStringBean) {
        // On success, the title becomes the chosen item's content and the returned address
        // replaces url, so the back button now treats the new board as the first page; on failure,
        // the loading dialog closes and the error message is shown.
        if (baseCommonStringBean.isSuccess()) {
            toolBar.setTitle(selectedItem.getContent());
            url = baseCommonStringBean.getData();
            webView.loadUrl(url);
        } else {
            stopLoadDialog();
            showToast(baseCommonStringBean.getErrorMsg());
        }
    }

    public final void initWebSettings() {
        webView.setHorizontalScrollBarEnabled(false);
        //声明WebSettings子类
        WebSettings webSettings = webView.getSettings();
        //如果访问的页面中有JavaScript，则WebView必须设置支持JavaScript
        webSettings.setJavaScriptEnabled(true);

        // Every load is fetched fresh from the network and not served from the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLoadsImagesAutomatically(true);
        //支持DOM存储
        webSettings.setDomStorageEnabled(true);
        //支持插件
        webSettings.setPluginState(WebSettings.PluginState.ON);
        //隐藏原生的缩放控件
        webSettings.setDisplayZoomControls(false);
        //缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        // setMixedContentMode exists only from API 21, so older devices keep their default
        // handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //混合内容用兼容模式
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebViewClient(webViewClient);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
    }


    /**
     * Static accessors return the given activity's current field values.
     */
    public static DWebView getWebView(BigDataWebViewActivity activity) {
        return activity.webView;
    }

    public static String getUrl2(BigDataWebViewActivity activity) {
        return activity.url;
    }

    public static FraToolBar getToolBar(BigDataWebViewActivity activity) {
        return activity.toolBar;
    }

    public static String getAreaId(BigDataWebViewActivity activity) {
        return activity.selectAreaId;
    }

    public static ArrayList getTabList(BigDataWebViewActivity activity) {
        return activity.tabList;
    }

    @Override
    public Context getContext() {
        return null;
    }

    /**
     * Accepts only actions whose type is "choose_company" followed by the original chooseAreaId
     * extra. The chosen item's date field holds a JSON array of TestBean that becomes the new tab
     * list.
     */
    @Subscribe
    public void onEvent(CommonAction action) {
        if (TextUtils.equals("choose_company" + getIntent().getStringExtra("chooseAreaId"), action.getType())) {
            Gson gson = new Gson();
            selectedItem = (TestBean) action.getData();
            tabList = gson.fromJson(selectedItem.getDate(), new TypeToken<ArrayList<TestBean>>() {
            }.getType());
            selectAreaId = selectedItem.getId();
            showLoadDialog();
            // The request sends the current board url with the chosen item's type as "type" and
            // its id as "objectId"; the resulting url is handled in showGetMineBigDataUrl.
            HashMap map = new HashMap<>();
            map.put("url", url);
            map.put("type", selectedItem.getType());
            map.put("objectId", selectedItem.getId());
            mPresenter.getMineBigDataUrl(map);
        }
    }
}
