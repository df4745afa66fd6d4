/*
 * Shows one patrol task's detail and prefers the copy kept in local offline storage over the
 * server. At start a worker thread parses the stored task list and finds the task whose id came in
 * the intent. If it finds it, it queues that task's finished but unsent items for upload and then
 * binds the task. If not, it asks the presenter for the task detail, and the offline-detail
 * response stores the task before binding it. Uploading is a chain driven by the handler: for each
 * queued item, its audio, closing images and processing images go up in turn, and the returned
 * URLs are written into the stored task. submitOfflineTask then sends one request, and
 * showTaskUploadResult marks the items uploaded. Scan results and location checks decide when an
 * item's detail screen may open, and results coming back from those screens reload the stored
 * data.
 */
package com.meltavel.sc.inspection.activity.inspectiontask;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.JsonReader;
import android.util.Log;
import android.util.TypedValue;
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
import com.bumptech.glide.Glide;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.FraCommUtil;
import com.meltavel.sc.baselibrary.utils.Lists;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.NetUtils;
import com.meltavel.sc.baselibrary.utils.PermissionDescribeDialog;
import com.dralavel.library.utils.StringUtils;
import com.meltavel.sc.baselibrary.utils.ThreadExecutorsUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.baselibrary.utils.ToolsUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.BeanEnumUtils;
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
import com.meltavel.sc.componentservice.utils.OffLineDataUtils;
import com.meltavel.sc.componentservice.utils.OtherUtils;
import com.meltavel.sc.componentservice.utils.UplodeImageUtils;
import com.meltavel.sc.componentservice.utils.location.IGetLocationCallBack;
import com.meltavel.sc.componentservice.utils.location.LocationBean;
import com.meltavel.sc.componentservice.utils.location.LocationUitl;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.componentservice.view.recyclerview.BaseRecyclerAdapter;
import com.meltavel.sc.componentservice.view.recyclerview.RecyclerViewHolder;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.InspectionForceCompleteActivty;
import com.meltavel.sc.inspection.fragment.InspectionOffLineUtils;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.InspectionTaskModelIml;
import com.meltavel.sc.inspection.mvp.presenter.InspectionTaskPresenterIml;
import com.meltavel.sc.inspection.popupwindow.ShowAlertDialog;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.ImageItemBean;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.StringReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

@Route(path = "/inspection/InspectionOfflineDetailActivity")
public class InspectionOfflineDetailActivity extends MvpBaseActivity<InspectionTaskPresenterIml, InspectionTaskModelIml> implements InspectionContract.InspectionOfflineView, View.OnClickListener {
    /**
     * Task id read from the "inspection_list_id" extra. It is matched against String.valueOf of
     * each stored task id, and it is sent as the task id in redirect and scan intents.
     */
    private String taskId;
    private TextView statusText, typeNameText, typeDateIcon, typeDateNameText;
    private View progressBgView, progressView, moveRightView, moveLeftView, typeDateLayout;
    private TextView moveRightText;
    private TextView moveLeftText, titleText;
    private ImageView typeImage;
    private FraToolBar toolBar;
    private CustomPopWindow popWindow;
    /**
     * Rebuilt by bindTaskDetail on each bind. It only ever holds "直接完成", and only while the task
     * is PATROLLING.
     */
    private List<String> popMenuItems = new ArrayList<>();
    private View popView, bottomButtonView, redeployButton, updataButton;
    private RecyclerView todoListView;
    private BaseRecyclerAdapter taskAdapter, popAdapter;
    /**
     * Backs the item adapter. It is cleared and refilled with the bound task's own item objects,
     * so edits made to stored items show up on the next notify.
     */
    private List<PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX> taskItems = new ArrayList<>();//条目集合
    private NestedScrollView scrollView;
    private TextView startTimeText, endTimeText, bottomLeftText, bottomRightText, reasonText;
    /**
     * Set through setPendingScan. Read when the offline detail arrives, together with the task's
     * scan flag, to decide whether to open the scanner at once.
     */
    private boolean pendingScan;    //扫一扫
    /**
     * Set through setWaitingLocation. When true, the offline-detail response runs the distance
     * check for selectedItemIndex before opening that item.
     */
    private boolean waitingLocation;    //定位
    /**
     * Stay null until startLocating gets a fix. The location checks test latitude for null to
     * decide whether they must locate first.
     */
    private Double latitude, longitude;
    private CommonAlertDialog endTimeDialog;
    /**
     * Task being shown. bindTaskDetail reassigns it, and onActivityResult, the upload paths and
     * the scan handler all read it.
     */
    private PatrolTaskOfflineDetailRsp.DataBean currentTask;
    private View dataView, noDataView, setNetView;
    private LinearLayout reasonLayout;
    /**
     * Reset to 0 for each permission request. requestEach reports the two location permissions one
     * at a time, and this counter makes startLocating run only for the first one granted.
     */
    private int locationRequestCount;
    /**
     * Every stored offline task, not just the shown one. Any change is written back by serialising
     * the whole list to JSON.
     */
    private List<PatrolTaskOfflineDetailRsp.DataBean> offlineTasks = new ArrayList<>();
    /**
     * True while the shown task came from the server and has no stored offline copy. Scans then
     * open the online detail screen, and the redirect picker gets it as "isNetData".
     */
    private boolean netData;
    private Gson gson = new Gson();
    /**
     * Text passed to detail screens as "positionName". It holds "暂无定位" until a location check or
     * showPutNearBy replaces it.
     */
    private String positionName = "暂无定位";
    /**
     * When true, upload paths that end with nothing to send still broadcast the offline refresh
     * message.
     */
    private boolean needRefresh;
    private UplodeImageUtils uploadUtils;
    /**
     * Items waiting in the current upload run. They are the stored item objects themselves, so the
     * results written during upload land in offlineTasks.
     */
    private List<PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX> uploadQueue = new ArrayList<>();
    /**
     * Queue position of the item being uploaded. It moves forward only after that item's images
     * are done, and it goes back to 0 before submitting and when the queue is rebuilt.
     */
    private int uploadIndex = 0;
    /**
     * Index in offlineTasks of the task being uploaded. uploadPendingTasks sets it,
     * submitOfflineTask reads it, and showTaskUploadResult resets it to -1.
     */
    private int selectedTaskIndex = -1;
    /**
     * Index in taskItems of the item waiting on a location check. -1 means none is selected.
     */
    private int selectedItemIndex = -1;

    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (uploadIndex < uploadQueue.size()) {
                        // A normal item has only processing images. An abnormal item with a
                        // handled order ("Yes") first sends its closing resources, and message 2
                        // then brings it back here for the images.
                        if ("YES".equals(uploadQueue.get(uploadIndex).getNormal())) {
                            uploadItemImages(uploadQueue.get(uploadIndex).getImages());
                        } else {
                            if (uploadQueue.get(uploadIndex).getOrderInfo() != null && uploadQueue.get(uploadIndex).getOrderInfo().isDeal.equals("Yes")) {
                                // 上传闭环资源
                                uploadCompleteImages(uploadQueue.get(uploadIndex).getOrderInfo().getLocalResourceList());
                            } else {
                                // 上传处理资源
                                uploadItemImages(uploadQueue.get(uploadIndex).getImages());
                            }
                        }
                    } else { // 上传完了,开始请求接口
                        // The index is reset before the request is built, so a later run starts
                        // from the head of a rebuilt queue.
                        uploadIndex = 0;
                        submitOfflineTask(); //提交
                    }
                    break;
                case 2: // 上传完闭环之后执行
                    // uploadIndex is not advanced here; uploadItemImages advances it once the
                    // images of this same entry are done.
                    uploadItemImages(uploadQueue.get(uploadIndex).getImages());
                    break;
                default:
                    break;
            }

        }
    };

    // 上传处理资源的图片
    private void uploadItemImages(List<String> completeImages) {
        // A path containing "http" counts as already uploaded, so only a local audio file triggers
        // the audio upload.
        if (uploadQueue.get(uploadIndex).getOrderInfo() != null && !TextUtils.isEmpty(uploadQueue.get(uploadIndex).getOrderInfo().getAudioUrl()) && !uploadQueue.get(uploadIndex).getOrderInfo().getAudioUrl().contains("http")) {
            List<ImageItemBean> imageItems = new ArrayList<>();
            ImageItemBean imageItem = new ImageItemBean();
            imageItem.path = uploadQueue.get(uploadIndex).getOrderInfo().getAudioUrl();
            imageItems.add(imageItem);
            uploadAudioThenImages(imageItems, completeImages);
        } else {
            if (!Lists.isEmpty(completeImages)) {
                UplodeImageUtils.uploadImagesToOss(this, buildImageItems(completeImages), new ServiceCallback() {
                    @Override
                    public void onInvalid() {
                        // On an invalid or failed upload only the progress dialog is closed. The
                        // chain stops at this entry, and the next uploadPendingTasks call rebuilds
                        // the queue from the start.
                        DialogHelper.stopProgressMD();
                    }

                    @Override
                    public void onSuccess(String result) {
                        // The result is read as a JSON array of strings. If parsing fails partway,
                        // resultIds keeps whatever was read before the failure.
                        StringReader reader = new StringReader(result);
                        JsonReader mJsonReader = new JsonReader(reader);
                        ArrayList<String> resultIds = new ArrayList<>();
                        try {
                            mJsonReader.beginArray();
                            // 转成jsonString用ArrayList接收
                            while (mJsonReader.hasNext()) {
                                String id = mJsonReader.nextString();
                                resultIds.add(id);
                            }
                            mJsonReader.endArray();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The item is found by id across all stored tasks, because the queue
                        // entry's position in storage is not tracked.
                        if (getOfflineTasks().size() > 0) {
                            for (int i = 0; i < getOfflineTasks().size(); i++) {
                                if (getOfflineTasks().get(i).getItems() != null && getOfflineTasks().get(i).getItems().size() > 0) {
                                    for (int j = 0; j < getOfflineTasks().get(i).getItems().size(); j++) {
                                        if (uploadQueue.get(uploadIndex) != null && getOfflineTasks().get(i).getItems().get(j).getId().equals(uploadQueue.get(uploadIndex).getId())) {
                                            getOfflineTasks().get(i).getItems().get(j).setNetImages(resultIds);
                                            // With no returned ids the item is rolled back to not
                                            // inspected. For example, a task with 3 completed and
                                            // 1 error item, whose item was "NO", ends with 2
                                            // completed and 0 errors. It also loses its completed
                                            // time and upload flag, and its status falls back to
                                            // NOT_PATROL or PATROLLING depending on whether any
                                            // item still has a completed time.
                                            if (ArrayUtil.isEmpty(resultIds)) {  // 如果一个资源都不成功，这算是作废此次巡检
                                                PatrolTaskOfflineDetailRsp.DataBean patrolTaskDetailRsp = offlineTasks.get(i);
                                                PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX item = patrolTaskDetailRsp.getItems().get(j);
                                                if (item.getNormal() != null && item.getNormal().equals("NO")) {
                                                    patrolTaskDetailRsp.setErrorItemCount(patrolTaskDetailRsp.getErrorItemCount() - 1);
                                                }
                                                item.setNormal("");
                                                item.setCompletedTime("");
                                                // Flag 0 hides the "待上传" label. With its completed
                                                // time cleared, the item is also left out of later
                                                // queues and requests.
                                                item.setUpdata(0);
                                                patrolTaskDetailRsp.setCompletedItemCount(patrolTaskDetailRsp.getCompletedItemCount() - 1);
                                                patrolTaskDetailRsp.setRealEndTime(0L);
                                                boolean hasNoCompletedTime = true;
                                                // This item's completed time is already cleared, so
                                                // the scan asks only whether any other item is still
                                                // finished.
                                                for (int k = 0; k < patrolTaskDetailRsp.getItems().size(); k++) {
                                                    if (!TextUtils.isEmpty(patrolTaskDetailRsp.getItems().get(k).getCompletedTime())) {
                                                        hasNoCompletedTime = false;
                                                        break;
                                                    }
                                                }
                                                if (hasNoCompletedTime) {
                                                    patrolTaskDetailRsp.setTaskStatus(BeanEnum.TaskStatusEnum.NOT_PATROL.toString());
                                                } else {
                                                    patrolTaskDetailRsp.setTaskStatus(BeanEnum.TaskStatusEnum.PATROLLING.toString());
                                                }
                                            }
                                            // Storage is written only while this activity is on
                                            // top; otherwise the changes stay in memory in
                                            // offlineTasks.
                                            if (FraCommUtil.isTopActivity(InspectionOfflineDetailActivity.this)) {
                                                InspectionOffLineUtils.saveOffLineInspectData(JSON.toJSONString(getOfflineTasks()));
                                            }
                                            // Leaves only the item loop. Later tasks are still
                                            // scanned, so an item id repeated in another task
                                            // would get the same images.
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // Moves to the next queue entry and posts the next step instead of
                        // recursing, so each upload starts from a fresh handler message.
                        uploadIndex += 1;
                        messageHandler.sendEmptyMessage(1);
                    }

                    @Override
                    public void onError(com.meltavel.smart_sdk.networkframe.net.exception.ApiException e) {
                        DialogHelper.stopProgressMD();
                    }
                });
            } else {
                // An entry with no images goes straight to the next one.
                uploadIndex += 1;
                messageHandler.sendEmptyMessage(1);
            }
        }
    }

    // 上传语音
    private void uploadAudioThenImages(List<ImageItemBean> imageitems, List<String> completeImages) {
        if (uploadUtils == null) {
            uploadUtils = new UplodeImageUtils();
        }
        uploadUtils.uploadFileToOssObj(this, imageitems, new ServiceCallback() {
            @Override
            public void onInvalid() {
                DialogHelper.stopProgressMD();
            }

            @Override
            public void onSuccess(String result) {
                // The result is parsed as a list of image beans, and only their path values are
                // used.
                ArrayList<ImageItemBean> resultList = (ArrayList<ImageItemBean>) JSON.parseArray(result, ImageItemBean.class);
                for (int i = 0; i < resultList.size(); i++) {
                    if (resultList.get(i).path.contains("http")) {
                        File audioFile = new File(uploadQueue.get(uploadIndex).getOrderInfo().getAudioUrl());
                        // The local recording is deleted only after a URL has been received, so a
                        // failed upload keeps the file for the next try.
                        if (audioFile.exists()) {
                            audioFile.delete();
                        }
                        uploadQueue.get(uploadIndex).getOrderInfo().setAudioUrl(resultList.get(i).path);
                        break;
                    }
                }
                uploadItemImages(completeImages);

            }

            @Override
            public void onError(com.meltavel.smart_sdk.networkframe.net.exception.ApiException e) {
                DialogHelper.stopProgressMD();

            }
        });
    }

    // 构造图片数据
    private List<ImageItemBean> buildImageItems(List<String> list) {
        List<ImageItemBean> imageItemBeanList = new ArrayList<>();
        for (String filePath : list) {
            Random random = new Random();
            ImageItemBean imageItemBean = new ImageItemBean();
            imageItemBean.name = System.currentTimeMillis() + "-" + random.nextInt(256) + "zsq.jpg";
            imageItemBean.path = filePath;
            imageItemBeanList.add(imageItemBean);
        }
        return imageItemBeanList;
    }

    // 上传闭环的图片资源
    private void uploadCompleteImages(List<String> completeImages) {
        if (!Lists.isEmpty(completeImages)) {
            UplodeImageUtils.uploadImagesToOss(mContext, buildImageItems(completeImages), new ServiceCallback() {
                @Override
                public void onInvalid() {
                    DialogHelper.stopProgressMD();
                }

                @Override
                public void onSuccess(String result) {
                    StringReader reader = new StringReader(result);
                    JsonReader mJsonReader = new JsonReader(reader);
                    ArrayList<String> resultIds = new ArrayList<>();
                    try {
                        mJsonReader.beginArray();
                        // 转成jsonString用ArrayList接收
                        while (mJsonReader.hasNext()) {
                            String id = mJsonReader.nextString();
                            resultIds.add(id);
                        }
                        mJsonReader.endArray();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (getOfflineTasks().size() > 0) {
                        for (int i = 0; i < getOfflineTasks().size(); i++) {
                            if (getOfflineTasks().get(i).getItems() != null && getOfflineTasks().get(i).getItems().size() > 0) {
                                for (int j = 0; j < getOfflineTasks().get(i).getItems().size(); j++) {
                                    if (uploadQueue.get(uploadIndex) != null && getOfflineTasks().get(i).getItems().get(j).getId().equals(uploadQueue.get(uploadIndex).getId())) {
                                        // getOrderInfo is not null here, because the handler only
                                        // calls this method after checking the order.
                                        getOfflineTasks().get(i).getItems().get(j).getOrderInfo().setNetResourceList(resultIds);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    messageHandler.sendEmptyMessage(2);
                }

                @Override
                public void onError(com.meltavel.smart_sdk.networkframe.net.exception.ApiException e) {
                    DialogHelper.stopProgressMD();
                }
            });
        } else { // 没有闭环的图片直接继续
            // Nothing to send: go straight to the processing-image step for the same entry.
            messageHandler.sendEmptyMessage(2);

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_offline_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        taskId = getIntent().getStringExtra("inspection_list_id");
        popView = View.inflate(this, R.layout.inspection_item_pop_customview_detail, null);
        toolBar = findViewById(R.id.toolbar);
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView rightTextView = toolBar.getRightTextView();
        // The right toolbar text draws an icon glyph from the icon font at 20sp.
        rightTextView.setTypeface(iconfont);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        toolBar.setRightTextViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View contentView = popView;
                popWindow = new CustomPopWindow.PopupWindowBuilder(InspectionOfflineDetailActivity.this)
                        .setView(contentView)
                        .setFocusable(true)
                        .setOutsideTouchable(true)
                        .create()
                        .showAsDropDown(toolBar.getRightTextView(), 0, 0);
                // The popup is shown first, and showPopMenu then fills its list with the current
                // menu items.
                showPopMenu(popWindow, getPopMenuItems());
            }
        });
        initView();
        // Stored data is parsed off the main thread. Each UI change inside loadOfflineTasks is
        // posted back to the main thread.
        ThreadExecutorsUtils.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                loadOfflineTasks();

            }
        });
    }

    /**
     * 加载离线的任务列表
     */
    private void loadOfflineTasks() {
        if (offlineTasks == null) {
            offlineTasks = new ArrayList<>();
        } else {
            offlineTasks.clear();
        }
        InspectionOffLineUtils.getInstance();
        String offlineinspectData = InspectionOffLineUtils.getOffLineInspectData();
        // Empty or missing stored data leaves offlineTasks empty, and the lookup below then finds
        // nothing.
        List<PatrolTaskOfflineDetailRsp.DataBean> dataBean = JSON.parseArray(offlineinspectData, PatrolTaskOfflineDetailRsp.DataBean.class);
        if (!Lists.isEmpty(dataBean))
            offlineTasks.addAll(dataBean);
        for (PatrolTaskOfflineDetailRsp.DataBean offlinetask : offlineTasks) {
            if (taskId.equals(String.valueOf(offlinetask.getId()))) {
                currentTask = offlinetask;
                break;
            }
        }
        // 先上传，上传完了请求数据
        if (currentTask != null) {
            // On the worker thread this posts the queue build before the bind below is posted, so
            // the upload starts from the stored state first.
            uploadPendingTasks();
        }
        if (currentTask == null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Offline with nothing stored: the data view is hidden and the no-data view is
                    // shown, whose settings link leads back here through request code 202.
                    if (!NetUtils.isConnected(getContext())) {
                        dataView.setVisibility(View.GONE);
                        noDataView.setVisibility(View.VISIBLE);
                    } else {
                        DialogHelper.showProgressMD(getActivityContext(), "请稍后...");
                        // Marks the task as online-only until the offline-detail response stores
                        // it and clears the flag.
                        netData = true;
                        HashMap params = new HashMap<>();
                        params.put("adminType", "0");
                        mPresenter.getPatrolTaskDetail(getPatrolTaskId(), params);
                    }
                }
            });

        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bindTaskDetail(getCurrentTask());
                }
            });
        }
    }


    /**
     * Looks up the views used across the screen and registers this activity as click listener for
     * the redeploy, upload and network-settings views. statusText is looked up later, in
     * bindTaskDetail.
     */
    public void initView() {
        reasonLayout = findViewById(R.id.ll_inspection_detail_reason);
        reasonText = findViewById(R.id.tv_inspection_detail_reason);
        todoListView = findViewById(R.id.rl_inspection_todo_list_detail);
        LinearLayoutManager orderLayoutManager = new LinearLayoutManager(this);
        orderLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        todoListView.setLayoutManager(orderLayoutManager);
        scrollView = findViewById(R.id.nsc_inspection_detail_view);
        bottomButtonView = findViewById(R.id.cv_inspection_detail_bottom_button);
        startTimeText = findViewById(R.id.tv_inspection_detail_start_time);
        endTimeText = findViewById(R.id.tv_inspection_detail_end_time);
        typeImage = (ImageView) findViewById(R.id.type_img);
        typeNameText = (TextView) findViewById(R.id.tv_type_name);
        typeDateIcon = (TextView) findViewById(R.id.tv_type_date_icon);
        typeDateNameText = (TextView) findViewById(R.id.tv_type_date_name);
        progressBgView = (View) findViewById(R.id.progress_bg_view);
        progressView = (View) findViewById(R.id.progress);
        moveRightView = (View) findViewById(R.id.move_right_view);
        moveRightText = (TextView) findViewById(R.id.tv_move_right);
        moveLeftView = (View) findViewById(R.id.move_left_view);
        moveLeftText = (TextView) findViewById(R.id.tv_move_left);
        typeDateLayout = findViewById(R.id.ll_type_date);
        titleText = (TextView) findViewById(R.id.tv_inspection_todo_detail_title);
        bottomLeftText = findViewById(R.id.tv_inspection_bottom_button_left);
        bottomRightText = findViewById(R.id.tv_inspection_bottom_button_right);
        dataView = findViewById(R.id.ll_data_view);
        noDataView = findViewById(R.id.ll_no_data);
        setNetView = findViewById(R.id.tv_set_net);
        redeployButton = findViewById(R.id.rl_redeploy_button);
        updataButton = findViewById(R.id.rl_updata_button);
        //点击事件
        redeployButton.setOnClickListener(this);
        updataButton.setOnClickListener(this);
        //点击事件
        setNetView.setOnClickListener(this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            if (requestCode == 202) {
                loadOfflineTasks();
            }
            if (requestCode == 2183) {
                //定位开启了，重新执行请求定位权限,并定位。
                InspectionOfflineDetailActivity.this.requestLocationPermission(null);
            }
            return;
        }
        switch (requestCode) {
            case 201:
                // A scan is accepted only with the inspection permission from the stored
                // permission string.
                if (!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(), AppPermissionUtils.KEY_ROUTING_INSPECT, AppPermissionUtils.KEY_ROUTING_INSPECT_EK1)) {
                    ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                    return;
                }
                String accessControlNum = data.getStringExtra("accessControlNum.KEY");    //获取二维码的内容或者生成条形码的内容，存在这里。
                LogUtils.e(accessControlNum);
                // Tagged URL form. The card number is the query text between "&n=" and "&s=". For
                // example, "t=patrol_tag&n=A12&s=patrol_qrcode" splits into "A12". If n comes
                // first in the query there is no "&n=", indexing throws, and the catch shows the
                // parse-failure toast.
                if (accessControlNum.contains("t=patrol_tag") && accessControlNum.contains("s=patrol_qrcode") && accessControlNum.contains("n=")) {
                    try {
                        URL url = new URL(accessControlNum);
                        String query = url.getQuery();
                        String cardNo = query.split("&n=")[1].split("&s=")[0];
                        if (StringUtils.isBlank(cardNo)) {
                            ToastUtils.showToast(InspectionOfflineDetailActivity.this, "解析二维码数据失败", Toast.LENGTH_LONG);
                            return;
                        }
                        handleScanCode(cardNo);
                    } catch (Exception e) {
                        ToastUtils.showToast(InspectionOfflineDetailActivity.this, "解析二维码失败", Toast.LENGTH_LONG);
                    }
                } else if (!accessControlNum.contains("qr.patrol.example") && !accessControlNum.contains("patrol.example")) {
                    ToastUtils.showToast(InspectionOfflineDetailActivity.this, "非巡检点二维码，请重新扫描", Toast.LENGTH_LONG);
                } else {
                    try {
                        String[] spliArray = new String[100];
                        // The card number is the text after "com/", or after the "?" when the code
                        // contains "com?". For example, "...com/A12" gives "A12".
                        if (accessControlNum.contains("com/")) {
                            spliArray = accessControlNum.split("com/");
                        } else if (accessControlNum.contains("com?")) {
                            spliArray = accessControlNum.split("[?]");
                        }
                        String cardNo = spliArray[1];
                        if (StringUtils.isBlank(cardNo)) {
                            ToastUtils.showToast(InspectionOfflineDetailActivity.this, "解析二维码数据失败", Toast.LENGTH_LONG);
                            return;
                        }
                        handleScanCode(cardNo);
                    } catch (Exception e) {
                        ToastUtils.showToast(InspectionOfflineDetailActivity.this, "解析二维码失败", Toast.LENGTH_LONG);
                    }
                }
                break;
            case 1104:
                // The offline detail screen returns 1105 after a change, and the stored data is
                // then reloaded so the list shows it.
                if (resultCode == 1105) {
                    loadOfflineTasks();
                }
                break;
            case 12:
                // The worker picker returns 11 along with the chosen user's open id. The redirect
                // request carries the area, task and that user.
                if (resultCode == 11) {
                    HashMap params = new HashMap<>();
                    params.put("areaId", currentTask.getCommunityId());
                    params.put("taskId", taskId);
                    params.put("targetOpenId", data.getExtras().getString("userOpenId"));
                    DialogHelper.showProgressMD(this, "请稍等");
                    mPresenter.putTaskRedirect(params);
                }
                break;
            case 1106:// 直接完成
                // Force complete returns 1107 with the reason. The reason is set only on the
                // in-memory task. The header shows done only when all items are complete: 5/5
                // shows "已完成 5/5" and hides redeploy, while 3/5 shows "巡检中 3/5" and keeps it.
                if (resultCode == 1107) {
                    String content = data.getStringExtra("et_content");
                    currentTask.setReason(content);
                    if (currentTask.getCompletedItemCount() == currentTask.getTotalItemCount()) {
                        statusText.setText("已完成 " + (currentTask.getCompletedItemCount()) + "/" + (currentTask.getTotalItemCount()));
                        redeployButton.setVisibility(View.GONE);
                    } else {
                        statusText.setText("巡检中 " + (currentTask.getCompletedItemCount()) + "/" + (currentTask.getTotalItemCount()));
                        redeployButton.setVisibility(View.VISIBLE);
                    }
                    reasonLayout.setVisibility(View.VISIBLE);
                    reasonText.setText(content);
                    // The menu is hidden, since force complete was its only entry.
                    toolBar.setRightTextViewVisible(false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_redeploy_button) { // 转派点击事件
            // 判断是否在结束时间之前
            if (checkTaskEndTimeOverDialog("任务已过期，无法转派")) {
                return;
            } else if (!NetUtils.isConnected()) {
                showToast("网络异常，请稍后重试");
                return;
            }
            // Called on the main thread, so runOnUiThread runs the queue build at once and the
            // size check below sees it. When anything is pending, the upload runs and the user
            // must tap redeploy again to reach the worker picker.
            uploadPendingTasks();
            if (uploadQueue.size() > 0) {
                return;
            }
            ARouter.getInstance().build("/workorder/WorkOrderChooseWorkerActivity")
                    .withBoolean("isNetData", netData)
                    .withInt("areaId", Integer.parseInt(TextUtils.isEmpty(currentTask.getCommunityId()) ? "0" : currentTask.getCommunityId()))
                    .navigation(this, 12);
        } else if (v.getId() == R.id.rl_updata_button) { // 上传
            if (!NetUtils.isConnected()) {
                showToast("网络异常，请稍后重试");
                return;
            }
            uploadPendingTasks();
        } else if (v.getId() == R.id.tv_set_net) {
            // 设置网络
            Intent mIntent = new Intent(Settings.ACTION_SETTINGS);
            startActivityForResult(mIntent, 202);
        }
    }

    /**
     * Shows the upload button if any item has flag 1, and hides it when the loop reaches the last
     * item without finding one. An empty list leaves the button as it was.
     */
    public void checkUpdataTask() {

        for (int i = 0; i < taskItems.size(); i++) {
            if (taskItems.get(i).getUpdata() == 1) {
                updataButton.setVisibility(View.VISIBLE);
                break;
            }
            if (i == taskItems.size() - 1) {
                updataButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Creates the item adapter once over the shared taskItems list, and on later calls refreshes
     * it. The click listener is replaced on every call so it always holds the task just bound.
     */
    public void setTaskList(PatrolTaskOfflineDetailRsp.DataBean patrolTaskDetailRsp) {
        ApplicationInfo appInfo = getApplicationInfo();
        if (taskAdapter == null) {
            taskAdapter = new BaseRecyclerAdapter<PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX>(mContext, taskItems) {
                @Override
                public void bindData(RecyclerViewHolder holder, int position, PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX detail) {
                    // Icons are looked up by name: an icon value "abc" looks for drawable
                    // "common_vector_abc". A missing drawable (id 0) falls back to the default
                    // icon.
                    String icon_type = "common_vector_" + (detail.getIcon() == null ? "" : detail.getIcon());
                    int resID = getResources().getIdentifier(icon_type, "drawable", appInfo.packageName);
                    if (resID != 0) {
                        holder.getImageView(R.id.iv_img_todo_list_detail).setImageResource(resID);
                    } else {
                        holder.getImageView(R.id.iv_img_todo_list_detail).setImageResource(R.drawable.common_vector_zidingyi);
                    }
                    LinearLayout llDeviceNum = (LinearLayout) holder.getView(R.id.llDeviceNum);
                    // The serial-number row shows for DEVICE items and for items with no type at
                    // all.
                    if (detail.getPatrolTaskItemType() != null) {
                        if (detail.getPatrolTaskItemType().equals(BeanEnum.InspectTaskTypeEnum.DEVICE.toString())) {
                            llDeviceNum.setVisibility(View.VISIBLE);
                            holder.getTextView(R.id.tv_inspection_content_mid).setText(detail.getSerialNumber());
                        } else {
                            llDeviceNum.setVisibility(View.GONE);
                        }
                    } else {
                        llDeviceNum.setVisibility(View.VISIBLE);
                        holder.getTextView(R.id.tv_inspection_content_mid).setText(detail.getSerialNumber());
                    }

                    // 巡检任务，实际结束时间
                    if (!TextUtils.isEmpty(detail.getCompletedTime())) {
                        // The completed time is converted to milliseconds, then formatted to
                        // minutes for the "巡检时间" label.
                        String dateToCurrentTime = MyDateUtils.dateToCurrentTime(detail.getCompletedTime(), "yyyy-MM-dd HH:mm");
                        holder.getTextView(R.id.tv_updata_time).setText("巡检时间：" + MyDateUtils.getDate2String(Long.parseLong(dateToCurrentTime), "yyyy-MM-dd HH:mm"));// 获取巡检中状态时间
                        holder.getTextView(R.id.tv_updata_time).setVisibility(View.VISIBLE);
                    } else {
                        holder.getTextView(R.id.tv_updata_time).setVisibility(View.GONE);
                    }
                    // "YES" shows 正常 in green, "NO" shows 异常, and anything else, including the
                    // empty value left by a rollback, shows 待巡检.
                    if ("YES".equals(detail.getNormal())) {
                        holder.getImageView(R.id.tv_device_status_icon).setVisibility(View.VISIBLE);
                        TextView deviceStatus = holder.getTextView(R.id.tv_device_status);
                        deviceStatus.setTextColor(getResources().getColor(R.color.common_color_green));
                        deviceStatus.setText("正常");
                    } else if ("NO".equals(detail.getNormal())) {
                        holder.getImageView(R.id.tv_device_status_icon).setVisibility(View.VISIBLE);
                        TextView deviceStatus = holder.getTextView(R.id.tv_device_status);
                        deviceStatus.setTextColor(getResources().getColor(R.color.common_color_ED));
                        deviceStatus.setText("异常");
                    } else {
                        holder.getImageView(R.id.tv_device_status_icon).setVisibility(View.GONE);
                        TextView deviceStatus = holder.getTextView(R.id.tv_device_status);
                        deviceStatus.setTextColor(getResources().getColor(R.color.common_colorPrimary));
                        deviceStatus.setText("待巡检");
                    }
                    // Flag 1 means finished offline and not yet sent. Uploaded items get flag 2
                    // and rolled-back items get 0, and neither shows the label.
                    if (detail.getUpdata() == 1) {
                        holder.getTextView(R.id.tv_upload).setText("待上传");
                        holder.getTextView(R.id.tv_upload).setVisibility(View.VISIBLE);
                    } else {
                        holder.getTextView(R.id.tv_upload).setVisibility(View.GONE);

                    }
                    String areaName = SharedPreferenceHelper.getAreaName();
                    String device_mid_content;
                    // Items without an address fall back to the stored area name.
                    if (!StringUtils.isBlank(detail.getAddressName())) {
                        device_mid_content = detail.getAddressName();
                    } else {
                        device_mid_content = areaName;
                    }

                    holder.getTextView(R.id.tv_inspection_device_list_item_name).setText(device_mid_content);

                    holder.getTextView(R.id.tv_inspection_title).setText(detail.getDeviceName());
                }

                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.inspection_item_inspection_todo_list_detail;
                }
            };
            todoListView.setAdapter(taskAdapter);
            checkUpdataTask();
        } else {
            // The refresh is skipped only when the list is both scrolling and computing layout.
            if (todoListView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE ||
                    !todoListView.isComputingLayout()) {
                taskAdapter.notifyDataSetChanged();
                checkUpdataTask();

            }
        }
        taskAdapter.setOnItemClickListener(new ItemClickListener(this, patrolTaskDetailRsp));
    }

    @Override
    public void showContent(Object content) {

    }

    @Override
    public void showError(ApiException e) {
        DialogHelper.stopProgressMD();
    }

    @Override
    public void showGetBusinessType(BusinessTypeRsp businessTypeRsp) {
        if (businessTypeRsp.isSuccess()) {
            // 缓存工单类型数据
            OffLineDataUtils.getInstance();
            OffLineDataUtils.saveOffLineOrderType(JSON.toJSONString(businessTypeRsp.getData()));
        }
    }

    @Override
    public void showGetPatrolTodoTasksList(PatrolTaskListRsp patrolTaskListRsp) {
    }

    @Override
    public void showGetPatrolTaskDetail(PatrolTaskDetailRsp patrolTaskDetailRsp) {
        if (patrolTaskDetailRsp.isSuccess()) {
            if (TextUtils.isEmpty(patrolTaskDetailRsp.getData().getTaskStatus()) || !patrolTaskDetailRsp.getData().getTaskStatus().equals("WAITING")) {
                // 获取离线的任务
                mPresenter.getPatrolTaskOffline(taskId);
                loadAreaData(patrolTaskDetailRsp.getData().getCommunityId());
            } else {
                DialogHelper.stopProgressMD();
                String json = gson.toJson(patrolTaskDetailRsp);
                // The Gson round trip copies fields with matching names from the online type into
                // the offline type.
                bindTaskDetail(gson.fromJson(json, PatrolTaskOfflineDetailRsp.class).getData());
            }
        } else {
            DialogHelper.stopProgressMD();
            showToast(patrolTaskDetailRsp.getErrorMsg());
        }
    }

    @Override
    public void showGetPatrolTaskByIdContent(PatrolTaskListDetailBean detailBean) {

    }

    @Override
    public void showGetPatrolTaskOffline(PatrolTaskOfflineDetailRsp patrolTaskDetailRsp) {
        DialogHelper.stopProgressMD();
        if (patrolTaskDetailRsp.isSuccess()) {
            if (patrolTaskDetailRsp.getData() != null) {
                InspectionOffLineUtils.getInstance();
                offlineTasks = InspectionOffLineUtils.saveSingleOffLineInspectData(patrolTaskDetailRsp);
                // 发送消息
                OfflineStateBean offlineStateBean = new OfflineStateBean();
                offlineStateBean.setTask_id(String.valueOf(patrolTaskDetailRsp.getData().getId()));
                offlineStateBean.setTask_status(patrolTaskDetailRsp.getData().getTaskStatus());
                DataTransmissionProvider.getInstance().sendDelayMessage(new PatrolTaskCommonAction("update_offline_data_refresh", offlineStateBean));
                bindTaskDetail(patrolTaskDetailRsp.getData());
                currentTask = patrolTaskDetailRsp.getData();
                netData = false;
                // The scanner opens only when the task allows scanning and a scan was requested.
                if ("YES".equals(currentTask.getScanEnable()) && pendingScan) {
                    ARouter.getInstance().build("/app/QrCodeActivity").navigation(this, 201);
                } else if (waitingLocation && selectedItemIndex != -1 && selectedItemIndex < taskItems.size()) {
                    String coordinate = taskItems.get(selectedItemIndex).getCoordinate();
                    // "YES" means the item's position is enforced. Otherwise the distance is used
                    // only to build the position label.
                    boolean position = "YES".equals(currentTask.getHasCoordinate());
                    if (position) {
                        if (!TextUtils.isEmpty(coordinate)) {
                            boolean isOPenGps = ToolsUtils.isOPenGps(this);
                            if (!isOPenGps) {
                                // Enforced location with GPS off: the user is sent to location
                                // settings, and the return (request 2183) asks for location again.
                                ShowAlertDialog.showCommenDialog(InspectionOfflineDetailActivity.this, "提示", "没有开启定位，无法完成任务。", "", "取消", "去开启", true, new ShowAlertDialog.CallInterface() {
                                    @Override
                                    public void execute() {
                                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        InspectionOfflineDetailActivity.this.startActivityForResult(intent, 2183);
                                    }
                                });
                                return;
                            }
                            // Coordinates are stored as "x;y", and the second part goes in the
                            // latitude slot. For example, "120.1;30.2" is compared as latitude
                            // 30.2 and longitude 120.1.
                            String[] s = coordinate.split(";");
                            if (latitude == null && latitude == null) {
                                InspectionOfflineDetailActivity.this.requestLocationPermission(new LocationCallback() {
                                    @Override
                                    public void onResult(String result) {
                                        if (result.equals("success")) {
                                            double mDistance = ToolsUtils.distanceOfTwoPoints(getLatitude(), getLongitude(), Double.parseDouble(s[1]), Double.parseDouble(s[0]));
                                            // A scope of 0 or less turns the range check off. With
                                            // scope 100, a distance of 150 shows the mismatch
                                            // dialog, while 80 sets the label to "距<address>80m"
                                            // and opens the item.
                                            if (getCurrentTask().getScope() > 0 && mDistance > getCurrentTask().getScope()) {
                                                // 超过定位范围
                                                ShowAlertDialog.showCommenDialog(InspectionOfflineDetailActivity.this, "提示", "与要求位置不匹配，请前往指定位置：" + (TextUtils.isEmpty(getItemList().get(getItemIndex()).getAddressName()) ? "" : getItemList().get(getItemIndex()).getAddressName()), "", "取消", "关闭", true, new ShowAlertDialog.CallInterface() {
                                                    @Override
                                                    public void execute() {

                                                    }
                                                });
                                            } else {
                                                setPositionName(TextUtils.isEmpty(getItemList().get(getItemIndex()).getAddressName()) ? "暂无定位" : "距" + getItemList().get(getItemIndex()).getAddressName() + Math.round(mDistance) + "m");
                                                //进入设备详情
                                                startDeviceDetail(getCurrentTask(), getItemIndex());
                                                //重置状态
                                                setPendingScan(false);
                                                setWaitingLocation(false);
                                                setItemIndex(-1);
                                            }
                                        } else {
                                            showToast("无法获取定位");
                                        }
                                    }
                                });
                                // Returning here skips the flag reset below, so the flags are
                                // cleared only by the in-range branch of the callback.
                                return;
                            }
                            double distanceOfTwoPoints = ToolsUtils.distanceOfTwoPoints(latitude, longitude, Double.parseDouble(s[1]), Double.parseDouble(s[0]));
                            if (currentTask.getScope() > 0 && distanceOfTwoPoints > currentTask.getScope()) {
                                // 超过定位范围
                                ShowAlertDialog.showCommenDialog(InspectionOfflineDetailActivity.this, "提示", "与要求位置不匹配，请前往指定位置：" + (TextUtils.isEmpty(taskItems.get(selectedItemIndex).getAddressName()) ? "" : taskItems.get(selectedItemIndex).getAddressName()), "", "取消", "关闭", true, new ShowAlertDialog.CallInterface() {
                                    @Override
                                    public void execute() {

                                    }
                                });
                                // Out of range: returning keeps the pending flags and selected
                                // index set.
                                return;
                            } else {
                                positionName = TextUtils.isEmpty(taskItems.get(selectedItemIndex).getAddressName()) ? "暂无定位" : ("距" + taskItems.get(selectedItemIndex).getAddressName() + Math.round(distanceOfTwoPoints) + "m");
                            }
                        }
                    } else {
                        // Not enforced: a location is needed only for a distance label, and GPS
                        // off or no coordinate falls back to the address or "暂无定位".
                        if (!TextUtils.isEmpty(coordinate)) {
                            boolean isOPenGps = ToolsUtils.isOPenGps(this);
                            if (isOPenGps) {
                                if (latitude == null && latitude == null) {
                                    InspectionOfflineDetailActivity.this.requestLocationPermission(new LocationCallback() {
                                        @Override
                                        public void onResult(String result) {
                                            if (result.equals("success")) {
                                                String[] s = coordinate.split(";");
                                                double mDistance = ToolsUtils.distanceOfTwoPoints(latitude, longitude, Double.parseDouble(s[1]), Double.parseDouble(s[0]));
                                                // selectedItemIndex is read inside the callback, so
                                                // it must still point at the item when the fix
                                                // arrives.
                                                positionName = TextUtils.isEmpty(taskItems.get(selectedItemIndex).getAddressName()) ? "暂无定位" : ("距" + taskItems.get(selectedItemIndex).getAddressName() + Math.round(mDistance) + "m");
                                            } else {
                                                positionName = "暂无定位";
                                            }
                                            //进入设备详情
                                            startDeviceDetail(getCurrentTask(), selectedItemIndex);
                                            //重置状态
                                            setPendingScan(false);
                                            setWaitingLocation(false);
                                            setItemIndex(-1);
                                        }
                                    });
                                    return;
                                }
                                String[] s = coordinate.split(";");
                                double mDistance = ToolsUtils.distanceOfTwoPoints(latitude, longitude, Double.parseDouble(s[1]), Double.parseDouble(s[0]));
                                positionName = TextUtils.isEmpty(taskItems.get(selectedItemIndex).getAddressName()) ? "暂无定位" : ("距" + taskItems.get(selectedItemIndex).getAddressName() + Math.round(mDistance) + "m");
                            } else {
                                positionName = "暂无定位";
                            }
                        } else {

                            boolean isOPenGps = ToolsUtils.isOPenGps(this);
                            if (isOPenGps) {
                                positionName = TextUtils.isEmpty(taskItems.get(selectedItemIndex).getAddressName()) ? "暂无定位" : taskItems.get(selectedItemIndex).getAddressName();
                            } else {
                                positionName = "暂无定位";
                            }
                        }
                    }
                    // Every path that did not return opens the selected item with the label just
                    // computed.
                    startDeviceDetail(currentTask, selectedItemIndex);
                }
                // The request flags are cleared once the response has been handled, so they don't
                // fire again on the next offline-detail response.
                pendingScan = false;
                waitingLocation = false;
                selectedItemIndex = -1;
            }
        } else {
            ToastUtils.showNormalShortToast(patrolTaskDetailRsp.getErrorMsg());
        }
    }

    @Override
    public void showGetProjectDepartmentList(ProjectDepartmentListRsp projectDepartmentListRsp, String areaId) {
        if (projectDepartmentListRsp.isSuccess()) {
            // 缓存数据；
            OffLineDataUtils.getInstance();
            OffLineDataUtils.saveSingleAreaIdWorkerData(projectDepartmentListRsp, areaId);
        }
    }

    @Override
    public void showPutNearBy(PutNearByRsp putNearByRsp) {
        if (putNearByRsp.isSuccess()) {
            if (putNearByRsp.getData() != null) {
                positionName = putNearByRsp.getData();
            }
        }
    }

    @Override
    public void showPutTaskRedirect(BaseCommonBean baseCommonBean) {
        DialogHelper.stopProgressMD();
        if (baseCommonBean.isSuccess()) {
            for (int i = 0; i < offlineTasks.size(); i++) {
                if (offlineTasks.get(i).getId().equals(taskId)) {
                    offlineTasks.remove(i);
                    break;
                }
            }
            InspectionOffLineUtils.getInstance();
            InspectionOffLineUtils.saveOffLineInspectData(JSON.toJSONString(offlineTasks));
            // 发送消息
            OfflineStateBean offlineStateBean = new OfflineStateBean();
            offlineStateBean.setTask_id(String.valueOf(taskId));
            offlineStateBean.setTask_status(currentTask.getTaskStatus());
            DataTransmissionProvider.getInstance().sendDelayMessage(new PatrolTaskCommonAction("update_offline_data_refresh", offlineStateBean));
            finish();
        } else {
            showToast(baseCommonBean.getErrorMsg());
        }
    }

    @Override
    public void showTaskUploadResult(Object result) {
        DialogHelper.stopProgressMD();
        // A result that is refused or cannot be parsed counts as a failed upload and leaves the
        // queue for the next try. Only a "data" other than "SUCCESS" shows the not-found toast. In
        // both other cases the local items are marked uploaded below.
        boolean isResult = true;
        try {
            JSONObject jStr = new JSONObject(result.toString());
            // A missing "success" key counts as success because of the default true.
            if (!jStr.optBoolean("success", true)) {
                throw new JSONException(jStr.optString("errorMsg"));
            }
            if ("SUCCESS".equals(jStr.getString("data"))) {
                isResult = true;
            } else {
                isResult = false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showCenterToast("上传失败");
            return;
        }
        if (isResult) {
            ToastUtils.showCenterToast("上传成功");
        } else {
            ToastUtils.showCenterToast("该任务不存在");
        }
        if (offlineTasks.size() == 0) {
            return;
        }
        // Ending the run clears the queue. The next uploadPendingTasks call builds a new one from
        // the stored flags.
        selectedTaskIndex = -1;
        uploadQueue.clear();
        if (offlineTasks.size() > 0) {
            for (int i = 0; i < offlineTasks.size(); i++) {
                if (offlineTasks.get(i).getId().equals(currentTask.getId())) {
                    // Every item with a completed time is marked as sent. For example, with 5
                    // items all done the task is removed from storage and netData becomes true;
                    // with 3 of 5 done the task stays, and those 3 are marked.
                    int uploadCount = 0;
                    List<PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX> items = offlineTasks.get(i).getItems();
                    for (PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX itemsBeanX : items) {
                        if (!TextUtils.isEmpty(itemsBeanX.getCompletedTime())) {
                            itemsBeanX.setUpdata(2);
                            uploadCount += 1;
                        }
                    }
                    taskItems.clear();
                    // The list is refilled with the stored items so the labels and the upload
                    // button reflect the new flags.
                    taskItems.addAll(items);
                    taskAdapter.notifyDataSetChanged();
                    checkUpdataTask();
                    if (items.size() == uploadCount) {
                        // 从离线中删除
                        offlineTasks.remove(i);
                        netData = true;
                    }
                    break;
                }
            }
            InspectionOffLineUtils.getInstance();
            // The whole list is written back even when the task was not found, and the refresh is
            // broadcast with no payload.
            InspectionOffLineUtils.saveOffLineInspectData(JSON.toJSONString(offlineTasks));
            // 发送消息
            DataTransmissionProvider.getInstance().sendDelayMessage(new PatrolTaskCommonAction("update_offline_data_refresh", null));
        }
    }

    /**
     * Fills the popup's list with the given labels, picking an icon glyph for each known label
     * text. Tapping an item closes the popup, and only "直接完成" acts: it opens the force-complete
     * screen with request 1106.
     */
    private void showPopMenu(CustomPopWindow popWindow, List<String> popMenuItems) {
        RecyclerView popItem = (RecyclerView) popView.findViewById(R.id.rl_custom_dialog_item);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        popItem.setLayoutManager(manager);
        popAdapter = new BaseRecyclerAdapter<String>(this, popMenuItems) {
            @Override
            public void bindData(RecyclerViewHolder holder, int position, String text) {
                TextView iconText = holder.getTextView(R.id.tv_item_pop_item_icon);
                TextView itemText = holder.getTextView(R.id.tv_item_pop_item_text);
                iconText.setTypeface(getIconFont());
                itemText.setText(text);
                // 设置图标
                if ("直接完成".equals(text)) {
                    iconText.setText(getResources().getText(R.string.common_inspection_todo_list_detail_complete));
                } else if ("编辑".equals(text)) {
                    iconText.setText(getResources().getText(R.string.common_inspection_todo_list_detail_edit));
                } else if ("删除".equals(text)) {
                    iconText.setText(getResources().getText(R.string.common_inspection_todo_list_detail_delete));
                } else if ("复制".equals(text)) {
                    iconText.setText(getResources().getText(R.string.common_inspection_todo_list_detail_copy));
                }
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.inspection_item_pop_customview_detail_item;
            }
        };
        popItem.setAdapter(popAdapter);
        popAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                popWindow.dissmiss();
                if ("直接完成".equals(popMenuItems.get(position))) {
                    Intent intent = new Intent(InspectionOfflineDetailActivity.this, InspectionForceCompleteActivty.class);
                    intent.putExtra("task_id", getPatrolTaskId());
                    startActivityForResult(intent, 1106);
                }
            }
        });
    }

    /**
     * Always asks for the area's worker list. Business types are asked for only when no cached
     * types exist, so they are fetched once and reused.
     */
    void loadAreaData(String areaId) {
        HashMap params = new HashMap<>();
        params.put("areaId", areaId);
        mPresenter.getProjectDepartmentList(params, areaId);
        OffLineDataUtils.getInstance();
        if (ArrayUtil.isEmpty((Collection<?>) OffLineDataUtils.getOffLineOrderTypeData())) { // 没有缓存的工单类型时请求
            mPresenter.getBusinessType();
        }
    }

    /**
     * Renders a task: its status header and buttons, menu, reason, cycle, type, remaining time,
     * progress bar, dates and item list, then asks for location. A null task is ignored. The
     * bottom button's listener is rebound to this task each time.
     */
    private void bindTaskDetail(PatrolTaskOfflineDetailRsp.DataBean dataBean) {
        if (dataBean == null) {
            return;
        }
        dataView.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);
        currentTask = dataBean;
        bottomButtonView.setOnClickListener(new ClaimButtonListener(this, dataBean));
        bottomLeftText.setTypeface(getIconFont());
        // statusText is looked up only here, so it stays null until the first bind. The
        // force-complete result writes to it.
        statusText = findViewById(R.id.tv_title_inspection);
        typeDateIcon.setTypeface(getIconFont());
        popMenuItems.clear();
        if (dataBean.getReason() != null && !"".equals(dataBean.getReason())) {
            reasonLayout.setVisibility(View.VISIBLE);
            reasonText.setText(dataBean.getReason());
        } else {
            reasonLayout.setVisibility(View.GONE);
        }
        // The header total is the size of the item list, not the task's total count field.
        int allCount = dataBean.getItems().size();
        int patrolCount = dataBean.getCompletedItemCount();
        if (BeanEnum.TaskStatusEnum.NOT_PATROL.toString().equals(dataBean.getTaskStatus())) {
            redeployButton.setVisibility(View.VISIBLE);
            // A task not yet started shows redeploy, and it shows the 巡检 button only when scanning
            // is enabled.
            statusText.setText("待巡检 " + (patrolCount) + "/" + (allCount));
            if ("YES".equals(dataBean.getScanEnable())) {
                bottomButtonView.setVisibility(View.VISIBLE);
                bottomRightText.setText("巡检");
            } else {
                bottomButtonView.setVisibility(View.GONE);
            }
        } else if ("PATROLLING".equals(dataBean.getTaskStatus())) {
            redeployButton.setVisibility(View.VISIBLE);
            // 巡检中才添加直接完成
            popMenuItems.add("直接完成");
            statusText.setText("巡检中 " + (patrolCount) + "/" + (allCount));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
            // The bottom margin of the scroll view is removed for in-progress and completed tasks.
            layoutParams.bottomMargin = 0;
            scrollView.setLayoutParams(layoutParams);
            if ("YES".equals(dataBean.getScanEnable())) {
                bottomButtonView.setVisibility(View.VISIBLE);
                bottomRightText.setText("巡检");
            } else {
                bottomButtonView.setVisibility(View.GONE);
            }
        } else if (BeanEnum.TaskStatusEnum.COMPLETED.toString().equals(dataBean.getTaskStatus())) {
            redeployButton.setVisibility(View.GONE);
            statusText.setText("已完成 " + (patrolCount) + "/" + (allCount));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
            layoutParams.bottomMargin = 0;
            scrollView.setLayoutParams(layoutParams);
            if ("YES".equals(dataBean.getScanEnable())) {
                bottomButtonView.setVisibility(View.VISIBLE);
                bottomRightText.setText("巡检");
            } else {
                bottomButtonView.setVisibility(View.GONE);
            }
        } else if (BeanEnum.TaskStatusEnum.EXPIRED.toString().equals(dataBean.getTaskStatus())) {
            redeployButton.setVisibility(View.GONE);
            statusText.setText("已过期 " + (patrolCount) + "/" + (allCount));
        } else if (BeanEnum.TaskStatusEnum.DELETED.toString().equals(dataBean.getTaskStatus())) {
            redeployButton.setVisibility(View.GONE);
            statusText.setText("已删除 " + (patrolCount) + "/" + (allCount));
        } else if (BeanEnum.TaskStatusEnum.WAITING.toString().equals(dataBean.getTaskStatus())) {
            redeployButton.setVisibility(View.VISIBLE);
            statusText.setText("待认领 0/" + (allCount));
            toolBar.setRightTextViewVisible(false);
            bottomButtonView.setVisibility(View.VISIBLE);
            if ("YES".equals(dataBean.getScanEnable())) {
                bottomLeftText.setVisibility(View.VISIBLE);
                bottomRightText.setText("认领并巡检");
            } else {
                bottomLeftText.setVisibility(View.GONE);
                bottomRightText.setText("认领任务");
            }

        }
        if (popMenuItems.size() == 0) {
            toolBar.setRightTextViewVisible(false);
        } else {
            toolBar.setRightTextViewVisible(false);
        }

        titleText.setText(dataBean.getName());
        //巡检频次
        if ("NONE".equals(dataBean.getPlanCycle())) {
            typeDateLayout.setVisibility(View.GONE);
        } else if ("DAY".equals(dataBean.getPlanCycle())) {
            typeDateLayout.setVisibility(View.VISIBLE);
            typeDateNameText.setText("每日");
        } else if ("WEEK".equals(dataBean.getPlanCycle())) {
            typeDateLayout.setVisibility(View.VISIBLE);
            typeDateNameText.setText("每周");
        } else if ("HALFMONTH".equals(dataBean.getPlanCycle())) {
            typeDateLayout.setVisibility(View.VISIBLE);
            typeDateNameText.setText("每半月");
        } else if ("MONTH".equals(dataBean.getPlanCycle())) {
            typeDateLayout.setVisibility(View.VISIBLE);
            typeDateNameText.setText("每月");
        } else if ("SEASON".equals(dataBean.getPlanCycle())) {
            typeDateLayout.setVisibility(View.VISIBLE);
            typeDateNameText.setText("每季度");
        } else if ("YEAR".equals(dataBean.getPlanCycle())) {
            typeDateLayout.setVisibility(View.VISIBLE);
            typeDateNameText.setText("每年");
        } else {
            typeDateLayout.setVisibility(View.GONE);
        }
        setTypeIcon(typeImage, typeNameText, dataBean.getTaskType()); // 任务类型判断
        //时间
        if (!TextUtils.isEmpty(dataBean.getEndTime())) {
            // An empty remaining-time string (the end time has passed) is shown as 0 hours.
            String timeAfterToNow = MyDateUtils.getTimeAfterToNow(Long.parseLong(dataBean.getEndTime()));
            if (TextUtils.isEmpty(timeAfterToNow)) {
                moveLeftText.setText("距离结束还剩" + (0) + "小时");
                moveRightText.setText("距离结束还剩" + (0) + "小时");
            } else {
                moveLeftText.setText("距离结束还剩" + timeAfterToNow);
                moveRightText.setText("距离结束还剩" + timeAfterToNow);
            }
        }
        //侧边蓝色条进度条
        progressBgView.post(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(dataBean.getEndTime()) || TextUtils.isEmpty(dataBean.getStartTime())) {
                            return;
                        }
                        long endTime = Long.parseLong(dataBean.getEndTime());
                        long startTime = Long.parseLong(dataBean.getStartTime());
                        // The elapsed share of the task window is clamped to 0..1. For example,
                        // with start 0, end 10h and now 4h, the ratio is 0.4 and the bar is 40%
                        // wide. Up to 0.5 the right-facing label starts at the bar's end; past 0.5
                        // the left-facing label is placed to end there, using its measured width.
                        float currentTime = System.currentTimeMillis() - startTime;
                        float timeDiff = endTime - startTime;
                        float ratio = currentTime / timeDiff;
                        if (ratio > 1.0f) {
                            ratio = 1.0f;
                        } else if (ratio < 0) {
                            ratio = 0;
                        }
                        final int semicircle = (int) (progressBgView.getWidth() * ratio); // 进度条的宽度
                        ViewGroup.LayoutParams layoutParams = progressView.getLayoutParams();
                        layoutParams.width = semicircle;
                        progressView.setLayoutParams(layoutParams);
                        if (ratio > 0.5) {
                            moveRightView.setVisibility(View.GONE);
                            moveLeftView.setVisibility(View.VISIBLE);
                            final RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) moveLeftView.getLayoutParams();
                            moveLeftView.post(new Runnable() {
                                @Override
                                public void run() {
                                    leftParams.leftMargin = semicircle - moveLeftView.getMeasuredWidth();
                                    moveLeftView.setLayoutParams(leftParams);
                                }
                            });

                        } else {
                            moveRightView.setVisibility(View.VISIBLE);
                            moveLeftView.setVisibility(View.GONE);
                            RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) moveRightView.getLayoutParams();
                            rightParams.leftMargin = semicircle;
                            moveRightView.setLayoutParams(rightParams);
                        }
                    }
                });
            }
        });
        // Daily tasks show start and end to the minute, and other cycles show dates only. Empty
        // times are shown as empty text.
        if ("DAY".equals(dataBean.getPlanCycle())) {
            startTimeText.setText(TextUtils.isEmpty(dataBean.getStartTime()) ? "" : MyDateUtils.formatDateLongToString(Long.valueOf(Long.parseLong(dataBean.getStartTime())), "yyyy-MM-dd HH:mm"));
            endTimeText.setText(TextUtils.isEmpty(dataBean.getEndTime()) ? "" : MyDateUtils.formatDateLongToString(Long.valueOf(Long.parseLong(dataBean.getEndTime())), "yyyy-MM-dd HH:mm"));
        } else {
            startTimeText.setText(TextUtils.isEmpty(dataBean.getStartTime()) ? "" : MyDateUtils.formatDateLongToString(Long.valueOf(Long.parseLong(dataBean.getStartTime())), "yyyy-MM-dd"));
            endTimeText.setText(TextUtils.isEmpty(dataBean.getEndTime()) ? "" : MyDateUtils.formatDateLongToString(Long.valueOf(Long.parseLong(dataBean.getEndTime())), "yyyy-MM-dd"));
        }
        //条目设置
        taskItems.clear();
        taskItems.addAll(dataBean.getItems());
        setTaskList(dataBean);
        // 此处无论定位成功与否都不影响获取数据
        requestLocationPermission(null);
    }

    /**
     * 设置任务对应的分类的图片和名称
     */
    public void setTypeIcon(ImageView typeImage, TextView typeTextView, String type) {
        if (type.equals(BeanEnumUtils.ENVIRONMENT.toString())) {
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(typeTextView, BeanEnumUtils.ENVIRONMENT.getValue());
            Glide.with(mContext).load(R.drawable.environment_icon)
                    .asBitmap()
                    .into(typeImage);
        } else if (type.equals(BeanEnumUtils.DEVICE.toString())) {
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(typeTextView, BeanEnumUtils.DEVICE.getValue());
            Glide.with(mContext).load(R.drawable.equipment_icon)
                    .asBitmap()
                    .into(typeImage);
        } else if (type.equals(BeanEnumUtils.CUSTOMER_SERVICE.toString())) {
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(typeTextView, BeanEnumUtils.CUSTOMER_SERVICE.getValue());
            Glide.with(mContext).load(R.drawable.customer_service_icon)
                    .asBitmap()
                    .into(typeImage);
        } else if (type.equals(BeanEnumUtils.SECURITY.toString())) {
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(typeTextView, BeanEnumUtils.SECURITY.getValue());
            Glide.with(mContext).load(R.drawable.security_icon)
                    .asBitmap()
                    .into(typeImage);
        } else if (type.equals(BeanEnumUtils.CONSTRUCTION.toString())) {
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(typeTextView, BeanEnumUtils.CONSTRUCTION.getValue());
            Glide.with(mContext).load(R.drawable.construction_icon)
                    .asBitmap()
                    .into(typeImage);
        } else if (type.equals(BeanEnumUtils.ACCEPTANCE.toString())) {
            com.meltavel.sc.baselibrary.utils.TextUtils.filtNull(typeTextView, BeanEnumUtils.ACCEPTANCE.getValue());
            Glide.with(mContext).load(R.drawable.acceptance_icon)
                    .asBitmap()
                    .into(typeImage);
        }
    }

    /**
     * Finds the first item of the current task whose card list holds the scanned number.
     * Online-only tasks open the online detail screen. Stored tasks open the offline detail screen
     * with request 1104, unless the task is expired and the item is not yet finished.
     */
    private void handleScanCode(String cardNo) {
        if (!TextUtils.isEmpty(taskId)) {
            String task_item_id = "";
            PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX selectItem = null;
            for (int t = 0; t < currentTask.getItems().size(); t++) {
                PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX itemsBean = currentTask.getItems().get(t);
                if (itemsBean.getCardNo() != null && itemsBean.getCardNo().size() > 0) {// 二维码
                    for (int k = 0; k < itemsBean.getCardNo().size(); k++) {
                        if (cardNo.equals(itemsBean.getCardNo().get(k))) {
                            task_item_id = String.valueOf(itemsBean.getId());
                            selectItem = itemsBean;
                            break;
                        }
                    }
                }
                if (!StringUtils.isBlank(task_item_id)) {
                    break;
                }
                // The not-this-task toast shows only when the loop reaches the last item without a
                // match. An empty item list returns silently.
                if (t == currentTask.getItems().size() - 1 && StringUtils.isBlank(task_item_id)) {
                    ToastUtils.showCenterToast("非本次巡检设备，请重新扫描");
                }
            }
            if (StringUtils.isBlank(task_item_id)) {
                return;
            }
            if (netData) {
                Intent intent = new Intent(this, InspectionDeviceDetailActivity.class);
                intent.putExtra("task_item_id", task_item_id);
                intent.putExtra("endTime", currentTask.getEndTime());
                startActivity(intent);
            } else {
                // A finished item can still be opened after the task expires, but an unfinished
                // one cannot.
                if (TextUtils.isEmpty(selectItem.getCompletedTime()) && checkTaskEndTimeOverDialog("任务已过期，无法继续执行")) {
                    return;
                }
                Intent intent = new Intent(this, InspectionOfflineDeviceDetailActivity.class);
                intent.putExtra("task_item_id", task_item_id);
                intent.putExtra("card_number", cardNo);
                intent.putExtra("task_id", taskId);
                intent.putExtra("adminType", false);
                // The Gson round trip converts the offline item into the online item type that the
                // detail screen expects.
                intent.putExtra("itemData", gson.fromJson(gson.toJson(selectItem), PatrolTaskDetailRsp.DataBean.ItemsBean.class));
                intent.putExtra("positionName", positionName);// 这个首先保证的是扫描过的二维码是否定位成功；
                startActivityForResult(intent, 1104);
            }

        }
    }

    /**
     * Returns true, and shows a dialog with the given text, when the task's end time is before
     * now. A missing end time is treated as "0", so it always counts as expired. The dialog is
     * created on first use and shown again on later calls.
     */
    public boolean checkTaskEndTimeOverDialog(String dialogText) {
        String endTime = currentTask.getEndTime();
        if (TextUtils.isEmpty(endTime))
            endTime = "0";
        if (Long.parseLong(endTime) < System.currentTimeMillis()) {
            // 判断任务过期时间
            if (endTimeDialog == null) {
                endTimeDialog = new CommonAlertDialog(this);
                endTimeDialog.creataDialog("提示", "", "", "关闭", true);
            } else {
                endTimeDialog.show();
            }
            endTimeDialog.setContent(dialogText);
            return true;
        } else {
            return false;
        }
    }

    private Typeface getIconFont() {
        return iconfont;
    }

    private Context getActivityContext() {
        return mContext;
    }

    Context getAppContext() {
        return mContext;
    }

    Context getHostContext() {
        return mContext;
    }

    Gson getGson() {
        return gson;
    }

    String getPositionName() {
        return positionName;
    }

    boolean isNetData() {
        return netData;
    }

    String getPatrolTaskId() {
        return taskId;
    }

    private List<String> getPopMenuItems() {
        return popMenuItems;
    }

    PatrolTaskOfflineDetailRsp.DataBean getCurrentTask() {
        return currentTask;
    }

    List<PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX> getItemList() {
        return taskItems;
    }

    private int getItemIndex() {
        return selectedItemIndex;
    }

    Double getLatitude() {
        return latitude;
    }

    Double getLongitude() {
        return longitude;
    }

    void setPendingScan(boolean pendingScan) {
        this.pendingScan = pendingScan;
    }

    void setWaitingLocation(boolean waitingLocation) {
        this.waitingLocation = waitingLocation;
    }

    private void setSelectedTaskIndex(int selectedTaskIndex) {
        this.selectedTaskIndex = selectedTaskIndex;

    }

    /**
     * Returns the stored value so it can be used directly in an expression.
     */
    String setPositionName(String positionName) {
        this.positionName = positionName;
        return positionName;
    }

    private boolean isNeedRefresh() {
        return needRefresh;
    }

    private List<PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX> getUploadQueue() {
        return uploadQueue;
    }

    private List<PatrolTaskOfflineDetailRsp.DataBean> getOfflineTasks() {
        return offlineTasks;
    }

    /**
     * 设置选中的条目位置
     *
     * @param index
     */
    void setItemIndex(int index) {
        this.selectedItemIndex = index;
    }

    /**
     * 开始定位
     */
    private void startLocating(LocationCallback callback) {
        LocationUitl locationUitl = new LocationUitl(this);
        locationUitl.startGetLocation(new IGetLocationCallBack() {
            @Override
            public void getLocationSuccess(LocationBean infobean) {
                latitude = infobean.getGeoLat();
                longitude = infobean.getGeoLng();
                if (callback != null)
                    callback.onResult("success");
            }

            @Override
            public void getLocationFail(String errorInfo) {
                LogUtils.log("getLocationGFail-->" + errorInfo);
                if (callback != null)
                    callback.onResult("fail");
            }

            @Override
            public void permissionRefuse() {
                LogUtils.log("permissionRefuse");
                if (callback != null)
                    callback.onResult("refuse");
            }
        });
    }

    /**
     * 请求定位权限
     */
    void requestLocationPermission(LocationCallback callback) {
        locationRequestCount = 0;
        PermissionDescribeDialog.showPermissionDialog(this, "访问地理位置信息权限说明", "用于蓝牙开门、考勤打卡、巡检、品检等功能,不授权该权限将影响app正常使用。", 3, true);
        RxPermissions rxPermissions = new RxPermissions(InspectionOfflineDetailActivity.this);
        rxPermissions
                .requestEach(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Action1<Permission>() {
                    @Override
                    public void call(Permission permission) {
                        PermissionDescribeDialog.dismissDialog();
                        if (permission.granted) {
                            if (permission.name.equals(Manifest.permission.ACCESS_FINE_LOCATION)
                                    || permission.name.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                if (locationRequestCount == 0) {
                                    locationRequestCount++;
                                    startLocating(callback);

                                    // Locating is still started when location services are off,
                                    // and the toast just warns the user.
                                    if (!OtherUtils.isLocationEnabled()) {
                                        ToastUtils.showToastNormal(ToastUtils.LOCATION_SERVICE_OFF);
                                    }
                                }
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {//拒绝了该权限，没有选中'不再询问'

                            Log.d(TAG, permission.name + " is denied. More info should be provided.");

                        } else {//拒绝了该权限，并选中了'不再询问'
                            Log.d(TAG, permission.name + " is denied.");
                            ToastUtils.showToastNormal(ToastUtils.LOCATION_PERMISSION_DENIED);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Opens the offline detail screen for the item at position, unless the task has expired. The
     * item is read from currentTask's items at the same index as taskItems; the two line up
     * because bindTaskDetail fills taskItems from those items. Results come back as request 1104.
     */
    void startDeviceDetail(PatrolTaskOfflineDetailRsp.DataBean dataBean, int position) {
        if (checkTaskEndTimeOverDialog("任务已过期，无法继续执行")) {
            return;
        }
        Intent intent = new Intent(this, InspectionOfflineDeviceDetailActivity.class);
        intent.putExtra("task_item_id", "" + taskItems.get(position).getId());
        intent.putExtra("task_id", "" + dataBean.getId());
        intent.putExtra("adminType", false);
        PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX itemsBean = currentTask.getItems().get(position);
        intent.putExtra("itemData", gson.fromJson(gson.toJson(itemsBean), PatrolTaskDetailRsp.DataBean.ItemsBean.class));
        intent.putExtra("positionName", positionName);// 这个首先保证的是扫描过的二维码是否定位成功；
        startActivityForResult(intent, 1104);
    }

    /**
     * 处理已经点开的未上传的
     */
    private void uploadPendingTasks() {
        if (!NetUtils.isConnected(this)) {
            if (needRefresh) {
                DataTransmissionProvider.getInstance().sendDelayMessage(new PatrolTaskCommonAction("update_offline_data_refresh", null));
            }
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogHelper.showProgressMD(InspectionOfflineDetailActivity.this, "正在上传，请稍等……");
                // The queue is rebuilt on each call, so items left by an unfinished run are queued
                // again from the start.
                // Items of the current task with a completed time and a flag other than 2 are
                // queued. The queue holds the stored item objects themselves, so uploads update
                // them directly.
                uploadQueue.clear();
                uploadIndex = 0;
                // The queue was just cleared, so this check always passes and the scan below
                // always runs.
                if (getUploadQueue().size() == 0) {
                    for (int i = 0; i < getOfflineTasks().size(); i++) {
                        if (getOfflineTasks().get(i).getId().equals(InspectionOfflineDetailActivity.this.getCurrentTask().getId())) {
                            List<PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX> items = getOfflineTasks().get(i).getItems();
                            if (items != null && items.size() > 0) {
                                for (PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX itemsBeanX : items) {
                                    if (!TextUtils.isEmpty(itemsBeanX.getCompletedTime()) && itemsBeanX.getUpdata() != 2) {
                                        uploadQueue.add(itemsBeanX);
                                    }
                                }
                            }
                            // An empty queue ends here, without touching selectedTaskIndex.
                            if (getUploadQueue().size() == 0) { // 如果不需要上传 就直接刷新一次；
                                if (isNeedRefresh()) {
                                    DataTransmissionProvider.getInstance().sendDelayMessage(new PatrolTaskCommonAction("update_offline_data_refresh", null));
                                }
                                DialogHelper.stopProgressMD();
                                break;
                            }
                            // Recorded so that submitOfflineTask builds its request from this
                            // stored task once the last image upload finishes.
                            InspectionOfflineDetailActivity.this.setSelectedTaskIndex(i);
                            InspectionOfflineDetailActivity.this.getHandler().sendEmptyMessage(1);
                            break;
                        }
                    }
                }
                // Also covers a current task that is missing from storage, where the loop queues
                // nothing.
                if (Lists.isEmpty(getUploadQueue())) {
                    if (isNeedRefresh()) {
                        DataTransmissionProvider.getInstance().sendDelayMessage(new PatrolTaskCommonAction("update_offline_data_refresh", null));
                    }
                    DialogHelper.stopProgressMD();
                }
            }
        });
    }

    private Handler getHandler() {
        return messageHandler;
    }

    /**
     * 提交离线的巡检任务
     */
    private void submitOfflineTask() {
        // 开始提交离线任务
        TaskUploadBeanReq taskUploadReq = new TaskUploadBeanReq();
        List<TaskUploadBeanReq.ItemsBeanX> list = new ArrayList<>();
        // A blank reason is sent as an empty string.
        taskUploadReq.setReason(StringUtils.isBlank(offlineTasks.get(selectedTaskIndex).getReason()) ? "" : offlineTasks.get(selectedTaskIndex).getReason());
        taskUploadReq.setTaskId(String.valueOf(offlineTasks.get(selectedTaskIndex).getId()));
        List<PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX> offLineDetailItems = offlineTasks.get(selectedTaskIndex).getItems();
        for (PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX offLineDetailItem : offLineDetailItems) {
            if (!TextUtils.isEmpty(offLineDetailItem.getCompletedTime())) {
                if (offLineDetailItem.getUpdata() != 2) {
                    TaskUploadBeanReq.ItemsBeanX itemsBean = new TaskUploadBeanReq.ItemsBeanX();
                    // Any item not marked "YES" is sent with its order details, so such items must
                    // have order info.
                    if (!"YES".equals(offLineDetailItem.getNormal())) {
                        // 异常属性
                        TaskUploadBeanReq.ItemsBeanX.OrderInfoBean orderInfoBean = new TaskUploadBeanReq.ItemsBeanX.OrderInfoBean();
                        orderInfoBean.setAcceptContent(offLineDetailItem.getOrderInfo().getAcceptContent());
                        orderInfoBean.setAcceptedNotes(offLineDetailItem.getOrderInfo().getAcceptedNotes());
                        orderInfoBean.setExecutorOpenId(offLineDetailItem.getOrderInfo().getExecutorOpenId());
                        orderInfoBean.setExecutorUserName(offLineDetailItem.getOrderInfo().getExecutorUserName());
                        orderInfoBean.setExecutorUserPhone(offLineDetailItem.getOrderInfo().getExecutorUserPhone());
                        orderInfoBean.setIsDeal(offLineDetailItem.getOrderInfo().getIsDeal());
                        orderInfoBean.setLevelId(offLineDetailItem.getOrderInfo().getLevelId());
                        orderInfoBean.setReceptionModeId(offLineDetailItem.getOrderInfo().getReceptionModeId());
                        orderInfoBean.setTypeId(offLineDetailItem.getOrderInfo().getTypeId());
                        orderInfoBean.setAddress(offLineDetailItem.getAddressName());
                        orderInfoBean.setAreaId(offlineTasks.get(selectedTaskIndex).getCommunityId());
                        orderInfoBean.setTaskId(offlineTasks.get(selectedTaskIndex).getId());
                        orderInfoBean.setTaskItemId(offLineDetailItem.getId());
                        orderInfoBean.setAudioName(offLineDetailItem.getOrderInfo().getAudioName());
                        orderInfoBean.setAudioUrl(offLineDetailItem.getOrderInfo().getAudioUrl());
                        ArrayList<TaskUploadBeanReq.ItemsBeanX.OrderInfoBean.ResourcesEntity> resourceList = new ArrayList<>();

                        // Uploaded processing images become START resources, and closing images of
                        // a handled ("Yes") order become COMPLETE resources, in that order. The
                        // same URL serves as both thumbnail and full image.
                        if (offLineDetailItem.getNetImages() != null) {
                            for (int i = 0; i < offLineDetailItem.getNetImages().size(); i++) {
                                TaskUploadBeanReq.ItemsBeanX.OrderInfoBean.ResourcesEntity resources = new TaskUploadBeanReq.ItemsBeanX.OrderInfoBean.ResourcesEntity();
                                resources.setBizType("START");
                                resources.setThumbnails(offLineDetailItem.getNetImages().get(i));
                                resources.setUrl(offLineDetailItem.getNetImages().get(i));
                                resourceList.add(resources);
                            }
                        }
                        if (offLineDetailItem.getOrderInfo().isDeal.equals("Yes") && offLineDetailItem.getOrderInfo().getNetResourceList() != null) {
                            for (int i = 0; i < offLineDetailItem.getOrderInfo().getNetResourceList().size(); i++) {
                                TaskUploadBeanReq.ItemsBeanX.OrderInfoBean.ResourcesEntity completeResources = new TaskUploadBeanReq.ItemsBeanX.OrderInfoBean.ResourcesEntity();
                                completeResources.setBizType("COMPLETE");
                                completeResources.setThumbnails(offLineDetailItem.getOrderInfo().getNetResourceList().get(i));
                                completeResources.setUrl(offLineDetailItem.getOrderInfo().getNetResourceList().get(i));
                                resourceList.add(completeResources);
                            }
                        }
                        orderInfoBean.setResourceList(resourceList);
                        itemsBean.setOrderInfo(orderInfoBean);
                    }
                    itemsBean.setDeviceId(offLineDetailItem.getDeviceId());
                    itemsBean.setTaskItemId(String.valueOf(offLineDetailItem.getId()));
                    itemsBean.setTemplateId(String.valueOf(offLineDetailItem.getTemplateId()));
                    // Every item, normal or not, also carries its uploaded image ids directly.
                    itemsBean.setImages(offLineDetailItem.getNetImages());
                    if (!TextUtils.isEmpty(offLineDetailItem.getCompletedTime())) {
                        itemsBean.setCompleteTime(offLineDetailItem.getCompletedTime());
                    }
                    List<TaskUploadBeanReq.ItemsBeanX.ItemsBean> taskUploadItems = new ArrayList<>();
                    List<PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean> offlineDetailBeanItems = offLineDetailItem.getItems();
                    // Each checked sub-item is copied into the request's patrol item fields, so
                    // the item's sub-item list must not be null.
                    for (PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean offlineDetailBeanItem : offlineDetailBeanItems) {
                        TaskUploadBeanReq.ItemsBeanX.ItemsBean taskUploadItem = new TaskUploadBeanReq.ItemsBeanX.ItemsBean();
                        taskUploadItem.setPatrolItemId(String.valueOf(offlineDetailBeanItem.getId()));
                        taskUploadItem.setPatrolItemName(offlineDetailBeanItem.getName());
                        taskUploadItem.setPatrolItemRecordType(offlineDetailBeanItem.getRecordType());
                        taskUploadItem.setPatrolItemType(offlineDetailBeanItem.getItemType());
                        taskUploadItem.setPatrolItemValue(offlineDetailBeanItem.getItemValue());
                        taskUploadItem.setValue(offlineDetailBeanItem.getValue());
                        taskUploadItems.add(taskUploadItem);
                    }
                    itemsBean.setItems(taskUploadItems);
                    list.add(itemsBean);
                }
            }
        }
        if (list.size() == 0) {
            DialogHelper.stopProgressMD();
            // 发送消息
            DataTransmissionProvider.getInstance().sendDelayMessage(new PatrolTaskCommonAction("update_offline_data_refresh", null));
            taskAdapter.notifyDataSetChanged();
            checkUpdataTask();
            return;
        }
        taskUploadReq.setItems(list);
        mPresenter.TaskOfflineComplete(taskUploadReq);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * 请求定位的回调，
     */
    public interface LocationCallback {
        void onResult(String result);
    }
}
