/*
 * Opens the bill history through the router for one house and household, checks the query the list
 * request sends, taps the first payment and checks the detail request and the amount it shows. A
 * second test opens the detail screen directly for the other bill source, whose reply has ids too
 * large for a Java long.
 */
package com.meltavel.sc.charge;

import static com.meltavel.sc.charge.OrderReceiptTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.charge.activity.billinfo.BillHistoryActivity;
import com.meltavel.sc.charge.activity.billinfo.BillHistoryDetailActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.HttpUrl;

/** A house's bill payment history (YUEHE bills): the payments, and one payment's detail by its receipt. */
@RunWith(RobolectricTestRunner.class)
public class BillHistoryTest {
    private static final String LIST = "/bpp/api/order/business-pay-charge-order";
    private static final String DETAIL = "/bpp/api/pay/business-query-pay-order";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        backend = new FakeBackend().start();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void listsTheHousesPaymentsAndOpensOnesDetail() throws Exception {
        // This list reply is a raw body rather than one wrapped by FakeBackend.ok, with success,
        // code and listData at the top level; its one payment has receipt R-5 and amount 80.
        backend.on("GET", LIST, "{\"success\":true,\"code\":\"0\",\"listData\":[{\"idReceipt\":\"R-5\",\"dealType\":\"1\",\"orderAmount\":80}]}");
        backend.on("GET", DETAIL, FakeBackend.ok("{\"idreceipt\":\"R-5\",\"curday\":\"2026-12-01\",\"payway\":\"cash\",\"payon\":80}"));
        ARouter.getInstance().build("/charge/BillHistoryActivity").withString("houseId", "H1").withString("houseHoldId", "U1")
                .withString("billSourceType", "YUEHE").navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BillHistoryActivity activity = Robolectric.buildActivity(BillHistoryActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() > 0 && backend.requests("GET", LIST).size() == 1);
        HttpUrl sent = backend.requests("GET", LIST).get(0).getRequestUrl();
        assertEquals("H1", sent.queryParameter("houseId"));
        // The extra is named houseHoldId, but the query parameter is householdId.
        assertEquals("U1", sent.queryParameter("householdId"));
        // The first page requested is index 0.
        assertEquals("0", sent.queryParameter("pageIndex"));

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BillHistoryDetailActivity.class.getName(), next.getComponent().getClassName());
        BillHistoryDetailActivity detail = Robolectric.buildActivity(BillHistoryDetailActivity.class, next).setup().get();
        // payon 80 from the detail reply is shown as ¥ 80.00, with a space and two decimals.
        waitFor(() -> "¥ 80.00".equals(detail.money.getText().toString()));
        HttpUrl asked = backend.requests("GET", DETAIL).get(0).getRequestUrl();
        // The detail is looked up with the list row's receipt id as orderNumber, plus the
        // household id from the original navigation.
        assertEquals("R-5", asked.queryParameter("orderNumber"));
        assertEquals("U1", asked.queryParameter("householdId"));
        assertEquals("¥ 80.00", detail.money.getText().toString());
    }

    @Test
    public void aLehomePaymentWithItsLongIdsShowsItsTotal() throws Exception {
        // groupFeeItemId and summaryId are above the largest Java long, about 9.22×10^18, so the
        // reply must be read without holding them in a long; the total 45.12 is what the screen
        // must show.
        backend.on("GET", "/group/finance/api/app/bill-app/detail", FakeBackend.ok("{\"dealTime\":1545786293000,\"keyNo\":\"\",\"list\":[{\"feeTotal\":297,"
                + "\"groupFeeItemId\":20181026181000000013,\"groupFeeItemName\":\"Cleaning\"}],\"summaryId\":20182712811293000043,\"total\":45.12}"));
        // summaryId is passed as a string extra, so the id is not squeezed into a number on the
        // way in.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BillHistoryDetailActivity.class).putExtra("billSourceType", "LEHOME")
                .putExtra("summaryId", "20182712811293000043").putExtra("areaId", "7").putExtra("dealType", "1");
        BillHistoryDetailActivity detail = Robolectric.buildActivity(BillHistoryDetailActivity.class, open).setup().get();
        waitFor(() -> "¥ 45.12".equals(detail.money.getText().toString()));
        assertEquals("¥ 45.12", detail.money.getText().toString());
    }
}
