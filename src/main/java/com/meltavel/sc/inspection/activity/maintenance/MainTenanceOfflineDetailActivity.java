/*
 * Shows one maintenance task from the locally stored offline task list and sends its finished but
 * unsent items to the server. loadOfflineData reads the store on a worker thread. A stored task is
 * drawn and its upload starts; otherwise the detail is fetched online, and unless the task is
 * waiting to be claimed an offline copy is downloaded. The upload is a chain driven through
 * messageHandler: for each queued item, dealt-order pictures go first, then a local recording,
 * then the item pictures, with itemIndex advancing after each. At the end submitOfflineTask posts
 * the task, and showTaskUploadResult marks items as sent and rewrites the store.
 */
package com.meltavel.sc.inspection.activity.maintenance;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.JsonReader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.FraCommUtil;
import com.meltavel.sc.baselibrary.utils.Lists;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.NetUtils;
import com.dralavel.library.utils.StringUtils;
import com.meltavel.sc.baselibrary.utils.ThreadExecutorsUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.OfflineStateBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.PatrolTaskListDetailBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.TaskUploadBeanReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskOfflineDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PutNearByRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.ProjectDepartmentListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessTypeRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.inspectioncomponent.PatrolTaskCommonAction;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.dialog.CommonAlertDialog;
import com.meltavel.sc.componentservice.utils.AppPermissionUtils;
import com.meltavel.sc.componentservice.utils.EnumsUtils;
import com.meltavel.sc.componentservice.utils.OffLineDataUtils;
import com.meltavel.sc.componentservice.utils.UplodeImageUtils;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.inspectiontask.InspectionDeviceDetailActivity;
import com.meltavel.sc.inspection.activity.inspectiontask.InspectionOfflineDeviceDetailActivity;
import com.meltavel.sc.inspection.fragment.InspectionOffLineUtils;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.MainTenanceTaskModelIml;
import com.meltavel.sc.inspection.mvp.presenter.MainTenanceTaskPresenterIml;
import com.meltavel.sc.inspection.popupwindow.ShowAlertDialog;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.ImageItemBean;

import java.io.File;
import java.io.StringReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered under this route path so ARouter navigation can open it; the activity also receives
 * the presenter callbacks of the offline maintenance view and handles its own button clicks.
 */
@Route(path = "/inspection/MainTenanceOfflineDetailActivity")
public class MainTenanceOfflineDetailActivity extends MvpBaseActivity<MainTenanceTaskPresenterIml, MainTenanceTaskModelIml> implements InspectionContract.MainTenanceOfflineView, View.OnClickListener {
    /**
     * Id of the shown task, read from the "inspection_list_id" extra. It is compared as a string
     * against each stored task's id and passed to the online detail, download, redirect and
     * scanner flows.
     */
    public String taskId;
    public List<String> actionLabels = new ArrayList<>();
    public RecyclerView itemRecyclerView;
    public BaseRecyclerAdapter itemAdapter;
    /**
     * Backing list of the item adapter. showTaskDetail refills it from the task's items in the
     * same order, so one list position indexes both this list and taskData.getItems();
     * openOfflineItemDetail and the item click depend on that.
     */
    public List<PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX> currentItems = new ArrayList<>();
    /**
     * Every task held in the offline store, parsed from its JSON by loadOfflineData and written
     * back whole as JSON after a change. Items inside it are edited in place during an upload
     * before the store is saved.
     */
    public List<PatrolTaskOfflineDetailRsp.DataBean> offlineTasks = new ArrayList<>();
    public FraToolBar toolBar;
    public View customPopView;
    public LinearLayout reasonLayout;
    public View redeployButton,uploadButton;
    public TextView reasonText;
    public TextView titleText;
    public Gson gson = new Gson();
    public TextView startTimeText, endTimeText, typeNameText, typeDateIcon,
            typeDateName, detailTitleText, bottomLeftButton, bottomRightButton;
    public View bottomButtonView, progressBgView, progressView,
            moveRightView, moveLeftView, typeDateLayout;
    public TextView moveLeftText, moveRightText;
    /**
     * Place name passed to the offline item detail screen; it keeps this default until
     * showPutNearBy receives a non-null value.
     */
    public String locationName = "暂无定位";
    public ImageView typeImage;
    /**
     * Created once by checkTaskEndTimeOverDialog and then reused for each expiry message.
     */
    public CommonAlertDialog alertDialog;
    public View dataView, noDataView, setNetView;

    /**
     * pendingScan and pendingItemJump record what to do once a claim's offline download arrives in
     * showGetPatrolTaskOffline. onlineMode is true while the task is shown from the server rather
     * than the offline store, which sends item clicks to the online detail screen. refreshOnExit
     * is read only by the early exits of uploadOfflineData, where it decides whether a refresh is
     * broadcast.
     */
    public boolean pendingScan, onlineMode, pendingItemJump, refreshOnExit;
    /**
     * Queue of completed, not yet sent items of the current task, filled by uploadOfflineData and
     * drained by messageHandler with itemIndex as its cursor. It is cleared only in
     * showTaskUploadResult, so after a failed file upload a later uploadOfflineData resumes at the
     * same itemIndex instead of rebuilding the queue.
     */
    public List<PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX> pendingItems = new ArrayList<>();
    /**
     * Items sent in the last submitOfflineTask request; showTaskUploadResult matches stored items
     * against this list to mark them as sent.
     */
    public List<TaskUploadBeanReq.ItemsBeanX> uploadItems;
    public PatrolTaskOfflineDetailRsp.DataBean taskData;
    /**
     * itemIndex is the queue cursor. offlineTaskIndex is the position in offlineTasks of the task
     * being uploaded; it is set before the first message 1 and read by submitOfflineTask.
     * selectedItemIndex is the tapped list position kept across a claim download, with -1 meaning
     * none.
     */
    public int itemIndex = 0, offlineTaskIndex = -1, selectedItemIndex = -1;
    /**
     * Created on the first audio upload and reused afterwards.
     */
    public UplodeImageUtils imageUploader;
    /**
     * Request code for the worker chooser opened by the redeploy button; a result code of 11
     * carries the chosen worker.
     */
    private static final int REQUEST_CODE_REDEPLOY = 12;
    /**
     * Request code for the item detail screens that are started for a result; only the
     * DEAL_WITH_OFFLINE_DATA result reloads the store.
     */
    private static final int REQUEST_CODE_ITEM_DETAIL = 1104;
    /**
     * Result code which, under REQUEST_CODE_ITEM_DETAIL, makes onActivityResult reload the offline
     * store.
     */
    private final int DEAL_WITH_OFFLINE_DATA = 1105;
    /**
     * Request code for the QR scanner. Its result is parsed in onActivityResult and matched
     * against the items' card numbers.
     */
    private static final int REQUEST_CODE_SCAN_QR = 201;
    public NestedScrollView scrollView1;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_maintenance_offline_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Reads the task id, wires the back button to finish, binds the views, then reads the
        // offline store on a worker thread. The views must be bound before that thread runs,
        // because loadOfflineData ends by posting UI work that touches them.
        taskId = getIntent().getStringExtra("inspection_list_id");
        customPopView = View.inflate(MainTenanceOfflineDetailActivity.this, R.layout.inspection_item_pop_customview_detail, null);
        toolBar = findViewById(R.id.toolbar);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toolBar.setRightTextViewVisible(false);
        initView();
        // loadOfflineData parses the whole store, so it runs on the executor here; it posts its
        // view work back with runOnUiThread.
        ThreadExecutorsUtils.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                loadOfflineData();
            }
        });
    }

    /**
     * 上传工单完成图片
     */
    public final void uploadOrderResources(List<String> paths) {
        // First step for an abnormal item whose order is marked as dealt with. Its local
        // completion pictures go to object storage, the returned URLs become the order's net
        // resource list, and message 2 moves on to the item's own pictures. With no local pictures
        // it goes straight to message 2. A failure only stops the dialog, so the chain halts with
        // itemIndex unchanged.
        if (Lists.isEmpty(paths)) {
            messageHandler.sendEmptyMessage(2);
            return;
        }
        UplodeImageUtils.uploadImagesToOss(mContext, toImageItems(paths), new ServiceCallback() {
            @Override
            public void onSuccess(String result) {
                // The reply is a JSON array of URL strings. A malformed body is caught and leaves
                // whatever URLs were read up to that point.
                StringReader sr = new StringReader(result);
                JsonReader reader = new JsonReader(sr);
                ArrayList<String> uploadedImageUrls = new ArrayList<>();
                try {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        String tagName = reader.nextString();
                        uploadedImageUrls.add(tagName);
                    }
                    reader.endArray();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Finds, in every task, the stored item with the same id as the queued one and
                // gives its order the uploaded URLs. Matching is by id rather than by object, so
                // queued items and stored items need not be the same instances.
                if (offlineTasks.size() > 0) {
                    for (int j = 0; j < offlineTasks.size(); j++) {
                        if (offlineTasks.get(j).getItems() != null && offlineTasks.get(j).getItems().size() > 0) {
                            for (int i = 0; i < offlineTasks.get(j).getItems().size(); i++) {
                                if (pendingItems.get(itemIndex) != null && offlineTasks.get(j).getItems().get(i).getId().equals(pendingItems.get(itemIndex).getId())) {
                                    offlineTasks.get(j).getItems().get(i).getOrderInfo().setNetResourceList(uploadedImageUrls);
                                    break;
                                }
                            }
                        }
                    }
                }
                messageHandler.sendEmptyMessage(2);
            }

            @Override
            public void onInvalid() {
                DialogHelper.stopProgressMD();
            }

            @Override
            public void onError(com.meltavel.smart_sdk.networkframe.net.exception.ApiException ex) {
                DialogHelper.stopProgressMD();
            }
        });
    }

    /**
     * 上传巡检项图片，有本地录音时先上传录音
     */
    public final void uploadItemImages(List<String> imagesUrls) {
        // A local recording, meaning a non-empty audio path without "http", is uploaded first.
        // uploadAudioFile then calls back into this method with the same picture list. Once the
        // returned URL has replaced the path, this branch no longer matches.
        if (pendingItems.get(itemIndex).getOrderInfo() != null && !TextUtils.isEmpty(pendingItems.get(itemIndex).getOrderInfo().getAudioUrl()) && !pendingItems.get(itemIndex).getOrderInfo().getAudioUrl().contains("http")) {
            List<ImageItemBean> itemBeanList = new ArrayList<>();
            ImageItemBean audioItemBean = new ImageItemBean();
            audioItemBean.path = pendingItems.get(itemIndex).getOrderInfo().getAudioUrl();
            itemBeanList.add(audioItemBean);
            uploadAudioFile(itemBeanList, imagesUrls);
            return;
        }
        // An item with no pictures needs no upload: the cursor advances and message 1 takes the
        // next item or submits the task.
        if (Lists.isEmpty(imagesUrls)) {
            itemIndex = itemIndex + 1;
            messageHandler.sendEmptyMessage(1);
            return;
        }
        UplodeImageUtils.uploadImagesToOss(this, toImageItems(imagesUrls), new ServiceCallback() {
            @Override
            public void onSuccess(String result) {
                StringReader sr = new StringReader(result);
                JsonReader reader = new JsonReader(sr);
                ArrayList<String> uploadedImageUrls = new ArrayList<>();
                try {
                    // 返回的是字符串数组，逐个读取
                    reader.beginArray();
                    while (reader.hasNext()) {
                        String tagName = reader.nextString();
                        uploadedImageUrls.add(tagName);
                    }
                    reader.endArray();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The uploaded URLs become the stored item's net images, which submitOfflineTask
                // sends both as the item's pictures and as START resources.
                if (offlineTasks.size() > 0) {
                    for (int j = 0; j < offlineTasks.size(); j++) {
                        if (offlineTasks.get(j).getItems() != null && offlineTasks.get(j).getItems().size() > 0) {
                            for (int i = 0; i < offlineTasks.get(j).getItems().size(); i++) {
                                if (pendingItems.get(itemIndex) != null && offlineTasks.get(j).getItems().get(i).getId().equals(pendingItems.get(itemIndex).getId())) {
                                    offlineTasks.get(j).getItems().get(i).setNetImages(uploadedImageUrls);
                                    // An empty URL list, from an empty reply or a parse failure,
                                    // turns the item back into an unfinished one. Its result,
                                    // completion time and upload flag are cleared, and the task's
                                    // completed count drops by one, as does its error count when
                                    // the item was NO. Example: a task with 3 of 4 items done, one
                                    // of them abnormal, whose abnormal item gets no URLs ends at 2
                                    // done and one error fewer. With its completion time cleared,
                                    // submitOfflineTask leaves the item out.
                                    if (ArrayUtil.isEmpty(uploadedImageUrls)) {
                                        PatrolTaskOfflineDetailRsp.DataBean dataBean = offlineTasks.get(j);
                                        PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX itemsbean = dataBean.getItems().get(i);
                                        String oldState = itemsbean.getNormal();
                                        if (oldState != null && oldState.equals("NO")) {
                                            dataBean.setErrorItemCount(dataBean.getErrorItemCount() - 1);
                                        }
                                        itemsbean.setNormal("");
                                        itemsbean.setCompletedTime("");
                                        itemsbean.setUpdata(0);
                                        dataBean.setCompletedItemCount(dataBean.getCompletedItemCount() - 1);//完成数目
                                        dataBean.setRealEndTime(0L);
                                        //判断任务状态，是否已开始巡检
                                        boolean isNotInspect = true;
                                        for (PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX item : dataBean.getItems()) {
                                            if (!TextUtils.isEmpty(item.getCompletedTime())) {
                                                isNotInspect = false;
                                                break;
                                            }
                                        }
                                        if (isNotInspect) {
                                            dataBean.setTaskStatus(BeanEnum.TaskStatusEnum.NOT_PATROL.toString());
                                        } else {
                                            dataBean.setTaskStatus(BeanEnum.TaskStatusEnum.PATROLLING.toString());
                                        }
                                    }
                                    // The store is written only while this screen is in front.
                                    if (FraCommUtil.isTopActivity(MainTenanceOfflineDetailActivity.this)) {
                                        InspectionOffLineUtils.saveOffLineInspectData(JSON.toJSONString(offlineTasks));
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
                // Advanced after every successful reply, whether or not an item matched, so the
                // chain moves to the next queued item.
                itemIndex = itemIndex + 1;
                messageHandler.sendEmptyMessage(1);
            }

            // Both failure callbacks only hide the progress dialog. Neither advances itemIndex nor
            // sends a message, so the chain stops here until uploadOfflineData is called again.
            @Override
            public void onInvalid() {
                DialogHelper.stopProgressMD();
            }

            @Override
            public void onError(com.meltavel.smart_sdk.networkframe.net.exception.ApiException ex) {
                DialogHelper.stopProgressMD();
            }
        });

    }

    /**
     * 上传录音文件，完成后继续上传图片
     *
     * @param imageItemBeanList 录音文件
     * @param uploadedImageUrls 待上传的图片路径
     */
    public final void uploadAudioFile(List<ImageItemBean> imageItemBeanList, List<String> uploadedImageUrls) {
        // Sends the recording, then resumes uploadItemImages with the unchanged picture list. In
        // the parsed reply, the first path containing "http" replaces the item's audio path, and
        // the local file is deleted when it exists.
        if (imageUploader == null) {
            imageUploader = new UplodeImageUtils();
        }
        imageUploader.uploadFileToOssObj(this, (imageItemBeanList), new ServiceCallback() {
            @Override
            public void onSuccess(String result) {
                ArrayList<ImageItemBean> audioUrlList = (ArrayList<ImageItemBean>) JSON.parseArray(result, ImageItemBean.class);
                for (int k = 0; k < audioUrlList.size(); k++) {
                    if (audioUrlList.get(k).path.contains("http")) {
                        File file = new File(pendingItems.get(itemIndex).getOrderInfo().getAudioUrl());
                        if (file.exists()) {
                            file.delete();
                        }
                        pendingItems.get(itemIndex).getOrderInfo().setAudioUrl(audioUrlList.get(k).path);
                        break;
                    }
                }
                uploadItemImages(uploadedImageUrls);
            }

            @Override
            public void onInvalid() {
                DialogHelper.stopProgressMD();
            }

            @Override
            public void onError(com.meltavel.smart_sdk.networkframe.net.exception.ApiException ex) {
                DialogHelper.stopProgressMD();
            }
        });
    }

    /**
     * 图片路径转换为上传对象
     */
    public final List<ImageItemBean> toImageItems(List<String> imagePaths) {
        // Each path gets an upload name made of the current milliseconds, a dash, a random number
        // from 0 to 255 and a fixed suffix; a random 42 gives "<millis>-42zsq.jpg". The local path
        // is kept as the source, and an empty list gives an empty result.
        List<ImageItemBean> imageItemBeanList = new ArrayList<>();
        for (String path : imagePaths) {
            ImageItemBean imageItemBean = new ImageItemBean();
            String imageName = System.currentTimeMillis() + "-" + new Random().nextInt(256) + "zsq" + ".jpg";
            imageItemBean.name = imageName;
            imageItemBean.path = path;
            imageItemBeanList.add(imageItemBean);
        }
        return imageItemBeanList;
    }

    /**
     * 离线数据  上传
     */
    public final void uploadOfflineData() {
        // Entry point of the upload chain. Without a network it does nothing beyond an optional
        // refresh broadcast. Otherwise it works on the UI thread. An empty queue is rebuilt from
        // the current task's completed items whose upload flag is not 2, and the chain starts with
        // message 1; a non-empty queue resumes where itemIndex stands. When called on the UI
        // thread, runOnUiThread runs the body at once, so callers can read pendingItems right
        // after.
        if (!NetUtils.isConnected(this)) {//无网不处理
            if (refreshOnExit) {
                DataTransmissionProvider.getInstance().sendDelayMessage(new PatrolTaskCommonAction("update_offline_data_refresh", null));
            }
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogHelper.showProgressMD(MainTenanceOfflineDetailActivity.this, "正在上传，请稍等……");
                // The task is looked up by id in offlineTasks rather than read from taskData, and
                // its index is kept for submitOfflineTask.
                if (pendingItems.size() == 0) {
                    for (int i = 0; i < offlineTasks.size(); i++) {
                        if (offlineTasks.get(i).getId().equals(taskData.getId())) {
                            List<PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX> itemsBeans = offlineTasks.get(i).getItems();
                            if (itemsBeans != null && itemsBeans.size() > 0) {
                                for (PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX itemsBeanX : itemsBeans) {
                                    // Upload flag 2 marks items the server has already accepted;
                                    // any item with a completion time and a different flag is
                                    // queued.
                                    if (!TextUtils.isEmpty(itemsBeanX.getCompletedTime()) && itemsBeanX.getUpdata() != 2) {
                                        pendingItems.add(itemsBeanX);
                                    }
                                }
                            }
                            if (pendingItems.size() == 0) {
                                if (refreshOnExit) {
                                    DataTransmissionProvider.getInstance().sendDelayMessage(new PatrolTaskCommonAction("update_offline_data_refresh", null));
                                }
                                DialogHelper.stopProgressMD();
                            } else {
                                offlineTaskIndex = i;
                                messageHandler.sendEmptyMessage(1);
                            }
                            break;
                        }
                    }
                } else {
                    messageHandler.sendEmptyMessage(1);
                }
                // Final check after both branches. It also closes the dialog when the current task
                // is absent from offlineTasks, where the loop above queues nothing and does
                // nothing.
                if (Lists.isEmpty(pendingItems)) {
                    if (refreshOnExit) {
                        DataTransmissionProvider.getInstance().sendDelayMessage(new PatrolTaskCommonAction("update_offline_data_refresh", null));
                    }
                    DialogHelper.stopProgressMD();
                }
            }
        });

    }

    /**
     * 开始上传请求
     */
    @SuppressLint("HandlerLeak")
    public Handler messageHandler = new Handler() {
        // Runs the per-item upload chain on the main looper. Message 1: while itemIndex is inside
        // the queue, an abnormal item whose order is marked dealt sends its order pictures first,
        // and any other item sends its own pictures; past the end, the task is submitted. Message
        // 2 follows the order pictures and sends the same item's own pictures.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Example: two queued items, the first abnormal and dealt. Message 1 sends its
                    // order pictures, message 2 its own pictures, itemIndex becomes 1, message 1
                    // sends the second item's pictures, itemIndex becomes 2, and message 1 submits
                    // the task.
                    if (itemIndex < pendingItems.size()) {
                        if (!"YES".equals(pendingItems.get(itemIndex).getNormal())) {
                            if (pendingItems.get(itemIndex).getOrderInfo() != null && pendingItems.get(itemIndex).getOrderInfo().isDeal.equals("Yes")) {
                                uploadOrderResources(pendingItems.get(itemIndex).getOrderInfo().getLocalResourceList());
                            } else {
                                uploadItemImages(pendingItems.get(itemIndex).getImages());
                            }
                        } else {
                            uploadItemImages(pendingItems.get(itemIndex).getImages());
                        }
                    } else {
                        // The cursor is reset before submitting, so the next queue starts at its
                        // first item.
                        itemIndex = 0;
                        submitOfflineTask();
                    }
                    break;
                case 2:
                    uploadItemImages(pendingItems.get(itemIndex).getImages());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 组装已完成未上传的巡检项并提交
     */
    public final void submitOfflineTask() {
        // Builds one request from offlineTasks at offlineTaskIndex, so uploadOfflineData must have
        // set that index. It takes the same kind of items the queue was built from, completed and
        // not flagged 2. They are rechecked here, so items rolled back by an empty picture upload
        // drop out. The reply goes to showTaskUploadResult; an empty request ends the upload
        // locally instead.
        TaskUploadBeanReq req = new TaskUploadBeanReq();
        uploadItems = new ArrayList<>();
        PatrolTaskOfflineDetailRsp.DataBean task = offlineTasks.get(offlineTaskIndex);
        req.setReason(StringUtils.isBlank(task.getReason()) ? "" : task.getReason());
        req.setTaskId(String.valueOf(task.getId()));
        for (PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX item : task.getItems()) {
            if (!TextUtils.isEmpty(item.getCompletedTime()) && item.getUpdata() != 2) {
                TaskUploadBeanReq.ItemsBeanX uploadItem = new TaskUploadBeanReq.ItemsBeanX();
                // Items not marked YES carry order details, which requires the stored item to have
                // order info. Resources list the item's net pictures as START first, then, for a
                // dealt order, its net completion pictures as COMPLETE. Example: 2 pictures and 1
                // completion picture give START, START, COMPLETE.
                if (!"YES".equals(item.getNormal())) {
                    //异常项附带工单信息
                    TaskUploadBeanReq.ItemsBeanX.OrderInfoBean orderInfo = new TaskUploadBeanReq.ItemsBeanX.OrderInfoBean();
                    orderInfo.setAcceptContent(item.getOrderInfo().getAcceptContent());
                    orderInfo.setAcceptedNotes(item.getOrderInfo().getAcceptedNotes());
                    orderInfo.setExecutorOpenId(item.getOrderInfo().getExecutorOpenId());
                    orderInfo.setExecutorUserName(item.getOrderInfo().getExecutorUserName());
                    orderInfo.setExecutorUserPhone(item.getOrderInfo().getExecutorUserPhone());
                    orderInfo.setIsDeal(item.getOrderInfo().getIsDeal());
                    orderInfo.setLevelId(item.getOrderInfo().getLevelId());
                    orderInfo.setReceptionModeId(item.getOrderInfo().getReceptionModeId());
                    orderInfo.setTypeId(item.getOrderInfo().getTypeId());
                    orderInfo.setAddress(item.getAddressName());
                    orderInfo.setAreaId(task.getCommunityId());
                    orderInfo.setTaskId(task.getId());
                    orderInfo.setTaskItemId(item.getId());
                    orderInfo.setAudioName(item.getOrderInfo().getAudioName());
                    orderInfo.setAudioUrl(item.getOrderInfo().getAudioUrl());
                    ArrayList<TaskUploadBeanReq.ItemsBeanX.OrderInfoBean.ResourcesEntity> resources = new ArrayList<>();
                    List<String> netImages = item.getNetImages();
                    if (netImages != null) {
                        for (int i = 0; i < item.getNetImages().size(); i++) {
                            TaskUploadBeanReq.ItemsBeanX.OrderInfoBean.ResourcesEntity entity = new TaskUploadBeanReq.ItemsBeanX.OrderInfoBean.ResourcesEntity();
                            entity.setBizType("START");
                            entity.setThumbnails(item.getNetImages().get(i));
                            entity.setUrl(item.getNetImages().get(i));
                            resources.add(entity);
                        }
                    }
                    if (item.getOrderInfo().isDeal.equals("Yes") && item.getOrderInfo().getNetResourceList() != null) {
                        for (int i = 0; i < item.getOrderInfo().getNetResourceList().size(); i++) {
                            TaskUploadBeanReq.ItemsBeanX.OrderInfoBean.ResourcesEntity entity = new TaskUploadBeanReq.ItemsBeanX.OrderInfoBean.ResourcesEntity();
                            entity.setBizType("COMPLETE");
                            entity.setThumbnails(item.getOrderInfo().getNetResourceList().get(i));
                            entity.setUrl(item.getOrderInfo().getNetResourceList().get(i));
                            resources.add(entity);
                        }
                    }
                    orderInfo.setResourceList(resources);
                    uploadItem.setOrderInfo(orderInfo);
                }
                // Ids are sent as strings. The pictures sent are the uploaded URLs from the chain,
                // not the local paths.
                uploadItem.setDeviceId(item.getDeviceId());
                uploadItem.setTaskItemId(String.valueOf(item.getId()));
                uploadItem.setTemplateId(String.valueOf(item.getTemplateId()));
                uploadItem.setImages(item.getNetImages());
                if (!TextUtils.isEmpty(item.getCompletedTime())) {
                    uploadItem.setCompleteTime(item.getCompletedTime());
                }
                // Each check point of the item is copied with its id, name, record type, item
                // type, configured value and entered value.
                List<TaskUploadBeanReq.ItemsBeanX.ItemsBean> checkItems = new ArrayList<>();
                for (PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean checkItem : item.getItems()) {
                    TaskUploadBeanReq.ItemsBeanX.ItemsBean uploadCheckItem = new TaskUploadBeanReq.ItemsBeanX.ItemsBean();
                    uploadCheckItem.setPatrolItemId(String.valueOf(checkItem.getId()));
                    uploadCheckItem.setPatrolItemName(checkItem.getName());
                    uploadCheckItem.setPatrolItemRecordType(checkItem.getRecordType());
                    uploadCheckItem.setPatrolItemType(checkItem.getItemType());
                    uploadCheckItem.setPatrolItemValue(checkItem.getItemValue());
                    uploadCheckItem.setValue(checkItem.getValue());
                    checkItems.add(uploadCheckItem);
                }
                uploadItem.setItems(checkItems);
                uploadItems.add(uploadItem);
            }
        }
        // Nothing is left to send: the dialog closes, a refresh is broadcast, and the list and
        // upload button are refreshed without calling the server.
        if (uploadItems.size() == 0) {
            DialogHelper.stopProgressMD();
            DataTransmissionProvider.getInstance().sendDelayMessage(new PatrolTaskCommonAction("update_offline_data_refresh", null));
            itemAdapter.notifyDataSetChanged();
            checkUpdataTask();
            return;
        }
        req.setItems(uploadItems);
        mPresenter.TaskOfflineComplete(req);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == REQUEST_CODE_REDEPLOY) {
                // Result code 11 carries the chosen worker's open id. The redirect request goes
                // out, and its answer arrives in showPutTaskRedirect.
                if (resultCode == 11) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("areaId", taskData.getCommunityId());
                    params.put("taskId", taskId);
                    params.put("targetOpenId", data.getExtras().getString("userOpenId"));
                    DialogHelper.showProgressMD(this, "请稍等");
                    mPresenter.putTaskRedirect(params);
                }
            } else if (requestCode == REQUEST_CODE_ITEM_DETAIL) {
                // The detail screen reported a change to stored data, so the store is reloaded;
                // when the task is still stored, this also starts an upload.
                if (resultCode == DEAL_WITH_OFFLINE_DATA) {
                    loadOfflineData();
                }
            } else if (requestCode == 1106 && resultCode == 1107) {
                // Request 1106 with result 1107 returns a reason text, which is set on taskData
                // and shown. The title switches between finished and in-progress depending on
                // whether the completed count equals the total. titleText is bound in
                // showTaskDetail, so that must have run first.
                String reason = data.getStringExtra("et_content");
                taskData.setReason(reason);
                if (taskData.getCompletedItemCount() ==  taskData.getTotalItemCount()){
                    titleText.setText("已完成 " + taskData.getCompletedItemCount() + "/" + taskData.getTotalItemCount());
                    redeployButton.setVisibility(View.GONE);
                }else {
                    titleText.setText("维保中 " + taskData.getCompletedItemCount() + "/" + taskData.getTotalItemCount());
                    redeployButton.setVisibility(View.VISIBLE);
                }
                reasonLayout.setVisibility(View.VISIBLE);
                reasonText.setText(reason);
            } else if (requestCode == REQUEST_CODE_SCAN_QR) {
                // Scanning requires the inspection permission; the QR text comes from the
                // "accessControlNum.KEY" extra.
                if (!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(), AppPermissionUtils.KEY_ROUTING_INSPECT,
                        AppPermissionUtils.KEY_ROUTING_INSPECT_EK1)) {
                    ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                    return;
                }
                String qrCodeString = data.getStringExtra("accessControlNum.KEY");
                LogUtils.e(qrCodeString);
                // First format: a URL whose query carries the tag and source markers and a card
                // number after "&n=". Example: the query "t=patrol_tag&n=A12&s=patrol_qrcode"
                // splits on "&n=" to "A12&s=patrol_qrcode" and then on "&s=" to "A12". A query
                // that starts with "n=" has no "&n=", so index 1 does not exist and the catch
                // shows the parse-failure toast.
                if (qrCodeString.contains("t=patrol_tag") && qrCodeString.contains("s=patrol_qrcode") && qrCodeString.contains("n=")) {
                    try {
                        URL url = new URL(qrCodeString);
                        String query = url.getQuery();
                        String result = query.split("&n=")[1];
                        result = result.split("&s=")[0];

                        if (StringUtils.isBlank(result)) {
                            ToastUtils.showToast(this, "解析二维码数据失败", Toast.LENGTH_LONG);
                            return;
                        }
                        //搜索设备
                        openItemByCardNumber(result);
                    } catch (Exception e) {
                        ToastUtils.showToast(this, "解析二维码失败", Toast.LENGTH_LONG);
                    }
                } else if (qrCodeString.contains("qr.maker.example") || qrCodeString.contains("maker.example")) {
                    try {
                        // Second format, recognised by its host text. The card number is the part
                        // after the first "com/", or after the first "?" when the text has "com?".
                        // If neither is present, split keeps its initial array of 100 null entries
                        // and result is null.
                        String[] split = new String[100];
                        if (qrCodeString.contains("com/")) {
                            split = qrCodeString.split("com/");
                        } else if (qrCodeString.contains("com?")) {
                            split = qrCodeString.split("[?]");
                        }

                        String result = split[1];
                        if (StringUtils.isBlank(result)) {
                            ToastUtils.showToast(this, "解析二维码数据失败", Toast.LENGTH_LONG);
                            return;
                        }
                        //搜索设备
                        openItemByCardNumber(result);
                    } catch (Exception e) {
                        ToastUtils.showToast(this, "解析二维码失败", Toast.LENGTH_LONG);
                    }
                } else {
                    ToastUtils.showToast(MainTenanceOfflineDetailActivity.this, "非维保点二维码，请重新扫描", Toast.LENGTH_LONG);
                }
            }
        } else {
            if (requestCode == 202) {
                loadOfflineData();
            }
        }
    }

    /**
     * 扫一扫跳转设备详情
     */
    public final void openItemByCardNumber(String cardNum) {
        //任务项id
        String deviceId = "";
        // Looks for the task item whose card number list contains the scanned number and takes
        // that item's id. The toast fires only after the last item has been checked without a
        // match, and nothing happens when taskId is empty. itemsbean is left on the matched item,
        // which the offline branch needs for its completion time and item data.
        PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX itemsbean = null;
        if (!TextUtils.isEmpty(taskId)) {
            for (int i = 0; i < taskData.getItems().size(); i++) {
                itemsbean = taskData.getItems().get(i);
                if (itemsbean.getCardNo() != null && itemsbean.getCardNo().size() > 0) {
                    for (int j = 0; j < itemsbean.getCardNo().size(); j++) {
                        if (cardNum.equals(itemsbean.getCardNo().get(j))) {
                            deviceId = String.valueOf(itemsbean.getId());
                            break;
                        }
                    }
                }
                if (!StringUtils.isBlank(deviceId)) {
                    break;
                }
                if (i == taskData.getItems().size() - 1 && StringUtils.isBlank(deviceId)) {
                    ToastUtils.showCenterToast("非本次维保设备，请重新扫描");
                }
            }
        }
        if (StringUtils.isBlank(deviceId)) {
            return;
        }
        // Online mode opens the online detail screen. Offline mode refuses an unfinished item once
        // the task end time has passed, and otherwise opens the offline detail screen for a
        // result.
        if (onlineMode) {
            Intent intent = new Intent(MainTenanceOfflineDetailActivity.this, InspectionDeviceDetailActivity.class);
            intent.putExtra("task_item_id", deviceId);
            intent.putExtra("endTime", taskData.getEndTime());
            startActivity(intent);
        } else {
            if (TextUtils.isEmpty(itemsbean.getCompletedTime()) && checkTaskEndTimeOverDialog("任务已过期，无法继续执行")) {
                return;
            }
            Intent intent = new Intent(MainTenanceOfflineDetailActivity.this, InspectionOfflineDeviceDetailActivity.class);
            intent.putExtra("task_item_id", deviceId);
            intent.putExtra("card_number", cardNum);
            intent.putExtra("task_id", taskId);
            intent.putExtra("adminType", false);
            // Gson serialises the offline item and reads it back as the online detail item type,
            // so only fields whose JSON names exist in both types carry over.
            intent.putExtra("itemData", gson.fromJson(gson.toJson(itemsbean), PatrolTaskDetailRsp.DataBean.ItemsBean.class));
            intent.putExtra("positionName", locationName);
            startActivityForResult(intent, REQUEST_CODE_ITEM_DETAIL);
        }
    }


    /**
     * 点击事件处理
     */
    @Override
    public void onClick(View v) {
        // Redeploy first needs an unexpired task and a network, then starts the upload. Because
        // onClick runs on the UI thread, uploadOfflineData fills pendingItems before it returns,
        // and any queued item blocks the worker chooser; the user taps again once everything is
        // sent. The area id is the community id parsed as an int, or 0 when it is empty.
        if (v.getId() == R.id.rl_redeploy_button) {
            if (checkTaskEndTimeOverDialog("任务已过期，无法转派")) {
                return;
            }
            if (!NetUtils.isConnected()) {//无网吐吐丝
                showToast("网络异常，请稍后重试");
                return;
            }
            uploadOfflineData();
            if (pendingItems.size() > 0) {
                return;
            }
            ARouter.getInstance().
                    build("/workorder/WorkOrderChooseWorkerActivity").withBoolean("isNetData", onlineMode).
                            withInt("areaId", Integer.parseInt(TextUtils.isEmpty(taskData.getCommunityId()) ? "0" : taskData.getCommunityId()))
                    .navigation(MainTenanceOfflineDetailActivity.this, REQUEST_CODE_REDEPLOY);
        }else if (v.getId() == R.id.rl_updata_button){
            if (!NetUtils.isConnected()) {//无网吐吐丝
                showToast("网络异常，请稍后重试");
                return;
            }
            uploadOfflineData();
        } else if (v.getId() == R.id.tv_set_net) {
            Intent netIntent = new Intent(Settings.ACTION_SETTINGS);
            startActivityForResult(netIntent, 202);
        }
    }

    /**
     * Opens the offline detail for a list position unless the task has expired. The item id comes
     * from currentItems and the item data from taskData's items at the same position; they line up
     * because showTaskDetail copies one list into the other.
     */
    public final void openOfflineItemDetail(final PatrolTaskOfflineDetailRsp.DataBean dataBean, final int position) {
        if (checkTaskEndTimeOverDialog("任务已过期，无法继续执行")) {
            return;
        }
        Intent intent = new Intent(MainTenanceOfflineDetailActivity.this, InspectionOfflineDeviceDetailActivity.class);
        intent.putExtra("task_item_id", currentItems.get(position).getId() + "");
        intent.putExtra("task_id", dataBean.getId() + "");
        intent.putExtra("adminType", false);
        PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX item = taskData.getItems().get(position);
        intent.putExtra("itemData", gson.fromJson(gson.toJson(item), PatrolTaskDetailRsp.DataBean.ItemsBean.class));
        intent.putExtra("positionName", locationName);
        startActivityForResult(intent, REQUEST_CODE_ITEM_DETAIL);
    }

    /**
     * Rebuilds offlineTasks from the stored JSON and looks for the task with taskId. If found, the
     * upload chain starts and the detail is drawn on the UI thread. If not found, the empty view
     * is shown when there is no network; otherwise online mode is set and the server detail is
     * requested, with the answer going to showGetPatrolTaskDetail. Runs on the worker thread from
     * initView or on the UI thread from activity results.
     */
    public final void loadOfflineData() {
        if (offlineTasks == null) {
            offlineTasks = new ArrayList<>();
        } else {
            offlineTasks.clear();
        }
        InspectionOffLineUtils.getInstance();
        String offLineTasks = InspectionOffLineUtils.getOffLineInspectData();
        List<PatrolTaskOfflineDetailRsp.DataBean> dataBeanList = JSON.parseArray(offLineTasks, PatrolTaskOfflineDetailRsp.DataBean.class);
        if (!Lists.isEmpty(dataBeanList)) {
            offlineTasks.addAll(JSON.parseArray(offLineTasks, PatrolTaskOfflineDetailRsp.DataBean.class));
        }
        for (PatrolTaskOfflineDetailRsp.DataBean taskBean : offlineTasks) {
            if (taskId.equals(String.valueOf(taskBean.getId()))) {
                taskData = taskBean;
                break;
            }
        }
        if (taskData != null) {
            uploadOfflineData();
        }
        if (taskData == null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!NetUtils.isConnected(getContext())) {
                        dataView.setVisibility(View.GONE);
                        noDataView.setVisibility(View.VISIBLE);
                        return;
                    }
                    DialogHelper.showProgressMD(mContext, "请稍后...");
                    onlineMode = true;
                    HashMap<String, Object> request1 = new HashMap<>();
                    request1.put("adminType", "0");
                    mPresenter.getPatrolTaskDetail(taskId, request1);

                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showTaskDetail(taskData);
                }
            });
        }
    }

    /**
     * Caches the area's departments through showGetProjectDepartmentList, and requests order types
     * only when none are cached yet.
     */
    public final void requestAreaData(String areaId) {
        // 获取项目部门
        HashMap<String, Object> param = new HashMap<>();
        param.put("areaId", areaId);
        mPresenter.getProjectDepartmentList(param, areaId);
        // 请求工单工单类型
        OffLineDataUtils.getInstance();
        if (ArrayUtil.isEmpty(OffLineDataUtils.getOffLineOrderTypeData()))
            mPresenter.getBusinessType();
    }

    /**
     * 初始化其他组件
     */
    public void initView() {
        // Binds the views used by the rest of the screen and registers this activity as the click
        // listener for redeploy, upload and network settings. initView(Bundle) calls it before any
        // data is loaded.
        reasonLayout = findViewById(R.id.ll_inspection_detail_reason);
        reasonText = findViewById(R.id.tv_inspection_detail_reason);
        itemRecyclerView = findViewById(R.id.rl_inspection_todo_list_detail);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        itemRecyclerView.setLayoutManager(linearLayoutManager);
        scrollView1 = findViewById(R.id.nsc_inspection_detail_view);
        bottomButtonView = findViewById(R.id.cv_inspection_detail_bottom_button);
        startTimeText = findViewById(R.id.tv_inspection_detail_start_time);
        endTimeText = findViewById(R.id.tv_inspection_detail_end_time);
        typeImage = findViewById(R.id.type_img);
        typeNameText = findViewById(R.id.tv_type_name);
        typeDateIcon = findViewById(R.id.tv_type_date_icon);
        typeDateName = findViewById(R.id.tv_type_date_name);
        progressBgView = findViewById(R.id.progress_bg_view);
        progressView = findViewById(R.id.progress);
        moveRightView = findViewById(R.id.move_right_view);
        moveRightText = findViewById(R.id.tv_move_right);
        moveLeftView = findViewById(R.id.move_left_view);
        moveLeftText = findViewById(R.id.tv_move_left);
        typeDateLayout = findViewById(R.id.ll_type_date);
        detailTitleText = findViewById(R.id.tv_inspection_todo_detail_title);
        bottomLeftButton = findViewById(R.id.tv_inspection_bottom_button_left);
        bottomRightButton = findViewById(R.id.tv_inspection_bottom_button_right);

        redeployButton = findViewById(R.id.rl_redeploy_button);
        uploadButton = findViewById(R.id.rl_updata_button);

        dataView = findViewById(R.id.ll_data_view);
        noDataView = findViewById(R.id.ll_no_data);
        setNetView = findViewById(R.id.tv_set_net);
        redeployButton.setOnClickListener(this);
        uploadButton.setOnClickListener(this);
        setNetView.setOnClickListener(this);
    }

    /**
     * Draws the header, time bar and item list for a task and makes it taskData. It also binds
     * titleText, so code that writes the title must run after the first call.
     */
    public final void showTaskDetail(final PatrolTaskOfflineDetailRsp.DataBean dataBean) {
        if (dataBean == null) {
            return;
        }
        dataView.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);
        taskData = dataBean;
        //点击底部按钮
        bottomButtonView.setOnClickListener(new OfflineTaskClickListener(this, dataBean));
        bottomLeftButton.setTypeface(iconfont);
        titleText = this.findViewById(R.id.tv_title_inspection);
        typeDateIcon.setTypeface(iconfont);
        actionLabels.clear();
        //维修原因
        if (dataBean.getReason() == null || "".equals(dataBean.getReason())) {
            reasonLayout.setVisibility(View.GONE);
        } else {
            reasonLayout.setVisibility(View.VISIBLE);
            reasonText.setText(dataBean.getReason());
        }
        // The total shown is the size of the item list, not the task's total count field.
        int totalItemCount = dataBean.getItems().size();
        int completedItemCount = dataBean.getCompletedItemCount();
        // Each status sets the title, the redeploy button and the bottom button. Not patrolled,
        // patrolling and completed show the bottom button only when scanning is enabled. Waiting
        // always shows it with a count of 0, labelled claim-and-maintain when scanning is enabled
        // and claim otherwise. Expired and deleted leave the bottom button as it was.
        if (BeanEnum.TaskStatusEnum.NOT_PATROL.toString().equals(dataBean.getTaskStatus())) {
            redeployButton.setVisibility(View.VISIBLE);
            titleText.setText("待维保" + " " + completedItemCount + "/" + totalItemCount);
            if ("YES".equals(dataBean.getScanEnable())) {
                bottomButtonView.setVisibility(View.VISIBLE);
                bottomRightButton.setText("维保");
            } else {
                bottomButtonView.setVisibility(View.GONE);
            }

        } else if ("PATROLLING".equals(dataBean.getTaskStatus())) {
            redeployButton.setVisibility(View.VISIBLE);
            actionLabels.add("直接完成");
            titleText.setText("维保中" + " " + completedItemCount + "/" + totalItemCount);
            RelativeLayout.LayoutParams inspectionParams =(RelativeLayout.LayoutParams) scrollView1.getLayoutParams();
            inspectionParams.bottomMargin = 0;
            scrollView1.setLayoutParams(inspectionParams);
            if ("YES".equals(dataBean.getScanEnable())) {
                bottomButtonView.setVisibility(View.VISIBLE);
                bottomRightButton.setText("维保");
            } else {
                bottomButtonView.setVisibility(View.GONE);

            }
        } else if (BeanEnum.TaskStatusEnum.COMPLETED.toString().equals(dataBean.getTaskStatus())) {
            redeployButton.setVisibility(View.GONE);
            titleText.setText("已完成" + " " + completedItemCount + "/" + totalItemCount);
            RelativeLayout.LayoutParams inspectionParams =(RelativeLayout.LayoutParams) scrollView1.getLayoutParams();
            inspectionParams.bottomMargin = 0;
            scrollView1.setLayoutParams(inspectionParams);
            if ("YES".equals(dataBean.getScanEnable())) {
                bottomButtonView.setVisibility(View.VISIBLE);
                bottomRightButton.setText("维保");
            } else {
                bottomButtonView.setVisibility(View.GONE);
            }
        } else if (BeanEnum.TaskStatusEnum.EXPIRED.toString().equals(dataBean.getTaskStatus())) {
            redeployButton.setVisibility(View.GONE);
            titleText.setText("已过期" + " " + completedItemCount + "/" + totalItemCount);
        } else if (BeanEnum.TaskStatusEnum.DELETED.toString().equals(dataBean.getTaskStatus())) {
            redeployButton.setVisibility(View.GONE);
            titleText.setText("已删除" + " " + completedItemCount + "/" + totalItemCount);
        } else if (BeanEnum.TaskStatusEnum.WAITING.toString().equals(dataBean.getTaskStatus())) {
            redeployButton.setVisibility(View.VISIBLE);
            titleText.setText("待认领" + " " + 0 + "/" + totalItemCount);
            bottomButtonView.setVisibility(View.VISIBLE);
            if ("YES".equals(dataBean.getScanEnable())) {
                bottomLeftButton.setVisibility(View.VISIBLE);
                bottomRightButton.setText("认领并维保");
            } else {
                bottomLeftButton.setVisibility(View.GONE);
                bottomRightButton.setText("认领任务");

            }
        }
        detailTitleText.setText(dataBean.getName());
        // The plan cycle picks a repeat label; NONE and unknown values hide the row.
        if ("NONE".equals(dataBean.getPlanCycle())) {
            typeDateLayout.setVisibility(View.GONE);
        } else if ("DAY".equals(dataBean.getPlanCycle())) {
            typeDateLayout.setVisibility(View.VISIBLE);
            typeDateName.setText("每日");
        } else if ("WEEK".equals(dataBean.getPlanCycle())) {
            typeDateLayout.setVisibility(View.VISIBLE);
            typeDateName.setText("每周");
        } else if ("HALFMONTH".equals(dataBean.getPlanCycle())) {
            typeDateLayout.setVisibility(View.VISIBLE);
            typeDateName.setText("每半月");
        } else if ("MONTH".equals(dataBean.getPlanCycle())) {
            typeDateLayout.setVisibility(View.VISIBLE);
            typeDateName.setText("每月");
        } else if ("SEASON".equals(dataBean.getPlanCycle())) {
            typeDateLayout.setVisibility(View.VISIBLE);
            typeDateName.setText("每季度");
        } else if ("YEAR".equals(dataBean.getPlanCycle())) {
            typeDateLayout.setVisibility(View.VISIBLE);
            typeDateName.setText("每年");
        } else {
            typeDateLayout.setVisibility(View.GONE);
        }
        typeImage.setVisibility(View.GONE);
        // The type name comes from looking up the task type in the device type enum, falling back
        // to OTHER when it is absent.
        com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(typeNameText, ((BeanEnum.DeviceType) EnumsUtils.getIfPresent(BeanEnum.DeviceType.class, dataBean.getTaskType()).or(BeanEnum.DeviceType.OTHER)).getValue());
        // Remaining-time text; an empty result from the date helper shows zero hours.
        if (!TextUtils.isEmpty(dataBean.getEndTime())) {
            String timeStr = MyDateUtils.getTimeAfterToNow(Long.parseLong(dataBean.getEndTime()));
            if (TextUtils.isEmpty(timeStr)) {
                moveLeftText.setText("距离结束还剩0小时");
                moveRightText.setText("距离结束还剩0小时");
            } else {
                moveLeftText.setText("距离结束还剩" + timeStr);
                moveRightText.setText("距离结束还剩" + timeStr);
            }
        }
        // Posted so progressBgView has its width before the bar is sized. Start and end times,
        // when present, must be numeric strings here.
        progressBgView.post(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Progress is the elapsed share of the task window, clamped to 0..1.
                        // Example: start 0, end 100 and now 30 give 0.3, so on a 600 px background
                        // the bar is 180 px and the right-hand label sits at left margin 180.
                        if (TextUtils.isEmpty(dataBean.getEndTime()) || TextUtils.isEmpty(dataBean.getStartTime())) {
                            return;
                        }
                        long endTimeTemp = Long.parseLong(dataBean.getEndTime());//结束时间
                        long startTimeTemp = Long.parseLong(dataBean.getStartTime());//开始时间
                        long betweenAll = endTimeTemp - startTimeTemp;
                        long betweenCurrent = System.currentTimeMillis() - startTimeTemp;

                        // When start equals end, the float division gives infinity or NaN.
                        // Infinity clamps to 1; NaN fails both checks, and casting width times NaN
                        // to int yields 0.
                        float progressScale = (float) betweenCurrent / (float) betweenAll;
                        if (progressScale > 1) {
                            progressScale = 1f;
                        } else if (progressScale < 0) {
                            progressScale = 0f;
                        }
                        int progressLength =
                                (int) (progressBgView.getWidth() * progressScale);
                        ViewGroup.LayoutParams params1 = progressView.getLayoutParams();
                        params1.width = progressLength;
                        progressView.setLayoutParams(params1);
                        // Past halfway, the label moves to the left of the bar end. Its margin is
                        // the bar length minus its own width, so the step is posted until the
                        // label has been measured. Example: a 400 px bar and a 120 px label give a
                        // margin of 280.
                        if (progressScale > 0.5) {
                            moveRightView.setVisibility(View.GONE);
                            moveLeftView.setVisibility(View.VISIBLE);
                            final RelativeLayout.LayoutParams params =
                                    ((RelativeLayout.LayoutParams) moveLeftView
                                            .getLayoutParams());
                            final int finalPL = progressLength;
                            moveLeftView.post(new Runnable() {
                                @Override
                                public void run() {
                                    params.leftMargin =
                                            finalPL - moveLeftView.getMeasuredWidth();
                                    moveLeftView.setLayoutParams(params);
                                }
                            });

                        } else {
                            moveRightView.setVisibility(View.VISIBLE);
                            moveLeftView.setVisibility(View.GONE);
                            RelativeLayout.LayoutParams params =
                                    ((RelativeLayout.LayoutParams) moveRightView
                                            .getLayoutParams());
                            params.leftMargin = progressLength;
                            moveRightView.setLayoutParams(params);
                        }
                    }
                });

            }
        });
        // Daily tasks show date and time; other cycles show only the date.
        if ("DAY".equals(dataBean.getPlanCycle())) {
            startTimeText.setText(TextUtils.isEmpty(dataBean.getStartTime()) ? ""
                    : MyDateUtils.formatDateLongToString(Long.valueOf(Long.parseLong(dataBean.getStartTime())), "yyyy-MM-dd HH:mm"));
            endTimeText
                    .setText((!TextUtils.isEmpty(dataBean.getEndTime()))
                            ? MyDateUtils.formatDateLongToString(Long.valueOf(Long.parseLong(dataBean.getEndTime())), "yyyy-MM-dd HH:mm")
                            : "");
        } else {
            startTimeText.setText(TextUtils.isEmpty(dataBean.getStartTime()) ? ""
                    : MyDateUtils.formatDateLongToString(Long.valueOf(Long.parseLong(dataBean.getStartTime())), "yyyy-MM-dd"));
            endTimeText
                    .setText((!TextUtils.isEmpty(dataBean.getEndTime()))
                            ? MyDateUtils.formatDateLongToString(Long.valueOf(Long.parseLong(dataBean.getEndTime())), "yyyy-MM-dd")
                            : "");
        }
        // currentItems is the adapter's list, so it is refilled in place rather than replaced.
        currentItems.clear();
        currentItems.addAll(dataBean.getItems());
        setTaskList(dataBean);
    }

    /**
     * 设置巡检/保养/点右下角 任务是否需要上传
     */
    public void checkUpdataTask() {
        // Shows the upload button when any item has flag 1. It hides the button only after
        // reaching the last item with no match, so with no items the button keeps its current
        // visibility.
        for (int i = 0; i < currentItems.size(); i++) {
            if (currentItems.get(i).getUpdata() == 1) {
                uploadButton.setVisibility(View.VISIBLE);
                break;
            } else if (i == currentItems.size() - 1) {
                uploadButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 展示任务项列表
     */
    public void setTaskList(final PatrolTaskOfflineDetailRsp.DataBean taskDetail) {
        // Creates the adapter over currentItems once and afterwards only notifies it. The click
        // listener is replaced on every call, so clicks use the task passed in last.
        final ApplicationInfo appInfo = this.getApplicationInfo();
        if (itemAdapter == null) {
            itemAdapter = new BaseRecyclerAdapter<PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX>(mContext, currentItems) {
                @Override
                public void bindData(RecyclerViewHolder holder, int position, PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX itemsBean) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("common_vector_");
                    sb.append(itemsBean.getIcon() == null ? "" : itemsBean.getIcon());
                    // The icon selects a drawable named common_vector_ followed by the icon name;
                    // a name with no matching drawable falls back to the custom icon.
                    int resourceId = MainTenanceOfflineDetailActivity.this.getResources().getIdentifier(sb.toString(), "drawable", appInfo.packageName);//根据名字获取id
                    if (resourceId != 0) {
                        ((ImageView) (holder.getImageView(R.id.iv_img_todo_list_detail)))
                                .setImageResource(resourceId);
                    } else {
                        ((ImageView) (holder.getImageView(R.id.iv_img_todo_list_detail)))
                                .setImageResource(R.drawable.common_vector_zidingyi);
                    }
                    LinearLayout deviceLayout = (LinearLayout) holder.getView(R.id.llDeviceNum);
                    // The device number row shows for DEVICE items and for items with no type.
                    if (itemsBean.getPatrolTaskItemType() != null) {
                        if (itemsBean.getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeEnum.DEVICE.toString())) {
                            deviceLayout.setVisibility(View.VISIBLE);
                            holder.getTextView(R.id.tv_inspection_content_mid).setText(itemsBean.getSerialNumber());
                        } else {
                            deviceLayout.setVisibility(View.GONE);
                        }
                    } else {
                        deviceLayout.setVisibility(View.VISIBLE);
                        holder.getTextView(R.id.tv_inspection_content_mid).setText(itemsBean.getSerialNumber());
                    }
                    if (!TextUtils.isEmpty(itemsBean.getCompletedTime())) {
                        // The date helper converts the completion time to a millisecond string
                        // before formatting, so its result must parse as a long.
                        String response = MyDateUtils.dateToCurrentTime(itemsBean.getCompletedTime(), "yyyy-MM-dd HH:mm");
                        holder.getTextView(R.id.tv_updata_time).setText("维保时间：" + MyDateUtils.getDate2String(Long.parseLong(response), "yyyy-MM-dd HH:mm"));
                        holder.getTextView(R.id.tv_updata_time).setVisibility(View.VISIBLE);
                    }else {
                        holder.getTextView(R.id.tv_updata_time).setVisibility(View.GONE);
                    }
                    if ("YES".equals(itemsBean.getNormal())) {
                        holder.getImageView(R.id.tv_device_status_icon).setVisibility(View.VISIBLE);
                        TextView view = holder.getTextView(R.id.tv_device_status);
                        view.setTextColor(MainTenanceOfflineDetailActivity.this.getResources().getColor(R.color.common_color_green));
                        view.setText("正常");
                    } else if ("NO".equals(itemsBean.getNormal())) {
                        holder.getImageView(R.id.tv_device_status_icon).setVisibility(View.VISIBLE);
                        TextView view = holder.getTextView(R.id.tv_device_status);
                        view.setTextColor(MainTenanceOfflineDetailActivity.this.getResources().getColor(R.color.common_color_ED));
                        view.setText("异常");
                    } else {
                        holder.getImageView(R.id.tv_device_status_icon).setVisibility(View.GONE);
                        TextView view = holder.getTextView(R.id.tv_device_status);
                        view.setTextColor(MainTenanceOfflineDetailActivity.this.getResources().getColor(R.color.common_colorPrimary));
                        view.setText("待维保");

                    }
                    // Flag 1 marks a completed item waiting for upload; any other flag hides the
                    // label.
                    if (itemsBean.getUpdata() == 1) {
                        holder.getTextView(R.id.tv_upload).setText("待上传");
                        holder.getTextView(R.id.tv_upload).setVisibility(View.VISIBLE);
                    } else {
                        holder.getTextView(R.id.tv_upload).setVisibility(View.GONE);
                    }
                    String areaName = SharedPreferenceHelper.getAreaName();
                    // The address falls back to the stored area name when it is blank.
                    String name = !StringUtils.isBlank(itemsBean.getAddressName()) ? itemsBean.getAddressName() : areaName;
                    holder.getTextView(R.id.tv_inspection_device_list_item_name).setText(name);
                    holder.getTextView(R.id.tv_inspection_title).setText(itemsBean.getDeviceName());
                }

                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.inspection_item_inspection_todo_list_detail;
                }
            };
            itemRecyclerView.setAdapter(itemAdapter);
            checkUpdataTask();
        } else {
            if (itemRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !itemRecyclerView.isComputingLayout()) {
                itemAdapter.notifyDataSetChanged();
                checkUpdataTask();
            }
        }

        itemAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A waiting task must be claimed first. After confirmation, and only with a
                // network, the offline copy is downloaded and the area data fetched. The flags set
                // here make showGetPatrolTaskOffline continue to the scanner or to this item.
                if (BeanEnum.TaskStatusEnum.WAITING.toString().equals(taskData.getTaskStatus())) {
                    ShowAlertDialog.showCommenDialog(MainTenanceOfflineDetailActivity.this, "提示", "确定认领该任务？", "",
                            "取消", "确认", true, new ShowAlertDialog.CallInterface() {
                                @Override
                                public void execute() {
                                    if (!NetUtils.isConnected(mContext)) {
                                        ToastUtils.showCenterToast("网络错误，请检查网络设置");
                                        return;
                                    }
                                    pendingScan = true;
                                    pendingItemJump = true;
                                    selectedItemIndex = position;
                                    DialogHelper.showProgressMD(getContext(), "正在下载，请稍等……");
                                    mPresenter.getPatrolTaskOffline(taskData.getId());
                                    requestAreaData(taskData.getCommunityId());
                                }
                            });
                    return;
                }
                // With scanning enabled, tapping any item opens the scanner, and the scanned card
                // decides which item opens.
                if (taskDetail.getScanEnable() != null && taskDetail.getScanEnable().equals("YES")) {
                    //扫码
                    ARouter.getInstance().build("/app/QrCodeActivity")
                            .navigation(MainTenanceOfflineDetailActivity.this, REQUEST_CODE_SCAN_QR);
                } else {
                    // An item without a YES or NO result opens only with the inspection permission
                    // and only when the task has no reason. In offline mode it goes through
                    // openOfflineItemDetail with its expiry check.
                    if (!TextUtils.equals(currentItems.get(position).getNormal(), "YES") &&
                            !TextUtils.equals(currentItems.get(position).getNormal(), "NO")) {
                        if (!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(), AppPermissionUtils.KEY_ROUTING_INSPECT,
                                AppPermissionUtils.KEY_ROUTING_INSPECT_EK1)) {
                            ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                            return;
                        }
                        if (!StringUtils.isBlank(taskData.getReason())) {
                            return;
                        }
                        if (onlineMode) {
                            Intent intent = new Intent(MainTenanceOfflineDetailActivity.this, InspectionDeviceDetailActivity.class);
                            intent.putExtra("task_item_id", currentItems.get(position).getId() + "");
                            intent.putExtra("endTime", taskData.getEndTime());
                            startActivity(intent);
                        } else {
                            openOfflineItemDetail(taskDetail, position);
                        }
                        return;
                    }
                    // Items that already have a result open with the permission alone, and the
                    // offline branch here does not check expiry.
                    if (!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(), AppPermissionUtils.KEY_ROUTING_INSPECT,
                            AppPermissionUtils.KEY_ROUTING_INSPECT_EK1)) {
                        ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                        return;
                    }
                    if (onlineMode) {
                        //走网络
                        Intent intent = new Intent(MainTenanceOfflineDetailActivity.this, InspectionDeviceDetailActivity.class);
                        intent.putExtra("task_item_id", currentItems.get(position).getId() + "");
                        intent.putExtra("endTime", taskData.getEndTime());
                        startActivity(intent);
                    } else {
                        //走离线
                        Intent intent = new Intent(MainTenanceOfflineDetailActivity.this, InspectionOfflineDeviceDetailActivity.class);
                        intent.putExtra("task_item_id", currentItems.get(position).getId() + "");
                        intent.putExtra("task_id", taskId);
                        intent.putExtra("adminType", false);
                        PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX item = taskData.getItems().get(position);
                        intent.putExtra("itemData", gson.fromJson(gson.toJson(item), PatrolTaskDetailRsp.DataBean.ItemsBean.class));
                        intent.putExtra("positionName", locationName);
                        startActivityForResult(intent, REQUEST_CODE_ITEM_DETAIL);
                    }

                }
            }
        });
    }

    @Override
    public void showContent(Object bean) {

    }

    @Override
    public void showGetPatrolTaskByIdContent(PatrolTaskListDetailBean patrolTaskListDetailBean) {

    }


    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showError(ApiException ex) {
        DialogHelper.stopProgressMD();
    }

    @Override
    public void showGetProjectDepartmentList(ProjectDepartmentListRsp projectDepartmentListRsp, String areaId) {
        // Successful department lists are cached under their area id.
        if (projectDepartmentListRsp.isSuccess()) {
            OffLineDataUtils.getInstance();
            OffLineDataUtils.saveSingleAreaIdWorkerData(projectDepartmentListRsp, areaId);
        }
    }

    @Override
    public void showGetPatrolTaskDetail(PatrolTaskDetailRsp bean) {
        // Answer to the online detail request made by loadOfflineData. A waiting task is converted
        // to the offline type by a Gson round trip and shown without being stored, so online mode
        // stays on. Any other status triggers the offline download and the area data, and the
        // dialog stays open until showGetPatrolTaskOffline.
        if (bean.isSuccess()) {
            if (!TextUtils.isEmpty(bean.getData().getTaskStatus()) && bean.getData().getTaskStatus().equals("WAITING")) {
                DialogHelper.stopProgressMD();
                String json = gson.toJson(bean);
                PatrolTaskOfflineDetailRsp rsp = gson.fromJson(json, PatrolTaskOfflineDetailRsp.class);
                showTaskDetail(rsp.getData());
            } else {
                mPresenter.getPatrolTaskOffline(taskId);
                requestAreaData(bean.getData().getCommunityId());
            }
        } else {
            DialogHelper.stopProgressMD();
            showToast(bean.getErrorMsg());
        }
    }

    @Override
    public void showGetPatrolTodoTasksList(PatrolTaskListRsp patrolTaskListRsp) {

    }

    @Override
    public void showGetPatrolTaskOffline(final PatrolTaskOfflineDetailRsp bean) {
        // Stores the downloaded task; the store helper returns the updated list, which replaces
        // offlineTasks. A refresh carrying the task id and status is broadcast, the detail is
        // redrawn and offline mode is set. A pending claim then opens the scanner when scanning is
        // enabled, or the chosen item when its index is still in range. The pending flags are
        // reset either way. Null data changes nothing.
        DialogHelper.stopProgressMD();
        if (bean.isSuccess()) {
            if (bean.getData() == null) {
                //未返回对应id详情  过滤
            } else {
                InspectionOffLineUtils.getInstance();
                offlineTasks = InspectionOffLineUtils.saveSingleOffLineInspectData(bean);
                OfflineStateBean state = new OfflineStateBean();
                state.setTask_id(String.valueOf(bean.getData().getId()));
                state.setTask_status(bean.getData().getTaskStatus());
                DataTransmissionProvider.getInstance().sendDelayMessage(new PatrolTaskCommonAction("update_offline_data_refresh", state));
                taskData = bean.getData();
                showTaskDetail(taskData);
                onlineMode = false;
                if ("YES".equals(taskData.getScanEnable()) && pendingScan) {
                    ARouter.getInstance().build("/app/QrCodeActivity").navigation(this, REQUEST_CODE_SCAN_QR);
                } else if (pendingItemJump && selectedItemIndex != -1 && selectedItemIndex < currentItems.size()) {
                    openOfflineItemDetail(taskData, selectedItemIndex);
                }
                pendingScan = false;
                pendingItemJump = false;
                selectedItemIndex = -1;
            }
        } else {
            ToastUtils.showNormalShortToast(bean.getErrorMsg());
        }
    }

    /**
     * 请求  离线数据      获取附近位置返回
     */
    @Override
    public void showPutNearBy(PutNearByRsp putNearByRsp) {
        // The default place name is kept unless the reply succeeds with data.
        if (putNearByRsp.isSuccess() && putNearByRsp.getData() != null) {
            locationName = putNearByRsp.getData();
        }
    }

    @Override
    public void showPutTaskRedirect(BaseCommonBean putNearByRsp) {
        DialogHelper.stopProgressMD();
        if (putNearByRsp.isSuccess()) {
            for (int i = 0; i < offlineTasks.size(); i++) {
                if (offlineTasks.get(i).getId().equals(taskId)) {
                    offlineTasks.remove(i);
                    break;
                }
            }
            InspectionOffLineUtils.getInstance();
            InspectionOffLineUtils.saveOffLineInspectData(JSON.toJSONString(offlineTasks));
            OfflineStateBean state = new OfflineStateBean();
            state.setTask_id(String.valueOf(taskId));
            state.setTask_status(taskData.getTaskStatus());
            DataTransmissionProvider.getInstance().sendDelayMessage(new PatrolTaskCommonAction("update_offline_data_refresh", state));
            finish();
        } else {
            showToast(putNearByRsp.getErrorMsg());
        }
    }

    /**
     * Returns true and shows the message when the end time is before now. An empty end time counts
     * as 0, so such a task always reads as expired. The dialog is created on first use and shown
     * again on later calls, with its text set each time. taskData must already be set by the
     * caller.
     */
    public boolean checkTaskEndTimeOverDialog(String msg) {
        // 检测任务是否已过期
        long endTime = Long.parseLong(TextUtils.isEmpty(taskData.getEndTime()) ? "0" : taskData.getEndTime());
        boolean isExpired = endTime < System.currentTimeMillis();
        if (isExpired) {
            if (alertDialog == null) {
                alertDialog = new CommonAlertDialog(MainTenanceOfflineDetailActivity.this);
                alertDialog.creataDialog("提示", "", "", "关闭", true);
            } else {
                alertDialog.show();
            }
            alertDialog.setContent(msg);
            return true;
        }
        return false;
    }

    @Override
    public void showGetBusinessType(BusinessTypeRsp businessTypeRsp) {
        // Order types are cached as JSON; requestAreaData skips this request once the cache is
        // non-empty.
        if (businessTypeRsp.isSuccess()) {
            OffLineDataUtils.getInstance();
            OffLineDataUtils.saveOffLineOrderType(JSON.toJSONString(businessTypeRsp.getData()));
        }
    }

    @Override
    public void showTaskUploadResult(Object response) {
        // A body that is refused, not JSON or has no "data" counts as a failed upload and leaves
        // the queue for the next try. Only a "data" other than "SUCCESS" shows the not-found toast.
        boolean isSuccess = true;
        DialogHelper.stopProgressMD();
        try {
            // The reply object is read as JSON through its string form.
            JSONObject json = new JSONObject(response.toString());
            if (!json.optBoolean("success", true)) {
                throw new JSONException(json.optString("errorMsg"));
            }
            String data = json.getString("data");
            if ("SUCCESS".equals(data)) {
                isSuccess = true;
            } else {
                isSuccess = false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showCenterToast("上传失败");
            return;
        }
        // A data value other than SUCCESS shows a different toast but still goes on to mark the
        // sent items.
        if (isSuccess) {
            ToastUtils.showCenterToast("上传成功");

        } else {
            ToastUtils.showCenterToast("该任务不存在");
        }
        if (offlineTasks.size() == 0) {
            return;
        }
        // From here on, offlineTaskIndex and the queue are cleared, so the next upload builds a
        // new queue.
        offlineTaskIndex = -1;
        pendingItems.clear();
        if (offlineTasks.size() > 0) {
            int uploadedCount = 0;
            for (int i = 0; i < offlineTasks.size(); i++) {
                if (offlineTasks.get(i).getId().equals(taskData.getId())) {
                    List<PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX> itemsBeans = offlineTasks.get(i).getItems();
                    for (PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX abc : itemsBeans
                    ) {
                        // Items sent in this request are marked updata 2 so later queues skip
                        // them. uploadedCount counts only the items in this request, not ones marked by
                        // earlier uploads.
                        if (!ArrayUtil.isEmpty(uploadItems)) {
                            for (TaskUploadBeanReq.ItemsBeanX def : uploadItems
                            ) {
                                if (def.getTaskItemId().equals(abc.getId())) {
                                    abc.setUpdata(2);//已上传
                                    uploadedCount++;
                                    break;
                                }
                            }
                        }
                    }
                    currentItems.clear();
                    currentItems.addAll(itemsBeans);
                    itemAdapter.notifyDataSetChanged();
                    checkUpdataTask();
                    // When every item of the task was sent in this request, the task leaves the
                    // store and the screen switches to online mode. Example: 4 items all in one
                    // request give a count of 4 and remove the task; 2 sent earlier plus 2 now
                    // give 2, so the task stays.
                    if (itemsBeans.size() == uploadedCount) {
                        offlineTasks.remove(i);
                        onlineMode = true;
                    }
                    break;
                }
            }
            // The store is saved and a refresh broadcast even when no stored task matched.
            InspectionOffLineUtils.getInstance();
            InspectionOffLineUtils.saveOffLineInspectData(JSON.toJSONString(offlineTasks));
            DataTransmissionProvider.getInstance().sendDelayMessage(new PatrolTaskCommonAction("update_offline_data_refresh", null));
        }
    }
}
