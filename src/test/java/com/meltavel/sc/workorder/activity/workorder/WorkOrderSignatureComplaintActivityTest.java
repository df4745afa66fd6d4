package com.meltavel.sc.workorder.activity.workorder;

import static com.meltavel.sc.workorder.WorkOrderTestSupport.closeScreens;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.layout;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.open;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.sign;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.waitFor;

import android.content.Intent;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        backend.on("POST", "/tool/api/oss/uploadObject-bus", FakeBackend.fail("500", "Storage is busy"));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WorkOrderSignatureComplaintActivity.class)
                .putExtra("orderId", "C-3");
        WorkOrderSignatureComplaintActivity pad = open(WorkOrderSignatureComplaintActivity.class, start);
        layout(pad.getWindow().getDecorView());
        sign(pad.signaturePad);
        pad.tvComment.performClick();
        waitFor(() -> "Storage is busy".equals(ShadowToast.getTextOfLatestToast()));
    }
}
