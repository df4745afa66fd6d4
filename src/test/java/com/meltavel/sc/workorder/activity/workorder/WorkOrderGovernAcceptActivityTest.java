/*
 * Drives WorkOrderGovernAcceptActivity, opened directly with a businessOrderId extra, against a
 * FakeBackend for the upload and receive calls. A picked file is handed in through
 * onActivityResult, and commit goes through a confirm dialog whose ok button the tests press. The
 * tests follow pendingList, uploadedList, uploadFinished and canCommit, along with the toasts and
 * the recorded request bodies.
 */
package com.meltavel.sc.workorder.activity.workorder;

import static com.meltavel.sc.workorder.WorkOrderTestSupport.closeScreens;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.open;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * Receiving a hotline order: a picked file uploads at once; a failed upload tells the user and
 * stays queued, and the receipt sends it again before the order is received with its files.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderGovernAcceptActivityTest {
    private static final String UPLOAD = "/tool/api/oss/uploadObject-bus";
    private static final String RECEIVE = "/workorder/api/government/enterprise/receiveOrder";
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
    public void aFailedUploadIsReportedAndSentAgainWhenTheOrderIsReceived() throws Exception {
        // Upload fails first with HTTP 500 and succeeds the second time; receive answers with a
        // null result.
        backend.on("POST", UPLOAD, 500, "{}")
                .on("POST", UPLOAD, FakeBackend.ok("\"https://files.example/scan.pdf\""))
                .on("POST", RECEIVE, FakeBackend.ok("null"));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WorkOrderGovernAcceptActivity.class)
                .putExtra("businessOrderId", "G-5");
        WorkOrderGovernAcceptActivity activity = open(WorkOrderGovernAcceptActivity.class, start);

        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "scan.pdf");
        // The file only has to exist with some bytes; its name comes back as fileName in the
        // receipt.
        Files.write(picked.toPath(), "scan".getBytes());
        ImageItem item = new ImageItem();
        item.path = picked.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        activity.onActivityResult(WorkOrderGovernAcceptActivity.REQUEST_CODE_SELECT, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        waitFor(() -> "上传文件失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // After the failed upload the file stays in pendingList and nothing has reached
        // uploadedList.
        assertEquals(1, activity.pendingList.size());
        assertTrue(activity.uploadedList.isEmpty());

        ((EditText) activity.findViewById(R.id.etDealWithContent)).setText("Received, on the way");
        activity.findViewById(R.id.btCommit).performClick();
        // Commit shows a confirm dialog; its btn_ok starts the receipt, which first sends the
        // pending file again.
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getWindow().findViewById(R.id.btn_ok).performClick();
        waitFor(activity::isFinishing);

        // Two uploads: the failed one at pick time and the resend made on receipt.
        assertEquals(2, backend.requests("POST", UPLOAD).size());
        JsonObject sent = JsonParser.parseString(backend.requests("POST", RECEIVE).get(0).getBody().readUtf8()).getAsJsonObject();
        assertEquals("G-5", sent.get("orderId").getAsString());
        assertEquals("Received, on the way", sent.get("remark").getAsString());
        JsonObject file = sent.getAsJsonArray("fileVo").get(0).getAsJsonObject();
        assertEquals("https://files.example/scan.pdf", file.get("ossUrl").getAsString());
        assertEquals("scan.pdf", file.get("fileName").getAsString());
        // The first file in fileVo gets fileSort 0.
        assertEquals(0, file.get("fileSort").getAsInt());
    }

    @Test
    public void aRefusedUploadOnReceiptIsReportedAndClosesTheLoadDialog() throws Exception {
        // Every upload is refused with a message.
        backend.on("POST", UPLOAD, FakeBackend.fail("500", "Storage is busy"));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WorkOrderGovernAcceptActivity.class)
                .putExtra("businessOrderId", "G-5");
        WorkOrderGovernAcceptActivity activity = open(WorkOrderGovernAcceptActivity.class, start);
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "scan.pdf");
        Files.write(picked.toPath(), "scan".getBytes());
        ImageItem item = new ImageItem();
        item.path = picked.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        activity.onActivityResult(WorkOrderGovernAcceptActivity.REQUEST_CODE_SELECT, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        // Waits for the pick-time upload to end, and the reset stops its toast from satisfying the
        // wait below, which must come from the receipt.
        waitFor(() -> !backend.requests("POST", UPLOAD).isEmpty() && activity.uploadFinished);
        ShadowToast.reset();

        activity.findViewById(R.id.btCommit).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getWindow().findViewById(R.id.btn_ok).performClick();
        waitFor(() -> "Storage is busy".equals(ShadowToast.getTextOfLatestToast()));
        // The load dialog shown for the receipt must be closed after the refusal.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aReceiptThatFailsOnTheNetworkCanBeSentAgain() throws Exception {
        // Receive fails on HTTP first, then succeeds.
        backend.on("POST", RECEIVE, 500, "{}").on("POST", RECEIVE, FakeBackend.ok("null"));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WorkOrderGovernAcceptActivity.class)
                .putExtra("businessOrderId", "G-5");
        WorkOrderGovernAcceptActivity activity = open(WorkOrderGovernAcceptActivity.class, start);

        activity.findViewById(R.id.btCommit).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getWindow().findViewById(R.id.btn_ok).performClick();
        // canCommit coming back shows the screen accepts another try after the network failure.
        waitFor(() -> backend.requests("POST", RECEIVE).size() == 1 && activity.canCommit);

        activity.findViewById(R.id.btCommit).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getWindow().findViewById(R.id.btn_ok).performClick();
        waitFor(activity::isFinishing);
        // Two receive calls in all, and the screen closes after the second.
        assertEquals(2, backend.requests("POST", RECEIVE).size());
    }
}
