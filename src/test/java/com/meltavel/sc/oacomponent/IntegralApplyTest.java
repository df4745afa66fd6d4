/*
 * Fills and sends a points application. On start the form loads the project area, the point-type
 * tree and the apply list with that area's id. Submit is refused with a toast until a type is set,
 * and again until a worker is chosen. The event is picked on a separate list screen filtered by
 * the type, and the worker comes back as an activity result. Only then is one create request
 * posted, after which the form finishes.
 */
package com.meltavel.sc.oacomponent;

import static com.meltavel.sc.oacomponent.OATestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.oacomponent.activity.OAIntegralApplyActivity;
import com.meltavel.sc.oacomponent.activity.OAIntegralIncidentActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** Points: an application needs its event and a chosen worker before it is sent; events come from the event list. */
@RunWith(RobolectricTestRunner.class)
public class IntegralApplyTest {
    private static final String CREATE = "/office/api/point/createPointApply";
    private static final String EVENTS = "/office/api/point/getPointEventList";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        SharedPreferenceHelper.setCompanyid(12);
        SharedPreferenceHelper.setCompanyType("PROJECT");
        backend = new FakeBackend().start();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void applicationWithEventAndChosenWorkerIsSent() throws Exception {
        // One area, 31 "花园小区": it is sent as the string "31" in request bodies and as the int
        // extra 31 to the worker chooser.
        backend.on("GET", "/commonData/api/area/query-tenant-name", FakeBackend.ok("[{\"id\":31,\"areaName\":\"花园小区\"}]"));
        backend.on("GET", "/office/api/point/getPointTypeTree", FakeBackend.ok("[{\"pointTypeId\":1,\"pointTypeName\":\"服务\","
                + "\"childPointTypeTreeVoList\":[{\"pointTypeId\":11,\"pointTypeName\":\"表扬\"}]}]"));
        backend.on("POST", "/office/api/point/getPointApplyList", "{\"success\":true,\"code\":\"0\",\"listData\":[]}");
        // Event e5 with score 10; the create body carries the score as the string "10".
        backend.on("POST", EVENTS, "{\"success\":true,\"code\":\"0\",\"listData\":[{\"pointEventId\":\"e5\",\"eventContent\":\"业主表扬\","
                + "\"score\":10,\"scoreType\":0,\"pointForm\":0,\"isFile\":0,\"fitStaffType\":\"0,1\"}]}");
        backend.on("POST", CREATE, FakeBackend.ok("null"));
        // workflowId w9 is passed through unchanged into the create body.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OAIntegralApplyActivity.class).putExtra("workflowId", "w9");
        OAIntegralApplyActivity form = Robolectric.buildActivity(OAIntegralApplyActivity.class, intent).setup().get();
        TextView project = form.findViewById(R.id.tv_project_name);
        waitFor(() -> "花园小区".contentEquals(project.getText()) && !backend.requests("POST", "/office/api/point/getPointApplyList").isEmpty());
        assertEquals("31", new JSONObject(backend.requests("POST", "/office/api/point/getPointApplyList").get(0).getBody().readUtf8()).getString("areaId"));

        form.findViewById(R.id.tv_submit).performClick();
        // With nothing chosen, the type is the first check and the toast names it.
        assertEquals("请选择积分分类", ShadowToast.getTextOfLatestToast());

        // The type is set through the static helper instead of by picking from the tree; the event
        // list is then requested with pointTypeId "11".
        OAIntegralApplyActivity.setTypeId(form, "11");
        form.findViewById(R.id.ll_data).performClick();
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals(OAIntegralIncidentActivity.class.getName(), pick.getComponent().getClassName());
        // The event screen is built from the started intent. The test delivers no result back; the
        // wait on tv_data_name checks that the form shows the picked event.
        OAIntegralIncidentActivity events = Robolectric.buildActivity(OAIntegralIncidentActivity.class, pick).setup().get();
        RecyclerView list = events.findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("11", new JSONObject(backend.requests("POST", EVENTS).get(0).getBody().readUtf8()).getString("pointTypeId"));
        com.chad.library.adapter.base.BaseQuickAdapter adapter = (com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, null, 0);
        waitFor(() -> "业主表扬".contentEquals(((TextView) form.findViewById(R.id.tv_data_name)).getText()));

        form.findViewById(R.id.tv_submit).performClick();
        // With type and event set, the worker is the next check, and still nothing has been
        // posted.
        assertEquals("请选择奖扣对象", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.requests("POST", CREATE).size());

        form.findViewById(R.id.ll_people).performClick();
        // The worker chooser is started for a result and receives the project's area id 31.
        Intent chooser = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(31, chooser.getIntExtra("areaId", 0));
        Bundle worker = new Bundle();
        // Keys as the form reads them back: "userame", "id" s7 and a "postName" list.
        worker.putString("userame", "李四");
        worker.putString("id", "s7");
        worker.putStringArrayList("postName", new ArrayList<>(Arrays.asList("保安")));
        // The result is returned with request code 11, which the form must recognise for the
        // worker to be taken.
        shadowOf(form).receiveResult(chooser, 11, new Intent().putExtras(worker));

        form.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> backend.requests("POST", CREATE).size() == 1);
        JSONObject sent = new JSONObject(backend.requests("POST", CREATE).get(0).getBody().readUtf8());
        assertEquals("w9", sent.getString("workflowId"));
        // isSubmit 1 is sent along with the ids gathered from the area, the type helper and the
        // picked event.
        assertEquals(1, sent.getInt("isSubmit"));
        assertEquals("31", sent.getString("areaId"));
        assertEquals("11", sent.getString("pointTypeId"));
        assertEquals("e5", sent.getString("pointEventId"));
        assertEquals("10", sent.getString("score"));
        // The chosen worker sits at rewardObjectDtoList[0].staffVoList[0], with id s7 and the post
        // list from the bundle.
        JSONObject staff = sent.getJSONArray("rewardObjectDtoList").getJSONObject(0).getJSONArray("staffVoList").getJSONObject(0);
        assertEquals("s7", staff.getString("staffId"));
        assertEquals("保安", staff.getJSONArray("postNameList").getString(0));
        // The form finishes after a successful create.
        waitFor(form::isFinishing);
        assertTrue(form.isFinishing());
    }
}
