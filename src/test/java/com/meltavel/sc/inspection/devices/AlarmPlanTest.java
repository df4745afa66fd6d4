/*
 * Exercises the alarm plan screens and model against a FakeBackend. Covered flows: listing plans
 * and opening one, showing a plan and creating its next grade, saving a new plan with chosen
 * devices, loading an edited plan's devices, and adding or editing a grade program that reports up
 * to a higher grade. Each test stubs replies by method and path, builds an activity through
 * Robolectric and waits for async loads with DeviceListTest.waitFor. It then drives views and
 * parses the request bodies the backend recorded. Replies from other screens are simulated by
 * calling onActivityResult with the codes the activity expects, and pickers are confirmed through
 * RepairTest helpers.
 */
package com.meltavel.sc.inspection.devices;

import static com.meltavel.sc.inspection.devices.DeviceListTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.AlarmPlanDetailBean;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.AlarmDeviceSelectedActivity;
import com.meltavel.sc.inspection.activity.AlarmPlanDetailActivity;
import com.meltavel.sc.inspection.activity.AlarmPlanListActivity;
import com.meltavel.sc.inspection.activity.AlarmPlanProgramActivity;
import com.meltavel.sc.inspection.activity.AlarmProgramAddActivity;
import com.meltavel.sc.inspection.mvp.model.InspectionAlarmPlanModelImpl;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Alarm plans: the plans are listed with their community and one opens; a new plan is saved with its devices; a plan is shown with its grades, and the next grade is created for it; a grade's program reports up; a plan's info is read, not deleted. */
@RunWith(RobolectricTestRunner.class)
public class AlarmPlanTest {
    /**
     * Grades of plan 7: a GET returns the grade list and a POST creates the next grade.
     */
    private static final String GRADES = "/api/apps/fmp/alarm/7/grade";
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
    public void thePlanIsShownAndItsNextGradeCreated() throws Exception {
        // The two GRADES GET replies are used in order: one grade makes the button offer 创建二级预案,
        // and after the POST the second reply has two grades, so the button moves to 创建三级预案.
        backend.on("GET", "/api/apps/fmp/alarm/7", "{\"alarm_plan_id\":7,\"plan_name\":\"烟感告警\",\"alarm_level\":\"important\",\"plan_type\":1,\"count\":3}")
                .on("GET", GRADES, "[{\"grade_id\":1,\"grade_name\":\"一级预案\"}]")
                .on("GET", GRADES, "[{\"grade_id\":1,\"grade_name\":\"一级预案\"},{\"grade_id\":2,\"grade_name\":\"二级预案\"}]")
                .on("POST", GRADES, "{}");
        // The plan id is an int extra and must be 7 to match the stubbed paths.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlarmPlanDetailActivity.class).putExtra("alarm_plan_id", 7);
        AlarmPlanDetailActivity activity = Robolectric.buildActivity(AlarmPlanDetailActivity.class, intent).setup().get();
        TextView create = activity.findViewById(R.id.tv_alarm_program_create);
        // The detail and the grade list load independently, so the wait covers both before any
        // label is read.
        waitFor(() -> "创建二级预案".contentEquals(create.getText()) && activity.detailBean != null);
        assertEquals("烟感告警", activity.<TextView>findViewById(R.id.tv_alarm_plan_name).getText().toString());
        // Codes become labels: alarm_level important shows 重要, plan_type 1 shows 火警, and count 3
        // appears inside 设备数量：3台.
        assertEquals("重要", activity.<TextView>findViewById(R.id.tv_alarm_general).getText().toString());
        assertEquals("火警", activity.<TextView>findViewById(R.id.tv_alarm_plan_category).getText().toString());
        assertEquals("设备数量：3台", activity.<TextView>findViewById(R.id.tv_alarm_device_num).getText().toString());

        // Tapping create posts a grade, then the screen requests the grade list again and rebuilds
        // the button text.
        activity.findViewById(R.id.ll_alarm_program_create).performClick();
        waitFor(() -> "创建三级预案".contentEquals(create.getText()));

        // Exactly one POST shows a single tap creates a single grade.
        assertEquals(1, backend.requests("POST", GRADES).size());
        // The grade list now holds the two grades from the second GET reply.
        assertEquals(2, activity.gradeList.size());
    }

    @Test
    public void aNewPlanIsSavedWithItsChosenDevices() throws Exception {
        // The create reply carries only the new plan id.
        backend.on("POST", "/api/apps/fmp/alarm", "{\"data\":8}");
        // In create mode the plan's community, name, type and level arrive as JSON in alarm_create
        // and must be echoed in the POST body.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlarmDeviceSelectedActivity.class)
                .putExtra("alarm_plan_mode", "create").putExtra("alarm_type", 1).putExtra("alarm_area_id", 11)
                .putExtra("alarm_create", "{\"community_id\":11,\"plan_name\":\"烟感告警\",\"plan_type\":1,\"alarm_level\":\"important\"}");
        AlarmDeviceSelectedActivity activity = Robolectric.buildActivity(AlarmDeviceSelectedActivity.class, intent).setup().get();
        View save = activity.findViewById(R.id.btn_alarm_program_c);
        // Save stays disabled until at least one device has been chosen.
        assertFalse(save.isEnabled());

        // Stands in for the device chooser returning: request code 1033, result code 1040 and a
        // JSON list of device objects, which also enables save.
        activity.onActivityResult(1033, 1040, new Intent().putExtra("alarm_device_choice_str", "[{\"device_id\":5},{\"device_id\":9}]"));
        save.performClick();
        waitFor(() -> !backend.requests("POST", "/api/apps/fmp/alarm").isEmpty());

        JsonObject sent = JsonParser.parseString(backend.requests("POST", "/api/apps/fmp/alarm").get(0).getBody().readUtf8()).getAsJsonObject();
        assertEquals(11, sent.get("community_id").getAsInt());
        assertEquals("烟感告警", sent.get("plan_name").getAsString());
        assertEquals("important", sent.get("alarm_level").getAsString());
        assertEquals(1, sent.get("plan_type").getAsInt());
        // Only the ids are sent, so [{device_id:5},{device_id:9}] becomes [5,9].
        assertEquals("[5,9]", sent.get("devices_list").toString());
    }

    @Test
    public void anEditedPlansDevicesKeepTheirAlarmStatus() throws Exception {
        // In edit mode the plan's devices come from the relation endpoint, here one device with
        // alarm_status ALARM.
        backend.on("GET", "/api/apps/fmp/devices/relation", "{\"listData\":[{\"device_id\":4,\"device_name\":\"222\",\"alarm_status\":\"ALARM\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlarmDeviceSelectedActivity.class)
                .putExtra("alarm_plan_mode", "edit").putExtra("alarm_plan_id", 7);
        AlarmDeviceSelectedActivity activity = Robolectric.buildActivity(AlarmDeviceSelectedActivity.class, intent).setup().get();
        waitFor(() -> activity.selectedDevices != null && !activity.selectedDevices.isEmpty());

        // String.valueOf would give "null" here if the status were dropped while loading, so the
        // check fails instead of throwing.
        assertEquals("ALARM", String.valueOf(activity.selectedDevices.get(0).alarm_status));
    }

    @Test
    public void aGradesProgramReportsUpToTheChosenHigherGrade() throws Exception {
        // Two reminder options; the first, immediately, is what an untouched picker submits.
        backend.on("GET", "/api/apps/fmp/devices/plug/enum", "[{\"code_cn\":\"立即提醒\",\"code_en\":\"immediately\"},{\"code_cn\":\"超时未处理\",\"code_en\":\"timeout\"}]")
                .on("GET", "/api/apps/fmp/alarm/up/2", "[{\"grade_id\":3,\"grade_name\":\"三级预案\"}]")
                .on("POST", "/api/apps/fmp/alarm/process/2", "{}");
        // inspection_program_from 0 opens the screen for adding a program; grade 2 selects the
        // up/2 and process/2 paths.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlarmProgramAddActivity.class)
                .putExtra("inspection_program_from", 0).putExtra("alarm_grade_id", 2).putExtra("alarm_area_id", 11);
        AlarmProgramAddActivity activity = Robolectric.buildActivity(AlarmProgramAddActivity.class, intent).setup().get();
        // Both pickers are built from the replies above, so they must exist before their rows are
        // tapped.
        waitFor(() -> activity.remindPrePicker != null && activity.gradePicker != null);

        activity.findViewById(R.id.ll_program_remind_pre).performClick();
        // Submitting without moving the wheel picks the first reminder option.
        RepairTest.submitPicker();
        activity.findViewById(R.id.ll_program_handel_mode).performClick();
        // Index 1 of the handle-mode picker is the one sent as processing_method up, as the
        // assertion below shows.
        activity.handleModePicker.setSelectOptions(1);
        RepairTest.submitPicker();
        activity.findViewById(R.id.ll_program_upgrade).performClick();
        // The upgrade picker's first entry is grade 3 from the up/2 reply.
        RepairTest.submitPicker();
        activity.findViewById(R.id.btn_alarm_program_c).performClick();
        // The screen finishes after the save reply, so finishing marks the POST as done.
        waitFor(activity::isFinishing);

        JsonObject sent = JsonParser.parseString(backend.requests("POST", "/api/apps/fmp/alarm/process/2").get(0).getBody().readUtf8()).getAsJsonObject();
        assertEquals("up", sent.get("processing_method").getAsString());
        assertEquals("immediately", sent.get("reminder_option").getAsString());
        // No reminder time was entered in this flow, and 0 is expected in its place.
        assertEquals(0, sent.get("reminder_time").getAsInt());
        assertEquals(3, sent.get("up_grade_id").getAsInt());
        // Result code 1044 tells the caller a program was saved.
        assertEquals(1044, Shadows.shadowOf(activity).getResultCode());
    }

    @Test
    public void aGradesReportProgramIsListedWithItsHigherGrade() throws Exception {
        // The AREAS stub returns an empty userDetails list; the program row carries up_grade_name
        // for the grade column.
        backend.on("GET", "/api/apps/fmp/alarm/grade/process", "{\"listData\":[{\"process_id\":5,\"processing_method\":\"up\",\"reminder_option\":\"straightway\",\"up_grade_name\":\"三级预案\"}]}")
                .on("POST", DeviceListTest.AREAS, "{\"jsonrpc\":\"2.0\",\"id\":1,\"result\":{\"userDetails\":[]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlarmPlanProgramActivity.class).putExtra("alarm_grade_id", 2);
        AlarmPlanProgramActivity activity = Robolectric.buildActivity(AlarmPlanProgramActivity.class, intent).setup().get();
        waitFor(() -> activity.adapter != null);
        // Laying out the list makes it create and bind its first row so that row's views can be
        // read.
        RepairTest.layOut(activity.programList);

        assertEquals("三级预案", activity.programList.getChildAt(0).<TextView>findViewById(R.id.tv_alarm_grade).getText().toString());
    }

    @Test
    public void anEditedReportProgramKeepsItsHigherGradeWhenNotPickedAgain() throws Exception {
        // The stored program has up_grade_name but no up_grade_id, so the id 3 sent later can only
        // come from matching that name in the up/2 reply.
        backend.on("GET", "/api/apps/fmp/devices/plug/enum", "[{\"code_cn\":\"立即提醒\",\"code_en\":\"straightway\"}]")
                .on("GET", "/api/apps/fmp/alarm/up/2", "[{\"grade_id\":3,\"grade_name\":\"三级预案\"}]")
                .on("GET", "/api/apps/fmp/alarm/process/5", "{\"process_id\":5,\"grade_id\":2,\"grade_name\":\"二级预案\",\"up_grade_name\":\"三级预案\","
                        + "\"processing_method\":\"up\",\"reminder_option\":\"straightway\",\"reminder_time\":0}")
                .on("POST", "/api/apps/fmp/alarm/5/process/update", "{}");
        // inspection_program_from 1 with program id 5 opens the saved program for editing.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlarmProgramAddActivity.class)
                .putExtra("inspection_program_from", 1).putExtra("inspection_program_id", 5).putExtra("alarm_grade_id", 2);
        AlarmProgramAddActivity activity = Robolectric.buildActivity(AlarmProgramAddActivity.class, intent).setup().get();
        // Two requests to up/2 plus a set upGradeId mark the point where the stored name has been
        // matched to an id.
        waitFor(() -> backend.requests("GET", "/api/apps/fmp/alarm/up/2").size() == 2 && activity.upGradeId != null);
        assertEquals("三级预案", activity.<TextView>findViewById(R.id.tv_program_grade).getText().toString());

        // Saves without touching the upgrade picker, so the higher grade must come from the loaded
        // program.
        activity.findViewById(R.id.btn_alarm_program_c).performClick();
        waitFor(activity::isFinishing);

        JsonObject sent = JsonParser.parseString(backend.requests("POST", "/api/apps/fmp/alarm/5/process/update").get(0).getBody().readUtf8()).getAsJsonObject();
        assertEquals("up", sent.get("processing_method").getAsString());
        // Grade 3 is kept though it was never picked again.
        assertEquals(3, sent.get("up_grade_id").getAsInt());
    }

    @Test
    public void thePlansAreListedWithTheirCommunityAndOneOpens() throws Exception {
        // Two areas are returned, but the one plan belongs to area 11.
        backend.on("POST", DeviceListTest.AREAS, "{\"jsonrpc\":\"2.0\",\"id\":1,\"result\":{\"manageAreaDetails\":[{\"id\":11,\"fullName\":\"东区\"},{\"id\":12,\"fullName\":\"西区\"}]}}")
                .on("GET", "/api/apps/fmp/alarm", "{\"listData\":[{\"alarm_plan_id\":7,\"plan_name\":\"烟感告警\",\"alarm_level\":\"important\",\"community_id\":11}]}");
        AlarmPlanListActivity activity = Robolectric.buildActivity(AlarmPlanListActivity.class).setup().get();
        RecyclerView smart = activity.smartRecyclerView;
        // The adapter reports two items for this one plan; the wait is on that count.
        waitFor(() -> smart.getAdapter() != null && smart.getAdapter().getItemCount() == 2);
        // Measuring and laying out at 480 by 800 pixels makes the RecyclerView bind its first
        // child, which the checks below read.
        smart.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        smart.layout(0, 0, 480, 800);
        View card = smart.getChildAt(0);
        assertEquals("烟感告警", card.<TextView>findViewById(R.id.tv_alarm_plan_name).getText().toString());
        // community_id 11 is shown by name, looked up in the areas reply.
        assertEquals("东区", card.<TextView>findViewById(R.id.tv_alarm_area).getText().toString());
        assertEquals("重要", card.<TextView>findViewById(R.id.tv_alarm_plan_grade).getText().toString());

        card.performClick();
        // The tap starts the detail screen with the plan id and the area name as extras.
        Intent detail = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(AlarmPlanDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(7, detail.getIntExtra("alarm_plan_id", 0));
        assertEquals("东区", detail.getStringExtra("alarm_plan_name"));
    }

    @Test
    public void aPlansInfoIsReadAndNothingIsDeleted() throws Exception {
        backend.on("GET", "/api/apps/fmp/alarm/7", "{\"alarm_plan_id\":7,\"plan_name\":\"烟感告警\"}");
        Object[] info = new Object[1];
        // Calls the model directly; both callbacks fill info[0], so the wait also ends on an
        // error, and an error then fails at the cast below.
        new InspectionAlarmPlanModelImpl().getAlarmPlanInfo("7").subscribe(o -> info[0] = o, e -> info[0] = e);
        waitFor(() -> info[0] != null);
        assertEquals("烟感告警", ((AlarmPlanDetailBean) info[0]).getPlan_name());
        // The only request made for the plan's info is a GET.
        assertEquals("GET", backend.requests().get(0).getMethod());
    }
}
