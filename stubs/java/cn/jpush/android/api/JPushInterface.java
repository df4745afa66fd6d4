// Stand-in for JPush (cn.jpush.android.api) JPushInterface; the push host cannot run here.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Push on/off kept per app. With no push service this device never registers, so the
 * registration id is the one stored under "registration_id" in the "jpush" preferences (empty
 * unless something put one there).
 */
public class JPushInterface {

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("jpush", Context.MODE_PRIVATE);
    }

    public static String getRegistrationID(Context context) {
        return prefs(context).getString("registration_id", "");
    }

    /**
     * Only stores a flag that isPushStopped reads back; JPush's own stopPush also halts the push
     * service.
     */
    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean("stopped", true).apply();
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean("stopped", false).apply();
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean("stopped", false);
    }
}
