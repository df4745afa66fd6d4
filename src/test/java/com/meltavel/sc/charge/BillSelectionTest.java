/*
 * Checks selecting and paying a house's bills in BillListActivity against a FakeBackend. setUp
 * stubs one bill response with three bills in two fee groups: 50.5 and 20.25 under Property, and
 * 9.25 with a 1.5 fine under Water. open() reaches the screen by the route the house detail uses
 * and waits until the bills are bound. Each test then changes the selection and reads the total,
 * the fine line, the select-all box and the pay button. The pay request is stubbed only just
 * before the pay tap.
 */
package com.meltavel.sc.charge;

import static com.meltavel.sc.charge.OrderReceiptTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.charge.activity.billinfo.BillInfoActivity;
import com.meltavel.sc.charge.activity.billinfo.BillListActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.RecordedRequest;

/** A house's bills, opened through the route the house detail uses; selected bills are totalled and paid. */
@RunWith(RobolectricTestRunner.class)
public class BillSelectionTest {
    private static final String BILLS = "/bpp/api/bill/business-house-bill";
    private static final String PAY = "/bpp/api/pay/business-app-pay";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        backend = new FakeBackend().start();
        // Sum of all payable amounts: 50.5 + 20.25 + 9.25 = 80.00; the only fine is 1.5, on b3.
        backend.on("GET", BILLS, FakeBackend.ok("{\"houseAddress\":\"A-101\",\"name\":\"Wang\",\"fdelay\":81.5,"
                + "\"bppOweFee\":{\"bppFeeBillGroupList\":["
                + "{\"feeId\":\"1\",\"feeName\":\"Property\",\"bppBillInfos\":["
                + "{\"billId\":\"b1\",\"feeId\":\"1\",\"payableAmount\":50.5,\"payyear\":2026,\"paymonth\":10},"
                + "{\"billId\":\"b2\",\"feeId\":\"1\",\"payableAmount\":20.25,\"payyear\":2026,\"paymonth\":11}]},"
                + "{\"feeId\":\"2\",\"feeName\":\"Water\",\"bppBillInfos\":["
                + "{\"billId\":\"b3\",\"feeId\":\"2\",\"payableAmount\":9.25,\"fine\":1.5,\"payyear\":2026,\"paymonth\":11}]}]}}"));
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    /**
     * Routes with every extra the house detail passes, asserts that the target is
     * BillListActivity, and returns only once groupList is filled from the bill response.
     */
    private BillListActivity open() throws Exception {
        ARouter.getInstance().build("/charge/BillListActivity")
                .withString("houseId", "H1").withString("houseHoldId", "U1").withString("phone", "139")
                .withString("areaId", "9").withString("billSourceType", "YUEHE")
                .withString("address", "A-101").withString("ownerName", "Wang").withString("payMoney", "81.5")
                .navigation(RuntimeEnvironment.getApplication());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BillListActivity.class.getName(), started.getComponent().getClassName());
        BillListActivity activity = Robolectric.buildActivity(BillListActivity.class, started).setup().get();
        // groupList stays null until the bills arrive, so tests that read or change it must run
        // after this wait.
        waitFor(() -> activity.groupList != null);
        return activity;
    }

    @Test
    public void selectingAllTotalsTheBillsAndPaysThem() throws Exception {
        BillListActivity activity = open();
        RecordedRequest list = backend.requests("GET", BILLS).get(0);
        assertEquals("H1", list.getRequestUrl().queryParameter("houseId"));
        assertEquals("U1", list.getRequestUrl().queryParameter("householdId"));
        TextView total = activity.findViewById(R.id.tv_total_money);
        // Nothing is selected at first, so the total is zero and the pay button stays disabled.
        assertEquals("¥ 0.00", total.getText().toString());
        assertFalse(activity.findViewById(R.id.bottom_view_bn).isEnabled());

        activity.findViewById(R.id.bottom_view_checkbox).performClick();
        // Select-all ticks all three bills: 50.5 + 20.25 + 9.25 gives "¥ 80.00".
        assertEquals("¥ 80.00", total.getText().toString());
        // The fine row appears because a selected bill carries a fine; it shows the 1.5 with no
        // space after the sign.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_total_fine_money).getVisibility());
        assertEquals("¥1.50", ((TextView) activity.findViewById(R.id.tv_total_fine_money)).getText().toString());
        activity.findViewById(R.id.bottom_view_fine_checkbox).performClick();
        // Ticking the fine box adds it to the shown total: 80.00 + 1.50 = 81.50.
        assertEquals("¥ 81.50", total.getText().toString());

        backend.on("POST", PAY, FakeBackend.ok("{\"uuid\":\"u-1\",\"orderNo\":\"O1\"}"));
        activity.findViewById(R.id.bottom_view_bn).performClick();
        // The pay call finishes off the main thread, so the test waits until the next activity has
        // been queued.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        String body = backend.requests("POST", PAY).get(0).getBody().readUtf8();
        // Fines stay out of the pay total even when ticked.
        assertTrue(body, body.contains("\"payTotal\":\"80.00\""));
        assertTrue(body, body.contains("\"payWay\":\"wechatpay\""));
        // Either casing of the fdelay key is accepted in the body.
        assertTrue(body, body.contains("\"fdelay\":\"50.5\"") || body.contains("\"Fdelay\":\"50.5\""));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BillInfoActivity.class.getName(), next.getComponent().getClassName());
        // The uuid from the pay response is handed on to BillInfoActivity.
        assertEquals("u-1", next.getStringExtra("uuid"));
    }

    @Test
    public void unselectingOneBillDropsItFromTheTotal() throws Exception {
        BillListActivity activity = open();
        activity.findViewById(R.id.bottom_view_checkbox).performClick();
        // The model is changed directly: b2 is unticked and its group's state set to 1, and
        // calculateTotal must then be called because changing the model does not refresh the
        // total.
        activity.groupList.get(0).getBppBillInfos().get(1).setSelected(false);
        activity.groupList.get(0).setSelectedState(1);
        activity.calculateTotal();

        // Dropping b2 leaves 50.5 + 9.25 = 59.75.
        assertEquals("¥ 59.75", ((TextView) activity.findViewById(R.id.tv_total_money)).getText().toString());
        // With one bill off, select-all clears, while the pay button stays on because two bills
        // are still selected.
        assertFalse(((android.widget.CheckBox) activity.findViewById(R.id.bottom_view_checkbox)).isChecked());
        assertTrue(activity.findViewById(R.id.bottom_view_bn).isEnabled());
    }
}
