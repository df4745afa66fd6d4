package com.meltavel.sc.componentservice.utils;

import android.app.Activity;
import android.net.Uri;

import com.meltavel.sc.baselibrary.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a remote file (a PDF or text attachment) into the app's cache, in the background.
 * When it is saved, the DownLoadSuccessListener gets its path on the main thread; the listener
 * may be set after startDownload. onDestroy cancels a download still running.
 */
public class DownLoadFileUtils {

    public interface DownLoadSuccessListener {
        void downLoadSuccess(String filePath);
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Activity activity;
    private DownLoadSuccessListener downLoadSuccessListener;
    private Call call;
    private volatile boolean destroyed;

    public DownLoadFileUtils(Activity activity) {
        this.activity = activity;
    }

    public void setDownLoadSuccessListener(DownLoadSuccessListener listener) {
        this.downLoadSuccessListener = listener;
    }

    public void startDownload(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        if (name != null) {
            name = new File(name).getName();
        }
        if (name == null || name.isEmpty() || name.equals(".") || name.equals("..")) {
            name = "download_" + System.currentTimeMillis();
        }
        final File target = new File(activity.getCacheDir(), name);
        call = CLIENT.newCall(new Request.Builder().url(url).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful() || response.body() == null) {
                        fail();
                        return;
                    }
                    InputStream in = response.body().byteStream();
                    OutputStream out = new FileOutputStream(target);
                    try {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    deliver(target.getAbsolutePath());
                } catch (IOException e) {
                    fail();
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliver(final String path) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && downLoadSuccessListener != null) {
                    downLoadSuccessListener.downLoadSuccess(path);
                }
            }
        });
    }

    private void fail() {
        if (destroyed) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showNormalShortToast("文件下载失败");
            }
        });
    }

    public void onDestroy() {
        destroyed = true;
        if (call != null) {
            call.cancel();
        }
    }
}
