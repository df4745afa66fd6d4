/*
 * Checks the project circle's unread screen. The unread count names one dynamic, d2; the list
 * returns d1 and d2; the screen is expected to show only d2 and then send the clear call. Both the
 * count request and the clear request must carry company id 12, set in setUp.
 */
package com.meltavel.sc.inspection;

import static com.meltavel.sc.inspection.InspectionTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.inspection.activity.projectcircle.ProjectInspectionUnreadCircleActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** The circle's new messages: only the dynamics the unread count names are shown, then they are marked read. */
@RunWith(RobolectricTestRunner.class)
public class UnreadCircleTest {
    /**
     * The clear request arrives last, so the test waits on it before asserting.
     */
    private static final String CLEAR = "/facility/api/dynamic/unread/clear";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        backend = new FakeBackend().start();
        // 12 is the companyId both requests are checked for.
        SharedPreferenceHelper.setCompanyid(12);
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void onlyTheUnreadDynamicsAreShownAndThenMarkedRead() throws Exception {
        // The count entry's own id is u1 but its dynamicId is d2, and d2 is the one expected on
        // screen, so the match goes by dynamicId.
        backend.on("GET", "/facility/api/dynamic/unread/count", "{\"success\":true,\"data\":[{\"id\":\"u1\",\"dynamicId\":\"d2\"}]}")
                .on("GET", "/facility/api/dynamic/list", "{\"success\":true,\"listData\":["
                        + "{\"id\":\"d1\",\"creatorName\":\"张三\",\"updateTime\":1765700000000},"
                        + "{\"id\":\"d2\",\"creatorName\":\"李四\",\"updateTime\":1765700000000}]}")
                .on("PUT", CLEAR, "{\"success\":true}");

        ProjectInspectionUnreadCircleActivity activity = Robolectric.buildActivity(ProjectInspectionUnreadCircleActivity.class).setup().get();

        waitFor(() -> !backend.requests("PUT", CLEAR).isEmpty());
        // Of the two listed dynamics, only one survives the filter.
        assertEquals(1, activity.adapter.getData().size());
        assertEquals("d2", activity.adapter.getData().get(0).getId());
        assertEquals("12", backend.requests("GET", "/facility/api/dynamic/unread/count").get(0).getRequestUrl().queryParameter("companyId"));
        assertEquals("12", backend.requests("PUT", CLEAR).get(0).getRequestUrl().queryParameter("companyId"));
    }
}
