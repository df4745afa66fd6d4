/*
 * Robolectric tests open the payment code screen through the router with a JSON order string. The
 * screen posts for a QR code and draws the answer as a bitmap. Advancing the main looper clock
 * past a minute then brings on an order-status request. The sent helper matches requests by path
 * ending only, so status requests are counted whatever their method.
 */
package com.meltavel.sc.charge;

import static com.meltavel.sc.charge.OrderReceiptTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.charge.activity.PayMentCodeActivity;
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

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import okhttp3.mockwebserver.RecordedRequest;

/** The payment QR the RN charge pages ask for: drawn from the server's code, and the order's status asked a minute later. */
@RunWith(RobolectricTestRunner.class)
public class PaymentCodeTest {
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

    /**
     * Filters every recorded request by the end of its encoded path.
     */
    private List<RecordedRequest> sent(String pathEnd) {
        return backend.requests().stream().filter(r -> r.getRequestUrl().encodedPath().endsWith(pathEnd)).collect(Collectors.toList());
    }

    @Test
    public void drawsTheServersCodeAndAsksTheStatusAMinuteLater() throws Exception {
        String qrPath = "/pro_app_api/bpp/order/pay/qr_code";
        // The QR answer is a JSON string, and the screen's content field is expected to hold it
        // unquoted.
        backend.on("POST", qrPath, FakeBackend.ok("\"weixin://wxpay/bizpayurl?pr=abc\""));
        backend.on("GET", "/pro_app_api/bpp/orders/orderStatus/41", FakeBackend.ok("{}"));
        // The order comes in as a JSON string extra; its discountAmount "5" is expected in the
        // post as the number 5.0.
        ARouter.getInstance().build("/charge/PayMentCodeActivity").withString("payType", "WXPAY")
                .withString("mItemBeanStr", "{\"id\":\"41\",\"address\":\"A-101\",\"reciveAmount\":\"80.00\",\"discountAmount\":\"5\"}")
                .navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PayMentCodeActivity activity = Robolectric.buildActivity(PayMentCodeActivity.class, intent).setup().get();
        waitFor(() -> activity.qrCodeContent != null);

        String body = backend.requests("POST", qrPath).get(0).getBody().readUtf8();
        // orderId goes out as a number, even though the extra gave it as a string.
        assertTrue(body, body.contains("\"orderId\":41") && body.contains("\"payType\":\"WXPAY\"") && body.contains("\"discount\":5.0"));
        assertEquals("weixin://wxpay/bizpayurl?pr=abc", activity.qrCodeContent);
        // The code was drawn into a bitmap on the image view.
        assertNotNull(((BitmapDrawable) activity.qrCodeView.getDrawable()).getBitmap());
        // No status is asked for before the minute has passed.
        assertEquals(0, sent("/orderStatus/41").size());

        // Moves the main looper clock on by 61 seconds, just past the one-minute wait, so the
        // delayed status check runs.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        // The status request goes out off the main thread, so the test still polls for it.
        waitFor(() -> sent("/orderStatus/41").size() == 1);
        assertEquals(1, sent("/orderStatus/41").size());
    }

    @Test
    public void aStatusWithALongOrderIdReachesTheScreen() throws Exception {
        backend.on("POST", "/pro_app_api/bpp/order/pay/qr_code", FakeBackend.ok("\"weixin://wxpay/bizpayurl?pr=abc\""));
        // The long order id stays whole in the status path and in the answer's numeric orderId.
        backend.on("GET", "/pro_app_api/bpp/orders/orderStatus/122347699953060",
                FakeBackend.ok("{\"orderId\":122347699953060,\"payStatus\":\"PAYMENTED\",\"payType\":\"WECHAT_PAY\"}"));
        ARouter.getInstance().build("/charge/PayMentCodeActivity").withString("payType", "WXPAY")
                .withString("mItemBeanStr", "{\"id\":\"122347699953060\",\"address\":\"A-101\",\"reciveAmount\":\"80.00\"}")
                .navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PayMentCodeActivity activity = Robolectric.buildActivity(PayMentCodeActivity.class, intent).setup().get();
        waitFor(() -> activity.qrCodeContent != null);

        // Passing the minute brings on the status request for the long id.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        // The status reaches the screen, which lacks the charge-result right here and says so.
        waitFor(() -> "您没有相应的权限，无法访问".equals(ShadowToast.getTextOfLatestToast()));
        // The permission message is the last toast shown.
        assertEquals("您没有相应的权限，无法访问", ShadowToast.getTextOfLatestToast());
    }
}
