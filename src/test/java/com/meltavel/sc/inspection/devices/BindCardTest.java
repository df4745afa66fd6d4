package com.meltavel.sc.inspection.devices;

import static com.meltavel.sc.inspection.devices.DeviceListTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.InspectionRelateDeviceActivity;
import com.meltavel.sc.inspection.activity.devicemanage.ChoiceDeviceActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Binding a scanned card that has no device yet to the device picked from the device chooser. */
@RunWith(RobolectricTestRunner.class)
public class BindCardTest {
    private static final String RELATION = "/facility/api/devices/card/relation";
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
    public void theCardIsBoundToThePickedDevice() throws Exception {
        backend.on("POST", RELATION, FakeBackend.ok("\"1\""));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InspectionRelateDeviceActivity.class)
                .putExtra("qr_code_device_num", "CARD-7");
        InspectionRelateDeviceActivity activity = Robolectric.buildActivity(InspectionRelateDeviceActivity.class, intent).setup().get();

        activity.findViewById(R.id.llToChooseDevice).performClick();
        Intent choose = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ChoiceDeviceActivity.class.getName(), choose.getComponent().getClassName());
        Shadows.shadowOf(activity).receiveResult(choose, 1030, new Intent()
                .putExtra("inspection_choice_relate_device_id", "88")
                .putExtra("inspection_choice_relate_device_name", "2号水泵")
                .putExtra("inspection_choice_relate_device_num", "SN-88")
                .putExtra("inspection_choice_area_id", "11"));
        activity.findViewById(R.id.tvToRelate).performClick();
        waitFor(() -> !backend.requests("POST", RELATION).isEmpty());

        JsonObject sent = JsonParser.parseString(backend.requests("POST", RELATION).get(0).getBody().readUtf8()).getAsJsonObject();
        assertEquals("CARD-7", sent.get("cardNumber").getAsString());
        assertEquals("88", sent.get("deviceId").getAsString());
        assertEquals("DEVICE", sent.get("patrolTaskItemType").getAsString());
        assertEquals("11", sent.get("areaId").getAsString());
    }
}
