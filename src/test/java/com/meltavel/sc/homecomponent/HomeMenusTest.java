/*
 * Starts home against a fake mine-v1 reply and checks what is stored and shown from it. The first
 * test shows how a menu click is gated: both menu keys are stored, yet only Residents opens a
 * screen. The other tests cover the intelligent-labor entry and a user with no companies. Each
 * test waits on the area name or the empty layout, because the reply is handled off the main
 * thread.
 */
package com.meltavel.sc.homecomponent;

import static com.meltavel.sc.homecomponent.HomeTestSupport.closeScreens;
import static com.meltavel.sc.homecomponent.HomeTestSupport.open;
import static com.meltavel.sc.homecomponent.HomeTestSupport.layOut;
import static com.meltavel.sc.homecomponent.HomeTestSupport.rowWithText;
import static com.meltavel.sc.homecomponent.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.homecomponent.activity.HomeNewActivity;
import com.meltavel.sc.homecomponent.fragment.HomePageFragment;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * After login home asks mine-v1 for the user's companies with their menus, stores the first
 * company's menu keys as the permissions and shows the menus; a menu opens its screen only when
 * the permission its route needs is among them.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeMenusTest {
    /**
     * User-and-companies endpoint that home calls on start.
     */
    private static final String MINE = "/business-authentication/api/mine-v1";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        backend = new FakeBackend().start();
        SharedPreferenceHelper.setLoginStatus(true);
        SharedPreferenceHelper.setAccessToken("user-token");
    }

    @After
    public void tearDown() throws Exception {
        closeScreens();
        backend.stop();
    }

    @Test
    public void homeLoadsTheMenusAndOpensOnlyPermittedOnes() throws Exception {
        // One company, id 7, with two menus whose keys differ and whose urls name their routes.
        backend.on("GET", MINE, FakeBackend.ok("{\"realName\":\"Ann\",\"companies\":[{\"objectId\":7,\"companyName\":\"Park A\","
                + "\"type\":\"COMMUNITY\",\"appMenus\":["
                + "{\"key\":\"KEY_RESIDENT\",\"name\":\"Residents\",\"url\":\"pro-app-resident-menu\"},"
                + "{\"key\":\"KEY_OTHER\",\"name\":\"Bills\",\"url\":\"pro-app-bill-menu\"}]}]}"));
        HomeNewActivity activity = open(HomeNewActivity.class);
        HomePageFragment page = (HomePageFragment) activity.fragments[HomeNewActivity.TAB_HOME];
        // The area name is stored from the first company once the reply is handled, so after this
        // wait the other stored values are also in place.
        waitFor(() -> "Park A".equals(SharedPreferenceHelper.getAreaName()));

        // The stored access token is sent as "Bearer user-token".
        assertEquals("Bearer user-token", backend.requests("GET", MINE).get(0).getHeader("Authorization"));
        assertEquals("Park A", ((TextView) page.getView().findViewById(R.id.tv_title)).getText().toString());
        // The company id comes from objectId.
        assertEquals(7, SharedPreferenceHelper.getCompanyid());
        String permissions = SharedPreferenceHelper.getPermissionString();
        // Both menu keys are stored. Even so, Bills is refused below, so the gate depends on what
        // the menu's route needs and not on the menu's own key being stored.
        assertTrue(permissions, permissions.contains("KEY_RESIDENT") && permissions.contains("KEY_OTHER"));

        // The rows exist as views only after layout.
        layOut(page.otherClientList);
        View bills = rowWithText(page.otherClientList, "Bills");
        assertNotNull(bills);
        bills.performClick();
        assertEquals("您没有相应的权限，无法访问", ShadowToast.getTextOfLatestToast());
        // A refused menu starts no activity at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        rowWithText(page.otherClientList, "Residents").performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The target is checked by class name string, so the test needs no compile-time reference
        // to that screen.
        assertEquals("com.meltavel.sc.workorder.activity.household.HouseholdDirectoryActivity", opened.getComponent().getClassName());
    }

    @Test
    public void theIntelligentLaborAppShowsItsOwnEntry() throws Exception {
        backend.on("GET", MINE, FakeBackend.ok("{\"companies\":[{\"objectId\":7,\"companyName\":\"Park A\",\"type\":\"COMMUNITY\","
                + "\"appMenus\":[{\"key\":\"KEY_LABOR\",\"name\":\"Labor\",\"url\":\"pro-app-intelligent-labor\"}]}]}"));
        HomeNewActivity activity = open(HomeNewActivity.class);
        HomePageFragment page = (HomePageFragment) activity.fragments[HomeNewActivity.TAB_HOME];
        waitFor(() -> "Park A".equals(SharedPreferenceHelper.getAreaName()));

        // The menu url pro-app-intelligent-labor alone turns this icon on.
        assertEquals(View.VISIBLE, page.intelligentLaborIcon.getVisibility());
    }

    @Test
    public void aUserWithoutCompaniesSeesTheEmptyPage() throws Exception {
        // The reply has no companies field at all.
        backend.on("GET", MINE, FakeBackend.ok("{\"realName\":\"Ann\"}"));
        HomeNewActivity activity = open(HomeNewActivity.class);
        HomePageFragment page = (HomePageFragment) activity.fragments[HomeNewActivity.TAB_HOME];

        // Waiting on the empty layout, since no area name is ever stored here.
        waitFor(() -> page.noDataLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.contentScrollView.getVisibility());
    }
}
