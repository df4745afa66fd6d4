/*
 * Checks two maintenance screens against a fake backend started fresh for every test. The list
 * screen, entered with InspectionFacilityInfoActivity's simple name, queries the first page of
 * records for the given device and area, and its adapter keeps the reply's order. The detail
 * screen takes mId, fetches that record under the list path and joins target name, value and rate
 * into a single label.
 */
package com.meltavel.sc.inspection.devices;

import static com.meltavel.sc.inspection.devices.DeviceListTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.InspectionFacilityInfoActivity;
import com.meltavel.sc.inspection.activity.InspectionMaintenanceDetailActivity;
import com.meltavel.sc.inspection.activity.InspectionMaintenanceListActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.HttpUrl;

/** Maintenance records opened from a device's detail: that device's first page of records is listed; a record's detail shows its target. */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceRecordsTest {
    /**
     * The list is a GET on this path, and a record's detail is this path plus its id.
     */
    private static final String LIST = "/facility/api/device_maintenance";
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
    public void theDevicesRecordsAreListed() throws Exception {
        backend.on("GET", LIST, "{\"success\":true,\"listData\":["
                + "{\"deviceName\":\"1号灭火器\",\"deviceSerialNumber\":\"SN-1\",\"deviceMaintenanceTypeName\":\"月保\",\"deviceMaintenanceTime\":\"2026-12-01\"},"
                + "{\"deviceName\":\"1号灭火器\",\"deviceSerialNumber\":\"SN-1\",\"deviceMaintenanceTypeName\":\"季保\",\"deviceMaintenanceTime\":\"2026-11-01\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InspectionMaintenanceListActivity.class)
                .putExtra("enter", InspectionFacilityInfoActivity.class.getSimpleName())
                .putExtra("device_id", "77")
                .putExtra("areaId", "11")
                .putExtra("serial_number", "SN-1");
        InspectionMaintenanceListActivity activity = Robolectric.buildActivity(InspectionMaintenanceListActivity.class, intent).setup().get();
        // Records arrive asynchronously, so the test waits until both have reached the adapter.
        waitFor(() -> activity.maintenanceAdapter.getData().size() == 2);

        HttpUrl url = backend.requests("GET", LIST).get(0).getRequestUrl();
        assertEquals("77", url.queryParameter("deviceId"));
        assertEquals("11", url.queryParameter("areaId"));
        // Paging starts at index 0 with 20 records per page.
        assertEquals("0", url.queryParameter("pageIndex"));
        assertEquals("20", url.queryParameter("pageSize"));
        // The second item being 季保 confirms the adapter keeps the reply's order.
        assertEquals("季保", activity.maintenanceAdapter.getData().get(1).getDeviceMaintenanceTypeName());
    }

    @Test
    public void aRecordsDetailShowsItsTarget() throws Exception {
        // The path is the list path followed by the mId extra, m5.
        backend.on("GET", "/facility/api/device_maintenance/m5", FakeBackend.ok("{\"deviceName\":\"1号水泵\",\"typeName\":\"清洁\","
                + "\"maintenanceTime\":\"2026-03-01\",\"targetName\":\"默认\",\"targetValue\":\"30\",\"targetRate\":\"天\"}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InspectionMaintenanceDetailActivity.class).putExtra("mId", "m5");
        InspectionMaintenanceDetailActivity activity = Robolectric.buildActivity(InspectionMaintenanceDetailActivity.class, intent).setup().get();
        TextView target = activity.findViewById(R.id.tv_indicators);
        // The label is empty until the detail arrives.
        waitFor(() -> target.getText().length() > 0);

        // Name, value and rate are joined without separators: 默认 + 30 + 天.
        assertEquals("默认30天", target.getText().toString());
    }
}
