/*
 * Drives the public-notice screens under Robolectric against a FakeBackend that serves areas over
 * JSON-RPC, categories, lists and details. The create tests walk the publish button through its
 * checks in order: empty title, then missing category, then missing area. Only when all pass is an
 * add request sent. Other tests add a picked picture straight through onActivityResult. They also
 * delete a draft from the list, reload the list on a close-and-refresh event, and edit a draft
 * from its detail before publishing it. findText is the shared helper that finds the category
 * dialog's confirm button by its text.
 */
package com.meltavel.sc.workorder.activity.publicnotice;

import static com.meltavel.sc.workorder.WorkOrderTestSupport.closeScreens;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.open;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.layout;
import static com.meltavel.sc.workorder.WorkOrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.componentlibrary.eventbus.action.workordercomponent.WorkorderCommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.stubs.backend.FakeBackend;
import com.meltavel.sc.workorder.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Writing public notices: a new notice is checked and published to the chosen area; a picked
 * picture shows in its grid; a draft is
 * edited from its detail and published; a draft is deleted from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class PublicNoticeCreateActivityTest {
    /**
     * Route of the publish request; its recorded bodies are checked for content or for absence.
     */
    private static final String ADD = "/pro_app_api/announce/resources/add";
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

    /**
     * Walks the view tree depth first and returns the first TextView whose text equals the given
     * string. The view itself is checked before its children, and null means no match anywhere
     * below.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void checksTheNoticeAndPublishesItToTheFirstArea() throws Exception {
        // Two managed areas come back, and the screen is expected to preselect the first, Garden
        // (id 31); one category with id 4 is offered.
        backend.on("POST", "/api/basic/json-rpc/", "{\"jsonrpc\":\"2.0\",\"id\":1,\"result\":{\"manageAreaDetails\":"
                        + "[{\"id\":31,\"fullName\":\"Garden\"},{\"id\":32,\"fullName\":\"Lake\"}]}}")
                .on("GET", "/commonData/api/cms/business-labels", FakeBackend.ok("[{\"id\":4,\"name\":\"通知\"}]"))
                .on("POST", ADD, FakeBackend.ok("null"));
        PublicNoticeCreateActivity activity = open(PublicNoticeCreateActivity.class);
        TextView area = activity.findViewById(R.id.tv_selected_area);
        // The area label is filled asynchronously from the JSON-RPC reply.
        waitFor(() -> "Garden".equals(area.getText().toString()));

        activity.findViewById(R.id.tv_issue_btn).performClick();
        // With everything empty, the title check comes first.
        assertEquals("请输入公告标题", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_notice_title)).setText("Water off");
        ((EditText) activity.findViewById(R.id.et_notice_content)).setText("Friday 9-12");
        activity.findViewById(R.id.tv_issue_btn).performClick();
        // With title and content set, the missing category is the next check.
        assertEquals("请选择类型", ShadowToast.getTextOfLatestToast());

        waitFor(() -> {
            activity.findViewById(R.id.ll_selected_category).performClick(); // a toast until the categories are in
            return ShadowDialog.getLatestDialog() != null;
        });
        Dialog picker = ShadowDialog.getLatestDialog();
        // The dialog's confirm button is found by its text because the dialog's views have no ids
        // the test can reach.
        findText(picker.getWindow().getDecorView(), "完成").performClick();
        // Confirming without scrolling picks the only category, shown by its name.
        assertEquals("通知", ((TextView) activity.findViewById(R.id.tv_selected_category)).getText().toString());
        activity.findViewById(R.id.tv_issue_btn).performClick();
        waitFor(activity::isFinishing);

        JsonObject sent = JsonParser.parseString(backend.requests("POST", ADD).get(0).getBody().readUtf8()).getAsJsonObject();
        // The preselected first area, id 31, is sent as a number.
        assertEquals(31, sent.get("areaId").getAsInt());
        assertEquals("Water off", sent.get("title").getAsString());
        assertEquals("PUBLISHED", sent.get("resourceStatus").getAsString());
        // The category id is sent as the string "4", not as a number.
        assertEquals("4", sent.get("bulletinLabelId").getAsString());
        assertTrue(sent.get("description").getAsString().contains("Friday 9-12"));
    }

    @Test
    public void aUserWithoutAreasIsAskedForOneInsteadOfPublishing() throws Exception {
        // An empty area list leaves no area preselected.
        backend.on("POST", "/api/basic/json-rpc/", "{\"jsonrpc\":\"2.0\",\"id\":1,\"result\":{\"manageAreaDetails\":[]}}")
                .on("GET", "/commonData/api/cms/business-labels", FakeBackend.ok("[{\"id\":4,\"name\":\"通知\"}]"));
        PublicNoticeCreateActivity activity = open(PublicNoticeCreateActivity.class);
        ((EditText) activity.findViewById(R.id.et_notice_title)).setText("Water off");
        ((EditText) activity.findViewById(R.id.et_notice_content)).setText("Friday 9-12");
        waitFor(() -> {
            activity.findViewById(R.id.ll_selected_category).performClick();
            return ShadowDialog.getLatestDialog() != null;
        });
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "完成").performClick();

        activity.findViewById(R.id.tv_issue_btn).performClick();
        // With title, content and category set but no area, the publish click shows the area
        // prompt and sends nothing.
        assertEquals("请选择小区", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests("POST", ADD).isEmpty());
    }

    @Test
    public void aPickedContentPictureShowsInTheNoticeGrid() throws Exception {
        PublicNoticeCreateActivity activity = open(PublicNoticeCreateActivity.class);
        ImageItem picked = new ImageItem();
        picked.path = File.createTempFile("notice", ".jpg").getPath();
        // Calls the result callback directly with the picker's result code and an item list, as
        // the image picker would return.
        activity.onActivityResult(PublicNoticeCreateActivity.REQUEST_CODE_SELECT_DES, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(Collections.singletonList(picked))));
        RecyclerView grid = activity.findViewById(R.id.rv_notice_des_imgs);
        layout(grid);
        // One picked picture gives two grid children, so the grid holds one more cell than there
        // are pictures.
        assertEquals(2, grid.getChildCount());
    }

    @Test
    public void deletesADraftFromTheList() throws Exception {
        // totalCount comes as a string and createdTime is empty; the list must still bind the row.
        backend.on("GET", "/commonData/api/cms/list", "{\"success\":true,\"code\":\"0\",\"totalCount\":\"1\",\"listData\":[{\"id\":7,"
                        + "\"title\":\"Old draft\",\"createdTime\":\"\"}]}")
                .on("DELETE", "/commonData/api/cms/delete/7", FakeBackend.ok("null"));
        PublicNoticeAllListActivity activity = open(PublicNoticeAllListActivity.class);
        // The published list loads first, through the issue adapter.
        waitFor(() -> activity.issueAdapter != null && activity.noticeList.size() == 1);
        activity.findViewById(R.id.tv_save_list_btn).performClick();
        waitFor(() -> activity.saveAdapter != null && activity.noticeList.size() == 1);
        // Switching to drafts makes a second list request, with status=CREATED.
        assertEquals("CREATED", backend.requests("GET", "/commonData/api/cms/list").get(1).getRequestUrl().queryParameter("status"));
        RecyclerView list = activity.findViewById(R.id.rv_notice_list);
        layout(list);
        assertEquals("Old draft", ((TextView) list.getChildAt(0).findViewById(R.id.tv_notice_title)).getText().toString());
        list.getChildAt(0).findViewById(R.id.tv_item_delete).performClick();
        // The delete reply arrives asynchronously, so the success toast is waited for before
        // counting DELETE requests.
        waitFor(() -> "草稿删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, backend.requests("DELETE", "/commonData/api/cms/delete/7").size());
    }

    @Test
    public void theListReloadsWhenAnEditedNoticeIsClosed() throws Exception {
        // Two bodies are registered on the same route; the test expects the reload to get the
        // second title.
        backend.on("GET", "/commonData/api/cms/list", "{\"success\":true,\"code\":\"0\",\"listData\":[{\"id\":7,\"title\":\"Lift check\"}]}")
                .on("GET", "/commonData/api/cms/list", "{\"success\":true,\"code\":\"0\",\"listData\":[{\"id\":7,\"title\":\"Lift Monday\"}]}");
        PublicNoticeAllListActivity activity = open(PublicNoticeAllListActivity.class);
        waitFor(() -> activity.noticeList.size() == 1);
        // The type_close_and_refresh action sent through DataTransmissionProvider is what makes
        // the list reload.
        DataTransmissionProvider.getInstance().sendMessage(new WorkorderCommonAction("type_close_and_refresh", null));
        waitFor(() -> activity.noticeList.size() == 1 && "Lift Monday".equals(activity.noticeList.get(0).getTitle()));
    }

    @Test
    public void editsADraftFromItsDetailAndPublishesIt() throws Exception {
        // The draft's description is a JSON string of text items, and its label id 4 should select
        // "通知" in the editor.
        backend.on("GET", "/commonData/api/cms/detail/7", FakeBackend.ok("{\"id\":7,\"title\":\"Old draft\","
                        + "\"bulletinLabelId\":4,\"publishUserName\":\"Office\",\"description\":\"[{\\\"text\\\":\\\"Lift check\\\"}]\"}"))
                .on("GET", "/commonData/api/cms/business-view/7", FakeBackend.ok("null"))
                .on("POST", "/api/basic/json-rpc/", "{\"jsonrpc\":\"2.0\",\"id\":1,\"result\":{\"manageAreaDetails\":"
                        + "[{\"id\":31,\"fullName\":\"Garden\"},{\"id\":32,\"fullName\":\"Lake\"}]}}")
                .on("GET", "/commonData/api/cms/business-labels", FakeBackend.ok("[{\"id\":3,\"name\":\"活动\"},{\"id\":4,\"name\":\"通知\"}]"))
                .on("POST", "/pro_app_api/announce/resources/update", FakeBackend.ok("null"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PublicNoticeDetailActivity.class)
                .putExtra("noticeId", "7").putExtra("enter", PublicNoticeDetailActivity.ENTER_FLAG_SAVE_LIST).putExtra("isAnnounce", true);
        PublicNoticeDetailActivity detail = open(PublicNoticeDetailActivity.class, open);
        waitFor(() -> detail.noticeDetail != null);
        // For a draft, the toolbar's right text view is the visible edit action.
        assertEquals(View.VISIBLE, detail.toolBar.getRightTextView().getVisibility());
        detail.toolBar.getRightTextView().performClick();
        Intent edit = shadowOf(detail).getNextStartedActivity();

        PublicNoticeUpdateActivity update = open(PublicNoticeUpdateActivity.class, edit);
        TextView area = update.findViewById(R.id.tv_selected_area);
        TextView category = update.findViewById(R.id.tv_selected_category);
        // Area and category both load asynchronously in the editor, so both labels are waited for
        // before editing.
        waitFor(() -> "Garden".equals(area.getText().toString()) && "通知".equals(category.getText().toString()));
        EditText title = update.findViewById(R.id.et_notice_title);
        assertEquals("Old draft", title.getText().toString());
        // The content field shows the text taken out of the description's JSON items.
        assertEquals("Lift check", ((EditText) update.findViewById(R.id.et_notice_content)).getText().toString());
        title.setText("Lift Monday");
        update.findViewById(R.id.tv_issue_btn).performClick();
        waitFor(update::isFinishing);

        JsonObject sent = JsonParser.parseString(backend.requests("POST", "/pro_app_api/announce/resources/update").get(0).getBody().readUtf8()).getAsJsonObject();
        assertEquals(7, sent.get("resourceId").getAsInt());
        assertEquals(31, sent.get("areaId").getAsInt());
        assertEquals("4", sent.get("bulletinLabelId").getAsString());
        assertEquals("Lift Monday", sent.get("title").getAsString());
        // Publishing from the editor updates the same resource (7) with status PUBLISHED, the
        // first area and the preselected category.
        assertEquals("PUBLISHED", sent.get("resourceStatus").getAsString());
    }
}
