/*
 * Checks that opening the undertake inspection screen lists the current house-inspection tasks and
 * downloads a new one into the undertake offline store, leaving the patrol store untouched. setUp
 * sets company 12 and stubs the business-type and department calls the screen makes. The test
 * stubs the list and the per-task download, then waits on the undertake store.
 */
package com.meltavel.sc.inspection;

import static com.meltavel.sc.inspection.InspectionTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.inspection.activity.projectinspection.UndertakeInspectionActivity;
import com.meltavel.sc.inspection.fragment.InspectionOffLineUtils;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import okhttp3.HttpUrl;

/** Undertake inspection: the current tab asks for the handover tasks and keeps a new one offline apart from patrol tasks. */
@RunWith(RobolectricTestRunner.class)
public class UndertakeInspectionListTest {
    /**
     * Current-task list; the test checks its taskType and pageSize query parameters.
     */
    private static final String CURRENT = "/facility/api/patrol_tasks/my_task/current/list";
    /**
     * Per-task download; its data nests item h1 under task u1.
     */
    private static final String OFFLINE = "/facility/api/patrol_tasks/offline";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        backend = new FakeBackend().start();
        // Company id set before the screen opens.
        SharedPreferenceHelper.setCompanyid(12);
        backend.on("GET", "/workorder/api/business-type/group-all", "{\"success\":true,\"data\":[]}")
                .on("GET", "/business-authentication/api/tenant-department/project-department-list", "{\"success\":true}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        // Both stores are blanked because the test asserts on each of them.
        InspectionOffLineUtils.saveOffLineUndertakeInspectData("");
        InspectionOffLineUtils.saveOffLineInspectData("");
    }

    @Test
    public void aNewHandoverTaskIsDownloadedIntoTheUndertakeStore() throws Exception {
        // The list holds one task u1 with status NOT_PATROL; only its offline detail carries item
        // h1.
        backend.on("GET", CURRENT, "{\"success\":true,\"listData\":[{\"id\":\"u1\",\"name\":\"3栋交房验收\",\"taskStatus\":\"NOT_PATROL\","
                        + "\"communityId\":\"5\",\"startTime\":\"2026-12-14 10:00:00\"}]}")
                .on("GET", OFFLINE, "{\"success\":true,\"data\":{\"id\":\"u1\",\"name\":\"3栋交房验收\",\"taskStatus\":\"NOT_PATROL\",\"communityId\":\"5\","
                        + "\"startTime\":\"2026-12-14 10:00:00\",\"items\":[{\"id\":\"h1\",\"items\":[]}]}}");

        Robolectric.buildActivity(UndertakeInspectionActivity.class).setup().get();

        // h1 appears only in the download response, never in the list, so seeing it in the store
        // proves the download was saved.
        waitFor(() -> InspectionOffLineUtils.getOffLineUndertakeInspectData().contains("h1"));
        HttpUrl list = backend.requests("GET", CURRENT).get(0).getRequestUrl();
        assertEquals("HOUSE_INSPECTION", list.queryParameter("taskType"));
        assertEquals("1000", list.queryParameter("pageSize"));
        // The download asks for the task by its task_id query parameter.
        assertEquals("u1", backend.requests("GET", OFFLINE).get(0).getRequestUrl().queryParameter("task_id"));
        assertTrue(InspectionOffLineUtils.getOffLineUndertakeInspectData().contains("u1"));
        // The same task must not appear in the patrol store.
        assertTrue(!InspectionOffLineUtils.getOffLineInspectData().contains("u1"));
    }
}
