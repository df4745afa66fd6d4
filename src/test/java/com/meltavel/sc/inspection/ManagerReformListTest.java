/*
 * Checks that the manager reform list screen asks the fake backend for the area returned by the
 * tenant-area query, from page zero and from the start of a year, and that tapping a row opens the
 * reform detail in manager mode. setUp restarts the router and registers both canned replies
 * before any activity is built, because the screen sends its requests on creation; tearDown stops
 * the backend.
 */
package com.meltavel.sc.inspection;

import static com.meltavel.sc.inspection.InspectionTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.inspection.activity.qualitytask.QualityInspectionManagerReformListActivity;
import com.meltavel.sc.inspection.activity.qualitytask.QualityInspectionReformDetailActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import okhttp3.HttpUrl;

/** The manager's reform list: the first area's reforms of this year are asked for; a row opens the reform in manager mode. */
@RunWith(RobolectricTestRunner.class)
public class ManagerReformListTest {
    /**
     * One path serves two uses: registering the canned list reply and finding the recorded request
     * afterwards.
     */
    private static final String LIST = "/inspection/api/task-record/reform-manage";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        backend = new FakeBackend().start();
        // The single area's id "5" is what the list request must carry as areaId. The list reply
        // holds exactly one row, id "r1", so the click below has exactly one child to hit.
        backend.on("GET", "/commonData/api/area/query-tenant-name", FakeBackend.ok("[{\"id\":\"5\",\"areaName\":\"阳光小区\"}]"))
                .on("GET", LIST, "{\"success\":true,\"listData\":[{\"id\":\"r1\",\"areaName\":\"阳光小区\",\"reformStatus\":\"TO_BE_RECTIFIED\","
                        + "\"reformorName\":\"张三\",\"createTime\":\"1797152400000\"}]}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void theAreasReformsAreListedAndOpenInManagerMode() throws Exception {
        QualityInspectionManagerReformListActivity activity = Robolectric.buildActivity(QualityInspectionManagerReformListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // Rows arrive asynchronously. Once a child exists, the list request has been both sent and
        // answered, so its URL can be read.
        waitFor(() -> list.getChildCount() > 0);

        HttpUrl asked = backend.requests("GET", LIST).get(0).getRequestUrl();
        assertEquals("5", asked.queryParameter("areaId"));
        assertEquals("0", asked.queryParameter("pageIndex"));
        // Only the "-01-01" suffix is checked, so the assertion holds in whatever year the test
        // runs.
        assertTrue(asked.queryParameter("startDate").endsWith("-01-01"));

        list.getChildAt(0).performClick();
        // The shadow hands back the intent the row click started, which carries the reform id and
        // the manager flag.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(QualityInspectionReformDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("r1", detail.getStringExtra("id"));
        assertTrue(detail.getBooleanExtra("isManager", false));
    }
}
