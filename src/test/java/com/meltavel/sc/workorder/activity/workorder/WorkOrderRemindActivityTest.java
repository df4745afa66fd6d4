/*
 * Tests the reminder screens reached from the home menu. The first test follows one reminder from
 * the open list to its detail and urges it. It then switches to the second tab and checks the
 * reminder history query. The second test recreates the detail screen and checks that it loads its
 * order again. Company data is stored and a new fake backend is started before each test.
 */
package com.meltavel.sc.workorder.activity.workorder;

import static com.meltavel.sc.workorder.WorkOrderTestSupport.closeScreens;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.open;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.layout;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.componentservice.utils.AppPermissionUtils;
import com.meltavel.sc.componentservice.utils.HomeRouterManager;
import com.meltavel.sc.stubs.backend.FakeBackend;
import com.meltavel.sc.workorder.activity.fragment.WorkOrderRemindDetailFragement;
import com.meltavel.sc.workorder.activity.fragment.WorkOrderRemindHistoryFragement;
import com.meltavel.sc.workorder.activity.fragment.WorkOrderRemindListFragement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import okhttp3.HttpUrl;

/**
 * Reminder orders from the home key: the open reminders are listed, and one is opened, urged, and
 * its reminder history shown.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderRemindActivityTest {
    /**
     * Reminder list endpoint; its items carry the orderId and orderType later used by the detail
     * and history.
     */
    private static final String LIST = "/workorder/api/order-notice/list";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        // Company id 12 is stored before routing and comes back as the companyId query parameter.
        SharedPreferenceHelper.setCompanyid(12);
        SharedPreferenceHelper.setCompanyType("COMMUNITY");
        backend = new FakeBackend().start();
    }

    @After
    public void tearDown() throws Exception {
        closeScreens();
        backend.stop();
    }

    @Test
    public void listsOpenRemindersAndUrgesOne() throws Exception {
        // One open reminder for bo-6; the detail for bo-6 has areaId 31; urging is a PUT on bo-6
        // that answers ok.
        backend.on("GET", LIST, "{\"success\":true,\"code\":\"0\",\"listData\":[{\"orderId\":\"bo-6\",\"orderType\":\"GENERAL_ORDER\","
                        + "\"orderStatus\":\"Sent\",\"levelId\":\"1\",\"address\":\"3-301\",\"areaName\":\"Garden\",\"noticeContent\":\"Overdue\","
                        + "\"createdTime\":\"1700000000000\",\"topTypeName\":\"Repair\"}]}")
                .on("GET", "/workorder/api/business-order/business-detail/bo-6", FakeBackend.ok("{\"id\":\"6\","
                        + "\"orderBaseInfo\":{\"status\":\"Sent\",\"levelId\":\"1\",\"levelName\":\"标准\",\"visitType\":\"Now\","
                        + "\"createSource\":\"WG_APP\",\"businessOrderId\":\"bo-6\",\"topTypeId\":\"2\",\"areaId\":\"31\"}}"))
                .on("PUT", "/workorder/api/business-order/press/bo-6", FakeBackend.ok("\"ok\""));
        // The permission JSON holds the remind-order key, set before routing so the home route
        // finds it.
        SharedPreferenceHelper.setPermissionString("{\"" + AppPermissionUtils.KEY_WORK_REMIND_ORDER + "\":[]}");
        HomeRouterManager.routeTo(HomeRouterManager.HOME_MENU_WORKORDER_REMIND_LIST);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WorkOrderRemindActivity reminders = open(WorkOrderRemindActivity.class, intent);
        WorkOrderRemindListFragement open = (WorkOrderRemindListFragement) reminders.fragments.get(0);
        waitFor(() -> open.adapter.getData().size() == 1);
        HttpUrl sent = backend.requests("GET", LIST).get(0).getRequestUrl();
        // The first tab asks only for unfinished reminders.
        assertEquals("NO", sent.queryParameter("isFinish"));
        assertEquals("12", sent.queryParameter("companyId"));

        layout(open.recyclerView);
        open.recyclerView.getChildAt(0).performClick();
        Intent detailIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Clicking the item starts the detail screen with the reminder's orderId.
        assertEquals("bo-6", detailIntent.getStringExtra("orderId"));
        WorkOrderRemindDetailActivity detailScreen = open(WorkOrderRemindDetailActivity.class, detailIntent);
        WorkOrderRemindDetailFragement detail = (WorkOrderRemindDetailFragement) detailScreen.fragments.get(0);
        // areaId 31 comes from the business detail, so seeing it means the detail has loaded.
        waitFor(() -> "31".equals(detail.areaId));
        assertEquals("催单", detail.rightButton.getText().toString());
        detail.rightButton.performClick();
        // The urge request's success is reported with a success toast.
        waitFor(() -> "催单成功！".equals(ShadowToast.getTextOfLatestToast()));

        // Outside project mode (BaseConstant.IS_PROJECT_MODEL) a reminder is only urged, never transferred from here.
        assertEquals(View.GONE, detail.leftButton.getVisibility());

        // The second tab lists the order's reminders.
        backend.on("GET", "/workorder/api/order-notice/order/notice", FakeBackend.ok("[{\"noticeType\":\"HASTEN\",\"noticeContent\":\"Overdue\","
                + "\"sendUserName\":\"Zhao\",\"noticeTime\":\"1700000000000\",\"notice\":{}}]"));
        detailScreen.viewPager.setCurrentItem(1);
        WorkOrderRemindHistoryFragement history = (WorkOrderRemindHistoryFragement) detailScreen.fragments.get(1);
        // The adapter may still be null while polling, so it is checked before its data.
        waitFor(() -> history.adapter != null && history.adapter.getData().size() == 1);
        HttpUrl asked = backend.requests("GET", "/workorder/api/order-notice/order/notice").get(0).getRequestUrl();
        // The history is asked for with the orderId and orderType of the reminder the list gave.
        assertEquals("bo-6", asked.queryParameter("orderId"));
        assertEquals("GENERAL_ORDER", asked.queryParameter("orderType"));
    }

    @Test
    public void aRecreatedReminderDetailLoadsItsOrderAgain() throws Exception {
        backend.on("GET", "/workorder/api/business-order/business-detail/bo-6", FakeBackend.ok("{\"id\":\"6\","
                + "\"orderBaseInfo\":{\"status\":\"Sent\",\"levelId\":\"1\",\"businessOrderId\":\"bo-6\",\"areaId\":\"31\"}}"));
        // The detail screen is opened directly with the extras the list would pass.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkOrderRemindDetailActivity.class)
                .putExtra("orderId", "bo-6").putExtra("orderType", "GENERAL_ORDER").putExtra("orderStatus", "Sent");
        // setup runs the activity through create, start and resume; recreate then replaces it with
        // a new instance built from its saved state.
        ActivityController<WorkOrderRemindDetailActivity> controller = Robolectric.buildActivity(WorkOrderRemindDetailActivity.class, intent).setup();
        WorkOrderRemindDetailActivity screen = controller.recreate().get();
        // The restored fragment is found by type, since its index among the restored fragments is
        // not fixed.
        WorkOrderRemindDetailFragement detail = (WorkOrderRemindDetailFragement) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WorkOrderRemindDetailFragement).findFirst().get();
        // The recreated detail fetches its order again, as the areaId from that fetch shows.
        waitFor(() -> "31".equals(detail.areaId));
        // The screen is torn down first, and the fragment still holds the orderId it got.
        controller.pause().stop().destroy();
        assertEquals("bo-6", detail.orderId);
    }
}
