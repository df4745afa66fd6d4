/*
 * Checks the to-do type list against a fake backend. Two rows are passed in as a JSON string
 * extra. Each row makes a JSON-RPC call for the areas of its role, then a count request filtered
 * by those areas, and the counts fill the rows. setUp swaps the SDK's app map for an empty one and
 * tearDown restores the saved map, so this test sees no app entries and later tests get the
 * original back.
 */
package com.meltavel.sc.homecomponent;

import static com.meltavel.sc.homecomponent.HomeTestSupport.closeScreens;
import static com.meltavel.sc.homecomponent.HomeTestSupport.layOut;
import static com.meltavel.sc.homecomponent.HomeTestSupport.open;
import static com.meltavel.sc.homecomponent.HomeTestSupport.rowWithText;
import static com.meltavel.sc.homecomponent.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.homecomponent.activity.TodoTypeListActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.CommonBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The to-do list by type: each row asks for the areas the user holds the row's role in, then
 * counts the row's to-dos in those areas; a tapped row opens its list with the role.
 */
@RunWith(RobolectricTestRunner.class)
public class TodoTypesTest {
    private FakeBackend backend;
    /**
     * The SDK's own app map, held aside during the test and put back in tearDown.
     */
    private Map<String, CommonBean.AppKeyInfoBean> apps;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        backend = new FakeBackend().start();
        SharedPreferenceHelper.setLoginStatus(true);
        SharedPreferenceHelper.setAccessToken("user-token");
        apps = SmartSdk.getInstance().getCommonBean().getMap();
        // An empty map stands in for the test, so the screen runs with no app entries at all.
        SmartSdk.getInstance().getCommonBean().setMap(new HashMap<String, CommonBean.AppKeyInfoBean>());
    }

    @After
    public void tearDown() throws Exception {
        closeScreens();
        SmartSdk.getInstance().getCommonBean().setMap(apps);
        backend.stop();
    }

    @Test
    public void eachTypeCountsItsToDosInTheAreasOfItsRole() throws Exception {
        // Every role call gets the same answer, areas 3 and 7, so both count filters should begin
        // with [3,7]; the ticket path answers a total of 4 and the orders path a total of 2.
        backend.on("POST", "/api/basic/json-rpc/", "{\"jsonrpc\":\"2.0\",\"id\":1,\"result\":{\"manageAreaDetails\":[{\"id\":3},{\"id\":7}]}}")
                .on("GET", "/pro_app_api/ticket/lists", "{\"total\":4}")
                .on("GET", "/pro_app_api/bpp/orders", "{\"total\":2}");
        // The assertions below tie the first menuName to role TSP/WORKORDER_MANAGER and the ticket
        // count, and the second to BPP/TOLL_COLLECTOR and the orders count.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TodoTypeListActivity.class)
                .putExtra("mTodoTypeList", "[{\"menuName\":\"工单管理待办\"},{\"menuName\":\"收费任务待办\"}]");
        TodoTypeListActivity todo = open(TodoTypeListActivity.class, intent);
        // Waiting on both numbers means both role calls and both count calls have finished before
        // the recorded requests are read.
        waitFor(() -> todo.todoTypeList.get(0).getNumber() == 4 && todo.todoTypeList.get(1).getNumber() == 2);

        List<RecordedRequest> roles = backend.requests("POST", "/api/basic/json-rpc/");
        // The two role bodies are joined, so each role pair is found whichever row asked first.
        String asked = roles.get(0).getBody().readUtf8() + roles.get(1).getBody().readUtf8();
        assertTrue(asked.contains("[\"TSP\",\"WORKORDER_MANAGER\"]"));
        assertTrue(asked.contains("[\"BPP\",\"TOLL_COLLECTOR\"]"));
        // filter_params joins the area ids with the role used for counting: [3,7] with
        // ORDERMANAGER for tickets, and [3,7] with STAFF for orders.
        assertEquals("[3,7],ORDERMANAGER", backend.requests("GET", "/pro_app_api/ticket/lists").get(0)
                .getRequestUrl().queryParameter("filter_params"));
        assertEquals("[3,7],STAFF", backend.requests("GET", "/pro_app_api/bpp/orders").get(0)
                .getRequestUrl().queryParameter("filter_params"));

        // Rows must be laid out before they can be found by text; a count of 4 shows as "4个待办".
        layOut(todo.recyclerView);
        assertNotNull(rowWithText(todo.recyclerView, "4个待办"));
        rowWithText(todo.recyclerView, "2个待办").performClick();
        // The row with count 2 must open the charge to-do list by class name and pass role type
        // TASK.
        Intent list = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.meltavel.sc.charge.activity.ChargeTodoListActivity", list.getComponent().getClassName());
        assertEquals("TASK", list.getStringExtra("roleType"));
    }
}
