/*
 * Tests the order detail screen and its history tab against a fake backend. The detail answer is
 * assembled by answerDetail from a status, a level, a return-visit flag, the accepted-info JSON
 * and the test's modifyType and timeLine fields. openDetail stubs that answer, opens the tabbed
 * activity as the given handler and waits until the detail fragment has applied the status. Each
 * test then reads the bottom buttons, or presses the left one and follows the flow it starts:
 * worker chooser and dispatch, pay-type dialog with cash or code payment, return-visit dialog, or
 * type completion. Requests are checked by reading their query or JSON body back from the backend.
 */
package com.meltavel.sc.workorder.activity.workorder;

import static com.meltavel.sc.workorder.WorkOrderTestSupport.closeScreens;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.open;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.waitFor;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.BusinessTypeBean;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessDetailRsp;
import com.meltavel.sc.stubs.backend.FakeBackend;
import com.meltavel.sc.componentservice.dialog.ChoosePayTypeDialog;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.activity.VideoImageActivity;
import com.meltavel.sc.workorder.activity.fragment.WorkOrderDetailFragment;
import com.meltavel.sc.workorder.activity.fragment.WorkOrderHouseHistoryFragment;
import com.meltavel.sc.workorder.dialog.RepairDetailDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import okhttp3.HttpUrl;

/**
 * The order's state decides which actions its handler is offered on the detail screen, and those
 * actions: transfer to a chosen worker, collect the fee in cash or by code, the return visit; the history tab
 * lists the house's earlier orders; an order whose type must be completed is retyped before it can
 * be dispatched; an order opened from a house's history offers no actions.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderDetailAndHistoryActivityTest {
    private static final String DETAIL = "/workorder/api/business-order/business-detail/bo-3";
    private static final String DISPATCH = "/workorder/api/business-order/dispatch";
    private FakeBackend backend;
    private WorkOrderDetailAndHistoryActivity activity;
    /**
     * Read by answerDetail, and set to YES by a test before it opens the detail; JUnit builds a
     * new instance for each test, so the other tests see NO.
     */
    private String modifyType = "NO";
    /**
     * Raw JSON for timeLineItems, spliced unquoted into the detail answer, so the default sends a
     * JSON null there.
     */
    private String timeLine = "null";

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

    private WorkOrderDetailFragment openDetail(String status, String levelId, boolean myHandler) throws Exception {
        // The common case: no return visit and a JSON null for the accepted info.
        return openDetail(status, levelId, myHandler, "No", "null");
    }

    private WorkOrderDetailFragment openDetail(String status, String levelId, boolean myHandler, String returnVisit, String accepted) throws Exception {
        answerDetail(status, levelId, returnVisit, accepted);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WorkOrderDetailAndHistoryActivity.class)
                .putExtra("orderId", "bo-3").putExtra("isMyHandler", myHandler);
        activity = open(WorkOrderDetailAndHistoryActivity.class, start);
        WorkOrderDetailFragment detail = (WorkOrderDetailFragment) activity.fragments.get(0);
        // Waiting for orderStatus to match the stubbed status shows the detail answer has been
        // applied before any button is read.
        waitFor(() -> status.equals(detail.orderStatus));
        return detail;
    }

    private void answerDetail(String status, String levelId, String returnVisit, String accepted) {
        // Two ids are in play: id 9 is what modify-type sends as orderId, while businessOrderId
        // bo-3 is what dispatch and the return visit send; areaId 31 reaches the department,
        // cash-pay and modify-type requests.
        backend.on("GET", DETAIL, FakeBackend.ok("{\"id\":\"9\",\"isModifyType\":\"" + modifyType + "\",\"passSend\":false,"
                + "\"businessTypeSettingsInfo\":{\"isCharge\":\"No\",\"isReturnVisit\":\"" + returnVisit + "\"},"
                + "\"acceptedBaseInfo\":" + accepted + ",\"timeLineItems\":" + timeLine + ","
                + "\"orderBaseInfo\":{\"status\":\"" + status + "\",\"levelId\":\"" + levelId + "\",\"levelName\":\"标准\","
                + "\"isPublic\":\"NO\",\"visitType\":\"Now\",\"createSource\":\"WG_APP\",\"businessOrderId\":\"bo-3\","
                + "\"topTypeId\":\"2\",\"areaId\":\"31\",\"orderNumber\":\"WO-1\"}}"));
    }

    @Test
    public void aNewOrderOffersDispatchAndClose() throws Exception {
        // One timeline entry with an image resource gives the picture grid a single cell.
        timeLine = "[{\"acceptStatus\":\"Created\",\"operation\":\"Create\",\"operationUserName\":\"Han\","
                + "\"resourcesList\":[{\"bizType\":\"IMAGE\",\"thumbnails\":\"https://files.example/s.jpg\",\"url\":\"https://files.example/p.jpg\"}]}]";
        WorkOrderDetailFragment detail = openDetail("Created", "1", true);
        // the picture sent with the order shows in its grid and opens full size
        layout(detail.pictureRecycler);
        detail.pictureRecycler.getChildAt(0).performClick();
        Intent picture = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoImageActivity.class.getName(), picture.getComponent().getClassName());
        // A new order under my handling shows the bar with dispatch on the left and close in the
        // centre, and the right button hidden.
        assertEquals(View.VISIBLE, detail.bottomLayout.getVisibility());
        assertEquals("派单", detail.leftButton.getText().toString());
        assertEquals(View.VISIBLE, detail.leftButton.getVisibility());
        assertEquals("关闭", detail.centerButton.getText().toString());
        assertEquals(View.VISIBLE, detail.centerButton.getVisibility());
        assertEquals(View.GONE, detail.rightButton.getVisibility());
    }

    @Test
    public void aClosingWithoutNotesShowsItsReasonInTheTimeline() throws Exception {
        WorkOrderDetailFragment detail = openDetail("Closed", "1", true);
        BusinessDetailRsp.DataBean.TimeLineItemsBean closing = new BusinessDetailRsp.DataBean.TimeLineItemsBean();
        closing.setAcceptStatus("Closed");
        closing.setCloseReason("Duplicate");
        // With a close reason and no notes, the text is the reason followed by a full-width colon
        // and nothing after it.
        assertEquals("Duplicate：", detail.progressAdapter.getContentText(closing));
    }

    @Test
    public void aDispatchedUrgentOrderCanBeTransferredOrAcceptedButNotClosed() throws Exception {
        WorkOrderDetailFragment detail = openDetail("Sent", "3", true);
        assertEquals("转派", detail.leftButton.getText().toString());
        assertEquals("接单", detail.centerButton.getText().toString());
        assertEquals(View.VISIBLE, detail.centerButton.getVisibility());
        assertEquals(View.GONE, detail.rightButton.getVisibility());
    }

    @Test
    public void othersAndClosedOrdersGetNoActions() throws Exception {
        // isMyHandler false hides the whole bar even for a Sent order.
        assertEquals(View.GONE, openDetail("Sent", "1", false).bottomLayout.getVisibility());
        // A fresh backend holds only the Closed answer registered next, so the second open cannot
        // be served the Sent answer from the first.
        backend.stop();
        backend = new FakeBackend().start();
        // A Closed order hides the bar even for my handler.
        assertEquals(View.GONE, openDetail("Closed", "1", true).bottomLayout.getVisibility());
    }

    @Test
    public void transfersTheOrderToTheWorkerChosenInTheDepartmentList() throws Exception {
        // One department holding one person, u-7, whose name appears in the confirm message and
        // the dispatch body.
        backend.on("GET", "/business-authentication/api/tenant-department/project-department-list",
                        FakeBackend.ok("[{\"departmentName\":\"Repairs\",\"userAccountItems\":[{\"name\":\"Li Lei\","
                                + "\"phone\":\"13900000000\",\"userOpenId\":\"u-7\",\"postPosition\":[\"Plumber\"],\"people\":true}]}]"))
                .on("PUT", DISPATCH, FakeBackend.ok("\"ok\""));
        WorkOrderDetailFragment detail = openDetail("Sent", "1", true);
        detail.leftButton.performClick();
        // The transfer button only starts the chooser for a result; nothing is sent until the
        // result comes back.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WorkOrderChooseWorkerActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(12, pick.requestCode);

        // The chooser is opened from the exact intent the detail screen built, so it sees the
        // order's extras.
        WorkOrderChooseWorkerActivity chooser = open(WorkOrderChooseWorkerActivity.class, pick.intent);
        waitFor(() -> chooser.adapter.getData().size() == 1);
        // The chooser asks for the departments of the order's area, 31 from the detail answer.
        assertEquals("31", backend.requests("GET", "/business-authentication/api/tenant-department/project-department-list")
                .get(0).getRequestUrl().queryParameter("areaId"));
        layout(chooser.recyclerView);
        // Clicking the department row expands it, so the list is laid out again before its nested
        // people list is read.
        chooser.recyclerView.getChildAt(0).performClick();
        layout(chooser.recyclerView);
        RecyclerView people = chooser.recyclerView.getChildAt(0).findViewById(R.id.recyclerview);
        layout(people);
        people.getChildAt(0).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("确定转派给Li Lei？", ((TextView) confirm.getWindow().findViewById(R.id.tv_msg)).getText().toString());
        // Confirming sets the chooser's result and finishes it.
        confirm.getWindow().findViewById(R.id.btn_ok).performClick();
        assertTrue(chooser.isFinishing());

        // The chooser's result code and intent are handed back to the detail activity by hand, as
        // the platform would do on return.
        shadowOf(activity).receiveResult(pick.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        waitFor(() -> !backend.requests("PUT", DISPATCH).isEmpty());
        JsonObject sent = JsonParser.parseString(backend.requests("PUT", DISPATCH).get(0).getBody().readUtf8()).getAsJsonObject();
        assertEquals("bo-3", sent.get("businessOrderId").getAsString());
        assertEquals("u-7", sent.get("repairUserOpenId").getAsString());
        assertEquals("Li Lei", sent.get("repairUserName").getAsString());
        // isForwardSend is true for a transfer, against false for the first dispatch made at
        // creation.
        assertTrue(sent.get("isForwardSend").getAsBoolean());
        // A successful dispatch closes the detail screen.
        waitFor(activity::isFinishing);
    }

    @Test
    public void collectsTheOpenFeeInCash() throws Exception {
        // Both offline and wechatPay are enabled, so the dialog offers cash as well as code
        // payment.
        backend.on("GET", "/bpp/api/pay/type", FakeBackend.ok("{\"offline\":true,\"wechatPay\":true}"))
                .on("POST", "/bpp/api/pay/cash-pay", FakeBackend.ok("{}"));
        // An accepted order with a charged fee in status CREATE turns the left button into the
        // charge action, and its total, 30, appears in the commit label.
        WorkOrderDetailFragment detail = openDetail("Accepted", "1", true, "No", "{\"chargeType\":\"Charged\","
                + "\"businessOrderServiceFee\":{\"feeOrderNumber\":\"F-8\",\"status\":\"CREATE\",\"total\":\"30\"}}");
        assertEquals("收费", detail.leftButton.getText().toString());
        detail.leftButton.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChoosePayTypeDialog);
        Dialog payTypes = ShadowDialog.getLatestDialog();
        assertEquals("确认收费￥30", ((TextView) payTypes.findViewById(R.id.btCommit)).getText().toString());
        ((CheckBox) payTypes.findViewById(R.id.cbCash)).setChecked(true);
        payTypes.findViewById(R.id.btCommit).performClick();
        // Idling the main looper runs what the dialog's click queued, so the cash confirmation
        // exists before it is pressed.
        ShadowLooper.idleMainLooper();
        detail.cashConfirmDialog.confirmButton.performClick();
        waitFor(() -> "现金支付成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject sent = JsonParser.parseString(backend.requests("POST", "/bpp/api/pay/cash-pay").get(0).getBody().readUtf8()).getAsJsonObject();
        // The fee number F-8, the channel CASH and the area 31 from the detail answer make up the
        // cash-pay body.
        assertEquals("F-8", sent.get("orderNumber").getAsString());
        assertEquals("CASH", sent.get("payChannelType").getAsString());
        assertEquals("31", sent.get("areaId").getAsString());
    }

    @Test
    public void collectsTheOpenFeeByCodeOnTheChargeScreen() throws Exception {
        backend.on("GET", "/bpp/api/pay/type", FakeBackend.ok("{\"offline\":true,\"wechatPay\":true}"));
        WorkOrderDetailFragment detail = openDetail("Accepted", "1", true, "No", "{\"chargeType\":\"Charged\","
                + "\"businessOrderServiceFee\":{\"feeOrderNumber\":\"F-8\",\"status\":\"CREATE\",\"total\":\"30\"}}");
        detail.leftButton.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChoosePayTypeDialog);
        Dialog payTypes = ShadowDialog.getLatestDialog();
        ((CheckBox) payTypes.findViewById(R.id.cbWx)).setChecked(true);
        payTypes.findViewById(R.id.btCommit).performClick();
        // The same idle lets the started charge screen be recorded before it is read.
        ShadowLooper.idleMainLooper();
        Intent qr = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The charge screen is matched by its class name string; it receives the fee number, the
        // pay type WXPAY and the worker-order flag, with the key ordePayType used as spelled.
        assertEquals("com.meltavel.sc.charge.activity.charge.ChargeQrActivity", qr.getComponent().getClassName());
        assertEquals("F-8", qr.getStringExtra("orderNumber"));
        assertEquals("WXPAY", qr.getStringExtra("ordePayType"));
        assertTrue(qr.getBooleanExtra("isWorkerOrder", false));
    }

    @Test
    public void ratesAFinishedOrderOnTheReturnVisit() throws Exception {
        backend.on("PUT", "/workorder/api/business-order/business-return-visit", FakeBackend.ok("\"ok\""));
        // With return visits on and chargeType Freedom, the left button becomes the return visit
        // instead of the charge action.
        WorkOrderDetailFragment detail = openDetail("Accepted", "1", true, "Yes", "{\"chargeType\":\"Freedom\"}");
        assertEquals("回访", detail.leftButton.getText().toString());
        detail.leftButton.performClick();
        // Fragment transactions commit asynchronously, so the looper is idled before the dialog is
        // looked up by its tag, envalute.
        ShadowLooper.idleMainLooper();
        RepairDetailDialogFragment visit = (RepairDetailDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("envalute");
        ((EditText) visit.getView().findViewById(R.id.add_content)).setText("Fixed quickly");
        ((CompoundButton) visit.getView().findViewById(R.id.sbIsSolution)).setChecked(false);
        visit.getView().findViewById(R.id.btn_submit).performClick();
        waitFor(() -> !backend.requests("PUT", "/workorder/api/business-order/business-return-visit").isEmpty());
        JsonObject sent = JsonParser.parseString(backend.requests("PUT", "/workorder/api/business-order/business-return-visit")
                .get(0).getBody().readUtf8()).getAsJsonObject();
        assertEquals("bo-3", sent.get("businessOrderId").getAsString());
        // The test never touches the satisfaction choice, so GreatSatisfaction is the dialog's
        // default; the unchecked switch sends isResolve false.
        assertEquals("GreatSatisfaction", sent.get("satisfactionMode").getAsString());
        assertEquals("Fixed quickly", sent.get("notes").getAsString());
        assertFalse(sent.get("isResolve").getAsBoolean());
    }

    @Test
    public void theHistoryTabListsTheHousesOrdersAndOpensOne() throws Exception {
        backend.on("GET", "/workorder/api/business-order/business-list/v2", "{\"success\":true,\"code\":\"0\",\"listData\":[{\"businessOrderId\":\"bo-1\","
                + "\"status\":\"Accepted\",\"notes\":\"Door lock\",\"topTypeName\":\"Repair\",\"createTime\":1700000000000}]}");
        // The houseId and areaId extras feed the history query of the second fragment.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WorkOrderDetailAndHistoryActivity.class)
                .putExtra("orderId", "bo-3").putExtra("houseId", "55").putExtra("areaId", "31");
        activity = open(WorkOrderDetailAndHistoryActivity.class, start);
        WorkOrderHouseHistoryFragment history = (WorkOrderHouseHistoryFragment) activity.fragments.get(1);
        waitFor(() -> history.adapter != null && history.adapter.getData().size() == 1);
        HttpUrl asked = backend.requests("GET", "/workorder/api/business-order/business-list/v2").get(0).getRequestUrl();
        // The house id is sent as position HOUSE-55, and the areaId extra goes out under the
        // companyId parameter.
        assertEquals("HOUSE-55", asked.queryParameter("positionId"));
        assertEquals("31", asked.queryParameter("companyId"));

        layout(history.recyclerView);
        history.recyclerView.getChildAt(0).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WorkOrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("bo-1", opened.getStringExtra("orderId"));
        // The opened screen is marked as history, which the next test shows hides the actions.
        assertTrue(opened.getBooleanExtra("isHistory", false));
    }

    @Test
    public void anOrderOpenedFromAHousesHistoryIsShownWithoutActions() throws Exception {
        // This screen is opened directly rather than through openDetail, so the detail answer is
        // stubbed on its own.
        answerDetail("Sent", "1", "No", "null");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WorkOrderDetailActivity.class)
                .putExtra("orderId", "bo-3").putExtra("isHistory", true).putExtra("isMyHandler", true);
        WorkOrderDetailActivity standalone = open(WorkOrderDetailActivity.class, start);
        waitFor(() -> "Sent".equals(standalone.orderStatus));
        // isHistory hides the bar even though isMyHandler is true and the status is Sent.
        assertEquals(View.GONE, standalone.bottomLayout.getVisibility());
    }

    @Test
    public void anOrderWhoseTypeMustBeCompletedIsRetypedBeforeItCanBeDispatched() throws Exception {
        backend.on("GET", "/workorder/api/business-type/group-all", FakeBackend.ok("[{\"id\":\"2\",\"typeName\":\"Repair\"}]"))
                .on("PUT", "/workorder/api/business-order/modify-type", FakeBackend.ok("\"ok\""));
        // Set before openDetail so the detail answer says the type must be completed.
        modifyType = "YES";
        WorkOrderDetailFragment detail = openDetail("Created", "1", true);
        detail.leftButton.performClick();
        // Dispatch is refused with a toast, and no chooser is started.
        assertEquals("请先完善工单类型，再派单", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // The type list loads asynchronously, so the test waits for the filtered list to hold the
        // one stubbed type.
        waitFor(() -> detail.filteredTypeList.size() == 1);

        BusinessTypeBean type = new BusinessTypeBean();
        type.setFirst(true);
        type.setFirstType("Repair");
        type.setFirstId("T5");
        // Type T5 is picked through the dialog listener, and the confirm dialog then sends it.
        detail.taskWorkOrderCategoryDialog.selectedCategoryListener.selectedCategory(type);
        detail.categoryConfirmDialog.confirmButton.performClick();
        waitFor(() -> !backend.requests("PUT", "/workorder/api/business-order/modify-type").isEmpty());
        HttpUrl sent = backend.requests("PUT", "/workorder/api/business-order/modify-type").get(0).getRequestUrl();
        // orderId is the detail's id 9, not businessOrderId bo-3; typeId is the picked T5, and
        // areaId is the order's 31.
        assertEquals("9", sent.queryParameter("orderId"));
        assertEquals("T5", sent.queryParameter("typeId"));
        assertEquals("31", sent.queryParameter("areaId"));
    }
}
