/*
 * Tests the screen that finishes a hotline order. Most tests stub the fake backend's upload and
 * finish endpoints, open the screen for order G-6, and feed it picked files or a customer
 * signature. They then check the toasts, the screen's pending, uploaded and signature fields, and
 * the requests the backend recorded. The helpers at the end hand results to onActivityResult
 * directly or drive the real signing pad, so no picker UI is involved. A new router and a new
 * FakeBackend are set up for each test and torn down after it.
 */
package com.meltavel.sc.workorder.activity.workorder;

import static com.meltavel.sc.workorder.WorkOrderTestSupport.closeScreens;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.layout;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.open;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.settle;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.sign;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.componentservice.component.activity.VideoImageActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;
import com.meltavel.sc.workorder.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * Finishing a hotline order: a failed upload is reported and stays queued, and the order is not
 * finished without the handling text and the customer's signature; with them, the uploaded
 * signature goes out with the finish.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderGovernStatementActivityTest {
    /**
     * File upload endpoint shared by picked files and the customer signature; the tests below stub
     * it with failures or fixed URLs.
     */
    private static final String UPLOAD = "/tool/api/oss/uploadObject-bus";
    /**
     * Finish endpoint; tests that expect no finish still stub it, so an empty request list means
     * it was never called rather than that it failed.
     */
    private static final String FINISH = "/workorder/api/government/enterprise/finishOrder";
    /**
     * Created anew for every test, so stubs and recorded requests never carry over between tests.
     */
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        // Resets routing state before each test, since several tests open screens through the
        // router.
        RouterTestSupport.restartRouter();
        backend = new FakeBackend().start();
    }

    @After
    public void tearDown() throws Exception {
        // Closes any screen still open before the backend stops, so no screen outlives the server
        // it talks to.
        closeScreens();
        backend.stop();
    }

    @Test
    public void aFailedUploadStaysQueuedAndTheOrderNeedsTextAndSignature() throws Exception {
        // The upload answers with a bare HTTP 500 and an empty object, unlike FakeBackend.fail
        // used later, so the screen shows its own generic upload-failed text instead of a server
        // message.
        backend.on("POST", UPLOAD, 500, "{}").on("POST", FINISH, FakeBackend.ok("null"));
        WorkOrderGovernStatementActivity activity = openOrder();
        pickFiles(activity, "report.pdf");
        waitFor(() -> "上传文件失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // The failed file stays in pendingImages and nothing reaches uploadedImages, so a failed
        // upload is kept for a later try.
        assertEquals(1, activity.pendingImages.size());
        assertTrue(activity.uploadedImages.isEmpty());

        // The handling text is checked before the signature: with both missing, the first toast
        // asks to complete the handling information.
        activity.findViewById(R.id.btCommit).performClick();
        assertEquals("请完善处理信息", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.etDealWithContent)).setText("Light repaired");
        activity.findViewById(R.id.btCommit).performClick();
        // Once the text is filled in, the missing signature is reported next.
        assertEquals("请客户签字", ShadowToast.getTextOfLatestToast());

        // After background work settles, exactly one upload (the picked file) was made, and no
        // finish was sent despite two commit clicks.
        settle();
        assertEquals(1, backend.requests("POST", UPLOAD).size());
        assertTrue(backend.requests("POST", FINISH).isEmpty());
    }

    @Test
    public void aRefusedFileUploadIsReported() throws Exception {
        // A business-level failure carries a message, and that message is shown as the toast
        // unchanged.
        backend.on("POST", UPLOAD, FakeBackend.fail("500", "Storage is busy"));
        WorkOrderGovernStatementActivity activity = openOrder();
        pickFiles(activity, "report.pdf");
        waitFor(() -> "Storage is busy".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aPictureAddedAfterADocumentOpensInTheViewerAtThatPicture() throws Exception {
        // Every upload returns the same URL, so both picked files succeed.
        backend.on("POST", UPLOAD, FakeBackend.ok("\"https://files.example/f\""));
        WorkOrderGovernStatementActivity activity = openOrder();
        // The document comes first and the picture second, so adapter positions are 0 for the PDF
        // and 1 for the photo.
        pickFiles(activity, "report.pdf", "photo.jpg");
        waitFor(() -> activity.uploadedImages.size() == 2);
        // Scrolling and laying out make sure a view holder exists for position 1 before it is
        // clicked.
        activity.dealWithRecyclerView.scrollToPosition(1);
        layout(activity.dealWithRecyclerView);
        activity.dealWithRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoImageActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer counts pictures only: the items are [report.pdf, photo.jpg], the photo is at
        // adapter position 1, and it is picture 0 in the viewer.
        assertEquals(0, viewer.getIntExtra("position", -1));
    }

    @Test
    public void finishesWithTheCustomersSignature() throws Exception {
        // Both the signature upload and the finish succeed here.
        backend.on("POST", UPLOAD, FakeBackend.ok("\"https://files.example/sign.jpg\"")).on("POST", FINISH, FakeBackend.ok("null"));
        WorkOrderGovernStatementActivity activity = openOrder();
        ((EditText) activity.findViewById(R.id.etDealWithContent)).setText("Light repaired");

        customerSigns(activity);
        waitFor(() -> "https://files.example/sign.jpg".equals(activity.signatureUrl)); // the upload's answer is in

        activity.findViewById(R.id.btCommit).performClick();
        waitFor(() -> !backend.requests("POST", FINISH).isEmpty());
        // The first recorded finish request body is parsed as JSON to check the fields sent.
        JsonObject sent = JsonParser.parseString(backend.requests("POST", FINISH).get(0).getBody().readUtf8()).getAsJsonObject();
        // orderId comes from the businessOrderId extra that openOrder puts in the intent.
        assertEquals("G-6", sent.get("orderId").getAsString());
        assertEquals("Light repaired", sent.get("finishRecord").getAsString());
        // signOssUrl is the URL the upload returned, which is also the value the screen held in
        // signatureUrl.
        assertEquals("https://files.example/sign.jpg", sent.get("signOssUrl").getAsString());
    }

    @Test
    public void aRefusedSignatureUploadIsReported() throws Exception {
        backend.on("POST", UPLOAD, FakeBackend.fail("500", "Storage is busy"));
        WorkOrderGovernStatementActivity activity = openOrder();
        customerSigns(activity);
        waitFor(() -> "Storage is busy".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aSignatureSentAgainOnCommitClosesTheLoadDialog() throws Exception {
        // Two stubs on the same path answer successive calls: the signing upload gets the failure,
        // and the upload retried on commit gets the success.
        backend.on("POST", UPLOAD, FakeBackend.fail("500", "Storage is busy"))
                .on("POST", UPLOAD, FakeBackend.ok("\"https://files.example/sign.jpg\""));
        WorkOrderGovernStatementActivity activity = openOrder();
        ((EditText) activity.findViewById(R.id.etDealWithContent)).setText("Light repaired");
        customerSigns(activity);
        waitFor(() -> "Storage is busy".equals(ShadowToast.getTextOfLatestToast()));

        activity.findViewById(R.id.btCommit).performClick();
        // Commit re-sends the signature whose upload failed, with the load dialog shown while the
        // upload runs.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> "https://files.example/sign.jpg".equals(activity.signatureUrl));
        // Once signatureUrl is set from the retried upload, the load dialog is closed again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aNewOrderNeedsItsOwnSignature() throws Exception {
        backend.on("POST", UPLOAD, FakeBackend.ok("\"https://files.example/sign.jpg\"")).on("POST", FINISH, FakeBackend.ok("null"));
        // The pad is opened on its own, not from an order screen, so its signature belongs to no
        // order.
        WorkOrderSignatureCustomerActivity pad = open(WorkOrderSignatureCustomerActivity.class); // an earlier order's customer signs
        layout(pad.getWindow().getDecorView());
        sign(pad.signaturePad);
        // Clicking commentTextView confirms the signature, as customerSigns does.
        pad.commentTextView.performClick();

        Intent start = new Intent(RuntimeEnvironment.getApplication(), WorkOrderGovernStatementActivity.class)
                .putExtra("businessOrderId", "G-7");
        WorkOrderGovernStatementActivity activity = open(WorkOrderGovernStatementActivity.class, start);
        ((EditText) activity.findViewById(R.id.etDealWithContent)).setText("Light repaired");
        activity.findViewById(R.id.btCommit).performClick();
        // The G-7 screen still asks for a signature, so a signature made before it opened is not
        // taken over.
        assertEquals("请客户签字", ShadowToast.getTextOfLatestToast());
        settle();
        // No upload is made, so the earlier pad's signature was not sent either.
        assertTrue(backend.requests("POST", UPLOAD).isEmpty());
    }

    /** Opens the finish screen of order G-6. */
    static WorkOrderGovernStatementActivity openOrder() {
        // G-6 is the orderId that finishesWithTheCustomersSignature expects in the finish request.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WorkOrderGovernStatementActivity.class)
                .putExtra("businessOrderId", "G-6");
        return open(WorkOrderGovernStatementActivity.class, start);
    }

    /** Hands the screen the named files as picked from the album. */
    static void pickFiles(WorkOrderGovernStatementActivity activity, String... names) throws Exception {
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String name : names) {
            // Each file is written to the cache directory with its own name as content, so the
            // path points at a real, non-empty file.
            File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            Files.write(picked.toPath(), name.getBytes());
            ImageItem item = new ImageItem();
            item.path = picked.getPath();
            items.add(item);
        }
        // The picker is bypassed: the screen's result handler gets the select request code, the
        // picker's items result code and the item list directly.
        activity.onActivityResult(WorkOrderGovernStatementActivity.REQUEST_CODE_SELECT, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
    }

    /** Opens the signing pad from the screen, signs, confirms and hands the pad's result back. */
    static void customerSigns(WorkOrderGovernStatementActivity activity) {
        // Clicking the sign area makes the screen start the pad for a result.
        activity.findViewById(R.id.flSign).performClick();
        ShadowActivity.IntentForResult signing = shadowOf(activity).getNextStartedActivityForResult();
        // The pad is opened with the exact intent the screen started, so it sees the same extras.
        WorkOrderSignatureCustomerActivity pad = open(WorkOrderSignatureCustomerActivity.class, signing.intent);
        // Layout gives the pad a size, which the drawn signature needs.
        layout(pad.getWindow().getDecorView());
        sign(pad.signaturePad);
        pad.commentTextView.performClick();
        // The pad's result code and intent are delivered back to the order screen as if the pad
        // had returned them.
        shadowOf(activity).receiveResult(signing.intent, shadowOf(pad).getResultCode(), shadowOf(pad).getResultIntent());
    }
}
