/*
 * Walks the unpaid-order list opened from the home menu key, against a fake back end that answers
 * the project list and one unpaid order, 31. openHouse opens the list, triggers the project fetch,
 * hands the screen a picked house and waits for the first tab's single row. row lays the list out
 * so that row has a view. One test pays order 31 in cash through the pay-type choice and a confirm
 * dialog. The other cancels it from its detail screen. Both expect the unpaid list to be fetched a
 * second time afterwards.
 */
package com.meltavel.sc.charge;

import static com.meltavel.sc.charge.OrderReceiptTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.charge.activity.charge.ChargeOrderDetailActivity;
import com.meltavel.sc.charge.activity.charge.ChargeOrderFragment;
import com.meltavel.sc.charge.activity.charge.ChargeOrderListActivity;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.utils.HomeRouterManager;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Unpaid orders from the home key: a house's unpaid list, paying one in cash, cancelling one from its detail. */
@RunWith(RobolectricTestRunner.class)
public class UnpaidOrdersTest {
    private static final String UNPAID = "/bpp/api/order/unpay-charge-order";
    private static final String CASH = "/bpp/api/pay/cash-pay";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        // Stores the permission JSON with an empty KEY_PAY_DEMAND list before any screen is
        // opened.
        SharedPreferenceHelper.setPermissionString("{\"KEY_PAY_DEMAND\":[]}");
        backend = new FakeBackend().start();
        backend.on("GET", "/commonData/api/projects/list", FakeBackend.ok("[{\"areaName\":\"Garden\"}]"));
        // Given as a full response body with its own success flag and listData, not wrapped by
        // ok().
        backend.on("GET", UNPAID, "{\"success\":true,\"code\":\"0\",\"listData\":[{\"id\":31,\"orderNumber\":\"SC-31\",\"orderType\":\"MULTI\","
                + "\"orderStatus\":\"CREATE\",\"payAmount\":\"120.50\",\"applicationKey\":\"bpp\",\"houseAddress\":\"1-101\"}]}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    private ChargeOrderFragment openHouse() throws Exception {
        HomeRouterManager.routeTo(HomeRouterManager.HOME_MENU_PAY_DEMAND_LIST);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ChargeOrderListActivity activity = Robolectric.buildActivity(ChargeOrderListActivity.class, intent).setup().get();
        // Clicking the location row is what sends the project list request waited for below.
        activity.findViewById(R.id.rlReportLocation).performClick();
        waitFor(() -> backend.requests("GET", "/commonData/api/projects/list").size() == 1);
        // What the position dialog hands back once a house is picked.
        activity.setUpWithViewPager("A9", "H5");
        waitFor(() -> activity.getSupportFragmentManager().getFragments().size() > 0);
        // The first fragment is taken as the unpaid tab.
        ChargeOrderFragment unpaid = (ChargeOrderFragment) activity.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> unpaid.adapter.getData().size() == 1);
        return unpaid;
    }

    private static View row(ChargeOrderFragment list) {
        // Robolectric does not lay out the RecyclerView on its own, so it is measured and laid out
        // at an exact 1080 by 1920 to create the row views. With no rows, getChildAt(0) gives
        // null.
        list.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.recyclerView.layout(0, 0, 1080, 1920);
        return list.recyclerView.getChildAt(0);
    }

    @Test
    public void aHousesUnpaidOrderIsPaidInCashAndTheListReloads() throws Exception {
        backend.on("GET", "/bpp/api/pay/type", FakeBackend.ok("[]"));
        backend.on("POST", CASH, FakeBackend.ok("{}"));
        ChargeOrderFragment unpaid = openHouse();
        // The picked house's first id, A9, is what the list sends as addressId.
        assertEquals("A9", backend.requests("GET", UNPAID).get(0).getRequestUrl().queryParameter("addressId"));

        row(unpaid).findViewById(R.id.tvPay).performClick();
        // Tapping pay first fetches the pay types.
        waitFor(() -> backend.requests("GET", "/bpp/api/pay/type").size() == 1);
        // The pay-type dialog's choice.
        DataTransmissionProvider.getInstance().sendMessage(new CommonAction("charge_unpay_qr", "CASH"));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // Confirms the cash payment in the dialog; the second unpaid fetch waited for below is the
        // reload that follows.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_quit_btn).performClick();
        waitFor(() -> backend.requests("GET", UNPAID).size() == 2);

        String body = backend.requests("POST", CASH).get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"orderNumber\":\"SC-31\"") && body.contains("\"payChannelType\":\"CASH\""));
        assertEquals(2, backend.requests("GET", UNPAID).size());
    }

    @Test
    public void anOrderCancelledFromItsDetailIsSentByItsId() throws Exception {
        backend.on("GET", "/bpp/api/order/detail/31", FakeBackend.ok("{\"id\":31,\"orderNumber\":\"SC-31\",\"orderStatus\":\"CREATE\",\"orderType\":\"MULTI\"}"));
        backend.on("PUT", "/bpp/api/order/cancel-charge-order/31", FakeBackend.ok("\"ok\""));
        ChargeOrderFragment unpaid = openHouse();
        row(unpaid).performClick();
        Intent detailIntent = shadowOf(unpaid.getActivity()).getNextStartedActivity();
        // The row click passes the numeric id 31 on as the string extra "31".
        assertEquals("31", detailIntent.getStringExtra("orderId"));
        ChargeOrderDetailActivity detail = Robolectric.buildActivity(ChargeOrderDetailActivity.class, detailIntent).setup().get();

        ((FraToolBar) detail.findViewById(R.id.toolbar)).getRightTextView().performClick();
        // The right-text click above raised a confirmation; the latest dialog is that prompt, and
        // its tv_quit_btn confirms it.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_quit_btn).performClick();
        // Waits for both the cancel PUT and the second unpaid fetch.
        waitFor(() -> backend.requests("PUT", "/bpp/api/order/cancel-charge-order/31").size() == 1
                && backend.requests("GET", UNPAID).size() == 2);
        assertEquals(1, backend.requests("PUT", "/bpp/api/order/cancel-charge-order/31").size());
        assertEquals(2, backend.requests("GET", UNPAID).size());
    }
}
