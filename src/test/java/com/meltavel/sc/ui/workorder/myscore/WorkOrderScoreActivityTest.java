/*
 * Opens WorkOrderScoreActivity, which first asks the is-admin endpoint for the manager's summary
 * and only then asks the score list for that manager's ratings. The stored company id is sent as
 * the area id of the first call, and the summary's id becomes the adminId of the second. When the
 * summary call fails, the screen shows its empty state and never asks for ratings.
 */
package com.meltavel.sc.ui.workorder.myscore;

import static com.meltavel.sc.workorder.WorkOrderTestSupport.closeScreens;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.open;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.layout;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.R;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My score: the manager's summary for the area, then the ratings given to him. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderScoreActivityTest {
    private static final String ADMIN = "/workorder/api/manager/is-admin";
    private static final String SCORES = "/workorder/api/manager/score-list";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        // Company id 12 is later expected as the areaId query of the admin request.
        SharedPreferenceHelper.setCompanyid(12);
        backend = new FakeBackend().start();
    }

    @After
    public void tearDown() throws Exception {
        closeScreens();
        backend.stop();
    }

    @Test
    public void showsTheSummaryAndTheRatingsOfTheManager() throws Exception {
        // The score list is served raw with its own success, code and listData envelope, unlike
        // the ok-wrapped summary.
        backend.on("GET", ADMIN, FakeBackend.ok("{\"id\":\"m-4\",\"name\":\"Wang\",\"evaluateCount\":\"2\",\"degreeOfSatisfaction\":\"98%\"}"))
                .on("GET", SCORES, "{\"success\":true,\"code\":\"0\",\"listData\":["
                        + "{\"score\":\"5\",\"notes\":\"Quick\",\"createdTime\":\"1700000000000\",\"address\":\"1-101\",\"nickName\":\"Li\"},"
                        + "{\"score\":\"2\",\"address\":\"2-202\",\"nickName\":\"Zhao\"}]}");
        WorkOrderScoreActivity activity = open(WorkOrderScoreActivity.class);
        waitFor(() -> activity.adapter.getData().size() == 2);

        assertEquals("12", backend.requests("GET", ADMIN).get(0).getRequestUrl().queryParameter("areaId"));
        // adminId m-4 comes from the summary response, so the ratings request is made after the
        // summary arrives.
        assertEquals("m-4", backend.requests("GET", SCORES).get(0).getRequestUrl().queryParameter("adminId"));
        assertEquals("0", backend.requests("GET", SCORES).get(0).getRequestUrl().queryParameter("pageIndex"));
        assertEquals("Wang", activity.nameView.getText().toString());
        assertEquals("98%", activity.satisfactionView.getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclview);
        layout(list);
        // Score 5 and score 2 map to different satisfaction labels, asserted in row order.
        assertEquals("十分满意", ((TextView) list.getChildAt(0).findViewById(R.id.tvStarDes)).getText().toString());
        assertEquals("不满意", ((TextView) list.getChildAt(1).findViewById(R.id.tvStarDes)).getText().toString());
        // The second rating has no notes, so its content view is hidden.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.tvContent).getVisibility());
    }

    @Test
    public void aRefusedSummaryShowsTheEmptyStateAndAsksForNoRatings() throws Exception {
        // A failed summary with code 403 must stop the flow before any ratings request.
        backend.on("GET", ADMIN, FakeBackend.fail("403", "not a manager"));
        WorkOrderScoreActivity activity = open(WorkOrderScoreActivity.class);
        waitFor(() -> activity.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals(0, backend.requests("GET", SCORES).size());
    }
}
