/*
 * Drives the quality reform screens under Robolectric against a FakeBackend whose routes setUp
 * registers. HomeRouterManager opens QualityInspectionNewActivity, its list fragment loads the
 * reform list, and a row opens QualityInspectionReformDetailActivity. Each test picks up the
 * started intents, waits on conditions with waitFor, and checks both the requests the back end
 * recorded and the offline reform data held by the QualityInspectionRecordAndReformOffLineUtils
 * singleton. That singleton outlives a test, so tearDown empties it after closing the screens and
 * stopping the back end.
 */
package com.meltavel.sc.inspection.quality;

import static com.meltavel.sc.inspection.quality.SnapshotTest.waitFor;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.closeScreens;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.componentservice.utils.HomeRouterManager;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.qualitytask.QualityInspectionNewActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

/**
 * The older quality tasks: the reform key opens the reform list, also when the positions cannot be read; a reform waiting
 * to be claimed is received and kept offline, then completed with its result and photo, which the list uploads.
 */
@RunWith(RobolectricTestRunner.class)
public class OldReformTaskTest {
    /**
     * Paths below are matched against the recorded requests, so they must equal the paths the
     * screens call.
     */
    private static final String LIST = "/inspection/api/task-record/reform-list";
    private static final String UPLOAD = "/inspection/api/task-record/reform-upload";
    private static final String RECEIVE = "/inspection/api/task-record/reform-receive";
    private static final String USER_INFO = "/business-authentication/api/category-department/userInfo";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        // The router is restarted before each test so routeTo starts from a fresh state rather
        // than one left by an earlier test.
        RouterTestSupport.restartRouter();
        backend = new FakeBackend().start();
        // The reform starts one hour ago (3,600,000 ms), and its end is 86,400,000 ms after that
        // start. The window therefore runs from one hour ago to 23 hours from now, so the reform
        // is current when the test runs.
        long start = System.currentTimeMillis() - 3_600_000L;
        // The same field set feeds both the list row and the detail for id 91, so the list and the
        // detail describe one reform.
        String reform = "\"id\":\"91\",\"areaId\":\"5\",\"areaName\":\"阳光小区\",\"taskName\":\"月度点检\",\"category\":\"ENVIRONMENT\","
                + "\"reformStatus\":\"TO_BE_CLAIMED\",\"startTime\":" + start + ",\"endTime\":" + (start + 86_400_000L) + ",\"createTime\":\"" + start + "\"";
        // Every endpoint the flow can reach gets a success reply here. Tests add or override only
        // the routes that differ, such as userInfo or a failing photo upload.
        backend.on("GET", LIST, "{\"success\":true,\"listData\":[{" + reform + "}]}")
                .on("GET", "/inspection/api/task-record/reform-detail/91", "{\"success\":true,\"data\":{" + reform + "}}")
                .on("POST", "/tool/api/oss/uploadObject-bus", "{\"success\":true,\"data\":\"http://oss.example/z1.jpg\"}")
                .on("POST", UPLOAD, "{\"success\":true}")
                .on("PUT", RECEIVE, "{\"success\":true}");
    }

    @After
    public void tearDown() throws Exception {
        closeScreens();
        backend.stop();
        // Writing an empty string clears the offline reforms, so the reform received or seeded in
        // one test cannot show up in the next.
        QualityInspectionRecordAndReformOffLineUtils.getInstance().saveOffLineInspecReformtData("");
    }

    @Test
    public void aReformIsReceivedKeptOfflineThenCompletedAndUploaded() throws Exception {
        // userInfo answers with empty data here. The last test instead makes this call fail.
        backend.on("GET", USER_INFO, "{\"success\":true,\"data\":{}}");
        HomeRouterManager.routeTo(HomeRouterManager.HOME_MENU_QUALITY_MANAGE_REFORM_NEW);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        QualityInspectionNewActivity activity = open(QualityInspectionNewActivity.class, opened);
        // A one-element array lets the lambda below store the list it finds, since a lambda may
        // not assign a local variable.
        RecyclerView[] rows = new RecyclerView[1];
        waitFor(() -> {
            // The list lives in one of the activity's fragments, so every fragment's view is
            // searched for an R.id.list that already has rows.
            for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
                RecyclerView list = f.getView() == null ? null : f.getView().findViewById(R.id.list);
                if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
                    rows[0] = list;
                }
            }
            return rows[0] != null;
        });
        // The first list request must ask for the TO_DO tab.
        assertEquals("TO_DO", backend.requests("GET", LIST).get(0).getRequestUrl().queryParameter("tabType"));
        // Measuring and laying out at 480 by 800 makes the RecyclerView create its row views.
        // Without this, getChildAt(0) would have no row to click.
        rows[0].measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows[0].layout(0, 0, 480, 800);
        rows[0].getChildAt(0).performClick();

        // The row click must have started the detail screen, which the test then builds itself
        // from that intent.
        Intent detailIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(QualityInspectionReformDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        ActivityController<QualityInspectionReformDetailActivity> screen = Robolectric.buildActivity(QualityInspectionReformDetailActivity.class, detailIntent).setup();
        QualityInspectionReformDetailActivity detail = screen.get();
        TextView claim = detail.findViewById(R.id.tv_claim);
        // The claim view first has to show its claim text, which means the detail has loaded a
        // reform still waiting to be claimed.
        waitFor(() -> "认领任务".contentEquals(claim.getText()));
        claim.performClick();
        // Claiming asks for confirmation, and the latest dialog's OK button gives it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();

        // The wait needs both the receive PUT and the label change to the completion text, because
        // the view is clicked again later to finish the reform.
        waitFor(() -> !backend.requests("PUT", RECEIVE).isEmpty() && "完成".contentEquals(claim.getText()));
        assertEquals("91", backend.requests("PUT", RECEIVE).get(0).getRequestUrl().queryParameter("id"));
        // After receiving, the offline store must hold the reform with id "91".
        assertTrue(QualityInspectionRecordAndReformOffLineUtils.getInstance().getOffLineInspectReformData().contains("\"91\""));

        // The reform is done: its result and a photo taken after the fix go up once the screen closes.
        detail.<EditText>findViewById(R.id.et_result_view).setText("已整改");
        // A three-byte file in the app's cache stands in as the photo's contents. Only its path
        // goes to the screen.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "z1.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        // The picker's result is delivered as the screen would receive it: the REQUEST_CODE_SELECT
        // request code, result code 100, and the file path in the PIC_PATH extra.
        detail.onActivityResult(QualityInspectionReformDetailActivity.REQUEST_CODE_SELECT, 100, new Intent().putExtra("PIC_PATH", photo.getPath()));
        // The same view, now showing the completion text, completes the reform and closes the
        // screen.
        claim.performClick();
        assertTrue(detail.isFinishing());
        // The detail is taken through pause, stop and destroy, so any work the screen does on
        // closing has run before the upload is awaited.
        screen.pause().stop().destroy();

        waitFor(() -> !backend.requests("POST", UPLOAD).isEmpty());
        // The upload body is JSON. It must carry the reform id, the typed result, the URL the
        // photo upload returned, and a positive finish time.
        JSONObject sent = JSON.parseObject(backend.requests("POST", UPLOAD).get(0).getBody().readUtf8());
        assertEquals("91", sent.getString("id"));
        assertEquals("已整改", sent.getString("reformSituation"));
        assertEquals("http://oss.example/z1.jpg", sent.getJSONArray("images").getString(0));
        assertTrue(sent.getLongValue("finishTime") > 0);
    }

    @Test
    public void aReformWhosePhotoFailsToUploadStaysFinishedOffline() throws Exception {
        backend.on("GET", USER_INFO, "{\"success\":true,\"data\":{}}")
                .on("POST", "/tool/api/oss/uploadObject-bus", "{\"success\":false,\"errorMsg\":\"上传失败\"}");
        String paths = "";
        // Two photo files are written, and their paths are collected for the seeded offline
        // record.
        for (String name : new String[]{"z2.jpg", "z3.jpg"}) {
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                out.write(new byte[]{1, 2, 3});
            }
            // The paths are joined as quoted JSON strings. For example, z2 and z3 give
            // "…/z2.jpg","…/z3.jpg", which is spliced inside the reformImages array below.
            paths += (paths.isEmpty() ? "\"" : ",\"") + photo.getPath() + "\"";
        }
        // The seeded offline record is a reform 91 that is already finished. It has a result, a
        // fixed finish time of 1700000000000, and two local image paths that still need uploading.
        QualityInspectionRecordAndReformOffLineUtils.getInstance().saveOffLineInspecReformtData("{\"reformDataBeans\":[{\"data\":{\"id\":\"91\",\"areaId\":\"5\","
                + "\"reformSituation\":\"已整改\",\"reformFinishTime\":1700000000000,\"reformImages\":[" + paths + "]}}]}");
        HomeRouterManager.routeTo(HomeRouterManager.HOME_MENU_QUALITY_MANAGE_REFORM_NEW);
        open(QualityInspectionNewActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // One photo goes up, the other is refused: nothing is sent and the reform stays finished with the uploaded one's URL.
        waitFor(() -> !backend.requests("POST", UPLOAD).isEmpty()
                || QualityInspectionRecordAndReformOffLineUtils.getInstance().getOffLineInspectReformData().contains("oss.example"));
        String kept = QualityInspectionRecordAndReformOffLineUtils.getInstance().getOffLineInspectReformData();
        assertTrue(backend.requests("POST", UPLOAD).isEmpty());
        // The kept record must still have its original finish time, and the one photo that went up
        // must now be stored as its URL.
        assertTrue(kept, kept.contains("\"reformFinishTime\":1700000000000") && kept.contains("http://oss.example/z1.jpg"));
        // The chain stops and the list is shown.
        BooleanSupplier listed = () -> backend.requests("GET", LIST).stream().anyMatch(r -> "TO_DO".equals(r.getRequestUrl().queryParameter("tabType")));
        waitFor(listed);
        assertTrue(listed.getAsBoolean());
    }

    @Test
    public void theReformListIsShownWhenThePositionsCannotBeRead() throws Exception {
        // userInfo answers with HTTP 500, so the positions cannot be loaded. The list must fill
        // anyway.
        backend.on("GET", USER_INFO, 500, "{\"errorMsg\":\"服务器异常\"}");
        HomeRouterManager.routeTo(HomeRouterManager.HOME_MENU_QUALITY_MANAGE_REFORM_NEW);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        QualityInspectionNewActivity activity = open(QualityInspectionNewActivity.class, opened);
        // Same check as the first test's loop: some fragment has an R.id.list whose adapter has at
        // least one row.
        BooleanSupplier listed = () -> activity.getSupportFragmentManager().getFragments().stream()
                .map(f -> f.getView() == null ? null : f.getView().<RecyclerView>findViewById(R.id.list))
                .anyMatch(list -> list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        waitFor(listed);
        assertTrue(listed.getAsBoolean());
    }
}
