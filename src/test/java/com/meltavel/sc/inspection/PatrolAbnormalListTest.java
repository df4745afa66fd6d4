/*
 * Opens the abnormal patrol list against a fake server that knows one area, id 5, and returns one
 * abnormal device point, id 31. The test checks that the list request carries that area as
 * companyId and starts at page 0, that one row is shown, and that clicking the row starts the
 * device result screen with the point's id.
 */
package com.meltavel.sc.inspection;

import static com.meltavel.sc.inspection.InspectionTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.inspection.activity.inspectiontask.InspectionDeviceDetailActivity;
import com.meltavel.sc.inspection.activity.projectinspection.ProjectInspectionAbnormalActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import okhttp3.HttpUrl;

/** Abnormal patrol results: the first area's abnormal points are asked for and listed; a row opens the point's result. */
@RunWith(RobolectricTestRunner.class)
public class PatrolAbnormalListTest {
    private static final String AREAS = "/commonData/api/area/query-tenant-name";
    private static final String LIST = "/facility/api/patrol_tasks/unnormalList";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        backend = new FakeBackend().start();
        // Only one area is offered, so it is also the first area, whose id must appear as
        // companyId in the list request.
        backend.on("GET", AREAS, FakeBackend.ok("[{\"id\":\"5\",\"areaName\":\"一期\"}]"))
                .on("GET", LIST, "{\"success\":true,\"listData\":[{\"id\":31,\"name\":\"配电房巡检\",\"deviceName\":\"1号配电柜\",\"patrolTaskItemType\":\"DEVICE\",\"taskType\":\"DEVICE\"}]}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void theAreasAbnormalPointsAreListedAndOpenTheirResult() throws Exception {
        ProjectInspectionAbnormalActivity activity = Robolectric.buildActivity(ProjectInspectionAbnormalActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Waits for a laid-out child rather than adapter data alone, because the row is clicked
        // below.
        waitFor(() -> list.getChildCount() > 0);

        HttpUrl asked = backend.requests("GET", LIST).get(0).getRequestUrl();
        assertEquals("5", asked.queryParameter("companyId"));
        // Paging starts from zero, not one.
        assertEquals("0", asked.queryParameter("pageIndex"));
        assertEquals(1, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());

        list.getChildAt(0).performClick();
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertNotNull(result);
        assertEquals(InspectionDeviceDetailActivity.class.getName(), result.getComponent().getClassName());
        // The numeric id 31 in the response must arrive as the string extra task_item_id.
        assertEquals("31", result.getStringExtra("task_item_id"));
    }
}
