/*
 * Covers dispatching one undispatched quality task. The router opens the list for the area from
 * the tenant-area reply, a row opens its detail, checkers and a period are chosen, and the commit
 * sends a PUT. The permission and all stubs are set in setUp, so the test only drives the screens
 * and reads back the dispatch body.
 */
package com.meltavel.sc.inspection.quality;

import static com.meltavel.sc.inspection.quality.SnapshotTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.LocalModuleBean;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.componentservice.utils.HomeRouterManager;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.qualityundispatch.QualityUndispatchDetailActivity;
import com.meltavel.sc.inspection.activity.qualityundispatch.QualityUndispatchListActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Dispatching an undispatched quality task: the project's tasks are listed, and one is sent out with its checkers and the chosen period. */
@RunWith(RobolectricTestRunner.class)
public class QualityDispatchTest {
    private static final String LIST = "/facility/api/quality-task/undispatch-list";
    private static final String DISPATCH = "/facility/api/quality-task/dispatch";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        // Set before the test takes the route, so the assignment menu entry opens the list with
        // this permission in place.
        SharedPreferenceHelper.setPermissionString("{\"KEY-INSPECTION-ASSIGNMENT\":1}");
        backend = new FakeBackend().start();
        // The single tenant area, id 5, is the one the list queries and the dispatch carries.
        backend.on("GET", "/commonData/api/area/query-tenant-name", "{\"success\":true,\"data\":[{\"id\":\"5\",\"areaName\":\"阳光小区\"}]}")
                .on("GET", LIST, "{\"success\":true,\"data\":[{\"id\":\"t3\",\"taskName\":\"月度环境检查\",\"qualityType\":\"ENVIRONMENT\"}]}")
                .on("GET", "/facility/api/quality-task/detail/t3", "{\"success\":true,\"data\":{\"id\":\"t3\",\"taskName\":\"月度环境检查\","
                        + "\"qualityType\":\"ENVIRONMENT\",\"frequencyType\":\"MONTHLY\",\"times\":\"1\"}}")
                .on("PUT", DISPATCH, "{\"success\":true,\"data\":\"ok\"}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    /**
     * An exact 480 by 800 measure and layout creates the RecyclerView's rows so that getChildAt
     * can find them.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    /**
     * Builds a selectable person for the worker dialog with only its id and name filled in.
     */
    private static LocalModuleBean person(String id, String name) {
        LocalModuleBean bean = new LocalModuleBean();
        bean.setId(id);
        bean.setName(name);
        return bean;
    }

    @Test
    public void aTaskIsDispatchedWithItsCheckersAndPeriod() throws Exception {
        HomeRouterManager.routeTo(HomeRouterManager.HOME_MENU_INSPECTION_ASSIGMENT);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        QualityUndispatchListActivity list = Robolectric.buildActivity(QualityUndispatchListActivity.class, opened).setup().get();
        // The adapter fills after the area and list replies, and the list request's areaId is
        // checked only after that.
        waitFor(() -> list.adapter.getItemCount() > 0);
        assertEquals("5", backend.requests("GET", LIST).get(0).getRequestUrl().queryParameter("areaId"));
        layout(list.recyclerView);
        list.recyclerView.getChildAt(0).findViewById(R.id.llItem).performClick();

        // The row click only records the start intent, so the detail screen is built from it.
        QualityUndispatchDetailActivity detail = Robolectric.buildActivity(QualityUndispatchDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        waitFor(() -> detail.frequencyAdapter.getItemCount() > 0);
        detail.findViewById(R.id.rlChooseHandler).performClick();
        // Calls the dialog's listener directly with two people, skipping its UI; their ids are
        // expected back joined by commas in this order.
        detail.chooseWorkerDialog.getSelectedCategoryListener().selectedCategory(Arrays.asList(person("u1", "李四"), person("u2", "王五")));
        layout(detail.frequencyRecyclerView);
        // Tapping the first period row opens a dialog, and confirming it unchanged gives a start
        // and end of 1, as asserted below.
        detail.frequencyRecyclerView.getChildAt(0).findViewById(R.id.rlItem).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvAssignmentConfirm).performClick();
        detail.findViewById(R.id.btCommit).performClick();

        // The commit's PUT is asynchronous, so the body is read only once it has been recorded.
        waitFor(() -> !backend.requests("PUT", DISPATCH).isEmpty());
        JSONObject sent = JSON.parseObject(backend.requests("PUT", DISPATCH).get(0).getBody().readUtf8());
        assertEquals("t3", sent.getString("id"));
        assertEquals("5", sent.getString("areaId"));
        assertEquals("u1,u2", sent.getString("checkUserOpenId"));
        JSONObject period = sent.getJSONArray("timeSettings").getJSONObject(0);
        assertEquals("MONTHLY", period.getString("frequencyType"));
        assertEquals(1, period.getIntValue("startTime"));
        assertEquals(1, period.getIntValue("endTime"));
        // The screen finishes after the dispatch reply.
        waitFor(detail::isFinishing);
        assertTrue(detail.isFinishing());
    }
}
