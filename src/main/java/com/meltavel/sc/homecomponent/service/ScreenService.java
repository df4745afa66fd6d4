/*
 * Runs as a foreground service that listens for the screen turning on. When Bluetooth is enabled,
 * each screen-on starts an openListByScan call on OpenDoorService. onCreate registers the receiver
 * and onDestroy removes it, so the listener lives as long as the service. onStartCommand puts the
 * service in the foreground in a way chosen by Android version, with the nested KeepAliveService
 * helping on the middle versions.
 */
package com.meltavel.sc.homecomponent.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.torbezo.util.BeaconUtils;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.componentservice.utils.opendoor.OpenDoorService;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.callback.OpenDoorCallback;

public class ScreenService extends Service {

    /**
     * Runs on each screen-on broadcast. With Bluetooth off it shows a short toast instead of
     * scanning.
     */
    public BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, Intent.ACTION_SCREEN_ON)) {
                LogUtils.log("---- SCREEN ON ----");
                // Bluetooth state is read through SmartSdk's context, not the context passed to
                // the receiver.
                boolean openBluetoothEnable = BeaconUtils.checkIsOpenBluetooth(SmartSdk.getContext());
                if (openBluetoothEnable) {
                    // Each screen-on with Bluetooth enabled starts a new scan through the shared
                    // OpenDoorService instance, passing 10000L as given.
                    OpenDoorService.getInstance().openListByScan(10000L, new OpenDoorCallback() {
                        @Override
                        public void onSuccess(String msg) {

                        }

                        @Override
                        public void onFailure(String msg) {

                        }
                    });
                } else {
                    ToastUtils.showNormalShortToast("蓝牙连接失败，请重试");
                }
            } else if (TextUtils.equals(action, Intent.ACTION_SCREEN_OFF)) {
                LogUtils.log("---- SCREEN OFF ----");
            }
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service can only be started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Screen-on broadcasts are not delivered to receivers declared in the manifest, so this
        // receiver must be registered at runtime by a running component.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(screenReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This must match the registration in onCreate; a receiver left registered after the
        // service is destroyed would be leaked.
        unregisterReceiver(screenReceiver);
    }

    // 定义唯一标识
    public static final int NOTIFICATION_ID = 462;
    // 定义唯一渠道的id
    public static final String CHANNEL_ID_STRING = "my_channel";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("ScreenService", "onStartCommand");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            startForeground(NOTIFICATION_ID, new Notification());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // From API 26 a notification needs a channel, so the channel is created first.
            // Creating an existing channel id again does not reset its settings, so repeating this
            // on every start still leaves one channel.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID_STRING, "示例应用", NotificationManager.IMPORTANCE_HIGH);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(getApplicationContext(), CHANNEL_ID_STRING).build();
            startForeground(NOTIFICATION_ID, notification);
        } else {
            // 借助辅助服务启动前台通知后立即移除
            startService(new Intent(this, KeepAliveService.class));
            // The helper is started before this call but only runs afterwards. Both services use
            // NOTIFICATION_ID, which lets the helper's removal apply to the notification posted
            // here.
            startForeground(NOTIFICATION_ID, new Notification());
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public static class KeepAliveService extends Service {

        @Nullable
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            // After posting with the shared NOTIFICATION_ID, stopForeground(true) removes the
            // notification under that id. stopSelf then ends the helper once this is done.
            startForeground(NOTIFICATION_ID, new Notification());
            stopForeground(true);
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }
    }
}
