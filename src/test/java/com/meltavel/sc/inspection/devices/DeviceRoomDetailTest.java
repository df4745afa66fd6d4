package com.meltavel.sc.inspection.devices;

import static com.meltavel.sc.inspection.devices.DeviceListTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.InspectionDeviceRoomDetailActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Device room detail: the room named by the list is loaded and shown with its owner and position. */
@RunWith(RobolectricTestRunner.class)
public class DeviceRoomDetailTest {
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
    public void theRoomIsLoadedByItsIdAndShown() throws Exception {
        backend.on("GET", "/api/apps/fmp/devices_room/5/detail",
                "{\"device_room_id\":5,\"name\":\"1号配电房\",\"address_id\":9,\"community_id\":11,\"provider_key\":\"\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InspectionDeviceRoomDetailActivity.class)
                .putExtra("inspection_device_room_id", 5)
                .putExtra("area_id", "11")
                .putExtra("inspection_device_room_owner", "张三")
                .putExtra("inspection_device_room_phone", "13800138000")
                .putExtra("inspection_device_room_position", "地下一层");
        InspectionDeviceRoomDetailActivity activity = Robolectric.buildActivity(InspectionDeviceRoomDetailActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_inspection_facility_name);
        waitFor(() -> "1号配电房".contentEquals(name.getText()));

        assertEquals(1, backend.requests("GET", "/api/apps/fmp/devices_room/5/detail").size());
        assertEquals("1号配电房", name.getText().toString());
        assertEquals(9, activity.addressId);
        assertEquals("位置：地下一层", activity.<TextView>findViewById(R.id.tv_inspection_facility_position).getText().toString());
    }
}
