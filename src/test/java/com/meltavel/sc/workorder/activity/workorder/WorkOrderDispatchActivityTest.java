/*
 * Drives WorkOrderDispatchActivity under Robolectric against a FakeBackend for the work list and
 * the tab counts. Each test reaches the screen through the home menu route, with a permission
 * string that holds the dispatch key. The tests then work on the first fragment, the to-dispatch
 * list, and drive it through its adapter, its RecyclerView and its refresh and search methods.
 * Answers registered for one path are served in turn. That lets a test script an initial load, a
 * failed page, a refresh or a search in sequence and check which result ends up shown.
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

import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.componentservice.utils.AppPermissionUtils;
import com.meltavel.sc.componentservice.utils.HomeRouterManager;
import com.meltavel.sc.stubs.backend.FakeBackend;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.activity.fragment.WorkOrderDispatchFragment;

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

/** Dispatching: the orders waiting for a handler are listed with the tab counts, and a row opens the order. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderDispatchActivityTest {
    /**
     * List endpoint; the workType and pageIndex query parameters show which tab and which page
     * asked.
     */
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
    public void listsOrdersToDispatchAndOpensOneForDispatch() throws Exception {
        // One row ready for dispatch, plus a count answer of 4 dispatches and 0 return visits for
        // the tab badges.
        backend.on("GET", LIST, "{\"success\":true,\"code\":\"0\",\"listData\":[{\"businessOrderId\":\"bo-5\",\"areaId\":\"31\","
                + "\"status\":\"Created\",\"typeName\":\"Repair\",\"communityName\":\"Garden\",\"address\":\"2-202\","
                + "\"createTime\":\"1700000000000\",\"levelName\":\"标准\"}]}")
                .on("GET", "/workorder/api/business-order/work-count/v2", FakeBackend.ok("{\"dispatchCount\":4,\"returnVisitCount\":0}"));
        // With an empty permission object the route starts nothing; only once the dispatch key is
        // present does it open the screen.
        SharedPreferenceHelper.setPermissionString("{}");
        HomeRouterManager.routeTo(HomeRouterManager.HOME_MENU_WORKORDER_DISPATCH_LIST);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        SharedPreferenceHelper.setPermissionString("{\"" + AppPermissionUtils.KEY_WORK_DISPATCH_ORDER + "\":[]}");
        HomeRouterManager.routeTo(HomeRouterManager.HOME_MENU_WORKORDER_DISPATCH_LIST);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WorkOrderDispatchActivity activity = open(WorkOrderDispatchActivity.class, intent);
        // Index 0 is the to-dispatch tab; the wait covers both the adapter being created and the
        // first page arriving.
        WorkOrderDispatchFragment toDispatch = (WorkOrderDispatchFragment) activity.fragments.get(0);
        waitFor(() -> toDispatch.adapter != null && toDispatch.adapter.getData().size() == 1);

        // Other tabs may also ask for the list, so the dispatch request is picked out by workType
        // DISPATCH; it asks for pageIndex 0.
        HttpUrl sent = backend.requests("GET", LIST).stream().map(r -> r.getRequestUrl())
                .filter(u -> "DISPATCH".equals(u.queryParameter("workType"))).findFirst().get();
        assertEquals("0", sent.queryParameter("pageIndex"));
        // Badge 0 shows the dispatch count 4, while badge 2 is expected to stay hidden.
        waitFor(() -> activity.redCircleViews.get(0).getVisibility() == View.VISIBLE);
        assertEquals("4", activity.redCircleViews.get(0).getText().toString());
        assertEquals(View.GONE, activity.redCircleViews.get(2).getVisibility());
        RecyclerView list = toDispatch.getView().findViewById(R.id.recyclerview);
        // Laying out is needed before the row exists as a child view that can be clicked.
        layout(list);
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WorkOrderDetailAndHistoryActivity.class.getName(), detail.getComponent().getClassName());
        // The row opens the detail screen for bo-5 as its handler, with forward-only off.
        assertEquals("bo-5", detail.getStringExtra("orderId"));
        assertTrue(detail.getBooleanExtra("isMyHandler", false));
        assertFalse(detail.getBooleanExtra("isOnlyForwardSend", false));
    }

    @Test
    public void aNextPageThatFailedIsAskedForAgainOnRetry() throws Exception {
        String row = "{\"businessOrderId\":\"bo-1\",\"areaId\":\"31\",\"status\":\"Created\",\"typeName\":\"Repair\","
                + "\"communityName\":\"Garden\",\"address\":\"2-202\",\"createTime\":\"1700000000000\",\"levelName\":\"标准\"}";
        // Twenty rows fill the first page, so scrolling to the end asks for more. The second
        // request fails with HTTP 500, and the third returns one further row.
        backend.on("GET", LIST, "{\"success\":true,\"code\":\"0\",\"listData\":[" + String.join(",", Collections.nCopies(20, row)) + "]}")
                .on("GET", LIST, 500, "{\"error\":\"busy\"}")
                .on("GET", LIST, "{\"success\":true,\"code\":\"0\",\"listData\":[" + row + "]}")
                .on("GET", "/workorder/api/business-order/work-count/v2", FakeBackend.ok("{\"dispatchCount\":21}"));
        SharedPreferenceHelper.setPermissionString("{\"" + AppPermissionUtils.KEY_WORK_DISPATCH_ORDER + "\":[]}");
        HomeRouterManager.routeTo(HomeRouterManager.HOME_MENU_WORKORDER_DISPATCH_LIST);
        WorkOrderDispatchActivity activity = open(WorkOrderDispatchActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        WorkOrderDispatchFragment toDispatch = (WorkOrderDispatchFragment) activity.fragments.get(0);
        waitFor(() -> toDispatch.adapter != null && toDispatch.adapter.getData().size() == 20);

        RecyclerView list = toDispatch.getView().findViewById(R.id.recyclerview);
        list.scrollToPosition(20);
        layout(list);
        // Waits for the failed second request and for loading to clear before the footer is
        // clicked.
        waitFor(() -> backend.requests("GET", LIST).size() == 2 && !toDispatch.loading);
        layout(list);
        // The last child is the row after the twenty orders; clicking it asks again for the page
        // that failed.
        list.getChildAt(list.getChildCount() - 1).performClick();
        layout(list);
        waitFor(() -> toDispatch.adapter.getData().size() == 21);
        // The retry asks for pageIndex 1, the same page the failed request wanted, not the one
        // after it.
        assertEquals("1", backend.requests("GET", LIST).get(2).getRequestUrl().queryParameter("pageIndex"));
    }

    @Test
    public void aSearchWhileARefreshLoadsShowsOnlyTheSearchedList() throws Exception {
        // Answers in turn: bo-1 for the first load, bo-2 for the refresh, found for the search.
        backend.on("GET", LIST, page("bo-1")).on("GET", LIST, page("bo-2")).on("GET", LIST, page("found"))
                .on("GET", "/workorder/api/business-order/work-count/v2", FakeBackend.ok("{\"dispatchCount\":1}"));
        SharedPreferenceHelper.setPermissionString("{\"" + AppPermissionUtils.KEY_WORK_DISPATCH_ORDER + "\":[]}");
        HomeRouterManager.routeTo(HomeRouterManager.HOME_MENU_WORKORDER_DISPATCH_LIST);
        WorkOrderDispatchActivity activity = open(WorkOrderDispatchActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        WorkOrderDispatchFragment toDispatch = (WorkOrderDispatchFragment) activity.fragments.get(0);
        waitFor(() -> toDispatch.adapter != null && toDispatch.adapter.getData().size() == 1);
        List<String> shown = new ArrayList<>();
        // Records the first row on every full data change, so a shown refresh answer would appear
        // in the list.
        toDispatch.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                shown.add(toDispatch.adapter.getData().get(0).getBusinessOrderId());
            }
        });

        toDispatch.onRefresh();
        // The refresh's answer stays pending on the main looper while the search starts.
        for (int i = 0; i < 2000 && backend.requests("GET", LIST).size() < 2; i++) {
            Thread.sleep(5);
        }
        // The search starts once the refresh request has reached the backend; only found may ever
        // be shown, so the refresh's later answer must not reach the adapter.
        toDispatch.setSearchHashMap("found", false, "", "", "", "", "", "", "");
        waitFor(() -> "found".equals(toDispatch.adapter.getData().get(0).getBusinessOrderId()));
        assertEquals(Collections.singletonList("found"), shown);
    }

    /**
     * Builds a one-row list answer whose row carries the given id.
     */
    private static String page(String id) {
        return "{\"success\":true,\"code\":\"0\",\"listData\":[{\"businessOrderId\":\"" + id + "\",\"areaId\":\"31\",\"status\":\"Created\","
                + "\"typeName\":\"Repair\",\"communityName\":\"Garden\",\"address\":\"2-202\",\"createTime\":\"1700000000000\",\"levelName\":\"标准\"}]}";
    }
}
