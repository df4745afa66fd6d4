/*
 * Drives the undertake inspection screens against a FakeBackend and checks what lands in the two
 * offline stores of InspectionOffLineUtils. The list activity fetches the current tasks, then
 * fetches each task's offline detail by id, and writes that detail to the undertake store rather
 * than the patrol store. The other tests seed the undertake store with one JSON task whose point
 * h1 has updata 1. They then open the offline detail or the list and watch the upload endpoint and
 * toasts to see whether that flag survives a failed reply. Teardown overwrites both stores with an
 * empty string, which holds no task id, so one test's kept task never satisfies a later contains
 * check.
 */
package com.meltavel.sc.inspection;

import static com.meltavel.sc.inspection.InspectionTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskOfflineDetailRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.inspection.activity.inspectiontask.UndertakeInspectionOfflineDetailActivity;
import com.meltavel.sc.inspection.activity.projectinspection.UndertakeInspectionActivity;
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
import java.util.Collections;

import okhttp3.HttpUrl;

/** Undertake inspection: the current tab asks for the handover tasks and keeps a new one offline apart from patrol tasks. */
@RunWith(RobolectricTestRunner.class)
public class UndertakeInspectionListTest {
    /**
     * Paths the fake backend answers: CURRENT lists current tasks, OFFLINE returns one task's full
     * detail and is requested with a task_id query, and UPLOAD is the POST that sends inspected
     * points.
     */
    private static final String CURRENT = "/facility/api/patrol_tasks/my_task/current/list";
    private static final String OFFLINE = "/facility/api/patrol_tasks/offline";
    private static final String UPLOAD = "/facility/api/patrol_task_items/uploade/data";
    /**
     * Started fresh in each setUp and stopped in tearDown, so stubs and recorded requests never
     * carry between tests.
     */
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        backend = new FakeBackend().start();
        SharedPreferenceHelper.setCompanyid(12);
        // Gives two lookups the screens may request during setup minimal success bodies; no test
        // asserts on them.
        backend.on("GET", "/workorder/api/business-type/group-all", "{\"success\":true,\"data\":[]}")
                .on("GET", "/business-authentication/api/tenant-department/project-department-list", "{\"success\":true}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        InspectionOffLineUtils.saveOffLineUndertakeInspectData("");
        InspectionOffLineUtils.saveOffLineInspectData("");
    }

    @Test
    public void aNewHandoverTaskIsDownloadedIntoTheUndertakeStore() throws Exception {
        // One current task u1 in NOT_PATROL; only the OFFLINE reply mentions point h1, so h1
        // appearing in the store proves the detail download, not just the list row, was saved.
        backend.on("GET", CURRENT, "{\"success\":true,\"listData\":[{\"id\":\"u1\",\"name\":\"3栋交房验收\",\"taskStatus\":\"NOT_PATROL\","
                        + "\"communityId\":\"5\",\"startTime\":\"2026-12-14 10:00:00\"}]}")
                .on("GET", OFFLINE, "{\"success\":true,\"data\":{\"id\":\"u1\",\"name\":\"3栋交房验收\",\"taskStatus\":\"NOT_PATROL\",\"communityId\":\"5\","
                        + "\"startTime\":\"2026-12-14 10:00:00\",\"items\":[{\"id\":\"h1\",\"items\":[]}]}}");

        // setup() runs the lifecycle through resume, which starts the list request; the follow-up
        // download runs asynchronously, hence the wait below.
        Robolectric.buildActivity(UndertakeInspectionActivity.class).setup().get();

        // Waiting on h1 rather than u1 means the whole list-then-detail chain has finished before
        // the requests are inspected.
        waitFor(() -> InspectionOffLineUtils.getOffLineUndertakeInspectData().contains("h1"));
        HttpUrl list = backend.requests("GET", CURRENT).get(0).getRequestUrl();
        // The list must be asked for the HOUSE_INSPECTION type with a page size of 1000.
        assertEquals("HOUSE_INSPECTION", list.queryParameter("taskType"));
        assertEquals("1000", list.queryParameter("pageSize"));
        assertEquals("u1", backend.requests("GET", OFFLINE).get(0).getRequestUrl().queryParameter("task_id"));
        assertTrue(InspectionOffLineUtils.getOffLineUndertakeInspectData().contains("u1"));
        // The downloaded handover task must not also be written to the patrol store.
        assertTrue(!InspectionOffLineUtils.getOffLineInspectData().contains("u1"));
    }

    /** Keeps task u1 offline with one house point h1 inspected and waiting for upload, then opens it. */
    private static UndertakeInspectionOfflineDetailActivity openFinishedTask() {
        // Builds the kept task by hand so its point can carry completion fields and an upload flag
        // that the server JSON in the first test lacks.
        PatrolTaskOfflineDetailRsp.DataBean task = new PatrolTaskOfflineDetailRsp.DataBean();
        task.setId("u1");
        task.setName("3栋交房验收");
        task.setCommunityId("5");
        task.setTaskStatus("PATROLLING");
        task.setHasCoordinate("NO");
        // Times are epoch milliseconds as strings, one hour either side of now: with now at T,
        // start is T-3600000 and end is T+3600000.
        task.setStartTime(String.valueOf(System.currentTimeMillis() - 3600_000L));
        task.setEndTime(String.valueOf(System.currentTimeMillis() + 3600_000L));
        task.setTotalItemCount(1);
        PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX point = new PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX();
        point.setId("h1");
        point.setItems(new ArrayList<>());
        point.setCompletedTime("2026-12-14 09:30:00");
        point.setNormal("YES");
        // updata 1 is the flag keptUploadFlag reads back; the upload tests expect it to remain 1
        // whenever the server does not accept the point.
        point.setUpdata(1);
        task.setItems(new ArrayList<>(Collections.singletonList(point)));
        // Stored as a one-element JSON array, the same shape keptUploadFlag parses.
        InspectionOffLineUtils.saveOffLineUndertakeInspectData(JSON.toJSONString(Collections.singletonList(task)));
        // inspection_list_id picks the kept task by id, so it must match the id saved above.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), UndertakeInspectionOfflineDetailActivity.class).putExtra("inspection_list_id", "u1");
        return Robolectric.buildActivity(UndertakeInspectionOfflineDetailActivity.class, start).setup().get();
    }

    /**
     * Parses the undertake store and returns updata of the first point of the first task; it
     * assumes u1 is still stored with h1 first.
     */
    private static int keptUploadFlag() {
        return JSON.parseArray(InspectionOffLineUtils.getOffLineUndertakeInspectData(), PatrolTaskOfflineDetailRsp.DataBean.class).get(0).getItems().get(0).getUpdata();
    }

    @Test
    public void aRefusedUploadKeepsTheInspectedPointToBeSentAgain() throws Exception {
        // Every upload gets a failure body, so no attempt can succeed.
        backend.on("POST", UPLOAD, FakeBackend.fail("500", "服务繁忙"));

        // Opening the finished task starts the upload by itself; no tap is needed before the wait.
        openFinishedTask();

        // Waits for the toast as well as the request, because the toast is shown only once the
        // failed reply has been handled.
        waitFor(() -> !backend.requests("POST", UPLOAD).isEmpty() && ShadowToast.getTextOfLatestToast() != null);
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
        assertEquals(1, keptUploadFlag());
    }

    @Test
    public void anUploadThatFailedOnceIsSentAgainOnTheNextTap() throws Exception {
        // Two replies on one path are used in order: the first POST gets HTTP 500 with a failure
        // body, the second gets a success body.
        backend.on("POST", UPLOAD, 500, FakeBackend.fail("500", "服务繁忙")).on("POST", UPLOAD, "{\"success\":true,\"data\":\"SUCCESS\"}");
        UndertakeInspectionOfflineDetailActivity activity = openFinishedTask();
        // An empty pendingItems after the first POST shows the failed reply has been handled, so
        // the tap below starts a fresh send.
        waitFor(() -> !backend.requests("POST", UPLOAD).isEmpty() && activity.pendingItems.isEmpty());

        // The upload button sends the kept point again, which reaches the second, successful stub.
        activity.findViewById(R.id.rl_updata_button).performClick();

        // Once every point is sent, the task leaves the offline store.
        waitFor(() -> backend.requests("POST", UPLOAD).size() == 2 && !InspectionOffLineUtils.getOffLineUndertakeInspectData().contains("u1"));
        assertEquals(2, backend.requests("POST", UPLOAD).size());
        assertTrue(!InspectionOffLineUtils.getOffLineUndertakeInspectData().contains("u1"));
    }

    @Test
    public void aKeptTaskWithoutAnEndTimeOpens() throws Exception {
        // The kept task has a startTime but no endTime field at all.
        InspectionOffLineUtils.saveOffLineUndertakeInspectData("[{\"id\":\"u1\",\"name\":\"3栋交房验收\",\"taskStatus\":\"PATROLLING\",\"communityId\":\"5\","
                + "\"startTime\":\"1797152400000\",\"items\":[{\"id\":\"h1\",\"items\":[]}]}]");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), UndertakeInspectionOfflineDetailActivity.class).putExtra("inspection_list_id", "u1");

        UndertakeInspectionOfflineDetailActivity activity = Robolectric.buildActivity(UndertakeInspectionOfflineDetailActivity.class, start).setup().get();

        // Not finishing means the activity did not call finish during setup despite the missing
        // end time.
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void anUnreadableUploadReplyKeepsTheInspectedPointInTheList() throws Exception {
        // An empty current list leaves the kept task as the only one, and its upload is refused.
        backend.on("GET", CURRENT, "{\"success\":true,\"listData\":[]}")
                .on("POST", UPLOAD, FakeBackend.fail("500", "Service busy, try again later"));
        // completedItemCount 1 and a point with updata 1 make this task one that has something to
        // upload.
        InspectionOffLineUtils.saveOffLineUndertakeInspectData("[{\"id\":\"u1\",\"name\":\"3栋交房验收\",\"taskStatus\":\"PATROLLING\",\"communityId\":\"5\",\"startTime\":\"1797152400000\","
                + "\"completedItemCount\":1,\"items\":[{\"id\":\"h1\",\"items\":[],\"completedTime\":\"2026-12-14 09:30:00\",\"normal\":\"YES\",\"updata\":1}]}]");

        // Starting the list activity sends kept tasks without any tap, as the toasts below show.
        Robolectric.buildActivity(UndertakeInspectionActivity.class).setup();

        // The list still shows 上传完成 when its pass over kept tasks ends, even though this task
        // failed, so the wait is on that toast.
        waitFor(() -> ShadowToast.showedToast("上传完成"));
        // The per-task failure toast 任务上传失败 must also have appeared during the pass.
        assertTrue(ShadowToast.showedToast("任务上传失败"));
        // The refused point keeps updata 1, so a later pass will send it again.
        assertEquals(1, keptUploadFlag());
    }
}
