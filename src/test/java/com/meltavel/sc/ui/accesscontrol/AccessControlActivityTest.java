/*
 * Walks a door controller through binding against a fake backend, with a freshly started router
 * and access-control permissions granted in setup. In the first screen, an area arrives over the
 * event bus, and the typed or scanned device number is looked up with that area's id. A second
 * click opens the activated screen, where a region picked for result sets the bind target. The
 * done screen then sends the PUT with the device number and area id, and the open-door button is
 * shown afterwards.
 */
package com.meltavel.sc.ui.accesscontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.meltavel.sc.R;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.accesscontrolcomponent.activity.BleOpenDoorListActivityTest;
import com.meltavel.sc.basenetworkframe.bean.BaseTempBean;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.componentlibrary.eventbus.manager.Action;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * Binding a door controller: its number is looked up in the chosen area, the activated device
 * gets a control region and the bind is sent for that region.
 */
@RunWith(RobolectricTestRunner.class)
public class AccessControlActivityTest {
    FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        // Each test starts with a freshly started router, so navigation from a previous test
        // cannot interfere.
        RouterTestSupport.restartRouter();
        // Grants the manage-area and activation permissions under the access-control key.
        SharedPreferenceHelper.setPermissionString(
                "{\"KEY_ACCESS_CONTROL\":[\"ACCESS/SETUP/MANAGEAREA\",\"ACCESS/SETUP/ACTIVATION\"]}");
        // Stubs one area with id 12, an activated but unbound device SN-9, and the bind PUT for
        // region 501.
        backend = new FakeBackend().start()
                .on("GET", "/commonData/api/area/query-tenant-name", FakeBackend.ok("[{\"id\":12,\"areaName\":\"North park\"}]"))
                .on("GET", "/acs/api/device/detail/SN-9", FakeBackend.ok("{\"deviceUuid\":\"SN-9\",\"deviceType\":\"X1\","
                        + "\"onlineStatus\":\"ONLINE\",\"activation\":true,\"bind\":false,\"areaId\":\"0\"}"))
                .on("PUT", "/acs/api/device/bind-region/501", FakeBackend.ok("\"\""));
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void anActivatedControllerIsBoundToTheChosenRegion() throws Exception {
        AccessControlActivity activity = Robolectric.buildActivity(AccessControlActivity.class).setup().get();
        // Waits until the area list has been loaded, because the next step sends its first entry.
        BleOpenDoorListActivityTest.waitFor(() -> activity.areaList.size() == 1);
        // The chosen area is delivered through the event bus under the area-picker action key, as
        // the picker would send it.
        DataTransmissionProvider.getInstance().sendMessage(new Action<>("workorder_search_choosearea", activity.areaList.get(0)));
        activity.accessControlNumEdit.setText("SN-9");
        // The first click looks the number up; the label changing to "下一步" is the sign that the
        // lookup finished.
        activity.nextButton.performClick();
        BleOpenDoorListActivityTest.waitFor(() -> "下一步".equals(activity.nextButton.getText().toString()));
        // The lookup must carry the chosen area's id, 12, as the areaId query parameter.
        assertEquals("12", backend.requests("GET", "/acs/api/device/detail/SN-9").get(0).getRequestUrl().queryParameter("areaId"));

        // The second click moves on to the activated screen, whose intent is then used to build
        // it.
        activity.nextButton.performClick();
        Intent activated = shadowOf(activity).getNextStartedActivity();
        assertEquals(AccessControlActivatedActivity.class.getName(), activated.getComponent().getClassName());
        AccessControlActivatedActivity bind = Robolectric.buildActivity(AccessControlActivatedActivity.class, activated).setup().get();
        assertEquals("绑定门禁", bind.btnNext.getText().toString());

        // Tapping the position opens a picker for result; answering with code 202 and selectedId
        // 501 selects the region in the stubbed PUT path.
        bind.tvPosition.performClick();
        Intent picker = shadowOf(bind).getNextStartedActivityForResult().intent;
        shadowOf(bind).receiveResult(picker, 202, new Intent().putExtra("selectedId", "501").putExtra("selectedGateName", "Unit 1 gate"));
        // Binding starts the done screen, which is built from that intent and is where the bind
        // request is expected to be sent.
        bind.btnNext.performClick();
        Intent done = shadowOf(bind).getNextStartedActivity();
        BindDoneActivity doneActivity = Robolectric.buildActivity(BindDoneActivity.class, done).setup().get();

        // The request is checked only after the done screen has hidden its in-progress layout.
        BleOpenDoorListActivityTest.waitFor(() -> !doneActivity.ll_binding.isShown());
        RecordedRequest put = backend.requests("PUT", "/acs/api/device/bind-region/501").get(0);
        // The device number and the area id carried from the first screen must both arrive on the
        // PUT.
        assertEquals("SN-9", put.getRequestUrl().queryParameter("deviceUuid"));
        assertEquals("12", put.getRequestUrl().queryParameter("areaId"));
        assertTrue(doneActivity.findViewById(R.id.btn_onpenDoor).isShown());
    }

    @Test
    public void aScannedNumberIsLookedUp() throws Exception {
        AccessControlActivity activity = Robolectric.buildActivity(AccessControlActivity.class).setup().get();
        BleOpenDoorListActivityTest.waitFor(() -> activity.areaList.size() == 1);
        DataTransmissionProvider.getInstance().sendMessage(new Action<>("workorder_search_choosearea", activity.areaList.get(0)));
        // The scan button opens the QR screen for result.
        activity.qrCodeButton.performClick();
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(QrCodeActivity.class.getName(), scan.getComponent().getClassName());
        // The scanned number comes back under ACCESS_CONTROL_NUM with RESULT_OK, which triggers
        // the same lookup as a typed number.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(QrCodeActivity.ACCESS_CONTROL_NUM, "SN-9"));
        BleOpenDoorListActivityTest.waitFor(() -> "下一步".equals(activity.nextButton.getText().toString()));
        assertEquals("设备编号:SN-9", activity.deviceIdText.getText().toString());
    }
}
