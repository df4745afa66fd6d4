/*
 * Robolectric tests for the complaint-order signature screen, run against a fake HTTP backend that
 * each test scripts route by route. Each test opens the screen with an order id and lays out its
 * window. It then draws a signature and taps tvComment, which is the action that sends the
 * signature image to the upload route. setUp restarts the router and starts the backend before any
 * screen opens. tearDown closes the screens first and only then stops the backend.
 */
package com.meltavel.sc.workorder.activity.workorder;

import static com.meltavel.sc.workorder.WorkOrderTestSupport.closeScreens;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.layout;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.open;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.settle;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.sign;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.waitFor;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Signing a complaint order: a refused signature upload is reported to the user. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderSignatureComplaintActivityTest {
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
    public void aRefusedUploadIsReported() throws Exception {
        // The upload route answers with code "500" and message "Storage is busy". The test passes
        // only once that exact text is the latest toast, which waitFor polls for.
        backend.on("POST", "/tool/api/oss/uploadObject-bus", FakeBackend.fail("500", "Storage is busy"));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WorkOrderSignatureComplaintActivity.class)
                .putExtra("orderId", "C-3");
        WorkOrderSignatureComplaintActivity pad = open(WorkOrderSignatureComplaintActivity.class, start);
        // Laying out the decor view gives the signature pad a real size before sign draws on it.
        layout(pad.getWindow().getDecorView());
        sign(pad.signaturePad);
        pad.tvComment.performClick();
        waitFor(() -> "Storage is busy".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void goingBackDuringTheUploadShowsNothingOnTheClosedScreen() throws Exception {
        // Both the upload and the sign routes succeed here, so the only thing being tested is what
        // the screen does after it has been left mid-flow.
        backend.on("POST", "/tool/api/oss/uploadObject-bus", FakeBackend.ok("\"https://files.example/c.jpg\""));
        backend.on("POST", "/workorder/api/complaint-order/sign", FakeBackend.ok(null));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WorkOrderSignatureComplaintActivity.class)
                .putExtra("orderId", "C-4");
        WorkOrderSignatureComplaintActivity pad = open(WorkOrderSignatureComplaintActivity.class, start);
        layout(pad.getWindow().getDecorView());
        sign(pad.signaturePad);
        pad.tvComment.performClick();
        // Waiting until the upload request has reached the backend makes the back press land while
        // the submission is in progress, not before it starts.
        waitFor(() -> !backend.requests("POST", "/tool/api/oss/uploadObject-bus").isEmpty());
        pad.btnBack.performClick();
        closeScreens();
        // Three settle rounds let the upload's answer, and any follow-up request, be handled after
        // the screen is closed. A dialog shown at that point would make the assertNull fail.
        settle();
        settle();
        settle();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
