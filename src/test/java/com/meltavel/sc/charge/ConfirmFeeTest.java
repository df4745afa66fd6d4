/*
 * A Robolectric test opens the fee confirmation screen for a room with id 5 against a FakeBackend.
 * The backend answers with one householder and one monthly fee standard priced 100. The test adds
 * that fee, picks a cycle from the dialog and checks the total and the fee count.
 */
package com.meltavel.sc.charge;

import static com.meltavel.sc.workorder.WorkOrderTestSupport.settle;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavel.sc.basenetworkframe.bean.chargecomponent.HousesFloorBean;
import com.meltavel.sc.charge.activity.ConfirmFeeActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Choosing a room's fees before an order: the total follows the fees chosen and their cycles. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmFeeTest {
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new FakeBackend().start();
        backend.on("GET", "/pro_app_api/householder/list", "[{\"name\":\"Li\",\"phone\":\"130\",\"identity\":\"OWNER\"}]");
        // One standard billed per MONTH at price 100; the expected total is built on this price.
        backend.on("GET", "/pro_app_api/bpp/project_standards", "{\"total\":1,\"items\":[{\"id\":7,\"chargeCycle\":\"MONTH\",\"price\":\"100\","
                + "\"startTime\":\"2026-01-01 00:00:00\",\"endTime\":\"2026-02-01 00:00:00\",\"project\":{\"projectName\":\"Property\",\"projectType\":\"CYCLE\"}}]}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void threeMonthsOfAChosenFeeGoIntoTheTotal() throws Exception {
        HousesFloorBean.ListDataBean room = new HousesFloorBean.ListDataBean();
        room.setId(5);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmFeeActivity.class).putExtra("roomBean", room).putExtra("mAreaName", "Garden");
        ConfirmFeeActivity activity = Robolectric.buildActivity(ConfirmFeeActivity.class, intent).setup().get();
        ListView fees = activity.findViewById(R.id.listview);
        waitFor(() -> fees.getAdapter() != null);
        // Settling runs the pending work, so the rows built below reflect the loaded standard.
        settle();

        // A fresh row view is asked of the adapter each time, because the ListView is never laid
        // out here.
        fees.getAdapter().getView(0, null, fees).findViewById(R.id.iv_add_project).performClick();
        fees.getAdapter().getView(0, null, fees).findViewById(R.id.tv_endTime).performClick();
        // Picks the third option of the cycle dialog.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);

        // Three months at 100 each: 3 × 100 = 300, shown with two decimals.
        assertEquals("￥300.00", ((TextView) activity.findViewById(R.id.tv_total)).getText().toString());
        // One fee has been chosen, so the count reads 1.
        assertEquals("1", ((TextView) activity.findViewById(R.id.tvCount)).getText().toString());
    }
}
