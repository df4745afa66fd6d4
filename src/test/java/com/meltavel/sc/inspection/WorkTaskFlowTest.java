/*
 * Runs the work-task create and report screens against a FakeBackend. Creating steps through the
 * screen's checks in order (content, then category, then assignee) and reads the toast at each
 * step before the task is posted. The worker arrives as a select_worker message through
 * DataTransmissionProvider. Reporting first requires a result text and then PUTs it. Both screens
 * are expected to close once their request is sent.
 */
package com.meltavel.sc.inspection;

import static com.meltavel.sc.inspection.InspectionTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.inspection.activity.worktask.WorkTaskDetailActivity;
import com.meltavel.sc.inspection.activity.worktask.WorktaskCreateActivity;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Work tasks: one is created for the picked worker and dates; an assignee reports its result. */
@RunWith(RobolectricTestRunner.class)
public class WorkTaskFlowTest {
    /**
     * Create endpoint; its JSON body is inspected.
     */
    private static final String SAVE = "/office/api/workTask/save";
    /**
     * Report endpoint; its JSON body is inspected.
     */
    private static final String REPORT = "/office/api/work-task-item/add";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        backend = new FakeBackend().start();
        // Stubs shared by both tests; detail w1 is the item the report screen loads.
        backend.on("POST", SAVE, "{\"success\":true}")
                .on("PUT", REPORT, "{\"success\":true}")
                .on("GET", "/office/api/work-task-item/detail/w1", FakeBackend.ok("{\"id\":\"w1\",\"workContent\":\"清理消防通道\",\"status\":\"TODO\"}"));
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void aTaskIsCreatedForThePickedWorkerAndDates() throws Exception {
        WorktaskCreateActivity activity = Robolectric.buildActivity(WorktaskCreateActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.ed_content)).setText("清理消防通道");
        // With only the content filled in, the category check is the first to fail.
        activity.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择专业", ShadowToast.getTextOfLatestToast());

        // Category rows bind asynchronously, so the test waits for one before clicking it; the
        // posted category is later expected to be SYNTHESIZE.
        RecyclerView categories = activity.findViewById(R.id.rv_category_type_list);
        waitFor(() -> categories.getChildCount() > 0);
        categories.getChildAt(0).performClick();
        activity.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择指派人或岗位", ShadowToast.getTextOfLatestToast());

        // Picked worker: id acc-7 is expected as the distribution's accountId; type and customData
        // are set as given.
        TestBean worker = new TestBean();
        worker.setId("acc-7");
        worker.setContent("王五");
        worker.setType("COMMUNITY");
        worker.setCustomData("5");
        List<TestBean> picked = new ArrayList<>();
        picked.add(worker);
        // Sends the picked list on the select_worker channel; idling the main looper lets the
        // screen handle it before the next submit.
        DataTransmissionProvider.getInstance().sendMessage(new CommonAction("select_worker", picked));
        ShadowLooper.idleMainLooper();
        // Start and end are both set to today, in the yyyy-MM-dd form the end time is built from.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        ((TextView) activity.findViewById(R.id.tv_start_date)).setText(today);
        ((TextView) activity.findViewById(R.id.tv_end_date)).setText(today);
        activity.findViewById(R.id.tv_submit).performClick();

        waitFor(() -> !backend.requests("POST", SAVE).isEmpty());
        JSONObject sent = JSON.parseObject(backend.requests("POST", SAVE).get(0).getBody().readUtf8());
        assertEquals("清理消防通道", sent.getString("content"));
        assertEquals("SYNTHESIZE", sent.getString("category"));
        JSONObject item = sent.getJSONArray("workTaskItems").getJSONObject(0);
        // The end date is sent with 23:59:59 appended, so a task ending today runs to the last
        // second of the day.
        assertEquals(today + " 23:59:59", item.getString("endTime"));
        assertEquals("acc-7", item.getJSONArray("workTaskDistributions").getJSONObject(0).getString("accountId"));
        // Waits for the screen to close, which happens after the save request.
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anAssigneeReportsTheResult() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WorkTaskDetailActivity.class).putExtra("id", "w1");
        WorkTaskDetailActivity activity = Robolectric.buildActivity(WorkTaskDetailActivity.class, start).setup().get();
        // Submitting waits until the detail request has gone out.
        waitFor(() -> !backend.requests("GET", "/office/api/work-task-item/detail/w1").isEmpty());
        activity.findViewById(R.id.tv_submit).performClick();
        // An empty result is rejected before any request is made.
        assertEquals("请填写任务结果", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_content)).setText("已清理完毕");
        activity.findViewById(R.id.tv_submit).performClick();

        waitFor(() -> !backend.requests("PUT", REPORT).isEmpty());
        JSONObject sent = JSON.parseObject(backend.requests("PUT", REPORT).get(0).getBody().readUtf8());
        // The item id is sent as id and the text as completeResult.
        assertEquals("w1", sent.getString("id"));
        assertEquals("已清理完毕", sent.getString("completeResult"));
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }
}
