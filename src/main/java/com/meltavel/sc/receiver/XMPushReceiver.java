/*
 * Receives Xiaomi push callbacks and passes each one on unchanged to JPush's Xiaomi plugin
 * receiver. JPush then handles registration results, command results, notifications and
 * pass-through messages.
 */
package com.meltavel.sc.receiver;

import android.content.Context;

import cn.jpush.android.service.PluginXiaomiPlatformsReceiver;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class XMPushReceiver extends PushMessageReceiver {
    /**
     * One plugin instance is created per receiver object and used for all five callbacks; the
     * receiver does no work of its own before forwarding.
     */
    public final PluginXiaomiPlatformsReceiver pluginReceiver = new PluginXiaomiPlatformsReceiver();

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        pluginReceiver.onCommandResult(context, message);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        pluginReceiver.onNotificationMessageArrived(context, message);
    }


    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        pluginReceiver.onNotificationMessageClicked(context, message);
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        pluginReceiver.onReceivePassThroughMessage(context, message);
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        pluginReceiver.onReceiveRegisterResult(context, message);
    }
}
