/*
 * Lists inspection tasks from the server and keeps a local cache of tasks downloaded for offline
 * inspection, which marks rows as downloaded and overrides their status. Server lists from the
 * presenter fill taskList, and any cached task missing from a fresh server list is removed from
 * the cache. In manager mode the checked ids wait in loadIds and are downloaded one request at a
 * time: each response pops the head and sends the next. Uploading works through the COMPLETED
 * cached tasks one by one. Handler message 1 uploads each item's images in turn, submitTaskUpload
 * sends the task, and showTaskUploadResult removes it and starts the next one, all sharing
 * uploadItems, uploadIndex and taskStateStopIndex.
 */
package com.meltavel.sc.inspection.fragment;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.Lists;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.MyDateUtils;
import com.meltavel.sc.baselibrary.utils.NetUtils;
import com.dralavel.library.utils.StringUtils;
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
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.componentservice.utils.AppPermissionUtils;
import com.meltavel.sc.componentservice.utils.UplodeImageUtils;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.inspectiontask.InspectionOfflineDetailActivity;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.InspectionTaskModelIml;
import com.meltavel.sc.inspection.mvp.presenter.InspectionTaskPresenterIml;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.ImageItemBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subscribes to PatrolTaskCommonAction events through onEvent. It implements the presenter's
 * offline view callbacks, the click listener for the bottom bar and the swipe-to-refresh listener.
 */
@BindEventBus
public class InspectionOffLineFragment extends MvpBaseFragment<InspectionTaskPresenterIml, InspectionTaskModelIml> implements InspectionContract.InspectionOfflineView, View
        .OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    public LinearLayout bottomLayout;
    public TextView allText;
    public TextView startTaskText;
    public TextView uploadText;
    /**
     * Binds taskList. The cached state in taskOfflineList is read during binding, so rows must be
     * rebound whenever either list changes.
     */
    public OffLineAdapter adapter;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;

    public TextView hintText;
    public ImageView hintIcon;
    /**
     * Read from the arguments in initUI and passed on unchanged to the detail screen when an item
     * is clicked.
     */
    public String contentType = "";

    /*是否处于批量管理模式*/
    public boolean isManagerModel = false;
    /*是否全选*/
    public boolean isCheckAll = false;
    /*当前上传的索引*/
    public int uploadIndex = 0;
    /*当前上传任务的索引*/
    public int taskStateStopIndex = -1;
    /*web端下载下来的数据集合*/
    public List<PatrolTaskListRsp.ItemsBean> taskList = new ArrayList<>();
    /**
     * Select-all icon, switched between the checked and unchecked drawables to match isCheckAll.
     */
    public ImageView allIcon;

    /**
     * Task ids checked for download, kept in check order. Requests always go out for element 0,
     * and showGetPatrolTaskOffline pops that same element when its response arrives, so the queue
     * must not be reordered while a download runs.
     */
    public LinkedList<String> loadIds = new LinkedList<>();

    /**
     * Static, so the value from the latest newInstance call is shared by every instance of this
     * fragment and forwarded to the detail screen.
     */
    public static String enter;
    /*离线缓存的任务集合*/
    public List<PatrolTaskOfflineDetailRsp.DataBean> taskOfflineList = new ArrayList<>();

    //待上传的任务image图片
    public List<PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX> uploadItems = new ArrayList<>();

    /**
     * Drives the image upload loop on the thread that created the fragment. Each message 1 handles
     * one entry of uploadItems, and each finished entry posts the next message, so only one image
     * upload runs at a time.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) { // 上传图片
                // While entries remain, uploads the images of the entry at uploadIndex. For
                // example, with three entries, messages for indexes 0, 1 and 2 upload images and
                // the fourth message submits the task.
                if (uploadIndex < uploadItems.size()) {
                    uploadImages5(uploadItems.get(uploadIndex).getImages());
                } else {
                    // Reset before submitting so that the next task's upload starts from its first
                    // entry.
                    uploadIndex = 0;
                    submitTaskUpload(); // 上传巡检任务
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.inspection_fragment_off_line;
    }

    /**
     * contentType travels in the fragment arguments and survives recreation, while enter is only
     * stored in the static field.
     */
    public static InspectionOffLineFragment newInstance(String contentType, String enter) {
        InspectionOffLineFragment.enter = enter;
        InspectionOffLineFragment fragment = new InspectionOffLineFragment();
        Bundle arguments = new Bundle();
        arguments.putString("contentType", contentType);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        // Checked first so that running initUI again does not register this fragment a second
        // time.
        if (!DataTransmissionProvider.getInstance().isRegistered(this)) {
            DataTransmissionProvider.getInstance().register(this);
        }
        // Assumes the fragment was built by newInstance; otherwise getArguments returns null here.
        contentType = getArguments().getString("contentType");

        hintIcon = view.findViewById(R.id.iv_hint);
        allIcon = view.findViewById(R.id.iv_all);
        hintText = view.findViewById(R.id.tv_hint);
        uploadText = view.findViewById(R.id.tv_upload);
        allText = view.findViewById(R.id.tv_all);
        startTaskText = view.findViewById(R.id.tv_start_task);
        bottomLayout = (LinearLayout) view.findViewById(R.id.ll_bottom);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);

        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_inspection_todo);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new OffLineAdapter();
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opening a task needs one of two routing-inspection permissions. Without either,
                // only a toast is shown and no screen opens.
                if (!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(),
                        AppPermissionUtils.KEY_ROUTING_INSPECT, AppPermissionUtils.KEY_ROUTING_INSPECT_EK1)) {
                    ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                    return;
                }

                Intent intent = new Intent(mActivity, InspectionOfflineDetailActivity.class);
                intent.putExtra("inspection_list_id", InspectionOffLineFragment.this.adapter.getData().get(position).getId());
                intent.putExtra("areaName", InspectionOffLineFragment.this.adapter.getData().get(position).getCommunityName());
                intent.putExtra("enter", enter);
                // Takes the class name of the top activity of the current task, so the detail
                // screen can tell which screen opened it.
                ActivityManager am = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
                ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
                String className = cn.getClassName();
                intent.putExtra("class_name_from", className);
                intent.putExtra("contentType", contentType);
                startActivity(intent);
            }
        });
        uploadText.setOnClickListener(this);
        startTaskText.setOnClickListener(this);
        allIcon.setOnClickListener(this);
        allText.setOnClickListener(this);
        // Loads the cache before any server data arrives, so the adapter can mark rows as
        // downloaded when the list is first shown.
        initOffLineData();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initLazyLoadData() {

        // Offline, only the cached tasks are listed. Online, refreshData shows them first and then
        // asks the server.
        if (!NetUtils.isConnected(getActivity())) {
            showOfflineTasks();
        } else {
            refreshData();
        }
    }

    /**
     * Rebuilds taskOfflineList in place from the cached JSON string. This method is also called
     * from onEvent after the detail screen has changed the cache.
     */
    public final void initOffLineData() {
        //加载离线数据
        if (taskOfflineList == null) {
            taskOfflineList = new ArrayList<>();
        } else {
            taskOfflineList.clear();
        }

        String cacheOffLineData = InspectionOffLineUtils.getInstance().getOffLineInspectData();
        LogUtils.log(SharedPreferenceHelper.INSPECTION_TASK_OFFLINE + "缓存字符串:" + cacheOffLineData);
        // The string is parsed once here to test for emptiness, and a second time on the next line
        // for the values actually added.
        List<PatrolTaskOfflineDetailRsp.DataBean> localTaskList = JSON.parseArray(cacheOffLineData, PatrolTaskOfflineDetailRsp.DataBean.class);
        if (!Lists.isEmpty(localTaskList)) {
            taskOfflineList.addAll(JSON.parseArray(cacheOffLineData, PatrolTaskOfflineDetailRsp.DataBean.class));
        }
        // 根据巡检任务状态更新上传提示
        updateUploadHint();
    }

    public final void refreshData() {
        showOfflineTasks();
        taskList.clear();
        mPresenter.getPatrolTodoTasksList(0, 1000);
    }

    @Override
    public void showContent(Object o) {

    }

    @Override
    public void showError(ApiException e) {
        // On a network error the progress dialog closes and the list falls back to the cached
        // tasks.
        DialogHelper.stopProgressMD();
        //处理离线数据
        showOfflineTasks();
    }


    @Override
    public void showGetProjectDepartmentList(ProjectDepartmentListRsp projectDepartmentListRsp, String keyWord) {

    }

    @Override
    public void showGetBusinessType(BusinessTypeRsp businessTypeRsp) {
    }

    @Override
    public void showGetPatrolTodoTasksList(PatrolTaskListRsp patrolTaskListRsp) {
        // Cleared even on failure; in that case showOfflineTasks refills the list from the cache.
        taskList.clear();
        if (patrolTaskListRsp.isSuccess()) {
            if (patrolTaskListRsp.getListData() != null && patrolTaskListRsp.getListData().size() > 0) {
                taskList.addAll(patrolTaskListRsp.getListData());
            }

            //对比缓存数据 缓存中有的  刷新接口数据没有返回时需要清除缓存
            if (!Lists.isEmpty(taskOfflineList)) {
                // Collects the server's task ids so that cached tasks the server no longer returns
                // can be removed from the cache.
                List<String> taskCheckIds = new ArrayList<>();
                for (int i = 0; i < taskList.size(); i++) {
                    taskCheckIds.add(taskList.get(i).getId());
                }

                Iterator<PatrolTaskOfflineDetailRsp.DataBean> iterator = taskOfflineList.iterator();
                while (iterator.hasNext()) {
                    // Cached ids are numbers and are compared as strings. For example, with server
                    // ids {"A","B"} and a cache of [A, C], C is removed and the cache is stored as
                    // [A].
                    if (!taskCheckIds.contains(String.valueOf(iterator.next().getId()))) {
                        iterator.remove();
                        // The remaining list is written back after every removal, so the stored
                        // cache matches the in-memory list even if the loop stops partway.
                        InspectionOffLineUtils.saveOffLineInspectData(JSON.toJSONString(taskOfflineList));
                    }
                }
                updateUploadHint();
            }
            // Rows are rebound after pruning, so the downloaded tags only show for tasks still in
            // the cache.
            adapter.setNewData(taskList);
            if (isCheckAll) {
                allIcon.setImageResource(R.drawable.accesscontrol_iv_checked);
            } else {
                allIcon.setImageResource(R.drawable.accesscontrol_iv_unchecked);
            }

            // An empty server list hides the whole refresh area, not just the rows.
            if (taskList.size() == 0) {
                swipeRefreshLayout.setVisibility(View.GONE);
            } else {
                swipeRefreshLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // On a failed response the cached tasks are shown and the server's error message
            // appears in a toast.
            showOfflineTasks();
            ToastUtils.showNormalShortToast(patrolTaskListRsp.getErrorMsg());
        }
    }

    @Override
    public void showPutNearBy(PutNearByRsp putNearByRsp) {

    }

    @Override
    public void showGetPatrolTaskDetail(PatrolTaskDetailRsp patrolTaskDetailRsp) {

    }

    @Override
    public void showGetPatrolTaskByIdContent(PatrolTaskListDetailBean bean) {

    }

    /**
     * Ends one task's upload and chains to the next. A body that cannot be parsed counts as a
     * failed upload and leaves the task for the next try.
     */
    @Override
    public void showTaskUploadResult(Object baseBean) {
        // Starts as true but is always replaced by the "data" boolean. A body without a boolean
        // "data" throws JSONException and takes the early return below.
        boolean isSuccess = true;
        try {
            JSONObject jsonObject = new JSONObject(baseBean.toString());
            isSuccess = jsonObject.getBoolean("data");
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.showCenterToast("上传失败");
            return;
        }
        // A false result still counts as finished: the task is removed from the cache below,
        // exactly as after a success.
        if (isSuccess) {
            ToastUtils.showCenterToast("上传成功");
        } else {
            ToastUtils.showCenterToast("该任务不存在");
        }
        // Runs before the finished task is removed, so the count it shows still includes that
        // task.
        updateUploadHint();
        if (taskOfflineList.size() !=0){
            // taskStateStopIndex was set when this task's upload started and is reset to -1
            // straight after removal. uploadItems is then emptied for the next task.
            taskOfflineList.remove(taskStateStopIndex);
            taskStateStopIndex = -1;
            uploadItems.clear();
            //提交完成  进行重新赋值
            if (taskOfflineList.size() > 0) {
                // Picks the first remaining COMPLETED task and restarts the image loop for it. For
                // example, with [T1 PATROLLING, T2 COMPLETED] left, T2 at index 1 is uploaded
                // next.
                for (int i = 0; i < taskOfflineList.size(); i++) {
                    if (!StringUtils.isBlank(taskOfflineList.get(i).getTaskStatus()) && taskOfflineList.get(i).getTaskStatus().equals("COMPLETED")) {
                        uploadItems.addAll(taskOfflineList.get(i).getItems());
                        uploadIndex = 0;
                        taskStateStopIndex = i;
                        handler.sendEmptyMessage(1);
                        break;
                    } else {
                        // Runs only on the last index and only if no COMPLETED task was found. The
                        // cache is then saved, the hint reset and the list reloaded from the
                        // server.
                        if (i == (taskOfflineList.size() - 1) && Lists.isEmpty(uploadItems)) {
                            showOfflineEmptyState();
                            refreshData();
                        }
                    }
                }
            } else {
                // The last cached task has just been uploaded: the cache, now empty, is saved and
                // the list is refreshed.
                showOfflineEmptyState();
                refreshData();
            }
        }

    }
    /*缓存数据的处理*/
    public final void showOfflineEmptyState() {
        // Closes the progress dialog, puts back the default hint and hides the upload button. It
        // also writes the current taskOfflineList to the cache, so callers must finish changing
        // the list before calling it.
        DialogHelper.stopProgressMD();
        hintIcon.setImageResource(R.mipmap.common_mine_about_icon);
        hintText.setText("提前缓存任务，无网络情况下也可完成巡检");
        uploadText.setVisibility(View.GONE);
        InspectionOffLineUtils.getInstance().saveOffLineInspectData(JSON.toJSONString(taskOfflineList));
    }

    @Override
    public void showGetPatrolTaskOffline(PatrolTaskOfflineDetailRsp patrolTaskOfflineRsp) {
        // Called once for each downloaded task while the loadIds queue is being drained.
        DialogHelper.stopProgressMD();
        if (patrolTaskOfflineRsp.isSuccess()) {
            if (patrolTaskOfflineRsp.getData() != null) {
                // 处理数据 持久化 刷新Item
                taskOfflineList = InspectionOffLineUtils.getInstance().saveSingleOffLineInspectData(patrolTaskOfflineRsp);
                // Removes the id requested last, which is the head of the queue. The matching row
                // is marked PATROLLING and rebound on its own.
                String id = loadIds.pop();
                for (int i = 0; i < taskList.size(); i++) {
                    if (id.equals(taskList.get(i).getId())) {
                        taskList.get(i).setTaskStatus(BeanEnum.TaskStatusEnum.PATROLLING.toString());
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
                // The next request goes out only after this response, so downloads run strictly
                // one at a time in check order.
                if (!Lists.isEmpty(loadIds)) {
                    mPresenter.getPatrolTaskOffline(loadIds.get(0));
                } else {
                    // Once the queue is empty, manager mode ends here. The PatrolTaskCommonAction
                    // event tells the hosting screen that manager mode is now off.
                    DialogHelper.stopProgressMD();
                    isManagerModel = false;
                    adapter.notifyDataSetChanged();
                    bottomLayout.setVisibility(View.GONE);
                    allIcon.setImageResource(R.drawable.accesscontrol_iv_unchecked);
                    DataTransmissionProvider.getInstance().sendDelayMessage(new PatrolTaskCommonAction("fragment_and_activity", isManagerModel));
                }
            }
        } else {
            // A failed response leaves loadIds untouched, so pressing start again retries from the
            // same head id.
            ToastUtils.showNormalShortToast(patrolTaskOfflineRsp.getErrorMsg());
        }
    }

    @Override
    public void showPutTaskRedirect(BaseCommonBean baseCommonBean) {

    }

    @Override
    public void onClick(View view) {
        // Downloading needs the network. It only starts when at least one task is checked,
        // beginning with the head of loadIds.
        if (view.getId() == R.id.tv_start_task) {
            if (!NetUtils.isConnected(getActivity())) {
                ToastUtils.showCenterToast("网络错误，请检查网络设置");
                return;
            }
            //下载任务
            if (loadIds.size() > 0) {
                DialogHelper.showProgressMD(getContext(), "正在下载，请稍等……");
                mPresenter.getPatrolTaskOffline(loadIds.get(0));
            }
        } else if (view.getId() == R.id.tv_all) {
            //处理全选逻辑
            handleAllCheckState();
        } else if (view.getId() == R.id.iv_all) {
            //处理全选逻辑
            handleAllCheckState();
        } else if (view.getId() == R.id.tv_upload) {
            if (!NetUtils.isConnected(getActivity())) {
                ToastUtils.showCenterToast("网络错误，请检查网络设置");
                return;
            }
            // Upload also needs the network. The progress dialog is shown before
            // uploadCompletedTasks picks a task.
            DialogHelper.showProgressPayDil(getContext(), "正在上传，请稍等……");
            uploadCompletedTasks();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistered here to match the registration in initUI.
        if (DataTransmissionProvider.getInstance().isRegistered(this)) {
            DataTransmissionProvider.getInstance().unregister(this);
        }
        // Writes the list back only when it is empty, which overwrites the stored cache with an
        // empty JSON array; a non-empty list is not saved here.
        if (Lists.isEmpty(taskOfflineList)) {
            InspectionOffLineUtils.getInstance().saveOffLineInspectData(JSON.toJSONString(taskOfflineList));
        }
        super.onDestroyView();
    }

    @Subscribe
    public void onEvent(PatrolTaskCommonAction action) {
        // Three event types are handled: a full refresh, a manager-mode switch sent by the hosting
        // activity, and an update from the detail screen about a cached task.
        if (TextUtils.equals(action.getType(), "type_close_and_refresh")) {
            refreshData();
        } else if (TextUtils.equals(action.getType(), "activity_and_fragment")) {
            // In manager mode the bottom bar shows. Leaving manager mode drops every checked id
            // and clears select-all before all rows are rebound.
            isManagerModel = (boolean) action.getData();
            if (isManagerModel) {
                bottomLayout.setVisibility(View.VISIBLE);
            } else {
                bottomLayout.setVisibility(View.GONE);
                loadIds.clear();
                isCheckAll = false;
                allIcon.setImageResource(R.drawable.accesscontrol_iv_unchecked);
            }
            adapter.notifyDataSetChanged();
        } else if (TextUtils.equals(action.getType(), "update_offline_data_refresh")) {

            // Reloads the cache first, so the rebound rows and the upload hint below read the
            // detail screen's latest data.
            initOffLineData();
            OfflineStateBean offlineStateBean = (OfflineStateBean) action.getData();
            String task_id = offlineStateBean.getTask_id();
            String task_status = offlineStateBean.getTask_status();
            int completedCount = offlineStateBean.getCompletedCount();
            // A blank task id is treated as a broken event: it shows a toast and changes no row.
            if (StringUtils.isBlank(task_id)) {
                ToastUtils.showCenterToast("数据传输错误");
                return;
            }
            int itemIndex = -1;
            // Updates the status and completed count of the first row whose id matches. If no row
            // matches, nothing is rebound.
            for (int i = 0; i < taskList.size(); i++) {
                if (task_id.equals(String.valueOf(taskList.get(i).getId()))) {
                    itemIndex = i;
                    taskList.get(itemIndex).setTaskStatus(task_status);
                    taskList.get(itemIndex).setCompletedItemCount("" + completedCount);
                    break;
                }
            }
            if (itemIndex != -1) {
                adapter.notifyDataSetChanged();
            }

            // Only a task that has reached COMPLETED can raise the number waiting for upload.
            if (TextUtils.equals(task_status, "COMPLETED")) {
                updateUploadHint();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Hides the swipe spinner at once rather than waiting for the request; the progress of the
        // request is not shown here.
        swipeRefreshLayout.setRefreshing(false);
        refreshData();
    }

    /*状态提示区域更新*/
    public final void updateUploadHint() {
        // Counts the cached tasks whose status is exactly COMPLETED. For example, two such tasks
        // give the hint "有2条记录等待上传，" and show the upload button.
        int completedSize = 0;
        String selectItem;
        for (int i = 0; i < taskOfflineList.size(); i++) {
            selectItem = taskOfflineList.get(i).getTaskStatus();
            if (!StringUtils.isBlank(selectItem) && TextUtils.equals(selectItem, "COMPLETED")) {
                completedSize++;
            }
        }
        if (completedSize > 0) {
            String uploadSpan = "有" + completedSize + "条记录等待上传，";
            hintIcon.setImageResource(R.mipmap.offline_upload);
            hintText.setText(uploadSpan);
            uploadText.setVisibility(View.VISIBLE);
        }
    }

    public final void showOfflineTasks() {
        // With an empty cache the method returns at once and leaves taskList and the adapter
        // unchanged.
        if (Lists.isEmpty(taskOfflineList)) {
            return;
        }
        LogUtils.log("无网的情况下缓存数据：" + taskOfflineList.get(0).getName());
        // Builds list items from cached tasks. Numeric ids and item counts become strings, as the
        // list bean uses for server data.
        taskList.clear();
        for (PatrolTaskOfflineDetailRsp.DataBean item : taskOfflineList) {
            PatrolTaskListRsp.ItemsBean taskItem = new PatrolTaskListRsp.ItemsBean();
            taskItem.setTaskStatus(item.getTaskStatus());
            taskItem.setId(String.valueOf(item.getId()));
            taskItem.setName(item.getName());
            taskItem.setPlanCycle(item.getPlanCycle());
            taskItem.setPlanCycleValue(item.getPlanCycleValue());
            taskItem.setPlanId(item.getPlanId());
            taskItem.setCreateAt(item.getCreateAt());
            taskItem.setTotalItemCount("" + item.getTotalItemCount());
            taskItem.setCompletedItemCount("" + item.getCompletedItemCount());
            taskItem.setCommunityId(item.getCommunityId());
            taskItem.setScanEnable(item.getScanEnable());
            taskItem.setStartTime(item.getStartTime());
            taskItem.setEndTime(item.getEndTime());
            taskItem.setTaskType(item.getTaskType());
            taskList.add(taskItem);
        }
        // Rebinds the adapter to taskList even though the same list object may already be bound.
        adapter.setNewData(taskList);
    }


    /**
     * Binds one task row. The row's status tag, completed count, downloaded tag and checkbox also
     * depend on taskOfflineList, loadIds and isManagerModel from the enclosing fragment.
     */
    public class OffLineAdapter extends BaseQuickAdapter<PatrolTaskListRsp.ItemsBean, BaseViewHolder> {

        public OffLineAdapter() {
            super(R.layout.inspection_item_inspection_offline);
        }

        @Override
        public void convert(final BaseViewHolder helper, final PatrolTaskListRsp.ItemsBean item) {
            // The plan-cycle tag is hidden with INVISIBLE, which keeps its space, for "NONE" and
            // for any cycle not listed here.
            LinearLayout linearLayout = helper.getView(R.id.ll_inspection_title_tips);
            TextView tvTipsView = helper.getView(R.id.tv_inspection_tips_icon);
            tvTipsView.setTypeface(iconfont);

            TextView inspectionRate = helper.getView(R.id.tv_inspection_item_tips_title);
            if ("NONE".equals(item.getPlanCycle())) {
                linearLayout.setVisibility(View.INVISIBLE);
            } else if ("DAY".equals(item.getPlanCycle())) {
                linearLayout.setVisibility(View.VISIBLE);
                inspectionRate.setText("每日");
            } else if ("WEEK".equals(item.getPlanCycle())) {
                linearLayout.setVisibility(View.VISIBLE);
                inspectionRate.setText("每周");
            } else if ("HALFMONTH".equals(item.getPlanCycle())) {
                linearLayout.setVisibility(View.VISIBLE);
                inspectionRate.setText("每半月");
            } else if ("MONTH".equals(item.getPlanCycle())) {
                linearLayout.setVisibility(View.VISIBLE);
                inspectionRate.setText("每月");
            } else if ("SEASON".equals(item.getPlanCycle())) {
                linearLayout.setVisibility(View.VISIBLE);
                inspectionRate.setText("每季度");
            } else if ("YEAR".equals(item.getPlanCycle())) {
                linearLayout.setVisibility(View.VISIBLE);
                inspectionRate.setText("每年");
            } else {
                linearLayout.setVisibility(View.INVISIBLE);
            }

            ((TextView) helper.getView(R.id.tv_inspection_title)).setText(item.getName());
            TextView completedCount = helper.getView(R.id.tv_inspection_right_bottom_num);
            TextView totalCount = helper.getView(R.id.tv_inspection_right_bottom_sum);

            // Shows counts as "completed/" plus total. For example, 3 of 10 reads "3/10".
            completedCount.setText(item.getCompletedItemCount() + "/");
            String totalCountStr = item.getTotalItemCount();
            totalCount.setText("" + totalCountStr);

            TextView textViewStatus = helper.getView(R.id.tv_inspection_item_task_status);
            // With a null status the status view keeps whatever a recycled row last showed, unless
            // the cached copy below sets it.
            if (item.getTaskStatus() != null) {
                if (item.getTaskStatus().equals(BeanEnum.TaskStatusEnum.PATROLLING.toString())) {
                    textViewStatus.setText("巡检中");
                    textViewStatus.setBackgroundResource(R.drawable.common_shape_inspection_list_item_status_bg_orange);
                } else if (item.getTaskStatus().equals(BeanEnum.TaskStatusEnum.EXPIRED.toString())) {
                    textViewStatus.setText("已过期");
                    textViewStatus.setBackgroundResource(R.drawable.common_shape_inspection_list_item_status_bg_gray);
                } else if (item.getTaskStatus().equals(BeanEnum.TaskStatusEnum.DELETED.toString())) {
                    textViewStatus.setText("已删除");
                    textViewStatus.setBackgroundResource(R.drawable.common_shape_inspection_list_item_status_bg_gray);
                } else if (item.getTaskStatus().equals(BeanEnum.TaskStatusEnum.COMPLETED.toString())) {
                    textViewStatus.setText("已完成");
                    textViewStatus.setBackgroundResource(R.drawable.common_shape_inspection_list_item_status_bg_green);
                } else {
                    textViewStatus.setText("待巡检");
                    textViewStatus.setBackgroundResource(R.drawable.common_shape_inspection_list_item_status_bg_blue);
                }
            }
            // A cached copy of the task overrides the server status for COMPLETED and PATROLLING
            // and always overrides the completed count. Cached statuses are assumed to be non-null
            // here.
            if (taskOfflineList != null && taskOfflineList.size() > 0) {
                for (int i = 0; i < taskOfflineList.size(); i++) {
                    if (item.getId().equals(String.valueOf(taskOfflineList.get(i).getId()))) {
                        if (taskOfflineList.get(i).getTaskStatus().equals(BeanEnum.TaskStatusEnum.COMPLETED.toString())) {
                            textViewStatus.setBackgroundResource(R.drawable.common_shape_inspection_list_item_status_bg_green);
                            textViewStatus.setText("已完成");
                        } else if (taskOfflineList.get(i).getTaskStatus().equals(BeanEnum.TaskStatusEnum.PATROLLING.toString())) {
                            textViewStatus.setBackgroundResource(R.drawable.common_shape_inspection_list_item_status_bg_orange);
                            textViewStatus.setText("巡检中");
                        }
                        completedCount.setText(taskOfflineList.get(i).getCompletedItemCount() + "/");
                        break;
                    }
                }
            }
            TextView tvTaskType = helper.getView(R.id.tv_inspection_type);
            TextView content1 = helper.getView(R.id.tv_inspection_content_top);
            TextView content2 = helper.getView(R.id.tv_inspection_content_mid);
            TextView content3 = helper.getView(R.id.tv_inspection_content_bottom);
            // A task type outside the three known ones leaves the type text as a recycled row last
            // set it.
            if (item.getTaskType().equals(BeanEnum.InspectTaskTypeEnum.SECURITY.toString())) {
                tvTaskType.setText("巡检类型：安保巡检");

            } else if (item.getTaskType().equals(BeanEnum.InspectTaskTypeEnum.ENVIRONMENT.toString())) {
                tvTaskType.setText("巡检类型：卫生巡检");
            } else if (item.getTaskType().equals(BeanEnum.InspectTaskTypeEnum.DEVICE.toString())) {
                tvTaskType.setText("巡检类型：设备巡检");
            }
            content1.setVisibility(View.VISIBLE);
            // Start and end times are epoch milliseconds stored as strings and shown as
            // yyyy-MM-dd; an empty value shows only the label.
            content1.setText("开始时间：" + (TextUtils.isEmpty(item.getStartTime()) ? "" : MyDateUtils.formatDateLongToString(Long.parseLong
                    (item.getStartTime()), "yyyy-MM-dd")));
            content2.setText("结束时间：" + (TextUtils.isEmpty(item.getEndTime()) ? "" : MyDateUtils.formatDateLongToString(Long.parseLong
                    (item.getEndTime()), "yyyy-MM-dd")));
            content3.setText("小区：" + item.getCommunityName());
            TextView downloadTv = helper.getView(R.id.tv_download);
            downloadTv.setVisibility(View.GONE);

            // A row counts as downloaded when its id matches the id of any cached task, compared
            // as strings.
            boolean download = false;
            for (int i = 0; i < taskOfflineList.size(); i++) {
                if (TextUtils.equals(String.valueOf(taskOfflineList.get(i).getId()), item.getId())) {
                    download = true;
                    break;
                }
            }
            if (download) {
                downloadTv.setVisibility(View.VISIBLE);
            } else {
                downloadTv.setVisibility(View.GONE);
            }

            final CheckBox checkBox = helper.getView(R.id.cb_choice);
            // The tag holds the task id so that the listener can test loadIds against it.
            checkBox.setTag(item.getId());
            // The listener is replaced before setChecked below, so a recycled checkbox never
            // changes the previous row's id in loadIds.
            bindCheckListener(checkBox, helper.getAdapterPosition(), item.getId());
            // Checkboxes show only in manager mode. Tasks already downloaded get an invisible box,
            // so they cannot be queued again.
            if (isManagerModel) {
                if (download) {
                    checkBox.setVisibility(View.INVISIBLE);
                } else {
                    checkBox.setVisibility(View.VISIBLE);
                }
            } else {
                checkBox.setVisibility(View.GONE);
            }

            // setChecked here fires the new listener. Its contains checks stop this from adding or
            // removing ids, because the state already mirrors loadIds.
            if (!Lists.isEmpty(loadIds)) {
                checkBox.setChecked(loadIds.contains(item.getId()));
            } else {
                checkBox.setChecked(false);
            }
        }

        /**
         * The position argument is not read; only ids and the checkbox tag decide what changes in
         * loadIds.
         */
        public final void bindCheckListener(final CheckBox checkBox, int position, final String ids) {
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Adds an id only if it is not already queued, so loadIds holds no
                        // duplicates through this path.
                        if (!loadIds.contains(checkBox.getTag())) {
                            loadIds.add(ids);
                            // Switches the select-all icon on once checked and downloaded tasks
                            // together cover the list. For example, with 5 tasks and 2 downloaded,
                            // checking a third sets it.
                            if (loadIds.size() + taskOfflineList.size() >= taskList.size()) {
                                allIcon.setImageResource(R.drawable.accesscontrol_iv_checked);
                                isCheckAll = !isCheckAll;
                            }
                        }
                    } else {
                        // Unchecking an id removes it from the queue, sets the icon to unchecked
                        // and flips isCheckAll.
                        if (loadIds.contains(checkBox.getTag())) {
                            loadIds.remove(ids);
                            allIcon.setImageResource(R.drawable.accesscontrol_iv_unchecked);
                            isCheckAll = !isCheckAll;
                        }
                    }
                }
            });

        }

    }

    /*处理全选逻辑*/
    public final void handleAllCheckState() {

        // Toggles select-all. Selecting queues every listed task id and then removes those already
        // downloaded, and deselecting empties the queue.
        isCheckAll = !isCheckAll;
        if (isCheckAll) {
            for (PatrolTaskListRsp.ItemsBean item : taskList) {
                loadIds.add(item.getId());
            }

            // Downloaded tasks are dropped so that only tasks not yet cached are sent for
            // download.
            for (PatrolTaskOfflineDetailRsp.DataBean item : taskOfflineList) {
                if (loadIds.contains(String.valueOf(item.getId()))) {
                    loadIds.remove(String.valueOf(item.getId()));
                }
            }
            allIcon.setImageResource(R.drawable.accesscontrol_iv_checked);
        } else {
            loadIds.clear();
            allIcon.setImageResource(R.drawable.accesscontrol_iv_unchecked);
        }
        adapter.notifyDataSetChanged();
    }

    /*上传已完成的离线任务*/
    public final void uploadCompletedTasks() {
        // Nothing is cached, so only a toast is shown and no dialog state changes here.
        if (Lists.isEmpty(taskOfflineList)) {
            ToastUtils.showCenterToast("暂无需要上传数据");
            return;
        }
        // A task is picked only when no upload is under way. While uploadItems holds entries,
        // pressing upload again starts nothing new.
        if (uploadItems.size() == 0) {
            for (int i = 0; i < taskOfflineList.size(); i++) {
                if (!StringUtils.isBlank(taskOfflineList.get(i).getTaskStatus()) && taskOfflineList.get(i).getTaskStatus().equals("COMPLETED")) {
                    uploadItems.addAll(taskOfflineList.get(i).getItems());
                    taskStateStopIndex = i;
                    handler.sendEmptyMessage(1);
                    break;
                }
            }
        }
        // Reached when no cached task is COMPLETED: the progress dialog opened by onClick is
        // closed.
        if (Lists.isEmpty(uploadItems)) {
            ToastUtils.showNormalShortToast("数据为空");
            DialogHelper.stopProgressDlg();
        }
    }

    /*提交巡检任务*/
    public final void submitTaskUpload() {

        // Builds the completion request for the task at taskStateStopIndex. This must run before
        // showTaskUploadResult removes that task from the cache.
        TaskUploadBeanReq taskUploadBeanReq = new TaskUploadBeanReq();
        List<TaskUploadBeanReq.ItemsBeanX> itemsBeanXES = new ArrayList<>();

        // A blank reason is sent as an empty string.
        taskUploadBeanReq.setReason(StringUtils.isBlank(taskOfflineList.get(taskStateStopIndex).getReason()) ? "" : taskOfflineList.get
                (taskStateStopIndex).getReason());
        taskUploadBeanReq.setTaskId(String.valueOf(taskOfflineList.get(taskStateStopIndex).getId()));
        // Each item carries its device id, its ids as strings and the image list. After a
        // successful upload that list holds the returned image values.
        for (PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX itemsBeanX : taskOfflineList.get(taskStateStopIndex).getItems()) {

            TaskUploadBeanReq.ItemsBeanX patrolTaskItem = new TaskUploadBeanReq.ItemsBeanX();

            patrolTaskItem.setDeviceId(itemsBeanX.getDeviceId());
            patrolTaskItem.setTaskItemId(String.valueOf(itemsBeanX.getId()));
            patrolTaskItem.setTemplateId(String.valueOf(itemsBeanX.getTemplateId()));
            patrolTaskItem.setImages(itemsBeanX.getImages());

            List<TaskUploadBeanReq.ItemsBeanX.ItemsBean> taskTemplateItems = new ArrayList<>();

            for (PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean item : itemsBeanX.getItems()) {

                TaskUploadBeanReq.ItemsBeanX.ItemsBean taskTemplateItem = new TaskUploadBeanReq.ItemsBeanX.ItemsBean();
                taskTemplateItem.setPatrolItemId(String.valueOf(item.getId()));
                taskTemplateItem.setPatrolItemName(item.getName());
                taskTemplateItem.setPatrolItemRecordType(item.getRecordType());
                taskTemplateItem.setPatrolItemType(item.getItemType());
                taskTemplateItem.setPatrolItemValue(item.getItemValue());
                taskTemplateItem.setValue(item.getValue());

                taskTemplateItems.add(taskTemplateItem);
            }
            patrolTaskItem.setItems(taskTemplateItems);
            itemsBeanXES.add(patrolTaskItem);
        }
        taskUploadBeanReq.setItems(itemsBeanXES);
        // The result comes back through showTaskUploadResult, which continues the chain.
        mPresenter.TaskOfflineComplete(taskUploadBeanReq);
    }

    /*上传图片*/
    public final void uploadImages5(List<String> imgList) {
        // An entry with no images is skipped at once by moving to the next index and posting
        // message 1.
        if (Lists.isEmpty(imgList)) {
            uploadIndex++;
            handler.sendEmptyMessage(1);
        } else {
            // Image upload is asynchronous; the loop goes on only from onSuccess. On onInvalid or
            // onError, only the dialog closes, uploadIndex stays as it is and no further message
            // is posted.
            UplodeImageUtils.uploadImagesToOss(getActivity(), buildImageItems(imgList), new ServiceCallback() {
                @Override
                public void onSuccess(String data) {
                    // The callback data is a JSON array of strings, one for each uploaded image.
                    ArrayList<String> selectedimages = (ArrayList<String>) JSON.parseArray(data, String.class);
                    if (taskOfflineList.size() > 0) {
                        for (int i = 0; i < taskOfflineList.size(); i++) {
                            if (taskOfflineList.get(i).getItems() != null && taskOfflineList.get(i).getItems().size() > 0) {

                                for (int j = 0; j < taskOfflineList.get(i).getItems().size(); j++) {
                                    // Finds the task holding the first pending item, then stores
                                    // the returned list on that task's item at uploadIndex.
                                    if (uploadItems.get(0) != null && taskOfflineList.get(i).getItems().get(j).getId().equals(uploadItems.get(0).getId())) {
                                        taskOfflineList.get(i).getItems().get(uploadIndex).setImages(selectedimages);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // Advances to the next entry and posts message 1, which either uploads that
                    // entry or submits the task once all entries are done.
                    uploadIndex++;
                    handler.sendEmptyMessage(1);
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
    }

    /*构建上传oss的list*/
    public final List<ImageItemBean> buildImageItems(List<String> adds) {
        // Wraps each local path in an ImageItemBean with a generated name, keeping the order of
        // the paths.
        ImageItemBean imageItem;
        List<ImageItemBean> imageItems = new ArrayList<>();
        for (String path : adds) {
            imageItem = new ImageItemBean();
            // The name is the current time in milliseconds, a dash, a random number from 0 to 255
            // and a fixed suffix. Two images named in the same millisecond can therefore get the
            // same name.
            imageItem.name = System.currentTimeMillis() + "-" + (new Random().nextInt(256)) + "zsq.jpg";
            imageItem.path = path;
            imageItems.add(imageItem);
        }
        return imageItems;
    }


}
