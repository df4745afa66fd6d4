/*
 * Wraps a StickWebView with an error view and a progress view and drives them from page events.
 * loadUrl() stores the address and posts the load to the web view, sending 102 to show progress,
 * or 101 to show the error when the address is empty. Page start and finish send 100, and a load
 * error shows the error view directly; a tap on it reloads the stored address. After each page
 * finishes, when source is true, injected JavaScript hands the body HTML to SourceBridge, which
 * reads title, thumbnail and description from it. Links whose scheme is not http or https go to
 * OnCallBackListener instead of loading.
 */
package com.meltavel.sc.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavel.sc.R;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Description 封装的自定义WebView.
 */

public class ZSQWebView extends RelativeLayout implements View.OnClickListener {
    /**
     * Name under which SourceBridge is exposed to pages. The injected script calls window.android,
     * so the two must match.
     */
    public static final String JsInterface = "android";
    public StickWebView webView;
    /**
     * Address from the last loadUrl call, reused by a tap on the error view.
     */
    public String url;
    public OnCallBackListener callBackListener;
    public String title;
    public String thumbnail;
    public String desc;
    /**
     * When true, every finished page sends its body HTML back through SourceBridge.
     */
    public boolean source = true;
    public View errorView;
    public View progressView;
    public TextView errorTextView;
    public TextView loadingTextView;
    public WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            if (isSourceEnabledFrom(ZSQWebView.this)) {
                // A javascript: URL runs in the loaded page and passes document.body.innerHTML to
                // SourceBridge.showSource.
                webView.loadUrl("javascript:window.android.showSource(document.body.innerHTML);");
            }
            // Codes 100, 101 and 102 are handled in stateHandler. Page start, and page finish when
            // no error view is showing, send 100, which hides the error and progress views.
            if (getErrorViewFrom(ZSQWebView.this).getVisibility() != VISIBLE) {
                getHandlerFrom(ZSQWebView.this).obtainMessage(100).sendToTarget();
            }
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            getHandlerFrom(ZSQWebView.this).obtainMessage(100).sendToTarget();
        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            getErrorViewFrom(ZSQWebView.this).setVisibility(VISIBLE);
            getProgressViewFrom(ZSQWebView.this).setVisibility(GONE);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // The default handling cancels the load, so a page with a certificate error is not
            // shown.
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            if (!TextUtils.isEmpty(url) && !url.startsWith("http://") && !url.startsWith("https://")
                    && getCallBackListenerFrom(ZSQWebView.this) != null) {
                getCallBackListenerFrom(ZSQWebView.this).onAction(url);
                return true;
            }
            return super.shouldOverrideUrlLoading(webView, url);
        }
    };
    /**
     * Built during construction, so it uses that thread's looper and its view changes run there.
     * Codes other than 100, 101 and 102 are ignored.
     */
    public Handler stateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100://正常状态
                    getErrorViewFrom(ZSQWebView.this).setVisibility(GONE);
                    getProgressViewFrom(ZSQWebView.this).setVisibility(GONE);
                    break;
                case 101://加载错误
                    getErrorViewFrom(ZSQWebView.this).setVisibility(VISIBLE);
                    getProgressViewFrom(ZSQWebView.this).setVisibility(GONE);
                    break;
                case 102://加载中
                    getErrorViewFrom(ZSQWebView.this).setVisibility(GONE);
                    getProgressViewFrom(ZSQWebView.this).setVisibility(VISIBLE);
                    break;

            }
        }
    };

    public ZSQWebView(Context context) {
        this(context, null);
    }

    public ZSQWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ZSQWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public StickWebView getmWebView() {
        return webView;
    }

    public final void bindEvents() {
        errorView.setOnClickListener(this);
    }

    public void initWebView() {
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        WebSettings webSettings = webView.getSettings();
        // JavaScript must stay on for the injected source script to run.
        webSettings.setJavaScriptEnabled(true);
        // Pages are always fetched from the network, never from the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Takes effect from the next page load; here it is set before any page loads.
        webView.addJavascriptInterface(new SourceBridge(), JsInterface);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);
        webView.setVerticalScrollBarEnabled(false);//垂直不显示
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        // setKeyListener returns early on a null webView, so it must run after initViews has
        // assigned it.
        setKeyListener();

    }

    public boolean isSource() {
        return source;
    }

    public void setSource(boolean source) {
        this.source = source;
    }

    public void loadUrl(String url) {
        this.url = url;
        // The load runs later on the web view's queue and reads url at that point, so two quick
        // loadUrl calls both load the later address.
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(getUrlFrom(ZSQWebView.this))) {
                    getWebViewFrom(ZSQWebView.this).loadUrl(getUrlFrom(ZSQWebView.this));
                    // 102 shows the progress view until a page event sends 100 or an error shows
                    // the error view.
                    getHandlerFrom(ZSQWebView.this).obtainMessage(102).sendToTarget();
                } else {
                    // An empty or null address shows the error view, and a tap then retries the
                    // same empty address.
                    getHandlerFrom(ZSQWebView.this).obtainMessage(101).sendToTarget();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the error view is wired to this listener, in bindEvents.
        if (v.getId() == R.id.tv_loading_error_view) {
            loadUrl(url);
        }
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history while there is one; otherwise the key goes to the
        // default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && webView.canGoBack()) {
            webView.goBack(); // goBack()表示返回webView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onDestroy() {

    }

    public static String getUrlFrom(ZSQWebView zsqWebView) {
        return zsqWebView.url;
    }

    public static StickWebView getWebViewFrom(ZSQWebView zsqWebView) {
        return zsqWebView.webView;
    }

    /**
     * 返回键监听处理
     */
    public void setKeyListener() {
        if (this.webView == null) return;
        this.webView.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only the key-down event navigates; the matching key-up falls through and returns
                // false.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    /**
                     * 监听后退按钮的事件
                     */
                    if (keyCode == KeyEvent.KEYCODE_BACK && getWebViewFrom(ZSQWebView.this).canGoBack()) {
                        getWebViewFrom(ZSQWebView.this).goBack(); // goBack()表示返回WebView的上一页面
                        return true;
                    }
                }
                return false;
            }
        });
    }

    public void setOnCallBackListener(OnCallBackListener listener) {
        this.callBackListener = listener;
    }

    public static Handler getHandlerFrom(ZSQWebView zsqWebView) {
        return zsqWebView.stateHandler;
    }

    public static OnCallBackListener getCallBackListenerFrom(ZSQWebView zsqWebView) {
        return zsqWebView.callBackListener;
    }

    public final void initViews(Context context) {
        LayoutInflater detilContaniner = LayoutInflater.from(context);
        // With this as root, the layout's views become children of this RelativeLayout.
        View detailLayout = detilContaniner.inflate(R.layout.layout_ywebview, this);
        webView = (StickWebView) detailLayout.findViewById(R.id.tv_webview);
        errorView = detailLayout.findViewById(R.id.tv_loading_error_view);
        progressView = detailLayout.findViewById(R.id.tv_loading_progress_view);
        errorTextView = (TextView) detailLayout.findViewById(R.id.tv_loading_error_text);
        loadingTextView = (TextView) detailLayout.findViewById(R.id.tv_loading_text);
        // Field initializers such as webViewClient and stateHandler have already run, so
        // initWebView can register them. Both calls need the views found above.
        bindEvents();
        initWebView();
    }

    public static boolean isSourceEnabledFrom(ZSQWebView zsqWebView) {
        return zsqWebView.source;
    }

    public static View getErrorViewFrom(ZSQWebView zsqWebView) {
        return zsqWebView.errorView;
    }

    public static View getProgressViewFrom(ZSQWebView zsqWebView) {
        return zsqWebView.progressView;
    }

    public interface OnCallBackListener {
        void onAction(String obj);
    }

    public final class SourceBridge {
        @JavascriptInterface
        public void showSource(String source) {
            if (!TextUtils.isEmpty(source)) {
                // Jsoup wraps the body fragment into a full document, so select works on it
                // directly.
                final Element element = Jsoup.parse(source);
                if (element == null) return;
                Elements sTitles = element.select("stitle");
                if (sTitles != null) {
                    // attr reads content from the first matching element that has it, or gives an
                    // empty string. <stitle content="Hello"> sets title to "Hello", and a page
                    // with no stitle tag sets it to empty.
                    setTitle(sTitles.attr("content"));
                }
                Elements thumbnails = element.select("thumbnail");
                if (thumbnails != null) {
                    setThumbnail(thumbnails.attr("content"));
                }
                Elements descriptions = element.select("description");
                if (descriptions != null) {
                    setDesc(descriptions.attr("content"));
                }
            }
        }
    }

}
