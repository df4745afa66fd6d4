/*
 * Drives the patrol task detail screens against a fake server that serves task 71 from one
 * template: WAITING on its detail path and PATROLLING on its offline path, both running from an
 * hour ago to an hour ahead. setUp empties the offline task store and stores a permission string
 * holding only the current-task entry; tearDown resets both. open waits until the detail was
 * fetched and the title shows the claim state. The tests then claim through the confirmation
 * dialog, redirect the task to a picked worker, or check the reloaded points after a redirect from
 * the admin project view.
 */
package com.meltavel.sc.inspection;

import static com.meltavel.sc.inspection.InspectionTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.inspection.activity.inspectiontask.InspectionOfflineDetailActivity;
import com.meltavel.sc.inspection.activity.projectinspection.ProjectInspectionDetailActivity;
import com.meltavel.sc.inspection.fragment.InspectionOffLineUtils;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


/** A waiting patrol task: claiming it downloads it into the offline store; a picked worker gets it redirected. */
@RunWith(RobolectricTestRunner.class)
public class PatrolTaskClaimTest {
    private static final String DETAIL = "/facility/api/patrol_tasks/71";
    private static final String OFFLINE = "/facility/api/patrol_tasks/offline";
    private static final String REDIRECT = "/facility/api/patrol_tasks/redirect";
    /**
     * Filled by String.format with start time, end time (both as quoted millisecond strings) and
     * task status. The task has one device point, 72, with no check items, and communityId 5 is
     * the areaId the redirect request must carry.
     */
    private static final String TASK = "{\"id\":71,\"name\":\"配电房巡检\",\"communityId\":\"5\",\"hasCoordinate\":\"NO\",\"taskType\":\"DEVICE\","
            + "\"startTime\":\"%d\",\"endTime\":\"%d\",\"taskStatus\":\"%s\",\"items\":[{\"id\":72,\"deviceName\":\"1号配电柜\",\"items\":[]}]}";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        backend = new FakeBackend().start();
        InspectionOffLineUtils.saveOffLineInspectData("");
        // Only the current-task permission entry is stored; tearDown sets it back to empty so no
        // other test inherits it.
        SharedPreferenceHelper.setPermissionString("{\"KEY_ROUTING_INSPECT\":[\"ROUTING/INSPECT/MYTASK/CURRENT\"]}");
        long now = System.currentTimeMillis();
        // now is read once, so both bodies share start now − 3,600,000 ms and end now + 3,600,000
        // ms, one hour either side, keeping the task running during the test.
        backend.on("GET", DETAIL, FakeBackend.ok(String.format(TASK, now - 3600_000L, now + 3600_000L, "WAITING")))
                .on("GET", OFFLINE, FakeBackend.ok(String.format(TASK, now - 3600_000L, now + 3600_000L, "PATROLLING")))
                .on("PUT", REDIRECT, FakeBackend.ok("null"));
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        InspectionOffLineUtils.saveOffLineInspectData("");
        SharedPreferenceHelper.setPermissionString("");
    }

    private InspectionOfflineDetailActivity open() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), InspectionOfflineDetailActivity.class)
                .putExtra("inspection_list_id", "71");
        InspectionOfflineDetailActivity activity = Robolectric.buildActivity(InspectionOfflineDetailActivity.class, start).setup().get();
        // Two waits in turn: first that the detail request reached the server, then that the title
        // mentions claiming, which needs the response to have been shown.
        waitFor(() -> !backend.requests("GET", DETAIL).isEmpty());
        android.widget.TextView status = activity.findViewById(R.id.tv_title_inspection);
        waitFor(() -> status.getText().toString().contains("认领"));
        return activity;
    }

    /** The screen's own claim button (the point rows carry a view under the same id). */
    private static View claimButton(InspectionOfflineDetailActivity activity) {
        // Searches only the direct children of the toolbar's parent, so a view with the same id
        // inside a point row is skipped; findViewById would return whichever match comes first in
        // the tree.
        ViewGroup root = (ViewGroup) activity.findViewById(R.id.toolbar).getParent();
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).getId() == R.id.cv_inspection_detail_bottom_button) {
                return root.getChildAt(i);
            }
        }
        // Failing with an assertion keeps a missing button from surfacing as a
        // NullPointerException on click.
        throw new AssertionError("no claim button");
    }

    @Test
    public void claimingAWaitingTaskKeepsItOffline() throws Exception {
        InspectionOfflineDetailActivity activity = open();
        // Before the claim nothing has asked for the offline copy, so the download below must
        // follow the confirmation.
        assertTrue(backend.requests("GET", OFFLINE).isEmpty());

        claimButton(activity).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_ok).performClick();

        waitFor(() -> InspectionOffLineUtils.getOffLineInspectData().contains("1号配电柜")); // kept as NOT_PATROL: no point is done yet
        // The offline download names the task through the task_id query parameter.
        assertEquals("71", backend.requests("GET", OFFLINE).get(0).getRequestUrl().queryParameter("task_id"));
        assertTrue(InspectionOffLineUtils.getOffLineInspectData().contains("1号配电柜"));
    }

    /**
     * Claims first so the task is kept offline, then redirects it to worker w9 and checks the
     * PUT's query: taskId 71, targetOpenId w9 and areaId 5, the task's communityId.
     */
    @Test
    public void aPickedWorkerGetsTheTaskRedirected() throws Exception {
        InspectionOfflineDetailActivity activity = open();
        claimButton(activity).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        waitFor(() -> InspectionOffLineUtils.getOffLineInspectData().contains("1号配电柜")); // kept as NOT_PATROL: no point is done yet

        Intent picked = new Intent().putExtra("userOpenId", "w9");
        activity.findViewById(R.id.rl_redeploy_button).performClick();
        // After the redeploy click, the picked worker's open id is handed to the screen by calling
        // onActivityResult directly with request code 12 and result code 11.
        activity.onActivityResult(12, 11, picked);
        // The test waits rather than asserting at once, because the PUT is recorded only after the
        // result has been handled.
        waitFor(() -> !backend.requests("PUT", REDIRECT).isEmpty());

        okhttp3.HttpUrl sent = backend.requests("PUT", REDIRECT).get(0).getRequestUrl();
        assertEquals("71", sent.queryParameter("taskId"));
        assertEquals("w9", sent.queryParameter("targetOpenId"));
        assertEquals("5", sent.queryParameter("areaId"));
    }

    /**
     * Relies on the detail path answering first with setUp's one-point body and next with this
     * two-point body: the first load of the admin view shows one point, and the reload after the
     * redirect result shows two.
     */
    @Test
    public void aTaskRedirectedFromTheProjectViewShowsItsReloadedPoints() throws Exception {
        long now = System.currentTimeMillis();
        // The replace inserts point 73 ahead of point 72 in the items array.
        backend.on("GET", DETAIL, FakeBackend.ok(String.format(TASK, now - 3600_000L, now + 3600_000L, "WAITING")
                .replace("\"items\":[{", "\"items\":[{\"id\":73,\"deviceName\":\"2号配电柜\",\"items\":[]},{")));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ProjectInspectionDetailActivity.class)
                .putExtra("inspection_list_id", "71").putExtra("adminType", true);
        ProjectInspectionDetailActivity activity = Robolectric.buildActivity(ProjectInspectionDetailActivity.class, start).setup().get();
        RecyclerView points = activity.findViewById(R.id.rl_inspection_todo_list_detail);
        waitFor(() -> points.getAdapter() != null && points.getAdapter().getItemCount() == 1);

        // Only the result reaches this screen; no redeploy click comes first.
        activity.onActivityResult(12, 11, new Intent().putExtra("userOpenId", "w9"));

        waitFor(() -> points.getAdapter().getItemCount() == 2);
        assertEquals(2, points.getAdapter().getItemCount());
    }
}
