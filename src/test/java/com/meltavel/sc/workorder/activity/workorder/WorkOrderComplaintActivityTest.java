/*
 * Drives the complaint list end to end under Robolectric against a local fake backend. Each test
 * restarts the router, stores the company id and type, and starts the backend; tearDown closes
 * open screens before stopping it. The one test follows a single path: a home-menu route gated by
 * a group permission, the list activity's first fragment loading one stubbed complaint, a row
 * click producing the detail intent, and the detail screen sending the urge request. Stubs are
 * registered before the screen that calls them is opened.
 */
package com.meltavel.sc.workorder.activity.workorder;

import static com.meltavel.sc.workorder.WorkOrderTestSupport.closeScreens;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.open;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.layout;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.componentservice.utils.AppPermissionUtils;
import com.meltavel.sc.componentservice.utils.HomeRouterManager;
import com.meltavel.sc.stubs.backend.FakeBackend;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.activity.fragment.WorkOrderComplaintFragement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.HttpUrl;

/** Complaint orders: "my complaints" from the home key lists only mine, a row opens its detail, and the open complaint is urged. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderComplaintActivityTest {
    private static final String LIST = "/workorder/api/complaint-order/list/v2";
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
    public void listsMyComplaintsAndOpensOne() throws Exception {
        backend.on("GET", LIST, "{\"success\":true,\"code\":\"0\",\"listData\":[{\"id\":\"c-8\",\"typeName\":\"Noise\","
                + "\"address\":\"1-101\",\"areaName\":\"Garden\",\"customerName\":\"Li\",\"createDate\":\"1700000000000\","
                + "\"isLeaveOrder\":\"NO\",\"status\":\"Created\"}]}");
        // Without the group permission the key opens nothing.
        HomeRouterManager.routeTo(HomeRouterManager.HOME_MENU_WORKORDER_COMPLAINT_LIST, AppPermissionUtils.KEY_WORK_COMPLAINT_ORDER);
        // A route refused for lack of permission starts no activity, so the shadow application has
        // nothing queued.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // A permission map holding only the complaint key, even with an empty list, is enough for
        // the same route to open the list screen.
        SharedPreferenceHelper.setGroupPermissionString("{\"" + AppPermissionUtils.KEY_WORK_COMPLAINT_ORDER + "\":[]}");
        HomeRouterManager.routeTo(HomeRouterManager.HOME_MENU_WORKORDER_COMPLAINT_LIST, AppPermissionUtils.KEY_WORK_COMPLAINT_ORDER);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WorkOrderComplaintActivity activity = open(WorkOrderComplaintActivity.class, intent);
        WorkOrderComplaintFragement open = (WorkOrderComplaintFragement) activity.fragments.get(0);
        // Loading is asynchronous, so the test polls until the first fragment's adapter exists and
        // holds the one stubbed row.
        waitFor(() -> open.adapter != null && open.adapter.getData().size() == 1);

        // The list endpoint can be called more than once, so the request for unfinished complaints
        // is picked out by its isFinish parameter before its other query values are checked.
        HttpUrl sent = backend.requests("GET", LIST).stream().map(r -> r.getRequestUrl())
                .filter(u -> "NO".equals(u.queryParameter("isFinish"))).findFirst().get();
        assertEquals("YES", sent.queryParameter("isMine"));
        // Paging starts at index 0, not 1.
        assertEquals("0", sent.queryParameter("pageIndex"));
        RecyclerView list = open.getView().findViewById(R.id.recyclerview);
        // The RecyclerView has no child views until it is measured and laid out, so getChildAt
        // would return null without this.
        layout(list);
        // The label is a fixed prefix followed by the stubbed customerName, Li.
        assertEquals("提报人：Li", ((TextView) list.getChildAt(0).findViewById(R.id.tvCustomerName)).getText().toString());

        list.getChildAt(0).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WorkOrderComplaintDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The row's id from the list response, c-8, reaches the detail screen as the orderId
        // extra.
        assertEquals("c-8", detail.getStringExtra("orderId"));

        // An open complaint can be urged from its detail.
        backend.on("GET", "/workorder/api/complaint-order/c-8", FakeBackend.ok("{\"id\":\"c-8\",\"status\":\"Sent\",\"typeName\":\"Noise\",\"isLeaveOrder\":\"NO\",\"createSource\":\"WG_APP\"}"))
                .on("PUT", "/workorder/api/complaint-order/press/c-8", FakeBackend.ok("\"ok\""));
        WorkOrderComplaintDetailActivity complaint = open(WorkOrderComplaintDetailActivity.class, detail);
        // The left button takes the urge label only once the detail answer, stubbed with status
        // Sent, has been applied.
        waitFor(() -> "催单".equals(complaint.leftButton.getText().toString()));
        complaint.leftButton.performClick();
        waitFor(() -> "催单成功".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one PUT shows that a single click sends one urge request.
        assertEquals(1, backend.requests("PUT", "/workorder/api/complaint-order/press/c-8").size());
    }
}
