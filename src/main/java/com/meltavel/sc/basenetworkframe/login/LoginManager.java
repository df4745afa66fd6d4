package com.meltavel.sc.basenetworkframe.login;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.UserOldEntity;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;

/**
 * Login state of the app. logout ends the session (login status and tokens) and opens the login
 * screen as the only screen left.
 */
public class LoginManager {
    private static volatile LoginManager instance;
    private UserOldEntity userInfoOld;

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

    /** The older user info loaded after sign-in; null until then. */
    public UserOldEntity getUserInfoOld() {
        return userInfoOld;
    }

    public void setUserInfoOld(UserOldEntity userInfoOld) {
        this.userInfoOld = userInfoOld;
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
