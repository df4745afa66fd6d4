package com.meltavel.sc.inspection.devices;

import static com.meltavel.sc.inspection.devices.DeviceListTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.InspectionFacilityInfoActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.RecordedRequest;

/** Device detail: the device is loaded by its id and its name, category and number are shown. */
@RunWith(RobolectricTestRunner.class)
public class DeviceDetailTest {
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
    public void theDeviceIsLoadedByItsIdAndShown() throws Exception {
        backend.on("GET", "/facility/api/devices/77", FakeBackend.ok("{\"id\":77,\"deviceName\":\"1号灭火器\","
                + "\"deviceCategoryName\":\"消防\",\"serialNumber\":\"SN-1\",\"status\":\"NORMAL\",\"providerKey\":\"\",\"address\":\"一楼大厅\"}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InspectionFacilityInfoActivity.class)
                .putExtra("device_id", "77");
        InspectionFacilityInfoActivity activity = Robolectric.buildActivity(InspectionFacilityInfoActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_device_name);
        waitFor(() -> "1号灭火器".contentEquals(name.getText()));

        RecordedRequest request = backend.requests("GET", "/facility/api/devices/77").get(0);
        assertEquals("pfmp", request.getHeader("current-app"));
        assertEquals("1号灭火器", name.getText().toString());
        assertEquals("编号：SN-1", activity.<TextView>findViewById(R.id.tv_device_model).getText().toString());
    }
}
