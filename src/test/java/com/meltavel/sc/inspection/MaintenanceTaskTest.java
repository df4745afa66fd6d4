/*
 * Drives the maintenance screens under Robolectric against a local fake HTTP backend. Each test
 * scripts replies by method and path, works the views by clicks or direct onActivityResult calls,
 * and polls with waitFor until the asynchronous work lands. It then checks the recorded requests,
 * toasts, dialogs, result intents or the offline task store. setUp and tearDown reset the router,
 * backend, user id and offline store around every test, because the store and preferences are
 * process-wide and would otherwise carry one test's tasks into the next.
 */
package com.meltavel.sc.inspection;

import static com.meltavel.sc.inspection.InspectionTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.TaskUploadBeanReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskOfflineDetailRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.componentlibrary.eventbus.action.inspectioncomponent.PatrolTaskCommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.inspection.activity.maintenance.MainTenanceActivity;
import com.meltavel.sc.inspection.activity.maintenance.MainTenanceCreatWorkOrderActivity;
import com.meltavel.sc.inspection.activity.maintenance.MainTenanceDeviceDetailActivity;
import com.meltavel.sc.inspection.activity.maintenance.MainTenanceOfflineDetailActivity;
import com.meltavel.sc.inspection.fragment.InspectionOffLineUtils;
import com.meltavel.sc.inspection.fragment.MainTenanceFragment;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import okhttp3.mockwebserver.RecordedRequest;


/** Maintenance tasks: the running ones are listed and a waiting one claimed; one kept offline opens with its progress; a point is done and sent; a point's fault becomes a work order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MaintenanceTaskTest {
    /**
     * These are paths only: recorded requests are looked up by method and path, and query values
     * such as adminType and task_id are read back from each request URL.
     */
    private static final String CURRENT = "/maintenance/api/patrol_tasks/my_task/current/list";
    private static final String OFFLINE = "/maintenance/api/patrol_tasks/offline";
    private static final String TYPES = "/workorder/api/business-type/group-all";
    private static final String CREATE = "/maintenance/api//patrol_task_items/order-create";
    /**
     * A new backend for each test, started in setUp and stopped in tearDown, so request lists
     * never hold another test's calls.
     */
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        // Runs before any activity is built, so every screen below sees a freshly started router.
        RouterTestSupport.restartRouter();
        backend = new FakeBackend().start();
        SharedPreferenceHelper.setCompanyid(12);
        SharedPreferenceHelper.setUserOpenId("me");
        // Resets the offline task store, so a task kept by an earlier test cannot show up in this
        // one.
        InspectionOffLineUtils.saveOffLineInspectData("");
        // The order-type reply has two entries but the work-order test sees one category row; id
        // "2" is the type it ends up sending as typeId. The department list is answered with a
        // bare success so that screen's call does not fail.
        backend.on("GET", TYPES, FakeBackend.ok("[{\"id\":\"2\",\"typeName\":\"维修\"},{\"id\":\"3\",\"typeName\":\"投诉\"}]"))
                .on("GET", "/business-authentication/api/tenant-department/project-department-list", "{\"success\":true}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        InspectionOffLineUtils.saveOffLineInspectData("");
        SharedPreferenceHelper.setUserOpenId("");
    }

    @Test
    public void theRunningTasksAreListedAndAWaitingOneIsClaimed() throws Exception {
        // The list holds one task already claimed (m1, NOT_PATROL) and one still WAITING (m2). The
        // claim fetches the task's offline detail, whose reply already shows m2 as NOT_PATROL.
        backend.on("GET", CURRENT, "{\"success\":true,\"listData\":["
                        + "{\"id\":\"m1\",\"name\":\"水泵保养\",\"taskStatus\":\"NOT_PATROL\",\"communityId\":\"5\",\"startTime\":\"1797152400000\"},"
                        + "{\"id\":\"m2\",\"name\":\"电梯保养\",\"taskStatus\":\"WAITING\",\"communityId\":\"5\",\"startTime\":\"1797152400000\"}]}")
                .on("GET", OFFLINE, FakeBackend.ok("{\"id\":\"m2\",\"name\":\"电梯保养\",\"taskStatus\":\"NOT_PATROL\",\"communityId\":\"5\","
                        + "\"startTime\":\"1797152400000\",\"items\":[{\"id\":\"q1\",\"items\":[]}]}"));

        MainTenanceActivity activity = Robolectric.buildActivity(MainTenanceActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Waits until both rows are laid out. The tall h2000dp screen keeps every row bound, so
        // getChildAt can reach each one.
        waitFor(() -> list.getChildCount() >= 2);
        // This screen asks for its list with adminType 0.
        assertEquals("0", backend.requests("GET", CURRENT).get(0).getRequestUrl().queryParameter("adminType"));

        // Row 1 is m2, the WAITING task. Its claim button opens a confirm dialog, and the dialog's
        // OK starts the claim.
        list.getChildAt(1).findViewById(R.id.tv_claim).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // Reads the bound model from the adapter, so the wait below sees the status the claim
        // writes into the item rather than any view text.
        PatrolTaskListRsp.ItemsBean claimed = (PatrolTaskListRsp.ItemsBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(1);
        waitFor(() -> "NOT_PATROL".equals(claimed.getTaskStatus()));

        // The claim reaches the backend as the offline-detail request, keyed by task_id m2.
        assertEquals("m2", backend.requests("GET", OFFLINE).get(0).getRequestUrl().queryParameter("task_id"));
        assertEquals("NOT_PATROL", claimed.getTaskStatus());
    }

    @Test
    public void inBatchModeSelectAllClaimsEveryWaitingTask() throws Exception {
        backend.on("GET", CURRENT, "{\"success\":true,\"listData\":["
                        + "{\"id\":\"m1\",\"name\":\"水泵保养\",\"taskStatus\":\"NOT_PATROL\",\"communityId\":\"5\",\"startTime\":\"1797152400000\"},"
                        + "{\"id\":\"m2\",\"name\":\"电梯保养\",\"taskStatus\":\"WAITING\",\"communityId\":\"5\",\"startTime\":\"1797152400000\"},"
                        + "{\"id\":\"m4\",\"name\":\"消防保养\",\"taskStatus\":\"WAITING\",\"communityId\":\"5\",\"startTime\":\"1797152400000\"}]}")
                .on("GET", OFFLINE, FakeBackend.ok("{\"id\":\"m2\",\"name\":\"电梯保养\",\"taskStatus\":\"NOT_PATROL\",\"communityId\":\"5\","
                        + "\"startTime\":\"1797152400000\",\"items\":[{\"id\":\"q1\",\"items\":[]}]}"));
        // Three tasks: m1 already claimed, and m2 and m4 both WAITING.
        MainTenanceActivity activity = Robolectric.buildActivity(MainTenanceActivity.class).setup().get();
        // A one-element array lets the lambda below store the fragment it finds, since lambdas
        // capture only effectively final locals.
        MainTenanceFragment[] tab = new MainTenanceFragment[1];
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // The activity may host several MainTenanceFragment tabs. The one with index 0 is
                // taken once its adapter holds all three tasks.
                if (f instanceof MainTenanceFragment && ((MainTenanceFragment) f).getIndex() == 0) {
                    tab[0] = (MainTenanceFragment) f;
                }
            }
            return tab[0] != null && tab[0].listAdapter.getData().size() == 3;
        });

        // Posting this action with true switches the fragment into batch mode, and its bottom bar
        // becoming visible confirms that.
        DataTransmissionProvider.getInstance().sendMessage(new PatrolTaskCommonAction("activity_and_fragment", true));
        assertEquals(View.VISIBLE, tab[0].lLBottom.getVisibility());
        // Select-all, then start: the confirm dialog's OK claims each selected task that is still
        // WAITING.
        tab[0].iv_all.performClick();
        tab[0].tv_start_task.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();

        // Waits for at least two claim requests, one per WAITING task.
        waitFor(() -> backend.requests("GET", OFFLINE).size() >= 2);
        // Compared as a set because the claims are asynchronous and their order is not fixed. Only
        // m2 and m4 appear, so the already claimed m1 is not requested again.
        Set<String> claimed = new HashSet<>();
        for (RecordedRequest request : backend.requests("GET", OFFLINE)) {
            claimed.add(request.getRequestUrl().queryParameter("task_id"));
        }
        assertEquals(new HashSet<>(Arrays.asList("m2", "m4")), claimed);
    }

    @Test
    public void aRunningTaskKeptOfflineOpensWithItsProgress() throws Exception {
        // The kept task starts one hour (3,600,000 ms) before now and ends one hour after, so it
        // counts as running when opened.
        long now = System.currentTimeMillis();
        InspectionOffLineUtils.saveOffLineInspectData("[{\"id\":\"m3\",\"name\":\"水泵保养\",\"taskStatus\":\"PATROLLING\",\"communityId\":\"5\","
                + "\"startTime\":\"" + (now - 3600_000L) + "\",\"endTime\":\"" + (now + 3600_000L) + "\",\"items\":[{\"id\":\"q1\",\"items\":[]}]}]");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainTenanceOfflineDetailActivity.class).putExtra("inspection_list_id", "m3");
        MainTenanceOfflineDetailActivity activity = Robolectric.buildActivity(MainTenanceOfflineDetailActivity.class, start).setup().get();
        TextView title = activity.findViewById(R.id.tv_title_inspection);
        waitFor(() -> title.getText().length() > 0);
        // The title is the status text followed by done/total. One point with no completedTime
        // gives 0/1.
        assertEquals("维保中 0/1", title.getText().toString());
    }

    @Test
    public void aRefusedUploadKeepsTheDonePointToBeSentAgain() throws Exception {
        String upload = "/maintenance/api/patrol_task_items/uploade/data";
        // Every upload is answered with a 500 failure.
        backend.on("POST", upload, FakeBackend.fail("500", "服务繁忙"));
        long now = System.currentTimeMillis();
        // Point q1 has a completedTime and updata 1, which marks it done but not yet sent. Opening
        // the task's detail screen sends it at once.
        InspectionOffLineUtils.saveOffLineInspectData("[{\"id\":\"m3\",\"name\":\"水泵保养\",\"taskStatus\":\"PATROLLING\",\"communityId\":\"5\",\"startTime\":\"" + (now - 3600_000L)
                + "\",\"endTime\":\"" + (now + 3600_000L) + "\",\"items\":[{\"id\":\"q1\",\"items\":[],\"completedTime\":\"2026-12-14 09:30:00\",\"normal\":\"YES\",\"updata\":1}]}]");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainTenanceOfflineDetailActivity.class).putExtra("inspection_list_id", "m3");
        Robolectric.buildActivity(MainTenanceOfflineDetailActivity.class, start).setup();
        // Waits for both the upload request and the toast, since the toast comes only after the
        // reply is handled.
        waitFor(() -> !backend.requests("POST", upload).isEmpty() && ShadowToast.getTextOfLatestToast() != null);

        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
        // After the failure the point still has updata 1 in the store, so it stays queued to be
        // sent again.
        assertTrue(InspectionOffLineUtils.getOffLineInspectData().contains("\"updata\":1"));
    }

    @Test
    public void anUnreadableUploadReplyOnTheListKeepsTheDonePointStored() throws Exception {
        // The fragment is built but never attached. Its fields are set directly to what an upload
        // leaves behind: the kept task, the request built from it, and m3 added to SucessTasks.
        MainTenanceFragment tab = new MainTenanceFragment();
        tab.loadOffLineTasks = new ArrayList<>(JSON.parseArray("[{\"id\":\"m3\",\"items\":[{\"id\":\"q1\",\"items\":[],\"completedTime\":\"2026-12-14 09:30:00\",\"updata\":1}]}]",
                PatrolTaskOfflineDetailRsp.DataBean.class));
        tab.requstsList.add(JSON.parseObject("{\"taskId\":\"m3\",\"items\":[{\"taskItemId\":\"q1\"}]}", TaskUploadBeanReq.class));
        tab.SucessTasks.add("m3");

        // The reply is HTML, not JSON, so it cannot be read as a result. The fragment must show
        // the failure toast and leave the point's updata at 1.
        tab.showTaskUploadResult("<html>502 Bad Gateway</html>");

        assertTrue(ShadowToast.showedToast("任务上传失败"));
        assertEquals(1, tab.loadOffLineTasks.get(0).getItems().get(0).getUpdata());
    }

    @Test
    public void aWorkOrderIsCreatedWithTheCategoryAndWorkerPicked() throws Exception {
        // The reply's data is the string "wo-9", which comes back to the caller as orderId.
        backend.on("POST", CREATE, FakeBackend.ok("\"wo-9\""));
        // The extras name the task, the point, the area, the patrol item and the address the order
        // is raised for.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainTenanceCreatWorkOrderActivity.class)
                .putExtra("taskId", "m1").putExtra("itemId", "q1").putExtra("areaId", "5").putExtra("patrolItemId", "pi1").putExtra("address", "B1水泵房");
        MainTenanceCreatWorkOrderActivity activity = Robolectric.buildActivity(MainTenanceCreatWorkOrderActivity.class, start).setup().get();
        // The order types are requested when the screen opens; the picker can only fill once they
        // arrive.
        waitFor(() -> !backend.requests("GET", TYPES).isEmpty());

        // Next with an empty description is stopped by a toast before any dialog or request.
        activity.findViewById(R.id.btn_device_detail_next).performClick();
        assertEquals("请填写问题描述", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.ed_order_content)).setText("水泵漏水");
        // The click is repeated on every poll until the type picker dialog appears.
        waitFor(() -> {
            activity.findViewById(R.id.ll_selected_order_type).performClick(); // nothing until the types are in
            return ShadowDialog.getLatestDialog() != null;
        });
        RecyclerView categories = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview1);
        waitFor(() -> categories.getChildCount() > 0);
        // Of the two scripted types only one row is shown. Picking it sets typeId "2", as checked
        // below.
        assertEquals(1, categories.getChildCount());
        categories.getChildAt(0).performClick();
        // Feeds back the worker picker's result with request code 12 and result code 11. The
        // worker's open id w9 becomes executorOpenId.
        activity.onActivityResult(12, 11, new Intent().putExtra("userOpenId", "w9").putExtra("userame", "李四").putExtra("phone", "139"));

        activity.findViewById(R.id.btn_device_detail_next).performClick();
        // With a description, a type and a worker set, Next opens a confirm dialog. Its
        // tv_quit_btn sends the order, after which the screen finishes.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_quit_btn).performClick();
        waitFor(() -> activity.isFinishing());

        // The body is checked field by field: description, picked type, worker, isDeal "No" and
        // the point id from the start intent.
        JSONObject sent = JSON.parseObject(backend.requests("POST", CREATE).get(0).getBody().readUtf8());
        assertEquals("水泵漏水", sent.getString("acceptContent"));
        assertEquals("2", sent.getString("typeId"));
        assertEquals("w9", sent.getString("executorOpenId"));
        assertEquals("No", sent.getString("isDeal"));
        assertEquals("q1", sent.getString("taskItemId"));
        // On success the screen returns RESULT_OK with the new order id before it finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("wo-9", shadowOf(activity).getResultIntent().getStringExtra("orderId"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPointIsDoneWithItsReadingAndTheSignatureUploadedFirst() throws Exception {
        // The point detail has one TEXT check read by INPUT. The signature image upload returns a
        // URL, and the point upload reports success.
        String detail = "/maintenance/api/patrol_task_items/i1", upload = "/maintenance/api/patrol_task_items/uploade/data";
        backend.on("GET", detail, FakeBackend.ok("{\"taskItemId\":\"i1\",\"deviceId\":\"d1\",\"templateId\":\"tp1\",\"name\":\"1号水泵\","
                        + "\"items\":[{\"patrolItemId\":\"c1\",\"patrolItemName\":\"运行电流\",\"patrolItemType\":\"TEXT\",\"patrolItemRecordType\":\"INPUT\"}]}"))
                .on("POST", "/tool/api/oss/uploadObject-bus", FakeBackend.ok("\"http://img.example/sign.png\""))
                .on("POST", upload, "{\"success\":true,\"data\":true}");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainTenanceDeviceDetailActivity.class)
                .putExtra("task_item_id", "i1").putExtra("task_id", "m1").putExtra("adminType", true).putExtra("areaId", "5");
        MainTenanceDeviceDetailActivity activity = Robolectric.buildActivity(MainTenanceDeviceDetailActivity.class, start).setup().get();
        RecyclerView checks = activity.findViewById(R.id.rv_device_list_info);
        waitFor(() -> checks.getChildCount() > 0);
        EditText reading = checks.getChildAt(0).findViewById(R.id.tv_inspection_item_device_right_edittext);
        reading.requestFocus();
        reading.setText("12.5");

        // With the reading filled but no signature, Next is stopped by a toast and nothing is
        // sent.
        activity.findViewById(R.id.btn_device_detail_next).performClick();
        assertEquals("请维保人员签字", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // Writes a real 20×10 PNG to a temp file, so the screen has an image to upload from the
        // signature path.
        java.io.File sign = java.io.File.createTempFile("sign", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(sign)) {
            android.graphics.Bitmap.createBitmap(20, 10, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // Hands the file back as the maintenance worker's signature result.
        activity.onActivityResult(MainTenanceDeviceDetailActivity.REQUEST_CODE_SIGNATURE_1, Activity.RESULT_OK, new Intent().putExtra("signPath", sign.getPath()));
        activity.findViewById(R.id.btn_device_detail_next).performClick();
        // Confirming uploads the signature first. The point upload then carries the returned URL
        // as maintenancePeopleSignUrl, along with the typed reading.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_quit_btn).performClick();
        waitFor(() -> !backend.requests("POST", upload).isEmpty());

        JSONObject sent = JSON.parseObject(backend.requests("POST", upload).get(0).getBody().readUtf8());
        assertEquals("m1", sent.getString("taskId"));
        JSONObject point = sent.getJSONArray("items").getJSONObject(0);
        assertEquals("i1", point.getString("taskItemId"));
        assertEquals("http://img.example/sign.png", point.getString("maintenancePeopleSignUrl"));
        assertEquals("12.5", point.getJSONArray("items").getJSONObject(0).getString("value"));
        // Finishes the activity, since this test does not wait for the screen to close itself.
        activity.finish();
    }
}
