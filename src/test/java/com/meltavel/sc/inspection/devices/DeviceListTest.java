package com.meltavel.sc.inspection.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.InspectionDeviceListActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;

/** Device list: the managed area is chosen, then its categories, then the first category's devices. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListTest {
    static final String AREAS = "/api/basic/json-rpc/";
    static final String CATEGORIES = "/api/apps/fmp/category/device_categorys";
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

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theFirstAreasFirstCategoryIsListedWithItsDevices() throws Exception {
        backend.on("POST", AREAS, "{\"jsonrpc\":\"2.0\",\"id\":1,\"result\":{\"manageAreaDetails\":["
                        + "{\"id\":11,\"fullName\":\"东区\"},{\"id\":12,\"fullName\":\"西区\"}]}}")
                .on("GET", CATEGORIES, "{\"items\":[{\"category_id\":\"5\",\"name\":\"消防\"},{\"category_id\":\"6\",\"name\":\"电梯\"}]}")
                .on("GET", "/api/apps/fmp/devices/search/11/5", "{\"listData\":[{\"categoryId\":\"51\",\"categoryName\":\"灭火器\",\"items\":["
                        + "{\"device_name\":\"1号灭火器\",\"device_serial_number\":\"SN-1\",\"normal\":\"NO\",\"position\":\"一楼\"},"
                        + "{\"device_name\":\"2号灭火器\",\"device_serial_number\":\"SN-2\",\"normal\":\"YES\",\"position\":\"二楼\"}]}]}");

        InspectionDeviceListActivity activity = Robolectric.buildActivity(InspectionDeviceListActivity.class).setup().get();
        RecyclerView right = activity.findViewById(R.id.rv_inspection_right);
        waitFor(() -> right.getAdapter() != null && right.getAdapter().getItemCount() == 1);

        assertTrue(backend.requests("POST", AREAS).get(0).getBody().readUtf8().contains("common_getManangeAreaBasicsByAppKey_RoleKey"));
        HttpUrl categories = backend.requests("GET", CATEGORIES).get(0).getRequestUrl();
        assertEquals("11", categories.queryParameter("community_id"));
        assertEquals("NO", categories.queryParameter("scan_enable"));
        HttpUrl devices = backend.requests("GET", "/api/apps/fmp/devices/search/11/5").get(0).getRequestUrl();
        assertEquals("0", devices.queryParameter("$page"));
        assertEquals("10", devices.queryParameter("$page_size"));
        assertEquals(1, right.getAdapter().getItemCount());
        assertEquals("东区", activity.<FraToolBar>findViewById(R.id.toolbar).getTitleTextView().getText().toString());
    }
}
