/*
 * Checks the work-order notices on HomeNewActivity. The mine/v2 list returns two notices: the
 * first dialog shows its position "1/2" and its order number, pressing tvLeft replaces it with a
 * dialog for the second notice, and the first notice is acknowledged with a PUT to ack/n1.
 * shownNotice identifies a notice dialog by its tvWorkOrderNum view.
 */
package com.meltavel.sc.homecomponent;

import static com.meltavel.sc.homecomponent.HomeTestSupport.closeScreens;
import static com.meltavel.sc.homecomponent.HomeTestSupport.open;
import static com.meltavel.sc.homecomponent.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.homecomponent.activity.HomeNewActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Home shows the user's work-order notices one after the other; each one the user has read is
 * acknowledged to the back end.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderNoticeTest {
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
    public void noticesAreShownInTurnAndAcknowledged() throws Exception {
        // Only n1's acknowledgement is stubbed, because the test reads through the first notice
        // only.
        backend.on("GET", "/workorder/api/order-notice/mine/v2", FakeBackend.ok("[{\"id\":\"n1\",\"orderNum\":\"N1\",\"noticeType\":\"OVERTIME\",\"topTypeName\":\"Repair\"},"
                        + "{\"id\":\"n2\",\"orderNum\":\"N2\",\"noticeType\":\"OVERTIME\",\"topTypeName\":\"Repair\"}]"))
                .on("PUT", "/workorder/api/order-notice/ack/n1", FakeBackend.ok("\"\""));
        open(HomeNewActivity.class);
        waitFor(() -> shownNotice() != null);
        Dialog first = shownNotice();
        // The counter reads position over total: notice 1 of the 2 returned.
        assertEquals("1/2", ((TextView) first.getWindow().findViewById(R.id.tvNumber)).getText().toString());
        assertEquals("单号：N1", ((TextView) first.getWindow().findViewById(R.id.tvWorkOrderNum)).getText().toString());

        first.getWindow().findViewById(R.id.tvLeft).performClick();
        // The test waits for a different Dialog instance, so the second notice comes in a new
        // dialog rather than an updated first one.
        waitFor(() -> shownNotice() != null && shownNotice() != first);
        assertEquals("单号：N2", ((TextView) shownNotice().getWindow().findViewById(R.id.tvWorkOrderNum)).getText().toString());
        // The acknowledgement may be recorded after the next dialog appears, so it is awaited
        // rather than asserted at once.
        waitFor(() -> backend.requests("PUT", "/workorder/api/order-notice/ack/n1").size() == 1);
    }

    /**
     * Returns the first showing dialog that contains tvWorkOrderNum, or null. getShownDialogs also
     * lists dialogs that were dismissed, so isShowing filters them out.
     */
    private static Dialog shownNotice() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow().findViewById(R.id.tvWorkOrderNum) != null) {
                return dialog;
            }
        }
        return null;
    }
}
