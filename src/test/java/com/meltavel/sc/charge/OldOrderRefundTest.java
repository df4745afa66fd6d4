/*
 * Tests the two refund screens for an order that is already paid. Each screen loads refund reasons
 * on start, takes a picked reason and a typed record, and posts one refund whose payType depends
 * on the screen and the choice made. On the cash screen, a true resStatus opens the order detail,
 * and a false one opens the failure screen with the server's responseStr. The card screen goes on
 * to start the terminal for a result, with the amount in cents. The refund helper drives the cash
 * screen until it finishes.
 */
package com.meltavel.sc.charge;

import static com.meltavel.sc.charge.OrderReceiptTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.OrderInfoBean;
import com.meltavel.sc.charge.ui.order.ChargeCashRefundActivity;
import com.meltavel.sc.charge.ui.order.ChargeMobileRefundActivity;
import com.meltavel.sc.charge.ui.order.OrderDetailActivity;
import com.meltavel.sc.charge.ui.order.PayRefundFailureActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Refunding an old paid order in cash or back the way it was paid: a chosen reason and record are sent; the result opens the order, a refusal the failure screen. */
@RunWith(RobolectricTestRunner.class)
public class OldOrderRefundTest {
    private static final String REFUND = "/api/apps/bpps/bpp/order/refund";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new FakeBackend().start();
        // The setup stub has one reason. Each screen's adapter is expected to hold two items for
        // it, and the first bound row carries this reason.
        backend.on("GET", "/api/apps/bpps/bpp/setting/cancel_reasons", "{\"total\":1,\"items\":[{\"id\":3,\"reason\":\"Overpaid\"}]}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    /**
     * Stubs the refund answer and opens the cash refund screen on order 77, paid 80. It picks cash
     * and the first reason, types a record and confirms. It returns once the screen is finishing,
     * so callers read the request and the started intent after the answer was handled.
     */
    private ChargeCashRefundActivity refund(String answer) throws Exception {
        backend.on("POST", REFUND, answer);
        OrderInfoBean order = new OrderInfoBean();
        order.setId(77);
        order.setPaidAmountTotal(80);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChargeCashRefundActivity.class).putExtra("mOrderbean", order);
        ChargeCashRefundActivity activity = Robolectric.buildActivity(ChargeCashRefundActivity.class, intent).setup().get();
        RecyclerView reasons = activity.findViewById(R.id.rv_cancel);
        waitFor(() -> reasons.getAdapter() != null && reasons.getAdapter().getItemCount() == 2);
        // The reasons are asked for with type REFUND.
        assertEquals("REFUND", backend.requests("GET", "/api/apps/bpps/bpp/setting/cancel_reasons").get(0).getRequestUrl().queryParameter("type"));
        // After this pick, the first test expects the body to carry CASH_TRACK.
        activity.findViewById(R.id.rb_cash).performClick();
        // The list needs a layout pass before getChildAt(0) returns a row.
        reasons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        reasons.layout(0, 0, 1080, 1920);
        reasons.getChildAt(0).findViewById(R.id.rl_item).performClick();
        ((EditText) activity.findViewById(R.id.et_refund_record)).setText("cash returned at desk");
        activity.findViewById(R.id.btn_confirm).performClick();
        waitFor(activity::isFinishing);
        return activity;
    }

    @Test
    public void aRefundTheServerTookOpensTheOrder() throws Exception {
        ChargeCashRefundActivity activity = refund("{\"code\":0,\"data\":{\"resStatus\":true}}");
        String body = backend.requests("POST", REFUND).get(0).getBody().readUtf8();
        // The int id 77 is sent as the string 77, and the reason goes as its text, not its id 3.
        assertTrue(body, body.contains("\"payType\":\"CASH_TRACK\"") && body.contains("\"orderId\":\"77\"")
                && body.contains("\"refundReason\":\"Overpaid\"") && body.contains("\"refundRecord\":\"cash returned at desk\""));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        // The order detail screen gets the id as a string mId extra.
        assertEquals("77", next.getStringExtra("mId"));
    }

    @Test
    public void aRefusedRefundShowsTheServersReason() throws Exception {
        ChargeCashRefundActivity activity = refund("{\"code\":0,\"data\":{\"resStatus\":false,\"responseStr\":\"balance too low\"}}");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayRefundFailureActivity.class.getName(), next.getComponent().getClassName());
        // The server's responseStr is passed on unchanged as failureReason, together with the
        // literal cash label under the cash key.
        assertEquals("balance too low", next.getStringExtra("failureReason"));
        assertEquals("现金", next.getStringExtra("cash"));
    }

    @Test
    public void aCardPaymentTakenBackGoesToTheCardTerminalInCents() throws Exception {
        // This test drives the card screen by hand rather than through the helper, and waits for a
        // for-result intent instead of the screen finishing.
        backend.on("POST", REFUND, "{\"code\":0,\"data\":{\"resStatus\":true}}");
        OrderInfoBean order = new OrderInfoBean();
        order.setId(78);
        order.setPaidAmountTotal(80.5);
        // The order's only pay info is a card entry with the channel and type set here. No cash
        // option is clicked on this screen, and the body carries BACK_TRACK.
        OrderInfoBean.PayInfoListBean card = new OrderInfoBean.PayInfoListBean();
        card.payChannel = "DINGYUAN";
        card.payType = "CREDITCARD";
        order.setPayInfoList(java.util.Collections.singletonList(card));
        ChargeMobileRefundActivity activity = Robolectric.buildActivity(ChargeMobileRefundActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChargeMobileRefundActivity.class).putExtra("mOrderbean", order)).setup().get();
        RecyclerView reasons = activity.findViewById(R.id.rv_cancel);
        waitFor(() -> reasons.getAdapter() != null && reasons.getAdapter().getItemCount() == 2);
        reasons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        reasons.layout(0, 0, 1080, 1920);
        reasons.getChildAt(0).findViewById(R.id.rl_item).performClick();
        ((EditText) activity.findViewById(R.id.et_refund_record)).setText("card refund");
        activity.findViewById(R.id.btn_confirm).performClick();
        // The wait ends when the terminal intent has been started for a result; the refund body is
        // read only after that.
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);

        String body = backend.requests("POST", REFUND).get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"payType\":\"BACK_TRACK\"") && body.contains("\"orderId\":\"78\""));
        Intent terminal = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("ding.yuan.pay", terminal.getAction());
        // pay_money is the paid total in cents: 80.5 × 100 = 8050, sent as a string.
        assertEquals("8050", terminal.getStringExtra("pay_money"));
    }
}
