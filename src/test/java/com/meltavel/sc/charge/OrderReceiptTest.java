/*
 * Drives the order detail screen against a fake HTTP back end and a stub printer service bound in
 * place of the real one. setUp starts the backend, clears the stub and routes the app's printer
 * bind to it; tearDown unbinds before stopping the backend. The test loads order 77 and checks
 * that its three bill rows form two fee groups. It then clicks the toolbar's right text and reads
 * back what reached the stub.
 */
package com.meltavel.sc.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;

import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.ChargeBean;
import com.meltavel.sc.charge.ui.order.OrderDetailActivity;
import com.meltavel.sc.charge.utils.AidlUtil;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import woyou.aidlservice.jiuiv5.StubPrinterService;

/** The old order detail of a paid order: loaded from the back end and printed on the POS. */
@RunWith(RobolectricTestRunner.class)
public class OrderReceiptTest {
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new FakeBackend().start();
        StubPrinterService.reset();
        // Overwrites Build's manufacturer and model statics before the activity is built, so any
        // code that reads them during setup sees these values.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "SUNMI");
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "P2");
        Intent printer = new Intent().setPackage(AidlUtil.SERVICE_PACKAGE).setAction(AidlUtil.SERVICE_ACTION);
        // When the app binds with an intent equal to this package-and-action one, Robolectric
        // hands its connection the stub's binder under the given component name.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(printer,
                new ComponentName(AidlUtil.SERVICE_PACKAGE, StubPrinterService.class.getName()), StubPrinterService.PRINTER);
    }

    @After
    public void tearDown() throws Exception {
        AidlUtil.getInstance().disconnectPrinterService(RuntimeEnvironment.getApplication());
        backend.stop();
    }

    /**
     * Polls for up to 5 s of wall time, idling the main looper so answers posted from background
     * threads get handled, and sleeping 20 ms so those threads can run. It never fails on timeout
     * and leaves that to the caller's next assertion.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // One last idle runs anything posted just as the condition turned true.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void paidOrderLoadsGroupedByFeeAndPrintsBothStubs() throws Exception {
        // Three bill rows: Nov and Dec under fee 1 (10.0 + 20.0) and Nov under fee 2 (5.0).
        // Grouping by fee gives two groups, totalling 30.00 and 5.00.
        backend.on("GET", "/api/apps/bpps/bpp/order/77/YES", "{\"id\":77,\"orderNumber\":\"NO-77\",\"orderStatus\":\"PAID\","
                + "\"paidAt\":\"2026-12-01 10:00\",\"operatorId\":\"\",\"paidAmountTotal\":35.0,\"payableAmountTotal\":35.0,"
                + "\"orderDetailList\":[{\"billName\":\"Nov\",\"feeId\":1,\"feeName\":\"Property\",\"payableAmount\":10.0},"
                + "{\"billName\":\"Dec\",\"feeId\":1,\"feeName\":\"Property\",\"payableAmount\":20.0},"
                + "{\"billName\":\"Nov\",\"feeId\":2,\"feeName\":\"Water\",\"payableAmount\":5.0}],\"payInfoList\":[]}");
        ChargeBean charge = new ChargeBean();
        charge.setHouseAddress("Block 1-101");
        charge.setResidenName("Li");
        charge.setResidenPhone("130");
        // The ChargeBean's name and phone reach the printed owner line, and mId supplies the 77 in
        // the request path.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("ChargeBean", charge).putExtra("mId", "77").putExtra("roleType", "MANAGER").putExtra("tag", "order");
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();

        waitFor(() -> activity.orderInfoBean != null);
        // Exactly one request, so the load is not repeated while the looper is idled.
        assertEquals(1, backend.requests("GET", "/api/apps/bpps/bpp/order/77/YES").size());
        assertEquals(2, activity.orderInfoBean.getOrderInfoList().size());
        assertTrue(AidlUtil.getInstance().isConnect());

        ((FraToolBar) activity.findViewById(R.id.toolbar)).getRightTextView().performClick();

        // Read right after the click with no waiting, so the print must reach the stub before the
        // click returns.
        String paper = StubPrinterService.printed();
        assertTrue(paper, paper.contains("单号:NO-77"));
        assertTrue(paper, paper.contains("商户存根") && paper.contains("业主存根"));
        assertTrue(paper, paper.contains("业主:Li 130"));
        assertTrue(paper, paper.contains("Property |  | ￥30.00"));
        assertTrue(paper, paper.contains(" | Dec | ￥20.0"));
        assertTrue(paper, paper.contains("Water |  | ￥5.00"));
    }
}
