/*
 * Shows patrol task lists in four tabs, where tabIndex 0 to 3 picks the presenter list call, and
 * for a non-admin user on tab 0 keeps those rows in step with a locally cached offline copy. On
 * that tab loadOfflineData reads the cache on a worker thread, shows it, starts prepareUploadItems
 * and then asks the server for the current list; that reply prunes the cache and queues uncached
 * tasks in pendingTaskIds, which showGetPatrolTaskOffline downloads one id at a time. Uploads run
 * as a chain: messageHandler walks uploadItems by itemIndex, sending each point's audio, order
 * photos and point photos, then buildUploadRequests sends one completion request per task from
 * last to first while showTaskUploadResult marks points uploaded and sends the next. Admin users
 * instead page through one community's tasks and can hand a task to another worker through a
 * chooser screen. EventBus actions switch the tab 0 selection mode and reload the cache.
 */
package com.meltavel.sc.inspection.fragment;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.JsonReader;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.react.bridge.UiThreadUtil;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.Lists;
import com.meltavel.smart_sdk.utils.LogUtils;
import com.meltavel.sc.baselibrary.utils.NetUtils;
import com.dralavel.library.utils.StringUtils;
import com.meltavel.sc.baselibrary.utils.ThreadExecutorsUtils;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseCommonBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.req.TaskUploadBeanReq;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskListRsp;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskOfflineDetailRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.ProjectDepartmentListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.OrderCommonSearch;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessTypeRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.inspectioncomponent.PatrolTaskCommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentlibrary.eventbus.manager.Action;
import com.meltavel.sc.componentlibrary.eventbus.manager.DataTransmissionProvider;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.componentservice.utils.AppPermissionUtils;
import com.meltavel.sc.componentservice.utils.OffLineDataUtils;
import com.meltavel.sc.componentservice.utils.UplodeImageUtils;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.inspectiontask.InspectionOfflineDetailActivity;
import com.meltavel.sc.inspection.activity.projectinspection.ProjectInspectionActivity;
import com.meltavel.sc.inspection.activity.projectinspection.ProjectInspectionDetailActivity;
import com.meltavel.sc.inspection.adpter.ProjectInspectionListAdapter;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.ProjectInspectionModelIml;
import com.meltavel.sc.inspection.mvp.presenter.ProjectInspectionPresenterImpl;
import com.meltavel.sc.inspection.popupwindow.BottomDialog;
import com.meltavel.sc.inspection.popupwindow.ShowAlertDialog;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.ImageItemBean;

import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 巡检任务列表
 */
@BindEventBus
public class ProjectInspectionFragment extends MvpBaseFragment<ProjectInspectionPresenterImpl, ProjectInspectionModelIml> implements SwipeRefreshLayout.OnRefreshListener, InspectionContract.ProjectInspectionView, View.OnClickListener {
    /**
     * Task type filter copied from the host's search state by reSet; sent as "taskType" only when
     * non-empty.
     */
    private   String              taskType                = "";
    /**
     * Community filter for admin users, also filled by reSet. While empty, an admin loadData sends
     * no request and shows the empty view; the claim flow parses it as an int, with empty becoming
     * 0, so a set value must hold digits.
     */
    private   String              areaId                  = "";
    /**
     * True while a list request is out. loadData refuses to start another until a list callback or
     * showError clears it; onRefresh and the reload events clear it by force.
     */
    private   boolean             loading                 = false;
    /**
     * Holds the refresh flag of the request in flight, so the reply knows whether to replace the
     * rows with setNewData or append them with addData.
     */
    private   boolean             isRefresh               = false;
    private   String              searchName              = "";
    /**
     * Page of the last request. A reply with no rows shows the empty view only when this is 0, so
     * an empty later page just ends load-more.
     */
    private   int                 pageIndex;
    /**
     * Manager filter from reSet, sent as "userOpenId" when non-empty.
     */
    private   String              managerOpenId           = "";
    /**
     * Read once from the host activity in initUI; it decides the request parameters, where a row
     * click leads and whether the offline cache is used at all.
     */
    private   boolean             isAdmin;
    private   int                 tabIndex;                 //tab位置
    /**
     * Compared with the page size of 20 in the load-more listener: a full page of 20 may have more
     * after it, a shorter one ends paging. Set to 0 when a reply is empty.
     */
    private   int                 lastPageSize;             //上一页有多少条数据
    private   SwipeRefreshLayout  refreshLayout;
    private   RecyclerView        recyclerView;
    private   LinearLayout        emptyView;                 //空布局
    private   BottomDialog bottomDialog;
    private   ProjectInspectionListAdapter          listAdapter;
    private   boolean                               checkAll;
    /**
     * Tab 0 selection mode, set only by the "activity_and_fragment" event; leaving it clears the
     * selection. Read back through getState.
     */
    private   boolean                               checkMode;
    private   ImageView                             checkAllIcon;
    private   TextView                              startTaskView;
    private   View                                  bottomLayout;
    /**
     * For non-admin tab 0 these rows are rebuilt from the cache and then from the server reply.
     * The same list object is handed to the adapter with setNewData, so it is cleared and refilled
     * in place.
     */
    private   List<PatrolTaskListRsp.ItemsBean>     taskItems                 = new ArrayList<>();//当前列表显示的任务
    /**
     * Queue consumed from the head: the head is requested with getPatrolTaskOffline and popped
     * when its detail arrives, so the head must stay the id in flight. Fed by the claim dialog,
     * check-all, addTaskId, and current-list rows missing from the cache.
     */
    private   LinkedList<String>                    pendingTaskIds            = new LinkedList<>();//待从云端下载到本地的任务
    /**
     * Null until loadOfflineData creates it or a download replaces it with the list returned by
     * saveSingleOffLineInspectData; loadOfflineData keeps the same object and refills it.
     */
    private   List<PatrolTaskOfflineDetailRsp.DataBean> offlineTasks;                               //本地缓存的离线任务
    /**
     * Ids from the last refreshed current list, recorded only when the cache was non-empty; after
     * a full upload round, rows and cached tasks not in it are dropped.
     */
    private   List<String>                          serverTaskIds;                                  //请求数据中的任务id
    /**
     * Cached points that have a completion time and an updata value other than 2, each tagged with
     * its task id; itemIndex walks through them, and tasks owning one of them survive cache
     * pruning.
     */
    private   List<PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX> uploadItems               = new ArrayList<>();//上传的完整点位信息
    /**
     * One completion request per task with finished points, built by buildUploadRequests and sent
     * from the last index down to 0.
     */
    private   List<TaskUploadBeanReq>                              uploadRequests            = new ArrayList<>();
    /**
     * Ids of tasks already queued in uploadRequests this round, so a task is not queued twice;
     * cleared when a round ends, in showError and after the download queue drains.
     */
    private   List<String>                                         uploadedTaskIds           = new ArrayList<>();
    /**
     * Index into uploadRequests of the request in flight; it counts down, and the round ends once
     * the reply for index 0 arrives.
     */
    private   int                                                  uploadIndex;                                  //上传任务序号
    /**
     * Set when any completion reply in the round is not a success; the round then ends with a
     * redraw instead of the reload broadcast.
     */
    private   boolean                                              uploadFailed;
    /**
     * Position in uploadItems of the point being sent. It moves forward only after that point's
     * photos are done and is reset to 0 when the list is exhausted.
     */
    private   int                                                  itemIndex                 = 0;                //上传点位序号
    /**
     * Community ids seen in the first current list. Each is removed when its department list reply
     * arrives, and the collected lists are saved once the list is empty.
     */
    private   List<String>                                         areaIds                   = new ArrayList<>();
    private   List<ProjectDepartmentListRsp>                       departmentLists           = new ArrayList<>();
    private   View                                                 netErrorView;
    /**
     * Makes the business type and department list requests happen once per fragment instance, on
     * the first refreshed current list of non-admin tab 0.
     */
    private   boolean                                              firstLoad                 = true;
    /**
     * Created on the first audio upload and reused afterwards.
     */
    private   UplodeImageUtils                                     uploadUtils;
    /**
     * Set in onStop and cleared in onResume; while set, no upload round starts and loadOfflineData
     * stops before rebuilding rows.
     */
    private   boolean                                              isStopped;//ProjectInspectionFragment是否切换到了后台
    /**
     * Task picked for reassignment by a row's claim button; read in onActivityResult when the
     * chooser returns.
     */
    private String redirectTaskId = "";
    /**
     * Steps the upload chain; the network callbacks post to it instead of calling on directly.
     * Message 1 handles the point at itemIndex or, past the end, moves on to the completion
     * requests; message 2 sends the current point's own photos after its order photos. Built with
     * no Looper argument, so it runs on the looper of the thread that constructs the fragment.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Points go one at a time: the upload helpers advance itemIndex and post
                    // message 1 again, so this repeats until every point is done.
                    if (itemIndex < uploadItems.size()) {
                        // Order completion photos go first only when the point is not marked
                        // "YES", has order info and that order's isDeal is "Yes"; every other
                        // point goes straight to its own photos. "YES" and "Yes" differ in case
                        // and are compared exactly as written.
                        if ("YES".equals(uploadItems.get(itemIndex).getNormal()) || uploadItems.get(itemIndex).getOrderInfo() == null || !uploadItems.get(itemIndex).getOrderInfo().isDeal.equals("Yes")) {
                            uploadItemImages(uploadItems.get(itemIndex).getImages());
                        } else {
                            uploadOfflineImages(uploadItems.get(itemIndex).getOrderInfo().getLocalResourceList());
                        }

                    } else {
                        // Resetting before building the requests lets the next round start from
                        // the first point.
                        itemIndex = 0;
                        buildUploadRequests();
                    }
                    break;
                case 2:
                    // Does not advance itemIndex; uploadItemImages advances it once the point
                    // photos finish.
                    uploadItemImages(uploadItems.get(itemIndex).getImages());
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.inspection_fragment_project_inspection;
    }

    /**
     * Binds views and listeners. Needs arguments holding "index" and a ProjectInspectionActivity
     * host, since both are read directly.
     */
    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {

        tabIndex = getArguments().getInt("index");
        isAdmin = ((ProjectInspectionActivity) getActivity()).getAdminType();
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        emptyView = (LinearLayout) view.findViewById(R.id.llEmpty);
        bottomLayout = view.findViewById(R.id.ll_bottom);
        netErrorView = view.findViewById(R.id.llNetError);
        checkAllIcon = (ImageView) view.findViewById(R.id.iv_all);
        startTaskView = (TextView) view.findViewById(R.id.tv_start_task);
        checkAllIcon.setOnClickListener(this);
        startTaskView.setOnClickListener(this);
        listAdapter = new ProjectInspectionListAdapter(getActivity(), this, isAdmin);
        recyclerView.setAdapter(listAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Paging rule: another page is asked for only if the last one was full. Example:
        // lastPageSize 20 requests page pageIndex+1; lastPageSize 7 ends loading with no request.
        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (lastPageSize < 20) {
                    listAdapter.loadMoreComplete();
                    listAdapter.loadMoreEnd(false);
                } else {
                    loadData(false, pageIndex + 1);
                }
            }
        }, recyclerView);

        // Admin users and non-admin tabs 1 to 3 open the online detail screen; non-admin tab 0
        // opens the offline detail screen. Every non-admin click first needs the routing inspect
        // permission.
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listAdapter.getData() != null) {
                    if (isAdmin) {
                        PatrolTaskListRsp.ItemsBean itemsBean = (PatrolTaskListRsp.ItemsBean) adapter.getData().get(position);
                        Intent intent = new Intent(mActivity, ProjectInspectionDetailActivity.class);
                        intent.putExtra("inspection_list_id", itemsBean.getId());
                        intent.putExtra("adminType", isAdmin);
                        startActivity(intent);
                    } else {
                        if (!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(),
                                AppPermissionUtils.KEY_ROUTING_INSPECT,
                                AppPermissionUtils.KEY_ROUTING_INSPECT_EK1)) {
                            ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                            return;
                        }
                        if (tabIndex == 0) {

                            Intent intent = new Intent(mActivity, InspectionOfflineDetailActivity.class);
                            intent.putExtra("inspection_list_id", listAdapter.getData().get(position).getId());
                            intent.putExtra("areaName", listAdapter.getData().get(position).getCommunityName());
                            // Passes the class name of the top activity of the running task, read
                            // from ActivityManager, as "class_name_from".
                            ActivityManager am = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
                            ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
                            String class_name_from = cn.getClassName();
                            intent.putExtra("class_name_from", class_name_from);
                            startActivity(intent);

                        } else {
                            PatrolTaskListRsp.ItemsBean itemsBean = (PatrolTaskListRsp.ItemsBean) adapter.getData().get(position);
                            Intent intent = new Intent(mActivity, ProjectInspectionDetailActivity.class);
                            intent.putExtra("inspection_list_id", itemsBean.getId());
                            intent.putExtra("adminType", isAdmin);
                            startActivity(intent);
                        }
                    }
                }
            }
        });

        listAdapter.setOnViewClickListener(new ProjectInspectionListAdapter.ViewClickListener() {
            @Override
            public void viewOnClickListener(View view, List<String> items) {
                // Phone button: items are lines whose second space-separated part is dialled. The
                // dialog is created on first use and reused.
                if (view.getId() == R.id.call) {
                    if (bottomDialog == null) {
                        bottomDialog = new BottomDialog(getContext());
                    } else {
                        bottomDialog.show();
                    }
                    bottomDialog.setDialogData(items);
                    bottomDialog.setViewInItemOnClickListener(new InspectionContract.ViewInItemOnClickListener() {
                        @Override
                        public void viewOnClick(Object data) {
                            int position = (int) data;
                            // Example: the entry "A 123" at the tapped position dials 123.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(("tel:") + items.get(position).split(" ")[1]));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    });
                } else if (view.getId() == R.id.tv_claim) {
                    // Claim button; items holds the task id at index 0. Admins reassign the task:
                    // the id is kept in redirectTaskId and the worker chooser opens with request
                    // code 12, answered in onActivityResult, with an empty areaId sent as 0.
                    if (isAdmin) {
                        //isNetData =》是否获取网络数据
                        redirectTaskId = items.get(0);
                        ARouter.getInstance().build("/workorder/WorkOrderChooseWorkerActivity")
                                .withBoolean("isNetData", true)
                                .withInt("areaId", Integer.parseInt(TextUtils.isEmpty(areaId)?"0":areaId))
                                .navigation(getActivity(), 12);

                    } else {
                        // Non-admins confirm, then the id joins pendingTaskIds and its offline
                        // detail is downloaded; showGetPatrolTaskOffline pops it. Without a
                        // network only a toast is shown.
                        ShowAlertDialog.showCommenDialog(mActivity, "提示", "确定认领该任务？", "", "取消", "确认", true, new ShowAlertDialog.CallInterface() {
                            @Override
                            public void execute() {
                                if (NetUtils.isConnected(getActivity())) {
                                    pendingTaskIds.add(items.get(0));
                                    //开始从网络获取任务列表
                                    DialogHelper.showProgressMD(getContext(), "正在下载，请稍等……");
                                    mPresenter.getPatrolTaskOffline(items.get(0));

                                } else {
                                    ToastUtils.showCenterToast("网络错误，请检查网络设置");

                                }
                            }
                        });
                    }
                }

            }
        });
    }

    /**
     * Builds the list query and calls the presenter method for this tab; the reply lands in one of
     * the showGetMyTask callbacks, which clear loading.
     */
    private void loadData(boolean refresh, int pageIndex2) {
        // A call while a request is out only stops the load-more spinner, so paging never sends
        // two pages at once.
        if (loading) {
            listAdapter.loadMoreComplete();
            return;
        }
        loading = true;
        refreshLayout.setRefreshing(true);
        // A refresh re-enables load-more, which loadMoreEnd may have turned off.
        if (refresh) {
            listAdapter.setEnableLoadMore(true);
        }
        isRefresh = refresh;
        pageIndex = pageIndex2;
        Map<String, String> param = new HashMap();
        param.put("pageIndex", pageIndex + "");
        if (isAdmin) {
            // Admins need a community; without one no request is sent and the empty view is shown.
            if (areaId == null || (areaId != null && areaId.equals(""))) {
                loading = false;
                refreshLayout.setRefreshing(false);
                showEmptyView();
                return;
            }
            param.put("companyId", areaId);
            param.put("companyType", BeanEnum.CompanyType.COMMUNITY.getCompanyType());
            param.put("adminType", "1");
            param.put("pageSize", "20");
        } else {

            param.put("companyId", SharedPreferenceHelper.getCompanyid() + "");
            param.put("companyType", SharedPreferenceHelper.getCompanyType());
            param.put("adminType", "0");
            // Non-admin tab 0 asks for up to 1000 rows in one page, the list later merged with the
            // offline cache; every other case pages by 20.
            if (tabIndex == 0) {
                param.put("pageSize", "1000");

            } else {
                param.put("pageSize", "20");
            }
        }
        if (!TextUtils.isEmpty(taskType)) {
            param.put("taskType", taskType);
        }
        if (!TextUtils.isEmpty(searchName)) {
            param.put("name", searchName);
        }

        if (!TextUtils.isEmpty(managerOpenId)) {
            param.put("userOpenId", managerOpenId);
        }
        // Tab 0 uses the current list, 1 getMyTaskList, 2 the completed list and 3 the expired
        // list; any other index sends no request.
        switch (tabIndex){
            case 0:
                mPresenter.getMyTaskCurrentList(param);
                break;
            case 1:
                mPresenter.getMyTaskList(param);
                break;
            case 2:
                mPresenter.getMyTaskCompletedList(param);
                break;
            case 3:
                mPresenter.getMyTaskExpireList(param);
                break;
        }
    }

    /**
     * Uploads an order's local completion photos, then posts message 2 so the same point's own
     * photos follow. An empty list goes straight to message 2.
     */
    private void uploadOfflineImages(List<String> files) {
        if (Lists.isEmpty(files)) {
            messageHandler.sendEmptyMessage(2);
        } else {
            // Each path is wrapped by toImageItems with a generated file name.
            UplodeImageUtils.uploadImagesToOss(mContext, toImageItems(files), new ServiceCallback() {
                @Override
                public void onError(com.meltavel.smart_sdk.networkframe.net.exception.ApiException e) {
                    // On an error or invalid reply only the progress dialog closes; the chain
                    // stops here, and the next round starts again from the points not marked as
                    // uploaded.
                    DialogHelper.stopProgressMD();

                }

                @Override
                public void onSuccess(String data) {

                    // The reply is read as a JSON array of URL strings; a parse error keeps the
                    // URLs read so far.
                    StringReader sr = new StringReader(data);
                    JsonReader jsonReader = new JsonReader(sr);
                    //网络url
                    List<String> netImageUrlList = new ArrayList<>();
                    try {
                        jsonReader.beginArray();
                        while (jsonReader.hasNext()) {
                            netImageUrlList.add(jsonReader.nextString());

                        }
                        jsonReader.endArray();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //更新上传的网络URL到图片
                    if (offlineTasks.size() > 0) {
                        // Stores the URLs on the cached point whose id matches the current upload
                        // point, where buildUploadRequests later reads them as COMPLETE resources.
                        // The break leaves only the inner loop, so later tasks are still scanned.
                        for (int i = 0; i < offlineTasks.size(); i++) {
                            if (offlineTasks.get(i).getItems() != null && offlineTasks.get(i).getItems().size() > 0) {
                                for (int j = 0; j < offlineTasks.get(i).getItems().size(); j++) {
                                    if (uploadItems.get(itemIndex) != null && offlineTasks.get(i).getItems().get(j).getId().equals(uploadItems.get(itemIndex).getId())) {
                                        offlineTasks.get(i).getItems().get(j).getOrderInfo().setNetResourceList(netImageUrlList);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    //继续上传点位图片
                    messageHandler.sendEmptyMessage(2);
                }

                @Override
                public void onInvalid() {
                    DialogHelper.stopProgressMD();

                }
            });
        }

    }

    /**
     * Starts an upload round when there is a network, the fragment is not stopped and the cache is
     * loaded. It gathers the finished points on the UI thread and posts message 1.
     */
    private void prepareUploadItems() {
        if (NetUtils.isConnected(mContext) && !isStopped && offlineTasks != null) {
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogHelper.showProgressMD(mActivity, "正在上传，请稍等……");
                    uploadItems.clear();

                    for (int i = 0; i < offlineTasks.size(); i++) {
                        List<PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX> oldOfflineTasks = offlineTasks.get(i).getItems();
                        if (oldOfflineTasks != null && oldOfflineTasks.size() > 0) {
                            for (PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX oldOfflineTask : oldOfflineTasks
                                    ) {
                                // A point is sent when it has a completion time and updata is not
                                // 2, the value showTaskUploadResult sets once the server accepts
                                // it. Tagging the task id lets the current-list merge keep that
                                // task in the cache.
                                if (!TextUtils.isEmpty(oldOfflineTask.getCompletedTime()) && oldOfflineTask.getUpdata() != 2) {
                                    oldOfflineTask.setTaskId(offlineTasks.get(i).getId());
                                    uploadItems.add(oldOfflineTask);

                                }
                            }
                        }

                    }
                    itemIndex = 0;
                    // With no points, message 1 goes straight to buildUploadRequests, which finds
                    // nothing and also closes the dialog.
                    messageHandler.sendEmptyMessage(1);
                    if (Lists.isEmpty(uploadItems)) {
                        DialogHelper.stopProgressMD();
                    }
                }
            });
        }
    }

    /**
     * Turns each cached task's finished, not yet uploaded points into one TaskUploadBeanReq, using
     * the remote URLs stored by the photo uploads, then sends the last request;
     * showTaskUploadResult sends the rest.
     */
    private void buildUploadRequests() {
        for (PatrolTaskOfflineDetailRsp.DataBean task : offlineTasks
                ) {
            TaskUploadBeanReq taskUpload = new TaskUploadBeanReq();
            List<TaskUploadBeanReq.ItemsBeanX> items = new ArrayList<>();
            for (PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX item : task.getItems()
                    ) {
                // Same filter as prepareUploadItems, so the requests cover the points whose files
                // were just sent.
                if (!TextUtils.isEmpty(item.getCompletedTime()) && item.getUpdata() != 2) {
                    TaskUploadBeanReq.ItemsBeanX upItem = new TaskUploadBeanReq.ItemsBeanX();
                    //未反馈防止空指针
                    if (!"YES".equals(item.getNormal()) && item.getOrderInfo() != null) {
                        // Order info is built only for points not marked "YES" that carry one;
                        // address, community, task and point ids come from the cached point and
                        // task, not from the order.
                        TaskUploadBeanReq.ItemsBeanX.OrderInfoBean orderInfo = new TaskUploadBeanReq.ItemsBeanX.OrderInfoBean();
                        orderInfo.setAcceptContent(item.getOrderInfo().getAcceptContent());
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
                        ArrayList<TaskUploadBeanReq.ItemsBeanX.OrderInfoBean.ResourcesEntity> resourcesEntityList = new ArrayList<>();

                        // The point's remote photos go in as START resources, each URL also used
                        // as its own thumbnail.
                        if (item.getNetImages() != null) {
                            for (int i = 0; i < item.getNetImages().size(); i++) {
                                TaskUploadBeanReq.ItemsBeanX.OrderInfoBean.ResourcesEntity resourcesEntity = new TaskUploadBeanReq.ItemsBeanX.OrderInfoBean.ResourcesEntity();
                                resourcesEntity.setBizType("START");
                                resourcesEntity.setThumbnails(item.getNetImages().get(i));
                                resourcesEntity.setUrl(item.getNetImages().get(i));
                                resourcesEntityList.add(resourcesEntity);
                            }
                        }
                        // Acceptance notes and COMPLETE resources are added only when isDeal is
                        // "Yes"; an order not dealt with sends only its START photos.
                        if (item.getOrderInfo().isDeal.equals("Yes")) {
                            orderInfo.setAcceptedNotes(item.getOrderInfo().getAcceptedNotes());
                        }
                        if (item.getOrderInfo().isDeal.equals("Yes")) {
                            if (item.getOrderInfo().getNetResourceList() != null) {
                                for (int i = 0; i < item.getOrderInfo().getNetResourceList().size(); i++) {
                                    TaskUploadBeanReq.ItemsBeanX.OrderInfoBean.ResourcesEntity resourcesEntity = new TaskUploadBeanReq.ItemsBeanX.OrderInfoBean.ResourcesEntity();
                                    resourcesEntity.setBizType("COMPLETE");
                                    resourcesEntity.setThumbnails(item.getOrderInfo().getNetResourceList().get(i));
                                    resourcesEntity.setUrl(item.getOrderInfo().getNetResourceList().get(i));
                                    resourcesEntityList.add(resourcesEntity);
                                }
                            }
                        }
                        orderInfo.setResourceList(resourcesEntityList);
                        upItem.setOrderInfo(orderInfo);
                    }
                    upItem.setDeviceId(item.getDeviceId());
                    upItem.setTaskItemId(item.getId() + "");
                    upItem.setTemplateId(item.getTemplateId() + "");
                    upItem.setImages(item.getNetImages());
                    if (!TextUtils.isEmpty(item.getCompletedTime())) {
                        upItem.setCompleteTime(item.getCompletedTime());
                    }
                    List<TaskUploadBeanReq.ItemsBeanX.ItemsBean> itemsBeans = new ArrayList<>();
                    // Each checklist entry of the point is copied with its recorded value; the
                    // point's item list must not be null, as it is iterated directly.
                    for (PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean item2 : item.getItems()
                            ) {
                        TaskUploadBeanReq.ItemsBeanX.ItemsBean itemsBean = new TaskUploadBeanReq.ItemsBeanX.ItemsBean();
                        itemsBean.setPatrolItemId(item2.getId() + "");
                        itemsBean.setPatrolItemName(item2.getName());
                        itemsBean.setPatrolItemRecordType(item2.getRecordType());
                        itemsBean.setPatrolItemType(item2.getItemType());
                        itemsBean.setPatrolItemValue(item2.getItemValue());
                        itemsBean.setValue(item2.getValue());
                        itemsBeans.add(itemsBean);
                    }
                    upItem.setItems(itemsBeans);
                    items.add(upItem);
                }
            }
            // A task with no finished points, or one already queued this round, adds no request;
            // otherwise its reason, with a blank one sent as "", and its items are queued and its
            // id recorded.
            if (items.size() > 0 && !uploadedTaskIds.contains(task.getId())) {
                taskUpload.setReason(StringUtils.isBlank(task.getReason()) ? "" : task.getReason());
                taskUpload.setTaskId(task.getId() + "");
                taskUpload.setItems(items);
                uploadedTaskIds.add(task.getId() + "");
                uploadRequests.add(taskUpload);
            }
        }
        uploadFailed = false;
        // Sending starts at the last request. Example: three requests go out as index 2, then 1,
        // then 0, each next one sent by showTaskUploadResult.
        uploadIndex = uploadRequests.size();
        if (uploadIndex == 0) {
            DialogHelper.stopProgressMD();
        } else {
            //从最后一个任务开始上传
            uploadIndex--;
            mPresenter.TaskOfflineComplete(uploadRequests.get(uploadIndex));

        }
    }

    /**
     * Sends the current point's photos, stores the URLs on the cached point and saves the cache,
     * then advances itemIndex and posts message 1. A pending local audio file is sent first.
     */
    private void uploadItemImages(List<String> files) {
        // An audio path without "http" is a local file. uploadAudioThenImages swaps it for the
        // remote path and calls back here, and the second pass skips this branch once the path
        // contains "http".
        if (uploadItems.get(itemIndex).getOrderInfo() != null && !TextUtils.isEmpty(uploadItems.get(itemIndex).getOrderInfo().getAudioUrl()) && !uploadItems.get(itemIndex).getOrderInfo().getAudioUrl().contains("http")) {
            List<ImageItemBean> audioImageItemBeanList = new ArrayList<>();
            ImageItemBean imageItemBean = new ImageItemBean();
            imageItemBean.path = uploadItems.get(itemIndex).getOrderInfo().getAudioUrl();
            audioImageItemBeanList.add(imageItemBean);
            uploadAudioThenImages(audioImageItemBeanList, files);
            return;
        }
        // A point with no photos is simply passed over.
        if (Lists.isEmpty(files)) {
            itemIndex++;
            messageHandler.sendEmptyMessage(1);
        } else {
            // On an error or invalid reply the dialog closes and the chain stops at this point.
            UplodeImageUtils.uploadImagesToOss(mContext, toImageItems(files), new ServiceCallback() {
                @Override
                public void onError(com.meltavel.smart_sdk.networkframe.net.exception.ApiException e) {
                    DialogHelper.stopProgressMD();

                }

                @Override
                public void onSuccess(String data) {

                    StringReader sr = new StringReader(data);
                    JsonReader jsonReader = new JsonReader(sr);
                    //网络url
                    List<String> netImageUrlList = new ArrayList<>();
                    try {
                        jsonReader.beginArray();
                        while (jsonReader.hasNext()) {
                            netImageUrlList.add(jsonReader.nextString());

                        }
                        jsonReader.endArray();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //更新上传的网络URL到图片
                    if (offlineTasks.size() > 0) {
                        // The URLs go onto the cached point with the current upload point's id;
                        // the size check covers uploadItems having been cleared in the meantime,
                        // as showError does.
                        for (int i = 0; i < offlineTasks.size(); i++) {
                            if (offlineTasks.get(i).getItems() != null && offlineTasks.get(i).getItems().size() > 0) {
                                for (int j = 0; j < offlineTasks.get(i).getItems().size(); j++) {
                                    if (uploadItems.size() > itemIndex && uploadItems.get(itemIndex) != null && offlineTasks.get(i).getItems().get(j).getId().equals(uploadItems.get(itemIndex).getId())) {
                                        offlineTasks.get(i).getItems().get(j).setNetImages(netImageUrlList);
                                        //没有上传成功的图片时重置该点位
                                        if (ArrayUtil.isEmpty(netImageUrlList)) {
                                            // No URLs back means the point counts as not done: its
                                            // result, time and updata are cleared and the task
                                            // counters drop. Example: a task with 3 done points,
                                            // one marked "NO", losing that point goes from 3
                                            // completed to 2 and from 1 error to 0, and stays
                                            // PATROLLING since other points still have times.
                                            PatrolTaskOfflineDetailRsp.DataBean dataBean = offlineTasks.get(i);
                                            PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX itemsBeanX = dataBean.getItems().get(j);
                                            String normal = itemsBeanX.getNormal();
                                            if (normal != null && normal.equals("NO")) {
                                                dataBean.setErrorItemCount(dataBean.getErrorItemCount() - 1);
                                            }
                                            itemsBeanX.setNormal("");
                                            itemsBeanX.setCompletedTime("");
                                            itemsBeanX.setUpdata(0);
                                            dataBean.setCompletedItemCount(dataBean.getCompletedItemCount() - 1);
                                            dataBean.setRealEndTime(0L);
                                            // The task returns to NOT_PATROL only when none of its
                                            // points has a completion time left.
                                            boolean change = true;
                                            //判断点位时间是否有
                                            for (PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX detailbean : dataBean.getItems()
                                                    ) {
                                                if (!TextUtils.isEmpty(detailbean.getCompletedTime())) {
                                                    change = false;
                                                    break;
                                                }
                                            }
                                            if (change) {
                                                dataBean.setTaskStatus(BeanEnum.TaskStatusEnum.NOT_PATROL.toString());
                                            } else {
                                                dataBean.setTaskStatus(BeanEnum.TaskStatusEnum.PATROLLING.toString());
                                            }
                                        }
                                        // The whole cache is written as JSON after each matched
                                        // point, whether or not the point was reset.
                                        InspectionOffLineUtils.saveOffLineInspectData(JSON.toJSONString(offlineTasks));
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // Advancing here, not in message 2, keeps order photos and point photos on the
                    // same point.
                    itemIndex++;
                    messageHandler.sendEmptyMessage(1);
                }

                @Override
                public void onInvalid() {
                    DialogHelper.stopProgressMD();

                }
            });
        }

    }

    /**
     * Sends the current point's local audio file, then continues with its photos through
     * uploadItemImages.
     */
    private void uploadAudioThenImages(List<ImageItemBean> uploadAudioItems, List<String> files) {
        if (uploadUtils == null) {
            uploadUtils = new UplodeImageUtils();
        }
        uploadUtils.uploadFileToOssObj(getActivity(), uploadAudioItems, new ServiceCallback() {
            @Override
            public void onError(com.meltavel.smart_sdk.networkframe.net.exception.ApiException e) {
                DialogHelper.stopProgressMD();

            }

            @Override
            public void onSuccess(String data) {
                // The reply is a JSON array of ImageItemBean; the first entry whose path holds
                // "http" becomes the point's audio URL and the local file is deleted. If none
                // does, the path stays local.
                List<ImageItemBean> imageItemBeans = JSON.parseArray(data, ImageItemBean.class);
                for (int j = 0; j < imageItemBeans.size(); j++) {
                    if (imageItemBeans.get(j).path.contains("http")) {
                        File file = new File(uploadItems.get(itemIndex).getOrderInfo().getAudioUrl());
                        if (file.exists()) {
                            file.delete();
                        }
                        uploadItems.get(itemIndex).getOrderInfo().setAudioUrl(imageItemBeans.get(j).path);

                        break;
                    }
                }
                // Runs whether or not a remote path was found.
                uploadItemImages(files);

            }

            @Override
            public void onInvalid() {
                DialogHelper.stopProgressMD();

            }
        });

    }

    /**
     * Wraps paths in ImageItemBean with generated names, in input order.
     */
    private List<ImageItemBean> toImageItems(List<String> files) {
        ArrayList<ImageItemBean> uploadImageItems = new ArrayList<>();
        for (String filePath : files
                ) {
            ImageItemBean upLoadImageItemBean = new ImageItemBean();
            // The name is the current time in milliseconds, a dash, a random number from 0 to 255
            // and a fixed suffix ending in .jpg.
            upLoadImageItemBean.name = System.currentTimeMillis() + "-" + new Random().nextInt(256) + "zsq.jpg";// 设置图片名称
            upLoadImageItemBean.path = filePath;// 设置上传路径
            uploadImageItems.add(upLoadImageItemBean);
        }
        return uploadImageItems;
    }


    /**
     * Pull-to-refresh restarts at page 0 and clears loading so the request is not refused.
     */
    @Override
    public void onRefresh() {

        pageIndex = 0;
        loading = false;
        if (isAdmin) {
            loadData(true, 0);
        } else {
            // Non-admin tab 0 reloads the cache first; loadOfflineData then refreshes from the
            // server itself.
            if (tabIndex == 0) {
                loadOfflineData();
            } else {
                loadData(true, 0);
            }
        }

    }

    /**
     * Flips check-all and rebuilds the queue from scratch: checking queues every row with status
     * "WAITING" except tasks already in the cache, and unchecking leaves it empty. offlineTasks
     * must be loaded, since it is iterated.
     */
    private void toggleCheckAll() {
        checkAll = !checkAll;
        pendingTaskIds.clear();
        if (checkAll) {
            for (PatrolTaskListRsp.ItemsBean item : listAdapter.getData()
                    ) {
                // getTaskStatus must not be null here.
                if (item.getTaskStatus().equals("WAITING")) {
                    pendingTaskIds.add(item.getId());

                }

            }
            for (PatrolTaskOfflineDetailRsp.DataBean item : offlineTasks
                    ) {
                if (pendingTaskIds.contains(String.valueOf(item.getId()))) {
                    pendingTaskIds.remove(String.valueOf(item.getId()));

                }

            }
            checkAllIcon.setImageResource(R.drawable.accesscontrol_iv_checked);
        } else {
            checkAllIcon.setImageResource(R.drawable.chare_abolish_unchecked);
        }
        listAdapter.notifyDataSetChanged();
    }

    /**
     * The check-all icon toggles selection; the start button confirms, then downloads the first
     * queued id, and showGetPatrolTaskOffline works through the rest.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_all) {
            toggleCheckAll();

            // 批量确认按钮
        } else if (viewId == R.id.tv_start_task) {
            ShowAlertDialog.showCommenDialog(mActivity, "提示", "确定认领该任务？", "", "取消", "确认", true, new ShowAlertDialog.CallInterface() {
                @Override
                public void execute() {
                    if (NetUtils.isConnected(getActivity())) {

                        //开始从网络获取任务列表
                        if (pendingTaskIds.size() > 0) {
                            DialogHelper.showProgressMD(getContext(), "正在下载，请稍等……");
                            // An empty queue leaves the confirm with no effect.
                            mPresenter.getPatrolTaskOffline(pendingTaskIds.get(0));

                        }

                    } else {
                        ToastUtils.showCenterToast("网络错误，请检查网络设置");

                    }
                }
            });

        }
    }

    /**
     * Each of the three show methods leaves exactly one of list, empty view and network error view
     * visible.
     */
    private void showEmptyView() {
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        netErrorView.setVisibility(View.GONE);
    }

    private void showNetError() {
        netErrorView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    private void showListView() {
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        netErrorView.setVisibility(View.GONE);
    }

    /**
     * Ends whatever was running: the list request, the dialog and the upload round state. A view
     * is chosen only when the adapter has no rows, so rows already shown stay on screen.
     */
    @Override
    public void showError(ApiException e) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        loading = false;
        DialogHelper.stopProgressMD();
        // Upload state is dropped so the next round rebuilds it from the cache.
        uploadIndex = 0;
        uploadedTaskIds.clear();
        uploadRequests.clear();
        uploadItems.clear();
        if (isAdmin) {
            if (listAdapter == null || listAdapter.getData().size() == 0) {
                // Code 1003 shows the network error view, other codes the empty view.
                if (e.code == 1003) {
                    showNetError();
                } else {
                    showEmptyView();

                }
            }
        } else {
            // Non-admin tab 0 shows the empty view for any code.
            if (tabIndex == 0) {
                if (listAdapter == null || listAdapter.getData().size() == 0) {
                    showEmptyView();
                }
            } else {
                if (listAdapter == null || listAdapter.getData().size() == 0) {
                    if (e.code == 1003) {
                        showNetError();
                    } else {
                        showEmptyView();

                    }
                }
            }
        }

    }

    /**
     * Completed tab reply. The same steps serve the expired and getMyTaskList replies: rows
     * replace or append by isRefresh, and an empty reply ends paging, showing the empty view only
     * for page 0.
     */
    @Override
    public void showGetMyTaskCompletedList(PatrolTaskListRsp patrolTaskListRsp) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        loading = false;
        if (patrolTaskListRsp.isSuccess()) {
            if (patrolTaskListRsp.getListData() != null && patrolTaskListRsp.getListData().size() > 0) {
                // This reply's size feeds the load-more check against 20.
                lastPageSize = patrolTaskListRsp.getListData().size();
                showListView();
                listAdapter.loadMoreComplete();
                if (isRefresh) {
                    listAdapter.setNewData(patrolTaskListRsp.getListData());
                } else {
                    listAdapter.addData(patrolTaskListRsp.getListData());
                }
            } else {
                //显示加载完毕
                listAdapter.loadMoreEnd();
                lastPageSize = 0;
                if (pageIndex == 0) {
                    showEmptyView();
                }
            }
        } else {
            showToast(patrolTaskListRsp.getErrorMsg());
        }

    }


    /**
     * Current tab reply. A refresh on non-admin tab 0 merges server rows with the offline cache,
     * queues uncached tasks for download and sorts the rows; any other case shows the rows as
     * sent.
     */
    @Override
    public void showGetMyTaskCurrentList(PatrolTaskListRsp getMyTaskRsp) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        loading = false;
        if (getMyTaskRsp.isSuccess()) {
            if (getMyTaskRsp.getListData() != null && getMyTaskRsp.getListData().size() > 0) {
                lastPageSize = getMyTaskRsp.getListData().size();
                showListView();
                listAdapter.loadMoreComplete();
                if (isRefresh) {
                    // The adapter's claim list is cleared on every refresh of this list.
                    listAdapter.clearClaimList();
                    if (tabIndex == 0 && !isAdmin) {
                        //离线显示流程
                        List<PatrolTaskListRsp.ItemsBean> serverTasks = getMyTaskRsp.getListData();
                        //本地数据不＝空时
                        if (!Lists.isEmpty(offlineTasks)) {
                            //从请求数据中获取任务id并保存
                            serverTaskIds = new ArrayList<>();
                            // Server ids are recorded and the cache pruned only when the cache
                            // holds tasks.
                            for (int i = 0; i < serverTasks.size(); i++) {
                                serverTaskIds.add(serverTasks.get(i).getId());

                            }
                            //离线实体类扫描
                            Iterator it = offlineTasks.iterator();
                            //上传中点位所属的任务id
                            List<String> uploadItemsTaskIds = new ArrayList<>();
                            //遍历上传中的点位
                            for (PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX uploadingItem : uploadItems
                                    ) {
                                uploadItemsTaskIds.add(uploadingItem.getTaskId());

                            }
                            // A cached task is removed when the server no longer lists it and none
                            // of its points is in the current upload round; Iterator.remove keeps
                            // the scan valid, and the cache is saved after each removal.
                            while (it.hasNext()) {
                                Object oj = it.next();
                                String taskId = String.valueOf(((PatrolTaskOfflineDetailRsp.DataBean) oj).getId());
                                //服务端已无该任务且不在上传中
                                if (!serverTaskIds.contains(taskId) && !uploadItemsTaskIds.contains(taskId)) {
                                    //移除该行
                                    it.remove();
                                    //重新保存
                                    InspectionOffLineUtils.saveOffLineInspectData(JSON.toJSONString(offlineTasks));
                                }
                            }
                        }

                        //倒序同步每条数据的离线缓存状态
                        for (int i = getMyTaskRsp.getListData().size() - 1; i >= 0; i--) {
                            // Rows are walked from last to first, so ids queued here enter
                            // pendingTaskIds in reverse list order and the last row's task
                            // downloads first.
                            if (!areaIds.contains(getMyTaskRsp.getListData().get(i).getCommunityId())) {
                                areaIds.add(getMyTaskRsp.getListData().get(i).getCommunityId());
                            }
                            //1.获取每条数据离线缓存状态
                            if (offlineTasks != null && offlineTasks.size() != 0) {
                                for (int j = 0; j < offlineTasks.size(); j++) {
                                    if (offlineTasks.get(j).getId().equals(getMyTaskRsp.getListData().get(i).getId())) {
                                        if (offlineTasks.get(j).getCompletedItemCount() == 0) {
                                            getMyTaskRsp.getListData().get(i).setTaskStatus(BeanEnum.TaskStatusEnum.NOT_PATROL.toString());
                                        } else {
                                            getMyTaskRsp.getListData().get(i).setTaskStatus(offlineTasks.get(j).getTaskStatus());
                                        }
                                        getMyTaskRsp.getListData().get(i).setCompletedItemCount(offlineTasks.get(j).getCompletedItemCount() + "");
                                        getMyTaskRsp.getListData().get(i).setTotalItemCount(offlineTasks.get(j).getTotalItemCount() + "");
                                        getMyTaskRsp.getListData().get(i).setErrorItemCount(offlineTasks.get(j).getErrorItemCount() + "");
                                        getMyTaskRsp.getListData().get(i).setUnUpdataNumber(offlineTasks.get(j).getUnUpdataNumber());
                                        break;
                                    } else if (j == offlineTasks.size() - 1) {
                                        // Reached only after the last cached task also failed to
                                        // match. A row that is not "WAITING" and not cached is
                                        // queued for download and shown as NOT_PATROL with zero
                                        // counts, its total taken from its items when present.
                                        if (!"WAITING".equals(getMyTaskRsp.getListData().get(i).getTaskStatus())) {
                                            pendingTaskIds.add(getMyTaskRsp.getListData().get(i).getId());

                                            getMyTaskRsp.getListData().get(i).setTaskStatus(BeanEnum.TaskStatusEnum.NOT_PATROL.toString());
                                            getMyTaskRsp.getListData().get(i).setCompletedItemCount("0");
                                            getMyTaskRsp.getListData().get(i).setErrorItemCount("0");
                                            if (getMyTaskRsp.getListData().get(i).getItems() != null && getMyTaskRsp.getListData().get(i).getItems().size() > 0) {
                                                getMyTaskRsp.getListData().get(i).setTotalItemCount(getMyTaskRsp.getListData().get(i).getItems().size() + "");

                                            } else {
                                                getMyTaskRsp.getListData().get(i).setTotalItemCount(getMyTaskRsp.getListData().get(i).getTotalItemCount() + "");

                                            }

                                        }
                                    }
                                }
                            } else {
                                // With an empty cache every row that is not "WAITING" is queued
                                // the same way.
                                if (!"WAITING".equals(getMyTaskRsp.getListData().get(i).getTaskStatus())) {
                                    pendingTaskIds.add(getMyTaskRsp.getListData().get(i).getId());
                                    getMyTaskRsp.getListData().get(i).setTaskStatus(BeanEnum.TaskStatusEnum.NOT_PATROL.toString());
                                    getMyTaskRsp.getListData().get(i).setCompletedItemCount("0");
                                    getMyTaskRsp.getListData().get(i).setErrorItemCount("0");
                                    if (getMyTaskRsp.getListData().get(i).getItems() != null && getMyTaskRsp.getListData().get(i).getItems().size() > 0) {
                                        getMyTaskRsp.getListData().get(i).setTotalItemCount(getMyTaskRsp.getListData().get(i).getItems().size() + "");

                                    } else {
                                        getMyTaskRsp.getListData().get(i).setTotalItemCount(getMyTaskRsp.getListData().get(i).getTotalItemCount() + "");

                                    }

                                }
                            }
                        }
                        // taskItems is cleared and the adapter told before refilling, as an
                        // earlier setNewData handed this same list to the adapter.
                        taskItems.clear();
                        listAdapter.notifyDataSetChanged();
                        taskItems.addAll(getMyTaskRsp.getListData());
                        // Order: TaskStatusEnum id ascending, then startTime compared as strings,
                        // then id. Example: two PATROLLING rows with equal start times sort by id.
                        // Every status must be an enum constant name and startTime non-null, since
                        // valueOf and equals are called directly.
                        Collections.sort(taskItems, new Comparator<PatrolTaskListRsp.ItemsBean>() {
                            @Override
                            public int compare(PatrolTaskListRsp.ItemsBean o1, PatrolTaskListRsp.ItemsBean o2) {
                                if (BeanEnum.TaskStatusEnum.valueOf(o1.getTaskStatus()).getId() == BeanEnum.TaskStatusEnum.valueOf(o2.getTaskStatus()).getId()) {
                                    if (o1.getStartTime().equals(o2.getStartTime())) {
                                        return o1.getId().compareTo(o2.getId());
                                    }
                                    return o1.getStartTime().compareTo(o2.getStartTime());
                                }
                                return BeanEnum.TaskStatusEnum.valueOf(o1.getTaskStatus()).getId() - BeanEnum.TaskStatusEnum.valueOf(o2.getTaskStatus()).getId();
                            }
                        });
                        listAdapter.setNewData(taskItems);

                        // Starts downloading the queued tasks; each reply pops one id and requests
                        // the next.
                        if (pendingTaskIds.size() > 0) {
                            DialogHelper.showProgressMD(getContext(), "正在下载，请稍等……");
                            mPresenter.getPatrolTaskOffline(pendingTaskIds.get(0));

                        }
                        // Business types and each collected community's department list are
                        // fetched once; each department reply removes its id from areaIds.
                        if (firstLoad) {
                            firstLoad = false;
                            mPresenter.getBusinessType();
                            if (areaIds.size() > 0) {
                                for (String areaId : areaIds
                                        ) {
                                    Map<String, String> projectParam2 = new HashMap<>();
                                    projectParam2.put("areaId", areaId);
                                    mPresenter.getProjectDepartmentList(projectParam2, areaId);
                                }
                            }
                        }
                    } else {
                        // Admins and the other refresh cases replace the rows without merging.
                        listAdapter.setNewData(getMyTaskRsp.getListData());
                    }
                } else {
                    listAdapter.addData(getMyTaskRsp.getListData());
                }
            } else {
                //显示加载完毕
                listAdapter.loadMoreEnd();
                lastPageSize = 0;
                if (pageIndex == 0) {
                    showEmptyView();
                }
            }
        } else {
            showToast(getMyTaskRsp.getErrorMsg());
        }
    }

    @Override
    public void showGetMyTaskExpireList(PatrolTaskListRsp patrolTaskListRsp) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        loading = false;
        if (patrolTaskListRsp.isSuccess()) {
            if (patrolTaskListRsp.getListData() != null && patrolTaskListRsp.getListData().size() > 0) {
                lastPageSize = patrolTaskListRsp.getListData().size();
                showListView();
                listAdapter.loadMoreComplete();
                if (isRefresh) {
                    listAdapter.setNewData(patrolTaskListRsp.getListData());
                } else {
                    listAdapter.addData(patrolTaskListRsp.getListData());
                }
            } else {
                //显示加载完毕
                listAdapter.loadMoreEnd();
                lastPageSize = 0;
                if (pageIndex == 0) {
                    showEmptyView();
                }
            }
        } else {
            showToast(patrolTaskListRsp.getErrorMsg());
        }
    }


    @Override
    public void showGetMyTaskList(PatrolTaskListRsp patrolTaskListRsp) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        loading = false;
        if (patrolTaskListRsp.isSuccess()) {
            if (patrolTaskListRsp.getListData() != null && patrolTaskListRsp.getListData().size() > 0) {
                lastPageSize = patrolTaskListRsp.getListData().size();
                showListView();
                listAdapter.loadMoreComplete();
                if (isRefresh) {
                    listAdapter.setNewData(patrolTaskListRsp.getListData());
                } else {
                    listAdapter.addData(patrolTaskListRsp.getListData());
                }
            } else {
                //显示加载完毕
                listAdapter.loadMoreEnd();
                lastPageSize = 0;
                if (pageIndex == 0) {
                    showEmptyView();
                }
            }
        } else {
            showToast(patrolTaskListRsp.getErrorMsg());
        }
    }


    /**
     * Download reply for the task at the head of pendingTaskIds. On success the task is merged
     * into the cache, its row updated and the next id requested; once the queue is empty,
     * selection mode ends and a "fragment_and_activity" action with false is sent.
     */
    @Override
    public void showGetPatrolTaskOffline(PatrolTaskOfflineDetailRsp patrolTaskOfflineDetailRsp) {
        if (patrolTaskOfflineDetailRsp.isSuccess()) {
            if (patrolTaskOfflineDetailRsp.getData() != null) {
                //缓存offlineTask
                InspectionOffLineUtils.getInstance();
                // saveSingleOffLineInspectData returns the cache list that now holds the
                // downloaded task, and offlineTasks is replaced by it.
                offlineTasks = InspectionOffLineUtils.saveSingleOffLineInspectData(patrolTaskOfflineDetailRsp);
                // The head is popped only after a successful reply with data; a failed reply
                // leaves it in place.
                String pop = pendingTaskIds.pop();
                // The row with the popped id takes its cached status and counts, or NOT_PATROL
                // with zero counts when the cache lacks it.
                for (int i = 0; i < taskItems.size(); i++) {
                    //任务id匹配
                    if (pop.equals(taskItems.get(i).getId())) {
                        boolean yangshipdian = false;
                        for (PatrolTaskOfflineDetailRsp.DataBean detailDataBean : offlineTasks) {
                            if (detailDataBean.getId().equals(pop)) {
                                taskItems.get(i).setTaskStatus(detailDataBean.getTaskStatus());
                                taskItems.get(i).setCompletedItemCount(detailDataBean.getCompletedItemCount() + "");
                                taskItems.get(i).setErrorItemCount(detailDataBean.getErrorItemCount() + "");
                                yangshipdian = true;
                                break;
                            }
                        }
                        if (!yangshipdian) {
                            taskItems.get(i).setTaskStatus(BeanEnum.TaskStatusEnum.NOT_PATROL.toString());
                            taskItems.get(i).setCompletedItemCount("0");
                            taskItems.get(i).setErrorItemCount("0");
                        }
                        listAdapter.notifyItemChanged(i);
                        break;
                    }
                }
                //判断是否循环
                if (!Lists.isEmpty(pendingTaskIds)) {
                    mPresenter.getPatrolTaskOffline(pendingTaskIds.get(0));
                } else {
                    // Queue drained: upload state is reset and selection mode ends.
                    DialogHelper.stopProgressMD();
                    uploadIndex = 0;
                    uploadedTaskIds.clear();
                    uploadRequests.clear();
                    uploadItems.clear();
                    checkMode = false;
                    listAdapter.notifyDataSetChanged();
                    bottomLayout.setVisibility(View.GONE);
                    checkAllIcon.setImageResource(R.drawable.chare_abolish_unchecked);
                    DataTransmissionProvider.getInstance().sendDelayMessage(new PatrolTaskCommonAction("fragment_and_activity", checkMode));
                }
            } else {
                // With no data the dialog closes and the queue stays as it is, so the chain stops.
                DialogHelper.stopProgressMD();
            }

        } else {
            DialogHelper.stopProgressMD();
            ToastUtils.showNormalShortToast(patrolTaskOfflineDetailRsp.getErrorMsg());
        }
    }

    /**
     * Reply to the completion request at uploadIndex; it updates the cache, then sends the next
     * request or ends the round.
     */
    @Override
    public void showTaskUploadResult(Object object) {

        DialogHelper.stopProgressMD();
        // Only a reply whose "data" equals "SUCCESS" counts as success; a reply that is not JSON,
        // or has no "data", counts as a failure.
        boolean result=false;
        try {
            JSONObject jSONObject=new JSONObject(object.toString());
            result="SUCCESS".equals(jSONObject.getString("data"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (result) {
            // On success the cached task matching the request's task id gets updata 2 on each
            // point listed in the request. Example: a task of 5 points with 3 sent has those 3
            // marked and stays cached; a task whose points were all sent is removed. The cache is
            // saved after the match.
            if (offlineTasks.size() > 0) {
                for (int i = 0; i < offlineTasks.size(); i++) {
                    // The request is looked up only while uploadedTaskIds has more entries than
                    // uploadIndex; showError and the drained download queue empty that list.
                    if (uploadedTaskIds.size() > uploadIndex) {
                        if (uploadRequests.get(uploadIndex).getTaskId().equals(offlineTasks.get(i).getId())) {
                            int countUp = 0;
                            for (PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX offlineUpItem : offlineTasks.get(i).getItems()
                                    ) {
                                if (!ArrayUtil.isEmpty(uploadRequests.get(uploadIndex).getItems())) {
                                    for (TaskUploadBeanReq.ItemsBeanX taskUpItem : uploadRequests.get(uploadIndex).getItems()
                                            ) {
                                        if (taskUpItem.getTaskItemId().equals(offlineUpItem.getId())) {
                                            offlineUpItem.setUpdata(2);
                                            countUp++;
                                            break;
                                        }
                                    }
                                }
                            }
                            if (offlineTasks.get(i).getItems().size() == countUp) {
                                offlineTasks.remove(i);
                            }
                            //统一保存
                            InspectionOffLineUtils.getInstance();
                            InspectionOffLineUtils.saveOffLineInspectData(JSON.toJSONString(offlineTasks));
                        }

                    }
                }

            }
        } else {
            ToastUtils.showCenterToast("任务上传失败");
            // A refused task stays cached with its points unmarked, so the next round sends it
            // again.
            uploadFailed = true;
        }

        // The next request is the one below; after index 0 the round ends.
        if (uploadIndex != 0) {
            uploadIndex--;
            mPresenter.TaskOfflineComplete(uploadRequests.get(uploadIndex));
        } else {
            //全部任务上传结束
            DialogHelper.stopProgressMD();
            ToastUtils.showCenterToast("上传完成");
            uploadedTaskIds.clear();
            uploadRequests.clear();
            uploadItems.clear();
            // After the round, rows and cached tasks missing from the last recorded server list
            // are dropped, provided that list was recorded.
            if (serverTaskIds != null && serverTaskIds.size() > 0) {
                for (int i = taskItems.size() - 1; i >= 0; i--) {
                    if (!serverTaskIds.contains(taskItems.get(i).getId())) {
                        taskItems.remove(i);
                    }
                }
                for (int i = offlineTasks.size() - 1; i >= 0; i--) {
                    if (!serverTaskIds.contains(offlineTasks.get(i).getId())) {
                        offlineTasks.remove(i);
                    }
                }
            }
            // When no task was refused, the broadcast comes back to onEvent, which reloads the
            // cache for the non-admin current tab.
            if (uploadFailed) {
                // With a refusal in the round the rows are only redrawn.
                listAdapter.notifyDataSetChanged();
            } else {
                DataTransmissionProvider.getInstance().sendDelayMessage(new PatrolTaskCommonAction("update_offline_data_refresh", null));
            }
        }
    }

    /**
     * Department list reply for one community. Failed replies also remove their id, so the save
     * runs once every requested community has answered.
     */
    @Override
    public void showGetProjectDepartmentList(ProjectDepartmentListRsp projectDepartmentListRsp, String areaId) {
        areaIds.remove(areaId);
        if (projectDepartmentListRsp.isSuccess()) {
            projectDepartmentListRsp.setAreaId(areaId);
            departmentLists.add(projectDepartmentListRsp);
        }
        //存本地工单部门列表数据
        if (areaIds.size() == 0) {
            // The collected lists are saved as one JSON array, each tagged with its community id.
            OffLineDataUtils.getInstance();
            OffLineDataUtils.saveOffLineAreaIdsWorkerData(JSON.toJSONString(departmentLists));
        }

    }

    /**
     * Saves the work order business types as JSON when the reply succeeds.
     */
    @Override
    public void showGetBusinessType(BusinessTypeRsp businessTypeBeanRsp) {
        if (businessTypeBeanRsp.isSuccess()) {
            //工单业务类型本地
            OffLineDataUtils.getInstance();
            OffLineDataUtils.saveOffLineOrderType(JSON.toJSONString(businessTypeBeanRsp.getData()));
        }
    }

    /**
     * Reassignment reply: success rereads the filters and refreshes from page 0; failure shows the
     * server message.
     */
    @Override
    public void showPutTaskRedirect(BaseCommonBean baseCommonBean) {
        DialogHelper.stopProgressMD();
        if (baseCommonBean.isSuccess()) {
            showToast("转派成功");
            reSet();
            loadData(true, 0);
        } else {
            showToast(baseCommonBean.getErrorMsg());
        }
    }

    /**
     * 选择执行人后转派任务
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 12 is the chooser opened by the claim button; result code 11 with data
        // carries the chosen worker's "userOpenId". That, the stored redirectTaskId and the
        // current areaId form the reassignment request.
        if (requestCode == 12) {
            if (resultCode == 11) {
                if (data != null) {

                    Map<String, String> paramMap = new HashMap();
                    paramMap.put("areaId", areaId);
                    paramMap.put("taskId", redirectTaskId);
                    paramMap.put("targetOpenId", data.getExtras().getString("userOpenId"));
                    DialogHelper.showProgressMD(getActivity(), "请稍等");
                    mPresenter.putTaskRedirect(paramMap);
                }
            }
        }
    }

    /**
     * Copies the filters from the host activity's OrderCommonSearch; the next loadData uses them.
     */
    public void reSet() {
        OrderCommonSearch orderCommonSearch = ((ProjectInspectionActivity) getActivity()).getOrderCommonSearch();
        managerOpenId = orderCommonSearch.getManagerOpenId();
        taskType = orderCommonSearch.getInspectionTypeValue();
        areaId = orderCommonSearch.getAreaId();
        searchName = orderCommonSearch.getSearchContent();
    }

    /**
     * Applies the current filters and reloads from page 0.
     */
    public void searchLoad() {
        reSet();
        loadData(true, 0);
    }

    /**
     * Marks the fragment stopped so no upload round or row rebuild starts while it is in the
     * background.
     */
    @Override
    public void onStop() {
        super.onStop();
        isStopped = true;
    }

    /**
     * Every resume reloads: admins reread the filters and query the server, non-admin tab 0
     * reloads the cache, which also starts an upload round and a server refresh, and the other
     * tabs query the server.
     */
    @Override
    public void onResume() {
        super.onResume();
        isStopped = false;
        if (isAdmin) {
            reSet();
            loadData(true, 0);
        } else {
            if (tabIndex == 0) {
                loadOfflineData();
            } else {
                loadData(true, 0);
            }
        }
    }

    /**
     * Rebuilds non-admin tab 0 from the cache: the JSON is read and parsed on a worker thread, and
     * everything after runs on the UI thread. Ends with loadData(true, 0), whose reply merges in
     * the server rows.
     */
    private void loadOfflineData() {
        // offlineTasks is kept as one object and refilled, never replaced here.
        if (offlineTasks == null) {
            offlineTasks = new ArrayList<>();
        } else {
            offlineTasks.clear();
        }
        ThreadExecutorsUtils.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                InspectionOffLineUtils.getInstance();
                String offlineJson = InspectionOffLineUtils.getOffLineInspectData();
                LogUtils.log(SharedPreferenceHelper.INSPECTION_TASK_OFFLINE + "缓存字符串:" + offlineJson);
                // A null or empty parse result leaves the cache list empty below.
                final List<PatrolTaskOfflineDetailRsp.DataBean> offlineTasks2 = JSON.parseArray(offlineJson, PatrolTaskOfflineDetailRsp.DataBean.class);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                offlineTasks.clear();
                if (!Lists.isEmpty(offlineTasks2)) {
                    offlineTasks.addAll(offlineTasks2);
                }
                // If stopped by now, the cache stays loaded but rows, uploads and the server
                // refresh are skipped until onResume reloads.
                if (isStopped) {
                    return;
                }
                // The upload round starts from the freshly loaded cache before the rows are
                // rebuilt.
                prepareUploadItems();
                taskItems.clear();
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listAdapter != null) {
                            listAdapter.notifyDataSetChanged();

                        }
                    }
                });

                // Each cached task becomes a row, and the cached task itself is updated with the
                // counts computed below.
                for (PatrolTaskOfflineDetailRsp.DataBean item : offlineTasks) {
                    PatrolTaskListRsp.ItemsBean itemsBean = new PatrolTaskListRsp.ItemsBean();
                    itemsBean.setTaskStatus(item.getTaskStatus());
                    itemsBean.setId(item.getId() + "");
                    itemsBean.setName(item.getName());
                    itemsBean.setPlanCycle(item.getPlanCycle());
                    itemsBean.setPlanCycleValue(item.getPlanCycleValue());
                    itemsBean.setPlanId(item.getPlanId());
                    itemsBean.setCreateAt(item.getCreateAt());
                    itemsBean.setTotalItemCount(item.getTotalItemCount() + "");
                    itemsBean.setCompletedItemCount(item.getCompletedItemCount() + "");
                    itemsBean.setCommunityId(item.getCommunityId());
                    itemsBean.setScanEnable(item.getScanEnable());
                    itemsBean.setStartTime(item.getStartTime());
                    itemsBean.setEndTime(item.getEndTime());
                    itemsBean.setTaskType(item.getTaskType());
                    itemsBean.setCommunityName(item.getCommunityName());
                    itemsBean.setRealEndTime(item.getRealEndTime());
                    // Zero completed points shows as NOT_PATROL whatever the cached status.
                    if (item.getCompletedItemCount() == 0) {
                        itemsBean.setTaskStatus(BeanEnum.TaskStatusEnum.NOT_PATROL.toString());
                    } else {
                        itemsBean.setTaskStatus(item.getTaskStatus());
                    }
                    if (item.getItems() != null) {
                        int upnum = 0;
                        int errornum = 0;
                        // The error count is the number of points marked "NO"; the pending-upload
                        // number counts points whose updata is 1. Example: points marked NO, YES,
                        // NO with updata 1, 2, 1 give 2 errors and 2 pending.
                        for (int i = 0; i < item.getItems().size(); i++) {
                            String normal = item.getItems().get(i).getNormal();
                            if (normal != null && normal.equals("NO")) {
                                errornum++;
                            }
                            if (item.getItems().get(i).getUpdata() == 1) {
                                upnum++;
                            }
                        }
                        itemsBean.setUnUpdataNumber(upnum);
                        itemsBean.setErrorItemCount(String.valueOf(errornum));
                        item.setErrorItemCount(errornum);
                        item.setUnUpdataNumber(upnum);
                    }
                    taskItems.add(itemsBean);
                }
                // Sorting uses the same order as the current-list merge.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Collections.sort(taskItems, new Comparator<PatrolTaskListRsp.ItemsBean>() {
                            @Override
                            public int compare(PatrolTaskListRsp.ItemsBean o1, PatrolTaskListRsp.ItemsBean o2) {
                                if (BeanEnum.TaskStatusEnum.valueOf(o1.getTaskStatus()).getId() == BeanEnum.TaskStatusEnum.valueOf(o2.getTaskStatus()).getId()) {
                                    if (o1.getStartTime().equals(o2.getStartTime())) {
                                        return o1.getId().compareTo(o2.getId());
                                    }
                                    return o1.getStartTime().compareTo(o2.getStartTime());
                                }
                                return BeanEnum.TaskStatusEnum.valueOf(o1.getTaskStatus()).getId() - BeanEnum.TaskStatusEnum.valueOf(o2.getTaskStatus()).getId();
                            }
                        });
                        listAdapter.setNewData(taskItems);
                        loadData(true, 0);
                    }
                });
                    }
                });

            }
        });
    }

    /**
     * The members below expose the selection state; the adapter receives this fragment when it is
     * built.
     */
    public void setIsCheckAll(boolean isCheckAll) {
        this.checkAll = isCheckAll;
    }

    /**
     * Appends to the download queue; duplicates are kept.
     */
    public void addTaskId(String taskId) {
        pendingTaskIds.add(taskId);

    }

    /**
     * Removes the first occurrence of the id, if any.
     */
    public void removeTaskId(String taskId) {
        pendingTaskIds.remove(taskId);
    }

    /**
     * Returns the live queue, not a copy.
     */
    public LinkedList<String> getTaskIds() {
        return pendingTaskIds;
    }

    public ImageView getIv_all() {
        return checkAllIcon;
    }

    public int getIndex() {

        return this.tabIndex;
    }

    public boolean getIsCheckAll() {
        return this.checkAll;
    }

    /**
     * Returns the selection mode set by the "activity_and_fragment" event.
     */
    public boolean getState() {
        return checkMode;
    }

    /**
     * Event handler; only tab 0 reacts to any action.
     */
    @Subscribe
    public void onEvent(Action action) {
        if (TextUtils.equals(action.getType(), "activity_and_fragment")) {
            if (tabIndex == 0) {
                // The action data must be a non-null Boolean.
                checkMode = (Boolean) action.getData();

                if (checkMode) {
                    // The bottom bar shows only in selection mode with a non-empty claim list.
                    if (listAdapter.getClaimList().size() > 0) {
                        bottomLayout.setVisibility(View.VISIBLE);
                    } else {
                        bottomLayout.setVisibility(View.GONE);
                    }
                } else {
                    // Leaving selection mode drops the queue and the check-all state.
                    bottomLayout.setVisibility(View.GONE);
                    pendingTaskIds.clear();
                    checkAll = false;
                    checkAllIcon.setImageResource(R.drawable.chare_abolish_unchecked);

                }
                listAdapter.notifyDataSetChanged();
            }

        } else if (TextUtils.equals(action.getType(), "update_offline_data_refresh")) {

            // After an upload round with no refusals, and on a "net_connected_change" action,
            // non-admin tab 0 reloads the cache; loading is cleared so the follow-up server
            // request is not refused.
            if (!isAdmin && tabIndex == 0) {
                loading = false;
                loadOfflineData();
            }
        } else if (action != null && TextUtils.equals(action.getType(), "net_connected_change")) {

            if (!isAdmin && tabIndex == 0) {
                loading = false;
                loadOfflineData();
            }
        }
    }
}
