/*
 * Robolectric test that follows a finished snapshot record from the records list through its
 * details to a recheck transfer, against scripted replies. It opens the snapshot screen by the
 * home route and uses the toolbar's right text to start SubmitRecordActivity. It checks that the
 * first list request asks for the RECTIFICATION status, opens the first row's details, and then
 * starts the transfer. The private chooseWorkerDialog is reached by reflection to pick the new
 * person, and the confirm dialog is accepted. The test then checks that the PUT query carries the
 * recheck item id from the detail reply and the new person's id. SnapshotTest.waitFor is reused
 * for every wait.
 */
package com.meltavel.sc.inspection.quality;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.LocalModuleBean;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.componentservice.utils.HomeRouterManager;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.qualitytask.SnapshotActivity;
import com.meltavel.sc.inspection.activity.qualitytask.SubmitRecordActivity;
import com.meltavel.sc.inspection.activity.qualitytask.SubmitRecordDetailsActivity;
import com.meltavel.sc.inspection.popupwindow.QualityChooseWorkerDialog;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/**
 * The snapshot screen's submitted records: the list loads per tab, a record opens its details, and a finished record's
 * recheck goes over to another person.
 */
@RunWith(RobolectricTestRunner.class)
public class SubmitRecordTest {
    /**
     * Used both to script the reply and to find the recorded PUT.
     */
    private static final String TRANSFER = "/facility/api/recheck/transfer-user";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        backend = new FakeBackend().start();
        // The list holds one record with id 7, and detail/7 is scripted to match, so clicking that
        // row loads a scripted detail. That detail's recheckRecordItemResponse id, 33, is what the
        // transfer must send as recheckId, not the record id 7.
        backend.on("GET", "/facility/api/rectification/photograph-list", "{\"success\":true,\"listData\":[{\"id\":\"7\",\"areaId\":5,"
                        + "\"status\":\"FINISH\",\"qualityType\":\"ENGINEERING\",\"questionDes\":\"井盖破损\",\"recheckUserOpenId\":\"u1\"}]}")
                .on("GET", "/facility/api/rectification/detail/7", "{\"success\":true,\"data\":{\"id\":\"7\",\"areaId\":5,\"areaName\":\"阳光小区\",\"status\":\"FINISH\","
                        + "\"qualityType\":\"ENGINEERING\",\"recheckUserOpenId\":\"u1\",\"recheckRecordItemResponse\":{\"id\":33}}}")
                .on("PUT", TRANSFER, "{\"success\":true,\"data\":\"ok\"}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void aFinishedRecordOpenedFromTheListHandsItsRecheckToAnotherPerson() throws Exception {
        // Sets the same preconditions as SnapshotTest.open, but does not wait for a location,
        // because only the toolbar of the snapshot screen is used.
        SharedPreferenceHelper.setReadAgreement(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeRouterManager.routeTo(HomeRouterManager.CUSTOM_PRO_APP_SNAPSHOT);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SnapshotActivity snapshot = Robolectric.buildActivity(SnapshotActivity.class, opened).setup().get();
        // The toolbar's right text opens the submitted-records list.
        snapshot.toolbar.getRightTextView().performClick();
        Intent records = shadowOf(snapshot).getNextStartedActivity();
        assertEquals(SubmitRecordActivity.class.getName(), records.getComponent().getClassName());
        SubmitRecordActivity list = Robolectric.buildActivity(SubmitRecordActivity.class, records).setup().get();
        RecyclerView recycler = list.findViewById(R.id.recyclerview);
        // Waits until the first page is in the adapter, then checks that the opening tab asked for
        // the RECTIFICATION status.
        SnapshotTest.waitFor(() -> recycler.getAdapter().getItemCount() > 0);
        assertEquals("RECTIFICATION", backend.requests("GET", "/facility/api/rectification/photograph-list").get(0).getRequestUrl().queryParameter("photographStatus"));
        // The list needs to be measured and laid out before getChildAt(0) returns the row.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 480, 800);
        recycler.getChildAt(0).performClick();

        // The details screen is started from the list activity, so it is read from that activity's
        // shadow.
        Intent details = shadowOf(list).getNextStartedActivity();
        SubmitRecordDetailsActivity activity = Robolectric.buildActivity(SubmitRecordDetailsActivity.class, details).setup().get();
        // A filled area name is taken as the sign that the detail reply has been applied.
        SnapshotTest.waitFor(() -> activity.<TextView>findViewById(R.id.tvAreaName).length() > 0);
        activity.findViewById(R.id.btRectifyUpdate).performClick();
        // chooseWorkerDialog is private and is read by reflection, so renaming the field breaks
        // this test when it runs, not when it compiles.
        Field field = SubmitRecordDetailsActivity.class.getDeclaredField("chooseWorkerDialog");
        field.setAccessible(true);
        LocalModuleBean person = new LocalModuleBean();
        person.setId("u2");
        person.setName("王五");
        ((QualityChooseWorkerDialog) field.get(activity)).getSelectedCategoryListener().selectedCategory(person);
        // Selecting a person brings up a confirm dialog; its tvConfirm id comes from the
        // componentservice module's R.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(com.meltavel.sc.componentservice.R.id.tvConfirm).performClick();

        SnapshotTest.waitFor(() -> !backend.requests("PUT", TRANSFER).isEmpty());
        // Both values travel as query parameters: the recheck item id 33 and the new person u2.
        assertEquals("33", backend.requests("PUT", TRANSFER).get(0).getRequestUrl().queryParameter("recheckId"));
        assertEquals("u2", backend.requests("PUT", TRANSFER).get(0).getRequestUrl().queryParameter("recheckUserOpenId"));
    }
}
