/*
 * Starts SplashUIActivity under Robolectric with different stored flags and checks where it leads.
 * With no agreement stored, a dialog is shown: confirming stores the flag and cancelling finishes
 * the splash. With the agreement stored, the splash moves on to welcome, login or the new home
 * screen once the main looper is advanced past its wait, or at once when the countdown view is
 * tapped. The first-open and login-status preferences set before the activity is built decide
 * which screen comes next.
 */
package com.meltavel.sc.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.meltavel.sc.R;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.ZSQApp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.homecomponent.activity.HomeNewActivity;
import com.meltavel.sc.login.activity.LoginActivity;
import com.meltavel.sc.ui.welcome.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashUIActivityTest {

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
    }

    /**
     * The start request may be recorded on the activity's shadow or on the application's,
     * depending on which context started it, so the activity is checked first and the application
     * second. It returns null if neither holds one.
     */
    private static Intent nextStarted(SplashUIActivity splash) {
        Intent intent = shadowOf(splash).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void appStartsToTheSplashAndAsksForTheAgreement() {
        // setup runs the whole create-to-resume lifecycle, so the agreement dialog is already up
        // when the test reads it.
        SplashUIActivity splash = Robolectric.buildActivity(SplashUIActivity.class).setup().get();

        assertTrue(splash.getApplication() instanceof ZSQApp);
        // ShadowAlertDialog keeps the most recently created dialog; with no agreement stored, that
        // is the agreement dialog.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void acceptingStoresTheAgreementAndLeadsToWelcomeOnFirstOpen() {
        SplashUIActivity splash = Robolectric.buildActivity(SplashUIActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();

        // The buttons are looked up in the dialog's window because they belong to its own layout,
        // not the activity's; tv_confirm accepts.
        dialog.getWindow().findViewById(R.id.tv_confirm).performClick();
        assertTrue(SharedPreferenceHelper.getReadAgreement());
        // Advances the main looper clock by two seconds so the delayed jump runs; the test proves
        // only that the delay fits within two seconds, not its exact length.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertEquals(WelcomeActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void afterTheFirstOpenALoggedOutUserIsSentToLogin() {
        SharedPreferenceHelper.setReadAgreement(true);
        // First open is stored as the string false, so the welcome screen is skipped and the login
        // state decides.
        SharedPreferenceHelper.setFirstOpen("false");
        SplashUIActivity splash = Robolectric.buildActivity(SplashUIActivity.class).setup().get();

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aLoggedInUserIsSentHome() {
        SharedPreferenceHelper.setReadAgreement(true);
        SharedPreferenceHelper.setFirstOpen("false");
        // This flag is the only difference from the logged-out case, and it changes the target to
        // HomeNewActivity.
        SharedPreferenceHelper.setLoginStatus(true);
        SplashUIActivity splash = Robolectric.buildActivity(SplashUIActivity.class).setup().get();

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertEquals(HomeNewActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void tappingTheCountdownSkipsTheWait() {
        SharedPreferenceHelper.setReadAgreement(true);
        SplashUIActivity splash = Robolectric.buildActivity(SplashUIActivity.class).setup().get();

        // The looper is not advanced here, so the click alone must start LoginActivity when no
        // login status is stored.
        splash.countDownView.performClick();

        assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void cancellingTheAgreementClosesTheSplash() {
        SplashUIActivity splash = Robolectric.buildActivity(SplashUIActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();

        // Cancelling must finish the splash without writing the agreement flag.
        dialog.getWindow().findViewById(R.id.tv_cancel).performClick();

        assertTrue(splash.isFinishing());
        assertTrue(!SharedPreferenceHelper.getReadAgreement());
    }
}
