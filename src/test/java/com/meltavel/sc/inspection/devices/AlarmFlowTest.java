/*
 * Exercises three alarm-job screens against a stubbed backend: reporting up a grade, completing
 * with a result, and the process log. job() builds each screen's Intent with the same job id in
 * the "paramter" extra. The report and complete screens both POST to one commit route, so
 * committed() reads the first recorded body there, and each test checks its status and fields. The
 * log screen nests a timeline RecyclerView inside each grade row, so the outer list and then the
 * inner one must be laid out before their rows can be read.
 */
package com.meltavel.sc.inspection.devices;

import static com.meltavel.sc.inspection.devices.DeviceListTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.AlarmMsgUpActivity;
import com.meltavel.sc.inspection.activity.AlarmProcessLogActivity;
import com.meltavel.sc.inspection.activity.InspectionAlarmCompleteActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Alarm jobs pushed to the user: reported up a grade, completed with a result, and their process log shown. */
@RunWith(RobolectricTestRunner.class)
public class AlarmFlowTest {
    /**
     * The trailing job id must match the "paramter" extra set by job().
     */
    private static final String COMMIT = "/api/apps/fmp/alarm/job/commit/job-9";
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

    /**
     * Every screen here reads the job id from this extra, so the key must keep exactly this
     * spelling.
     */
    private Intent job(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("paramter", "job-9");
    }

    /**
     * Only the first commit is parsed, so a second post from the same screen would go unchecked.
     */
    private JsonObject committed() {
        return JsonParser.parseString(backend.requests("POST", COMMIT).get(0).getBody().readUtf8()).getAsJsonObject();
    }

    @Test
    public void aJobIsReportedToTheNextGrade() throws Exception {
        // Two higher grades are returned and the screen preselects the first, so grade 12 and its
        // name are expected without any picking.
        backend.on("GET", "/api/apps/fmp/alarm/up/job/job-9", "[{\"grade_id\":12,\"grade_name\":\"二级告警\"},{\"grade_id\":13,\"grade_name\":\"三级告警\"}]")
                .on("POST", COMMIT, "{}");
        AlarmMsgUpActivity activity = Robolectric.buildActivity(AlarmMsgUpActivity.class, job(AlarmMsgUpActivity.class)).setup().get();
        View save = activity.findViewById(R.id.btn_alarm_msg_save);
        // Save becomes enabled only after the grades load, so waiting on it also waits for the
        // GET.
        waitFor(save::isEnabled);
        assertEquals("二级告警", activity.<TextView>findViewById(R.id.tv_alarm_upgrade).getText().toString());

        activity.<EditText>findViewById(R.id.et_alarm_remark).setText("无法处理");
        save.performClick();
        waitFor(activity::isFinishing);

        JsonObject sent = committed();
        assertEquals("up", sent.get("status").getAsString());
        // up_grade_id is sent as a string even though the stub gave a number.
        assertEquals("12", sent.get("up_grade_id").getAsString());
        assertEquals("无法处理", sent.get("remark").getAsString());
    }

    @Test
    public void aJobWithNoHigherGradeCannotBeReported() throws Exception {
        // An empty grade list leaves nothing to report to.
        backend.on("GET", "/api/apps/fmp/alarm/up/job/job-9", "[]");
        AlarmMsgUpActivity activity = Robolectric.buildActivity(AlarmMsgUpActivity.class, job(AlarmMsgUpActivity.class)).setup().get();
        TextView grade = activity.findViewById(R.id.tv_alarm_upgrade);
        // The grade field shows a fixed text instead of a grade name, and save stays disabled.
        waitFor(() -> "无可上报级别".contentEquals(grade.getText()));

        assertFalse(activity.findViewById(R.id.btn_alarm_msg_save).isEnabled());
    }

    @Test
    public void aJobIsCompletedWithTheChosenResult() throws Exception {
        // Result options come from a shared enum route filtered by a key. The first option's code
        // is "false_alert", which is what a default pick should send.
        backend.on("GET", "/api/apps/fmp/devices/plug/enum", "[{\"code_cn\":\"误报告警\",\"code_en\":\"false_alert\"},{\"code_cn\":\"已修复\",\"code_en\":\"fixed\"}]")
                .on("POST", COMMIT, "{}");
        InspectionAlarmCompleteActivity activity = Robolectric.buildActivity(InspectionAlarmCompleteActivity.class, job(InspectionAlarmCompleteActivity.class)).setup().get();
        waitFor(() -> activity.resultPicker != null);
        assertEquals("alarm_job_log_result", backend.requests("GET", "/api/apps/fmp/devices/plug/enum").get(0).getRequestUrl().queryParameter("filter_params"));

        activity.findViewById(R.id.ll_alarm_complete_part_0).performClick();
        // Submitting with the default selection picks the first option.
        RepairTest.submitPicker();
        assertEquals("误报告警", activity.<TextView>findViewById(R.id.tv_alarm_result).getText().toString());
        // Padding spaces are trimmed from the sent remark.
        activity.<EditText>findViewById(R.id.et_alarm_complete).setText(" 探头积尘 ");
        activity.findViewById(R.id.btn_alarm_complete_c).performClick();
        waitFor(activity::isFinishing);

        JsonObject sent = committed();
        assertEquals("finish", sent.get("status").getAsString());
        assertEquals("false_alert", sent.get("result").getAsString());
        assertEquals("探头积尘", sent.get("remark").getAsString());
        // No resources were added, so resource_list is sent as an empty array rather than left
        // out.
        assertEquals(0, sent.get("resource_list").getAsJsonArray().size());
    }

    @Test
    public void theProcessLogShowsEachGradesStepsWithWhoWasTold() throws Exception {
        // One grade with one log step naming two open ids; the user lookup answers for only one of
        // them.
        backend.on("GET", "/api/apps/fmp/devices/alarm/message/job-9", "{\"data\":[{\"grade_id\":1,\"grade_name\":\"一级告警\",\"log_list\":["
                        + "{\"log_id\":5,\"title\":\"已通知\",\"notice_type\":\"短信\",\"create_at\":\"2026-03-01 10:00\",\"open_id_list\":[\"u1\",\"u2\"]}]}]}")
                .on("POST", DeviceListTest.AREAS, "{\"jsonrpc\":\"2.0\",\"id\":1,\"result\":{\"userDetails\":[{\"open_id\":\"u1\",\"name\":\"张三\",\"phone_number\":\"138\"}]}}");
        // The user details arrive through the same JSON-RPC route used for areas, and the test
        // later checks the method name in the body.
        AlarmProcessLogActivity activity = Robolectric.buildActivity(AlarmProcessLogActivity.class, job(AlarmProcessLogActivity.class)).setup().get();
        RecyclerView grades = activity.findViewById(R.id.rv_alarm_process_log);
        waitFor(() -> grades.getAdapter() != null);
        layout(grades);

        View row = grades.getChildAt(0);
        assertEquals("一级告警", row.<TextView>findViewById(R.id.tv_alarm_grade).getText().toString());
        RecyclerView timeline = row.findViewById(R.id.rv_alarm_grade);
        layout(timeline);
        View step = timeline.getChildAt(0);
        assertEquals("已通知(短信)", step.<TextView>findViewById(R.id.tv_alarm_timeline_state).getText().toString());
        // The step shows the resolved user's name and phone, followed by the count of all open
        // ids, here 2.
        assertEquals("张三138等2人", step.<TextView>findViewById(R.id.tv_alarm_timeline_name).getText().toString());
        assertTrue(backend.requests("POST", DeviceListTest.AREAS).get(0).getBody().readUtf8().contains("common_getUserDetailsByOpenId"));
    }

    /**
     * Gives a list a fixed 480 by 800 size so it creates and binds its visible rows. It is called
     * once for the grade list and again for each nested timeline.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }
}
