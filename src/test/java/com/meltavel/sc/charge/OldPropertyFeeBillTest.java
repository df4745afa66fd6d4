/*
 * Robolectric tests walk the older property-fee screens with FakeBackend answers registered inside
 * each test. The first test goes from a room's fee sum through preview, confirm and payment. The
 * activity each screen starts is built from the Intent it recorded, so extras such as orderType
 * and the order id are checked as they pass between screens. The second test pays an existing
 * order by card through an external terminal activity. It then checks the amount sent to the
 * terminal and the completion body posted afterwards.
 */
package com.meltavel.sc.charge;

import static com.meltavel.sc.charge.OrderReceiptTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.basenetworkframe.bean.chargecomponent.OrdersBean;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.ChargeBean;
import com.meltavel.sc.charge.ui.bill.ConfirmBillActivity;
import com.meltavel.sc.charge.ui.bill.CreatedBillActivity;
import com.meltavel.sc.charge.ui.bill.PayMentActivity;
import com.meltavel.sc.charge.ui.order.OrderDetailActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import okhttp3.HttpUrl;

/** The older property-fee flow for a room: its fees summed, a bill of all of them previewed, confirmed and paid in cash. */
@RunWith(RobolectricTestRunner.class)
public class OldPropertyFeeBillTest {
    /**
     * Path of the room's fee-sum request; the screen's total comes from this answer.
     */
    private static final String SUM = "/api/apps/bpps/bpp/bill/roomFeeSum";
    /**
     * Path of the preview request; its bill ids feed the order created at payment.
     */
    private static final String PREVIEW = "/api/apps/bpps/bpp/order/preview";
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
    public void aBillOfAllTheRoomsFeesIsPreviewedConfirmedAndPaidInCash() throws Exception {
        // A sum of 150.5 made of one Property fee.
        backend.on("GET", SUM, "{\"amountSum\":150.5,\"feeList\":[{\"feeId\":1,\"feeName\":\"Property\",\"feeAmount\":150.5}]}");
        // The previewed bill has id 7, which later shows up in the order body as the string "7".
        backend.on("GET", PREVIEW, "{\"paidAmountTotal\":150.5,\"items\":[{\"feeId\":1,\"feeName\":\"Property\",\"amountSum\":150.5,\"billList\":[{\"id\":7}]}]}");
        ChargeBean room = new ChargeBean();
        room.setAddressId("88");
        room.setHouseAddress("3-2-101");
        CreatedBillActivity bill = Robolectric.buildActivity(CreatedBillActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreatedBillActivity.class).putExtra("ChargeBean", room)).setup().get();
        TextView amount = bill.findViewById(R.id.tv_feeAmount);
        // Waits for the total text to be filled, which marks the sum answer as handled.
        waitFor(() -> amount.getText().toString().startsWith("应缴总额"));
        HttpUrl sum = backend.requests("GET", SUM).get(0).getRequestUrl();
        assertEquals("88", sum.queryParameter("addressId"));
        // The sum is asked for with categoryId 1 as well as the room's address id.
        assertEquals("1", sum.queryParameter("categoryId"));
        // 150.5 is shown with two decimals as 150.50.
        assertEquals("应缴总额:￥150.50", amount.getText().toString());

        // Paying for all of the fees asks for a preview first; the confirm screen starts only
        // after it.
        bill.findViewById(R.id.tv_goto_all_pay).performClick();
        waitFor(() -> shadowOf(bill).peekNextStartedActivity() != null);
        HttpUrl preview = backend.requests("GET", PREVIEW).get(0).getRequestUrl();
        assertEquals("YES", preview.queryParameter("nowPay"));
        assertEquals("88", preview.queryParameter("addressId"));
        Intent confirmIntent = shadowOf(bill).getNextStartedActivity();
        assertEquals(ConfirmBillActivity.class.getName(), confirmIntent.getComponent().getClassName());
        // The order type ROUTINE set here is carried through confirm to payment.
        assertEquals("ROUTINE", confirmIntent.getStringExtra("orderType"));

        ConfirmBillActivity confirm = Robolectric.buildActivity(ConfirmBillActivity.class, confirmIntent).setup().get();
        confirm.findViewById(R.id.btn_commit).performClick();
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(PayMentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("ROUTINE", pay.getStringExtra("orderType"));

        // Paying it in cash: the order is created from the previewed bills, confirmed, paid, and the paid order opens.
        backend.on("GET", "/api/apps/bpps/bpp/tenantPayment/getPayType", "[{\"payType\":\"CASH\",\"payChannel\":\"OFFLINE\"}]");
        backend.on("POST", "/api/apps/bpps/bpp/order", "{\"id\":\"501\",\"orderAmount\":150.5}");
        backend.on("POST", "/api/apps/bpps/bpp/order/pay", "{\"data\":\"true\"}");
        PayMentActivity payment = Robolectric.buildActivity(PayMentActivity.class, pay).setup().get();
        RecyclerView types = payment.findViewById(R.id.rv_payType);
        // One pay type in the answer gives exactly one row.
        waitFor(() -> types.getAdapter() != null && types.getAdapter().getItemCount() == 1);
        // Laying out the list creates the row view that is tapped next.
        types.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        types.layout(0, 0, 1080, 1920);
        types.getChildAt(0).performClick();
        // Choosing cash creates the order and shows a dialog; the order request is read only once
        // that dialog is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        String order = backend.requests("POST", "/api/apps/bpps/bpp/order").get(0).getBody().readUtf8();
        // The order carries the room's address id, the ROUTINE type and the previewed bill id 7 as
        // a string in a list.
        assertTrue(order, order.contains("\"addressId\":\"88\"") && order.contains("\"orderType\":\"ROUTINE\"") && order.contains("[\"7\"]"));
        // Confirming the dialog sends the payment for the created order.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_quit_btn).performClick();
        waitFor(() -> shadowOf(payment).peekNextStartedActivity() != null);
        String paid = backend.requests("POST", "/api/apps/bpps/bpp/order/pay").get(0).getBody().readUtf8();
        assertTrue(paid, paid.contains("\"orderId\":\"501\"") && paid.contains("\"payType\":\"CASH\""));
        Intent done = shadowOf(payment).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), done.getComponent().getClassName());
        // The paid order opens with the id 501 returned when the order was created.
        assertEquals("501", done.getStringExtra("mId"));
    }

    @Test
    public void aCardPaymentAsksTheTerminalForTheOrdersAmountInCentsAndIsRecordedAsCard() throws Exception {
        backend.on("POST", "/pro_app_api/bpp/order/pay/complete", "{}");
        // ItemsBean is an inner class, so it is built from an OrdersBean instance.
        OrdersBean.ItemsBean order = new OrdersBean().new ItemsBean();
        // This id is too large for an int; the completion body must carry it as a whole number.
        order.setId("122347699953060");
        // From "￥80.50" the terminal is expected to get 8050: the amount in cents, with no
        // currency sign.
        order.setReciveAmount("￥80.50");
        order.setDetailList(new ArrayList<>());
        // A terminal app that takes the "ding.yuan.pay" requests.
        ComponentName terminalApp = new ComponentName("pay.terminal", "pay.terminal.Pay");
        // Registering the activity and this filter in the shadow package manager lets the
        // ding.yuan.pay intent resolve to an installed activity.
        IntentFilter takes = new IntentFilter("ding.yuan.pay");
        takes.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(terminalApp);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(terminalApp, takes);
        com.meltavel.sc.charge.activity.PayMentActivity payment = Robolectric.buildActivity(com.meltavel.sc.charge.activity.PayMentActivity.class,
                com.meltavel.sc.charge.activity.PayMentActivity.createIntent(RuntimeEnvironment.getApplication(), order, false)).setup().get();

        // Tapping the card option starts the terminal for a result.
        payment.findViewById(R.id.rl_swipe).performClick();
        Intent terminal = shadowOf(payment).getNextStartedActivityForResult().intent;
        assertEquals("8050", terminal.getStringExtra("pay_money"));

        // Result code 2 with card number, transaction id T9 and code 0000 is handed to the payment
        // screen as the terminal's reply.
        shadowOf(payment).receiveResult(terminal, 2, new Intent().putExtra("cardNo", "6222").putExtra("transId", "T9").putExtra("reponse_code", "0000"));
        waitFor(() -> backend.requests("POST", "/pro_app_api/bpp/order/pay/complete").size() == 1);
        String paid = backend.requests("POST", "/pro_app_api/bpp/order/pay/complete").get(0).getBody().readUtf8();
        // The completion body records payType UpaCp, uses T9 as chargeNum and sends orderId as an
        // unquoted number.
        assertTrue(paid, paid.contains("\"payType\":\"UpaCp\"") && paid.contains("\"chargeNum\":\"T9\"") && paid.contains("\"orderId\":122347699953060"));
    }
}
