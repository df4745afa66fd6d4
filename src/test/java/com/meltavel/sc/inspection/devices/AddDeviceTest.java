package com.meltavel.sc.inspection.devices;

import static com.meltavel.sc.inspection.devices.DeviceListTest.waitFor;
import static org.junit.Assert.assertEquals;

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
import org.robolectric.Shadows;

/** Adding a device: a template is picked, the device is created from it and its detail opens. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest {
    private static final String CREATE = "/api/apps/fmp/devices/app";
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
        backend.on("GET", "/api/apps/fmp/template/list", "{\"listData\":[{\"id\":3,\"name\":\"干粉灭火器\","
                        + "\"brandId\":\"8\",\"brandName\":\"安消\",\"categoryIds\":[1,2],\"categoryName\":[\"消防\",\"灭火器\"]}]}")
                .on("GET", "/api/apps/fmp/device/selection/model/all/3", "{}")
                .on("POST", CREATE, "{\"data\":123}");
        DeviceTemplateActivity templates = Robolectric.buildActivity(DeviceTemplateActivity.class).setup().get();
        RecyclerView list = templates.findViewById(R.id.rv_template_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).findViewById(R.id.iv_template_state).performClick();
        templates.findViewById(R.id.btn_template_n).performClick();
        Intent create = Shadows.shadowOf(templates).getNextStartedActivity();
        assertEquals(InspectionDeviceEditActivity.class.getName(), create.getComponent().getClassName());

        InspectionDeviceEditActivity edit = Robolectric.buildActivity(InspectionDeviceEditActivity.class, create).setup().get();
        waitFor(() -> !backend.requests("GET", "/api/apps/fmp/device/selection/model/all/3").isEmpty());
        edit.<EditText>findViewById(R.id.tv_device_num).setText(" SN-100 ");
        edit.findViewById(R.id.btn_device_c_u).performClick();
        waitFor(edit::isFinishing);

        JsonObject sent = JsonParser.parseString(backend.requests("POST", CREATE).get(0).getBody().readUtf8()).getAsJsonObject();
        assertEquals(3, sent.get("templateId").getAsInt());
        assertEquals("SN-100", sent.get("serialNumber").getAsString());
        assertEquals("NO", sent.get("disabled").getAsString());
        Intent detail = Shadows.shadowOf(edit).getNextStartedActivity();
        assertEquals(InspectionFacilityInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("123", detail.getStringExtra("device_id"));
    }
}
