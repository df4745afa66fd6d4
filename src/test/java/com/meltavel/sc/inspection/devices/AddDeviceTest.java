/*
 * Drives the device add and edit screens under Robolectric against a fake HTTP backend, with
 * routes stubbed per test and recorded requests read back to check what the screens sent. The
 * create test walks the template list, the edit screen, the area picker, submit and the detail
 * screen. Each started Intent is fed into the next built activity, so extras flow as they would
 * between real screens. The edit test starts the edit screen directly with a JSON device in its
 * extras. setUp restarts the router before starting a fresh backend, and tearDown stops it, so
 * each test begins with empty routes and an empty request log.
 */
package com.meltavel.sc.inspection.devices;

import static com.meltavel.sc.inspection.devices.DeviceListTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.DeviceTemplateActivity;
import com.meltavel.sc.inspection.activity.InspectionDeviceEditActivity;
import com.meltavel.sc.inspection.activity.InspectionFacilityInfoActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Adding a device: a template and an area are picked, the device is created and its detail opens; editing one keeps its area. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest {
    /**
     * The same path serves create (POST) and update (PUT); the tests tell the two apart by method.
     */
    private static final String CREATE = "/api/apps/fmp/devices/app";
    /**
     * JSON-RPC reply listing areas 11 and 12. The create test picks the first (11), while the
     * edited device already carries 12, so the id that arrives in the body shows where it came
     * from.
     */
    private static final String AREAS = "{\"jsonrpc\":\"2.0\",\"id\":1,\"result\":{\"manageAreaDetails\":["
            + "{\"id\":11,\"fullName\":\"东区\"},{\"id\":12,\"fullName\":\"西区\"}]}}";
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
    public void theDeviceIsCreatedFromThePickedTemplate() throws Exception {
        // Template 3 is the only entry, so the list must show exactly one row, and its id
        // reappears in the model route and in the sent templateId. The POST answer's data 123
        // becomes the detail screen's device_id extra.
        backend.on("GET", "/api/apps/fmp/template/list", "{\"listData\":[{\"id\":3,\"name\":\"干粉灭火器\","
                        + "\"brandId\":\"8\",\"brandName\":\"安消\",\"categoryIds\":[1,2],\"categoryName\":[\"消防\",\"灭火器\"]}]}")
                .on("GET", "/api/apps/fmp/device/selection/model/all/3", "{}")
                .on("POST", CREATE, "{\"data\":123}")
                .on("POST", DeviceListTest.AREAS, AREAS)
                .on("GET", "/api/apps/fmp/devices_room/selection", "{\"listData\":[{\"address_id\":\"a7\",\"name\":\"一楼大厅\"}]}");
        DeviceTemplateActivity templates = Robolectric.buildActivity(DeviceTemplateActivity.class).setup().get();
        RecyclerView list = templates.findViewById(R.id.rv_template_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // A RecyclerView attaches child views only during measure and layout, so without these
        // calls getChildAt(0) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View next = templates.findViewById(R.id.btn_template_n);
        // Next stays disabled until a template is ticked.
        assertFalse(next.isEnabled());
        list.getChildAt(0).findViewById(R.id.iv_template_state).performClick();
        assertTrue(next.isEnabled());
        next.performClick();
        Intent create = Shadows.shadowOf(templates).getNextStartedActivity();
        assertEquals(InspectionDeviceEditActivity.class.getName(), create.getComponent().getClassName());

        // Building the edit screen from the started Intent carries over the template the list put
        // into its extras.
        InspectionDeviceEditActivity edit = Robolectric.buildActivity(InspectionDeviceEditActivity.class, create).setup().get();
        // The model request for template 3 shows that the edit screen read the template id from
        // the Intent.
        waitFor(() -> !backend.requests("GET", "/api/apps/fmp/device/selection/model/all/3").isEmpty());
        // Spaces are entered on purpose, because the sent serialNumber is expected trimmed to
        // "SN-100".
        edit.<EditText>findViewById(R.id.tv_device_num).setText(" SN-100 ");
        // A serial alone does not enable submit; an area must be picked first.
        assertFalse(edit.submitButton.isEnabled());
        waitFor(() -> edit.areaPicker != null);
        edit.findViewById(R.id.tv_area_name).performClick();
        // Submitting the picker keeps its default selection, the first area, id 11.
        RepairTest.submitPicker();
        waitFor(() -> edit.positionPicker != null);
        // The position lookup is filtered by the picked area, which is written as a JSON array
        // holding its id.
        assertEquals("[11]", backend.requests("GET", "/api/apps/fmp/devices_room/selection").get(0).getRequestUrl().queryParameter("filter_params"));
        assertTrue(edit.submitButton.isEnabled());
        edit.submitButton.performClick();
        waitFor(edit::isFinishing);

        // Body of the first recorded create call. disabled "NO" and communityId 11 were never
        // typed, so they come from the screen's defaults and the picked area.
        JsonObject sent = JsonParser.parseString(backend.requests("POST", CREATE).get(0).getBody().readUtf8()).getAsJsonObject();
        assertEquals(3, sent.get("templateId").getAsInt());
        assertEquals("SN-100", sent.get("serialNumber").getAsString());
        assertEquals("NO", sent.get("disabled").getAsString());
        assertEquals(11, sent.get("communityId").getAsInt());
        Intent detail = Shadows.shadowOf(edit).getNextStartedActivity();
        assertEquals(InspectionFacilityInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("123", detail.getStringExtra("device_id"));
    }

    @Test
    public void anEditedDeviceIsSentInItsOwnAreaWithItsOwnerAndReturned() throws Exception {
        // An empty room list means the edited device keeps its own address rather than one picked
        // from rooms.
        backend.on("POST", DeviceListTest.AREAS, AREAS)
                .on("GET", "/api/apps/fmp/device/selection/model/all/3", "{}")
                .on("GET", "/api/apps/fmp/devices_room/selection", "{\"listData\":[]}")
                .on("PUT", CREATE, "{}");
        // Ids in the JSON extra are strings, yet the sent id and communityId are checked as
        // numbers, so the screen converts them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InspectionDeviceEditActivity.class)
                .putExtra("action_type", "update")
                .putExtra("mDeviceInfo", "{\"id\":\"77\",\"deviceName\":\"1号水泵\",\"templateId\":\"3\",\"areaId\":\"12\","
                        + "\"status\":\"USED\",\"serialNumber\":\"SN-1\",\"addressId\":\"a9\",\"address\":\"泵房\","
                        + "\"userName\":\"张三\",\"userOpenId\":\"u1\",\"purchaseTime\":\"2026-01-02\"}");
        InspectionDeviceEditActivity edit = Robolectric.buildActivity(InspectionDeviceEditActivity.class, intent).setup().get();
        // Area 12 from the device is resolved to its name through the area list, and the room
        // lookup fires as well; the test waits for both.
        waitFor(() -> "西区".contentEquals(edit.areaView.getText()) && !backend.requests("GET", "/api/apps/fmp/devices_room/selection").isEmpty());
        assertEquals("[12]", backend.requests("GET", "/api/apps/fmp/devices_room/selection").get(0).getRequestUrl().queryParameter("filter_params"));
        assertTrue(edit.submitButton.isEnabled());

        edit.<EditText>findViewById(R.id.tv_device_num).setText("SN-2");
        edit.submitButton.performClick();
        waitFor(edit::isFinishing);

        JsonObject sent = JsonParser.parseString(backend.requests("PUT", CREATE).get(0).getBody().readUtf8()).getAsJsonObject();
        assertEquals(77, sent.get("id").getAsInt());
        assertEquals(12, sent.get("communityId").getAsInt());
        assertEquals("u1", sent.get("owner").getAsString());
        assertEquals("SN-2", sent.get("serialNumber").getAsString());
        // A day-only purchase time is sent with a midnight time appended.
        assertEquals("2026-01-02 00:00:00", sent.get("purchaseAt").getAsString());
        // The returned device carries the area name joined to its own address with a hyphen.
        assertEquals(1093, Shadows.shadowOf(edit).getResultCode());
        assertTrue(Shadows.shadowOf(edit).getResultIntent().getStringExtra("mDeviceInfo").contains("\"address\":\"西区-泵房\""));
    }
}
