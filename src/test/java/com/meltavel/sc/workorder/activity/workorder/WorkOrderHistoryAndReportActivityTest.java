/*
 * Tests the list of reported orders reached from the home menu. Each test stores company data and
 * a permission entry, routes from the home menu, and opens the started screen. It then waits for
 * the first tab's fragment to show the stubbed list. The tests check the list query, the count
 * badges on the tabs, search, opening an item as history and a status label. One test checks that
 * overlapping refreshes leave only the newest answer on screen.
 */
package com.meltavel.sc.workorder.activity.workorder;

import static com.meltavel.sc.workorder.WorkOrderTestSupport.closeScreens;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.open;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.layout;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.componentservice.utils.AppPermissionUtils;
import com.meltavel.sc.componentservice.utils.HomeRouterManager;
import com.meltavel.sc.stubs.backend.FakeBackend;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.activity.fragment.WorkOrderHistoryFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.HttpUrl;

/** Reported orders from the home key: the company's orders of every state with the counts, searched, and one opened read-only. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderHistoryAndReportActivityTest {
    /**
     * List endpoint queried by the first tab, by refreshes and by search.
     */
    private static final String LIST = "/workorder/api/business-order/work-list/history";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        // Company id 12 and type are stored before any screen opens; the list query later carries
        // companyId 12.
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
    public void listsAllReportedOrdersWithCountsAndOpensOneAsHistory() throws Exception {
        // One order in the list; the count endpoint reports 120 in all, 0 created, and other
        // counts per state.
        backend.on("GET", LIST, "{\"success\":true,\"code\":\"0\",\"listData\":[{\"businessOrderId\":\"bo-8\",\"areaId\":\"31\","
                        + "\"status\":\"Accepting\",\"typeName\":\"Repair-Water\",\"address\":\"1-101\",\"levelName\":\"标准\"}]}")
                .on("GET", "/workorder/api/business-order/work-list/historyCount",
                        FakeBackend.ok("{\"allCount\":120,\"createdCount\":0,\"sentCount\":2,\"acceptingCount\":1,\"acceptedCount\":0}"));
        // The permission JSON holds the report-order key, set before routing so the home route
        // finds it.
        SharedPreferenceHelper.setPermissionString("{\"" + AppPermissionUtils.KEY_WORK_REPORT_ORDER + "\":[]}");
        HomeRouterManager.routeTo(HomeRouterManager.HOME_MENU_WORKORDER_REPORT_LIST);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WorkOrderHistoryAndReportActivity activity = open(WorkOrderHistoryAndReportActivity.class, intent);
        WorkOrderHistoryFragment all = (WorkOrderHistoryFragment) activity.fragments.get(0);
        waitFor(() -> all.adapter.getData().size() == 1);

        HttpUrl sent = backend.requests("GET", LIST).get(0).getRequestUrl();
        // An empty workType asks for orders of every type.
        assertEquals("", sent.queryParameter("workType"));
        assertEquals("12", sent.queryParameter("companyId"));
        // No isPatrolTask parameter is sent for this list.
        assertNull(sent.queryParameter("isPatrolTask"));
        TextView allCount = activity.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tvRedCircle);
        TextView created = activity.tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tvRedCircle);
        // Counts above 99 are capped: allCount 120 is shown as "99+".
        waitFor(() -> "99+".equals(allCount.getText().toString()));
        assertEquals(View.VISIBLE, allCount.getVisibility());
        // A zero count hides its badge: createdCount 0 leaves the created tab's badge gone.
        assertEquals(View.GONE, created.getVisibility());

        // The search panel narrows the current tab's list to the text searched.
        activity.rightIconView.performClick();
        // The search popup is a static field of the activity.
        WorkOrderHistoryAndReportActivity.workOrderSearchPopWindow.etSearch.setText("leak");
        // The confirm button lives in the popup's view tree, so it is found from the search
        // field's root view.
        WorkOrderHistoryAndReportActivity.workOrderSearchPopWindow.etSearch.getRootView().findViewById(R.id.tvConfirm).performClick();
        // anyMatch is used because earlier list requests without a search text are also recorded.
        waitFor(() -> backend.requests("GET", LIST).stream().anyMatch(r -> "leak".equals(r.getRequestUrl().queryParameter("searchContent"))));

        layout(all.recyclerView);
        all.recyclerView.getChildAt(0).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WorkOrderDetailAndHistoryActivity.class.getName(), detail.getComponent().getClassName());
        // The list item's businessOrderId is passed as orderId.
        assertEquals("bo-8", detail.getStringExtra("orderId"));
        assertTrue(detail.getBooleanExtra("isHistory", false));
        // isMyHandler defaults to true here, so reading false shows the list set it explicitly.
        assertFalse(detail.getBooleanExtra("isMyHandler", true));
    }

    @Test
    public void listsASignedOrderBesideTheOthers() throws Exception {
        // Same list as above but with status Signed, to check its label.
        backend.on("GET", LIST, "{\"success\":true,\"code\":\"0\",\"listData\":[{\"businessOrderId\":\"bo-8\",\"areaId\":\"31\","
                        + "\"status\":\"Signed\",\"typeName\":\"Repair-Water\",\"address\":\"1-101\",\"levelName\":\"标准\"}]}")
                .on("GET", "/workorder/api/business-order/work-list/historyCount", FakeBackend.ok("{\"allCount\":1}"));
        SharedPreferenceHelper.setPermissionString("{\"" + AppPermissionUtils.KEY_WORK_REPORT_ORDER + "\":[]}");
        HomeRouterManager.routeTo(HomeRouterManager.HOME_MENU_WORKORDER_REPORT_LIST);
        WorkOrderHistoryAndReportActivity activity = open(WorkOrderHistoryAndReportActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        WorkOrderHistoryFragment all = (WorkOrderHistoryFragment) activity.fragments.get(0);
        waitFor(() -> all.adapter.getData().size() == 1);
        layout(all.recyclerView);
        assertEquals("Repair-Water", ((TextView) all.recyclerView.getChildAt(0).findViewById(R.id.tvTypeName)).getText().toString());
        // Status Signed is shown with its own label, and typeName is shown unchanged.
        assertEquals("已签收", ((TextView) all.recyclerView.getChildAt(0).findViewById(R.id.tvOrderStatus)).getText().toString());
    }

    @Test
    public void aSecondPullWhileTheFirstLoadsShowsOnlyTheLastList() throws Exception {
        // Three list stubs answer successive calls: bo-1 for the first load, bo-2 for the first
        // refresh, bo-3 for the second.
        backend.on("GET", LIST, page("bo-1")).on("GET", LIST, page("bo-2")).on("GET", LIST, page("bo-3"))
                .on("GET", "/workorder/api/business-order/work-list/historyCount", FakeBackend.ok("{\"allCount\":1}"));
        SharedPreferenceHelper.setPermissionString("{\"" + AppPermissionUtils.KEY_WORK_REPORT_ORDER + "\":[]}");
        HomeRouterManager.routeTo(HomeRouterManager.HOME_MENU_WORKORDER_REPORT_LIST);
        WorkOrderHistoryAndReportActivity activity = open(WorkOrderHistoryAndReportActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        WorkOrderHistoryFragment all = (WorkOrderHistoryFragment) activity.fragments.get(0);
        waitFor(() -> all.adapter.getData().size() == 1);
        List<String> shown = new ArrayList<>();
        // Records the first order id at each data change after the first load, so any list shown
        // in between would appear here.
        all.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                shown.add(all.adapter.getData().get(0).getBusinessOrderId());
            }
        });

        all.onRefresh();
        // The first pull's answer stays pending on the main looper while the second pull starts.
        for (int i = 0; i < 2000 && backend.requests("GET", LIST).size() < 2; i++) {
            Thread.sleep(5);
        }
        all.onRefresh();
        // Waits until the second refresh's list is shown.
        waitFor(() -> "bo-3".equals(all.adapter.getData().get(0).getBusinessOrderId()));
        // Only bo-3 was ever shown, so the answer to the first refresh (bo-2) never reached the
        // adapter.
        assertEquals(Collections.singletonList("bo-3"), shown);
    }

    /**
     * Builds a one-order list body for the given id, with the same fields as the other stubs.
     */
    private static String page(String id) {
        return "{\"success\":true,\"code\":\"0\",\"listData\":[{\"businessOrderId\":\"" + id + "\",\"areaId\":\"31\","
                + "\"status\":\"Accepting\",\"typeName\":\"Repair-Water\",\"address\":\"1-101\",\"levelName\":\"标准\"}]}";
    }
}
