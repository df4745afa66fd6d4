/*
 * Checks bill sharing by SMS and the reminder history against a FakeBackend, with the bill source
 * set to YUEHE before each test. BillInfoActivity is built straight from an intent carrying the
 * order uuid, phone, house and area. Once the order query has filled in the amount, the message
 * share button is tapped. A mobile number goes through a confirm dialog to the SMS request and
 * then a posted reminder record. The history screen is opened by route and lists the house's
 * reminders.
 */
package com.meltavel.sc.charge;

import static com.meltavel.sc.charge.OrderReceiptTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.charge.activity.billinfo.BillInfoActivity;
import com.meltavel.sc.charge.activity.billinfo.CalledHistoryActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.HttpUrl;

/** Sending a bill to its owner by SMS records a reminder; the house's reminder history lists them. */
@RunWith(RobolectricTestRunner.class)
public class BillShareTest {
    private static final String SMS = "/bpp/api/reminder-record/sms";
    private static final String ADD = "/bpp/api/reminder-record/add";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        // The YUEHE bill source is stored before the activities are built, which they may read
        // when they start.
        SharedPreferenceHelper.setIsYuehe("YUEHE");
        backend = new FakeBackend().start();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void anSmsSentToTheOwnerIsRecordedAsAReminder() throws Exception {
        backend.on("GET", "/bpp/api/pay/business-query-order", FakeBackend.ok("{\"status\":1,\"orderNo\":\"O1\",\"name\":\"Wang\","
                + "\"houseAddress\":\"A-101\",\"orderAmount\":80,\"qrCodeInvalidTime\":1790000000000}"));
        // The SMS and record calls only need to succeed; their data is null.
        backend.on("GET", SMS, FakeBackend.ok("null"));
        backend.on("POST", ADD, FakeBackend.ok("null"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillInfoActivity.class).putExtra("uuid", "u-1")
                .putExtra("phone", "13912345678").putExtra("houseId", "H1").putExtra("areaId", "9").putExtra("billSourceType", "YUEHE");
        BillInfoActivity activity = Robolectric.buildActivity(BillInfoActivity.class, intent).setup().get();
        // The amount 80 appears as "¥ 80.00" only after the order query returns, so the share
        // actions are used after this point.
        waitFor(() -> "¥ 80.00".equals(((TextView) activity.findViewById(R.id.tv_total_money)).getText().toString()));
        assertEquals("u-1", backend.requests("GET", "/bpp/api/pay/business-query-order").get(0).getRequestUrl().queryParameter("uuid"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.share_ll).getVisibility());

        activity.findViewById(R.id.share_btn_message).performClick();
        // The confirm dialog opened by the message button must be accepted before the SMS is sent.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // The reminder record is posted after the SMS, so waiting for it means both requests are
        // in.
        waitFor(() -> backend.requests("POST", ADD).size() == 1);

        HttpUrl sms = backend.requests("GET", SMS).get(0).getRequestUrl();
        assertEquals("13912345678", sms.queryParameter("phone"));
        // The SMS is keyed by the order uuid passed as number, while the record below carries the
        // orderNo "O1" from the order response as billNumber.
        assertEquals("u-1", sms.queryParameter("number"));
        String record = backend.requests("POST", ADD).get(0).getBody().readUtf8();
        assertTrue(record, record.contains("\"reminderType\":\"SMS\"") && record.contains("\"billNumber\":\"O1\"")
                && record.contains("\"houseId\":\"H1\""));
    }

    @Test
    public void theReminderHistoryListsTheHousesReminders() throws Exception {
        backend.on("GET", "/bpp/api/reminder-record/list", FakeBackend.ok("[{\"createName\":\"Zhao\",\"createTime\":1790000000000,\"reminderType\":\"SMS\",\"status\":\"UNPAID\"},"
                + "{\"createName\":\"Zhao\",\"createTime\":1790000000000,\"reminderType\":\"CALL\",\"status\":\"UNPAID\"}]"));
        ARouter.getInstance().build("/charge/CalledHistoryActivity").withString("houseId", "H1").navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CalledHistoryActivity activity = Robolectric.buildActivity(CalledHistoryActivity.class, intent).setup().get();
        // Both stubbed reminders, one SMS and one CALL, must reach the adapter before the empty
        // view is checked.
        waitFor(() -> activity.listAdapter.getData().size() == 2);
        assertEquals("H1", backend.requests("GET", "/bpp/api/reminder-record/list").get(0).getRequestUrl().queryParameter("houseId"));
        assertEquals(View.GONE, activity.emptyView.getVisibility());
    }

    @Test
    public void anOwnerWithALandlineIsAskedBeforeTheSms() throws Exception {
        backend.on("GET", "/bpp/api/pay/business-query-order", FakeBackend.ok("{\"status\":1,\"orderNo\":\"O1\",\"name\":\"Wang\",\"orderAmount\":80}"));
        // The eight-digit number here, unlike the eleven-digit mobile in the first test, leads to
        // a question dialog when message is tapped.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillInfoActivity.class).putExtra("uuid", "u-1")
                .putExtra("phone", "88812345").putExtra("houseId", "H1").putExtra("areaId", "9").putExtra("billSourceType", "YUEHE");
        BillInfoActivity activity = Robolectric.buildActivity(BillInfoActivity.class, intent).setup().get();
        waitFor(() -> "¥ 80.00".equals(((TextView) activity.findViewById(R.id.tv_total_money)).getText().toString()));

        activity.findViewById(R.id.share_btn_message).performClick();
        // No SMS endpoint is stubbed in this test, so it only checks that a dialog is showing
        // after the tap.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
