package com.meltavel.sc.charge;

import static com.meltavel.sc.charge.OrderReceiptTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.charge.activity.chargetask.ChargeYearTaskActivity;
import com.meltavel.sc.charge.activity.chargetask.ChargeYearTaskFragment;
import com.meltavel.sc.charge.activity.chargetask.ChargeYearTaskSearchActivity;
import com.meltavel.sc.componentservice.utils.HomeRouterManager;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.HttpUrl;

/** The annual charge plan from its home key: first area, its setting, the projects, then the unpaid and paid task pages; search. */
@RunWith(RobolectricTestRunner.class)
public class ChargeYearTaskTest {
    private static final String TASKS = "/workorder/api/charge-scheme-app/task/list";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        SharedPreferenceHelper.setPermissionString("{\"KEY_CHARGE_TASK\":[]}");
        backend = new FakeBackend().start();
        backend.on("GET", "/commonData/api/area/query-tenant-name", FakeBackend.ok("[{\"id\":7,\"areaName\":\"Garden\"}]"));
        backend.on("GET", "/bpp/api/setting/base-setting", FakeBackend.ok("{\"billSourceType\":\"YUEHE\"}"));
        backend.on("GET", "/workorder/api/charge-scheme-app/admin-range", FakeBackend.ok("{\"adminId\":\"0\"}"));
        backend.on("GET", "/commonData/api/projects/list", FakeBackend.ok("[{\"areaName\":\"Garden\",\"floorInfoList\":[]}]"));
        backend.on("GET", TASKS, "{\"success\":true,\"code\":\"0\",\"totalCount\":1,\"listData\":[{\"userId\":\"u7\",\"houseId\":12,"
                + "\"userName\":\"Li\",\"userPhone\":\"139\",\"address\":\"1-101\"}]}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void listsTheFirstAreasTasksByPayStatusAndSearchesThem() throws Exception {
        HomeRouterManager.routeTo(HomeRouterManager.HOME_MENU_CHARGE_TASK);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ChargeYearTaskActivity activity = Robolectric.buildActivity(ChargeYearTaskActivity.class, intent).setup().get();
        waitFor(() -> backend.requests("GET", TASKS).size() >= 2);
        ChargeYearTaskFragment unpaid = (ChargeYearTaskFragment) activity.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> unpaid.listAdapter.getData().size() == 1);

        assertEquals("7", backend.requests("GET", "/bpp/api/setting/base-setting").get(0).getRequestUrl().queryParameter("areaId"));
        assertEquals("7", backend.requests("GET", "/commonData/api/projects/list").get(0).getRequestUrl().queryParameter("areaId"));
        HttpUrl first = backend.requests("GET", TASKS).get(0).getRequestUrl();
        assertEquals("7", first.queryParameter("areaId"));
        assertEquals("", first.queryParameter("adminId"));
        assertEquals("Receivable", first.queryParameter("taskStatus"));
        assertEquals("Unpaid", first.queryParameter("payStatus"));
        assertEquals("Default", first.queryParameter("recordSort"));
        assertEquals("Paid", backend.requests("GET", TASKS).get(1).getRequestUrl().queryParameter("payStatus"));
        assertEquals("共 1户", ((TextView) unpaid.getView().findViewById(R.id.all_house_number)).getText().toString());

        activity.findViewById(R.id.search_cl).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChargeYearTaskSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("YUEHE", search.getStringExtra("billSourceType"));
        ChargeYearTaskSearchActivity searching = Robolectric.buildActivity(ChargeYearTaskSearchActivity.class, search).setup().get();
        EditText box = searching.findViewById(R.id.et_content);
        box.setText("Li");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> searching.adapter.getData().size() == 1);
        HttpUrl sent = backend.requests("GET", TASKS).get(backend.requests("GET", TASKS).size() - 1).getRequestUrl();
        assertEquals("Li", sent.queryParameter("keyword"));
        assertEquals("7", sent.queryParameter("areaId"));
    }
}
