/*
 * Walks the older patrol-creation flow one screen at a time against FakeBackend. Each step's
 * activity is built from the intent the previous step started, or from one the test constructs. A
 * PatrolTasksCreateRequestBean travels between the steps as a serializable extra; each step fills
 * more of it, and the last step previews it and posts it. Several pieces of state are shared: the
 * static InspectionTodoListActivity.curAreaId, the current area kept in SharedPreferenceHelper,
 * and the SDK CommonBean map entry "FMP", whose views JSON the steps read. setUp and tearDown
 * reset curAreaId and "FMP"; tests that set the preference area blank it themselves.
 */
package com.meltavel.sc.inspection;

import static com.meltavel.sc.inspection.InspectionTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PatrolTaskListDetailBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PatrolTasksCreateRequestBean;
import com.meltavel.sc.inspection.activity.InspectionCopyActivity;
import com.meltavel.sc.inspection.activity.InspectionCreateStep1Activity;
import com.meltavel.sc.inspection.activity.InspectionCreateStep2Activity;
import com.meltavel.sc.inspection.activity.InspectionCreateStep3Activity;
import com.meltavel.sc.componentlibrary.eventbus.action.inspectioncomponent.PatrolTaskUserAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.inspection.activity.InspectionCreateStep4Activity;
import com.meltavel.sc.inspection.activity.InspectionTodoListActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.CommonBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The older patrol flow: the first managed area becomes the current one; the first step hands name and scan switch to the device picking, where a device takes a template and the third step its patroller; copying starts the steps from a running task; the last step previews the plan and creates the task. */
@RunWith(RobolectricTestRunner.class)
public class OldPatrolCreateTest {
    /**
     * The same path serves the list and preview GETs and the create POST. The POST reply is
     * registered for every test in setUp.
     */
    private static final String TASKS = "/api/apps/fmp/patrol_tasks";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        backend = new FakeBackend().start();
        backend.on("POST", TASKS, "{\"data\":true}");
        // Gives the steps a current area without running the area query; the area test blanks it
        // first.
        InspectionTodoListActivity.curAreaId = "5";
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        InspectionTodoListActivity.curAreaId = "";
        // The map may be null when no test installed it. Only "FMP" is removed, so other entries
        // survive.
        if (SmartSdk.getInstance().getCommonBean().getMap() != null) {
            SmartSdk.getInstance().getCommonBean().getMap().remove("FMP");
        }
    }

    @Test
    public void thePreviewedTaskIsCreatedInTheCurrentAreaForItsPatroller() throws Exception {
        backend.on("GET", TASKS, "{\"items\":[]}");
        // Builds the request as the earlier steps would hand it over: a daily cycle, one device
        // "d1" and patroller "p7".
        PatrolTasksCreateRequestBean request = new PatrolTasksCreateRequestBean();
        request.setName("夜间巡检");
        request.setPlan_cycle("DAY");
        request.setWeek_days("");
        request.setStart_time("2026-12-15 20:00");
        request.setEnd_time("2026-12-15 22:00");
        request.setUser_open_id("p7");
        PatrolTasksCreateRequestBean.ItemsBean point = new PatrolTasksCreateRequestBean.ItemsBean();
        point.setDevice_id("d1");
        List<PatrolTasksCreateRequestBean.ItemsBean> points = new ArrayList<>();
        points.add(point);
        request.setItems(points);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), InspectionCreateStep4Activity.class).putExtra("PatrolTasksCreateRequestBean", request);
        InspectionCreateStep4Activity activity = Robolectric.buildActivity(InspectionCreateStep4Activity.class, start).setup().get();
        // Creating step 4 immediately asks for a preview of the plan, which is marked by
        // filter_name "preview_tasks".
        waitFor(() -> !backend.requests("GET", TASKS).isEmpty());
        assertEquals("preview_tasks", backend.requests("GET", TASKS).get(0).getRequestUrl().queryParameter("filter_name"));

        activity.findViewById(R.id.btn_inspection_create_step4).performClick();

        waitFor(() -> !backend.requests("POST", TASKS).isEmpty());
        JSONObject sent = JSON.parseObject(backend.requests("POST", TASKS).get(0).getBody().readUtf8());
        assertEquals("夜间巡检", sent.getString("name"));
        // community_id comes from curAreaId, because the request bean never set it. "disabled" is
        // added by the screen, and the request's user_open_id is copied into each item.
        assertEquals("5", sent.getString("community_id"));
        assertEquals("NO", sent.getString("disabled"));
        assertEquals("p7", sent.getJSONArray("items").getJSONObject(0).getString("user_open_id"));
        // The screen finishes only after the create reply arrives, hence the wait.
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRunningTaskPickedForCopyingOpensTheFirstStepWithItsDetail() throws Exception {
        // One running task with id 41 fills the copy list. Its detail, fetched after it is picked,
        // is served from the task's own path.
        backend.on("GET", TASKS, "{\"items\":[{\"task_id\":41,\"name\":\"白班巡检\",\"total_item_count\":3}]}")
                .on("GET", TASKS + "/41", "{\"task_id\":41,\"name\":\"白班巡检\"}");
        InspectionCopyActivity activity = Robolectric.buildActivity(InspectionCopyActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_inspection_copy);
        waitFor(() -> list.getChildCount() > 0);
        assertEquals("community_id_eq_status_eq_user_open_id_eq", backend.requests("GET", TASKS).get(0).getRequestUrl().queryParameter("filter_name"));

        // The row click selects the task. The next button then fetches the detail and starts step
        // 1 asynchronously, so the wait uses peek, which leaves the intent in place for the get
        // below.
        list.getChildAt(0).performClick();
        activity.findViewById(R.id.btn_inspection_copy_next).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent step1 = shadowOf(activity).getNextStartedActivity();
        assertEquals(InspectionCreateStep1Activity.class.getName(), step1.getComponent().getClassName());
        assertEquals("copy", step1.getStringExtra("enterFlag"));
        // The bean handed to step 1 is the fetched detail, identified by task id 41.
        assertEquals(41, ((PatrolTaskListDetailBean) step1.getSerializableExtra("patrolTaskListDetailBean")).getTask_id());
    }

    @Test
    public void theManagedAreasAreAskedForAndTheFirstBecomesCurrent() throws Exception {
        // Blanked so that only the area query can set it.
        InspectionTodoListActivity.curAreaId = "";
        CommonBean sdk = SmartSdk.getInstance().getCommonBean();
        // Replaces the map with a mutable HashMap copy, or an empty one when absent, before "FMP"
        // is put in.
        sdk.setMap(new HashMap<>(sdk.getMap() == null ? new HashMap<>() : sdk.getMap()));
        sdk.getMap().put("FMP", new CommonBean.AppKeyInfoBean());
        // The RPC reply lists two managed areas. The first, id 5, is expected to become current.
        backend.on("POST", "/api/basic/json-rpc/", "{\"jsonrpc\":\"2.0\",\"id\":1,\"result\":{\"manageAreaDetails\":[{\"id\":5,\"fullName\":\"阳光小区\"},{\"id\":6,\"fullName\":\"海景花园\"}]}}");
        Robolectric.buildActivity(InspectionTodoListActivity.class).setup().get();
        waitFor(() -> "5".equals(InspectionTodoListActivity.curAreaId));

        String rpc = backend.requests("POST", "/api/basic/json-rpc/").get(0).getBody().readUtf8();
        // The RPC body must name the "FMP" app and "OPERATOR_MANAGER"; the body is shown in the
        // message if this fails.
        assertTrue(rpc, rpc.contains("\"FMP\"") && rpc.contains("\"OPERATOR_MANAGER\""));
        assertEquals("5", InspectionTodoListActivity.curAreaId);
        // The chosen area is also persisted under the preference key read by later steps.
        assertEquals("5", SharedPreferenceHelper.getCurAreaId("Inspection_current_areaId"));
    }

    @Test
    public void theFirstStepHandsTheNameAndScanSwitchOnAndTheSecondAsksForScannableDevicesOfTheArea() throws Exception {
        CommonBean sdk = SmartSdk.getInstance().getCommonBean();
        sdk.setMap(new HashMap<>(sdk.getMap() == null ? new HashMap<>() : sdk.getMap()));
        CommonBean.AppKeyInfoBean fmp = new CommonBean.AppKeyInfoBean();
        // Gives "FMP" a views entry for the step 2 key with an empty rule list.
        fmp.setViews(new org.json.JSONObject("{\"DEVICE/INSPECTION/CREATE/STEP2\":{\"rules\":[]}}"));
        sdk.getMap().put("FMP", fmp);
        // Step 2 takes the area for its device query from this preference, not from curAreaId.
        SharedPreferenceHelper.setCurAreaId("Inspection_current_areaId", "5");
        backend.on("GET", "/api/apps/fmp/devices/public", "{\"listData\":[]}");
        InspectionCreateStep1Activity step1 = Robolectric.buildActivity(InspectionCreateStep1Activity.class).setup().get();
        // Next stays disabled until a task name is entered.
        assertFalse(step1.findViewById(R.id.btn_inspection_create_next).isEnabled());

        ((android.widget.EditText) step1.findViewById(R.id.et_tips_step1_task_name)).setText("夜间巡检");
        ((android.widget.CompoundButton) step1.findViewById(R.id.switch_tips_step1_scan_enable)).setChecked(true);
        step1.findViewById(R.id.btn_inspection_create_next).performClick();

        Intent next = shadowOf(step1).getNextStartedActivity();
        assertEquals(InspectionCreateStep2Activity.class.getName(), next.getComponent().getClassName());
        PatrolTasksCreateRequestBean request = (PatrolTasksCreateRequestBean) next.getSerializableExtra("PatrolTasksCreateRequestBean");
        assertEquals("夜间巡检", request.getName());
        assertEquals("YES", request.getScan_enable());
        InspectionCreateStep2Activity step2 = Robolectric.buildActivity(InspectionCreateStep2Activity.class, next).setup().get();
        waitFor(() -> !backend.requests("GET", "/api/apps/fmp/devices/public").isEmpty());
        // Traced: area 5 from the preference becomes "[5]", then two empty fields follow, then the
        // step 1 scan switch adds "YES".
        assertEquals("[5],,,YES", backend.requests("GET", "/api/apps/fmp/devices/public").get(0).getRequestUrl().queryParameter("filter_params"));
        // tearDown does not reset the preference or these activities, so the test does it itself.
        step2.finish();
        step1.finish();
        SharedPreferenceHelper.setCurAreaId("Inspection_current_areaId", "");
    }

    /**
     * A tall screen gives the device list and the template dialog room to lay out their children,
     * which the getChildAt calls need.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h2000dp")
    public void aDevicePickedWithItsTemplateAndThePatrollerChosenReachTheLastStep() throws Exception {
        CommonBean sdk = SmartSdk.getInstance().getCommonBean();
        sdk.setMap(new HashMap<>(sdk.getMap() == null ? new HashMap<>() : sdk.getMap()));
        CommonBean.AppKeyInfoBean fmp = new CommonBean.AppKeyInfoBean();
        fmp.setViews(new org.json.JSONObject("{\"DEVICE/INSPECTION/CREATE/STEP3\":{\"rules\":[]},\"DEVICE/INSPECTION/CREATE/STEP4\":{\"rules\":[]}}"));
        sdk.getMap().put("FMP", fmp);
        // Device 31 sits at address 8 with category 2. The address RPC resolves address 8, the
        // category RPC supplies an icon, and the only template is "t9".
        backend.on("GET", "/api/apps/fmp/devices/public", "{\"listData\":[{\"device_id\":31,\"device_name\":\"1号水泵\",\"serial_number\":\"SN31\",\"address_id\":\"8\",\"category_id\":2}]}")
                .on("GET", "/api/apps/fmp/patrol_templates", "{\"items\":[{\"template_id\":\"t9\",\"name\":\"水泵模板\"}]}")
                .on("POST", "/api/basic/json-rpc/", "{\"jsonrpc\":\"2.0\",\"id\":1,\"result\":{\"addresses\":[{\"id\":8,\"name\":\"B1泵房\",\"address\":\"B1\"}]}}")
                .on("POST", "/api/apps/fmp/json-rpc/", "{\"jsonrpc\":\"2.0\",\"id\":1,\"result\":{\"categoryIcon\":[{\"icon\":\"shuibeng\"}]}}");
        PatrolTasksCreateRequestBean request = new PatrolTasksCreateRequestBean();
        request.setName("夜间巡检");
        request.setScan_enable("NO");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), InspectionCreateStep2Activity.class).putExtra("PatrolTasksCreateRequestBean", request);
        InspectionCreateStep2Activity step2 = Robolectric.buildActivity(InspectionCreateStep2Activity.class, start).setup().get();
        RecyclerView devices = step2.findViewById(R.id.rv_alarm_device);
        waitFor(() -> devices.getChildCount() > 0);

        // Tapping the device's type selector fetches templates and opens a dialog. The wait needs
        // the request, the dialog and its list view all to be present.
        devices.getChildAt(0).findViewById(R.id.tv_select_device_type).performClick();
        waitFor(() -> !backend.requests("GET", "/api/apps/fmp/patrol_templates").isEmpty() && org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.rl_dialog_view) != null);
        android.app.Dialog templates = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        RecyclerView choices = templates.findViewById(R.id.rl_dialog_view);
        waitFor(() -> choices.getChildCount() > 0);
        // Picking the first choice and confirming assigns template "t9" to device 31. Next then
        // starts step 3 synchronously.
        choices.getChildAt(0).performClick();
        templates.findViewById(R.id.btn_confirm).performClick();
        step2.findViewById(R.id.btn_inspection_create_next_step2).performClick();
        Intent next = shadowOf(step2).getNextStartedActivity();
        assertEquals(InspectionCreateStep3Activity.class.getName(), next.getComponent().getClassName());

        InspectionCreateStep3Activity step3 = Robolectric.buildActivity(InspectionCreateStep3Activity.class, next).setup().get();
        // The patroller arrives as a PatrolTaskUserAction through DataTransmissionProvider, as a
        // picker would send it, carrying staff id "p7".
        PatrolTaskUserAction patroller = new PatrolTaskUserAction("type_get_patrol_task_user", null);
        patroller.staffId = "p7";
        patroller.staffName = "王五";
        DataTransmissionProvider.getInstance().sendMessage(patroller);
        step3.findViewById(R.id.btn_inspection_create_next).performClick();
        Intent last = shadowOf(step3).getNextStartedActivity();
        assertEquals(InspectionCreateStep4Activity.class.getName(), last.getComponent().getClassName());

        PatrolTasksCreateRequestBean filled = (PatrolTasksCreateRequestBean) last.getSerializableExtra("PatrolTasksCreateRequestBean");
        assertEquals("夜间巡检", filled.getName());
        // The numeric device_id 31 from the device list comes through as the string "31".
        assertEquals("31", filled.getItems().get(0).getDevice_id());
        assertEquals("t9", filled.getItems().get(0).getTemplate_id());
        // No cycle was chosen in step 3, and the bean reaches step 4 carrying "NONE".
        assertEquals("NONE", filled.getPlan_cycle());
        assertEquals("p7", filled.getUser_open_id());
        // Both built steps are finished by hand; tearDown only resets the area and "FMP".
        step3.finish();
        step2.finish();
    }
}
