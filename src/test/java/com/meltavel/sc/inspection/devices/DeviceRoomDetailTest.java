/*
 * Covers the device room screens against a FakeBackend. These are the room list built from managed
 * areas, users and addresses, and the detail screen that loads a room by id and takes owner, phone
 * and position from its intent. They also include the detail screen's return from editing and its
 * delete, and the edit screen's update request and position picker. Tests seed replies, build the
 * activity with Robolectric and wait on view text or fields filled by async replies, then check
 * the recorded requests and the activity's state. The AREAS endpoint is one JSON-RPC POST used for
 * several lookups, so stacked replies for it are consumed in the order the activity calls it.
 */
package com.meltavel.sc.inspection.devices;

import static com.meltavel.sc.inspection.devices.DeviceListTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceRoomDetailBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.DeviceRoomListBean;
import com.meltavel.sc.inspection.activity.DeviceRoomEditActivity;
import com.meltavel.sc.inspection.activity.InspectionDeviceRoomActivity;
import com.meltavel.sc.inspection.activity.InspectionDeviceRoomDetailActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;

import okhttp3.HttpUrl;

/** Device rooms: the managed areas' rooms are listed; the room named by the list is loaded and shown with its owner and position; a room is edited. */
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
        // The reply's address_id 9 is what the delete path later uses; the room's name is read
        // from this reply.
        backend.on("GET", "/api/apps/fmp/devices_room/5/detail",
                "{\"device_room_id\":5,\"name\":\"1号配电房\",\"address_id\":9,\"community_id\":11,\"provider_key\":\"\"}");
        // Owner, phone and position come only from the intent extras, not from the detail reply.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InspectionDeviceRoomDetailActivity.class)
                .putExtra("inspection_device_room_id", 5)
                .putExtra("area_id", "11")
                .putExtra("inspection_device_room_owner", "张三")
                .putExtra("inspection_device_room_phone", "13800138000")
                .putExtra("inspection_device_room_position", "地下一层");
        InspectionDeviceRoomDetailActivity activity = Robolectric.buildActivity(InspectionDeviceRoomDetailActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_inspection_facility_name);
        // The name text changes only once the detail reply has been applied, so it marks the load
        // as done.
        waitFor(() -> "1号配电房".contentEquals(name.getText()));

        assertEquals(1, backend.requests("GET", "/api/apps/fmp/devices_room/5/detail").size());
        assertEquals("1号配电房", name.getText().toString());
        assertEquals(9, activity.addressId);
        // The position extra is shown after the prefix 位置：.
        assertEquals("位置：地下一层", activity.<TextView>findViewById(R.id.tv_inspection_facility_position).getText().toString());
    }

    @Test
    public void aRoomBackFromEditingIsDeletedAtItsAddressAndKeepsItsNewPhone() throws Exception {
        backend.on("GET", "/api/apps/fmp/devices_room/5/detail",
                "{\"device_room_id\":5,\"name\":\"1号配电房\",\"address_id\":9,\"community_id\":11,\"provider_key\":\"\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InspectionDeviceRoomDetailActivity.class)
                .putExtra("inspection_device_room_id", 5).putExtra("area_id", "11")
                .putExtra("inspection_device_room_owner", "张三").putExtra("inspection_device_room_phone", "13800138000");
        InspectionDeviceRoomDetailActivity activity = Robolectric.buildActivity(InspectionDeviceRoomDetailActivity.class, intent).setup().get();
        // The delete needs the address id, so the test waits until the reply has set it.
        waitFor(() -> activity.addressId == 9);

        // Simulates the edit screen returning: request code 1088, result code 1089, with a new
        // owner and phone.
        activity.onActivityResult(1088, 1089, new Intent().putExtra("inspection_device_room_name", "1号配电房")
                .putExtra("inspection_device_room_owner", "李四").putExtra("inspection_device_room_phone", "13900139000"));
        // Calls the confirm handler directly, which sends the DELETE request.
        activity.confirmCashClick();
        waitFor(() -> backend.requests().stream().anyMatch(r -> "DELETE".equals(r.getMethod())));

        // The delete path is the room id followed by the address id: room 5 at address 9 gives
        // /api/apps/fmp/devices_room/5/9.
        assertEquals("/api/apps/fmp/devices_room/5/9", backend.requests().stream().filter(r -> "DELETE".equals(r.getMethod())).findFirst().get().getRequestUrl().encodedPath());
        // The phone from the edit result replaces the one from the original intent.
        assertEquals("13900139000", activity.roomDetail.getLocal_phone());
    }

    @Test
    public void anEditedRoomIsSentWithItsIdAndOwnerAndReturned() throws Exception {
        // One managed area 11 lets the screen show the room's area by name; the PUT reply is
        // empty.
        backend.on("POST", DeviceListTest.AREAS, "{\"jsonrpc\":\"2.0\",\"id\":1,\"result\":{\"manageAreaDetails\":["
                        + "{\"id\":11,\"fullName\":\"东区\"}]}}")
                .on("PUT", "/api/apps/fmp/devices_room", "{}");
        // The room passed in already has its id, community, address and owner, which the update
        // must carry unchanged.
        DeviceRoomDetailBean room = new DeviceRoomDetailBean();
        room.setDevice_room_id(5);
        room.setCommunity_id(11);
        room.setAddress_id(40);
        room.setName("配电间");
        room.setOwner("u1");
        room.setLocal_owner("张三");
        room.setLocal_position("1栋-B1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceRoomEditActivity.class)
                .putExtra("action_type", "update").putExtra("detailBean", room);
        DeviceRoomEditActivity activity = Robolectric.buildActivity(DeviceRoomEditActivity.class, intent).setup().get();
        // Waits until the screen enables submit before the name is changed.
        waitFor(() -> activity.submitButton.isEnabled());
        assertEquals("东区", activity.<TextView>findViewById(R.id.tv_device_room_area).getText().toString());

        // The name is typed with spaces around it; the request must carry it trimmed.
        activity.<EditText>findViewById(R.id.et_device_room_name).setText(" 高压配电间 ");
        activity.submitButton.performClick();
        waitFor(activity::isFinishing);

        JsonObject sent = JsonParser.parseString(backend.requests("PUT", "/api/apps/fmp/devices_room").get(0).getBody().readUtf8()).getAsJsonObject();
        assertEquals(5, sent.get("device_room_id").getAsInt());
        assertEquals(11, sent.get("community_id").getAsInt());
        // " 高压配电间 " is sent as 高压配电间.
        assertEquals("高压配电间", sent.get("name").getAsString());
        assertEquals("u1", sent.get("owner").getAsString());
        // The edit screen returns with result code 1089, the same code the detail screen handles
        // in the test above, along with the new name.
        assertEquals(1089, Shadows.shadowOf(activity).getResultCode());
        assertEquals("高压配电间", Shadows.shadowOf(activity).getResultIntent().getStringExtra("inspection_device_room_name"));
    }

    @Test
    public void theManagedAreasRoomsAreListedWithOwnerAndPosition() throws Exception {
        // The three AREAS replies are used in order: managed areas, then users, then addresses.
        backend.on("POST", DeviceListTest.AREAS, "{\"jsonrpc\":\"2.0\",\"id\":1,\"result\":{\"manageAreaDetails\":["
                        + "{\"id\":11,\"fullName\":\"东区\"},{\"id\":12,\"fullName\":\"西区\"}]}}")
                .on("POST", DeviceListTest.AREAS, "{\"jsonrpc\":\"2.0\",\"id\":1,\"result\":{\"userDetails\":["
                        + "{\"open_id\":\"u1\",\"name\":\"张三\",\"phone_number\":\"138\"}]}}")
                .on("POST", DeviceListTest.AREAS, "{\"jsonrpc\":\"2.0\",\"id\":1,\"result\":{\"addresses\":["
                        + "{\"id\":\"40\",\"address\":{\"manageAreaName\":\"东区\",\"projectName\":\"1期\",\"buildingNumber\":\"3\",\"buildingName\":\"栋\"}}]}}")
                .on("GET", "/api/apps/fmp/devices_room/list", "{\"listData\":[{\"devices_room_id\":5,\"name\":\"配电间\",\"owner\":\"u1\",\"address_id\":\"40\"}]}");
        InspectionDeviceRoomActivity activity = Robolectric.buildActivity(InspectionDeviceRoomActivity.class).setup().get();
        waitFor(() -> activity.adapter != null);

        HttpUrl url = backend.requests("GET", "/api/apps/fmp/devices_room/list").get(0).getRequestUrl();
        // The list request filters by the area ids as [11,12] followed by a comma, and starts at
        // page 0.
        assertEquals("[11,12],", url.queryParameter("filter_params"));
        assertEquals("0", url.queryParameter("$page"));
        DeviceRoomListBean.ListDataBean room = activity.deviceRoomList.get(0);
        // Owner u1 is resolved to a name through the userDetails reply.
        assertEquals("张三", room.getOwnerName());
        // The position joins area, project and building with dashes, with building number and name
        // run together: 东区, 1期, 3 and 栋 give 东区-1期-3栋.
        assertEquals("东区-1期-3栋", room.getPosition());
    }

    @Test
    public void thePositionPickerOpensBelowThePositionRow() throws Exception {
        // Create mode, with no backend replies stubbed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceRoomEditActivity.class)
                .putExtra("action_type", "create");
        DeviceRoomEditActivity activity = Robolectric.buildActivity(DeviceRoomEditActivity.class, intent).setup().get();
        // Fills the area text and an empty project list by hand so the position row can be opened
        // without any reply.
        activity.areaText.setText("东区");
        activity.projects = new ArrayList<>();

        View row = activity.findViewById(R.id.rl_device_room_part2);
        row.performClick();

        Rect rect = new Rect();
        row.getGlobalVisibleRect(rect);
        assertTrue(activity.positionPop.popupWindow.isShowing());
        // The popup takes the height from the row's bottom edge to the screen's bottom: with a
        // screen 800 pixels high and the row ending at 300, the popup is 500.
        assertEquals(activity.getResources().getDisplayMetrics().heightPixels - rect.bottom,
                activity.positionPop.popupWindow.getHeight());
    }
}
