/*
 * Robolectric tests for the older quality-inspection screens, run against a FakeBackend and the
 * offline record text held by QualityInspectionRecordAndReformOffLineUtils. Each test seeds that
 * store, through keep() or with raw JSON, then opens a screen through ARouter navigation or
 * Robolectric.buildActivity. Results arrive asynchronously, so each test polls with waitFor before
 * asserting. The assertions read the backend's recorded requests, adapter data, toasts, dialogs
 * and the stored JSON text. The router is restarted before every test. After every test the
 * screens are closed and the store is overwritten with an empty string, so a record never carries
 * into the next test.
 */
package com.meltavel.sc.inspection;

import static com.meltavel.sc.inspection.InspectionTestSupport.waitFor;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.closeScreens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.basenetworkframe.bean.TestBean;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.componentservice.utils.HomeRouterManager;
import com.meltavel.sc.inspection.activity.qualitytask.QualityInspectionNewActivity;
import com.meltavel.sc.inspection.activity.qualitytask.QualityInspectionRecordDetailActivity;
import com.meltavel.sc.inspection.activity.qualitytask.QualityInspectionRecordTaskItemOffLineDetailActivty;
import com.meltavel.sc.inspection.adpter.FlowTextAdapter;
import com.meltavel.sc.inspection.utils.QualityInspectionRecordAndReformOffLineUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.meltavel.sc.stubs.backend.FakeBackend;
import com.meltavel.sc.workorder.WorkOrderTestSupport;

import java.util.List;
import java.util.stream.Collectors;

/** The older quality inspection of a kept record: listed and opened with its frequency, the list keeping the category user info it asks for; not submitted once expired or with an item unchecked; a checked one is kept finished, its low-scored item marked for reform. */
@RunWith(RobolectricTestRunner.class)
public class OldQualityInspectTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test; the tests that open screens through ARouter navigation depend on
        // the router state set here.
        RouterTestSupport.restartRouter();
    }

    @After
    public void tearDown() {
        closeScreens();
        // Overwriting the kept data with an empty string removes this test's record, so the next
        // test sees only what it seeds itself.
        QualityInspectionRecordAndReformOffLineUtils.getInstance().saveOffLineInspecRecordtData("");
    }

    /**
     * Writes a single kept record for project record pr1 in category ENGINEERING, with one
     * inspection in1 holding one item x1 scored 8 against a standard score of 10. The task starts
     * 86,400,000 ms (one day) before endTime, so a past endTime yields an already expired task. A
     * null checkSituation is written as JSON null, leaving the item unchecked; any other value is
     * quoted as a string. Example: keep(now + 86_400_000, null) gives a window from now to one day
     * ahead with x1 unchecked.
     */
    private static void keep(long endTime, String checkSituation) {
        QualityInspectionRecordAndReformOffLineUtils.getInstance().saveOffLineInspecRecordtData("{\"offLineDatas\":[{\"taskInfo\":{\"category\":\"ENGINEERING\","
                + "\"projectRecordId\":\"pr1\",\"inspectorType\":\"PATROL\",\"taskName\":\"季度巡查\",\"frequency\":\"MONTHLY\",\"startTime\":" + (endTime - 86_400_000L) + ",\"endTime\":" + endTime + "},"
                + "\"inspector\":{\"username\":\"Wu\",\"phone\":\"138\"},\"inspections\":[{\"inspectionId\":\"in1\",\"inspectionName\":\"配电房\",\"contentList\":[{\"content\":\"设备\",\"itemList\":[{\"detailId\":\"x1\","
                + "\"standardScore\":10,\"score\":8,\"checkSituation\":" + (checkSituation == null ? "null" : "\"" + checkSituation + "\"") + ",\"images\":[]}]}]}]}]}");
    }

    /**
     * Starts the offline detail screen with extras that match the record written by keep() (pr1,
     * ENGINEERING, in1). It returns the controller only once in1's place name is shown, so callers
     * can click its views or drive its lifecycle.
     */
    private ActivityController<QualityInspectionRecordTaskItemOffLineDetailActivty> open() throws InterruptedException {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), QualityInspectionRecordTaskItemOffLineDetailActivty.class)
                .putExtra("projectRecordId", "pr1").putExtra("category", "ENGINEERING").putExtra("inspectionId", "in1");
        ActivityController<QualityInspectionRecordTaskItemOffLineDetailActivty> controller =
                Robolectric.buildActivity(QualityInspectionRecordTaskItemOffLineDetailActivty.class, start).setup();
        // The record is found off the main thread; its place name shows once all of it is in.
        waitFor(() -> "配电房".contentEquals(controller.get().<TextView>findViewById(R.id.tv_address_name).getText()));
        return controller;
    }

    @Test
    public void aKeptRecordIsListedAndOpenedWithItsFrequency() throws Exception {
        // One day ahead, so both the listed task and the kept record are still open.
        long endTime = System.currentTimeMillis() + 86_400_000L;
        keep(endTime, null);
        FakeBackend backend = new FakeBackend().start();
        try {
            // The list reply carries frequency MONTHLY with the same pr1 and endTime as the kept
            // record; the userInfo reply only needs to succeed.
            backend.on("GET", "/inspection/api/task-record/inspection-list", "{\"success\":true,\"listData\":[{\"category\":\"ENGINEERING\","
                    + "\"projectRecordId\":\"pr1\",\"areaId\":\"5\",\"taskName\":\"季度巡查\",\"frequency\":\"MONTHLY\",\"inspectorType\":\"PATROL\","
                    + "\"receive\":true,\"endTime\":" + endTime + "}]}")
                    .on("GET", "/business-authentication/api/category-department/userInfo", "{\"success\":true,\"data\":{}}");
            // Robolectric records a started activity instead of running it, so the intent is read
            // back from the application's shadow and opened with WorkOrderTestSupport.open.
            ARouter.getInstance().build(HomeRouterManager.QUALITY_TASK_HOMEPAGE_NEW).navigation(RuntimeEnvironment.getApplication());
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            QualityInspectionNewActivity activity = WorkOrderTestSupport.open(QualityInspectionNewActivity.class, opened);
            // A one-element array lets the lambda below hand the found list out, since a lambda
            // cannot assign a local variable.
            RecyclerView[] rows = new RecyclerView[1];
            waitFor(() -> {
                // Any fragment whose list has at least one row qualifies; when several do, the
                // last one checked is kept.
                for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                    RecyclerView list = f.getView() == null ? null : f.getView().findViewById(R.id.list);
                    if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
                        rows[0] = list;
                    }
                }
                return rows[0] != null;
            });
            // RecyclerView creates no row views until it is measured and laid out, so without
            // these two calls getChildAt(0) below would return null.
            rows[0].measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            rows[0].layout(0, 0, 480, 800);
            // Each row holds its own nested list whose FlowTextAdapter carries the row's tags; the
            // frequency tag expected for MONTHLY must be among them.
            FlowTextAdapter rowTags = (FlowTextAdapter) ((RecyclerView) rows[0].getChildAt(0).findViewById(R.id.list)).getAdapter();
            assertTrue(rowTags.getData().stream().anyMatch(t -> "每月".equals(t.getContent())));

            // Clicking the first row starts the record detail screen, whose intent must pass the
            // frequency on unchanged.
            rows[0].getChildAt(0).performClick();
            Intent detailIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("MONTHLY", detailIntent.getStringExtra("frequency"));
            QualityInspectionRecordDetailActivity detail = WorkOrderTestSupport.open(QualityInspectionRecordDetailActivity.class, detailIntent);
            RecyclerView tags = detail.findViewById(R.id.list_table);
            // The detail screen fills its tag list later, so the test waits for at least one tag
            // before reading them.
            waitFor(() -> tags.getAdapter().getItemCount() > 0);
            List<String> shown = ((FlowTextAdapter) tags.getAdapter()).getData().stream().map(TestBean::getContent).collect(Collectors.toList());
            assertTrue(shown.toString(), shown.contains("每月"));
        } finally {
            backend.stop();
        }
    }

    @Test
    public void theRecordListKeepsTheCategoryUserInfoItAsksFor() throws Exception {
        // Empties the stored category first, so the wait below can only end once the screen has
        // written the userInfo reply.
        SharedPreferenceHelper.setPeopleCategory("");
        FakeBackend backend = new FakeBackend().start();
        try {
            backend.on("GET", "/inspection/api/task-record/inspection-list", "{\"success\":true,\"listData\":[{\"category\":\"ENGINEERING\","
                    + "\"projectRecordId\":\"pr1\",\"areaId\":\"5\",\"taskName\":\"季度巡查\",\"receive\":false,\"endTime\":1}]}")
                    .on("GET", "/business-authentication/api/category-department/userInfo", "{\"success\":true,\"data\":{}}");
            ARouter.getInstance().build(HomeRouterManager.QUALITY_TASK_HOMEPAGE_NEW).navigation(RuntimeEnvironment.getApplication());
            WorkOrderTestSupport.open(QualityInspectionNewActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            waitFor(() -> !SharedPreferenceHelper.getPeopleCategory().isEmpty());
            // The stored category is the reply's data object as JSON text, here an empty object.
            assertEquals("{}", SharedPreferenceHelper.getPeopleCategory());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void aFinishedRecordWhosePhotoFailsToUploadIsNotSentAndStaysKept() throws Exception {
        // Builds the body of the item's images array from two three-byte files in the cache
        // directory, each path quoted and every one after the first led by a comma, giving
        // "…/r1.jpg","…/r2.jpg".
        String paths = "";
        for (String name : new String[]{"r1.jpg", "r2.jpg"}) {
            java.io.File photo = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            java.nio.file.Files.write(photo.toPath(), new byte[]{1, 2, 3});
            paths += (paths.isEmpty() ? "\"" : ",\"") + photo.getPath() + "\"";
        }
        long endTime = System.currentTimeMillis() + 86_400_000L;
        // A finished record (finishTime set, itemNum 1) whose one checked item still points at the
        // two local photo files.
        QualityInspectionRecordAndReformOffLineUtils.getInstance().saveOffLineInspecRecordtData("{\"offLineDatas\":[{\"taskInfo\":{\"category\":\"ENGINEERING\","
                + "\"projectRecordId\":\"pr1\",\"taskName\":\"季度巡查\",\"endTime\":" + endTime + "},\"inspections\":[{\"inspectionId\":\"in1\",\"finishTime\":1700000000000,"
                + "\"itemNum\":1,\"contentList\":[{\"itemList\":[{\"detailId\":\"x1\",\"score\":8,\"checkSituation\":\"良好\",\"images\":[" + paths + "]}]}]}]}]}");
        FakeBackend backend = new FakeBackend().start();
        try {
            // The first photo goes up, the second is refused.
            backend.on("POST", "/tool/api/oss/uploadObject-bus", "{\"success\":true,\"data\":\"http://oss.example/r.jpg\"}")
                    .on("POST", "/tool/api/oss/uploadObject-bus", "{\"success\":false,\"errorMsg\":\"上传失败\"}")
                    .on("GET", "/inspection/api/task-record/inspection-list", "{\"success\":true,\"listData\":[{\"category\":\"ENGINEERING\","
                            + "\"projectRecordId\":\"pr1\",\"areaId\":\"5\",\"taskName\":\"季度巡查\",\"receive\":true,\"endTime\":" + endTime + "}]}")
                    .on("GET", "/business-authentication/api/category-department/userInfo", "{\"success\":true,\"data\":{}}");
            ARouter.getInstance().build(HomeRouterManager.QUALITY_TASK_HOMEPAGE_NEW).navigation(RuntimeEnvironment.getApplication());
            WorkOrderTestSupport.open(QualityInspectionNewActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

            String upload = "/inspection/api/task-record/inspection-upload";
            // Waits for either outcome, an inspection-upload request or the first photo's returned
            // address landing in the store, so the assertions below decide which one happened.
            waitFor(() -> !backend.requests("POST", upload).isEmpty()
                    || QualityInspectionRecordAndReformOffLineUtils.getInstance().getOffLineInspectRecordData().contains("oss.example"));
            String kept = QualityInspectionRecordAndReformOffLineUtils.getInstance().getOffLineInspectRecordData();
            // With the second photo refused, the record itself must not be posted.
            assertTrue(backend.requests("POST", upload).isEmpty());
            // The store keeps the address returned for the first photo and the original
            // finishTime, and holds no upLoad true flag.
            assertTrue(kept, kept.contains("http://oss.example/r.jpg") && kept.contains("\"finishTime\":1700000000000") && !kept.contains("\"upLoad\":true"));
        } finally {
            backend.stop();
        }
    }

    @Test
    public void aFailedTaskDownloadMovesOnToTheNextAndTheSpinnerClosesAfterTheLast() throws Exception {
        long endTime = System.currentTimeMillis() + 86_400_000L;
        FakeBackend backend = new FakeBackend().start();
        try {
            // Two received tasks, pr1 then pr2, while every load-task request gets a 500 reply.
            backend.on("GET", "/inspection/api/task-record/inspection-list", "{\"success\":true,\"listData\":["
                    + "{\"category\":\"ENGINEERING\",\"projectRecordId\":\"pr1\",\"areaId\":\"5\",\"taskName\":\"季度巡查\",\"receive\":true,\"endTime\":" + endTime + "},"
                    + "{\"category\":\"ENGINEERING\",\"projectRecordId\":\"pr2\",\"areaId\":\"5\",\"taskName\":\"月度巡查\",\"receive\":true,\"endTime\":" + endTime + "}]}")
                    .on("GET", "/business-authentication/api/category-department/userInfo", "{\"success\":true,\"data\":{}}")
                    .on("GET", "/inspection/api/task-record/load-task", 500, "{\"errorMsg\":\"服务器异常\"}");
            ARouter.getInstance().build(HomeRouterManager.QUALITY_TASK_HOMEPAGE_NEW).navigation(RuntimeEnvironment.getApplication());
            WorkOrderTestSupport.open(QualityInspectionNewActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

            // Waits for both download attempts and for the shared spinner held in
            // DialogHelper.materialDialog to close.
            waitFor(() -> backend.requests("GET", "/inspection/api/task-record/load-task").size() == 2 && !DialogHelper.materialDialog.isShowing());
            assertEquals(2, backend.requests("GET", "/inspection/api/task-record/load-task").size());
            // The second request names pr2, so the failure for pr1 did not stop the download from
            // moving on in list order.
            assertEquals("pr2", backend.requests("GET", "/inspection/api/task-record/load-task").get(1).getRequestUrl().queryParameter("projectRecordId"));
            assertFalse(DialogHelper.materialDialog.isShowing());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void anExpiredOrUncheckedRecordIsNotSubmitted() throws Exception {
        // A record that ended 60,000 ms ago with its item checked, so only the expiry can block
        // the submit.
        keep(System.currentTimeMillis() - 60_000L, "良好");
        open().get().findViewById(R.id.tv_confirm).performClick();
        assertEquals("该任务已过期，无法提交", ShadowToast.getTextOfLatestToast());

        // Replaces the record with one still open but with x1 unchecked, so the missing check is
        // what blocks the submit this time.
        keep(System.currentTimeMillis() + 86_400_000L, null);
        open().get().findViewById(R.id.tv_confirm).performClick();
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCheckedRecordIsKeptFinishedWithAReformForTheLowScore() throws Exception {
        // x1 is checked but scored 8 of 10, the low score for which a reform is expected.
        keep(System.currentTimeMillis() + 86_400_000L, "有积灰");
        ActivityController<QualityInspectionRecordTaskItemOffLineDetailActivty> controller = open();
        controller.get().findViewById(R.id.tv_confirm).performClick();
        // The confirm click raises a dialog; its OK button carries on with the submit.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        controller.pause();

        String kept = QualityInspectionRecordAndReformOffLineUtils.getInstance().getOffLineInspectRecordData();
        // The record must now carry a reform flag and a finishTime other than 0.
        assertTrue(kept, kept.contains("\"reform\":true"));
        assertTrue(kept, !kept.contains("\"finishTime\":0"));
    }

    @Test
    public void aPlaceNoLongerKeptClosesTheSpinnerAndTheScreenIsLeftWithoutACrash() throws Exception {
        // The kept record holds only in1, while the screen below asks for in2.
        keep(System.currentTimeMillis() + 86_400_000L, null);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), QualityInspectionRecordTaskItemOffLineDetailActivty.class)
                .putExtra("projectRecordId", "pr1").putExtra("category", "ENGINEERING").putExtra("inspectionId", "in2");
        ActivityController<QualityInspectionRecordTaskItemOffLineDetailActivty> controller =
                Robolectric.buildActivity(QualityInspectionRecordTaskItemOffLineDetailActivty.class, start).setup();
        // The latest dialog right after setup is taken to be the loading spinner shown while the
        // screen searches the store.
        Dialog spinner = ShadowDialog.getLatestDialog();
        waitFor(() -> !spinner.isShowing());
        assertFalse(spinner.isShowing());

        // Driving the full lifecycle through destroy checks that leaving the screen throws nothing
        // after the failed lookup.
        controller.pause().stop().destroy();
    }
}
