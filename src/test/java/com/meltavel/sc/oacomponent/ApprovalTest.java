/*
 * Covers the OA approval screens under Robolectric. The home route opens OAMainActivity, whose
 * state adapter opens OAApplyListActivity with one of four apply types. A list row opens
 * OAApplyDetailActivity, where approve, reject and urge each send a request. setUp stores the
 * company, user ids and a permission string in SharedPreferenceHelper, and tearDown clears the
 * permission string again. Intents are taken one at a time from the application's started-activity
 * queue through nextStarted. confirmLatestDialog presses a button in whichever dialog opened last.
 */
package com.meltavel.sc.oacomponent;

import static com.meltavel.sc.oacomponent.OATestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.componentservice.utils.HomeRouterManager;
import com.meltavel.sc.oacomponent.activity.OAApplyDetailActivity;
import com.meltavel.sc.oacomponent.activity.OAApplyListActivity;
import com.meltavel.sc.oacomponent.activity.OAMainActivity;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.HttpUrl;

/** Approvals: home key to the OA main screen, the four lists, the to-do list, a detail, approve, reject and urge. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalTest {
    private static final String APPLY_LIST = "/office/api/workflow/apply-list-app";
    private static final String FLOWS = "/office/api/workflow/list";
    private static final String DETAIL = "/office/api/workflow/detail/a9";
    private static final String HANDLE = "/office/api/workflow/handle";
    private static final String PRESS = "/office/api/workflow/press";
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        SharedPreferenceHelper.setCompanyid(12);
        SharedPreferenceHelper.setCompanyType("PROJECT");
        // The open id "me" matches the dealUserOpenId of node 41's handler in the detail reply.
        // The detail test expects the approve bar to appear because of this match.
        SharedPreferenceHelper.setUserOpenId("me");
        SharedPreferenceHelper.setOauth2UserId("u1");
        SharedPreferenceHelper.setPermissionString("{\"KEY_SYSTEM_OA\":1}");
        backend = new FakeBackend().start();
    }

    @After
    public void tearDown() throws Exception {
        SharedPreferenceHelper.setPermissionString("");
        backend.stop();
    }

    /**
     * Each call takes the next intent off the queue, so calls must follow the order in which
     * screens were started.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void mainScreenOpensTheFourListsWithTheirType() throws Exception {
        // The second group has an empty workflowList. The wait below expects only one group in the
        // adapter, so an empty group is not shown.
        backend.on("GET", FLOWS, FakeBackend.ok("[{\"id\":\"g1\",\"groupName\":\"人事\",\"workflowList\":[{\"workflowId\":\"w1\",\"workflowName\":\"请假\",\"groupId\":\"g1\"}]},"
                + "{\"id\":\"g2\",\"groupName\":\"空\",\"workflowList\":[]}]"));
        // A totalCount of 3 must become the count on the first state item, the pending list.
        backend.on("GET", APPLY_LIST, "{\"success\":true,\"code\":\"0\",\"totalCount\":3,\"listData\":[]}");
        HomeRouterManager.routeTo(HomeRouterManager.HOME_MENU_OA);
        Intent intent = nextStarted();
        assertEquals(OAMainActivity.class.getName(), intent.getComponent().getClassName());
        OAMainActivity main = Robolectric.buildActivity(OAMainActivity.class, intent).setup().get();
        // The first apply-list request asks for PENDING, and its totalCount drives that first
        // item's number.
        waitFor(() -> main.stateItems.get(0).getNumber() == 3 && main.detailAdapter.getData().size() == 1);

        HttpUrl flows = backend.requests("GET", FLOWS).get(0).getRequestUrl();
        assertEquals("12", flows.queryParameter("companyId"));
        assertEquals("PROJECT", flows.queryParameter("departmentType"));
        assertEquals("PENDING", backend.requests("GET", APPLY_LIST).get(0).getRequestUrl().queryParameter("applyFindType"));

        // Positions 0 to 3 of the state adapter map, in order, to these four types. The click
        // listener is called directly with a null view.
        String[] types = {"PENDING", "PROCESSED", "INITIATED", "RECEIVED"};
        for (int i = 0; i < types.length; i++) {
            main.stateAdapter.getOnItemClickListener().onItemClick(main.stateAdapter, null, i);
            Intent list = nextStarted();
            assertEquals(OAApplyListActivity.class.getName(), list.getComponent().getClassName());
            assertEquals(types[i], list.getStringExtra("applyFindType"));
        }
    }

    @Test
    public void todoOpensItsDetailWhereItIsApprovedRejectedAndUrged() throws Exception {
        // A single approving item, a9, which the list must show after its first page request.
        backend.on("GET", APPLY_LIST, "{\"success\":true,\"code\":\"0\",\"pageIndex\":0,\"totalPage\":1,\"listData\":["
                + "{\"id\":\"a9\",\"applyUserId\":7,\"applyStatus\":\"APPROVING\",\"workflowName\":\"请假\",\"workflowId\":\"w1\","
                + "\"groupId\":\"g1\",\"isCustom\":\"YES\",\"applyUserName\":\"张三\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OAApplyListActivity.class).putExtra("applyFindType", "PENDING");
        OAApplyListActivity list = Robolectric.buildActivity(OAApplyListActivity.class, intent).setup().get();
        androidx.recyclerview.widget.RecyclerView rv = list.findViewById(R.id.rv_list);
        waitFor(() -> rv.getAdapter().getItemCount() >= 1 && !backend.requests("GET", APPLY_LIST).isEmpty());
        HttpUrl sent = backend.requests("GET", APPLY_LIST).get(0).getRequestUrl();
        assertEquals("PENDING", sent.queryParameter("applyFindType"));
        // The first page is index 0 with page size 20.
        assertEquals("0", sent.queryParameter("pageIndex"));
        assertEquals("20", sent.queryParameter("pageSize"));

        com.chad.library.adapter.base.BaseQuickAdapter adapter = (com.chad.library.adapter.base.BaseQuickAdapter) rv.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, null, 0);
        Intent detailIntent = nextStarted();
        assertEquals(OAApplyDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        assertEquals("a9", detailIntent.getStringExtra("id"));
        assertEquals("PENDING", detailIntent.getStringExtra("applyFindType"));

        // In the detail, node 40 is already passed by another handler, and node 41 is current with
        // handler u5. That makes 41 the node the approval acts on and u5 the user an urge goes to.
        backend.on("GET", DETAIL, FakeBackend.ok("{\"workflowApply\":{\"id\":\"a9\",\"applyStatus\":\"APPROVING\",\"applyUserName\":\"张三\","
                + "\"workflowName\":\"请假\",\"workflowVersionId\":\"v3\"},"
                + "\"currentHandlers\":[{\"userId\":\"u5\",\"nodeId\":\"41\"}],"
                + "\"workflowNodes\":[{\"id\":40,\"nodeType\":\"APPROVE\",\"historyHandlers\":[{\"dealUserName\":\"李四\",\"dealType\":\"PASSED\"}]},{\"id\":41,\"nodeType\":\"APPROVE\",\"handlers\":[{\"dealUserOpenId\":\"me\",\"dealUserId\":\"u5\"}]}]}"));
        backend.on("PUT", HANDLE, FakeBackend.ok("null"));
        backend.on("POST", PRESS, FakeBackend.ok("null"));
        OAApplyDetailActivity detail = Robolectric.buildActivity(OAApplyDetailActivity.class, detailIntent).setup().get();
        View agree = detail.findViewById(R.id.tv_agree);
        // The bottom bar appears only after the detail has loaded, so this wait also waits for the
        // load.
        waitFor(() -> detail.findViewById(R.id.ll_bottom_view).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, agree.getVisibility());
        // The step already handled lists its handler, in a list sized to its rows once laid out.
        OATestSupport.layout(detail.flowListView);
        View worker = detail.flowListView.getChildAt(0).findViewById(R.id.rv_worker);
        waitFor(() -> worker.getLayoutParams().height > 0);

        // Approving with no typed feedback sends the fixed agree text as dealFeedback, along with
        // node 41 and version v3 from the detail.
        agree.performClick();
        confirmLatestDialog(R.id.tv_comfirm);
        waitFor(() -> backend.requests("PUT", HANDLE).size() == 1);
        JSONObject passed = new JSONObject(backend.requests("PUT", HANDLE).get(0).getBody().readUtf8());
        assertEquals("PASSED", passed.getString("nodeDealType"));
        assertEquals("a9", passed.getString("workflowApplyId"));
        assertEquals("41", passed.getString("currentNodeId"));
        assertEquals("v3", passed.getString("workflowVersionId"));
        assertEquals("同意", passed.getString("dealFeedback"));

        detail.findViewById(R.id.tv_refuse).performClick();
        Dialog reject = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) reject.findViewById(R.id.et_content)).setText("材料不全");
        reject.findViewById(R.id.tv_comfirm).performClick();
        waitFor(() -> backend.requests("PUT", HANDLE).size() == 2);
        JSONObject rejected = new JSONObject(backend.requests("PUT", HANDLE).get(1).getBody().readUtf8());
        assertEquals("REJECT", rejected.getString("nodeDealType"));
        assertEquals("材料不全", rejected.getString("dealFeedback"));

        View urge = detail.findViewById(R.id.tv_reminder);
        urge.performClick();
        confirmLatestDialog(R.id.btn_ok);
        waitFor(() -> backend.requests("POST", PRESS).size() == 1);
        JSONObject press = new JSONObject(backend.requests("POST", PRESS).get(0).getBody().readUtf8());
        assertEquals("a9", press.getString("applyId"));
        // The urge goes to u5, the current handler on node 41.
        assertEquals("u5", press.getJSONArray("userIdList").getString(0));
        // A second urge within the minute is refused on the screen.
        urge.performClick();
        // The second click sends nothing, so the PRESS count stays at 1.
        assertEquals(1, backend.requests("POST", PRESS).size());
        assertEquals("一分钟内无法重复催办", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDetailWhoseCurrentNodeIdPassesTheIntRangeIsShown() throws Exception {
        // currNodeId 3000000000 is above Integer.MAX_VALUE. The title must still render, and the
        // id must read back as the same long.
        backend.on("GET", DETAIL, FakeBackend.ok("{\"workflowApply\":{\"id\":\"a9\",\"applyUserName\":\"张三\","
                + "\"workflowName\":\"请假\",\"currNodeId\":3000000000},\"workflowNodes\":[{\"id\":3000000000,\"nodeType\":\"APPROVE\"}]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OAApplyDetailActivity.class)
                .putExtra("id", "a9").putExtra("applyFindType", "INITIATED");
        OAApplyDetailActivity detail = Robolectric.buildActivity(OAApplyDetailActivity.class, intent).setup().get();
        waitFor(() -> "张三提交的请假".contentEquals(detail.titleNameView.getText()));
        assertEquals(3000000000L, detail.workflowDetail.getWorkflowApply().getCurrNodeId());
    }

    /**
     * The confirm button's id depends on the dialog: tv_comfirm for approval, btn_ok for urging.
     */
    private static void confirmLatestDialog(int buttonId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(buttonId).performClick();
    }
}
