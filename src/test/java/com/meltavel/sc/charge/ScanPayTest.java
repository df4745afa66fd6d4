/*
 * Drives the scan-to-pay screen against a fake back end. scan opens it by route with order 12's
 * extras and feeds a pay code straight to its scan callback, which posts a bar-pay request. Each
 * test then runs the looper with runUntil until the screen finishes. The cases are a payment that
 * is pending and then paid, one the server reports as failed, and a bar pay the server refuses.
 * The recorded requests and toasts show what the screen sent and showed.
 */
package com.meltavel.sc.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.charge.activity.charge.ChargeQrActivity;
import com.meltavel.sc.charge.activity.charge.ChargeQrSuccessActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Collecting an order by scanning the customer's pay code, then following the payment's status. */
@RunWith(RobolectricTestRunner.class)
public class ScanPayTest {
    private static final String BAR_PAY = "/bpp/api/pay/bar-pay";
    private static final String QUERY = "/bpp/api/pay/query-pay-order";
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

    private ChargeQrActivity scan() {
        ARouter.getInstance().build("/charge/ChargeQrActivity").withString("orderId", "12").withString("houseId", "H1")
                .withString("orderNumber", "ORD-12").withString("ordePayType", "WXPAY")
                .navigation(RuntimeEnvironment.getApplication());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ChargeQrActivity activity = Robolectric.buildActivity(ChargeQrActivity.class, started).setup().get();
        // Calls the scan success callback directly with the customer's code, with no camera scan
        // involved.
        activity.onScanQRCodeSuccess("134567890123456789");
        return activity;
    }

    /** Lets the io threads answer and the 3 s status timer tick, for at most 10 s of test time. */
    private static void runUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each round moves the main looper's clock 500 ms, so about six rounds reach one 3 s
            // tick of the status timer.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    @Test
    public void paidAfterPendingLeadsToTheSuccessScreen() throws Exception {
        // The query path is registered twice. The test expects the first query to see USERPAYING
        // and the second SUCCESS, which is why two queries are counted below.
        backend.on("POST", BAR_PAY, FakeBackend.ok("{\"orderNumber\":\"PAY-9\"}"));
        backend.on("GET", QUERY, FakeBackend.ok("\"USERPAYING\""));
        backend.on("GET", QUERY, FakeBackend.ok("\"SUCCESS\""));
        ChargeQrActivity activity = scan();

        runUntil(activity::isFinishing);

        String sent = backend.requests("POST", BAR_PAY).get(0).getBody().readUtf8();
        assertTrue(sent, sent.contains("\"authCode\":\"134567890123456789\"") && sent.contains("\"orderNumber\":\"ORD-12\""));
        // The bar-pay call carries applicationKey=bpp in its query string.
        assertEquals("bpp", backend.requests("POST", BAR_PAY).get(0).getRequestUrl().queryParameter("applicationKey"));
        assertEquals(2, backend.requests("GET", QUERY).size());
        // The second query asks by the payment number PAY-9 from the bar-pay answer, not by the
        // order's own ORD-12.
        assertEquals("PAY-9", backend.requests("GET", QUERY).get(1).getRequestUrl().queryParameter("outTradeNo"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Started intents without a component are skipped until the success screen's. If none is
        // left, getNextStartedActivity gives null and the loop throws, failing the test.
        while (next.getComponent() == null) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(ChargeQrSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("12", next.getStringExtra("orderId"));
    }

    @Test
    public void aPaymentTheServerReportsAsFailedClosesWithTheFailure() throws Exception {
        backend.on("POST", BAR_PAY, FakeBackend.ok("{\"orderNumber\":\"PAY-9\"}"));
        backend.on("GET", QUERY, FakeBackend.ok("\"PAYERROR\""));
        ChargeQrActivity activity = scan();

        runUntil(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // Every recorded start is drained, and any with a component must not be the success
        // screen.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertTrue(started.getComponent() == null
                    || !started.getComponent().getClassName().equals(ChargeQrSuccessActivity.class.getName()));
        }
    }

    @Test
    public void aRefusedBarPayShowsTheServersMessage() throws Exception {
        backend.on("POST", BAR_PAY, FakeBackend.fail("P001", "付款码已过期"));
        ChargeQrActivity activity = scan();

        runUntil(activity::isFinishing);

        assertEquals("付款码已过期", ShadowToast.getTextOfLatestToast());
        // After a refused bar pay, no status query is sent.
        assertEquals(0, backend.requests("GET", QUERY).size());
    }
}
