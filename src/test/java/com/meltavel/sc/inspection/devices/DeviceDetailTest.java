/*
 * Covers the device detail and discard screens. The detail screen loads a device by the id in its
 * extra, shows its name and serial number, and asks for real-time data only when the device has a
 * provider key. A device with a provider key also gets an environment-readings request. The
 * discard screen sends the trimmed reason for the device id in its JSON extra and then finishes.
 */
package com.meltavel.sc.inspection.devices;

import static com.meltavel.sc.inspection.devices.DeviceListTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.DiscardDeviceActivity;
import com.meltavel.sc.inspection.activity.InspectionFacilityInfoActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.RecordedRequest;

/** Device detail: the device is loaded by its id and shown; discarding it sends the reason. */
@RunWith(RobolectricTestRunner.class)
public class DeviceDetailTest {
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        backend = new FakeBackend().start();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void theDeviceIsLoadedByItsIdAndShown() throws Exception {
        // providerKey is an empty string, which the last assertion ties to no real-time data
        // request.
        backend.on("GET", "/facility/api/devices/77", FakeBackend.ok("{\"id\":77,\"deviceName\":\"1号灭火器\","
                + "\"deviceCategoryName\":\"消防\",\"serialNumber\":\"SN-1\",\"status\":\"NORMAL\",\"providerKey\":\"\",\"address\":\"一楼大厅\"}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InspectionFacilityInfoActivity.class)
                .putExtra("device_id", "77");
        InspectionFacilityInfoActivity activity = Robolectric.buildActivity(InspectionFacilityInfoActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_device_name);
        // The wait ends once the name view shows the loaded name, so the assertions below see a
        // finished load.
        waitFor(() -> "1号灭火器".contentEquals(name.getText()));

        RecordedRequest request = backend.requests("GET", "/facility/api/devices/77").get(0);
        // The request must carry a current-app header with the value asserted here.
        assertEquals("pfmp", request.getHeader("current-app"));
        assertEquals("1号灭火器", name.getText().toString());
        // The serial number is shown after a fixed label, not on its own.
        assertEquals("编号：SN-1", activity.<TextView>findViewById(R.id.tv_device_model).getText().toString());
        // With an empty provider key the real-time endpoint must never be called.
        assertTrue(backend.requests("GET", "/facility/api/devices/77/real_time_data").isEmpty());
    }

    @Test
    public void aConnectedDevicesRealTimeDataIsAskedForAfterItsEnvironmentReadings() throws Exception {
        // A non-empty providerKey makes the screen ask for both the ENV readings and the real-time
        // data; message_list comes back as a string that holds a JSON array, not as an array.
        backend.on("GET", "/facility/api/devices/78", FakeBackend.ok("{\"id\":78,\"deviceName\":\"温湿度计\","
                        + "\"status\":\"NORMAL\",\"providerKey\":\"lora\",\"address\":\"机房\"}"))
                .on("GET", "/facility/api/devices_room/message/device-room/78/sensor-type/ENV", "{\"success\":true,\"code\":\"0\",\"message_list\":\"[]\"}")
                .on("GET", "/facility/api/devices/78/real_time_data", FakeBackend.ok("null"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InspectionFacilityInfoActivity.class)
                .putExtra("device_id", "78");
        Robolectric.buildActivity(InspectionFacilityInfoActivity.class, intent).setup();
        // Waiting on the real-time request, the last one expected, means the ENV request has
        // already been recorded by then.
        waitFor(() -> !backend.requests("GET", "/facility/api/devices/78/real_time_data").isEmpty());

        // Each endpoint is asked exactly once; a second load would show up as a count of 2.
        assertEquals(1, backend.requests("GET", "/facility/api/devices_room/message/device-room/78/sensor-type/ENV").size());
        assertEquals(1, backend.requests("GET", "/facility/api/devices/78/real_time_data").size());
    }

    @Test
    public void aDiscardSendsTheReasonForTheDeviceAndCloses() throws Exception {
        backend.on("PUT", "/facility/api/devices/discard/77", FakeBackend.ok("\"ok\""));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscardDeviceActivity.class)
                .putExtra("mDeviceInfo", "{\"id\":\"77\",\"deviceName\":\"1号灭火器\",\"status\":\"NORMAL\",\"providerKey\":\"\"}");
        DiscardDeviceActivity activity = Robolectric.buildActivity(DiscardDeviceActivity.class, intent).setup().get();

        // The reason is typed with spaces around it, and the body must carry it trimmed.
        activity.<EditText>findViewById(R.id.et_discard_content).setText(" 锈蚀严重 ");
        activity.findViewById(R.id.btn_discard_c).performClick();
        // The screen finishes only after the PUT has completed, so the request body can be read
        // safely after this wait.
        waitFor(activity::isFinishing);

        JsonObject sent = JsonParser.parseString(backend.requests("PUT", "/facility/api/devices/discard/77").get(0).getBody().readUtf8()).getAsJsonObject();
        assertEquals("锈蚀严重", sent.get("description").getAsString());
        assertTrue(activity.isFinishing());
    }
}
