/*
 * Tests the device list screen and provides waitFor, which the other device tests import. Loading
 * runs in order: the managed areas come from a JSON-RPC call, the first area's categories follow,
 * then the devices of that area's first category, grouped by subcategory. The test also swaps the
 * SDK's permission map to allow opening a device's detail; setUp keeps the original map and
 * tearDown puts it back. A tap on a device row inside the nested list opens the detail screen with
 * the device's id and serial number.
 */
package com.meltavel.sc.inspection.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.InspectionDeviceListActivity;
import com.meltavel.sc.inspection.activity.InspectionFacilityInfoActivity;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.CommonBean;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;

/** Device list: the managed area is chosen, then its categories, then the first category's devices. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListTest {
    static final String AREAS = "/api/basic/json-rpc/";
    static final String CATEGORIES = "/api/apps/fmp/category/device_categorys";
    private FakeBackend backend;
    /**
     * Holds the SDK singleton's permission map from before the test, because the test replaces it
     * for the whole process.
     */
    private Map<String, CommonBean.AppKeyInfoBean> permissions;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        backend = new FakeBackend().start();
        permissions = SmartSdk.getInstance().getCommonBean().getMap();
    }

    @After
    public void tearDown() throws Exception {
        SmartSdk.getInstance().getCommonBean().setMap(permissions);
        backend.stop();
    }

    /**
     * Polls the condition, running pending main-looper work and sleeping 20 ms between checks, so
     * network answers can reach their callbacks on the main thread. It never fails on its own:
     * after 30 seconds it simply returns, and the caller's next assertion reports the failure. The
     * final idle runs any work the last callback posted before the caller continues.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000; // room for a loaded machine; a met condition returns at once
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theFirstAreasFirstCategoryIsListedWithItsDevices() throws Exception {
        // Areas 11 and 12 and categories 5 and 6 are given, and the device search is registered
        // only for 11/5, so only the first area and its first category can produce the expected
        // rows.
        backend.on("POST", AREAS, "{\"jsonrpc\":\"2.0\",\"id\":1,\"result\":{\"manageAreaDetails\":["
                        + "{\"id\":11,\"fullName\":\"东区\"},{\"id\":12,\"fullName\":\"西区\"}]}}")
                .on("GET", CATEGORIES, "{\"items\":[{\"category_id\":\"5\",\"name\":\"消防\"},{\"category_id\":\"6\",\"name\":\"电梯\"}]}")
                .on("GET", "/api/apps/fmp/devices/search/11/5", "{\"listData\":[{\"categoryId\":\"51\",\"categoryName\":\"灭火器\",\"items\":["
                        + "{\"device_name\":\"1号灭火器\",\"deviceId\":\"D1\",\"device_serial_number\":\"SN-1\",\"normal\":\"NO\",\"position\":\"一楼\"},"
                        + "{\"device_name\":\"2号灭火器\",\"deviceId\":\"D2\",\"device_serial_number\":\"SN-2\",\"normal\":\"YES\",\"position\":\"二楼\"}]}]}");

        InspectionDeviceListActivity activity = Robolectric.buildActivity(InspectionDeviceListActivity.class).setup().get();
        RecyclerView right = activity.findViewById(R.id.rv_inspection_right);
        // The right list holds one group per subcategory, so a count of 1 matches the single
        // subcategory 51 in the answer.
        waitFor(() -> right.getAdapter() != null && right.getAdapter().getItemCount() == 1);

        // The areas are fetched by a JSON-RPC POST, and its body names the method called.
        assertTrue(backend.requests("POST", AREAS).get(0).getBody().readUtf8().contains("common_getManangeAreaBasicsByAppKey_RoleKey"));
        HttpUrl categories = backend.requests("GET", CATEGORIES).get(0).getRequestUrl();
        assertEquals("11", categories.queryParameter("community_id"));
        assertEquals("NO", categories.queryParameter("scan_enable"));
        HttpUrl devices = backend.requests("GET", "/api/apps/fmp/devices/search/11/5").get(0).getRequestUrl();
        // The device search is paged, starting at page 0 with 10 devices per page.
        assertEquals("0", devices.queryParameter("$page"));
        assertEquals("10", devices.queryParameter("$page_size"));
        assertEquals(1, right.getAdapter().getItemCount());
        // The toolbar title comes from the chosen area, which is the first area in the answer.
        assertEquals("东区", activity.<FraToolBar>findViewById(R.id.toolbar).getTitleTextView().getText().toString());

        // A tap on a device opens its detail with the device's id (with the detail permission).
        CommonBean.AppKeyInfoBean fmp = new CommonBean.AppKeyInfoBean();
        // A views map that holds the detail key is enough to grant it here; the rules list can
        // stay empty.
        fmp.setViews(new JSONObject("{\"DEVICE/DETAIL\":{\"rules\":[]}}"));
        Map<String, CommonBean.AppKeyInfoBean> map = new HashMap<>();
        map.put("FMP", fmp);
        SmartSdk.getInstance().getCommonBean().setMap(map);
        // Both the outer list and the nested device list inside its first group have to be laid
        // out by hand before their rows exist.
        right.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        right.layout(0, 0, 480, 800);
        RecyclerView devices2 = right.getChildAt(0).findViewById(R.id.rv_inspection_list);
        devices2.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        devices2.layout(0, 0, 480, 800);
        // Child 1 is the second device, D2, so the extras have to carry D2's id and serial number
        // and not the first device's.
        devices2.getChildAt(1).performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(InspectionFacilityInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("D2", next.getStringExtra("device_id"));
        assertEquals("SN-2", next.getStringExtra("serial_number"));
    }
}
