/*
 * Drives home's project switch end to end against a fake backend. setUp restarts the router and
 * marks the user logged in with a token. The test then stubs the user's company list, opens home
 * and taps the title to reach the area chooser. It picks the second project and checks that
 * preferences, the title and the next figures request all follow it. tearDown clears sticky
 * EventBus events and closes screens before stopping the backend, so nothing set here carries into
 * the next test.
 */
package com.meltavel.sc.homecomponent;

import static com.meltavel.sc.homecomponent.HomeTestSupport.closeScreens;
import static com.meltavel.sc.homecomponent.HomeTestSupport.open;
import static com.meltavel.sc.homecomponent.HomeTestSupport.layOut;
import static com.meltavel.sc.homecomponent.HomeTestSupport.rowWithText;
import static com.meltavel.sc.homecomponent.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.homecomponent.activity.ChooseAreaActivity;
import com.meltavel.sc.homecomponent.activity.HomeNewActivity;
import com.meltavel.sc.homecomponent.fragment.HomePageFragment;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Tapping home's title lists the user's projects; choosing one makes home show it, take its
 * menus as the permissions and ask for its figures.
 */
@RunWith(RobolectricTestRunner.class)
public class SwitchProjectTest {
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        // The router is restarted before the backend starts and preferences are set, so every test
        // opens its screens on a fresh router.
        RouterTestSupport.restartRouter();
        backend = new FakeBackend().start();
        // Login status and token are in place before any screen opens, so the screens opened below
        // find a logged-in user.
        SharedPreferenceHelper.setLoginStatus(true);
        SharedPreferenceHelper.setAccessToken("user-token");
    }

    @After
    public void tearDown() throws Exception {
        // EventBus keeps sticky events until they are removed, so any posted during the switch
        // would otherwise reach the next test's subscribers.
        EventBus.getDefault().removeAllStickyEvents();
        closeScreens();
        backend.stop();
    }

    @Test
    public void choosingAnotherProjectSwitchesHome() throws Exception {
        // Two projects, 7 and 8, each with a single menu key; the wait on companyid 7 below
        // expects the first one listed to become current on launch.
        backend.on("GET", "/business-authentication/api/mine-v1", FakeBackend.ok("{\"companies\":["
                + "{\"objectId\":7,\"companyName\":\"Park A\",\"type\":\"COMMUNITY\",\"appMenus\":[{\"key\":\"KEY_A\",\"name\":\"A\",\"url\":\"a\"}]},"
                + "{\"objectId\":8,\"companyName\":\"Park B\",\"type\":\"COMMUNITY\",\"appMenus\":[{\"key\":\"KEY_B\",\"name\":\"B\",\"url\":\"b\"}]}]}"));
        HomeNewActivity home = open(HomeNewActivity.class);
        HomePageFragment page = (HomePageFragment) home.fragments[HomeNewActivity.TAB_HOME];
        // Home must have applied project 7 before the title is tapped, otherwise the switch below
        // could race the initial load.
        waitFor(() -> SharedPreferenceHelper.getCompanyid() == 7);
        TextView title = page.getView().findViewById(R.id.tv_title);

        title.performClick();
        // Robolectric only records started activities, so the chooser is opened by hand with the
        // recorded intent to keep its extras.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(ChooseAreaActivity.class.getName(), chooser.getComponent().getClassName());
        ChooseAreaActivity areas = open(ChooseAreaActivity.class, chooser);
        // Rows exist only after a layout pass, so the list is laid out before "Park B" is searched
        // for.
        layOut(areas.recyclerView);
        rowWithText(areas.recyclerView, "Park B").findViewById(R.id.llItem).performClick();
        // Choosing a row finishes the chooser at once; the looper is idled afterwards so whatever
        // home has queued runs before the checks.
        assertTrue(areas.isFinishing());
        ShadowLooper.idleMainLooper();

        assertEquals("Park B", title.getText().toString());
        assertEquals(8, SharedPreferenceHelper.getCompanyid());
        assertEquals("Park B", SharedPreferenceHelper.getAreaName());
        // The permission string holds only the chosen project's menu keys: Park B's single KEY_B
        // maps to null, and Park A's KEY_A is gone.
        assertEquals("{\"KEY_B\":null}", SharedPreferenceHelper.getPermissionString());
        // Only a figures request whose companyId query parameter is 8 ends the wait; the request
        // made for 7 at launch does not count.
        waitFor(() -> backend.requests("GET", "/workorder/api/business-order/work-count/v2").stream()
                .anyMatch(r -> "8".equals(r.getRequestUrl().queryParameter("companyId"))));
    }
}
