/*
 * Checks the device log screens. The log list asks for one device's logs through a composite
 * filter parameter and shows each log as a one-line summary of its readings. A pushed message that
 * names a log routes to the detail screen, which loads that log by id and shows its time and
 * readings.
 */
package com.meltavel.sc.inspection.devices;

import static com.meltavel.sc.inspection.devices.DeviceListTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.componentservice.utils.HomeRouterManager;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.InspectionDeviceLogActivity;
import com.meltavel.sc.inspection.activity.InspectionDeviceLogDetailsActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.HttpUrl;

/** Device logs: a device's logs are listed with a summary of their readings; a pushed log opens in detail. */
@RunWith(RobolectricTestRunner.class)
public class DeviceLogTest {
    private static final String LOGS = "/api/apps/fmp/devices/log";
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
     * Builds one reading as JSON text. The unit is inserted raw, so callers pass it already
     * quoted, including escaped JSON when the unit is a value-to-label map.
     */
    private static String entry(String name, String value, String unit) {
        return "{\"series_name\":\"" + name + "\",\"series_value\":\"" + value + "\",\"series_unit\":" + unit + "}";
    }

    @Test
    public void theDevicesLogsAreListedWithTheirReadingsSummed() throws Exception {
        // Log l1 has a reading with a plain unit and a reading whose unit is a value-to-label map.
        // Log l2 has six readings so that the summary limit is reached.
        backend.on("GET", LOGS, "{\"listData\":["
                + "{\"log_id\":\"l1\",\"log_time\":\"2026-03-01 10:00\",\"log_list\":[" + entry("温度", "25", "\"℃\"") + ","
                + entry("开关", "1", "\"{\\\"0\\\":\\\"关\\\",\\\"1\\\":\\\"开\\\"}\"") + "]},"
                + "{\"log_id\":\"l2\",\"log_time\":\"2026-03-01 11:00\",\"log_list\":[" + entry("a", "1", "\"\"") + "," + entry("b", "2", "\"\"") + ","
                + entry("c", "3", "\"\"") + "," + entry("d", "4", "\"\"") + "," + entry("e", "5", "\"\"") + "," + entry("f", "6", "\"\"") + "]}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InspectionDeviceLogActivity.class)
                .putExtra("device_id", "77").putExtra("provider_key", "pk");
        InspectionDeviceLogActivity activity = Robolectric.buildActivity(InspectionDeviceLogActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_device_log);
        // The adapter is set only once the answer arrives, so a non-null adapter marks the end of
        // loading.
        waitFor(() -> list.getAdapter() != null);

        HttpUrl url = backend.requests("GET", LOGS).get(0).getRequestUrl();
        assertEquals("0", url.queryParameter("$page"));
        // filter_params holds four comma-separated fields: two empty ones, then the device id and
        // the provider key.
        assertEquals(",,77,pk", url.queryParameter("filter_params"));
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Readings are joined with "、" as name, value and unit; for the map unit, value "1" is
        // shown as the label it maps to, not as the number.
        assertEquals("温度25℃、开关开", summary(list, 0));
        // Of six readings only the first five are shown, followed by a closing suffix, so f6 never
        // appears.
        assertEquals("a1、b2、c3、d4、e5等。", summary(list, 1));
    }

    @Test
    public void aPushedLogOpensWithItsReadings() throws Exception {
        backend.on("GET", LOGS + "/l1", "{\"log_id\":\"l1\",\"log_time\":\"2026-03-01 10:00\",\"log_list\":[" + entry("温度", "25", "\"℃\"") + "]}");
        // A plain host activity is enough, since routing starts the detail screen by itself.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HomeRouterManager.routeToForMessage(host, "logDetail", "l1");
        // The started intent is read from the application's shadow, not from the host's, because
        // the assertion depends on it being recorded there.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InspectionDeviceLogDetailsActivity.class.getName(), opened.getComponent().getClassName());

        // The detail screen is built from the routed intent, so the log id "l1" reaches it only
        // through that intent's extras.
        InspectionDeviceLogDetailsActivity detail = Robolectric.buildActivity(InspectionDeviceLogDetailsActivity.class, opened).setup().get();
        // The adapter is created once the log has loaded, so the time and readings can be checked
        // after this wait.
        waitFor(() -> detail.adapter != null);
        assertEquals("2026-03-01 10:00", detail.<TextView>findViewById(R.id.tv_inspection_log_time).getText().toString());
        assertEquals("温度", detail.logList.get(0).getSeries_name());
    }

    private static String summary(RecyclerView list, int row) {
        return list.getChildAt(row).<TextView>findViewById(R.id.tv_item_inspection_log_content).getText().toString();
    }
}
