/*
 * Checks the reminder screen that follows creating a maintenance record. It receives the target
 * name, rate, maintenance time, current target, standard and the serialized record as extras. From
 * these it proposes the next target and, for a day rate, the next date. Confirming requires the
 * next target to be strictly greater than the current one; the screen then POSTs the record with
 * the reminder fields and finishes. With a count rate no date is proposed, and the user picks one
 * from a calendar.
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
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.CreatDeviceMaintenanceReq;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.InspectionMaintenanceRemindActivity;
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Maintenance reminder: the next maintenance is proposed from the rate and standard, and saved
 * with the maintenance record only when its target is past the current one.
 */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceRemindTest {
    /**
     * The save is a POST on the same path that the records list reads with GET.
     */
    private static final String SAVE = "/facility/api/device_maintenance";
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
    public void theReminderIsSavedWithTheRecordOnlyWhenItsTargetIsPastTheCurrentOne() throws Exception {
        backend.on("POST", SAVE, FakeBackend.ok("{}"));
        // Only deviceId and maintenanceTime are set; the asserted body fields show how the rest is
        // filled in.
        CreatDeviceMaintenanceReq record = new CreatDeviceMaintenanceReq();
        record.deviceId = "77";
        record.maintenanceTime = "2026-03-01";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InspectionMaintenanceRemindActivity.class)
                .putExtra("maintenanceName", "默认").putExtra("maintenanceRate", "天")
                .putExtra("maintenanceTime", "2026-03-01").putExtra("targetValue", "30")
                .putExtra("maintenanceStandard", "30").putExtra("CreateMaintenanceBean", record);
        InspectionMaintenanceRemindActivity activity = Robolectric.buildActivity(InspectionMaintenanceRemindActivity.class, intent).setup().get();
        EditText target = activity.findViewById(R.id.et_time);
        // The proposed next target is the current 30 plus the standard 30, giving 60.
        assertEquals("60", target.getText().toString());
        // With rate 天 and standard 30, the proposed date is thirty days after the maintenance
        // time.
        assertEquals("2026-03-31", activity.<TextView>findViewById(R.id.tv_remind).getText().toString());

        // 30 equals the current target, so confirming shows a toast and posts nothing.
        target.setText("30");
        activity.findViewById(R.id.tv_confirm_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("下次保养指标应大于30", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests("POST", SAVE).isEmpty());

        // 45 is greater than 30, so the record is saved and the screen finishes.
        target.setText("45");
        activity.findViewById(R.id.tv_confirm_btn).performClick();
        waitFor(activity::isFinishing);

        JsonObject sent = JsonParser.parseString(backend.requests("POST", SAVE).get(0).getBody().readUtf8()).getAsJsonObject();
        assertEquals("77", sent.get("deviceId").getAsString());
        // The reminder time is the proposed date with a midnight time of day appended.
        assertEquals("2026-03-31 00:00:00", sent.get("maintenanceRemindTime").getAsString());
        assertEquals("45", sent.get("maintenanceRemindTargetValue").getAsString());
        // With no pictures attached, images is still sent, as an empty array.
        assertEquals(0, sent.get("images").getAsJsonArray().size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withNoProposedDateTheReminderDateIsPickedOnTheCalendar() throws Exception {
        // Today is formatted with the same pattern the screen uses, so the two strings can be
        // compared directly.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InspectionMaintenanceRemindActivity.class)
                .putExtra("maintenanceName", "累计").putExtra("maintenanceRate", "次").putExtra("maintenanceTime", today)
                .putExtra("targetValue", "30").putExtra("maintenanceStandard", "30").putExtra("CreateMaintenanceBean", new CreatDeviceMaintenanceReq());
        InspectionMaintenanceRemindActivity activity = Robolectric.buildActivity(InspectionMaintenanceRemindActivity.class, intent).setup().get();
        TextView remind = activity.findViewById(R.id.tv_remind);
        assertEquals("请选择", remind.getText().toString());

        // Tapping the container opens the date picker, and confirming it unchanged chooses today.
        activity.findViewById(R.id.rl_remind_container).performClick();
        RepairTest.submitPicker();
        assertEquals(today, remind.getText().toString());
        // Once a date is set, confirm becomes enabled.
        assertTrue(activity.findViewById(R.id.tv_confirm_btn).isEnabled());
    }
}
