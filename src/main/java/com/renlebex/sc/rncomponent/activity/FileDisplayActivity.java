/*
 * Builds a bare screen, a FrameLayout holding a status TextView, then reads the file name
 * RNComponent holds and either shows that file or first downloads it into the cache directory. The
 * download runs on OkHttp's worker thread, and every step that touches views is posted back to the
 * UI thread. display creates the TbsReaderView, stacks it over the hint and hands it to
 * RNComponent. onDestroy stops the reader and clears that reference, so RNComponent holds a reader
 * only while this screen is alive.
 */
package com.renlebex.sc.rncomponent.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renlebex.sc.rncomponent.RNComponent;
import com.tencent.smtt.sdk.TbsReaderView;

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
 * Shows one document (PDF, Office, text) in the X5 reader. The file is the one named through
 * RNComponent.setRNTFilePreviewManagerName before this screen starts: a web address is first
 * downloaded into the cache, a local path is opened as it is.
 */
public class FileDisplayActivity extends AppCompatActivity implements TbsReaderView.ReaderCallback {

    public FrameLayout container;
    public TextView hint;
    public TbsReaderView readerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new FrameLayout(this);
        hint = new TextView(this);
        hint.setPadding(32, 32, 32, 32);
        // The hint is added first, so a reader view added later covers it; until then it carries
        // the status text.
        container.addView(hint);
        setContentView(container);

        String file = RNComponent.getInstance().getRNTFilePreviewManagerName();
        // With no name the screen stays up showing only the not-found message.
        if (TextUtils.isEmpty(file)) {
            hint.setText("文件不存在");
            return;
        }
        setTitle(fileName(file));
        // Any value starting with "http" counts as a web address, which covers both http and
        // https; everything else is taken as a local path.
        if (file.startsWith("http")) {
            hint.setText("正在下载…");
            download(file);
        } else {
            display(new File(file));
        }
    }

    /** The last part of the path, without a query. */
    public static String fileName(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public void download(String url) {
        // The file is saved under the URL's file name in getCacheDir. Two URLs ending in the same
        // name write the same cache file, and the later download replaces the earlier one.
        final File target = new File(getCacheDir(), fileName(url));
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showHint("下载失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status or a missing body counts as failure. The response is closed
                // here because the finally below is not reached on this path.
                if (!response.isSuccessful() || response.body() == null) {
                    response.close();
                    showHint("下载失败");
                    return;
                }
                InputStream in = response.body().byteStream();
                OutputStream out = new FileOutputStream(target);
                // Copies 8 KB at a time. If a read or write throws, the finally still closes the
                // file and the response, the exception goes back to OkHttp, and display is never
                // called.
                try {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    out.close();
                    response.close();
                }
                // display adds views, so it is posted to the UI thread only after the whole file
                // is written.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        display(target);
                    }
                });
            }
        });
    }

    /**
     * Posts the text change to the UI thread, so it can be called from any thread.
     */
    private void showHint(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hint.setText(text);
            }
        });
    }

    public void display(File file) {
        // Covers a download that finishes after the user has left and a local path that does not
        // exist.
        if (isFinishing() || !file.exists()) {
            hint.setText("文件不存在");
            return;
        }
        String name = file.getName();
        // The extension is whatever follows the last '.', so "report.pdf" gives "pdf". A name
        // without a dot gives the whole name.
        String ext = name.substring(name.lastIndexOf('.') + 1);
        readerView = new TbsReaderView(this, this);
        container.addView(readerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // RNComponent gets this reader so other code can reach it; onDestroy sets it back to null.
        RNComponent.getInstance().setTbsReaderView(readerView);
        Bundle bundle = new Bundle();
        bundle.putString(TbsReaderView.KEY_FILE_PATH, file.getAbsolutePath());
        bundle.putString(TbsReaderView.KEY_TEMP_PATH, getCacheDir().getAbsolutePath());
        // preOpen decides, by extension, whether the file can be shown. Only on true is the hint
        // cleared and the file opened; otherwise the hint names the file.
        if (readerView.preOpen(ext, false)) {
            hint.setText("");
            readerView.openFile(bundle);
        } else {
            hint.setText("无法打开此类文件：" + name);
        }
    }

    @Override
    public void onCallBackAction(Integer integer, Object o, Object o2) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // readerView is still null when display never created one, for example for an empty name
        // or a failed download.
        if (readerView != null) {
            readerView.onStop();
            RNComponent.getInstance().setTbsReaderView(null);
        }
    }
}
