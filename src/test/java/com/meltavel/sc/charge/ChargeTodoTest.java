package com.meltavel.sc.charge;

import static com.meltavel.sc.charge.OrderReceiptTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.charge.activity.ChargeTodoListActivity;
import com.meltavel.sc.charge.activity.ChargeTodoListFragment;
import com.meltavel.sc.charge.ui.bill.ChargeManagerListActivity;
import com.meltavel.sc.charge.ui.order.ChargeListActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.CommonBean;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.HttpUrl;

/** A toll manager's charge todo: the managed areas come first, then the first area's open orders; the order and bill lists open on the first area too. */
@RunWith(RobolectricTestRunner.class)
public class ChargeTodoTest {
    private static final String ORDERS = "/pro_app_api/bpp/orders";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        backend = new FakeBackend().start();
        // The area list comes first; every screen below waits on it before it asks for orders or
        // bills.
        backend.on("POST", "/api/basic/json-rpc/", "{\"jsonrpc\":\"2.0\",\"id\":1,\"result\":{\"manageAreaDetails\":"
                + "[{\"id\":5,\"fullName\":\"Garden\"},{\"id\":6,\"fullName\":\"Lake\"}]}}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void listsTheFirstManagedAreasOpenOrders() throws Exception {
        backend.on("GET", ORDERS, "{\"total\":1,\"items\":[{\"id\":\"41\",\"orderNumber\":\"SC-41\",\"address\":\"A-101\",\"reciveAmount\":\"80\",\"orderStatus\":\"Created\"}]}");
        ARouter.getInstance().build("/charge/ChargeTodoListActivity").withString("roleType", "MANAGER").navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ChargeTodoListActivity activity = Robolectric.buildActivity(ChargeTodoListActivity.class, intent).setup().get();
        waitFor(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        ChargeTodoListFragment todo = (ChargeTodoListFragment) activity.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> todo.orders.size() == 1);

        String rpc = backend.requests("POST", "/api/basic/json-rpc/").get(0).getBody().readUtf8();
        // The area request names the BPP app and the TOLL_MANAGER role.
        assertEquals(true, rpc.contains("\"BPP\"") && rpc.contains("\"TOLL_MANAGER\""));
        // curAreaId is static and holds the first managed area's id.
        assertEquals("5", ChargeTodoListActivity.curAreaId);
        HttpUrl asked = backend.requests("GET", ORDERS).stream().map(r -> r.getRequestUrl())
                .filter(u -> "todo_list".equals(u.queryParameter("filter_name"))).findFirst().get();
        // The first area's id goes in brackets, followed by the MANAGE scope.
        assertEquals("[5],MANAGE", asked.queryParameter("filter_params"));
        // The first page is $page 0.
        assertEquals("0", asked.queryParameter("$page"));
        assertEquals("SC-41", todo.orders.get(0).getOrderNumber());
    }

    @Test
    public void anOrderNeedingARuleTheLoginHasNotLoadedStaysClosed() throws Exception {
        // Login builds each app's entry without rules, then loads its views.
        CommonBean.AppKeyInfoBean bpp = new CommonBean.AppKeyInfoBean();
        // The detail view needs the TOLL_ORDER_DETAIL rule, but the BPP entry is built without any
        // rules.
        bpp.setViews(new JSONObject("{\"TOLL/LIST/EXPENSE_ITEM/DETAIL\":{\"rules\":[\"TOLL_ORDER_DETAIL\"]}}"));
        SmartSdk.getInstance().getCommonBean().getMap().put("BPP", bpp);
        backend.on("GET", ORDERS, "{\"total\":1,\"items\":[{\"id\":\"41\",\"orderNumber\":\"SC-41\",\"address\":\"A-101\",\"reciveAmount\":\"80\",\"orderStatus\":\"Created\"}]}");
        ARouter.getInstance().build("/charge/ChargeTodoListActivity").withString("roleType", "MANAGER").navigation(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ChargeTodoListActivity activity = Robolectric.buildActivity(ChargeTodoListActivity.class, intent).setup().get();
        waitFor(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        ChargeTodoListFragment todo = (ChargeTodoListFragment) activity.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> todo.orders.size() == 1);

        // The click is given no view, only position 0, the one loaded order.
        todo.onItemClick(null, 0);
        // No activity is queued, so the order detail was not opened.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theOrderAndBillListsOpenOnTheFirstManagedArea() throws Exception {
        ARouter.getInstance().build("/charge/ChargeListActivity").withString("roleType", "MANAGER").navigation(RuntimeEnvironment.getApplication());
        Intent orders = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ChargeListActivity orderList = Robolectric.buildActivity(ChargeListActivity.class, orders).setup().get();
        TextView orderTitle = orderList.findViewById(R.id.tv_title);
        // Each title shows the first managed area's name once the area call returns.
        waitFor(() -> "Garden".contentEquals(orderTitle.getText()));
        assertEquals("Garden", orderTitle.getText().toString());
        // ChargeListActivity keeps its own static curAreaId, also the first area's id.
        assertEquals("5", ChargeListActivity.curAreaId);

        ARouter.getInstance().build("/charge/ChargeManagerListActivity").withString("roleType", "MANAGER").navigation(RuntimeEnvironment.getApplication());
        Intent bills = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ChargeManagerListActivity billList = Robolectric.buildActivity(ChargeManagerListActivity.class, bills).setup().get();
        TextView billTitle = billList.findViewById(R.id.tv_title);
        waitFor(() -> "Garden".contentEquals(billTitle.getText()));
        assertEquals("Garden", billTitle.getText().toString());
        // The bill list likewise stores id 5 in its own static curAreaId.
        assertEquals("5", ChargeManagerListActivity.curAreaId);
    }

    @Test
    public void aBillPageStillShowsWhenItsHouseLookupFails() throws Exception {
        backend.on("POST", "/api/basic/json-rpc/", "{\"jsonrpc\":\"2.0\",\"id\":1,\"result\":{\"addresses\":"
                + "[{\"id\":30,\"extendType\":\"PROJECT\",\"name\":\"P\",\"address\":{\"projectId\":3}}]}}");
        // A second JSON-RPC stub on the same path returns an error, and this test expects the bill
        // list to still load.
        backend.on("POST", "/api/basic/json-rpc/", "{\"jsonrpc\":\"2.0\",\"id\":1,\"error\":{\"code\":500,\"message\":\"down\"}}");
        // The bill sum response holds one room, addressId "88".
        backend.on("GET", "/api/apps/bpps/bpp/bill/roomBillSum", "{\"total\":1,\"page_size\":20,\"items\":[{\"addressId\":\"88\"}]}");
        ARouter.getInstance().build("/charge/ChargeManagerListActivity").withString("roleType", "MANAGER").navigation(RuntimeEnvironment.getApplication());
        Intent bills = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ChargeManagerListActivity billList = Robolectric.buildActivity(ChargeManagerListActivity.class, bills).setup().get();
        // The row is kept and shown even though its house lookup came back with an error.
        waitFor(() -> billList.chargeBeans.size() == 1);
        assertEquals("88", billList.chargeBeans.get(0).getAddressId());
    }
}
