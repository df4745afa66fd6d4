/*
 * Static navigation helpers. One starts the photo selection screen from the given context, and the
 * other ends the session through the LoginManager singleton.
 */
package com.meltavel.sc.manager;

import android.content.Context;
import android.content.Intent;

import com.meltavel.sc.basenetworkframe.login.LoginManager;
import com.meltavel.sc.ui.ticket.photo.PhotoSelectActivity;

//管理界面跳转
public class GotoActivityManager {
    public static void gotoPhotoSelectActivity(Context context) {
        Intent intent = new Intent(context, PhotoSelectActivity.class);
        context.startActivity(intent);
    }

    /**
     * 退出登录
     */
    public static void gotoLoginActivity(Context context) {
        // This only logs out via LoginManager; the method starts no activity itself.
        LoginManager.getInstance().logout();
    }


}
