/*
 * Robolectric tests that drive the snapshot screen from the home route to a submitted report,
 * against a local FakeBackend. setUp scripts three replies: the tenant's area list, the
 * nearby-position lookup and the photograph submit. open() routes to the screen, feeds a fixed
 * location into the screen's location strategy and waits until the position text is filled, so
 * each test starts from a ready form. The tests then either read the POSTed JSON or check that
 * nothing was posted. waitFor is also used by SubmitRecordTest, and tearDown stops the backend so
 * no recorded requests carry over between tests.
 */
package com.meltavel.sc.inspection.quality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.LocalModuleBean;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.componentservice.utils.HomeRouterManager;
import com.meltavel.sc.componentservice.utils.location.AMapLocationStrategy;
import com.meltavel.sc.componentservice.utils.location.LocationBean;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.qualitytask.SnapshotActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * The snapshot ("random shot") report: the home key opens the screen, which sends the issue with its area, position and people;
 * it sends nothing while the people, or in deadline mode the dates, are missing.
 */
@RunWith(RobolectricTestRunner.class)
public class SnapshotTest {
    /**
     * Both the scripted reply and every request lookup use this path, so they must stay the same
     * string.
     */
    private static final String PHOTOGRAPH = "/facility/api/rectification/photograph";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        // Runs before the backend starts and before any routing, so HomeRouterManager.routeTo in
        // open() works on the router as this call leaves it.
        RouterTestSupport.restartRouter();
        backend = new FakeBackend().start();
        // A single area with id 5 and a fixed nearby position are returned; the first test expects
        // exactly these values back as areaId and position in the submitted JSON.
        backend.on("GET", "/commonData/api/area/query-tenant-name", "{\"success\":true,\"data\":[{\"id\":\"5\",\"areaName\":\"阳光小区\"}]}")
                .on("PUT", "/commonData/api/area-map/nearby", "{\"success\":true,\"data\":\"3号楼\"}")
                .on("POST", PHOTOGRAPH, "{\"success\":true,\"data\":\"ok\"}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    /**
     * Polls the condition, running the main looper's queued work and sleeping 20 ms on each pass.
     * It does not throw on timeout; after 30 s it simply returns and leaves the next assertion to
     * report the failure. The final idle runs whatever the last delivered callback posted.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000; // room for a loaded machine; a met condition returns at once
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Only id and name are set; the id is what the screen sends as the matching OpenId field.
     */
    private static LocalModuleBean person(String id, String name) {
        LocalModuleBean bean = new LocalModuleBean();
        bean.setId(id);
        bean.setName(name);
        return bean;
    }

    /**
     * The order matters: the agreement flag and permissions are set before routing, and the
     * strategy's callback is awaited before it is called, because calling it any earlier would
     * dereference null.
     */
    private SnapshotActivity open() throws Exception {
        SharedPreferenceHelper.setReadAgreement(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeRouterManager.routeTo(HomeRouterManager.CUSTOM_PRO_APP_SNAPSHOT);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails early if the home route opened any screen other than SnapshotActivity.
        assertEquals(SnapshotActivity.class.getName(), opened.getComponent().getClassName());
        SnapshotActivity activity = Robolectric.buildActivity(SnapshotActivity.class, opened).setup().get();
        waitFor(() -> activity.locationUtil != null && ((AMapLocationStrategy) activity.locationUtil.strategy).callback != null);
        LocationBean here = new LocationBean();
        // The first test checks that this longitude, 120.25, reaches the nearby PUT body.
        here.geoLat = 30.5;
        here.geoLng = 120.25;
        ((AMapLocationStrategy) activity.locationUtil.strategy).callback.getLocationSuccess(here);
        waitFor(() -> activity.positionText.getText().length() > 0);
        return activity;
    }

    @Test
    public void theIssueIsSentWithItsAreaPositionTypeAndPeople() throws Exception {
        SnapshotActivity activity = open();
        // A RecyclerView has no child views until it is measured and laid out; 480 by 200 is
        // enough for the third item, index 2, to exist.
        activity.moduleRecycler.measure(0, 0);
        activity.moduleRecycler.layout(0, 0, 480, 200);
        // Item 2 is the quality type that the first test expects to be sent as ENGINEERING.
        activity.moduleRecycler.getChildAt(2).performClick();
        activity.findViewById(R.id.rlRectificationUser).performClick();
        // The dialog's listener is called directly rather than through its list. Each row is
        // clicked just before its selection, and the assertions expect u1 as the rectification
        // user and u2 as the recheck user.
        activity.workerDialog.getSelectedCategoryListener().selectedCategory(person("u1", "李四"));
        activity.findViewById(R.id.rlRecheckUser).performClick();
        activity.workerDialog.getSelectedCategoryListener().selectedCategory(person("u2", "王五"));
        // With the switch on, the type is IMMEDIATELY and no dates are needed, unlike the second
        // test, which leaves the switch off.
        activity.isNowSwitch.setChecked(true);
        activity.<EditText>findViewById(R.id.etContent).setText("井盖破损");

        activity.findViewById(R.id.llBottom).performClick();

        // Waits for the POST, then parses its body with fastjson.
        waitFor(() -> !backend.requests("POST", PHOTOGRAPH).isEmpty());
        JSONObject sent = JSON.parseObject(backend.requests("POST", PHOTOGRAPH).get(0).getBody().readUtf8());
        assertEquals("5", sent.getString("areaId"));
        assertEquals("3号楼", sent.getString("position"));
        assertEquals("ENGINEERING", sent.getString("qualityType"));
        assertEquals("井盖破损", sent.getString("questionDes"));
        assertEquals("u1", sent.getString("rectificationUserOpenId"));
        assertEquals("u2", sent.getString("recheckUserOpenId"));
        assertEquals("IMMEDIATELY", sent.getString("rectificationType"));
        // The nearby lookup carries the chosen area id and the fed longitude.
        JSONObject near = JSON.parseObject(backend.requests("PUT", "/commonData/api/area-map/nearby").get(0).getBody().readUtf8());
        assertEquals("5", near.getString("areaId"));
        assertEquals(120.25, near.getDoubleValue("lng"), 0.0001);
        // A successful submit finishes the activity.
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nothingIsSentWithoutThePeopleOrWithoutTheDeadlineDates() throws Exception {
        // Item 0 is chosen and the switch is left untouched, which puts the form in deadline mode,
        // so dates become required.
        SnapshotActivity activity = open();
        activity.moduleRecycler.measure(0, 0);
        activity.moduleRecycler.layout(0, 0, 480, 200);
        activity.moduleRecycler.getChildAt(0).performClick();
        activity.<EditText>findViewById(R.id.etContent).setText("井盖破损");
        activity.findViewById(R.id.llBottom).performClick();
        // Before any people are picked, submitting only shows the incomplete-information toast.
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.rlRectificationUser).performClick();
        activity.workerDialog.getSelectedCategoryListener().selectedCategory(person("u1", "李四"));
        activity.findViewById(R.id.rlRecheckUser).performClick();
        activity.workerDialog.getSelectedCategoryListener().selectedCategory(person("u2", "王五"));
        activity.findViewById(R.id.llBottom).performClick();
        // With both people picked, the next missing piece reported is the start and end dates.
        assertEquals("请填写开始时间和结束时间", ShadowToast.getTextOfLatestToast());

        // Runs any queued work first, so a request that had been started would already be recorded
        // before the emptiness check; the submit control also stays enabled after both rejections.
        ShadowLooper.idleMainLooper();
        assertTrue(backend.requests("POST", PHOTOGRAPH).isEmpty());
        assertTrue(activity.findViewById(R.id.llBottom).isEnabled());
    }
}
