/*
 * Robolectric tests for quality-check sync against a FakeBackend, with records kept by
 * QualityInspectionOffLineUtils as JSON array text under the TYPE_CHECK and TYPE_RECTIFI keys.
 * Tests seed the store with record() text or let the screen download into it, and start
 * QualityInspectionActivity or QualityInspectSynActivity. Where needed, they press the check tab's
 * download or upload control, found through checkTab. They then poll with waitFor on the backend's
 * request log and the stored text; the scored-check test instead opens its detail screen straight
 * from a Gson-built bean. tearDown stops the backend and empties both keys.
 */
package com.meltavel.sc.inspection;

import static com.meltavel.sc.inspection.InspectionTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.QualityCheckItemsRsp;
import com.meltavel.sc.inspection.activity.qualitytask.QualityInspectCheckDetailActivity;
import com.meltavel.sc.inspection.activity.qualitytask.QualityInspectSynActivity;
import com.meltavel.sc.inspection.activity.qualitytask.QualityInspectionActivity;
import com.meltavel.sc.inspection.fragment.QualityInspectCheckFragment;
import com.meltavel.sc.inspection.fragment.QualityInspectionOffLineUtils;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/**
 * Quality checks: the check tab downloads the records the server offers into the offline store, and
 * sends a record checked offline with its results, after which it leaves the store; a scored check
 * from the server shows each check item with its own result.
 */
@RunWith(RobolectricTestRunner.class)
public class QualityCheckSyncTest {
    /**
     * The count route offers record ids to download; the upload route takes checked records by
     * PUT.
     */
    private static final String COUNT = "/facility/api/quality-task-record/download-count";
    private static final String UPLOAD = "/facility/api/quality-task-record/upload-detail";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        backend = new FakeBackend().start();
        // The area reply is answered in every test.
        backend.on("GET", "/commonData/api/area/query-tenant-name", "{\"success\":true,\"data\":[{\"id\":\"5\",\"areaName\":\"阳光小区\"}]}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        // Both keys are emptied so no record outlives its test.
        QualityInspectionOffLineUtils.getInstance().saveOffLineInspectData("TYPE_CHECK", "");
        QualityInspectionOffLineUtils.getInstance().saveOffLineInspectData("TYPE_RECTIFI", "");
    }

    private static String stored() {
        return QualityInspectionOffLineUtils.getInstance().getOffLineInspectData("TYPE_CHECK");
    }

    /**
     * Builds one record's JSON with millisecond times written as strings. End lies one day
     * (86,400,000 ms) ahead and start two days (172,800,000 ms) before end, so the record's window
     * holds the current time. The items text is placed inside qualityItemImages.dataList as given.
     * Example: record("41", "CHECK_COMPLETED", x) yields id 41 and recordNo R41.
     */
    private static String record(String id, String taskComplete, String items) {
        long end = System.currentTimeMillis() + 86_400_000L;
        return "{\"id\":\"" + id + "\",\"recordNo\":\"R" + id + "\",\"taskName\":\"季度品检\",\"startTime\":\"" + (end - 172_800_000L)
                + "\",\"endTime\":\"" + end + "\",\"taskComplete\":\"" + taskComplete + "\",\"qualityItemImages\":{\"dataList\":[" + items + "]}}";
    }

    /**
     * Waits for the check fragment to have a view, then returns its child with the given id. The
     * AssertionError is reached only when the loop finds no such fragment.
     */
    private View checkTab(QualityInspectionActivity activity, int id) throws InterruptedException {
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof QualityInspectCheckFragment && f.getView() != null));
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof QualityInspectCheckFragment) {
                return fragment.getView().findViewById(id);
            }
        }
        throw new AssertionError("check tab missing");
    }

    @Test
    public void theOfferedRecordsAreDownloadedIntoTheOfflineStore() throws Exception {
        // One record, 31, is offered, and its detail holds one item.
        backend.on("GET", COUNT, "{\"success\":true,\"data\":{\"qualityTaskRecordList\":[\"31\"]}}")
                .on("GET", "/facility/api/quality-task-record/download-detail/31",
                        "{\"success\":true,\"data\":" + record("31", "", "{\"id\":\"i1\",\"itemName\":\"地面清洁\"}") + "}");
        QualityInspectionActivity activity = Robolectric.buildActivity(QualityInspectionActivity.class).setup().get();
        waitFor(() -> !backend.requests("GET", COUNT).isEmpty());
        // The count request asks for check records with type CHECK_RECORD.
        assertEquals("CHECK_RECORD", backend.requests("GET", COUNT).get(0).getRequestUrl().queryParameter("type"));

        View badge = checkTab(activity, R.id.tvDownloadNum);
        // The badge is shown before the count arrives; only its number tells the offer is in.
        waitFor(() -> ((android.widget.TextView) badge).getText().toString().contains("1"));
        // Pressing the download control is what fetches the offered record into the store.
        checkTab(activity, R.id.rlDownloadTask).performClick();

        waitFor(() -> stored().contains("\"31\""));
        // The store holds record 31 as its first element.
        assertEquals("31", JSON.parseArray(stored()).getJSONObject(0).getString("id"));
    }

    @Test
    public void aRecordCheckedOfflineIsSentWithItsResultsAndLeavesTheStore() throws Exception {
        // One item result with status 2, a problem note, no rectification needed and one image
        // address.
        String checked = "{\"qualityItemId\":\"q7\",\"qualityStatus\":\"2\",\"questionDes\":\"墙面脱落\",\"isNeedRectification\":\"NO\","
                + "\"localImages\":[\"http://img.example/a.jpg\"]}";
        // Record 41 is check-completed, and its one item is complete and holds the result above.
        QualityInspectionOffLineUtils.getInstance().saveOffLineInspectData("TYPE_CHECK", "["
                + record("41", "CHECK_COMPLETED", "{\"id\":\"i1\",\"checkItemComplete\":\"complete\",\"localDownloadCheckBeanList\":[" + checked + "]}") + "]");
        // Nothing is offered for download, so only the upload is exercised.
        backend.on("GET", COUNT, "{\"success\":true,\"data\":{\"qualityTaskRecordList\":[]}}")
                .on("PUT", UPLOAD, "{\"success\":true,\"data\":\"ok\"}");
        QualityInspectionActivity activity = Robolectric.buildActivity(QualityInspectionActivity.class).setup().get();
        waitFor(() -> !backend.requests("GET", COUNT).isEmpty());

        checkTab(activity, R.id.rlUploadTask).performClick();

        // Waits both for the PUT and for record 41 to leave the store.
        waitFor(() -> !backend.requests("PUT", UPLOAD).isEmpty() && !stored().contains("\"41\""));
        JSONObject sent = JSON.parseObject(backend.requests("PUT", UPLOAD).get(0).getBody().readUtf8());
        assertEquals("41", sent.getString("recordId"));
        JSONObject item = sent.getJSONArray("itemDetailRequests").getJSONObject(0);
        assertEquals("q7", item.getString("qualityItemId"));
        assertEquals("2", item.getString("qualityStatus"));
        assertEquals("墙面脱落", item.getString("questionDes"));
        // The address kept in localImages goes out under images.
        assertEquals("http://img.example/a.jpg", item.getJSONArray("images").getString(0));
        assertFalse(stored().contains("\"41\""));
        // Exactly one PUT, so the record is not sent twice.
        assertTrue(backend.requests("PUT", UPLOAD).size() == 1);
    }

    @Test
    public void aRecordTheServerRefusesStaysOfflineAndTheNextOneIsStillSent() throws Exception {
        String items = "{\"id\":\"i1\",\"checkItemComplete\":\"complete\",\"localDownloadCheckBeanList\":["
                + "{\"qualityItemId\":\"q7\",\"qualityStatus\":\"1\",\"localImages\":[\"http://img.example/a.jpg\"]}]}";
        // Two check-completed records, 41 and 42, with the same items.
        QualityInspectionOffLineUtils.getInstance().saveOffLineInspectData("TYPE_CHECK", "["
                + record("41", "CHECK_COMPLETED", items) + "," + record("42", "CHECK_COMPLETED", items) + "]");
        // The first PUT gets a 500 reply and the second succeeds.
        backend.on("GET", COUNT, "{\"success\":true,\"data\":{\"qualityTaskRecordList\":[]}}")
                .on("PUT", UPLOAD, 500, "{\"error\":\"busy\"}")
                .on("PUT", UPLOAD, "{\"success\":true,\"data\":\"ok\"}");
        QualityInspectionActivity activity = Robolectric.buildActivity(QualityInspectionActivity.class).setup().get();
        waitFor(() -> !backend.requests("GET", COUNT).isEmpty());

        checkTab(activity, R.id.rlUploadTask).performClick();

        // Both records are attempted even though the first is refused.
        waitFor(() -> backend.requests("PUT", UPLOAD).size() == 2);
        assertEquals(2, backend.requests("PUT", UPLOAD).size());
        // The ids come from request order rather than being fixed, so the test holds whichever
        // record is sent first.
        String refused = JSON.parseObject(backend.requests("PUT", UPLOAD).get(0).getBody().readUtf8()).getString("recordId");
        String sent = JSON.parseObject(backend.requests("PUT", UPLOAD).get(1).getBody().readUtf8()).getString("recordId");
        waitFor(() -> !stored().contains("\"" + sent + "\""));
        // The refused record stays in the store while the accepted one leaves it.
        assertTrue(stored().contains("\"" + refused + "\""));
        assertFalse(stored().contains("\"" + sent + "\""));
    }

    @Test
    public void anExpiredRectificationIsLeftOutAndTheSyncGoesOnToTheNextOne() throws Exception {
        // Two rectifications are offered: 71 is EXPIRED and 72 is UN_RECTIFIED.
        backend.on("GET", COUNT, "{\"success\":true,\"data\":{\"rectificationRecordList\":[\"71\",\"72\"]}}")
                .on("GET", "/facility/api/rectification/download-detail/71", FakeBackend.ok("{\"id\":\"71\",\"status\":\"EXPIRED\"}"))
                .on("GET", "/facility/api/rectification/download-detail/72", FakeBackend.ok("{\"id\":\"72\",\"status\":\"UN_RECTIFIED\"}"));
        Robolectric.buildActivity(QualityInspectSynActivity.class).setup();

        waitFor(() -> QualityInspectionOffLineUtils.getInstance().getOffLineInspectData("TYPE_RECTIFI").contains("\"72\""));
        String kept = QualityInspectionOffLineUtils.getInstance().getOffLineInspectData("TYPE_RECTIFI");
        assertTrue(kept.contains("\"72\""));
        // Only one record is stored, and it is 72, so 71 was left out while the sync went on.
        assertEquals(1, JSON.parseArray(kept).size());
        assertEquals("72", JSON.parseArray(kept).getJSONObject(0).getString("id"));
    }

    @Test
    public void aScoredCheckFromTheServerShowsAQualifiedItemAsQualified() throws Exception {
        // A scored check with one QUALIFIED check item, built by Gson and passed as the
        // checkPositionBean extra together with isScore YES.
        QualityCheckItemsRsp.DataBean bean = new Gson().fromJson("{\"qualityStatus\":\"QUALIFIED\",\"isNeedRectification\":\"NO\",\"totalScore\":\"0\",\"images\":[],"
                + "\"checkItemList\":[{\"checkName\":\"地面清洁\",\"points\":\"5\",\"qualityStatus\":\"QUALIFIED\"}]}", QualityCheckItemsRsp.DataBean.class);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), QualityInspectCheckDetailActivity.class)
                .putExtra("isScore", "YES").putExtra("checkPositionBean", bean);
        QualityInspectCheckDetailActivity detail = Robolectric.buildActivity(QualityInspectCheckDetailActivity.class, start).setup().get();
        // The first row of the score adapter reads YES for the qualified item.
        assertEquals("YES", detail.scoreAdapter.getData().get(0).getChooseResult());
    }
}
