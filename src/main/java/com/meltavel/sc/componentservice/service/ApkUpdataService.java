/*
 * Downloads an APK from a URL passed in the start intent, reports its progress as a percentage
 * while it runs, and launches the package installer when it finishes. startDownload enqueues one
 * request with the system DownloadManager, registers DownloadReceiver for completion broadcasts
 * and schedules progressTask once a second. progressTask reads the shared downloadId,
 * downloadManager and query fields, which startDownload sets first. On completion the receiver
 * resolves the local file through getDownloadFile and getDownloadUri, posts a finish message and
 * calls installApk, which ends the process. onDestroy unregisters the receiver and cancels the
 * timer.
 */
package com.meltavel.sc.componentservice.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.lzy.imagepicker.util.ProviderUtil;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class ApkUpdataService extends Service {
    private DownloadReceiver receiver;
    /**
     * Id returned by enqueue; progressTask uses it to select this download's row on every tick.
     */
    private long downloadId;
    private DownloadManager downloadManager;
    /**
     * Reused on every tick; setFilterById changes and returns this same object, so the filter is
     * applied again before each query.
     */
    private DownloadManager.Query query;
    /**
     * Stays null until startDownload runs, and that null check is what lets only one download run
     * per service instance.
     */
    private Timer timer;
    /**
     * Runs on the Timer's background thread. A java.util.TimerTask can be scheduled only once,
     * which is why startDownload refuses to run twice.
     */
    private TimerTask progressTask = new TimerTask() {
        @Override
        public void run() {
            Cursor cursor = downloadManager.query(query.setFilterById(downloadId));
            if (cursor != null && cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                switch (status) {
                    case DownloadManager.STATUS_RUNNING:
                        long totalSize = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                        long soFar = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                        // Multiplying by 100L before dividing keeps whole percents in long
                        // arithmetic: 2,500,000 of 10,000,000 bytes gives 250,000,000 / 10,000,000
                        // = 25.
                        int progress = (int) (soFar * 100L / totalSize);
                        DataTransmissionProvider.getInstance().sendDelayMessage(new CommonAction("download_progress", progress));
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL:
                        // Success sends a final 100 in case the last running tick showed less,
                        // then stops polling by cancelling both the timer and the task.
                        DataTransmissionProvider.getInstance().sendDelayMessage(new CommonAction("download_progress", 100));
                        timer.cancel();
                        progressTask.cancel();
                        break;
                    default:
                        break;
                }
            }
            // The cursor is closed whether or not a row was found or the status matched a case.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Each guard covers a service destroyed before startDownload ran, when receiver and timer
        // are still null; unregisterReceiver throws for a receiver that was never registered.
        if (receiver != null) unregisterReceiver(receiver);
        if (timer != null) timer.cancel();
        if (progressTask != null) progressTask.cancel();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //获取传过来的下载链接
        if (intent != null && intent.getExtras() != null) {
            String apkUrl = intent.getExtras().getString("apkUrl");
            // A missing or empty apkUrl leaves the service running with nothing enqueued or
            // scheduled.
            if (!TextUtils.isEmpty(apkUrl)) {
                startDownload(apkUrl);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }


    private void startDownload(String url) {
        // A later start command while a download exists is ignored, so repeated intents neither
        // enqueue a duplicate nor schedule progressTask again.
        if (timer != null) return;
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        query = new DownloadManager.Query();
        timer = new Timer();
        receiver = new DownloadReceiver();
        //创建下载请求
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        //下载过程通知栏会一直显示该下载
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        //在系统下载列表中显示
        request.setVisibleInDownloadsUi(true);
        //设置下载中通知栏的提示消息
        request.setTitle("示例应用");
        request.setDescription("新版本下载中……");
        //设置下载文件的存储目录，这里使用应用的外部私有目录
        request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, "zhi_hui_she_qu.apk");
        //开始下载
        downloadId = downloadManager.enqueue(request);
        //监听下载完成
        registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        // First tick after one second, then every second until the download succeeds or onDestroy
        // cancels the timer.
        timer.schedule(progressTask, 1000, 1000);
    }

    private Uri getDownloadUri(long downloadId) {
        if (downloadId != -1) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            // Filtering on STATUS_SUCCESSFUL means a failed or still-running download yields no
            // row, so this method returns null.
            query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
            Cursor cur = downloadManager.query(query);
            if (cur != null) {
                if (cur.moveToFirst()) {
                    String uriString = cur.getString(cur.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    if (!TextUtils.isEmpty(uriString)) {
                        // Closed here because returning skips the close at the end of the block.
                        cur.close();
                        return Uri.parse(uriString);
                    }
                }
                if (cur != null && !cur.isClosed()) {
                    cur.close();
                }
            }
        }
        return null;
    }

    // 下载完后自动安装
    private void installApk(File file) {
        // Whether or not the file exists, the process is killed once this block is done.
        if (file != null && file.exists()) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setType("application/vnd.android.package-archive");
            // FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called from a Service
            // context rather than an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //版本在7.0以上是不能直接通过uri访问的
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 参数一：上下文, 参数二：Provider主机地址 和配置文件中保持一致，参数三：共享的文件
                uri = FileProvider.getUriForFile(this, ProviderUtil.getFileProviderName(this), file);
                //添加这一句表示对目标应用临时授权该Uri所代表的文件
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
            // setDataAndType is used because setType and setData each clear the other, so the MIME
            // type is given again together with the URI.
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            //启动安装APK文件的Activity
            startActivity(intent);

        }
        //自杀方式，清理后台
        Process.killProcess(Process.myPid());
    }

    private File getDownloadFile(long downloadId) {
        if (downloadId != -1) {
            Uri uri = getDownloadUri(downloadId);
            if (uri != null) {
                // getPath turns the local URI into a filesystem path inside the app's external
                // Downloads files directory chosen in startDownload.
                return new File(uri.getPath());
            }
        }
        return null;
    }


    /**
     * Handles every ACTION_DOWNLOAD_COMPLETE broadcast while registered. A missing
     * EXTRA_DOWNLOAD_ID becomes -1, which getDownloadFile turns into null; the service then only
     * stops itself.
     */
    class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //下载完成广播
            if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                File file = getDownloadFile(intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1));
                if (file != null) {
                    // The finish message is posted before installApk because installApk ends the
                    // process.
                    DataTransmissionProvider.getInstance().sendDelayMessage(new CommonAction("download_apk_finish", null));
                    //已经下载好了，开始安装
                    installApk(file);
                }
                //关闭服务
                stopSelf();
            }
        }
    }
}
