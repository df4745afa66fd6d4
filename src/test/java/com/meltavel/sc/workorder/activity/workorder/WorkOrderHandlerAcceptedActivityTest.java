/*
 * Exercises the finish screen for an accepted order against queued FakeBackend replies. The screen
 * is built with createIntent from an order id, a flag and area id 31. The detail reply's settings
 * decide what the screen asks for: isCharge shows the fee section, and isSign with the order type
 * decides which signatures the commit button collects. Each signature pad is opened from the
 * started intent, signed, confirmed, and its result handed back with receiveResult, which starts
 * its upload. Only after the upload's URL is stored does commit PUT to ACCEPTED, and that body is
 * then read back.
 */
package com.meltavel.sc.workorder.activity.workorder;

import static com.meltavel.sc.workorder.WorkOrderTestSupport.closeScreens;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.open;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.layout;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.sign;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meltavel.sc.RouterTestSupport;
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
import org.robolectric.util.ReflectionHelpers;

/**
 * Finishing an order: notes, a service fee picked from the charge items, the customer's signature
 * uploaded and attached; an order left to pay then asks for the payment types. A complaint needs
 * the handler's signature first, then the customer's.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderHandlerAcceptedActivityTest {
    /**
     * Finishing is a PUT. The first test expects a pay type lookup after it, and the second
     * expects the screen to finish.
     */
    private static final String ACCEPTED = "/workorder/api/business-order/accepted";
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
    public void finishesWithAFeeAndTheCustomersSignature() throws Exception {
        // isCharge Yes on a GENERAL_ORDER makes the fee section visible. The material list offers
        // one Charge item, fee-1, priced 50. After the PUT answers "F-9", this test expects the
        // pay type lookup.
        backend.on("GET", "/workorder/api/business-order/business-detail/bo-4", FakeBackend.ok("{\"businessTypeSettingsInfo\":{\"isCharge\":\"Yes\","
                        + "\"isSign\":\"Yes\",\"isReturnVisit\":\"No\"},\"orderBaseInfo\":{\"status\":\"Accepting\",\"orderType\":\"GENERAL_ORDER\","
                        + "\"isPublic\":\"NO\",\"topTypeId\":\"2\",\"areaId\":\"31\"}}"))
                .on("GET", "/workorder/api/business-order-material/all", FakeBackend.ok("[{\"id\":\"fee-1\",\"material\":\"Call-out\","
                        + "\"materialType\":\"Charge\",\"price\":\"50\",\"unit\":\"time\",\"isModify\":\"Yes\"}]"))
                .on("POST", "/tool/api/oss/uploadObject-bus", FakeBackend.ok("\"https://files.example/sign.jpg\""))
                .on("PUT", ACCEPTED, FakeBackend.ok("\"F-9\""))
                .on("GET", "/bpp/api/pay/type", FakeBackend.ok("{\"offline\":true}"));
        Intent start = WorkOrderHandlerAcceptedActivity.createIntent(RuntimeEnvironment.getApplication(), "bo-4", true, "31");
        WorkOrderHandlerAcceptedActivity activity = open(WorkOrderHandlerAcceptedActivity.class, start);
        TextView commit = activity.findViewById(R.id.btCommit);
        // The content label changes once the detail reply has been applied, so waiting on it means
        // the settings are in effect before any field is filled.
        waitFor(() -> "备注信息".equals(((TextView) activity.findViewById(R.id.tvContentDes)).getText().toString()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlIsCharge).getVisibility());
        ((EditText) activity.findViewById(R.id.etDealWithContent)).setText("Pipe resealed");
        // For a general order the commit button shows the finish label from the start, with no
        // handler-signature step before it.
        assertEquals("结单", commit.getText().toString());

        ((CompoundButton) activity.findViewById(R.id.sbIsCharge)).setChecked(true);
        // Turning charging on shows the fee fields, so the window is laid out again before
        // llFeeType can be clicked.
        layout(activity.getWindow().getDecorView());
        activity.findViewById(R.id.llFeeType).performClick();
        // The fee picker dialog lists the materials. Its first row picks fee-1, and then the first
        // fee row's count, actual money and material price are typed in.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog fees = ShadowDialog.getLatestDialog();
        RecyclerView feeList = fees.findViewById(R.id.recyclerview);
        layout(feeList);
        feeList.getChildAt(0).performClick();
        ((EditText) activity.findViewById(R.id.etFirstNum)).setText("1");
        ((EditText) activity.findViewById(R.id.etFirstActuallyMoney)).setText("50");
        ((EditText) activity.findViewById(R.id.etFirstMaterialPrice)).setText("10");

        // The customer signs on WorkOrderSignatureCustomerActivity, opened from the started
        // intent. Confirming through commentTextView sets its result, and receiveResult hands that
        // back, which starts the upload.
        activity.findViewById(R.id.flSign).performClick();
        ShadowActivity.IntentForResult sign = shadowOf(activity).getNextStartedActivityForResult();
        WorkOrderSignatureCustomerActivity pad = open(WorkOrderSignatureCustomerActivity.class, sign.intent);
        layout(pad.getWindow().getDecorView());
        sign(pad.signaturePad);
        pad.commentTextView.performClick();
        shadowOf(activity).receiveResult(sign.intent, shadowOf(pad).getResultCode(), shadowOf(pad).getResultIntent());
        waitFor(() -> ReflectionHelpers.getField(activity, "customerSignUrl") != null); // the signature's upload has answered

        // Commit sends the PUT and then looks up pay types for areaId 31, so waiting on the lookup
        // means the PUT is already recorded. The body holds the order id, the notes as
        // acceptedNotes and chargeType Charged. It also holds the fee line for fee-1 with cost 50,
        // and the customer signature as a SIGN_PAY_USER resource with the uploaded URL.
        commit.performClick();
        waitFor(() -> !backend.requests("GET", "/bpp/api/pay/type").isEmpty());
        JsonObject sent = JsonParser.parseString(backend.requests("PUT", ACCEPTED).get(0).getBody().readUtf8()).getAsJsonObject();
        assertEquals("bo-4", sent.get("businessOrderId").getAsString());
        assertEquals("Pipe resealed", sent.get("acceptedNotes").getAsString());
        assertEquals("Charged", sent.get("chargeType").getAsString());
        JsonObject fee = sent.getAsJsonObject("businessOrderServiceFee").getAsJsonArray("materialFeeItemList").get(0).getAsJsonObject();
        assertEquals("fee-1", fee.get("materialId").getAsString());
        assertEquals("50", fee.get("cost").getAsString());
        JsonObject signature = sent.getAsJsonArray("resourcesList").get(0).getAsJsonObject();
        assertEquals("SIGN_PAY_USER", signature.get("bizType").getAsString());
        assertEquals("https://files.example/sign.jpg", signature.get("url").getAsString());
        assertEquals("31", backend.requests("GET", "/bpp/api/pay/type").get(0).getRequestUrl().queryParameter("areaId"));
    }

    @Test
    public void aComplaintIsFinishedWithTheHandlersAndTheCustomersSignatures() throws Exception {
        // A COMPLAINT_ORDER with isSign Yes and no charging needs two signatures. The two upload
        // stubs answer the handler's signature first and the customer's second, matching the order
        // in which they are drawn.
        backend.on("GET", "/workorder/api/business-order/business-detail/bo-5", FakeBackend.ok("{\"businessTypeSettingsInfo\":{\"isCharge\":\"No\","
                        + "\"isSign\":\"Yes\",\"isReturnVisit\":\"No\"},\"orderBaseInfo\":{\"status\":\"Accepting\",\"orderType\":\"COMPLAINT_ORDER\","
                        + "\"isPublic\":\"NO\",\"topTypeId\":\"2\",\"areaId\":\"31\"}}"))
                .on("POST", "/tool/api/oss/uploadObject-bus", FakeBackend.ok("\"https://files.example/handler.jpg\""))
                .on("POST", "/tool/api/oss/uploadObject-bus", FakeBackend.ok("\"https://files.example/customer.jpg\""))
                .on("PUT", ACCEPTED, FakeBackend.ok("\"SUCCESS\""));
        Intent start = WorkOrderHandlerAcceptedActivity.createIntent(RuntimeEnvironment.getApplication(), "bo-5", false, "31");
        WorkOrderHandlerAcceptedActivity activity = open(WorkOrderHandlerAcceptedActivity.class, start);
        TextView commit = activity.findViewById(R.id.btCommit);
        // For a complaint the commit button first shows the handler-signature label, and its click
        // starts WorkOrderSignatureHandlerActivity instead of finishing.
        waitFor(() -> "处理人签字".equals(commit.getText().toString()));
        ((EditText) activity.findViewById(R.id.etDealWithContent)).setText("Apologised and fixed");

        commit.performClick();
        ShadowActivity.IntentForResult handlerSign = shadowOf(activity).getNextStartedActivityForResult();
        WorkOrderSignatureHandlerActivity handlerPad = open(WorkOrderSignatureHandlerActivity.class, handlerSign.intent);
        layout(handlerPad.getWindow().getDecorView());
        sign(handlerPad.signaturePad);
        handlerPad.commentTextView.performClick();
        shadowOf(activity).receiveResult(handlerSign.intent, shadowOf(handlerPad).getResultCode(), shadowOf(handlerPad).getResultIntent());
        // Once the handler's signature is back, the button switches to the customer-signature
        // label, and the next click opens the customer pad.
        waitFor(() -> "客户签字".equals(commit.getText().toString()));

        commit.performClick();
        ShadowActivity.IntentForResult customerSign = shadowOf(activity).getNextStartedActivityForResult();
        WorkOrderSignatureCustomerActivity customerPad = open(WorkOrderSignatureCustomerActivity.class, customerSign.intent);
        layout(customerPad.getWindow().getDecorView());
        sign(customerPad.signaturePad);
        customerPad.commentTextView.performClick();
        shadowOf(activity).receiveResult(customerSign.intent, shadowOf(customerPad).getResultCode(), shadowOf(customerPad).getResultIntent());
        // "结单" shows at once; the customer's signature counts once its upload has answered
        waitFor(() -> "结单".equals(commit.getText().toString()) && ReflectionHelpers.getField(activity, "customerSignUrl") != null);

        // With both URLs stored, commit sends the PUT and the screen finishes. resourcesList holds
        // the customer signature first as SIGN_PAY_USER and the handler's second as
        // OPERATION_USER_SIGNED, each with its own upload's URL.
        commit.performClick();
        waitFor(activity::isFinishing);
        JsonObject sent = JsonParser.parseString(backend.requests("PUT", ACCEPTED).get(0).getBody().readUtf8()).getAsJsonObject();
        JsonObject customer = sent.getAsJsonArray("resourcesList").get(0).getAsJsonObject();
        JsonObject handler = sent.getAsJsonArray("resourcesList").get(1).getAsJsonObject();
        assertEquals("SIGN_PAY_USER", customer.get("bizType").getAsString());
        assertEquals("https://files.example/customer.jpg", customer.get("url").getAsString());
        assertEquals("OPERATION_USER_SIGNED", handler.get("bizType").getAsString());
        assertEquals("https://files.example/handler.jpg", handler.get("url").getAsString());
    }
}
