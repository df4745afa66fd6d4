/*
 * Robolectric tests for the task-order screen. A fake backend serves the work-list endpoint, and
 * before each test the preferences are set to company id 12 and type "COMMUNITY". The first test
 * enters through the home router's task-list route and waits for the to-do fragment's adapter to
 * hold one row. It then checks the query that was sent, the row's address text and the detail
 * intent a tap starts. The second test opens the done tab, recreates the screen and searches
 * through the static search pop-up, checking the outgoing query. Sent requests are read back from
 * the backend's log by method and path.
 */
package com.meltavel.sc.workorder.activity.workorder;

import static com.meltavel.sc.workorder.WorkOrderTestSupport.closeScreens;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.open;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.layout;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.settle;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.componentservice.utils.HomeRouterManager;
import com.meltavel.sc.stubs.backend.FakeBackend;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.activity.fragment.WorkOrderTaskFragement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import okhttp3.HttpUrl;

/** My task orders: the to-do tab lists my open orders, and a row opens the order as its handler. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderTaskActivityTest {
    private static final String LIST = "/workorder/api/business-order/work-list";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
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
    public void listsMyOpenOrdersAndOpensOneAsItsHandler() throws Exception {
        // One open order. communityName "Garden" and address "1-101" are what the row must show
        // joined as "Garden-1-101". businessOrderId "bo-3" is what the detail intent must carry.
        backend.on("GET", LIST, "{\"success\":true,\"code\":\"0\",\"listData\":[{\"businessOrderId\":\"bo-3\",\"areaId\":\"31\","
                + "\"status\":\"Accepting\",\"typeName\":\"Repair\",\"communityName\":\"Garden\",\"address\":\"1-101\","
                + "\"createTime\":\"1700000000000\",\"levelName\":\"紧急\",\"pressUserTimes\":\"2\",\"isPublic\":\"NO\"}]}");
        HomeRouterManager.routeTo(HomeRouterManager.HOME_MENU_WORKORDER_TASK_LIST);
        // routeTo only starts an activity. The test takes the started intent from the shadow
        // application and opens it itself so it holds the instance.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WorkOrderTaskActivity activity = open(WorkOrderTaskActivity.class, intent);
        // Tab 0 is the to-do list; the cast expects a WorkOrderTaskFragement at that index of the
        // activity's fragments.
        WorkOrderTaskFragement todo = (WorkOrderTaskFragement) activity.fragments.get(0);
        waitFor(() -> todo.adapter != null && todo.adapter.getData().size() == 1);

        // The log can hold list requests from other tabs, so the one with isFinish "NO" is picked
        // as the to-do tab's query.
        HttpUrl sent = backend.requests("GET", LIST).stream().map(r -> r.getRequestUrl())
                .filter(u -> "NO".equals(u.queryParameter("isFinish"))).findFirst().get();
        // The first page is index 0, and companyId echoes the 12 set in setUp. isPublic must be
        // absent from the query.
        assertEquals("0", sent.queryParameter("pageIndex"));
        assertEquals("12", sent.queryParameter("companyId"));
        assertEquals(null, sent.queryParameter("isPublic"));
        RecyclerView list = todo.getView().findViewById(R.id.recyclerview);
        // Laying out the list makes it bind its rows, so getChildAt(0) exists.
        layout(list);
        assertEquals("Garden-1-101", ((TextView) list.getChildAt(0).findViewById(R.id.tvOrderAddress)).getText().toString());

        list.getChildAt(0).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WorkOrderDetailAndHistoryActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("bo-3", detail.getStringExtra("orderId"));
        // The default false means the extra must be present and true for the test to pass.
        assertTrue(detail.getBooleanExtra("isMyHandler", false));
    }

    @Test
    public void afterTheScreenIsRecreatedASearchOnTheDoneTabListsDoneOrders() throws Exception {
        // An empty list is enough, since only the outgoing search query is checked.
        backend.on("GET", LIST, "{\"success\":true,\"code\":\"0\",\"listData\":[]}");
        // currentItem 1 starts the screen on the done tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkOrderTaskActivity.class).putExtra("currentItem", 1);
        ActivityController<WorkOrderTaskActivity> screen = Robolectric.buildActivity(WorkOrderTaskActivity.class, intent).setup();
        try {
            // recreate rebuilds the activity. Everything after it uses the new instance from
            // screen.get(), so the done tab has to survive the rebuild.
            screen.recreate();
            WorkOrderTaskActivity activity = screen.get();
            settle();
            activity.rightIconView.performClick();
            // The search pop-up is a static field reached through the class, and its confirm view
            // is found from the search box's root view.
            WorkOrderTaskActivity.workOrderSearchPopWindow.etSearch.setText("leak");
            WorkOrderTaskActivity.workOrderSearchPopWindow.etSearch.getRootView().findViewById(R.id.tvConfirm).performClick();
            waitFor(() -> backend.requests("GET", LIST).stream().anyMatch(r -> "leak".equals(r.getRequestUrl().queryParameter("searchContent"))));

            HttpUrl searched = backend.requests("GET", LIST).stream().map(r -> r.getRequestUrl())
                    .filter(u -> "leak".equals(u.queryParameter("searchContent"))).findFirst().get();
            // A search made on the done tab must go out with isFinish "YES".
            assertEquals("YES", searched.queryParameter("isFinish"));
            assertTrue(activity.fragments.get(1).isAdded());
        } finally {
            // Tearing down in finally keeps a failed assertion from leaving the activity alive for
            // later tests.
            screen.pause().stop().destroy();
        }
    }
}
