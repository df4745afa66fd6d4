/*
 * Checks that the customer's signature pad does not overwrite the handler's signature. The handler
 * signs and confirms first, and the test keeps the bitmap left in the static
 * WorkOrderHandlerAcceptedActivity.handlerSignBitmap. The customer then signs and confirms, and
 * that same object must still be in the field.
 */
package com.meltavel.sc.workorder.activity.workorder;

import static com.meltavel.sc.workorder.WorkOrderTestSupport.closeScreens;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.layout;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.open;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.sign;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The customer's signature pad hands on the customer's signature and leaves the handler's alone. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderSignatureCustomerActivityTest {

    @After
    public void tearDown() {
        closeScreens();
    }

    @Test
    public void theCustomerSigningAfterTheHandlerKeepsTheHandlersSignature() {
        WorkOrderSignatureHandlerActivity handlerPad = open(WorkOrderSignatureHandlerActivity.class);
        layout(handlerPad.getWindow().getDecorView());
        sign(handlerPad.signaturePad);
        handlerPad.commentTextView.performClick();
        // Keeps a reference to the handler's bitmap. assertSame compares identity, so even an
        // equal bitmap written by the customer pad would fail the check.
        Bitmap handlers = WorkOrderHandlerAcceptedActivity.handlerSignBitmap;

        WorkOrderSignatureCustomerActivity customerPad = open(WorkOrderSignatureCustomerActivity.class);
        layout(customerPad.getWindow().getDecorView());
        sign(customerPad.signaturePad);
        customerPad.commentTextView.performClick();
        assertSame(handlers, WorkOrderHandlerAcceptedActivity.handlerSignBitmap);
    }
}
