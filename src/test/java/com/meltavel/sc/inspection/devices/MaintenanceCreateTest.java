/*
 * Walks the maintenance-creation screen. The device id 77, template id 3 and area id 11 arrive as
 * extras, and the maintenance types load first. Picking a type fetches that type's standard for
 * the template and device, along with the last maintenance time. Once a date and content are
 * filled in, pressing create either shows a toast or starts the reminder screen carrying the
 * record. For a repeat maintenance the entered target must be strictly greater than the previous
 * one; for a first maintenance there is no previous target and the entered value also becomes the
 * standard.
 */
package com.meltavel.sc.inspection.devices;

import static com.meltavel.sc.inspection.devices.DeviceListTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.CreatDeviceMaintenanceReq;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.InspectionMaintenanceCreateActivity;
import com.meltavel.sc.inspection.activity.InspectionMaintenanceRemindActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Recording a device's maintenance: the type's standard is loaded, and the record goes on to the
 * reminder only when its target is past the previous one.
 */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceCreateTest {
    /**
     * Shared prefix of the type, standard and last-time endpoints stubbed below.
     */
    private static final String API = "/facility/api/";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        backend = new FakeBackend().start();
        // Grants DEVICE/DETAIL/MAINTENANCE/CREAT under KEY_DEVICE_INSPECT before any activity is
        // built, so the create flow is permitted in both tests.
        SharedPreferenceHelper.setPermissionString("{\"KEY_DEVICE_INSPECT\":[\"DEVICE/DETAIL/MAINTENANCE/CREAT\"]}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void theRecordGoesOnToTheReminderOnlyPastThePreviousTarget() throws Exception {
        // The standard path combines template id 3, type id mt1 and device id 77. These must match
        // the extras and the picked type, or the standard is never returned.
        backend.on("GET", API + "device_maintenance_type", FakeBackend.ok("[{\"id\":\"mt1\",\"name\":\"清洁\"}]"))
                .on("GET", API + "device_maintenance_standard/template_id/3/type_id/mt1/77", FakeBackend.ok("{\"firstMaintenance\":false,"
                        + "\"targetName\":[\"默认\"],\"targetRate\":[\"天\"],\"targetValue\":\"30\",\"preTargetValue\":\"30\",\"standardTargetValue\":\"30\"}"))
                .on("GET", API + "device_maintenance_last_time/77/mt1", FakeBackend.ok("{}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InspectionMaintenanceCreateActivity.class)
                .putExtra("enter", "InspectionFacilityInfoActivity").putExtra("device_id", "77").putExtra("device_template_id", "3")
                .putExtra("device_name", "1号水泵").putExtra("areaId", "11");
        InspectionMaintenanceCreateActivity activity = Robolectric.buildActivity(InspectionMaintenanceCreateActivity.class, intent).setup().get();
        // The type picker has something to choose only once the types list has loaded.
        waitFor(() -> activity.maintenanceTypeList.size() == 1);

        activity.findViewById(R.id.ll_repair_type).performClick();
        // The shared picker helper confirms the type picker. With a single type loaded, mt1 is the
        // choice.
        RepairTest.submitPicker();
        EditText target = activity.findViewById(R.id.et_target_mid);
        // The target field is filled from targetValue 30. lastTimeData must also have arrived
        // before a submission can be judged.
        waitFor(() -> "30".contentEquals(target.getText()) && activity.lastTimeData != null);
        activity.findViewById(R.id.ll_repair_date).performClick();
        // The date picker is confirmed as opened, and the record's time is asserted below to be
        // today.
        RepairTest.submitPicker();
        activity.<EditText>findViewById(R.id.et_repair_content).setText("清洗滤网");
        // Type, date, content and target are all filled in, so create is enabled.
        assertTrue(activity.createButton.isEnabled());

        activity.findViewById(R.id.tv_create_btn).performClick();
        // Idling the main looper lets the toast post before its text is read.
        ShadowLooper.idleMainLooper();
        // A target of 30 equal to preTargetValue 30 is rejected, because it must be strictly
        // greater; no screen is started.
        assertEquals("本次保养指标应大于30", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());

        // 35 is greater than 30, so the second attempt passes.
        target.setText("35");
        activity.findViewById(R.id.tv_create_btn).performClick();
        Intent remind = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(InspectionMaintenanceRemindActivity.class.getName(), remind.getComponent().getClassName());
        assertEquals("35", remind.getStringExtra("targetValue"));
        // maintenanceStandard comes from standardTargetValue 30, and the rate from the first
        // targetRate entry.
        assertEquals("30", remind.getStringExtra("maintenanceStandard"));
        assertEquals("天", remind.getStringExtra("maintenanceRate"));
        // The record travels as a serializable extra, which the reminder screen later posts.
        CreatDeviceMaintenanceReq record = (CreatDeviceMaintenanceReq) remind.getSerializableExtra("CreateMaintenanceBean");
        assertEquals("77", record.deviceId);
        assertEquals("mt1", record.maintenanceTypeId);
        assertEquals("清洗滤网", record.maintenanceRemark);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()), record.maintenanceTime);
    }

    @Test
    public void aFirstMaintenanceWithNoPreviousTargetGoesOnToTheReminder() throws Exception {
        backend.on("GET", API + "device_maintenance_type", FakeBackend.ok("[{\"id\":\"mt1\",\"name\":\"清洁\"}]"))
                .on("GET", API + "device_maintenance_standard/template_id/3/type_id/mt1/77", FakeBackend.ok("{\"firstMaintenance\":true,"
                        + "\"targetName\":[\"默认\"],\"targetRate\":[\"天\"],\"standardTargetValue\":\"0\"}"))
                .on("GET", API + "device_maintenance_last_time/77/mt1", FakeBackend.ok("{}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InspectionMaintenanceCreateActivity.class)
                .putExtra("enter", "InspectionFacilityInfoActivity").putExtra("device_id", "77").putExtra("device_template_id", "3")
                .putExtra("device_name", "1号水泵").putExtra("areaId", "11");
        InspectionMaintenanceCreateActivity activity = Robolectric.buildActivity(InspectionMaintenanceCreateActivity.class, intent).setup().get();
        waitFor(() -> activity.maintenanceTypeList.size() == 1);

        activity.findViewById(R.id.ll_repair_type).performClick();
        RepairTest.submitPicker();
        // This reply has no targetValue, so the test waits for the standard object itself rather
        // than for text in the target field.
        waitFor(() -> activity.standard != null && activity.lastTimeData != null);
        activity.findViewById(R.id.ll_repair_date).performClick();
        RepairTest.submitPicker();
        activity.<EditText>findViewById(R.id.et_repair_content).setText("清洗滤网");
        // With no previous target, any value is accepted.
        activity.<EditText>findViewById(R.id.et_target_mid).setText("100");

        activity.findViewById(R.id.tv_create_btn).performClick();
        Intent remind = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(InspectionMaintenanceRemindActivity.class.getName(), remind.getComponent().getClassName());
        assertEquals("100", remind.getStringExtra("targetValue"));
        // With firstMaintenance true, the standard passed on is the entered 100, not
        // standardTargetValue 0.
        assertEquals("100", remind.getStringExtra("maintenanceStandard"));
    }
}
