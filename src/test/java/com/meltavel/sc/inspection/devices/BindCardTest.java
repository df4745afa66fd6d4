/*
 * Tests card binding against a stubbed facility backend. The relate screen binds a card number to
 * a device or to a position chosen on a child screen. The scan screen looks a scanned card up,
 * then opens the relate screen or a result screen. Child results are delivered through the
 * shadow's receiveResult with the Intent the relate screen itself started, so the screen matches
 * them to its own request. Sent bodies are read from the recorded relation POST.
 */
package com.meltavel.sc.inspection.devices;

import static com.meltavel.sc.inspection.devices.DeviceListTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.InspectionAfterQRActivity;
import com.meltavel.sc.inspection.activity.InspectionQRActivity;
import com.meltavel.sc.inspection.activity.InspectionRelateDeviceActivity;
import com.meltavel.sc.inspection.activity.devicemanage.ChoiceDeviceActivity;
import com.meltavel.sc.inspection.activity.devicemanage.ChoosePositionActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Scanning a card: a bound card goes on to be related to the device (or the position) picked; an unbound one is reported. */
@RunWith(RobolectricTestRunner.class)
public class BindCardTest {
    /**
     * One relation route serves both device and position binding, and patrolTaskItemType tells
     * them apart.
     */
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
        // The card number arrives in the same extra the scan screen sets on a valid card.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InspectionRelateDeviceActivity.class)
                .putExtra("qr_code_device_num", "CARD-7");
        InspectionRelateDeviceActivity activity = Robolectric.buildActivity(InspectionRelateDeviceActivity.class, intent).setup().get();

        activity.findViewById(R.id.llToChooseDevice).performClick();
        Intent choose = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ChoiceDeviceActivity.class.getName(), choose.getComponent().getClassName());
        // The result is delivered for the started chooser Intent with the code the screen expects.
        // The returned area id is later sent as areaId.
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
        // Binding to a device is sent with type DEVICE.
        assertEquals("DEVICE", sent.get("patrolTaskItemType").getAsString());
        assertEquals("11", sent.get("areaId").getAsString());
    }

    @Test
    public void aScannedCardIsLookedUpAndABoundOneGoesOnToBeRelatedAnUnboundOneIsReported() throws Exception {
        // CARD-7 is valid, with a relation id and a null device id; CARD-8 is not valid.
        backend.on("GET", "/facility/api/devices/card/CARD-7", FakeBackend.ok("{\"valid\":true,\"relationId\":\"r5\",\"deviceId\":null}"))
                .on("GET", "/facility/api/devices/card/CARD-8", FakeBackend.ok("{\"valid\":false}"));
        InspectionQRActivity scan = Robolectric.buildActivity(InspectionQRActivity.class).setup().get();
        // The scanned text is a link whose last path segment is the card number that gets looked
        // up.
        scan.onScanQRCodeSuccess("https://scan.estate.example.com/CARD-7");
        waitFor(scan::isFinishing);
        Intent relate = Shadows.shadowOf(scan).getNextStartedActivity();
        assertEquals(InspectionRelateDeviceActivity.class.getName(), relate.getComponent().getClassName());
        assertEquals("CARD-7", relate.getStringExtra("qr_code_device_num"));
        assertEquals("r5", relate.getStringExtra("qr_code_relation_id"));
        // The null device id in the answer reaches the relate screen as an empty string extra.
        assertEquals("", relate.getStringExtra("qr_code_device_id"));

        // A fresh scan activity, so its started-Intent queue holds only what the second scan
        // launched.
        InspectionQRActivity again = Robolectric.buildActivity(InspectionQRActivity.class).setup().get();
        again.onScanQRCodeSuccess("https://scan.estate.example.com/CARD-8");
        java.util.List<Intent> started = new java.util.ArrayList<>();
        waitFor(() -> {
            // Drains every started Intent and skips those with no component, so only screen
            // launches are counted.
            for (Intent next; (next = Shadows.shadowOf(again).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null) {
                    started.add(next);
                }
            }
            return !started.isEmpty();
        });
        Intent after = started.get(0);
        assertEquals(InspectionAfterQRActivity.class.getName(), after.getComponent().getClassName());
        // An invalid card opens the result screen with qr_code_state 2.
        assertEquals(2, after.getIntExtra("qr_code_state", 0));
    }

    @Test
    public void theCardIsBoundToThePickedPositionInsteadOfADevice() throws Exception {
        backend.on("POST", RELATION, FakeBackend.ok("\"1\""));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InspectionRelateDeviceActivity.class)
                .putExtra("qr_code_device_num", "CARD-7");
        InspectionRelateDeviceActivity activity = Robolectric.buildActivity(InspectionRelateDeviceActivity.class, intent).setup().get();

        activity.findViewById(R.id.llToChoosePosition).performClick();
        Intent choose = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ChoosePositionActivity.class.getName(), choose.getComponent().getClassName());
        // The position chooser returns its own type, which replaces DEVICE in the sent body.
        Shadows.shadowOf(activity).receiveResult(choose, 1032, new Intent()
                .putExtra("inspection_choice_relate_device_id", "p40")
                .putExtra("inspection_choice_relate_device_name", "1栋大厅")
                .putExtra("inspection_choice_relate_type", "PATROL_POSITION")
                .putExtra("inspection_choice_area_id", "11"));
        // Once a position is picked, the device row is disabled, so a card cannot be bound to
        // both.
        assertFalse(activity.findViewById(R.id.llToChooseDevice).isEnabled());
        activity.findViewById(R.id.tvToRelate).performClick();
        waitFor(() -> !backend.requests("POST", RELATION).isEmpty());

        JsonObject sent = JsonParser.parseString(backend.requests("POST", RELATION).get(0).getBody().readUtf8()).getAsJsonObject();
        assertEquals("CARD-7", sent.get("cardNumber").getAsString());
        assertEquals("p40", sent.get("deviceId").getAsString());
        assertEquals("PATROL_POSITION", sent.get("patrolTaskItemType").getAsString());
    }
}
