/*
 * Opens the decoration list with areaId 88, waits for its tabs' list requests and reads back their
 * bodies. Both bodies share the area and page size. Exactly one must carry status SUBMIT and the
 * other no status at all, which tells the two tabs apart without relying on request order.
 */
package com.meltavel.sc.inspection;

import static com.meltavel.sc.inspection.InspectionTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.inspection.activity.buildmanage.BuildManageListActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

/** Decoration management: each tab asks for the project's applications, the second only those waiting for review. */
@RunWith(RobolectricTestRunner.class)
public class BuildManageListTest {
    private static final String LIST = "/inspection/api/build/app/list";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        backend = new FakeBackend().start();
        // One stub answers every list POST whatever its status, so both tabs load.
        backend.on("POST", LIST, "{\"success\":true,\"listData\":[{\"id\":\"b1\",\"houseHoldName\":\"张三\"}]}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void bothTabsAskForTheProjectsApplications() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuildManageListActivity.class).putExtra("areaId", "88");
        Robolectric.buildActivity(BuildManageListActivity.class, intent).setup().get();

        // The wait needs at least two requests; the exact count is checked afterwards, so a third
        // request still fails the test.
        waitFor(() -> backend.requests("POST", LIST).size() >= 2);

        List<RecordedRequest> requests = backend.requests("POST", LIST);
        assertEquals(2, requests.size());
        boolean all = false, submitted = false;
        for (RecordedRequest request : requests) {
            String body = request.getBody().readUtf8();
            assertTrue(body, body.contains("\"areaId\":\"88\""));
            assertTrue(body, body.contains("\"pageSize\":\"20\""));
            if (body.contains("\"status\":\"SUBMIT\"")) {
                submitted = true;
            } else if (!body.contains("\"status\"")) {
                all = true;
            }
        }
        assertTrue(all);
        assertTrue(submitted);
    }
}
