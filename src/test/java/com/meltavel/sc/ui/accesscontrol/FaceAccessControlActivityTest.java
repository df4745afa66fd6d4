/*
 * Drives the face-device bind screen against a FakeBackend. Parks and device types load on start,
 * a scanned number is looked up, and then park, region, type and password must all be set before
 * submitting is enabled. The same submit button first sends the bind and then, relabelled, asks
 * for a remote open. Scanner and picker results are sent as messages on the shared bus, so each is
 * sent only after the screen has loaded what it refers to. The second test covers a device whose
 * detail names its region by text only, which leaves the region empty and submitting disabled.
 */
package com.meltavel.sc.ui.accesscontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.R;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.bean.app.rsp.FaceLocalReginBean;
import com.meltavel.sc.componentlibrary.eventbus.manager.Action;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.meltavel.sc.accesscontrolcomponent.activity.BleOpenDoorListActivityTest.waitFor;

/**
 * Binding a face-recognition device: a scanned number that is not bound yet is bound to the
 * chosen project, region and type with its password, and then opened as a check.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceAccessControlActivityTest {
    /**
     * Used both in the route paths and in the scan message, so the lookup always hits a registered
     * route.
     */
    static final String NUMBER = "FACE000000013";
    FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        // Routes: one park (traceId "31"), one device type (code 2), an unbound detail with area 0
        // for NUMBER, and the bind and remote-open PUTs answering an empty JSON string.
        backend = new FakeBackend().start()
                .on("GET", "/acs/api/face-park/list", FakeBackend.ok("[{\"traceId\":\"31\",\"name\":\"East park\"}]"))
                .on("GET", "/acs/api/face-sqbj/device/type/list", FakeBackend.ok("[{\"code\":2,\"name\":\"Gate face\"}]"))
                .on("GET", "/acs/api/device/face-detail/" + NUMBER, FakeBackend.ok("{\"bind\":false,\"areaId\":0}"))
                .on("PUT", "/acs/api/device/face-bind-region", FakeBackend.ok("\"\""))
                .on("PUT", "/acs/api/device/face-remote/" + NUMBER, FakeBackend.ok("\"\""));
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void anUnboundDeviceIsBoundThenOpenedAsACheck() throws Exception {
        FaceAccessControlActivity activity = Robolectric.buildActivity(FaceAccessControlActivity.class).setup().get();
        // Waits for both start-up loads, since the park sent below is read from parkList and the
        // type dialog lists deviceTypes.
        waitFor(() -> activity.parkList.size() == 1 && activity.deviceTypes != null);

        // The scan result arrives as a bus message and leads to the face-detail lookup; the test
        // waits for exactly one lookup and the bind label.
        DataTransmissionProvider.getInstance().sendMessage(new Action<>("scan_number_result", NUMBER));
        waitFor(() -> backend.requests("GET", "/acs/api/device/face-detail/" + NUMBER).size() == 1
                && "绑定门禁".equals(activity.submitButton.getText().toString()));
        // Park, then region, are sent on the bus; the region bean is built by hand with id 88, the
        // value the bind body must carry.
        DataTransmissionProvider.getInstance().sendMessage(new Action<>("workorder_search_choosearea", activity.parkList.get(0)));
        FaceLocalReginBean.ChildBean region = new FaceLocalReginBean.ChildBean();
        region.setId(88);
        region.setName("Unit 3 lobby");
        DataTransmissionProvider.getInstance().sendMessage(new Action<>("face_select_address_result", region));
        activity.typeItem.performClick();
        // The type choice comes from a bottom dialog whose list has no size in the headless host.
        // It is measured and laid out at 1080 by 1920 so its rows exist, then the first row is
        // tapped.
        RecyclerView types = ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.bottom_dialog_list);
        types.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        types.layout(0, 0, 1080, 1920);
        types.getChildAt(0).performClick();
        activity.passwordInput.setText("654321");
        // Only with park, region, type and password all set does submitting become enabled.
        assertTrue(activity.submitButton.isEnabled());

        activity.submitButton.performClick();
        waitFor(() -> "验证开门".equals(activity.submitButton.getText().toString()));
        // The bind body is checked as raw JSON text: areaId is the park's traceId as a string,
        // regionId is the number 88, and type code 2 is sent as a string.
        String body = backend.requests("PUT", "/acs/api/device/face-bind-region").get(0).getBody().readUtf8();
        assertTrue(body, body.contains("\"deviceUuid\":\"" + NUMBER + "\"") && body.contains("\"areaId\":\"31\"")
                && body.contains("\"regionId\":88") && body.contains("\"password\":\"654321\"") && body.contains("\"deviceTypeCode\":\"2\""));

        // The relabelled button now sends the remote open for the same device with area 31 as
        // query parameter; the test waits for the success toast.
        activity.submitButton.performClick();
        waitFor(() -> "开门成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("31", backend.requests("PUT", "/acs/api/device/face-remote/" + NUMBER).get(0).getRequestUrl().queryParameter("areaId"));
    }

    @Test
    public void anUnboundDeviceStillNamingARegionHasItsRegionPickedAgain() throws Exception {
        String number = "FACE000000014";
        // A route added after setUp for a second number: unbound, but its detail already names
        // park, type and region by text.
        backend.on("GET", "/acs/api/device/face-detail/" + number, FakeBackend.ok("{\"bind\":false,\"areaId\":31,"
                + "\"areaName\":\"East park\",\"deviceName\":\"Gate face\",\"regionName\":\"Unit 3 lobby\"}"));
        FaceAccessControlActivity activity = Robolectric.buildActivity(FaceAccessControlActivity.class).setup().get();
        waitFor(() -> activity.parkList.size() == 1 && activity.deviceTypes != null);

        DataTransmissionProvider.getInstance().sendMessage(new Action<>("scan_number_result", number));
        // The park name from the detail filling the park field shows that the lookup answer has
        // been applied.
        waitFor(() -> "East park".equals(activity.villageValue.getText().toString()));
        activity.passwordInput.setText("654321");
        // the region's id is not known, so binding waits for a region picked in the app
        assertEquals("", activity.addressValue.getText().toString());
        // A typed password alone does not enable submitting while the region stays empty.
        assertFalse(activity.submitButton.isEnabled());
    }
}
