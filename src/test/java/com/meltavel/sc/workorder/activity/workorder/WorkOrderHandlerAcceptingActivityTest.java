/*
 * Drives the work-order processing screen against a fake backend. The screen loads the order
 * detail and the warehouse list first. The first test tries to commit without notes and is
 * refused. It then picks a material through the stock search screen, and the material, warehouse
 * and notes all go out in a single PUT. The second test feeds the screen a photo by calling its
 * activity-result hook directly. The first upload of that photo fails and the commit sends it
 * again, so the PUT carries the URL from the second upload.
 */
package com.meltavel.sc.workorder.activity.workorder;

import static com.meltavel.sc.workorder.WorkOrderTestSupport.closeScreens;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.open;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.layout;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.stubs.backend.FakeBackend;
import com.meltavel.sc.workorder.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Processing an order: notes are required, a material searched in the warehouse stock goes out with it. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderHandlerAcceptingActivityTest {
    /**
     * Both tests read the body of the first PUT to this route to check what the commit sent.
     */
    private static final String ACCEPTING = "/workorder/api/business-order/accepting";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        // Routing state is reset before each test, and this happens before the fake backend is
        // started.
        RouterTestSupport.restartRouter();
        backend = new FakeBackend().start();
    }

    @After
    public void tearDown() throws Exception {
        // Screens are closed first, while the backend is still running, and only then is the
        // backend stopped.
        closeScreens();
        backend.stop();
    }

    @Test
    public void processesTheOrderWithNotesAndAMaterial() throws Exception {
        // The detail reply puts order bo-4 in the Accepting state, and the warehouse list has one
        // store, w-1, which the commit later sends as warehouseId.
        backend.on("GET", "/workorder/api/business-order/business-detail/bo-4", FakeBackend.ok("{\"orderBaseInfo\":{\"status\":\"Accepting\","
                        + "\"orderType\":\"GENERAL_ORDER\",\"isPublic\":\"NO\",\"topTypeId\":\"2\",\"areaId\":\"31\"}}"))
                .on("GET", "/office/api/material/warehouse/list", "{\"success\":true,\"code\":\"0\",\"listData\":[{\"id\":\"w-1\",\"name\":\"Main store\"}]}")
                .on("GET", "/office/api/material/material/stock", "{\"success\":true,\"code\":\"0\",\"listData\":[{\"id\":\"m-5\",\"name\":\"Valve\","
                        + "\"model\":\"DN20\",\"categoryName\":\"Plumbing\",\"currentStock\":8}]}")
                .on("PUT", ACCEPTING, FakeBackend.ok("\"ok\""));
        // The intent carries order id bo-4 and area 31, matching the detail route registered
        // above.
        Intent start = WorkOrderHandlerAcceptingActivity.createIntent(RuntimeEnvironment.getApplication(), "bo-4", "31");
        WorkOrderHandlerAcceptingActivity activity = open(WorkOrderHandlerAcceptingActivity.class, start);
        // The button label comes from the detail reply and the store name comes from the warehouse
        // list, so waiting for both means both loads have finished before any click.
        waitFor(() -> "处理".equals(activity.commitButton.getText().toString()) && "Main store".equals(activity.inventoryText.getText().toString()));

        // The notes field is still empty, so the commit is refused with a toast.
        activity.commitButton.performClick();
        assertEquals("请完善处理信息", ShadowToast.getTextOfLatestToast());

        activity.addInventoryView.performClick();
        // The add-material click starts the stock picker instead of opening it in place, so the
        // intent is taken from the shadow and opened by hand; the chosen warehouse id travels as
        // selectMaterialId.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals("w-1", pick.getStringExtra("selectMaterialId"));
        MaterialStockListActivity stock = open(MaterialStockListActivity.class, pick);
        EditText search = stock.findViewById(R.id.et_content);
        search.setText("Valve");
        // The search key sends the stock query, and its name parameter is checked below.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The adapter ends up with two entries even though the stock reply lists one material; the
        // test waits for that count before it lays out the list.
        waitFor(() -> stock.gridAdapter.getData().size() == 2);
        // Without a layout pass the RecyclerView has no child views, so getChildAt would return
        // nothing to click.
        layout(stock.searchList);
        assertEquals("Valve", backend.requests("GET", "/office/api/material/material/stock").get(0).getRequestUrl().queryParameter("name"));
        // Clicking position 1 picks the material m-5 and closes the picker, and the pick lands in
        // the processing screen's materialList.
        stock.searchList.getChildAt(1).performClick();
        assertTrue(stock.isFinishing());
        assertEquals(2, activity.materialList.size());

        activity.dealWithContent.setText("Valve replaced");
        activity.commitButton.performClick();
        // The screen finishes only after the PUT succeeds, so once it is finishing the request
        // body is ready to read.
        waitFor(activity::isFinishing);
        JsonObject sent = JsonParser.parseString(backend.requests("PUT", ACCEPTING).get(0).getBody().readUtf8()).getAsJsonObject();
        assertEquals("bo-4", sent.get("businessOrderId").getAsString());
        assertEquals("Valve replaced", sent.get("operationNotes").getAsString());
        assertEquals("w-1", sent.get("warehouseId").getAsString());
        JsonObject material = sent.getAsJsonArray("wuList").get(0).getAsJsonObject();
        assertEquals("m-5", material.get("materialInfoId").getAsString());
        // The material was picked once and no quantity was entered, so it goes out with a total of
        // "1".
        assertEquals("1", material.get("total").getAsString());
    }

    @Test
    public void aPhotoWhoseUploadFailedIsSentAgainAndKeptOnTheDevice() throws Exception {
        // The upload route is registered twice. The test relies on the first upload getting the
        // 500 and the later one getting the success that holds the file URL.
        backend.on("GET", "/workorder/api/business-order/business-detail/bo-4", FakeBackend.ok("{\"orderBaseInfo\":{\"status\":\"Accepting\","
                        + "\"orderType\":\"GENERAL_ORDER\",\"isPublic\":\"NO\",\"topTypeId\":\"2\",\"areaId\":\"31\"}}"))
                .on("GET", "/office/api/material/warehouse/list", "{\"success\":true,\"code\":\"0\",\"listData\":[]}")
                .on("POST", "/tool/api/oss/uploadObject-bus", 500, "{}")
                .on("POST", "/tool/api/oss/uploadObject-bus", FakeBackend.ok("\"https://files.example/valve.jpg\""))
                .on("PUT", ACCEPTING, FakeBackend.ok("\"ok\""));
        Intent start = WorkOrderHandlerAcceptingActivity.createIntent(RuntimeEnvironment.getApplication(), "bo-4", "31");
        WorkOrderHandlerAcceptingActivity activity = open(WorkOrderHandlerAcceptingActivity.class, start);
        waitFor(() -> "处理".equals(activity.commitButton.getText().toString()));
        // A real 40×40 JPEG is written to the cache directory so the upload has actual bytes to
        // send.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "valve.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // This calls the activity-result hook with the picker's request and result codes, which
        // skips the picker screen and hands over one ImageItem that points at the file.
        activity.onActivityResult(WorkOrderHandlerAcceptingActivity.REQUEST_CODE_SELECT, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        // The failure toast shows that the first upload got the 500 before the notes are filled
        // in.
        waitFor(() -> "上传图片失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));

        activity.dealWithContent.setText("Valve replaced");
        activity.commitButton.performClick();
        waitFor(activity::isFinishing);
        JsonObject sent = JsonParser.parseString(backend.requests("PUT", ACCEPTING).get(0).getBody().readUtf8()).getAsJsonObject();
        // The commit sends the photo again, and the URL from the second upload reply is the one
        // that appears in resourcesList.
        assertEquals("https://files.example/valve.jpg", sent.getAsJsonArray("resourcesList").get(0).getAsJsonObject().get("url").getAsString());
        // the picked photo stays on the device
        assertTrue(photo.exists());
    }
}
