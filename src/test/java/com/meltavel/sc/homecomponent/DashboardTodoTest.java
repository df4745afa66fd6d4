/*
 * Robolectric test that answers mine-v1 with one company holding the KEY_WORK_ORDER menu and lets
 * home's first tab load. It checks the work-list query home sends, then taps the row and checks
 * that the order opens by its id. The order's createTime is the current time minus 150 seconds,
 * written as a millisecond string, so it always lies a few minutes in the past whenever the test
 * runs.
 */
package com.meltavel.sc.homecomponent;

import static com.meltavel.sc.homecomponent.HomeTestSupport.closeScreens;
import static com.meltavel.sc.homecomponent.HomeTestSupport.layOut;
import static com.meltavel.sc.homecomponent.HomeTestSupport.open;
import static com.meltavel.sc.homecomponent.HomeTestSupport.rowWithText;
import static com.meltavel.sc.homecomponent.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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

import okhttp3.HttpUrl;

/**
 * A user with the work-order menu sees the orders waiting for acceptance in the project on the
 * dashboard's todo card, and a tap opens the order.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardTodoTest {
    private static final String WORK_LIST = "/workorder/api/business-order/work-list";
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
    public void ordersWaitingShowOnTheTodoCard() throws Exception {
        // The company's only app menu is KEY_WORK_ORDER, the menu that lets the card ask for
        // orders.
        backend.on("GET", "/business-authentication/api/mine-v1", FakeBackend.ok("{\"companies\":[{\"objectId\":7,"
                        + "\"companyName\":\"Park A\",\"type\":\"COMMUNITY\",\"appMenus\":["
                        + "{\"key\":\"KEY_WORK_ORDER\",\"name\":\"Orders\",\"url\":\"orders\"}]}]}"))
                .on("GET", WORK_LIST, "{\"success\":true,\"totalCount\":1,\"listData\":[{\"businessOrderId\":\"o1\","
                        + "\"notes\":\"Leaking pipe\",\"status\":\"ACCEPTING\",\"createTime\":\"" + (System.currentTimeMillis() - 150_000) + "\"}]}");
        HomeNewActivity home = open(HomeNewActivity.class);
        HomePageFragment page = (HomePageFragment) home.fragments[HomeNewActivity.TAB_HOME];
        // Waits for the card's list to show the single order from the answer.
        waitFor(() -> page.workOrderList.getAdapter().getItemCount() == 1);

        HttpUrl asked = backend.requests("GET", WORK_LIST).get(0).getRequestUrl();
        // The query asks for orders in ACCEPTING state, for company 7, that are not finished
        // (isFinish NO).
        assertEquals("ACCEPTING", asked.queryParameter("workType"));
        assertEquals("7", asked.queryParameter("companyId"));
        assertEquals("NO", asked.queryParameter("isFinish"));

        // Lays out the list so rowWithText can find the row's view.
        layOut(page.workOrderList);
        rowWithText(page.workOrderList, "Leaking pipe").performClick();
        Intent order = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The order's businessOrderId, o1, is passed on as the orderId extra.
        assertEquals("o1", order.getStringExtra("orderId"));
    }
}
