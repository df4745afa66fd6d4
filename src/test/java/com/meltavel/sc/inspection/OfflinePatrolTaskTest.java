/*
 * Drives the offline patrol-task screens under Robolectric, with tasks seeded into the offline
 * store instead of fetched. keep() writes one task t1 with one point p1. The tests then open the
 * task screen, a point's detail screen or the force-complete screen, and check the started
 * intents, toasts, dialogs, result codes and what was written back to the store. Uploads of done
 * points go to the fake backend on the facility path. setUp sets a permission string the screens
 * read, and tearDown clears it and empties the store, so no seeded task outlives its test.
 */
package com.meltavel.sc.inspection;

import static com.meltavel.sc.inspection.InspectionTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.meltavel.sc.RouterTestSupport;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskOfflineDetailRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.inspection.activity.inspectiontask.InspectionOfflineDetailActivity;
import com.meltavel.sc.inspection.activity.inspectiontask.InspectionOfflineDeviceDetailActivity;
import com.meltavel.sc.inspection.fragment.InspectionOffLineUtils;
import com.meltavel.sc.stubs.backend.FakeBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The offline patrol task screen: a point of a task kept offline opens the point's detail screen,
 * but not once the task's end time has passed.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflinePatrolTaskTest {
    /**
     * A new backend for each test; only the upload tests script a reply on it.
     */
    private FakeBackend backend;

    @Before
    public void setUp() throws Exception {
        RouterTestSupport.restartRouter();
        backend = new FakeBackend().start();
        // Sets the inspect permission string for the screens; it is cleared again in tearDown.
        SharedPreferenceHelper.setPermissionString("{\"KEY_ROUTING_INSPECT\":[\"ROUTING/INSPECT/MYTASK/CURRENT\"]}");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        InspectionOffLineUtils.saveOffLineInspectData("");
        SharedPreferenceHelper.setPermissionString("");
    }

    /**
     * Seeds a task whose single point has no checks.
     */
    private static void keep(long endTime) {
        keep(endTime, new ArrayList<>());
    }

    /**
     * Overwrites the store with a one-element list: task t1 (PATROLLING, DEVICE, no coordinates,
     * one point in total) holding point p1 with the given checks. Any previously kept task is
     * replaced.
     */
    private static void keep(long endTime, List<PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean> checks) {
        PatrolTaskOfflineDetailRsp.DataBean task = new PatrolTaskOfflineDetailRsp.DataBean();
        task.setId("t1");
        task.setName("配电房巡检");
        task.setCommunityId("5");
        task.setTaskStatus("PATROLLING");
        task.setHasCoordinate("NO");
        task.setTaskType("DEVICE");
        // The start is always one hour in the past, so only endTime decides whether the task is
        // still running.
        task.setStartTime(String.valueOf(System.currentTimeMillis() - 3600_000L));
        task.setEndTime(String.valueOf(endTime));
        task.setTotalItemCount(1);
        PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX point = new PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX();
        point.setId("p1");
        point.setDeviceName("1号配电柜");
        point.setItems(checks);
        List<PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX> points = new ArrayList<>();
        points.add(point);
        task.setItems(points);
        List<PatrolTaskOfflineDetailRsp.DataBean> kept = new ArrayList<>();
        kept.add(task);
        InspectionOffLineUtils.saveOffLineInspectData(JSON.toJSONString(kept));
    }

    /** Opens the kept task and taps its first point; returns the point detail the tap started, if any. */
    private Intent tapFirstPoint() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), InspectionOfflineDetailActivity.class)
                .putExtra("inspection_list_id", "t1");
        InspectionOfflineDetailActivity activity = Robolectric.buildActivity(InspectionOfflineDetailActivity.class, start).setup().get();
        RecyclerView points = activity.findViewById(R.id.rl_inspection_todo_list_detail);
        waitFor(() -> points.getChildCount() > 0);
        // The seeded task has exactly one point, so exactly one row.
        assertEquals(1, points.getChildCount());
        points.getChildAt(0).performClick();
        // Runs the work the click posted to the main thread before the started intents are read.
        ShadowLooper.idleMainLooper();
        // The screen also asks for location permission; only a started point detail counts.
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null; next = shadowOf(activity).getNextStartedActivity()) {
            // Intents are matched by component class name, and the first point-detail intent is
            // returned. Null means the tap started no detail, as for an expired task.
            if (next.getComponent() != null && InspectionOfflineDeviceDetailActivity.class.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void aPointOfATaskStillRunningOpensItsDetail() throws Exception {
        // The end is one hour ahead, so the task is running.
        keep(System.currentTimeMillis() + 3600_000L);

        Intent detail = tapFirstPoint();

        assertNotNull(detail);
        // The detail is told which task and which point to open.
        assertEquals("t1", detail.getStringExtra("task_id"));
        assertEquals("p1", detail.getStringExtra("task_item_id"));
    }

    @Test
    public void aPointIsFilledWithItsMeterReadingAndKeptOfflineOnlyWithASitePhoto() throws Exception {
        // One TEXT check read by INPUT, with no value yet.
        List<PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean> checks = new ArrayList<>();
        PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean meter = new PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean();
        meter.setId("m1");
        meter.setName("电表读数");
        meter.setItemType("TEXT");
        meter.setRecordType("INPUT");
        checks.add(meter);
        keep(System.currentTimeMillis() + 3600_000L, checks);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), InspectionOfflineDeviceDetailActivity.class)
                .putExtra("task_id", "t1").putExtra("task_item_id", "p1").putExtra("adminType", false);
        // The detail screen is opened directly with adminType false, skipping the task screen.
        InspectionOfflineDeviceDetailActivity activity = Robolectric.buildActivity(InspectionOfflineDeviceDetailActivity.class, start).setup().get();
        RecyclerView values = activity.findViewById(R.id.rv_device_list_info);
        waitFor(() -> values.getChildCount() > 0);
        ((EditText) values.getChildAt(0).findViewById(R.id.tv_inspection_item_device_right_edittext)).setText("1234.5");

        // No site photo: nothing is kept.
        activity.findViewById(R.id.btn_device_detail_next).performClick();
        ShadowLooper.idleMainLooper();
        // The photo check runs before the confirm dialog, so no dialog appears yet.
        assertEquals("请上传巡检现场照片", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        Intent photo = new Intent().putExtra("PIC_PATH", "/sdcard/patrol/p1.jpg");
        // Returns a site photo path with result code 100 under the photo request code.
        activity.onActivityResult(InspectionOfflineDeviceDetailActivity.REQUEST_CODE_SELECT, 100, photo);
        activity.findViewById(R.id.btn_device_detail_next).performClick();
        ShadowLooper.idleMainLooper();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        // The confirm dialog's OK writes the point into the store and finishes the screen with
        // result code 1105.
        confirm.findViewById(R.id.btn_ok).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1105, shadowOf(activity).getResultCode());
        PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX kept = JSON.parseArray(InspectionOffLineUtils.getOffLineInspectData(), PatrolTaskOfflineDetailRsp.DataBean.class)
                .get(0).getItems().get(0);
        // The kept point has a completed time, updata 1 (done but not sent) and normal YES, and
        // keeps the typed reading and the photo path.
        assertNotNull(kept.getCompletedTime());
        assertEquals(1, kept.getUpdata());
        assertEquals("YES", kept.getNormal());
        assertEquals("1234.5", kept.getItems().get(0).getValue());
        assertEquals("/sdcard/patrol/p1.jpg", kept.getImages().get(0));
    }

    @Test
    public void anAbnormalPointNeedsADescriptionAndAnOrderCategoryBeforeItIsKept() throws Exception {
        List<PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean> checks = new ArrayList<>();
        // A RADIO check read by CHOICE, with two options, normalId 1 and normalValue NO. It is
        // preset to the value that the following toasts show is treated as abnormal.
        PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean state = new PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean();
        state.setId("s1");
        state.setName("设备是否正常");
        state.setItemType("RADIO");
        state.setRecordType("CHOICE");
        state.setItemValue("[\"正常\",\"异常\"]");
        state.setNormalId(1);
        state.setNormalValue("NO");
        state.setValue("异常");
        checks.add(state);
        keep(System.currentTimeMillis() + 3600_000L, checks);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), InspectionOfflineDeviceDetailActivity.class)
                .putExtra("task_id", "t1").putExtra("task_item_id", "p1").putExtra("adminType", false);
        InspectionOfflineDeviceDetailActivity activity = Robolectric.buildActivity(InspectionOfflineDeviceDetailActivity.class, start).setup().get();
        RecyclerView values = activity.findViewById(R.id.rv_device_list_info);
        waitFor(() -> values.getChildCount() > 0);
        // The photo is supplied first, so the photo check cannot be what stops Next.
        activity.onActivityResult(InspectionOfflineDeviceDetailActivity.REQUEST_CODE_SELECT, 100, new Intent().putExtra("PIC_PATH", "/sdcard/patrol/p1.jpg"));

        activity.findViewById(R.id.btn_device_detail_next).performClick();
        ShadowLooper.idleMainLooper();
        // With an abnormal value, a description is demanded first.
        assertEquals("请填写异常描述", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.ed_abnormal_content)).setText("配电柜异响");
        activity.findViewById(R.id.btn_device_detail_next).performClick();
        ShadowLooper.idleMainLooper();
        // Once a description is given, an order category is demanded. No confirm dialog opens and
        // the store's point still has no completedTime.
        assertEquals("请选择工单分类", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(JSON.parseArray(InspectionOffLineUtils.getOffLineInspectData(), PatrolTaskOfflineDetailRsp.DataBean.class)
                .get(0).getItems().get(0).getCompletedTime());
    }

    @Test
    public void anExpiredTaskKeptOfflineCannotBeFilled() throws Exception {
        // The end passed one minute (60,000 ms) ago, so tapping the point starts no detail screen.
        keep(System.currentTimeMillis() - 60_000L);

        assertNull(tapFirstPoint());
    }

    @Test
    public void onlineTheFilledPointIsSentWithItsReadingAndAScannedTagChecksInAtItsPoint() throws Exception {
        // Upload replies report success.
        backend.on("POST", "/facility/api/patrol_task_items/uploade/data", "{\"success\":true,\"data\":\"SUCCESS\"}");
        List<PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean> checks = new ArrayList<>();
        PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean meter = new PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean();
        meter.setId("m1");
        meter.setName("电表读数");
        meter.setRecordType("INPUT");
        meter.setValue("1234.5");
        checks.add(meter);
        // p1 is marked done with reading 1234.5 and updata 1. A second point, p2, with card number
        // A7 is added but not done.
        keep(System.currentTimeMillis() + 3600_000L, checks);
        List<PatrolTaskOfflineDetailRsp.DataBean> kept = JSON.parseArray(InspectionOffLineUtils.getOffLineInspectData(), PatrolTaskOfflineDetailRsp.DataBean.class);
        PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX done = kept.get(0).getItems().get(0);
        done.setCompletedTime("2026-12-14 09:30:00");
        done.setNormal("YES");
        done.setUpdata(1);
        done.setOrderInfo(new PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.OrderInfoBean());
        PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX tagged = new PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX();
        tagged.setId("p2");
        tagged.setCardNo(java.util.Collections.singletonList("A7"));
        tagged.setItems(new ArrayList<>());
        tagged.setOrderInfo(new PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.OrderInfoBean());
        kept.get(0).getItems().add(tagged);
        InspectionOffLineUtils.saveOffLineInspectData(JSON.toJSONString(kept));

        Intent start = new Intent(RuntimeEnvironment.getApplication(), InspectionOfflineDetailActivity.class).putExtra("inspection_list_id", "t1");
        InspectionOfflineDetailActivity activity = Robolectric.buildActivity(InspectionOfflineDetailActivity.class, start).setup().get();
        // Waits until the store shows a point marked as sent with status 2, under either of the
        // two field names.
        waitFor(() -> InspectionOffLineUtils.getOffLineInspectData().contains("\"upLoad\":2") || InspectionOffLineUtils.getOffLineInspectData().contains("\"updata\":2"));

        com.alibaba.fastjson.JSONObject sent = JSON.parseObject(backend.requests("POST", "/facility/api/patrol_task_items/uploade/data").get(0).getBody().readUtf8());
        assertEquals("t1", sent.getString("taskId"));
        // Only the done point p1 is sent, with its reading. After the success its updata is 2 in
        // the store.
        assertEquals(1, sent.getJSONArray("items").size());
        assertEquals("1234.5", sent.getJSONArray("items").getJSONObject(0).getJSONArray("items").getJSONObject(0).getString("value"));
        assertEquals(2, JSON.parseArray(InspectionOffLineUtils.getOffLineInspectData(), PatrolTaskOfflineDetailRsp.DataBean.class).get(0).getItems().get(0).getUpdata());

        // Simulates a scan result under request code 201 and Activity.RESULT_OK (-1). The code's n
        // value A7 matches p2's card number.
        activity.onActivityResult(201, -1, new Intent().putExtra("accessControlNum.KEY", "https://qr.example/p?t=patrol_tag&n=A7&s=patrol_qrcode"));
        Intent point = null;
        // Reads every started intent, keeping the last point-detail one; the scan must have opened
        // p2.
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null; next = shadowOf(activity).getNextStartedActivity()) {
            if (next.getComponent() != null && InspectionOfflineDeviceDetailActivity.class.getName().equals(next.getComponent().getClassName())) {
                point = next;
            }
        }
        assertNotNull(point);
        assertEquals("p2", point.getStringExtra("task_item_id"));
    }

    @Test
    public void aRefusedUploadKeepsTheFilledPointToBeSentAgain() throws Exception {
        // Every upload is answered with a 500 failure.
        backend.on("POST", "/facility/api/patrol_task_items/uploade/data", FakeBackend.fail("500", "服务繁忙"));
        keep(System.currentTimeMillis() + 3600_000L);
        List<PatrolTaskOfflineDetailRsp.DataBean> kept = JSON.parseArray(InspectionOffLineUtils.getOffLineInspectData(), PatrolTaskOfflineDetailRsp.DataBean.class);
        PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX done = kept.get(0).getItems().get(0);
        done.setCompletedTime("2026-12-14 09:30:00");
        done.setNormal("YES");
        // p1 is done and waiting to be sent (updata 1) when the screen opens.
        done.setUpdata(1);
        InspectionOffLineUtils.saveOffLineInspectData(JSON.toJSONString(kept));

        Robolectric.buildActivity(InspectionOfflineDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InspectionOfflineDetailActivity.class).putExtra("inspection_list_id", "t1")).setup();
        // Waits for both the upload request and the toast, since the toast follows the reply.
        waitFor(() -> !backend.requests("POST", "/facility/api/patrol_task_items/uploade/data").isEmpty() && ShadowToast.getTextOfLatestToast() != null);

        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
        // After the refusal the point keeps updata 1, so it is sent again later.
        assertEquals(1, JSON.parseArray(InspectionOffLineUtils.getOffLineInspectData(), PatrolTaskOfflineDetailRsp.DataBean.class).get(0).getItems().get(0).getUpdata());
    }

    @Test
    public void aTaskIsForceCompletedWithItsReason() throws Exception {
        keep(System.currentTimeMillis() + 3600_000L);
        // The force-complete screen is opened for the kept task t1 alone; no backend reply is
        // scripted.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), com.meltavel.sc.inspection.activity.InspectionForceCompleteActivty.class).putExtra("task_id", "t1");
        com.meltavel.sc.inspection.activity.InspectionForceCompleteActivty activity =
                Robolectric.buildActivity(com.meltavel.sc.inspection.activity.InspectionForceCompleteActivty.class, start).setup().get();

        ((EditText) activity.findViewById(R.id.et_inspection_force_complete_content)).setText("设备停用");
        // Next writes the task into the store as COMPLETED with the typed reason and finishes with
        // result code 1107.
        activity.findViewById(R.id.btn_inspection_force_complete_next).performClick();

        PatrolTaskOfflineDetailRsp.DataBean kept = JSON.parseArray(InspectionOffLineUtils.getOffLineInspectData(), PatrolTaskOfflineDetailRsp.DataBean.class).get(0);
        assertEquals("COMPLETED", kept.getTaskStatus());
        assertEquals("设备停用", kept.getReason());
        assertEquals(1107, shadowOf(activity).getResultCode());
    }
}
