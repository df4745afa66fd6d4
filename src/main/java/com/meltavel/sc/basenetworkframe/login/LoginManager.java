/*
 * Holds the app's login state in a lazily created singleton. The login flag and tokens live in
 * SharedPreferenceHelper and are read fresh on each call; user info and permissions are kept only
 * in memory. Because isLogin and getSessionInfo follow whatever the helper stores, logout's
 * clearing of the flag and tokens makes both report signed-out before the login screen opens.
 */
package com.meltavel.sc.basenetworkframe.login;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.UserOldEntity;
import com.meltavel.sc.basenetworkframe.bean.homecomponent.UserPermissionEntity;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.SessionEntity;

/**
 * Login state of the app. logout ends the session (login status and tokens) and opens the login
 * screen as the only screen left.
 */
public class LoginManager {
    /**
     * volatile makes a thread that passes the unlocked first check see a fully built instance,
     * never a half-constructed LoginManager.
     */
    private static volatile LoginManager instance;
    /**
     * Kept only in memory, unlike the flag and tokens, so in a new process it is null until set
     * again.
     */
    private UserOldEntity userInfoOld;
    private UserPermissionEntity userPermissionEntity;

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

    /** The app's session: the tokens stored at sign-in; null while no access token is stored. */
    public SessionEntity getSessionInfo() {
        // Rebuilt from the stored tokens on every call, so once logout writes "" the result is
        // null. A stored access token with an empty refresh token still yields a session.
        String accessToken = SharedPreferenceHelper.getAccessToken();
        if (accessToken == null || accessToken.isEmpty()) {
            return null;
        }
        SessionEntity session = new SessionEntity();
        session.access_token = accessToken;
        session.refresh_token = SharedPreferenceHelper.getRefreshToken();
        return session;
    }

    /** The signed-in user's menus and permissions; null until loaded. */
    public UserPermissionEntity getUserPermissionEntity() {
        return userPermissionEntity;
    }

    public void setUserPermissionEntity(UserPermissionEntity userPermissionEntity) {
        this.userPermissionEntity = userPermissionEntity;
    }

    /**
     * The current area's id as a number (HomeActivity asks for patrol to-dos only when one is
     * set); 0 while none is stored or it is not a number.
     */
    public long getAreaId() {
        try {
            // Parses the stored string: "12" gives 12, while "" (nothing stored) or "a1" throws
            // NumberFormatException and returns 0, so 0 also stands for an area id that cannot be
            // read.
            return Long.parseLong(SharedPreferenceHelper.getAreaId());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public boolean isLogin() {
        return SharedPreferenceHelper.getLoginStatus();
    }

    public void logout() {
        // The flag and tokens are cleared before the login screen opens, so anything it reads
        // already sees a signed-out state.
        SharedPreferenceHelper.setLoginStatus(false);
        SharedPreferenceHelper.setAccessToken("");
        SharedPreferenceHelper.setRefreshToken("");
        // NEW_TASK lets the start come from a non-activity context, and CLEAR_TASK finishes every
        // screen already in the task, so back leaves the app instead of returning to a signed-in
        // screen.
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
