package com.meltavel.sc.basenetworkframe.login;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;

/**
 * Login state of the app. logout ends the session (login status and tokens) and opens the login
 * screen as the only screen left.
 */
public class LoginManager {
    private static volatile LoginManager instance;

    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    public boolean isLogin() {
        return SharedPreferenceHelper.getLoginStatus();
    }

    public void logout() {
        SharedPreferenceHelper.setLoginStatus(false);
        SharedPreferenceHelper.setAccessToken("");
        SharedPreferenceHelper.setRefreshToken("");
        ARouter.getInstance().build("/login/LoginActivity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation();
    }

    /**
     * Logout the server asked for (its AU0001 answer): same as logout; callable from the network
     * thread, ARouter starts the screen on the main thread.
     */
    public void logoutNew() {
        logout();
    }
}
