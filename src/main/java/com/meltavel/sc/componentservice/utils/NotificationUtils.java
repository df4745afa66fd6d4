package com.meltavel.sc.componentservice.utils;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

/**
 * Notification set-up of the app: the channels the push messages are shown on (Android 8 and
 * later), each with its own sound, and whether the user allows notifications at all.
 */
public class NotificationUtils {

    private static final NotificationUtils INSTANCE = new NotificationUtils();

    private NotificationManager notificationManager;

    public static NotificationUtils getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        notificationManager = (NotificationManager) context.getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Creates (or updates the name of) the channel; the sound plays for its notifications. */
    @TargetApi(Build.VERSION_CODES.O)
    public void createNotificationChannel(String channelId, String channelName, Uri sound) {
        if (notificationManager == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
        if (sound != null) {
            channel.setSound(sound, new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build());
        }
        notificationManager.createNotificationChannel(channel);
    }

    public static boolean checkNotificationsEnabled(Context context) {
        return context != null && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
