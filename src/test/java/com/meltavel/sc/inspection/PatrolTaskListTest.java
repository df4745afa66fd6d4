/*
 * Robolectric tests for the patrol task screens against a FakeBackend, with offline tasks held in
 * InspectionOffLineUtils as a fastjson array of PatrolTaskOfflineDetailRsp.DataBean. setUp starts
 * a new backend for each test, sets company id 12 and answers two lookups. Each test then adds its
 * own routes before starting ProjectInspectionActivity or the task detail screen. Tests seed the
 * store with keptTask(), poll with waitFor, then check recorded request bodies, query parameters
 * and the store parsed back into beans. tearDown stops the backend and empties the store.
 */
package com.meltavel.sc.inspection;

import static com.meltavel.sc.inspection.InspectionTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskOfflineDetailRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.inspection.activity.inspectiontask.InspectionTodoListDetailActivity;
import com.meltavel.sc.inspection.activity.projectinspection.ProjectInspectionActivity;
import com.meltavel.sc.inspection.fragment.InspectionOffLineUtils;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

/**
 * The worker's patrol task list: the current tab sends the results kept offline with the values
 * entered, asks for the whole current list, and downloads the tasks it does not hold yet; the other
 * tabs ask for their own lists; a task's detail opens with its progress.
 */
@RunWith(RobolectricTestRunner.class)
public class PatrolTaskListTest {
    /**
     * These paths serve both to stub replies and to look up recorded requests: the current task
     * list, one task's offline download, and the upload of kept results.
     */
    private static final String CURRENT = "/facility/api/patrol_tasks/my_task/current/list";
    private static final String OFFLINE = "/facility/api/patrol_tasks/offline";
    private static final String UPLOAD = "/facility/api/patrol_task_items/uploade/data";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        backend = new FakeBackend().start();
        // The id 12 set here is what the current-list request must send as companyId.
        SharedPreferenceHelper.setCompanyid(12);
        // These two routes succeed with empty data in every test, so no test has to stub them
        // itself.
        backend.on("GET", "/workorder/api/business-type/group-all", "{\"success\":true,\"data\":[]}")
                .on("GET", "/business-authentication/api/tenant-department/project-department-list", "{\"success\":true}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        InspectionOffLineUtils.saveOffLineInspectData("");
    }

    /** A downloaded task whose first point was done offline (a meter reading) and not yet sent. */
    private static PatrolTaskOfflineDetailRsp.DataBean keptTask() {
        PatrolTaskOfflineDetailRsp.DataBean task = new PatrolTaskOfflineDetailRsp.DataBean();
        task.setId("t1");
        task.setName("配电房巡检");
        task.setCommunityId("5");
        task.setTaskStatus("PATROLLING");
        task.setStartTime("2026-12-14 08:00:00");
        // One of two points is done, matching p1 done and p2 open below.
        task.setCompletedItemCount(1);
        task.setTotalItemCount(2);
        List<PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX> points = new ArrayList<>();
        PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX done = new PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX();
        done.setId("p1");
        done.setTemplateId("tp1");
        done.setCompletedTime("2026-12-14 09:30:00");
        done.setNormal("YES");
        // updata 1 marks a point as done but not sent; firstPointSent counts 2 as sent.
        done.setUpdata(1);
        done.setOrderInfo(new PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.OrderInfoBean());
        PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean meter = new PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean();
        meter.setId("m1");
        meter.setName("电表读数");
        meter.setRecordType("INPUT");
        meter.setItemType("METER");
        meter.setValue("1234.5");
        List<PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean> values = new ArrayList<>();
        values.add(meter);
        done.setItems(values);
        points.add(done);
        // The second point has no completion time and no values, so only p1 is expected in the
        // upload.
        PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX open = new PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX();
        open.setId("p2");
        open.setOrderInfo(new PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.OrderInfoBean());
        open.setItems(new ArrayList<>());
        points.add(open);
        task.setItems(points);
        return task;
    }

    /**
     * Parses the store back into beans and is true only when task t1 is present with its first
     * point's updata at 2. The null check covers a store that parses to nothing, as after
     * tearDown.
     */
    private static boolean firstPointSent() {
        List<PatrolTaskOfflineDetailRsp.DataBean> cache = JSON.parseArray(InspectionOffLineUtils.getOffLineInspectData(), PatrolTaskOfflineDetailRsp.DataBean.class);
        return cache != null && cache.stream().anyMatch(t -> "t1".equals(t.getId()) && t.getItems().get(0).getUpdata() == 2);
    }

    @Test
    public void currentTabSendsTheKeptResultsAndDownloadsTheNewTasks() throws Exception {
        List<PatrolTaskOfflineDetailRsp.DataBean> kept = new ArrayList<>();
        kept.add(keptTask());
        InspectionOffLineUtils.saveOffLineInspectData(JSON.toJSONString(kept));
        // The upload is accepted with data SUCCESS. The current list holds t1, already kept, and
        // t2, not kept; only t2 has an offline download reply.
        backend.on("POST", UPLOAD, "{\"success\":true,\"data\":\"SUCCESS\"}")
                .on("GET", CURRENT, "{\"success\":true,\"listData\":["
                        + "{\"id\":\"t1\",\"name\":\"配电房巡检\",\"taskStatus\":\"PATROLLING\",\"communityId\":\"5\",\"startTime\":\"2026-12-14 08:00:00\"},"
                        + "{\"id\":\"t2\",\"name\":\"消防巡检\",\"taskStatus\":\"NOT_PATROL\",\"communityId\":\"5\",\"startTime\":\"2026-12-14 10:00:00\"}]}")
                .on("GET", OFFLINE, "{\"success\":true,\"data\":{\"id\":\"t2\",\"name\":\"消防巡检\",\"taskStatus\":\"NOT_PATROL\",\"communityId\":\"5\","
                        + "\"startTime\":\"2026-12-14 10:00:00\",\"items\":[{\"id\":\"q1\",\"items\":[]}]}}");

        Robolectric.buildActivity(ProjectInspectionActivity.class).setup().get();

        // Waits until all four are done: the upload, the t2 download, t2's point q1 reaching the
        // store and p1 being marked sent.
        waitFor(() -> !backend.requests("POST", UPLOAD).isEmpty() && !backend.requests("GET", OFFLINE).isEmpty()
                && InspectionOffLineUtils.getOffLineInspectData().contains("q1") && firstPointSent());

        JSONObject sent = JSON.parseObject(backend.requests("POST", UPLOAD).get(0).getBody().readUtf8());
        assertEquals("t1", sent.getString("taskId"));
        JSONArray points = sent.getJSONArray("items");
        // Only p1 goes up; the open point p2 has nothing to send.
        assertEquals(1, points.size());
        JSONObject point = points.getJSONObject(0);
        assertEquals("p1", point.getString("taskItemId"));
        assertEquals("2026-12-14 09:30:00", point.getString("completeTime"));
        JSONObject reading = point.getJSONArray("items").getJSONObject(0);
        assertEquals("m1", reading.getString("patrolItemId"));
        assertEquals("1234.5", reading.getString("value"));

        HttpUrl list = backend.requests("GET", CURRENT).get(0).getRequestUrl();
        // The whole list is asked for in one page of 1000, with adminType 0 and the company id
        // from setUp.
        assertEquals("1000", list.queryParameter("pageSize"));
        assertEquals("0", list.queryParameter("adminType"));
        assertEquals("12", list.queryParameter("companyId"));
        // The download is requested for t2 only, by task_id, because t1 is already kept.
        assertEquals("t2", backend.requests("GET", OFFLINE).get(0).getRequestUrl().queryParameter("task_id"));

        // The accepted point is marked sent and the task stays kept with its open point.
        List<PatrolTaskOfflineDetailRsp.DataBean> cache = JSON.parseArray(InspectionOffLineUtils.getOffLineInspectData(), PatrolTaskOfflineDetailRsp.DataBean.class);
        PatrolTaskOfflineDetailRsp.DataBean t1 = cache.stream().filter(t -> "t1".equals(t.getId())).findFirst().get();
        assertEquals(2, t1.getItems().get(0).getUpdata());
        assertTrue(cache.stream().anyMatch(t -> "t2".equals(t.getId())));
    }

    @Test
    public void aRefusedUploadReplyWithoutDataKeepsThePointToSendAgain() throws Exception {
        List<PatrolTaskOfflineDetailRsp.DataBean> kept = new ArrayList<>();
        kept.add(keptTask());
        InspectionOffLineUtils.saveOffLineInspectData(JSON.toJSONString(kept));
        // A refusal with success false and no data field; t1 is the only task listed, so there is
        // nothing new to download.
        backend.on("POST", UPLOAD, "{\"success\":false,\"errorMsg\":\"任务已关闭\"}")
                .on("GET", CURRENT, "{\"success\":true,\"listData\":["
                        + "{\"id\":\"t1\",\"name\":\"配电房巡检\",\"taskStatus\":\"PATROLLING\",\"communityId\":\"5\",\"startTime\":\"2026-12-14 08:00:00\"}]}");

        Robolectric.buildActivity(ProjectInspectionActivity.class).setup().get();

        // The failure toast is the sign that the refused reply has been handled.
        waitFor(() -> ShadowToast.showedToast("任务上传失败"));
        assertTrue(ShadowToast.showedToast("任务上传失败"));
        // p1 keeps updata 1, so it remains waiting to be sent again.
        assertFalse(firstPointSent());
    }

    @Test
    public void aCompletedTasksDetailOpensWithItsProgress() throws Exception {
        // Task 73 is completed with one of one item, a single device point.
        backend.on("GET", "/facility/api/patrol_tasks/73", FakeBackend.ok("{\"id\":73,\"name\":\"消防巡检\",\"taskStatus\":\"COMPLETED\","
                + "\"communityId\":\"5\",\"completedItemCount\":1,\"totalItemCount\":1,\"items\":[{\"id\":\"q1\",\"patrolTaskItemType\":\"DEVICE\",\"deviceName\":\"1号消防栓\"}]}"));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), InspectionTodoListDetailActivity.class).putExtra("inspection_list_id", "73");
        InspectionTodoListDetailActivity activity = Robolectric.buildActivity(InspectionTodoListDetailActivity.class, start).setup().get();
        // taskDetail is set once the reply is handled, which is what the wait keys on.
        waitFor(() -> activity.taskDetail != null);
        // The title shows the completed count over the total, here 1 of 1.
        assertEquals("已完成 1/1", activity.<TextView>findViewById(R.id.tv_title_inspection).getText().toString());
        assertEquals(1, activity.<RecyclerView>findViewById(R.id.rl_inspection_todo_list_detail).getAdapter().getItemCount());
    }
}
