/*
 * Tests the recheck flow of the quality screens, where pending rechecks live in an offline store
 * under the key TYPE_RECHECK. A recheck is seeded into that store and opened from the list tab or
 * by intent. It is then either completed offline and uploaded from the tab, or transferred to
 * another rechecker, and either path must remove it from the store. Two further tests check that
 * leaving the recheck tab keeps the patrol store intact and that a recheck opened online from its
 * detail reply can be transferred. tearDown clears the recheck store and the group permission so
 * that no state leaks between tests.
 */
package com.meltavel.sc.inspection.quality;

import static com.meltavel.sc.inspection.quality.SnapshotTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.LocalModuleBean;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.qualitytask.QualityInspectRecheckActivity;
import com.meltavel.sc.inspection.activity.qualitytask.QualityInspectionActivity;
import com.meltavel.sc.inspection.fragment.InspectionOffLineUtils;
import com.meltavel.sc.inspection.fragment.QualityInspectReCheckFragment;
import com.meltavel.sc.inspection.fragment.QualityInspectionOffLineUtils;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.HttpUrl;

/**
 * Rechecking a rectified quality issue: the recheck tab opens it, the verdict, text and photo are kept offline and the upload
 * sends them; or the recheck is transferred to another rechecker (never to the current one) and leaves the store.
 */
@RunWith(RobolectricTestRunner.class)
public class RecheckTest {
    /**
     * Endpoints that the stubs record and the assertions read back.
     */
    private static final String RECHECK_UPLOAD = "/facility/api/recheck/upload-detail";
    private static final String TRANSFER = "/facility/api/recheck/transfer-user";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        backend = new FakeBackend().start();
        // Stubs shared by all tests: the tenant area, download counts, the photo upload returning
        // a URL, and the recheck upload.
        backend.on("GET", "/commonData/api/area/query-tenant-name", "{\"success\":true,\"data\":[{\"id\":\"5\",\"areaName\":\"阳光小区\"}]}")
                .on("GET", "/facility/api/quality-task-record/download-count", "{\"success\":true,\"data\":{}}")
                .on("POST", "/tool/api/oss/uploadObject-bus", "{\"success\":true,\"data\":\"http://oss.example/r1.jpg\"}")
                .on("PUT", RECHECK_UPLOAD, "{\"success\":true,\"data\":\"ok\"}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        QualityInspectionOffLineUtils.getInstance().saveOffLineInspectData("TYPE_RECHECK", "");
        SharedPreferenceHelper.setGroupPermissionString("");
    }

    /**
     * Returns the raw stored string for the given type, which the tests search for ids and
     * statuses.
     */
    private static String stored(String type) {
        return QualityInspectionOffLineUtils.getInstance().getOffLineInspectData(type);
    }

    /** Opens the quality screen on the given tab and taps the first row of its list. */
    private static <T extends Fragment> T openFirstRow(int index, Class<T> type) throws InterruptedException {
        // Builds a fresh QualityInspectionActivity on each call; the pager adapter must exist
        // before a tab can be selected.
        QualityInspectionActivity activity = Robolectric.buildActivity(QualityInspectionActivity.class).setup().get();
        waitFor(() -> activity.viewPager.getAdapter() != null);
        activity.tabLayout.getTabAt(index).select();
        // A one-element holder lets the polling lambda keep the fragment it found.
        Object[] tab = new Object[1];
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // Only a fragment of the requested type with its view created is taken, because
                // the list is looked up inside that view.
                if (type.isInstance(f) && f.getView() != null) {
                    tab[0] = f;
                }
            }
            RecyclerView list = tab[0] == null ? null : ((Fragment) tab[0]).getView().findViewById(R.id.rvQuality);
            return list != null && list.getAdapter().getItemCount() > 0;
        });
        RecyclerView list = ((Fragment) tab[0]).getView().findViewById(R.id.rvQuality);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // The click goes to the row's llItem, which starts the next screen; the caller then picks
        // up that start intent.
        list.getChildAt(0).findViewById(R.id.llItem).performClick();
        return type.cast(tab[0]);
    }

    /**
     * Writes a three-byte file into the cache dir so that the screen has a real path to upload.
     */
    private static File photo(String name) throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        return photo;
    }

    /** A rectified issue waiting for its recheck by u1. */
    private static void storeRectifiedIssue() {
        // The window runs from 172,800,000 ms before end, one day before now, to one day after
        // now, so the issue is current whenever the test runs.
        long end = System.currentTimeMillis() + 86_400_000L;
        // The empty localRecheckStatus marks the record as pending, and recheckUserOpenId u1 is
        // the current rechecker that the transfer test picks again.
        QualityInspectionOffLineUtils.getInstance().saveOffLineInspectData("TYPE_RECHECK", "[{\"id\":\"81\",\"recordNo\":\"F1\",\"qualityItemName\":\"地面清洁\","
                + "\"qualityType\":\"ENVIRONMENT\",\"recheckUserOpenId\":\"u1\",\"sourceType\":\"QUALITY_CHECK\",\"startTime\":\"" + (end - 172_800_000L) + "\",\"endTime\":\"" + end
                + "\",\"localRecheckStatus\":\"\"}]");
    }

    @Test
    public void aRecheckIsKeptOfflineThenUploadedWithItsVerdict() throws Exception {
        storeRectifiedIssue();
        // Tab index 2 is the recheck tab.
        QualityInspectReCheckFragment tab = openFirstRow(2, QualityInspectReCheckFragment.class);
        QualityInspectRecheckActivity recheck = Robolectric.buildActivity(QualityInspectRecheckActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // canEdit turns true once the cached record has loaded, and the form is filled only after
        // that.
        waitFor(() -> recheck.canEdit);
        recheck.findViewById(R.id.rbUnqualified).performClick();
        recheck.<EditText>findViewById(R.id.etRecheckDes).setText("仍有污渍");
        // Feeds the photo path back as the camera screen's result.
        recheck.onActivityResult(QualityInspectRecheckActivity.TAKINH_PICTURES, Activity.RESULT_OK, new Intent().putExtra("PIC_PATH", photo("f1.jpg").getPath()));
        recheck.findViewById(R.id.btRecheckConfirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        // The verdict is stored offline as RECHECK_COMPLETED right after confirming, before any
        // upload.
        assertTrue(stored("TYPE_RECHECK").contains("RECHECK_COMPLETED"));

        // The tab must count one record ready to upload before its upload row is tapped.
        waitFor(() -> tab.uploadTotal == 1);
        tab.getView().findViewById(R.id.rlUploadTask).performClick();

        // Waits for both the PUT and the record leaving the store, so the removal is checked only
        // after the upload reply.
        waitFor(() -> !backend.requests("PUT", RECHECK_UPLOAD).isEmpty() && !stored("TYPE_RECHECK").contains("\"81\""));
        JSONObject sent = JSON.parseObject(backend.requests("PUT", RECHECK_UPLOAD).get(0).getBody().readUtf8());
        assertEquals("81", sent.getString("recordId"));
        assertEquals("UNQUALIFIED", sent.getString("qualityStatus"));
        assertEquals("仍有污渍", sent.getString("recheckDes"));
        // The image URL is the one the OSS stub returned, which shows that the photo is uploaded
        // before the recheck.
        assertEquals("http://oss.example/r1.jpg", sent.getJSONArray("imageList").getString(0));
        assertFalse(stored("TYPE_RECHECK").contains("\"81\""));
    }

    @Test
    public void aRecheckIsTransferredToAnotherRecheckerButNotToTheSameOne() throws Exception {
        // Grants the transfer permission that the update button needs.
        SharedPreferenceHelper.setGroupPermissionString("{\"KEY-GROUP-QUALITY-INSPECTION\":[\"ROUTING/QUALITY/RECHECK/TRANSFER\"]}");
        backend.on("PUT", TRANSFER, "{\"success\":true,\"data\":\"ok\"}");
        storeRectifiedIssue();
        // isCache makes the screen read record 81 from the offline store instead of from the
        // network.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QualityInspectRecheckActivity.class).putExtra("taskId", "81").putExtra("isCache", true);
        QualityInspectRecheckActivity recheck = Robolectric.buildActivity(QualityInspectRecheckActivity.class, intent).setup().get();
        waitFor(() -> recheck.canEdit);

        recheck.findViewById(R.id.btRecheckUpdate).performClick();
        // u1 is already the rechecker, so this pick is refused with a toast and sends nothing.
        recheck.workerDialog.getSelectedCategoryListener().selectedCategory(person("u1", "张三"));
        assertEquals("当前复检人与变更人相同", ShadowToast.getTextOfLatestToast());
        recheck.workerDialog.getSelectedCategoryListener().selectedCategory(person("u9", "赵六"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();

        waitFor(() -> !backend.requests("PUT", TRANSFER).isEmpty() && recheck.isFinishing());
        // Exactly one transfer shows that the refused pick sent no request.
        assertEquals(1, backend.requests("PUT", TRANSFER).size());
        HttpUrl sent = backend.requests("PUT", TRANSFER).get(0).getRequestUrl();
        assertEquals("81", sent.queryParameter("recheckId"));
        assertEquals("u9", sent.queryParameter("recheckUserOpenId"));
        // A transferred recheck is dropped from the offline store.
        assertFalse(stored("TYPE_RECHECK").contains("\"81\""));
    }

    @Test
    public void leavingTheRecheckTabKeepsThePatrolTasksStoredOffline() throws Exception {
        // Patrol tasks kept in a separate store are seeded to check that leaving the recheck tab
        // does not overwrite them.
        String patrol = "[{\"id\":\"p1\",\"name\":\"消防巡检\",\"items\":[]}]";
        InspectionOffLineUtils.saveOffLineInspectData(patrol);
        ActivityController<QualityInspectionActivity> screen = Robolectric.buildActivity(QualityInspectionActivity.class).setup();
        QualityInspectionActivity activity = screen.get();
        waitFor(() -> activity.viewPager.getAdapter() != null);
        activity.tabLayout.getTabAt(2).select();
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof QualityInspectReCheckFragment && f.getView() != null));

        // Tearing down the screen while the recheck tab is showing runs its stop and destroy
        // steps, so anything saved on close has run before the check.
        screen.pause().stop().destroy();

        assertEquals(patrol, InspectionOffLineUtils.getOffLineInspectData());
        // Cleared here because tearDown only empties the recheck store.
        InspectionOffLineUtils.saveOffLineInspectData("");
    }

    @Test
    public void aRecheckOpenedOnlineIsTransferredToAnotherRechecker() throws Exception {
        SharedPreferenceHelper.setGroupPermissionString("{\"KEY-GROUP-QUALITY-INSPECTION\":[\"ROUTING/QUALITY/RECHECK/TRANSFER\"]}");
        // Without isCache the screen loads the record from the detail endpoint, and the areaId
        // from that reply is awaited before acting.
        backend.on("GET", "/facility/api/recheck/detail/81", FakeBackend.ok("{\"id\":\"81\",\"areaId\":\"5\",\"recheckUserOpenId\":\"u1\",\"sourceType\":\"PHOTOGRAPH\"}"))
                .on("PUT", TRANSFER, "{\"success\":true,\"data\":\"ok\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QualityInspectRecheckActivity.class).putExtra("taskId", "81");
        QualityInspectRecheckActivity recheck = Robolectric.buildActivity(QualityInspectRecheckActivity.class, intent).setup().get();
        waitFor(() -> "5".equals(recheck.areaId));

        recheck.findViewById(R.id.btRecheckUpdate).performClick();
        recheck.workerDialog.getSelectedCategoryListener().selectedCategory(person("u9", "赵六"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();

        waitFor(() -> !backend.requests("PUT", TRANSFER).isEmpty());
        HttpUrl sent = backend.requests("PUT", TRANSFER).get(0).getRequestUrl();
        assertEquals("81", sent.queryParameter("recheckId"));
        assertEquals("u9", sent.queryParameter("recheckUserOpenId"));
    }

    /**
     * Builds a person for the worker dialog with only its id and name filled in.
     */
    private static LocalModuleBean person(String id, String name) {
        LocalModuleBean bean = new LocalModuleBean();
        bean.setId(id);
        bean.setName(name);
        return bean;
    }
}
