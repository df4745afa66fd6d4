/*
 * Tests a hotline order's detail screen and the screens it leads to. openDetail stubs the order
 * detail with a given status and waits until the first fragment has loaded it. The tests then
 * press the button that status shows and check the worker picker, the return-visit dialog or the
 * handling screen. They read the JSON each action posts to the fake backend. A last test opens an
 * order from the home router on its own detail screen.
 */
package com.meltavel.sc.workorder.activity.workorder;

import static com.meltavel.sc.workorder.WorkOrderTestSupport.closeScreens;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.open;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.componentservice.utils.HomeRouterManager;
import com.meltavel.sc.stubs.backend.FakeBackend;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.activity.fragment.WorkOrderGovernmentDetailFragment;
import com.meltavel.sc.workorder.dialog.GovernRepairDetailDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * A hotline order's detail: an order being handled is transferred to a chosen worker or handled
 * with its record; a finished one gets its return visit; the home card opens an order on its own
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderGovernmentDetailAndHistoryActivityTest {
    /**
     * Detail endpoint; its orderStatus decides which buttons the fragment shows, for example 2 for
     * transfer and handle and 4 for return visit.
     */
    private static final String DETAIL = "/workorder/api/government/enterprise/getOrderDetail";
    private FakeBackend backend;
    /**
     * Set by openDetail, so tests can read the activity's started intents and deliver results to
     * it.
     */
    private WorkOrderGovernmentDetailAndHistoryActivity activity;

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

    private WorkOrderGovernmentDetailFragment openDetail(int status) throws Exception {
        // The stub sets villageId to the string "31" and the order number to G-7, and leaves the
        // file list empty.
        backend.on("GET", DETAIL, FakeBackend.ok("{\"orderStatus\":" + status + ",\"villageId\":\"31\",\"orderNumber\":\"G-7\","
                + "\"title\":\"Street light\",\"orderFile\":[]}"));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WorkOrderGovernmentDetailAndHistoryActivity.class).putExtra("orderId", "G-7");
        activity = open(WorkOrderGovernmentDetailAndHistoryActivity.class, start);
        // The first fragment of the activity is the detail view whose buttons the tests press.
        WorkOrderGovernmentDetailFragment detail = (WorkOrderGovernmentDetailFragment) activity.fragments.get(0);
        // Waits until the detail response has been parsed, because button texts depend on the
        // loaded status.
        waitFor(() -> detail.orderDetail != null);
        return detail;
    }

    @Test
    public void transfersAnOrderBeingHandled() throws Exception {
        // The raw success envelope is written out in full here rather than built with
        // FakeBackend.ok.
        backend.on("POST", "/workorder/api/government/enterprise/transferOrder", "{\"success\":true,\"code\":\"0\"}");
        WorkOrderGovernmentDetailFragment detail = openDetail(2);
        assertEquals("转派", detail.leftButton.getText().toString());
        detail.leftButton.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WorkOrderChooseWorkerActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The string villageId "31" reaches the worker picker as the int extra areaId 31; the
        // default 0 would show it missing.
        assertEquals(31, pick.intent.getIntExtra("areaId", 0));

        Bundle worker = new Bundle();
        worker.putString("userOpenId", "u-8");
        // The picker's answer comes back with result code 11 and a userOpenId extra, which the
        // screen forwards as targetUserId.
        shadowOf(activity).receiveResult(pick.intent, 11, new Intent().putExtras(worker));
        waitFor(() -> !backend.requests("POST", "/workorder/api/government/enterprise/transferOrder").isEmpty());
        JsonObject sent = JsonParser.parseString(backend.requests("POST", "/workorder/api/government/enterprise/transferOrder")
                .get(0).getBody().readUtf8()).getAsJsonObject();
        assertEquals("G-7", sent.get("orderId").getAsString());
        assertEquals("u-8", sent.get("targetUserId").getAsString());
    }

    @Test
    public void visitsAFinishedOrder() throws Exception {
        backend.on("POST", "/workorder/api/government/enterprise/returnVisit", "{\"success\":true,\"code\":\"0\"}");
        WorkOrderGovernmentDetailFragment detail = openDetail(4);
        assertEquals("回访", detail.rightButton.getText().toString());
        detail.rightButton.performClick();
        // Running the main looper commits the dialog fragment, so it can be found by its tag.
        ShadowLooper.idleMainLooper();
        GovernRepairDetailDialogFragment visit = (GovernRepairDetailDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("envalute");
        ((EditText) visit.getView().findViewById(R.id.add_content)).setText("Light works again");
        visit.getView().findViewById(R.id.btn_submit).performClick();
        waitFor(() -> !backend.requests("POST", "/workorder/api/government/enterprise/returnVisit").isEmpty());
        JsonObject sent = JsonParser.parseString(backend.requests("POST", "/workorder/api/government/enterprise/returnVisit")
                .get(0).getBody().readUtf8()).getAsJsonObject();
        assertEquals("G-7", sent.get("orderId").getAsString());
        assertEquals("Light works again", sent.get("serviceEvaluation").getAsString());
        // isSolve is sent as true although the test sets only the evaluation text.
        assertTrue(sent.get("isSolve").getAsBoolean());
    }

    @Test
    public void handlesAnOrderWithItsRecord() throws Exception {
        backend.on("POST", "/workorder/api/government/enterprise/handleOrder", "{\"success\":true,\"code\":\"0\"}");
        WorkOrderGovernmentDetailFragment detail = openDetail(2);
        assertEquals("处理", detail.centerButton.getText().toString());
        detail.centerButton.performClick();
        // The handling screen is opened from the intent the detail fragment started, so it gets
        // the order's extras.
        WorkOrderGovernDisposeActivity handle = open(WorkOrderGovernDisposeActivity.class, shadowOf(activity).getNextStartedActivity());
        handle.findViewById(R.id.btCommit).performClick();
        // An empty handling record is rejected with a toast before any request is made.
        assertEquals("请完善处理信息", ShadowToast.getTextOfLatestToast());
        ((EditText) handle.findViewById(R.id.etDealWithContent)).setText("Bulb replaced");
        handle.findViewById(R.id.btCommit).performClick();
        // The handling screen finishes after submitting, so the request is recorded once it is
        // finishing.
        waitFor(handle::isFinishing);
        JsonObject sent = JsonParser.parseString(backend.requests("POST", "/workorder/api/government/enterprise/handleOrder")
                .get(0).getBody().readUtf8()).getAsJsonObject();
        assertEquals("G-7", sent.get("orderId").getAsString());
        assertEquals("Bulb replaced", sent.get("handleRecord").getAsString());
    }

    @Test
    public void aRefusedUploadOnHandlingIsReportedAndClosesTheLoadDialog() throws Exception {
        backend.on("POST", "/tool/api/oss/uploadObject-bus", FakeBackend.fail("500", "Storage is busy"));
        WorkOrderGovernmentDetailFragment detail = openDetail(2);
        detail.centerButton.performClick();
        WorkOrderGovernDisposeActivity handle = open(WorkOrderGovernDisposeActivity.class, shadowOf(activity).getNextStartedActivity());
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "report.pdf");
        Files.write(picked.toPath(), "report".getBytes());
        ImageItem item = new ImageItem();
        item.path = picked.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // Same direct picker result as pickFiles in the finish-screen test, sent to the handling
        // screen.
        handle.onActivityResult(WorkOrderGovernDisposeActivity.REQUEST_CODE_SELECT, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        // Waits until the refused upload has been both requested and marked done, so commit does
        // not race the first upload.
        waitFor(() -> !backend.requests("POST", "/tool/api/oss/uploadObject-bus").isEmpty() && handle.uploadDone);
        // Clears earlier toasts, so the wait below can only be satisfied by a toast raised after
        // commit.
        ShadowToast.reset();

        ((EditText) handle.findViewById(R.id.etDealWithContent)).setText("Bulb replaced");
        handle.findViewById(R.id.btCommit).performClick();
        waitFor(() -> "Storage is busy".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal on commit is reported, the load dialog is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theHomeCardOpensAnOrderOnItsOwnScreen() throws Exception {
        backend.on("GET", DETAIL, FakeBackend.ok("{\"orderStatus\":1,\"villageId\":\"31\",\"orderNumber\":\"G-9\",\"orderFile\":[]}"));
        // The home route is given the order number and starts the detail screen through the
        // application.
        HomeRouterManager.routeTo(HomeRouterManager.HOME_MENU_WORKORDER_GOVERNMENT_DETAIL, "G-9");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WorkOrderGovernmentDetailActivity screen = open(WorkOrderGovernmentDetailActivity.class, intent);
        WorkOrderGovernmentDetailFragment detail = (WorkOrderGovernmentDetailFragment) screen.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> detail.orderDetail != null);
        // The fragment's orderId is the value passed to the route.
        assertEquals("G-9", detail.orderId);
        // Status 1 shows the accept-order action on leftButton2.
        assertEquals("接单", detail.leftButton2.getText().toString());
    }
}
