/*
 * Tests closing a work order. Reasons load from the server, and submitting first checks that a
 * reason is chosen and that the others reason has text. Only then is a PUT sent with the order id
 * and the reason. A second test makes the photo upload and the close each fail once with HTTP 500.
 * It expects two uploads and two close requests, the successful upload's URL in the accepted
 * close, and the picked file still on disk.
 */
package com.meltavel.sc.workorder.activity.workorder;

import static com.meltavel.sc.workorder.WorkOrderTestSupport.closeScreens;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.open;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.layout;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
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
import java.util.Collections;

/** Closing an order: a reason must be chosen, "others" needs its text, then the close is sent. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderCloseActivityTest {
    private static final String CLOSE = "/workorder/api/business-order/business-close";
    private static final String UPLOAD = "/tool/api/oss/uploadObject-bus";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        backend = new FakeBackend().start();
    }

    @After
    public void tearDown() throws Exception {
        closeScreens();
        backend.stop();
    }

    @Test
    public void closesTheOrderWithTheChosenReason() throws Exception {
        // The others reason key is the one that needs typed text.
        backend.on("GET", "/workorder/api/business-order/order-close-reasons",
                        FakeBackend.ok("[{\"reason\":\"Duplicate\",\"reasonKey\":\"dup\"},{\"reason\":\"Other\",\"reasonKey\":\"others\"}]"))
                .on("PUT", CLOSE, FakeBackend.ok("\"ok\""));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WorkOrderCloseActivity.class).putExtra("orderId", "bo-3");
        WorkOrderCloseActivity activity = open(WorkOrderCloseActivity.class, start);
        waitFor(() -> activity.reasons.size() == 2);

        // With no reason chosen, submit only shows a toast.
        activity.findViewById(R.id.submit_bt).performClick();
        assertEquals("请选择关闭原因", ShadowToast.getTextOfLatestToast());
        layout(activity.reasonRecyclerView);
        // Row 1 is the others reason. Submitting it without text gives a second toast and still
        // sends no PUT.
        activity.reasonRecyclerView.getChildAt(1).performClick();
        activity.findViewById(R.id.submit_bt).performClick();
        assertEquals("请输入关闭原因", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests("PUT", CLOSE).isEmpty());

        ((EditText) activity.findViewById(R.id.edit_text)).setText(" Owner cancelled ");
        // The typed reason is sent trimmed, as the closeReason assertion shows.
        activity.findViewById(R.id.submit_bt).performClick();
        waitFor(activity::isFinishing);
        JsonObject sent = JsonParser.parseString(backend.requests("PUT", CLOSE).get(0).getBody().readUtf8()).getAsJsonObject();
        assertEquals("bo-3", sent.get("businessOrderId").getAsString());
        assertEquals("others", sent.get("closeReasonKey").getAsString());
        assertEquals("Owner cancelled", sent.get("closeReason").getAsString());
    }

    @Test
    public void aFailedPhotoUploadAndAFailedCloseAreSentAgainAndThePickedPhotoIsKept() throws Exception {
        // Replies for one route are used in order: the first upload and the first close fail with
        // 500, and the next of each succeed.
        backend.on("GET", "/workorder/api/business-order/order-close-reasons", FakeBackend.ok("[{\"reason\":\"Duplicate\",\"reasonKey\":\"dup\"}]"))
                .on("POST", UPLOAD, 500, "{}")
                .on("POST", UPLOAD, FakeBackend.ok("\"http://img.example/1.jpg\""))
                .on("PUT", CLOSE, 500, FakeBackend.fail("SY0001", "系统繁忙"))
                .on("PUT", CLOSE, FakeBackend.ok("\"ok\""));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WorkOrderCloseActivity.class).putExtra("orderId", "bo-3");
        WorkOrderCloseActivity activity = open(WorkOrderCloseActivity.class, start);
        waitFor(() -> activity.reasons.size() == 1);
        // A real 8 by 8 JPEG is written to the picked file for the upload.
        File picked = File.createTempFile("close", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImageItem item = new ImageItem();
        item.path = picked.getPath();
        activity.onActivityResult(WorkOrderCloseActivity.REQUEST_CODE_SELECT, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(Collections.singletonList(item))));
        // uploadingCount drops to zero once the upload attempt settles, even though it failed.
        waitFor(() -> activity.uploadingCount == 0);
        layout(activity.reasonRecyclerView);
        activity.reasonRecyclerView.getChildAt(0).performClick();

        activity.findViewById(R.id.submit_bt).performClick();
        // After the failed PUT, the screen must re-enable submitting, so the wait covers both the
        // recorded request and submitEnabled.
        waitFor(() -> backend.requests("PUT", CLOSE).size() == 1 && activity.submitEnabled);
        activity.findViewById(R.id.submit_bt).performClick();
        waitFor(activity::isFinishing);
        assertTrue(picked.exists());
        // Two upload requests show the failed upload was sent again before the close went through.
        assertEquals(2, backend.requests("POST", UPLOAD).size());
        JsonObject sent = JsonParser.parseString(backend.requests("PUT", CLOSE).get(1).getBody().readUtf8()).getAsJsonObject();
        // The second close request carries the URL returned by the successful upload.
        assertEquals("http://img.example/1.jpg", sent.getAsJsonArray("resourcesList").get(0).getAsJsonObject().get("url").getAsString());
    }
}
