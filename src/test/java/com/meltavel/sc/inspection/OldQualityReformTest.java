/*
 * Checks the older reform detail screen against a fake server. setUp serves reform r1 as
 * TO_BE_CLAIMED, accepts the claim PUT and empties the off-line reform store, which tearDown
 * empties again. The test claims r1 through the confirmation dialog, then checks the id sent, the
 * offline copy, and that a second click on the same button is refused without an after-fix photo.
 */
package com.meltavel.sc.inspection;

import static com.meltavel.sc.inspection.InspectionTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.inspection.activity.qualitytask.QualityInspectionReformDetailActivity;
import com.meltavel.sc.inspection.utils.QualityInspectionRecordAndReformOffLineUtils;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** The older quality reform: a reform waiting to be claimed is received and kept offline; completing it needs a photo of the fix. */
@RunWith(RobolectricTestRunner.class)
public class OldQualityReformTest {
    /**
     * Held as a constant because the test reads the recorded requests to this path back.
     */
    private static final String RECEIVE = "/inspection/api/task-record/reform-receive";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        backend = new FakeBackend().start();
        // Emptying the reform store first keeps a copy left by an earlier run from satisfying the
        // contains check below.
        QualityInspectionRecordAndReformOffLineUtils.getInstance().saveOffLineInspecReformtData("");
        backend.on("GET", "/inspection/api/task-record/reform-detail/r1", FakeBackend.ok("{\"id\":\"r1\",\"taskName\":\"季度点检\",\"reformStatus\":\"TO_BE_CLAIMED\","
                        + "\"startTime\":1797152400000,\"areaId\":\"5\",\"category\":\"ENGINEERING\",\"inspectionImages\":[],\"reformImages\":[]}"))
                .on("PUT", RECEIVE, "{\"success\":true}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        QualityInspectionRecordAndReformOffLineUtils.getInstance().saveOffLineInspecReformtData("");
    }

    @Test
    public void aClaimedReformIsKeptOfflineAndNotCompletedWithoutAPhoto() throws Exception {
        // The screen is opened by id r1 with isNetData set, matching the detail path the fake
        // server answers.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), QualityInspectionReformDetailActivity.class)
                .putExtra("id", "r1").putExtra("isNetData", true);
        QualityInspectionReformDetailActivity activity = Robolectric.buildActivity(QualityInspectionReformDetailActivity.class, start).setup().get();
        TextView claim = activity.findViewById(R.id.tv_claim);
        // The claim label is the sign that the TO_BE_CLAIMED detail has been shown.
        waitFor(() -> "认领任务".contentEquals(claim.getText()));

        claim.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // The same view changes its label once the claim is accepted, so its text is the wait
        // condition.
        waitFor(() -> "完成".contentEquals(claim.getText()));

        // The reform id is sent in the query string of the PUT, not in its path.
        assertEquals("r1", backend.requests("PUT", RECEIVE).get(0).getRequestUrl().queryParameter("id"));
        assertTrue(QualityInspectionRecordAndReformOffLineUtils.getInstance().getOffLineInspectReformData().contains("r1"));

        // A second click on the same view now tries to complete the reform, and with reformImages
        // empty it is refused with a toast.
        claim.performClick();
        assertEquals("请上传整改后照片", ShadowToast.getTextOfLatestToast());
    }
}
