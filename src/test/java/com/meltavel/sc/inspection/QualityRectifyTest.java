/*
 * Drives the rectification and recheck screens under Robolectric against a FakeBackend that serves
 * canned JSON, and seeds the offline stores through QualityInspectionOffLineUtils before a screen
 * starts. setUp stubs the download-count and tenant-area calls that all these screens share. Each
 * test then adds its own stubs, launches an activity and clicks through the UI. It then checks
 * either the stored offline JSON or the body and query of a recorded request. The offline stores
 * and the group permission live outside the test instance, so tearDown blanks them to keep one
 * test's records out of the next.
 */
package com.meltavel.sc.inspection;

import static com.meltavel.sc.inspection.InspectionTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.inspection.activity.qualitytask.QualityInspectRectifyActivity;
import com.meltavel.sc.inspection.activity.qualitytask.QualityInspectionActivity;
import com.meltavel.sc.inspection.fragment.QualityInspectReCheckFragment;
import com.meltavel.sc.inspection.fragment.QualityInspectRectifyFragmentNew;
import com.meltavel.sc.inspection.fragment.QualityInspectionOffLineUtils;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;


/** Rectify and recheck: a rectification is kept offline only with a description and a photo, then sent from its tab, or transferred; a kept recheck is sent from its tab. */
@RunWith(RobolectricTestRunner.class)
public class QualityRectifyTest {
    /**
     * Stubbed in setUp with an empty qualityTaskRecordList, so no downloaded records mix with the
     * record a test seeds.
     */
    private static final String COUNT = "/facility/api/quality-task-record/download-count";
    /**
     * Endpoint that a kept rectification is sent to; only the sending test stubs it, and that test
     * reads the recorded body.
     */
    private static final String UPLOAD = "/facility/api/rectification/upload-detail";
    /**
     * A new backend is started in each setUp and stopped in tearDown, so stubs and recorded
     * requests never carry over between tests.
     */
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        // Called before the backend starts so that every activity built in the test goes through a
        // freshly started router.
        RouterTestSupport.restartRouter();
        backend = new FakeBackend().start();
        // The area stub returns id 5, the same areaId every seeded record here uses.
        backend.on("GET", COUNT, "{\"success\":true,\"data\":{\"qualityTaskRecordList\":[]}}")
                .on("GET", "/commonData/api/area/query-tenant-name", "{\"success\":true,\"data\":[{\"id\":\"5\",\"areaName\":\"阳光小区\"}]}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        // Blank strings empty both offline stores; the recheck store is cleared even though only
        // the last test writes it.
        QualityInspectionOffLineUtils.getInstance().saveOffLineInspectData("TYPE_RECTIFI", "");
        // Drops the transfer permission that only the transfer test grants.
        SharedPreferenceHelper.setGroupPermissionString("");
        QualityInspectionOffLineUtils.getInstance().saveOffLineInspectData("TYPE_RECHECK", "");
    }

    /**
     * Returns the raw JSON text of the rectification store, so tests can match substrings or parse
     * it.
     */
    private static String stored() {
        return QualityInspectionOffLineUtils.getInstance().getOffLineInspectData("TYPE_RECTIFI");
    }

    /**
     * Overwrites the rectification store with a one-record array for id 51 in area 5. extra is
     * spliced in verbatim before the closing brace, so it must be empty or start with a comma.
     * endTime is now plus 86,400,000 ms (one day), so the record's end time lies in the future.
     */
    private static void keep(String status, String extra) {
        QualityInspectionOffLineUtils.getInstance().saveOffLineInspectData("TYPE_RECTIFI", "[{\"id\":\"51\",\"areaId\":\"5\",\"sourceType\":\"PHOTOGRAPH\","
                + "\"endTime\":\"" + (System.currentTimeMillis() + 86_400_000L) + "\",\"localRectifyStatus\":\"" + status + "\"" + extra + "}]");
    }

    @Test
    public void aRectificationIsKeptOnlyWithADescriptionAndAPhoto() throws Exception {
        // An empty status means the record is kept but not yet rectified.
        keep("", "");
        // taskId 51 with isCache true points the screen at the seeded record; no detail endpoint
        // is stubbed in this test.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), QualityInspectRectifyActivity.class).putExtra("taskId", "51").putExtra("isCache", true);
        QualityInspectRectifyActivity activity = Robolectric.buildActivity(QualityInspectRectifyActivity.class, start).setup().get();
        // A non-null adapter on the photo list is the sign that the screen has finished binding
        // the record.
        waitFor(() -> ((androidx.recyclerview.widget.RecyclerView) activity.findViewById(R.id.recycleViewRectifyPhoto)).getAdapter() != null);

        // The first confirm is sent with neither a description nor a photo, which brings up the
        // incomplete-information dialog.
        activity.findViewById(R.id.btRectifyConfirm).performClick();
        Dialog incomplete = ShadowDialog.getLatestDialog();
        assertEquals("信息填写不完整，无法提交", ((TextView) incomplete.findViewById(R.id.tvContent)).getText().toString());
        incomplete.findViewById(R.id.tvConfirm).performClick();
        // After that dialog is dismissed, the stored status is still empty, so nothing was kept.
        assertTrue(stored().contains("\"localRectifyStatus\":\"\""));

        ((EditText) activity.findViewById(R.id.etRectifyDes)).setText("已重新粉刷");
        // Feeds the photo result directly: -1 is RESULT_OK, and PIC_PATH carries the path the test
        // later expects in imageList.
        activity.onActivityResult(QualityInspectRectifyActivity.TAKINH_PICTURES, -1, new Intent().putExtra("PIC_PATH", "http://img.example/r.jpg"));
        activity.findViewById(R.id.btRectifyConfirm).performClick();
        // The record is checked only after this second dialog is confirmed.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();

        // Re-reads the store and takes its only record.
        JSONObject kept = JSON.parseArray(stored()).getJSONObject(0);
        assertEquals("RECTIFI_COMPLETED", kept.getString("localRectifyStatus"));
        assertEquals("已重新粉刷", kept.getString("rectificationDes"));
        assertEquals("http://img.example/r.jpg", kept.getJSONArray("imageList").getString(0));
        // Keeping the record also closes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aKeptRectificationIsSentWithItsDescriptionAndLeavesTheStore() throws Exception {
        // Seeds the state the first test ends in: status RECTIFI_COMPLETED with a description and
        // one photo.
        keep("RECTIFI_COMPLETED", ",\"rectificationDes\":\"已重新粉刷\",\"imageList\":[\"http://img.example/r.jpg\"]");
        backend.on("PUT", UPLOAD, "{\"success\":true,\"data\":\"ok\"}");
        // currentItem 1 opens the rectification tab of the inspection screen.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), QualityInspectionActivity.class).putExtra("currentItem", 1);
        QualityInspectionActivity activity = Robolectric.buildActivity(QualityInspectionActivity.class, start).setup().get();
        // Fragments attach after setup, so the test waits for the rectification fragment to have a
        // view before searching it.
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof QualityInspectRectifyFragmentNew && f.getView() != null));
        // Stays null if no rectification fragment is found, and the click below then throws.
        View upload = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof QualityInspectRectifyFragmentNew) {
                upload = fragment.getView().findViewById(R.id.rlUploadTask);
            }
        }

        upload.performClick();

        // Waits for both the PUT and the removal of record 51 from the store, because the
        // assertions below need both.
        waitFor(() -> !backend.requests("PUT", UPLOAD).isEmpty() && !stored().contains("\"51\""));
        // Reads the first upload body; the record id travels as recordId.
        JSONObject sent = JSON.parseObject(backend.requests("PUT", UPLOAD).get(0).getBody().readUtf8());
        assertEquals("51", sent.getString("recordId"));
        assertEquals("已重新粉刷", sent.getString("rectificationDes"));
        assertEquals("http://img.example/r.jpg", sent.getJSONArray("imageList").getString(0));
        assertFalse(stored().contains("\"51\""));
    }

    @Test
    public void aRectificationIsTransferredToThePickedWorker() throws Exception {
        // Grants the single permission entry this test relies on; tearDown clears it again.
        SharedPreferenceHelper.setGroupPermissionString("{\"KEY-GROUP-QUALITY-INSPECTION\":[\"ROUTING/QUALITY/RECTIFY/TRANSFER\"]}");
        // Without isCache, the screen loads detail 51 from the backend; its rectifier is me, and
        // the user list and department tree offer only worker u9.
        backend.on("GET", "/facility/api/rectification/detail/51", FakeBackend.ok("{\"id\":\"51\",\"areaId\":\"5\",\"sourceType\":\"PHOTOGRAPH\","
                        + "\"endTime\":\"" + (System.currentTimeMillis() + 86_400_000L) + "\",\"rectificationUserOpenId\":\"me\"}"))
                .on("GET", "/business-authentication/api/user/resource-user-list", FakeBackend.ok("[{\"userOpenId\":\"u9\"}]"))
                .on("GET", "/business-authentication/api/department/tree", FakeBackend.ok("[{\"departmentName\":\"工程部\",\"userAccountItems\":[{\"userOpenId\":\"u9\",\"name\":\"赵六\"}]}]"))
                .on("PUT", "/facility/api/rectification/transfer-user", FakeBackend.ok("\"ok\""));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), QualityInspectRectifyActivity.class).putExtra("taskId", "51");
        QualityInspectRectifyActivity activity = Robolectric.buildActivity(QualityInspectRectifyActivity.class, start).setup().get();
        waitFor(() -> activity.rectifyData != null); // the worker dialog needs the detail's area and rectifier

        // Opens the worker-choosing dialog.
        activity.findViewById(R.id.btRectifyUpdate).performClick();
        Dialog workers = ShadowDialog.getLatestDialog();
        RecyclerView departments = workers.findViewById(R.id.recyclerviewChooseStaff);
        // Department rows bind after the tree response arrives, so the test waits for one before
        // clicking it.
        waitFor(() -> departments.getChildCount() > 0);
        departments.getChildAt(0).findViewById(R.id.rlItem).performClick();
        // Runs queued main-thread work so the clicked department's second-level staff list can
        // bind.
        ShadowLooper.idleMainLooper();
        RecyclerView staff = departments.getChildAt(0).findViewById(R.id.recyclerviewStaffSecond);
        waitFor(() -> staff.getChildCount() > 0);
        // Picks u9, then confirms the transfer in the dialog that follows.
        staff.getChildAt(0).findViewById(R.id.rlItem).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();

        waitFor(() -> !backend.requests("PUT", "/facility/api/rectification/transfer-user").isEmpty());
        // The transfer arguments are read from the query string, not the body.
        okhttp3.HttpUrl sent = backend.requests("PUT", "/facility/api/rectification/transfer-user").get(0).getRequestUrl();
        assertEquals("51", sent.queryParameter("rectificationId"));
        assertEquals("u9", sent.queryParameter("rectificationUserOpenId"));
    }

    @Test
    public void aKeptRecheckIsSentWithItsVerdictFromTheRecheckTab() throws Exception {
        // Seeds recheck record 61 as RECHECK_COMPLETED with qualityStatus 1, a description and a
        // photo; endTime is again one day ahead.
        QualityInspectionOffLineUtils.getInstance().saveOffLineInspectData("TYPE_RECHECK", "[{\"id\":\"61\",\"areaId\":\"5\",\"endTime\":\""
                + (System.currentTimeMillis() + 86_400_000L) + "\",\"localRecheckStatus\":\"RECHECK_COMPLETED\",\"qualityStatus\":\"1\","
                + "\"recheckDes\":\"整改合格\",\"imageList\":[\"http://img.example/c.jpg\"]}]");
        backend.on("PUT", "/facility/api/recheck/upload-detail", "{\"success\":true,\"data\":\"ok\"}");
        // currentItem 2 opens the recheck tab.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), QualityInspectionActivity.class).putExtra("currentItem", 2);
        QualityInspectionActivity activity = Robolectric.buildActivity(QualityInspectionActivity.class, start).setup().get();
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof QualityInspectReCheckFragment && f.getView() != null));
        // Clicks the upload control of each attached recheck fragment found.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof QualityInspectReCheckFragment) {
                fragment.getView().findViewById(R.id.rlUploadTask).performClick();
            }
        }

        waitFor(() -> !backend.requests("PUT", "/facility/api/recheck/upload-detail").isEmpty());
        // The body carries the record id as recordId along with the verdict and description.
        JSONObject sent = JSON.parseObject(backend.requests("PUT", "/facility/api/recheck/upload-detail").get(0).getBody().readUtf8());
        assertEquals("61", sent.getString("recordId"));
        assertEquals("1", sent.getString("qualityStatus"));
        assertEquals("整改合格", sent.getString("recheckDes"));
    }
}
