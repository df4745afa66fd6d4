/*
 * Tests the bill picker for one house. The choose activity, built by createIntent with an address
 * id and a house text, hosts a fee fragment that loads the fee list and then the chosen fee's
 * bills, grouped by month. The bottom bar opens the confirm screen with the selected bills
 * totalled. The confirm screen's bottom bar posts one multi-bill order and closes both screens.
 * The second test shows that picking a bill of a later month also takes every bill of the earlier
 * month.
 */
package com.meltavel.sc.charge;

import static com.meltavel.sc.charge.OrderReceiptTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.charge.activity.charge.ChargeChooseBillActivity;
import com.meltavel.sc.charge.activity.charge.ChargeConfirmCreatOrderActivity;
import com.meltavel.sc.charge.activity.charge.PropertyPaymentFragment;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.HttpUrl;

/** A charge order over chosen bills: the fee's bills of this month for the house, the chosen ones totalled and sent as one order. */
@RunWith(RobolectricTestRunner.class)
public class MultiBillOrderTest {
    private static final String BILLS = "/bpp/api/bill/charge-bill";
    private static final String CREATE = "/bpp/api/order/create-multi";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new FakeBackend().start();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void theChosenBillsOfAFeeBecomeOneOrder() throws Exception {
        // One monthly fee, id f1. Its id and the address id A9 from createIntent both appear in
        // the bills request URL checked below.
        backend.on("GET", "/bpp/api/fee/list", FakeBackend.ok("[{\"id\":\"f1\",\"name\":\"Property\",\"billCycle\":\"MONTH\"}]"));
        backend.on("GET", BILLS, FakeBackend.ok("[{\"receiveDate\":\"2026-12\",\"bppBillInfos\":["
                + "{\"id\":\"b1\",\"feeId\":\"f1\",\"feeName\":\"Property\",\"paidAmount\":\"12.5\"},"
                + "{\"id\":\"b2\",\"feeId\":\"f1\",\"feeName\":\"Property\",\"paidAmount\":\"7.5\"},"
                + "{\"id\":\"b3\",\"feeId\":\"f1\",\"feeName\":\"Property\",\"paidAmount\":\"30\"}]}]"));
        backend.on("POST", CREATE, FakeBackend.ok("{}"));
        ChargeChooseBillActivity choose = Robolectric.buildActivity(ChargeChooseBillActivity.class,
                ChargeChooseBillActivity.createIntent(RuntimeEnvironment.getApplication(), "A9", "1-101")).setup().get();
        // The fee fragment is added after start, so the test waits for it before reading fragment
        // 0.
        waitFor(() -> !choose.getSupportFragmentManager().getFragments().isEmpty());
        PropertyPaymentFragment fee = (PropertyPaymentFragment) choose.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> fee.parentAdapter.getData().size() == 1);
        HttpUrl asked = backend.requests("GET", BILLS).get(0).getRequestUrl();
        assertTrue(asked.toString(), asked.toString().contains("f1") && asked.toString().contains("A9"));

        // Ticking the first two bills.
        fee.parentAdapter.getData().get(0).getBppBillInfos().get(0).setSelect(true);
        // Selection is set on the bill models directly, without clicks or layout, and the total on
        // the next screen reflects those flags.
        fee.parentAdapter.getData().get(0).getBppBillInfos().get(1).setSelect(true);
        fee.getView().findViewById(R.id.llBottom).performClick();
        Intent next = shadowOf(choose).getNextStartedActivity();
        assertEquals(ChargeConfirmCreatOrderActivity.class.getName(), next.getComponent().getClassName());
        ChargeConfirmCreatOrderActivity confirm = Robolectric.buildActivity(ChargeConfirmCreatOrderActivity.class, next).setup().get();
        // 12.5 + 7.5 gives ¥20. Spaces are removed before comparing, so only the sign and amount
        // are checked.
        assertEquals("¥20", ((TextView) confirm.findViewById(R.id.tvAllFeeMoney)).getText().toString().replace(" ", ""));

        // The confirm bottom bar posts the order, and both screens finish after it.
        confirm.findViewById(R.id.llBottom).performClick();
        waitFor(confirm::isFinishing);
        String body = backend.requests("POST", CREATE).get(0).getBody().readUtf8();
        // The bill ids go as one list, b1 then b2, and b3 is left out.
        assertTrue(body, body.contains("\"addressId\":\"A9\"") && body.contains("\"feeId\":\"f1\"")
                && body.contains("[\"b1\",\"b2\"]"));
        assertTrue(choose.isFinishing());
    }

    @Test
    public void tickingALaterMonthsBillAlsoTakesEveryBillOfTheEarlierMonth() throws Exception {
        backend.on("GET", "/bpp/api/fee/list", FakeBackend.ok("[{\"id\":\"f1\",\"name\":\"Property\",\"billCycle\":\"MONTH\"}]"));
        // Two month groups: b1 and b2 in the first, b3 in the second and later one. No order path
        // is stubbed, because this test stops at the confirm screen.
        backend.on("GET", BILLS, FakeBackend.ok("[{\"receiveDate\":\"1764547200000\",\"bppBillInfos\":["
                + "{\"id\":\"b1\",\"feeId\":\"f1\",\"paidAmount\":\"12.5\"},{\"id\":\"b2\",\"feeId\":\"f1\",\"paidAmount\":\"7.5\"}]},"
                + "{\"receiveDate\":\"1767225600000\",\"bppBillInfos\":[{\"id\":\"b3\",\"feeId\":\"f1\",\"paidAmount\":\"30\"}]}]"));
        ChargeChooseBillActivity choose = Robolectric.buildActivity(ChargeChooseBillActivity.class,
                ChargeChooseBillActivity.createIntent(RuntimeEnvironment.getApplication(), "A9", "1-101")).setup().get();
        waitFor(() -> !choose.getSupportFragmentManager().getFragments().isEmpty());
        PropertyPaymentFragment fee = (PropertyPaymentFragment) choose.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> fee.parentAdapter.getData().size() == 2);

        // Ticking the one bill of the later month.
        fee.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        fee.recyclerView.layout(0, 0, 1080, 1920);
        // Child 1 is the second month group, and its nested list's child 0 is b3.
        RecyclerView later = fee.recyclerView.getChildAt(1).findViewById(R.id.recyclerviewItem);
        later.getChildAt(0).findViewById(R.id.rlSelect).performClick();
        fee.getView().findViewById(R.id.llBottom).performClick();
        ChargeConfirmCreatOrderActivity confirm = Robolectric.buildActivity(ChargeConfirmCreatOrderActivity.class,
                shadowOf(choose).getNextStartedActivity()).setup().get();
        // ¥50 is 30 for b3 plus 12.5 and 7.5 from the earlier month, even though only b3 was
        // tapped.
        assertEquals("¥50", ((TextView) confirm.findViewById(R.id.tvAllFeeMoney)).getText().toString().replace(" ", ""));
    }
}
