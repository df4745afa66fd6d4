/*
 * Drives WorkOrderCreatActivity under Robolectric against a FakeBackend that answers every lookup
 * the form makes when it opens. Each test starts from openAndPick. That helper enters through the
 * home menu route and waits for the order number, level, types and projects to load. It then
 * switches the form to a house order, picks a type and a house, and types the content. From that
 * one filled form, the tests vary only the answers for the create, upload, dispatch and manager
 * calls. They then check the JSON bodies the backend recorded, whether the screen closed, or the
 * newest toast.
 */
package com.meltavel.sc.workorder.activity.workorder;

import static com.meltavel.sc.workorder.WorkOrderTestSupport.closeScreens;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.open;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.settle;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.BusinessPositionBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.BusinessTypeBean;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.componentservice.utils.HomeRouterManager;
import com.meltavel.sc.stubs.backend.FakeBackend;
import com.meltavel.sc.workorder.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Creating a work order from its home key: area, order number, house and owner, type and level are
 * loaded and picked; the form is checked before anything is sent, then the order is created, with
 * an uploaded photo and dispatched to a chosen worker when asked.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderCreatActivityTest {
    /**
     * Path of the create call; tests register their own answers for it and read the POST bodies
     * recorded under it.
     */
    private static final String CREATE = "/workorder/api/business-order/business-create";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        SharedPreferenceHelper.setCompanyid(12);
        SharedPreferenceHelper.setCompanyType("COMMUNITY");
        // A fresh backend per test, so recorded requests never carry over; the lookups below serve
        // every test, and each test adds the answers it needs.
        backend = new FakeBackend().start();
        // The area lookup returns id 31, which later appears as the areaId of the order-number
        // request and of each create body. The first level's id "1" is the levelId that
        // openAndPick waits for. The household list is given as a full envelope whose one listData
        // entry supplies the name and phone.
        backend.on("GET", "/commonData/api/area/query-tenant-name",
                        FakeBackend.ok("[{\"id\":31,\"areaName\":\"Garden\",\"dataSource\":\"SELF\"}]"))
                .on("GET", "/workorder/api/business-level/all",
                        FakeBackend.ok("[{\"id\":\"1\",\"levelName\":\"标准\"},{\"id\":\"3\",\"levelName\":\"非常紧急\"}]"))
                .on("GET", "/workorder/api/business-type/group-all",
                        FakeBackend.ok("[{\"id\":\"T1\",\"typeName\":\"Repair\",\"subTypeList\":[]}]"))
                .on("GET", "/commonData/api/projects/list", FakeBackend.ok("[{\"id\":\"P1\",\"areaName\":\"Block 1\"}]"))
                .on("GET", "/workorder/api/business-order-app/getOrderNumberByAreaId", FakeBackend.ok("\"WO-1\""))
                .on("GET", "/commonData/api/household/list",
                        "{\"success\":true,\"code\":\"0\",\"listData\":[{\"name\":\"Li Lei\",\"phone\":\"13800138000\"}]}");
    }

    @After
    public void tearDown() throws Exception {
        closeScreens();
        backend.stop();
    }

    /**
     * Returns the create screen with every field a house order needs, without pressing commit. The
     * four loaded fields are awaited together because the lookups answer asynchronously.
     */
    private WorkOrderCreatActivity openAndPick() throws Exception {
        // The home menu key opens the screen through its route.
        HomeRouterManager.routeTo(HomeRouterManager.HOME_MENU_CREATE_ORDER);
        // Routing only starts an intent; the test takes it from the application shadow and
        // launches the screen itself.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WorkOrderCreatActivity.class.getName(), intent.getComponent().getClassName());
        WorkOrderCreatActivity activity = open(WorkOrderCreatActivity.class, intent);
        waitFor(() -> "WO-1".equals(activity.orderNumber) && "1".equals(activity.levelId)
                && activity.businessTypes.size() == 1 && activity.projects.size() == 1);
        // Checks that the order number was asked for the area the area lookup returned, id 31.
        assertEquals("31", backend.requests("GET", "/workorder/api/business-order-app/getOrderNumberByAreaId")
                .get(0).getRequestUrl().queryParameter("areaId"));

        // The form opens for a public area; this order is for a house.
        assertTrue(activity.publicSwitch.isChecked());
        // Off makes this a house order, so the location picked below supplies houseId H9 to the
        // create body.
        activity.publicSwitch.setChecked(false);
        // The row is clicked first so the dialog exists; its listener is then called directly with
        // a first-level type T1 instead of tapping a row.
        activity.findViewById(R.id.rlTicketClassify).performClick();
        BusinessTypeBean type = new BusinessTypeBean();
        type.setFirst(true);
        type.setFirstType("Repair");
        type.setFirstId("T1");
        activity.taskWorkOrderCategoryDialog.selectedCategoryListener.selectedCategory(type);

        activity.findViewById(R.id.rlReportLocation).performClick();
        // Picking house H9 triggers the household lookup with positionId HOUSE-H9, and the
        // resident's phone fills etPhone, which the next wait watches for.
        BusinessPositionBean position = new BusinessPositionBean();
        position.setManageAreaName("Block 1");
        position.setHouseName("101");
        position.setHouseId("H9");
        activity.taskWorkOrderPositionDialog.selectedLocationListener.selectedLocation(position);
        EditText phone = activity.findViewById(R.id.etPhone);
        waitFor(() -> "13800138000".equals(phone.getText().toString()));
        assertEquals("HOUSE-H9", backend.requests("GET", "/commonData/api/household/list")
                .get(0).getRequestUrl().queryParameter("positionId"));
        ((EditText) activity.findViewById(R.id.etContent)).setText("Tap leaks in the kitchen");
        return activity;
    }

    @Test
    public void createsTheOrderWithTheFormAndCloses() throws Exception {
        // Create answers with the new order's id order-9.
        backend.on("POST", CREATE, FakeBackend.ok("\"order-9\""));
        WorkOrderCreatActivity activity = openAndPick();

        // A successful create closes the screen, so isFinishing marks the end of the round trip.
        activity.findViewById(R.id.btCommit).performClick();
        waitFor(activity::isFinishing);

        // Each field comes from a step of openAndPick: WO-1 and area 31 from the lookups, H9 and
        // T1 from the dialogs, level 1 from the level list, name and phone from the household
        // answer.
        JsonObject sent = JsonParser.parseString(backend.requests("POST", CREATE).get(0).getBody().readUtf8()).getAsJsonObject();
        assertEquals("WO-1", sent.get("orderNumber").getAsString());
        assertEquals("31", sent.get("areaId").getAsString());
        assertEquals("H9", sent.get("houseId").getAsString());
        assertEquals("T1", sent.get("typeId").getAsString());
        assertEquals("1", sent.get("levelId").getAsString());
        assertEquals("Tap leaks in the kitchen", sent.get("acceptContent").getAsString());
        assertEquals("Li Lei", sent.get("userName").getAsString());
        assertEquals("13800138000", sent.get("phone").getAsString());
        // With no time chosen, visitType is Now and the requiredCompletedTime key is left out
        // entirely.
        assertEquals("Now", sent.get("visitType").getAsString());
        assertFalse(sent.has("requiredCompletedTime"));
    }

    @Test
    public void createsTheOrderWithAPhotoAndDispatchesIt() throws Exception {
        // Three calls in sequence: the photo upload, the create, then the dispatch of the new
        // order.
        backend.on("POST", "/tool/api/oss/uploadObject-bus", FakeBackend.ok("\"https://files.example/leak.jpg\""))
                .on("POST", CREATE, FakeBackend.ok("\"order-9\""))
                .on("PUT", "/workorder/api/business-order/dispatch", FakeBackend.ok("\"ok\""));
        WorkOrderCreatActivity activity = openAndPick();
        pickPhoto(activity);
        // The upload starts as soon as the photo result arrives; waiting for one stored photo
        // ensures its URL exists before commit.
        waitFor(() -> activity.uploadedPhotos.size() == 1);

        // With sendOrder on, a handler is required, and the deal row opens a picker for one.
        activity.sendOrderSwitch.setChecked(true);
        activity.findViewById(R.id.ll_deal_view).performClick();
        // The picker's reply is delivered through the shadow with the started intent, result code
        // 11 and the worker Bundle; the keys are the ones the screen reads back as id, name and
        // phone.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        Bundle worker = new Bundle();
        worker.putString("userOpenId", "u-3");
        worker.putString("userame", "Wang Wu");
        worker.putString("phone", "13600000000");
        shadowOf(activity).receiveResult(pick.intent, 11, new Intent().putExtras(worker));
        activity.findViewById(R.id.btCommit).performClick();
        waitFor(activity::isFinishing);

        // The create body carries the uploaded URL in orderResources, and the dispatch body pairs
        // the id returned by create, order-9, with the picked worker.
        JsonObject created = JsonParser.parseString(backend.requests("POST", CREATE).get(0).getBody().readUtf8()).getAsJsonObject();
        assertEquals("https://files.example/leak.jpg", created.getAsJsonArray("orderResources").get(0).getAsJsonObject().get("url").getAsString());
        JsonObject dispatched = JsonParser.parseString(backend.requests("PUT", "/workorder/api/business-order/dispatch").get(0).getBody().readUtf8()).getAsJsonObject();
        assertEquals("order-9", dispatched.get("businessOrderId").getAsString());
        assertEquals("u-3", dispatched.get("repairUserOpenId").getAsString());
        assertEquals("Wang Wu", dispatched.get("repairUserName").getAsString());
        assertFalse(dispatched.get("isForwardSend").getAsBoolean());
    }

    @Test
    public void aRefusedPhotoUploadIsReported() throws Exception {
        // A refused answer with code 500 and a message; the screen is expected to show that
        // message as a toast.
        backend.on("POST", "/tool/api/oss/uploadObject-bus", FakeBackend.fail("500", "Storage is busy"));
        WorkOrderCreatActivity activity = openAndPick();
        pickPhoto(activity);
        waitFor(() -> "Storage is busy".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aRefusedCreateThatThenFailsOnTheNetworkKeepsTheFormForAnotherTry() throws Exception {
        // Three answers for one path, served in turn: a refused answer, a bare HTTP 500 with an
        // empty body, then success.
        backend.on("POST", CREATE, FakeBackend.fail("500", "busy"))
                .on("POST", CREATE, 500, "{}")
                .on("POST", CREATE, FakeBackend.ok("\"order-9\""));
        WorkOrderCreatActivity activity = openAndPick();

        activity.findViewById(R.id.btCommit).performClick();
        waitFor(() -> "busy".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.btCommit).performClick();
        // Waits for the second request and for either the commit flag to come back or the screen
        // to close; the assert then requires that it stayed open.
        waitFor(() -> backend.requests("POST", CREATE).size() == 2 && (activity.commitReady || activity.isFinishing()));
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.btCommit).performClick();
        waitFor(activity::isFinishing);
        // The third commit succeeds, and exactly three create calls show that neither failed
        // attempt sent an extra request.
        assertEquals(3, backend.requests("POST", CREATE).size());
    }

    @Test
    public void aComplaintOrderSendsItsRequirementAndTheManager() throws Exception {
        // The manager lookup is keyed by area 31 in the path; its one manager m-7 becomes
        // managerUserOpenId.
        backend.on("GET", "/workorder/api/project-manager/manager/31",
                        FakeBackend.ok("[{\"userName\":\"Zhao Liu\",\"userOpenId\":\"m-7\"}]"))
                .on("POST", CREATE, FakeBackend.ok("\"order-9\""));
        WorkOrderCreatActivity activity = openAndPick();
        waitFor(() -> activity.handlerVisible);
        // Replaces the Repair type picked in openAndPick with a Complaint type of id 1; the text
        // typed into questionContentEdit is then sent as require.
        BusinessTypeBean complaint = new BusinessTypeBean();
        complaint.setFirst(true);
        complaint.setFirstType("Complaint");
        complaint.setFirstId("1");
        activity.taskWorkOrderCategoryDialog.selectedCategoryListener.selectedCategory(complaint);
        activity.questionContentEdit.setText("Call back before noon");

        activity.findViewById(R.id.btCommit).performClick();
        waitFor(activity::isFinishing);

        JsonObject sent = JsonParser.parseString(backend.requests("POST", CREATE).get(0).getBody().readUtf8()).getAsJsonObject();
        assertEquals("Call back before noon", sent.get("require").getAsString());
        assertEquals("m-7", sent.get("managerUserOpenId").getAsString());
    }

    @Test
    public void checksTheFormBeforeSending() throws Exception {
        WorkOrderCreatActivity activity = openAndPick();
        EditText phone = activity.findViewById(R.id.etPhone);
        EditText content = activity.findViewById(R.id.etContent);

        // Seven digits fail the phone check, even though the household lookup had filled a valid
        // number.
        phone.setText("1380013");
        activity.findViewById(R.id.btCommit).performClick();
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());

        phone.setText("13800138000");
        // Content of spaces only is treated as empty.
        content.setText("  ");
        activity.findViewById(R.id.btCommit).performClick();
        assertEquals("工单描述不能为空", ShadowToast.getTextOfLatestToast());

        content.setText("Tap leaks");
        // Dispatch switched on with no handler picked is refused.
        activity.sendOrderSwitch.setChecked(true);
        activity.findViewById(R.id.btCommit).performClick();
        assertEquals("请选择派单处理人", ShadowToast.getTextOfLatestToast());

        // Lets pending work run first, so a create that any click had queued would show up in the
        // check below.
        settle();
        assertTrue(backend.requests("POST", CREATE).isEmpty());
        assertFalse(activity.isFinishing());
    }

    /** Hands the screen a small JPEG photo as picked from the album. */
    static void pickPhoto(WorkOrderCreatActivity activity) throws Exception {
        // A real 40x40 JPEG is written to the cache dir, because the screen uploads the file found
        // at the item's path.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "leak.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // Calls onActivityResult directly with the screen's select request code and the picker's
        // items result, as the album would return.
        activity.onActivityResult(WorkOrderCreatActivity.REQUEST_CODE_SELECT, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
    }
}
