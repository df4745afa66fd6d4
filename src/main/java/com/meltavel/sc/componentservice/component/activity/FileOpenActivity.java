/*
 * Shows a document given by the "url" extra, choosing a viewer by the address's suffix. A ".pdf"
 * goes to the embedded PDF view, and a ".txt" is read as lines and shown as text in the WebView.
 * Anything else is loaded in the WebView through an online document viewer page. For the PDF and
 * text cases, addresses starting with "http" are downloaded first, other values are treated as
 * local file paths, and storage permissions plus, on Android 11 and later, all-files access are
 * checked before anything is read. The load dialog opened in loadUrl is closed by whichever
 * permission, download or page callback ends that path.
 */
package com.meltavel.sc.componentservice.component.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.PermissionsUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.componentservice.R;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.utils.DownLoadFileUtils;
import com.meltavel.sc.componentservice.utils.OtherUtils;
import com.meltavel.sc.componentservice.view.FraToolBar;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class FileOpenActivity extends MvpBaseActivity {

    /**
     * Raw address or path from the "url" extra; its "http" prefix picks download versus local
     * file, and its suffix picks the viewer.
     */
    public String url;
    public WebView webView;
    /**
     * Kept so onDestroy can hand the running download its own cleanup; each new download replaces
     * it.
     */
    public DownLoadFileUtils downloadUtils;
    public PDFView pdfView;
    /**
     * Built once by showPermissionDialog and reused while it exists; cancelAlertDialog nulls it,
     * so the next call builds a fresh one.
     */
    public AlertDialog alertDialog;


    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        FraToolBar toolbar = findViewById(R.id.toolbar);
        webView = (WebView) findViewById(R.id.webview);
        pdfView = (PDFView) findViewById(R.id.pdfview);

        // Back in the toolbar first walks the WebView history, so a page reached from within the
        // viewer returns to the viewer before the screen closes.
        toolbar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        // Hands the same address to any app that can view it; the button is made visible only for
        // addresses starting with "http".
        toolbar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri url = Uri.parse(FileOpenActivity.this.url);
                intent.setData(url);
                startActivity(intent);
            }
        });


        if (getIntent() != null) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("titleName"))) {
                toolbar.setTitle(getIntent().getStringExtra("titleName"));
            }
        }
        url = getIntent().getStringExtra("url");
        if (url.startsWith("http")) {
            toolbar.setRightTextViewVisible(true);
        } else {
            toolbar.setRightTextViewVisible(false);
        }

        // PDFs skip WebView setup and go straight to loadUrl; all other types first get the
        // WebView configured, and initWebView calls loadUrl itself, so either path loads exactly
        // once.
        if (!url.endsWith(".pdf")) {
            pdfView.setVisibility(View.GONE);
            initWebView();
        } else {
            loadUrl();
        }

    }

    /**
     * Dispatches on the suffix of url; an empty url does nothing and opens no dialog. Each branch
     * that opens the load dialog closes it elsewhere: on permission denial, on the all-files
     * check, in the download callback, on the local-file path, or in the WebView callbacks for the
     * viewer page.
     */
    public void loadUrl() {
        if (!TextUtils.isEmpty(url)) {
            showLoadDialog();
            if (url.endsWith(".pdf")) {
                // Storage permissions are requested before any download or read; grant results
                // reach the helper through onRequestPermissionsResult below.
                PermissionsUtils.getInstance().checkPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionsUtils.IPermissionsResult() {
                    @Override
                    public void forbidPermissions() {
                        stopLoadDialog();
                        ToastUtils.showCenterToast("获取权限不通过");
                    }

                    @Override
                    public void passPermissions() {
                        // On Android 11 and later, the runtime grants alone do not allow reading
                        // arbitrary files, so without all-files access the load is abandoned and
                        // the user is offered the settings screen.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            if (!Environment.isExternalStorageManager()) {
                                stopLoadDialog();
                                showPermissionDialog();
                                return;
                            }
                        }
                        if (url.startsWith("http")) {
                            // A new helper is created for each load. The success callback receives
                            // the local path of the downloaded copy, which is then opened just
                            // like a local file.
                            downloadUtils = new DownLoadFileUtils(FileOpenActivity.this);
                            downloadUtils.startDownload(url);
                            downloadUtils.setDownLoadSuccessListener(new DownLoadFileUtils.DownLoadSuccessListener() {
                                @Override
                                public void downLoadSuccess(String filePath) {
                                    stopLoadDialog();
                                    // Any document previously opened in this view is released
                                    // before a new one is loaded into it.
                                    if (!pdfView.isRecycled()) {
                                        pdfView.recycle();
                                    }
                                    // Opens at page 0 with vertical scrolling and double-tap zoom;
                                    // a load failure only shows an "error" toast.
                                    pdfView.fromFile(new File(filePath))
                                            .enableSwipe(true)
                                            .swipeHorizontal(false)
                                            .enableDoubletap(true)
                                            .defaultPage(0)
                                            .onPageScroll(new OnPageScrollListener() {
                                                @Override
                                                public void onPageScrolled(int page, float positionOffset) {
                                                }
                                            })
                                            .onError(new OnErrorListener() {
                                                @Override
                                                public void onError(Throwable t) {
                                                    showToast("error");
                                                }
                                            })
                                            .enableAnnotationRendering(true) // render annotations (such as comments, colors or forms)
                                            .password(null)
                                            .scrollHandle(null)
                                            .load();
                                }
                            });

                        } else {
                            // Non-http values are taken as local paths, so the dialog closes at
                            // once and the file opens without a download.
                            stopLoadDialog();
                            if (!pdfView.isRecycled()) {
                                pdfView.recycle();
                            }
                            pdfView.fromFile(new File(url))
                                    .enableSwipe(true)
                                    .swipeHorizontal(false)
                                    .enableDoubletap(true)
                                    .defaultPage(0)
                                    .onPageScroll(new OnPageScrollListener() {
                                        @Override
                                        public void onPageScrolled(int page, float positionOffset) {
                                        }
                                    })
                                    .onError(new OnErrorListener() {
                                        @Override
                                        public void onError(Throwable t) {
                                            showToast("error");
                                        }
                                    })
                                    .enableAnnotationRendering(true) // render annotations (such as comments, colors or forms)
                                    .password(null)
                                    .scrollHandle(null)
                                    .load();
                        }


                    }
                });


            } else if (url.endsWith(".txt")) {
                // Same permission and all-files gate as the PDF branch, but the content ends up as
                // text in the WebView.
                PermissionsUtils.getInstance().checkPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionsUtils.IPermissionsResult() {
                    @Override
                    public void forbidPermissions() {
                        stopLoadDialog();
                        ToastUtils.showCenterToast("获取权限不通过");
                    }

                    @Override
                    public void passPermissions() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            if (!Environment.isExternalStorageManager()) {
                                stopLoadDialog();
                                showPermissionDialog();
                                return;
                            }
                        }
                        if (url.startsWith("http")) {
                            downloadUtils = new DownLoadFileUtils(FileOpenActivity.this);
                            downloadUtils.startDownload(url);
                            downloadUtils.setDownLoadSuccessListener(new DownLoadFileUtils.DownLoadSuccessListener() {
                                @Override
                                public void downLoadSuccess(String filePath) {
                                    stopLoadDialog();
                                    // The downloaded file is read fully into memory, with CRLF
                                    // line ends, before being handed to the WebView.
                                    String txtText = readFileText(filePath);
                                    OtherUtils.webViewContent(webView, txtText);
                                }
                            });

                        } else {
                            stopLoadDialog();
                            String txtText = readFileText(url);
                            OtherUtils.webViewContent(webView, txtText);

                        }


                    }
                });


            } else {
                // This branch never calls stopLoadDialog. The progress is closed by the
                // WebViewClient when the page finishes or fails. The address is encoded, so its
                // own query stays part of src.
                webView.loadUrl("https://view.officeapps.live.com/op/view.aspx?src=" + Uri.encode(url));
            }
        }
    }


    @Override
    public void onDestroy() {
        if (downloadUtils != null) {
            downloadUtils.onDestroy();
        }
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Configures the WebView for the text and viewer-page cases and then starts loading. The
     * clients are attached before loadUrl so the page's finish and error callbacks are in place to
     * close the load dialog.
     */
    public final void initWebView() {
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes each open fetch the page again rather than reuse a cached copy.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setLoadsImagesAutomatically(true); //支持自动加载图片
        webSetting.setDomStorageEnabled(true);  //开启DOM storage缓存
        webSetting.setPluginState(WebSettings.PluginState.ON);

        webSetting.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSetting.setSupportZoom(true); // 支持缩放
        webSetting.setBuiltInZoomControls(true); // 设置内置的缩放控件
        webSetting.setDisplayZoomControls(false); // 隐藏原生的缩放控件
        // Scripts in pages loaded from file URLs may not read other files or reach other origins.
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        webSetting.setAllowFileAccessFromFileURLs(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP subresources, such as images,
            // that the stricter default would block.
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        webView.setVerticalScrollBarEnabled(false);//垂直不显示
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        setKeyListener();
        loadUrl();
    }

    /**
     * Its role is closing the load dialog once the viewer page ends, whether it succeeds or fails.
     * Navigation stays inside the WebView because shouldOverrideUrlLoading defers to the default.
     */
    public WebViewClient webViewClient = new WebViewClient() {
        /**
         * 设置加载前的函数
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * 设置结束加载函数
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            DialogHelper.stopProgressMD();
        }

        // Both error forms end the load, so each one closes the dialog.
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            DialogHelper.stopProgressMD();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Reject pages whose certificate cannot be verified
            handler.cancel();
            DialogHelper.stopProgressMD();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            DialogHelper.stopProgressMD();
            super.onReceivedError(view, request, error);
        }
    };

    /**
     * Adds nothing beyond the default; the page title is not copied to the toolbar.
     */
    public WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);

        }
    };


    /**
     * Forwards grant results to the same helper that loadUrl asked for permissions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 设置返回按钮监听,如果不设置，首先点击返回按钮 会直接退出掉activity，而不是上一页(这就不是我们希望的效果了，这是一个不太好的用户体验)
     */
    public void setKeyListener() {
        if (webView == null) {
            return;
        }

        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the first down event of a back press is handled, so holding the key does
                // not step back through several pages. With no history, the event falls through to
                // the activity.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            if (webView.canGoBack()) {
                                webView.goBack();
                                return true;
                            }
                    }
                }
                return false;
            }
        });

        // A download started by the page closes the dialog and is handed to an external app by its
        // address; addresses not starting with "http" only get a toast.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                stopLoadDialog();
                if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri url1 = Uri.parse(url);
                    intent.setData(url1);
                    mContext.startActivity(intent);
                } else {
                    showToast("文件路径错误");

                }

            }
        });

    }

    /**
     * 读取文件内容
     */
    public final String readFileText(String strFilePath) {
        // Reads line by line with the platform default charset and rejoins with "\r\n", so a file
        // "a\nb" becomes "a\r\nb\r\n". Any exception is printed and the text read so far is
        // returned, which is empty if the file cannot be opened.
        StringBuilder sb = new StringBuilder();   //文件内容字符串
        try {
            File file = new File(strFilePath);
            BufferedReader br = new BufferedReader(new FileReader(file));
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
                sb.append("\r\n");
            }
            br.close();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * 显示权限弹窗
     */
    public final void showPermissionDialog() {
        // The settings button closes the dialog, opens the settings screen and finishes this
        // activity, so the file must be opened again after returning. The cancel button only
        // closes it and leaves the screen as it is.
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(FileOpenActivity.this)
                    .setMessage("文件预览功能需要所有文件的存储权限，请手动授予")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            cancelAlertDialog();
                            PermissionsUtils.getInstance().goToSetting(FileOpenActivity.this);
                            finish();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            cancelAlertDialog();
                        }
                    }).create();
        }
        // Skipped when already visible or when the activity is gone, because showing a window for
        // a destroyed activity fails.
        if (!alertDialog.isShowing() && !isDestroyed()) {
            alertDialog.show();

            Window dialogWindow = alertDialog.getWindow();
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            WindowManager windowManager = getWindowManager();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            // The width is set after show(), once the window exists; for example, a
            // 1080-pixel-wide screen gives a 1026-pixel-wide dialog.
            params.width = (int) (displayMetrics.widthPixels * 0.95);

            params.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(params);
        }

    }
    /**
     * 取消弹窗
     */
    public final void cancelAlertDialog() {
        // Nulling the field makes showPermissionDialog build a new dialog next time instead of
        // reusing a cancelled one.
        if (alertDialog != null) {
            alertDialog.cancel();
            alertDialog = null;
        }
    }

}
