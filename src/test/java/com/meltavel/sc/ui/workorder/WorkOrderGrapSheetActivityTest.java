/*
 * Opens WorkOrderGrapSheetActivity through WorkOrderTestSupport.open, with company id 12 and type
 * COMMUNITY in preferences. Each test registers its own hall response and grab replies on the
 * FakeBackend. A local waitFor idles the main looper between checks so network callbacks reach the
 * adapter. Open screens are closed before the backend stops, so no screen is left talking to a
 * stopped server.
 */
package com.meltavel.sc.ui.workorder;

import static com.meltavel.sc.workorder.WorkOrderTestSupport.closeScreens;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.R;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import okhttp3.mockwebserver.RecordedRequest;

/** The order hall: the project's open orders are listed, and a grabbable one is grabbed. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderGrapSheetActivityTest {
    private static final String LIST = "/workorder/api/grab-sheet/list-multi";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        SharedPreferenceHelper.setCompanyid(12);
        // Both preference values are later expected as the companyId and companyType query
        // parameters of the list request.
        SharedPreferenceHelper.setCompanyType("COMMUNITY");
        backend = new FakeBackend().start();
    }

    @After
    public void tearDown() throws Exception {
        closeScreens();
        backend.stop();
    }

    @Test
    public void listsTheHallAndGrabsAnOrder() throws Exception {
        // One grabbable row, and a grab reply with result true, which should lead to the confirm
        // dialog.
        backend.on("GET", LIST, FakeBackend.ok("[{\"createTime\":\"1700000000000\",\"grabSheetId\":\"g-7\",\"isCanGrab\":\"YES\","
                + "\"grabSheetData\":{\"acceptContent\":\"Leaking tap\",\"address\":\"1-101\",\"areaName\":\"Garden\","
                + "\"levelName\":\"紧急\",\"status\":\"Created\"}}]"))
                .on("PUT", "/workorder/api/grab-sheet/grab/g-7", FakeBackend.ok("{\"result\":true,\"resultDesc\":\"ok\"}"));
        WorkOrderGrapSheetActivity activity = open(WorkOrderGrapSheetActivity.class);
        waitFor(() -> activity.adapter.getData().size() == 1);

        RecordedRequest list = backend.requests("GET", LIST).get(0);
        assertEquals("0", list.getRequestUrl().queryParameter("pageIndex"));
        assertEquals("12", list.getRequestUrl().queryParameter("companyId"));
        assertEquals("COMMUNITY", list.getRequestUrl().queryParameter("companyType"));
        RecyclerView recyclerView = activity.findViewById(R.id.recyclview);
        layout(recyclerView);
        View row = recyclerView.getChildAt(0);
        assertEquals("Leaking tap", ((TextView) row.findViewById(R.id.tvWorkOrderTitle)).getText().toString());
        // The raw status "Created" is shown as a mapped label, not as the server's text.
        assertEquals("未派单", ((TextView) row.findViewById(R.id.tvWorkOrderStatus)).getText().toString());

        row.findViewById(R.id.llGrapSheet).performClick();
        // The dialog field is filled only after the grab reply arrives, so the check waits for it
        // instead of asserting at once.
        waitFor(() -> activity.confirmDialog.dialog != null);
        assertEquals(1, backend.requests("PUT", "/workorder/api/grab-sheet/grab/g-7").size());
        assertTrue(activity.confirmDialog.dialog.isShowing());
    }

    @Test
    public void aRefusedGrabReloadsTheHallAndNotGrabbableRowsSendNothing() throws Exception {
        // Row g-1 can be grabbed but the server refuses it; row g-2 is marked not grabbable.
        backend.on("GET", LIST, FakeBackend.ok("[{\"createTime\":\"1700000000000\",\"grabSheetId\":\"g-1\",\"isCanGrab\":\"YES\","
                + "\"grabSheetData\":{\"acceptContent\":\"A\",\"status\":\"Sent\"}},"
                + "{\"createTime\":\"1700000000000\",\"grabSheetId\":\"g-2\",\"isCanGrab\":\"NO\","
                + "\"grabSheetData\":{\"acceptContent\":\"B\",\"status\":\"Sent\"}}]"))
                .on("PUT", "/workorder/api/grab-sheet/grab/g-1", FakeBackend.ok("{\"result\":false,\"resultDesc\":\"taken\"}"));
        WorkOrderGrapSheetActivity activity = open(WorkOrderGrapSheetActivity.class);
        waitFor(() -> activity.adapter.getData().size() == 2);
        RecyclerView recyclerView = activity.findViewById(R.id.recyclview);
        layout(recyclerView);

        // The non-grabbable row (child 1) is clicked first, then g-1; a second list request shows
        // the refusal reloaded the hall.
        recyclerView.getChildAt(1).findViewById(R.id.llGrapSheet).performClick();
        recyclerView.getChildAt(0).findViewById(R.id.llGrapSheet).performClick();
        waitFor(() -> backend.requests("GET", LIST).size() == 2);

        assertEquals(0, backend.requests("PUT", "/workorder/api/grab-sheet/grab/g-2").size());
        assertEquals(1, backend.requests("PUT", "/workorder/api/grab-sheet/grab/g-1").size());
        // A refused grab never creates the confirm dialog.
        assertEquals(null, activity.confirmDialog.dialog);
    }

    @Test
    public void anEmptyHallShowsTheEmptyView() throws Exception {
        backend.on("GET", LIST, FakeBackend.ok("[]"));
        WorkOrderGrapSheetActivity activity = open(WorkOrderGrapSheetActivity.class);
        waitFor(() -> activity.emptyLayout.getVisibility() == View.VISIBLE);
        // With no rows the empty view replaces the refresh layout rather than showing above it.
        assertEquals(View.GONE, activity.swipeRefreshLayout.getVisibility());
    }

    static void layout(View view) {
        // Exact 1080x1920 specs give the RecyclerView room to bind its rows so getChildAt can
        // reach them.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // The condition is checked before the deadline, so one already true returns at once;
        // otherwise it retries for up to 5000 ms.
        long end = System.currentTimeMillis() + 5_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            // Idling the main looper runs callbacks posted by background network threads, and the
            // 20 ms sleep gives those threads time to post.
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
