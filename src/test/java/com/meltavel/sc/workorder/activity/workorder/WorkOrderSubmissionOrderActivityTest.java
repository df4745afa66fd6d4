/*
 * Drives the order-from-photo screen end to end against a FakeBackend, which answers the
 * related-orders list, the business-type groups and the create call. The test opens the screen
 * with one patrol item, then checks the prefilled text and the folding and unfolding of the
 * related list. It then checks the two refusals of an incomplete form and, last, the body of the
 * create request. Each test restarts the router and starts a fresh backend first, and closes the
 * screens before stopping the backend.
 */
package com.meltavel.sc.workorder.activity.workorder;

import static com.meltavel.sc.workorder.WorkOrderTestSupport.closeScreens;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.open;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.baselibrary.utils.Utildp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.InspectionDynamicListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.BusinessTypeBean;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A work order from a patrol photo: the text starts from the finding, a type and a handler are required, then the order is sent. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderSubmissionOrderActivityTest {
    /**
     * Path of the create call; the route is registered with it and the recorded request is looked
     * up with it, so both uses must stay equal.
     */
    private static final String CREATE = "/facility/api/patrol_task_items/order-create";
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
    public void createsTheOrderForThePatrolItem() throws Exception {
        // Three answers: the related orders for the photo, the business-type groups (wrapped by
        // FakeBackend.ok) holding the single type whose id "2" later appears as typeId, and a
        // plain success for the create call.
        backend.on("GET", "/facility/api/dynamic/orderRelation-list", "{\"success\":true,\"code\":\"0\",\"listData\":[{\"orderId\":\"o-1\",\"imageId\":\"img-0\","
                        + "\"taskCompletionTime\":\"1700000000000\",\"creatorName\":\"Li\"}]}")
                .on("GET", "/workorder/api/business-type/group-all", FakeBackend.ok("[{\"id\":\"2\",\"typeName\":\"Repair\"}]"))
                .on("POST", CREATE, "{\"success\":true,\"code\":\"0\"}");
        // The patrol item gives areaId 31, which the handler picker receives, and one photo whose
        // taskItemId, deviceName and url end up in the text and the sent order; index 0 in the
        // intent picks that photo.
        InspectionDynamicListRsp.ListDataBean item = new Gson().fromJson("{\"areaId\":\"31\",\"taskId\":\"t-4\",\"taskName\":\"Night patrol\","
                + "\"imageUrls\":[{\"id\":\"img-1\",\"taskItemId\":\"ti-2\",\"deviceName\":\"Pump\",\"url\":\"https://files.example/p.jpg\","
                + "\"addressName\":\"B1\"}]}", InspectionDynamicListRsp.ListDataBean.class);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WorkOrderSubmissionOrderActivity.class)
                .putExtra("data", item).putExtra("index", 0);
        WorkOrderSubmissionOrderActivity activity = open(WorkOrderSubmissionOrderActivity.class, start);
        // The prefilled text joins the item's taskName and the photo's deviceName with fixed
        // Chinese wording, and ends with a full-width colon for the finding to follow.
        assertEquals("Night patrol中发现Pump：", activity.contentEditText.getText().toString());
        // Both lists load from the backend asynchronously, so the test waits until the one
        // business type has arrived and the related orders have an adapter.
        waitFor(() -> activity.businessTypes.size() == 1 && activity.noticeRecyclerView.getAdapter() != null);
        // the orders already made from this photo are listed above; a tap unfolds the list, another folds it
        assertEquals(View.VISIBLE, activity.noticeLayout.getVisibility());
        // Runs pending main-thread work so the screen has settled before the fold toggle is
        // tapped.
        ShadowLooper.idleMainLooper();
        activity.openListView.performClick();
        assertEquals(activity.listHeight, activity.noticeRecyclerView.getLayoutParams().height);
        activity.openListView.performClick();
        // Folded, the list is 57 dp converted to pixels for this display, whatever listHeight is.
        assertEquals(Utildp.dip2px(activity, 57F), activity.noticeRecyclerView.getLayoutParams().height);

        // Submitting checks the type before the handler, so with neither chosen only the type
        // prompt appears.
        activity.submitView.performClick();
        assertEquals("请选择工单分类", ShadowToast.getTextOfLatestToast());
        activity.orderTypeLayout.performClick();
        BusinessTypeBean type = new BusinessTypeBean();
        type.setFirst(true);
        type.setFirstType("Repair");
        type.setFirstId("2");
        // The choice goes straight to the category dialog's listener instead of a tapped row; a
        // first-level type with id "2" is what typeId will carry.
        activity.categoryDialog.selectedCategoryListener.selectedCategory(type);
        activity.submitView.performClick();
        assertEquals("请指派处理人", ShadowToast.getTextOfLatestToast());

        activity.workerLayout.performClick();
        // Tapping the handler row starts a picker for a result and tells it the item's area,
        // parsed from the string "31" to the int 31.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(31, pick.intent.getIntExtra("areaId", 0));
        Bundle worker = new Bundle();
        worker.putString("userOpenId", "u-3");
        worker.putString("userame", "Wang Wu");
        worker.putString("phone", "13600000000");
        // The picked user comes back as the activity result; its userOpenId is what the request
        // later sends as executorOpenId.
        shadowOf(activity).receiveResult(pick.intent, 11, new Intent().putExtras(worker));
        // The text is replaced by the prefix plus a description before the final submit.
        activity.contentEditText.setText("Night patrol中发现Pump：leaking");
        activity.submitView.performClick();
        // Waiting for the screen to finish gives the create call time to be recorded before its
        // body is read.
        waitFor(activity::isFinishing);

        // Reads the first recorded POST to the create path. Each field checked below traces back
        // to a step above: the photo's taskItemId and url, the chosen type id, the picked user and
        // the edited text.
        JsonObject sent = JsonParser.parseString(backend.requests("POST", CREATE).get(0).getBody().readUtf8()).getAsJsonObject();
        assertEquals("ti-2", sent.get("taskItemId").getAsString());
        assertEquals("2", sent.get("typeId").getAsString());
        assertEquals("u-3", sent.get("executorOpenId").getAsString());
        assertEquals("Night patrol中发现Pump：leaking", sent.get("acceptContent").getAsString());
        assertEquals("https://files.example/p.jpg", sent.getAsJsonArray("resourceList").get(0).getAsJsonObject().get("url").getAsString());
    }
}
