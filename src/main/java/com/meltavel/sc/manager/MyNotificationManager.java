/*
 * Initialises the shared NotificationUtils and, on Android 8.0 (API 26) and later, registers the
 * app's notification channels, each with its own custom sound.
 */
package com.meltavel.sc.manager;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.meltavel.sc.componentservice.utils.NotificationUtils;

public class MyNotificationManager {

    /**
     * 初始化Notification系统
     */
    public static void init(Context context) {
        final NotificationUtils notificationUtils = NotificationUtils.getInstance();
        notificationUtils.init(context);
        // Notification channels exist only from API 26. Older versions skip this block and get
        // only the init call above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Each channel pairs a fixed id with a display name (work order dispatch, grab order,
            // timeouts, reminders, approvals). It also gets a sound URI built from the package
            // name and a fixed number. A notification lands on a channel only when it uses that
            // channel's id.
            notificationUtils.createNotificationChannel("100577", "工单派单通知", Uri.parse("android.resource://" + context.getPackageName() + "/2131689475"));
            notificationUtils.createNotificationChannel("100576", "抢单通知", Uri.parse("android.resource://" + context.getPackageName() + "/2131689477"));
            notificationUtils.createNotificationChannel("100574", "派单超时通知", Uri.parse("android.resource://" + context.getPackageName() + "/2131689487"));
            notificationUtils.createNotificationChannel("100489", "工单超时上报提醒", Uri.parse("android.resource://" + context.getPackageName() + "/2131689483"));
            notificationUtils.createNotificationChannel("100486", "工单处理提醒", Uri.parse("android.resource://" + context.getPackageName() + "/2131689473"));
            notificationUtils.createNotificationChannel("100483", "催单提醒", Uri.parse("android.resource://" + context.getPackageName() + "/2131689489"));
            notificationUtils.createNotificationChannel("100482", "工单超时提醒", Uri.parse("android.resource://" + context.getPackageName() + "/2131689490"));
            notificationUtils.createNotificationChannel("117291", "OA审批提醒", Uri.parse("android.resource://" + context.getPackageName() + "/2131689485"));
        }
    }
}
