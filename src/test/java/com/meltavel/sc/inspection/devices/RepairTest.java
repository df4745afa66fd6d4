/*
 * Drives the device repair screens in Robolectric against a FakeBackend that each test stubs by
 * method and path, then checks both what the screens send and what they hand back. The create and
 * list tests pass a device id and area through intent extras and verify that they reach the query
 * string or the JSON body. The select and type-add tests verify the result intent returned to the
 * caller. Pickers and dialogs are reached through the view tree of the most recently shown dialog,
 * and RecyclerViews are laid out by hand before their rows can be clicked.
 */
package com.meltavel.sc.inspection.devices;

import static com.meltavel.sc.inspection.devices.DeviceListTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.DeviceRepairTypeRsp;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.inspection.activity.InspectionRepairCreateActivity;
import com.meltavel.sc.inspection.activity.InspectionRepairInfoActivity;
import com.meltavel.sc.inspection.activity.InspectionRepairListActivity;
import com.meltavel.sc.inspection.activity.InspectionRepairSelectActivity;
import com.meltavel.sc.inspection.activity.InspectionRepairTypeAddInputActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.HttpUrl;

/** Repairs: a repair of the device is reported with its type, date and remark; its device is picked from a category; a repair type is added; the device's repairs are listed. */
@RunWith(RobolectricTestRunner.class)
public class RepairTest {
    /**
     * Started in setUp and stopped in tearDown, so stubs and recorded requests never carry over
     * from one test to the next.
     */
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        // Restarted before each test so that routes registered by an earlier test do not leak into
        // this one.
        RouterTestSupport.restartRouter();
        backend = new FakeBackend().start();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void aRepairIsReportedForTheDeviceWithTheChosenTypeAndDate() throws Exception {
        // Two repair types are returned, and the picker's default selection is the first, which is
        // why the POST later carries t1.
        backend.on("GET", "/facility/api/device_repair_type", FakeBackend.ok("[{\"id\":\"t1\",\"name\":\"更换\"},{\"id\":\"t2\",\"name\":\"维修\"}]"))
                .on("POST", "/facility/api/device_repair", FakeBackend.ok("{}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InspectionRepairCreateActivity.class)
                .putExtra("enter", "InspectionFacilityInfoActivity").putExtra("device_id", "77")
                .putExtra("repair_name", "1号水泵").putExtra("areaId", "11");
        InspectionRepairCreateActivity activity = Robolectric.buildActivity(InspectionRepairCreateActivity.class, intent).setup().get();
        // Types load asynchronously; waiting for both ensures the type picker has entries before
        // it is opened.
        waitFor(() -> activity.repairTypes.size() == 2);
        // The areaId extra from the intent must be forwarded as the type list's query parameter.
        assertEquals("11", backend.requests("GET", "/facility/api/device_repair_type").get(0).getRequestUrl().queryParameter("areaId"));

        activity.findViewById(R.id.ll_repair_type).performClick();
        // Submitting without scrolling keeps the first type selected.
        submitPicker();
        activity.findViewById(R.id.ll_repair_date).performClick();
        // The date picker opens on today, so submitting it unchanged yields the current date that
        // is asserted below.
        submitPicker();
        TextView create = activity.findViewById(R.id.tv_create_btn);
        // With a type and a date chosen but no remark, the create button stays disabled, and
        // typing the remark enables it.
        assertFalse(create.isEnabled());
        activity.<EditText>findViewById(R.id.et_repair_content).setText("叶轮磨损");
        assertTrue(create.isEnabled());
        create.performClick();
        // Finishing signals that the POST has been issued, so the request body is read only after
        // this.
        waitFor(activity::isFinishing);

        JsonObject sent = JsonParser.parseString(backend.requests("POST", "/facility/api/device_repair").get(0).getBody().readUtf8()).getAsJsonObject();
        assertEquals("77", sent.get("deviceId").getAsString());
        assertEquals("t1", sent.get("repairTypeId").getAsString());
        // The expected value is built with the same yyyy-MM-dd pattern and Locale.CHINA at
        // assertion time.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()), sent.get("repairTime").getAsString());
        assertEquals("叶轮磨损", sent.get("remark").getAsString());
        // No photo was attached, so images is sent as an empty array rather than left out.
        assertEquals(0, sent.get("images").getAsJsonArray().size());
    }

    @Test
    public void anAddedRepairTypeIsSavedForTheCommunityAndReturned() throws Exception {
        // The POST reply carries the new type's id, which the screen must put into its result
        // intent.
        backend.on("POST", "/facility/api/device_repair_type", FakeBackend.ok("{\"id\":\"t3\",\"name\":\"保养\",\"type\":\"CUSTOM\"}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InspectionRepairTypeAddInputActivity.class).putExtra("areaId", "11");
        InspectionRepairTypeAddInputActivity activity = Robolectric.buildActivity(InspectionRepairTypeAddInputActivity.class, intent).setup().get();

        // The spaces around the name are typed on purpose, and the asserted name has them trimmed.
        activity.<EditText>findViewById(R.id.et_repair_type).setText(" 保养 ");
        // The save action sits on the toolbar's right text view rather than in the layout.
        activity.toolbar.getRightTextView().performClick();
        waitFor(activity::isFinishing);

        JsonObject sent = JsonParser.parseString(backend.requests("POST", "/facility/api/device_repair_type").get(0).getBody().readUtf8()).getAsJsonObject();
        assertEquals("保养", sent.get("name").getAsString());
        // The area passed in as areaId is sent under the name communityId.
        assertEquals("11", sent.get("communityId").getAsString());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        // The returned type travels as a Serializable extra named typeBean, and this cast fails if
        // the screen puts in a different type.
        DeviceRepairTypeRsp.DataBean type = (DeviceRepairTypeRsp.DataBean) Shadows.shadowOf(activity).getResultIntent().getSerializableExtra("typeBean");
        assertEquals("t3", type.getId());
    }

    @Test
    public void theDevicesRepairsAreListedAndOneOpensItsDetail() throws Exception {
        // Sets the device-inspect permission string before the screen starts, because the test
        // then expects a row click to open the detail screen.
        SharedPreferenceHelper.setPermissionString("{\"KEY_DEVICE_INSPECT\":[\"DEVICE/DETAIL/SERVICE/INDEX\"]}");
        // This reply is written out as a full envelope with success, code and listData instead of
        // going through FakeBackend.ok.
        backend.on("GET", "/facility/api/device_repair", "{\"success\":true,\"code\":\"0\",\"listData\":["
                + "{\"id\":\"r1\",\"deviceName\":\"1号水泵\",\"deviceRepairTypeName\":\"更换\",\"deviceRepairTime\":\"2026-03-01\"},"
                + "{\"id\":\"r2\",\"deviceName\":\"1号水泵\",\"deviceRepairTypeName\":\"维修\",\"deviceRepairTime\":\"2026-02-01\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InspectionRepairListActivity.class)
                .putExtra("enter", "InspectionFacilityInfoActivity").putExtra("device_id", "77").putExtra("areaId", "11");
        InspectionRepairListActivity activity = Robolectric.buildActivity(InspectionRepairListActivity.class, intent).setup().get();
        // mRepairListAdapter is filled once the first page arrives.
        waitFor(() -> activity.mRepairListAdapter.getData().size() == 2);

        HttpUrl url = backend.requests("GET", "/facility/api/device_repair").get(0).getRequestUrl();
        assertEquals("77", url.queryParameter("deviceId"));
        // The first page is requested with index 0 and size 20.
        assertEquals("0", url.queryParameter("pageIndex"));
        assertEquals("20", url.queryParameter("pageSize"));
        // The listener is invoked directly at position 1, so the second record, r2, must be the
        // one whose id goes into the detail intent as mId.
        activity.mRepairListAdapter.getOnItemClickListener().onItemClick(activity.mRepairListAdapter, null, 1);
        Intent detail = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(InspectionRepairInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("r2", detail.getStringExtra("mId"));
    }

    @Test
    public void theRepairsDeviceIsPickedFromItsCategory() throws Exception {
        // The category list and the per-category device list are stubbed separately; the second
        // path holds area 11 from curAreaId and category 5 from the first reply.
        backend.on("GET", DeviceListTest.CATEGORIES, "{\"items\":[{\"category_id\":\"5\",\"name\":\"消防\"}]}")
                .on("GET", "/api/apps/fmp/devices/category/11/5", "{\"data\":[{\"categoryName\":\"灭火器\",\"items\":["
                        + "{\"device_name\":\"1号灭火器\",\"device_serial_number\":\"SN-1\",\"position\":\"一楼\"}]}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InspectionRepairSelectActivity.class).putExtra("curAreaId", "11");
        InspectionRepairSelectActivity activity = Robolectric.buildActivity(InspectionRepairSelectActivity.class, intent).setup().get();
        RecyclerView right = activity.rightRecyclerView;
        // The right-hand list fills only after both replies, and one group is expected.
        waitFor(() -> right.getAdapter() != null && right.getAdapter().getItemCount() == 1);
        // Until this manual layout the RecyclerView has created no child views, so getChildAt(0)
        // would return null.
        layOut(right);
        assertEquals("灭火器", right.getChildAt(0).<TextView>findViewById(R.id.tv_right_title_name).getText().toString());
        // Each group row holds its own nested device list, which has to be laid out as well.
        RecyclerView devices = right.getChildAt(0).findViewById(R.id.rv_inspection_list);
        layOut(devices);

        // Picking a device returns at once, with its name, serial number and position in the
        // result intent.
        devices.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertEquals("1号灭火器", Shadows.shadowOf(activity).getResultIntent().getStringExtra("repair_name"));
        assertEquals("SN-1", Shadows.shadowOf(activity).getResultIntent().getStringExtra("repair_num"));
        assertEquals("一楼", Shadows.shadowOf(activity).getResultIntent().getStringExtra("repair_address"));
    }

    /**
     * Measures with exact 480 by 800 specs and lays out at the same size, which makes a
     * RecyclerView bind as many rows as fit.
     */
    static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    /** Presses "完成" on the picker sheet last shown. */
    static void submitPicker() {
        // Relies on the picker being the most recently shown dialog; otherwise an older dialog's
        // tree is searched instead.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View done = find(root, "完成");
        done.performClick();
    }

    /**
     * Searches the view tree depth-first for the first TextView whose text equals the given
     * string, using contentEquals so that styled CharSequence text also matches. It returns null
     * when nothing matches, and submitPicker then throws on its click.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Children are searched in index order and the first hit wins, so a later duplicate label
        // is never reached.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
