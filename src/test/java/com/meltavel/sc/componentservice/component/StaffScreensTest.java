/*
 * Robolectric tests for the staff detail and staff picker screens. Each test starts a FakeBackend
 * before it runs and stops it afterwards, and registers a canned reply on the one JSON-RPC path.
 * The two detail tests build the screen from an intent carrying appKey and uniqueId. They then
 * poll with waitFor until the single request has arrived and the shared progress dialog on
 * DialogHelper has closed, covering an error reply and a reply that arrives after the screen is
 * gone. The picker test lays out its list by hand so it can read the phone number from the first
 * row.
 */
package com.meltavel.sc.componentservice.component;

import static com.meltavel.sc.workorder.WorkOrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.componentservice.R;
import com.meltavel.sc.componentservice.component.activity.StaffDetailActivity;
import com.meltavel.sc.componentservice.component.activity.StaffSelectActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The staff screens: one staff member's details, and the staff picker for role keys in one area. */
@RunWith(RobolectricTestRunner.class)
public class StaffScreensTest {
    /**
     * Every call these screens make goes to this one JSON-RPC path, so the tests register and
     * count requests by it alone.
     */
    private static final String RPC = "/api/basic/json-rpc/";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        // A fresh backend per test keeps registered answers and recorded requests from carrying
        // over between tests.
        backend = new FakeBackend().start();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void aLookupWithAnInvalidSessionStopsTheProgressDialog() throws Exception {
        // The reply holds only a JSON-RPC error object with code 401 and no result field, which
        // the test treats as an invalid session.
        backend.on("POST", RPC, "{\"jsonrpc\":\"2.0\",\"id\":1,\"error\":{\"code\":401,\"message\":\"invalid\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StaffDetailActivity.class)
                .putExtra("appKey", "PMS").putExtra("uniqueId", "s-1");
        // setup() runs the full create, start and resume sequence, which is when the lookup is
        // sent.
        Robolectric.buildActivity(StaffDetailActivity.class, intent).setup();
        waitFor(() -> backend.requests("POST", RPC).size() == 1);
        // The progress dialog is held in a static field of DialogHelper, so the test reads it
        // there rather than through the activity.
        waitFor(() -> !DialogHelper.materialDialog.isShowing());
    }

    @Test
    public void aLookupAnsweredAfterTheScreenClosedShowsNoFailure() throws Exception {
        backend.on("POST", RPC, "{\"jsonrpc\":\"2.0\",\"id\":1,\"result\":{\"user\":{\"name\":\"Li\","
                + "\"avatar\":\"https://img.example/li.png\",\"enterprise\":{\"fullName\":\"Park Co\"},\"departments\":[]}}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StaffDetailActivity.class)
                .putExtra("appKey", "PMS").putExtra("uniqueId", "s-1");
        // The activity is destroyed straight after create, so the successful answer arrives for a
        // screen that is already gone.
        Robolectric.buildActivity(StaffDetailActivity.class, intent).create().destroy();
        waitFor(() -> backend.requests("POST", RPC).size() == 1);
        waitFor(() -> !DialogHelper.materialDialog.isShowing());
        // A null latest toast means no failure message was shown for the late answer.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStaffRowShowsThePhoneNumber() throws Exception {
        // One userDetails row with snake_case keys; its phone_number is the value the row must
        // show.
        backend.on("POST", RPC, "{\"jsonrpc\":\"2.0\",\"id\":1,\"result\":{\"userDetails\":[{\"unique_id\":\"s-1\","
                + "\"name\":\"Li\",\"phone_number\":\"13800000001\",\"avatar\":\"https://img.example/li.png\"}]}}");
        // roleKeyList is passed as a JSON array inside a plain string extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StaffSelectActivity.class)
                .putExtra("appKey", "PMS").putExtra("manageAreaId", "7").putExtra("roleKeyList", "[\"KEEPER\"]");
        StaffSelectActivity screen = Robolectric.buildActivity(StaffSelectActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_notice_copy);
        // The test polls until the adapter is set and holds the single row.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // RecyclerView creates row views only during layout, so the list is measured at an exact
        // 1080-pixel width and at most 4000 pixels tall, then laid out, before getChildAt(0) can
        // return a row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        assertEquals("13800000001", ((TextView) list.getChildAt(0).findViewById(R.id.tv_notice_receive_phone)).getText().toString());
    }
}
