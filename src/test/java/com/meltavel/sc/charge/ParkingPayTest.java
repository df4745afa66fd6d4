/*
 * A Robolectric test takes the parking fee flow from its routed details screen through payment to
 * printing. setUp binds the printer service intent to a stub that records what is printed, and
 * tearDown disconnects it. The payment screen's result is handed back to the details screen by
 * hand. The test then checks what changed on the details screen and counts slips in the stub's
 * printed text.
 */
package com.meltavel.sc.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.charge.activity.carmanager.ParkingPayActivity;
import com.meltavel.sc.charge.activity.carmanager.ParkingPayDetailsActivity;
import com.meltavel.sc.charge.utils.AidlUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import woyou.aidlservice.jiuiv5.StubPrinterService;

/** The parking fee screen: paying leads to the pay screen, a paid result shows the slip button, which prints. */
@RunWith(RobolectricTestRunner.class)
public class ParkingPayTest {

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        StubPrinterService.reset();
        // Binding this package and action is answered by the stub service, so the details screen
        // connects to a printer that records output.
        Intent printer = new Intent().setPackage(AidlUtil.SERVICE_PACKAGE).setAction(AidlUtil.SERVICE_ACTION);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(printer,
                new ComponentName(AidlUtil.SERVICE_PACKAGE, StubPrinterService.class.getName()), StubPrinterService.PRINTER);
    }

    @After
    public void tearDown() {
        // Disconnecting keeps the shared printer helper from staying connected into the next test.
        AidlUtil.getInstance().disconnectPrinterService(RuntimeEnvironment.getApplication());
    }

    @Test
    public void paidParkingFeePrintsTheMerchantAndOwnerSlips() {
        // The screen is reached through the router that setUp restarted.
        ARouter.getInstance().build("/charge/ParkingPayDetailsActivity").navigation(RuntimeEnvironment.getApplication());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ParkingPayDetailsActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<ParkingPayDetailsActivity> controller = Robolectric.buildActivity(ParkingPayDetailsActivity.class, started).setup();
        ParkingPayDetailsActivity activity = controller.get();
        // Setting up the details screen connects to the printer.
        assertTrue(AidlUtil.getInstance().isConnect());

        activity.findViewById(R.id.btn_pay_detail_commit).performClick();
        Intent pay = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ParkingPayActivity.class.getName(), pay.getComponent().getClassName());
        ParkingPayActivity paying = Robolectric.buildActivity(ParkingPayActivity.class, pay).setup().get();
        // Tapping the amount opens a confirm dialog, and its button finishes the payment with a
        // result.
        paying.moneyLayout.performClick();
        paying.confirmMoneyDialog.alertDialog.findViewById(R.id.tv_quit_btn).performClick();
        // The result is forwarded by hand, because the two activities here are built separately
        // and nothing else delivers it.
        shadowOf(activity).receiveResult(pay, shadowOf(paying).getResultCode(), shadowOf(paying).getResultIntent());

        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_pay_detail_after_pay).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_pay_detail_commit).getVisibility());
        activity.printText.performClick();

        // The printed text is assumed to hold slips that each include the settlement title and a
        // collector line.
        String paper = StubPrinterService.printed();
        // The paid bill: two slips, one per copy, each signed by its collector.
        assertEquals(paper, 2, paper.split("结算单", -1).length - 1);
        assertEquals(paper, 2, paper.split("收费人：pag", -1).length - 1);
        // Pausing the details screen is expected to disconnect the printer.
        controller.pause();
        assertTrue(!AidlUtil.getInstance().isConnect());
    }
}
