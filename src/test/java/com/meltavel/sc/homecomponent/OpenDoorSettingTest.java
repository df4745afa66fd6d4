/*
 * Checks that the screen-on opening switch in UserOpenDoorSettingActivity saves its preference
 * and, while HomeNewActivity is open, makes home start or stop ScreenService. setUp logs a user in
 * and sets the preference to false, so the switch starts unchecked and opening home starts no
 * service. Service starts and stops are read from the application shadow's queues, and each read
 * removes the entry it returns.
 */
package com.meltavel.sc.homecomponent;

import static com.meltavel.sc.homecomponent.HomeTestSupport.closeScreens;
import static com.meltavel.sc.homecomponent.HomeTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CompoundButton;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.homecomponent.activity.HomeNewActivity;
import com.meltavel.sc.homecomponent.activity.UserOpenDoorSettingActivity;
import com.meltavel.sc.homecomponent.service.ScreenService;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/**
 * The open-door preferences: turning screen-on opening on or off is kept and makes home start
 * or stop the screen service.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenDoorSettingTest {
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        backend = new FakeBackend().start();
        SharedPreferenceHelper.setLoginStatus(true);
        SharedPreferenceHelper.setAccessToken("user-token");
        SharedPreferenceHelper.setUserOpenByScreen(false);
    }

    @After
    public void tearDown() throws Exception {
        closeScreens();
        backend.stop();
    }

    @Test
    public void screenOnOpeningStartsAndStopsHomesService() {
        open(HomeNewActivity.class);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // With the preference off, home queues no service start on open.
        assertNull(app.getNextStartedService());
        UserOpenDoorSettingActivity settings = open(UserOpenDoorSettingActivity.class);
        CompoundButton screen = settings.findViewById(R.id.switch_open_by_screen);
        assertFalse(screen.isChecked());

        // The preference is checked straight after setChecked without waiting, so the switch's
        // listener saves it synchronously. Home, still open, then starts ScreenService.
        screen.setChecked(true);
        assertTrue(SharedPreferenceHelper.isUserOpenByScreen());
        assertEquals(ScreenService.class.getName(), app.getNextStartedService().getComponent().getClassName());

        // Turning the switch off clears the preference and records a stop of the same service.
        screen.setChecked(false);
        assertFalse(SharedPreferenceHelper.isUserOpenByScreen());
        assertEquals(ScreenService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
    }
}
