/*
 * Sends a notification-opened broadcast through the application and checks that the receiver
 * declared in the manifest handles it. The payload's forward value asks for login, so with no user
 * logged in the receiver starts the login screen.
 */
package com.meltavel.sc.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.login.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push broadcasts as the push host sends them reach the manifest's receiver. */
@RunWith(RobolectricTestRunner.class)
public class JpushReceiverTest {

    @Test
    public void aPushOpenedWhileLoggedOutOpensTheLoginScreen() throws Exception {
        RouterTestSupport.restartRouter();
        Application app = RuntimeEnvironment.getApplication();
        // forward_value is a JSON string nested inside the JSON extra, hence the double escaping.
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"is_jump\":\"YES\",\"forward_value\":\"{\\\"isNeedLogin\\\":\\\"YES\\\"}\"}");
        app.sendBroadcast(opened);
        // sendBroadcast only queues delivery. Idling the main looper is what runs the receiver.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
