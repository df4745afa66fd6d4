/*
 * Drives the internal-notice screens under Robolectric against a FakeBackend. Each test puts its
 * own permission views into the SDK's shared CommonBean map. setUp saves the original map and
 * tearDown restores it. Screens are opened in sequence, and their results are passed back by hand
 * with receiveResult. Each test then asserts on the JSON body the backend recorded: the publish
 * flow goes from writing the notice, through the receiver settings, to the department picker.
 * Other tests cover the copy picker, editing a draft from its detail, a draft with no content, and
 * a department pick kept across recreation.
 */
package com.meltavel.sc.workorder.activity;

import static com.meltavel.sc.workorder.WorkOrderTestSupport.closeScreens;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.open;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.stubs.backend.FakeBackend;
import com.meltavel.sc.workorder.R;
import com.meltavel.smart_sdk.SmartSdk;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.CommonBean;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** An internal notice is written, its receiving departments are set, and it is published to them; a draft is edited from its detail. */
@RunWith(RobolectricTestRunner.class)
public class InnerNoticeCreateActivityTest {
    /**
     * Route of the publish request; the first test parses the body of the first POST recorded
     * here.
     */
    private static final String ADD = "/pro_app_api/notice/internal/add";
    private FakeBackend backend;
    /**
     * The SDK map is process-wide, so the original is kept here and put back in tearDown.
     */
    private Map<String, CommonBean.AppKeyInfoBean> permissions;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        backend = new FakeBackend().start();
        // Saved before any test replaces the map with its own permissions.
        permissions = SmartSdk.getInstance().getCommonBean().getMap();
    }

    @After
    public void tearDown() throws Exception {
        closeScreens();
        SmartSdk.getInstance().getCommonBean().setMap(permissions);
        backend.stop();
    }

    @Test
    public void publishesTheNoticeToTheChosenDepartments() throws Exception {
        CommonBean.AppKeyInfoBean pms = new CommonBean.AppKeyInfoBean();
        // Each key of the views object acts as a granted view for the PMS app; the rules lists
        // stay empty. These two keys allow the receiver screen to be set up and departments to be
        // picked.
        pms.setViews(new JSONObject("{\"ANNOUNCE/RECEIVER/SETUP\":{\"rules\":[]},\"ANNOUNCE/RECEIVER/SELECT\":{\"rules\":[]}}"));
        Map<String, CommonBean.AppKeyInfoBean> map = new HashMap<>();
        map.put("PMS", pms);
        SmartSdk.getInstance().getCommonBean().setMap(map);
        // A single JSON-RPC reply supplies both the department list (one department, id 3,
        // "Repairs") and the staff list; on() returns the backend, so routes chain.
        backend.on("POST", "/api/basic/json-rpc/", "{\"jsonrpc\":\"2.0\",\"id\":1,\"result\":{\"departments\":[{\"id\":3,\"name\":\"Repairs\"}],"
                        + "\"staffs\":[{\"uniqueId\":\"s-1\",\"name\":\"Li\"}]}}")
                .on("POST", ADD, FakeBackend.ok("null"));
        InnerNoticeCreateActivity create = open(InnerNoticeCreateActivity.class);
        ((EditText) create.findViewById(R.id.et_notice_title)).setText("Fire drill");
        create.findViewById(R.id.tv_issue_btn).performClick();
        // With a title but no content, the publish click only shows the missing-content prompt and
        // starts nothing.
        assertEquals("请输入通知内容", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.et_notice_content)).setText("Friday at 10");
        create.findViewById(R.id.tv_issue_btn).performClick();
        // With both fields filled, the click opens the receiver settings screen instead of
        // sending; its intent carries the draft onward.
        Intent settings = shadowOf(create).getNextStartedActivity();

        NoticeReceiveSettingActivity receivers = open(NoticeReceiveSettingActivity.class, settings);
        // The department list loads asynchronously from the JSON-RPC reply, so the test waits for
        // its one entry before clicking.
        waitFor(() -> receivers.mDepartmentList.size() == 1);
        receivers.findViewById(R.id.btn_notice_receive_commit).performClick();
        // Committing with no receiver or copy person chosen only shows a prompt.
        assertEquals("请选择接收方或抄送人", ShadowToast.getTextOfLatestToast());
        receivers.findViewById(R.id.tv_notice_receive_name).performClick();
        // The department picker is started for a result, so the request intent is kept to deliver
        // the answer back later.
        ShadowActivity.IntentForResult pick = shadowOf(receivers).getNextStartedActivityForResult();
        NoticeReceivePersonActivity departments = open(NoticeReceivePersonActivity.class, pick.intent);
        // The toolbar's right text view is clicked before commit, and the sent body later holds
        // department 3, so this click is what selects it.
        departments.toolBar.getRightTextView().performClick();
        departments.commitButton.performClick();
        // Robolectric does not route a finished activity's result to its caller, so the picker's
        // code and intent are handed to the settings screen here.
        shadowOf(receivers).receiveResult(pick.intent, shadowOf(departments).getResultCode(), shadowOf(departments).getResultIntent());
        receivers.findViewById(R.id.btn_notice_receive_commit).performClick();
        // The final commit sends the notice and closes the screen; the request body is read only
        // after that.
        waitFor(receivers::isFinishing);

        JsonObject sent = JsonParser.parseString(backend.requests("POST", ADD).get(0).getBody().readUtf8()).getAsJsonObject();
        assertEquals("Fire drill", sent.get("title").getAsString());
        assertEquals("PUBLISHED", sent.get("state").getAsString());
        // Only containment is checked, because content travels inside a larger string (the draft
        // test shows a JSON array of text items).
        assertTrue(sent.get("content").getAsString().contains("Friday at 10"));
        JsonObject dept = sent.getAsJsonArray("deptInfo").get(0).getAsJsonObject();
        assertEquals(3, dept.get("deptId").getAsInt());
        assertEquals("Repairs", dept.get("departmentName").getAsString());
    }

    @Test
    public void theCopyRightAloneOpensTheCopyPicker() throws Exception {
        CommonBean.AppKeyInfoBean pms = new CommonBean.AppKeyInfoBean();
        // Only the copy-select view is granted here, with no receiver permissions.
        pms.setViews(new JSONObject("{\"ANNOUNCE/CC/SELECT\":{\"rules\":[]}}"));
        Map<String, CommonBean.AppKeyInfoBean> map = new HashMap<>();
        map.put("PMS", pms);
        SmartSdk.getInstance().getCommonBean().setMap(map);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NoticeReceiveSettingActivity.class)
                .putExtra("createInnerNoticeRequestBean", "{\"title\":\"Fire drill\",\"content\":\"[]\"}");
        NoticeReceiveSettingActivity receivers = open(NoticeReceiveSettingActivity.class, open);
        receivers.findViewById(R.id.tv_notice_receive_copy).performClick();
        // The copy picker is opened with a plain start, so getNextStartedActivity finds it rather
        // than the for-result queue.
        Intent pick = shadowOf(receivers).getNextStartedActivity();
        assertEquals(NoticeCopyPersonActivity.class.getName(), pick.getComponent().getClassName());
    }

    @Test
    public void editsADraftFromItsDetailAndSavesIt() throws Exception {
        CommonBean.AppKeyInfoBean pms = new CommonBean.AppKeyInfoBean();
        // The edit view grant is what lets the detail screen's toolbar action open the editor.
        pms.setViews(new JSONObject("{\"ANNOUNCE/EDIT\":{\"rules\":[]}}"));
        Map<String, CommonBean.AppKeyInfoBean> map = new HashMap<>();
        map.put("PMS", pms);
        SmartSdk.getInstance().getCommonBean().setMap(map);
        // The content field is itself JSON inside a JSON string, hence the doubled escaping; state
        // CREATED marks the notice as a draft.
        backend.on("GET", "/pro_app_api/notice/internal/info", "{\"noticeId\":15,\"title\":\"Fire drill\",\"publisher\":\"Office\","
                        + "\"state\":\"CREATED\",\"content\":\"[{\\\"text\\\":\\\"Friday at 10\\\"}]\"}")
                .on("PUT", "/pro_app_api/notice/internal/modify", FakeBackend.ok("null"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), InnerNoticeDetailActivity.class)
                .putExtra("noticeId", "15").putExtra("enter", InnerNoticeDetailActivity.ENTER_FLAG_SAVE_LIST);
        InnerNoticeDetailActivity detail = open(InnerNoticeDetailActivity.class, open);
        // The detail bean is filled only after the info request returns, and the edit action
        // relies on it.
        waitFor(() -> detail.noticeDetailBean != null);
        detail.toolBar.getRightTextView().performClick();
        Intent edit = shadowOf(detail).getNextStartedActivity();

        InnerNoticeUpdateActivity update = open(InnerNoticeUpdateActivity.class, edit);
        EditText title = update.findViewById(R.id.et_notice_title);
        assertEquals("Fire drill", title.getText().toString());
        title.setText("Drill moved");
        update.findViewById(R.id.tv_save_btn).performClick();
        waitFor(update::isFinishing);
        JsonObject sent = JsonParser.parseString(backend.requests("PUT", "/pro_app_api/notice/internal/modify").get(0).getBody().readUtf8()).getAsJsonObject();
        // The body carries noticeId as the number 15 taken from the info reply, not the string
        // extra.
        assertEquals(15, sent.get("noticeId").getAsInt());
        assertEquals("Drill moved", sent.get("title").getAsString());
        assertTrue(sent.get("content").getAsString().contains("Friday at 10"));
    }

    @Test
    public void aDraftWithoutContentOpensForEditing() throws Exception {
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), InnerNoticeUpdateActivity.class)
                .putExtra("mBean", "{\"noticeId\":16,\"title\":\"Fire drill\",\"publisher\":\"Office\",\"state\":\"CREATED\"}");
        InnerNoticeUpdateActivity update = open(InnerNoticeUpdateActivity.class, edit);
        assertEquals("Fire drill", ((EditText) update.findViewById(R.id.et_notice_title)).getText().toString());
    }

    @Test
    public void departmentsPickedBeforeTheScreenIsRecreatedAreReturned() throws Exception {
        // Both lists are passed as JSON strings: two departments offered and none chosen yet.
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), NoticeReceivePersonActivity.class)
                .putExtra("mDepartmentList", "[{\"id\":3,\"name\":\"Repairs\"},{\"id\":4,\"name\":\"Cleaning\"}]")
                .putExtra("mCurDepartmentList", "[]");
        ActivityController<NoticeReceivePersonActivity> controller = Robolectric.buildActivity(NoticeReceivePersonActivity.class, pick).setup();
        controller.get().toolBar.getRightTextView().performClick();
        // recreate destroys the activity and builds a new one from saved state, so the selection
        // from the toolbar click must survive that round trip.
        NoticeReceivePersonActivity departments = controller.recreate().get();
        departments.commitButton.performClick();
        // The result is read before the controller is torn down, since destroying the activity
        // comes next.
        String picked = shadowOf(departments).getResultIntent().getStringExtra("mCurDepartmentList");
        controller.pause().stop().destroy();
        assertTrue(picked.contains("Repairs") && picked.contains("Cleaning"));
    }
}
