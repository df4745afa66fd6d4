/*
 * Covers four alarm screens against a stubbed backend: the message list and its click-through,
 * committing a handled job, a device's alarm records, and the detail screen that marks an unread
 * alarm received. The message list test swaps in its own app map on the shared common bean. setUp
 * therefore saves the existing map and tearDown restores it, so the replacement does not leak into
 * later tests. Each test stubs only the routes its screen calls, then reads the recorded requests
 * to check query parameters and bodies.
 */
package com.meltavel.sc.inspection.devices;

import static com.meltavel.sc.inspection.devices.DeviceListTest.waitFor;
import static org.junit.Assert.assertEquals;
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
import com.meltavel.sc.inspection.activity.AlarmMsgHandleActivity;
import com.meltavel.sc.inspection.activity.InspectionAlarmDetailsActivity;
import com.meltavel.sc.inspection.activity.InspectionAlarmMsgActivity;
import com.meltavel.sc.inspection.activity.InspectionAlarmRecordActivity;
import com.meltavel.sc.inspection.activity.InspectionAlarmRecordDetailsActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.CommonBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * Alarms: the user's alarm messages are listed and one opens its detail; a pushed alarm job is
 * handled with a remark; a device's alarm records are listed; an unread alarm is marked received first.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmHandleTest {
    /**
     * Same commit route as in the other alarm tests; the job id matches the "paramter" extra.
     */
    private static final String COMMIT = "/api/apps/fmp/alarm/job/commit/job-9";
    private FakeBackend backend;
    /**
     * Holds the app map from before the test so tearDown can put it back.
     */
    private Map<String, CommonBean.AppKeyInfoBean> apps;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        backend = new FakeBackend().start();
        // Read after the router restart, so the saved map is the one the app holds when the test
        // starts.
        apps = SmartSdk.getInstance().getCommonBean().getMap();
    }

    @After
    public void tearDown() throws Exception {
        // Restored before the backend stops; @After runs this even when a test fails.
        SmartSdk.getInstance().getCommonBean().setMap(apps);
        backend.stop();
    }

    @Test
    public void theAlarmMessagesAreListedAndOneOpensItsDetail() throws Exception {
        // A map holding only an "FMP" key with an empty bean, which the message list needs before
        // it loads.
        Map<String, CommonBean.AppKeyInfoBean> map = new HashMap<>();
        map.put("FMP", new CommonBean.AppKeyInfoBean());
        SmartSdk.getInstance().getCommonBean().setMap(map);
        backend.on("GET", "/api/apps/fmp/devices/message", "{\"listData\":["
                + "{\"message_id\":\"m1\",\"message_body\":\"温度过高\",\"message_level\":\"HIGH\",\"status\":\"UNHANDLED\"},"
                + "{\"message_id\":\"m2\",\"message_body\":\"烟感报警\",\"message_level\":\"HIGH\",\"status\":\"UNHANDLED\"}]}");
        InspectionAlarmMsgActivity activity = Robolectric.buildActivity(InspectionAlarmMsgActivity.class).setup().get();
        // Two messages are stubbed, so the wait ends once both are in the adapter.
        waitFor(() -> activity.adapter != null && activity.adapter.getItemCount() == 2);

        HttpUrl url = backend.requests("GET", "/api/apps/fmp/devices/message").get(0).getRequestUrl();
        // The first page is requested as page 0 with a page size of 10.
        assertEquals("0", url.queryParameter("$page"));
        assertEquals("10", url.queryParameter("$page_size"));
        RecyclerView list = activity.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // The second row is clicked, so the detail screen must receive m2, not m1.
        list.getChildAt(1).performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(InspectionAlarmDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("m2", next.getStringExtra("alarm_message_id"));
    }

    @Test
    public void theRemarkIsCommittedForTheJobAndTheScreenCloses() throws Exception {
        backend.on("POST", COMMIT, "{}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlarmMsgHandleActivity.class)
                .putExtra("paramter", "job-9");
        AlarmMsgHandleActivity activity = Robolectric.buildActivity(AlarmMsgHandleActivity.class, intent).setup().get();

        // The surrounding spaces must be trimmed from the sent remark.
        activity.<EditText>findViewById(R.id.et_alarm_remark).setText("  已派人检查  ");
        activity.findViewById(R.id.btn_alarm_msg_save).performClick();
        waitFor(activity::isFinishing);

        JsonObject sent = JsonParser.parseString(backend.requests("POST", COMMIT).get(0).getBody().readUtf8()).getAsJsonObject();
        // This screen commits with status "go_on", while the report screen sends "up" and the
        // complete screen sends "finish".
        assertEquals("go_on", sent.get("status").getAsString());
        assertEquals("已派人检查", sent.get("remark").getAsString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDevicesAlarmRecordsAreListedWithTheDeviceAndOneOpens() throws Exception {
        backend.on("GET", "/api/apps/fmp/devices/alert", "{\"listData\":[{\"message_id\":\"m7\",\"device_name\":\"1号烟感\","
                + "\"serial_number\":\"SN-7\",\"message_body\":\"烟雾浓度超标\",\"message_level\":\"urgent\",\"user_name\":\"张三\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InspectionAlarmRecordActivity.class).putExtra("device_id", "77");
        InspectionAlarmRecordActivity activity = Robolectric.buildActivity(InspectionAlarmRecordActivity.class, intent).setup().get();
        waitFor(() -> activity.adapter != null && activity.adapter.getItemCount() == 1);

        // The filter packs three comma-separated fields with only the last one set, giving two
        // empty fields followed by device id 77.
        assertEquals(",,77", backend.requests("GET", "/api/apps/fmp/devices/alert").get(0).getRequestUrl().queryParameter("filter_params"));
        RecyclerView list = activity.findViewById(R.id.rv_alarm_record);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // The row text joins device name, serial number and message body with no separator.
        assertEquals("1号烟感SN-7烟雾浓度超标", list.getChildAt(0).<TextView>findViewById(R.id.tv_item_inspect_alarm_body).getText().toString());
        list.getChildAt(0).performClick();
        Intent detail = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(InspectionAlarmRecordDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("m7", detail.getStringExtra("alarm_message_id"));
    }

    @Test
    public void anUnreadAlarmIsMarkedReceivedBeforeItIsShown() throws Exception {
        // The template has one %s for is_received and is filled once as unread and once as read.
        String alarm = "{\"device_name\":\"1号烟感\",\"message_level\":\"urgent\",\"message_body\":\"烟雾浓度超标\","
                + "\"task\":{\"task_id\":\"t9\",\"is_received\":\"%s\",\"is_resolved\":\"unprocessed\"}}";
        // Two answers sit on one route: the first GET sees unread, and the GET after the receipt
        // sees read.
        backend.on("GET", "/api/apps/fmp/devices/message/m2", String.format(alarm, "unread"))
                .on("GET", "/api/apps/fmp/devices/message/m2", String.format(alarm, "read"))
                .on("PUT", "/api/apps/fmp/devices/message/t9", "{}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InspectionAlarmDetailsActivity.class).putExtra("alarm_message_id", "m2");
        InspectionAlarmDetailsActivity activity = Robolectric.buildActivity(InspectionAlarmDetailsActivity.class, intent).setup().get();
        TextView device = activity.findViewById(R.id.tv_alarm_details_device);
        // The device name is filled from the fetched detail, so waiting on it waits for the load.
        waitFor(() -> "1号烟感".contentEquals(device.getText()));

        // The receipt PUT goes to the task id t9 taken from the alarm, not to the message id.
        JsonObject received = JsonParser.parseString(backend.requests("PUT", "/api/apps/fmp/devices/message/t9").get(0).getBody().readUtf8()).getAsJsonObject();
        assertTrue(received.get("is_received").getAsBoolean());
        // Two GETs show that the detail is loaded again after the receipt is sent.
        assertEquals(2, backend.requests("GET", "/api/apps/fmp/devices/message/m2").size());
    }
}
