package com.meltavel.sc.inspection.devices;

import static com.meltavel.sc.inspection.devices.DeviceListTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.AlarmMsgHandleActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Alarm handling from a pushed alarm job: the remark is sent with the job id and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class AlarmHandleTest {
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

    @Test
    public void theRemarkIsCommittedForTheJobAndTheScreenCloses() throws Exception {
        backend.on("POST", COMMIT, "{}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlarmMsgHandleActivity.class)
                .putExtra("paramter", "job-9");
        AlarmMsgHandleActivity activity = Robolectric.buildActivity(AlarmMsgHandleActivity.class, intent).setup().get();

        activity.<EditText>findViewById(R.id.et_alarm_remark).setText("  已派人检查  ");
        activity.findViewById(R.id.btn_alarm_msg_save).performClick();
        waitFor(activity::isFinishing);

        JsonObject sent = JsonParser.parseString(backend.requests("POST", COMMIT).get(0).getBody().readUtf8()).getAsJsonObject();
        assertEquals("go_on", sent.get("status").getAsString());
        assertEquals("已派人检查", sent.get("remark").getAsString());
        assertTrue(activity.isFinishing());
    }
}
