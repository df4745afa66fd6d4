/*
 * Checks a confirmed logout from the "me" tab. setUp stores a logged-in session with a refresh
 * token and the screen-open flag on, so every value the test then sees cleared is known to have
 * been set. Opening home must start ScreenService, and logout must stop it. The stopped service
 * and the started login screen are read from the shadow application's queues.
 */
package com.meltavel.sc.homecomponent;

import static com.meltavel.sc.homecomponent.HomeTestSupport.closeScreens;
import static com.meltavel.sc.homecomponent.HomeTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.homecomponent.activity.HomeNewActivity;
import com.meltavel.sc.homecomponent.fragment.MineFragment;
import com.meltavel.sc.homecomponent.service.ScreenService;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Logging out from the "me" tab, once confirmed, ends the session, turns screen-on door opening
 * off (home stops its service) and leads back to login.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        backend = new FakeBackend().start();
        SharedPreferenceHelper.setLoginStatus(true);
        SharedPreferenceHelper.setAccessToken("user-token");
        // Set so that its clearing can be checked.
        SharedPreferenceHelper.setRefreshToken("refresh-1");
        // With this flag on, opening home starts ScreenService, as asserted below.
        SharedPreferenceHelper.setUserOpenByScreen(true);
    }

    @After
    public void tearDown() throws Exception {
        closeScreens();
        backend.stop();
    }

    @Test
    public void confirmedLogoutEndsTheSession() {
        HomeNewActivity activity = open(HomeNewActivity.class);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Takes ScreenService off the started-service queue, so the later stop check refers to the
        // same service.
        assertEquals(ScreenService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        activity.tabGroup.check(R.id.rb_home_mine);
        // Lets the mine fragment attach after the tab switch.
        ShadowLooper.idleMainLooper();
        MineFragment mine = (MineFragment) activity.fragments[HomeNewActivity.TAB_MINE];

        mine.logoutBtn.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the logout work posted by the confirm button.
        ShadowLooper.idleMainLooper();

        assertFalse(SharedPreferenceHelper.getLoginStatus());
        // Tokens are cleared to empty strings, not removed, so the test compares with "".
        assertEquals("", SharedPreferenceHelper.getAccessToken());
        assertEquals("", SharedPreferenceHelper.getRefreshToken());
        assertFalse(SharedPreferenceHelper.isUserOpenByScreen());
        assertEquals(ScreenService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        Intent login = app.getNextStartedActivity();
        // The login screen is checked by class name string, with no compile-time reference to it.
        assertEquals("com.meltavel.sc.login.activity.LoginActivity", login.getComponent().getClassName());
    }
}
