/*
 * Shows one tab of house-inspection tasks, chosen by the "index" argument, and for a non-admin
 * user on tab 0 keeps a local offline copy of claimed tasks in step with the server. loadData
 * picks the presenter request from tabIndex, and the matching show* callback fills the adapter. On
 * tab 0 a refresh first reads the offline cache on a worker thread and shows it. It then uploads
 * completed items, first their images item by item and then one task request at a time, and only
 * after that fetches the online list. Claiming queues task ids in taskIds and downloads each
 * task's offline detail in turn, head first, while the fields offlineItems, itemIndex,
 * uploadRequests and uploadIndex carry an upload pass between the handler, the image callbacks and
 * the presenter replies.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import com.meltavel.sc.inspection.activity.inspectiontask.UndertakeInspectionOfflineDetailActivity;
import com.meltavel.sc.inspection.activity.projectinspection.ProjectInspectionActivity;
import com.meltavel.sc.inspection.activity.projectinspection.UndertakeInspectionActivity;
import com.meltavel.sc.inspection.activity.projectinspection.UndertakeInspectionDetailActivity;
import com.meltavel.sc.inspection.adpter.UndertakeInspectionListAdapter;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.ProjectInspectionModelIml;
import com.meltavel.sc.inspection.mvp.presenter.ProjectInspectionPresenterImpl;
import com.meltavel.sc.inspection.popupwindow.BottomDialog;
import com.meltavel.sc.inspection.popupwindow.ShowAlertDialog;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.ImageItemBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接手列表
 */
@BindEventBus
public class UndertakeInspectionFragment extends MvpBaseFragment<ProjectInspectionPresenterImpl, ProjectInspectionModelIml>
    implements SwipeRefreshLayout.OnRefreshListener, InspectionContract.ProjectInspectionView, View.OnClickListener {

    private SwipeRefreshLayout refreshLayout;
    private UndertakeInspectionListAdapter taskAdapter;
    /**
     * Selects the list this instance shows, read from the "index" argument: loadData maps 0 to 3
     * onto getMyTaskCurrentList, getMyTaskList, getMyTaskCompletedList and getMyTaskExpireList,
     * and tab 0 of a non-admin is also the offline tab.
     */
    private int tabIndex;
    /**
     * Page last requested; 0 is the first page, and load-more asks for pageIndex + 1.
     */
    private int pageIndex;
    private LinearLayout emptyView;
    private RecyclerView recyclerView;
    /**
     * Admin flag from the host activity; admins never take the offline path and always page by 20.
     */
    private boolean admin;
    private View netErrorView;
    private BottomDialog bottomDialog;
    private String inspectionType = "";
    /**
     * Always sent as companyId for admins, even when empty.
     */
    private String areaId = "";
    /**
     * True while a list request is outstanding; loadData does nothing else while it is set, every
     * list reply and showError clear it, and onRefresh and the reload events clear it to force a
     * new request.
     */
    private boolean loading = false;
    /**
     * Whether the outstanding request replaces the rows (true) or appends a page (false); the
     * reply callbacks read it.
     */
    private boolean refresh = false;
    /**
     * searchContent and managerOpenId are added to the request only when non-empty.
     */
    private String searchContent = "";
    private String managerOpenId = "";
    /**
     * Row count of the last successful page, 0 after an empty one; load-more stops when it is
     * below 20. Example: tab 0 of a non-admin returns 30 rows with page size 1000, so 30 is at
     * least 20 and load-more still asks for page 1.
     */
    private int pageItemCount;
    /**
     * Check (multi-claim) mode on tab 0, switched by the activity through onEvent and cleared once
     * a claim run drains the queue.
     */
    private boolean checkState;
    private View bottomLayout;
    private ImageView checkAllIcon;
    private TextView startTaskView;
    /**
     * Queue of task ids whose offline detail still has to be downloaded; the head is the one in
     * flight and showGetPatrolTaskOffline pops it on success. In check mode it also holds the
     * claim selection.
     */
    private LinkedList<String> taskIds = new LinkedList<String>();
    private boolean checkAll;
    /**
     * Rows shown on tab 0 for a non-admin, rebuilt from the cache and then from the online list;
     * claim results update these rows in place.
     */
    private List<PatrolTaskListRsp.ItemsBean> taskList = new ArrayList<>();
    /**
     * In-memory copy of the cached offline task details; null until the first offline load,
     * written back through InspectionOffLineUtils after changes.
     */
    private List<PatrolTaskOfflineDetailRsp.DataBean> offlineDetails;
    /**
     * Completed items of the current upload pass, flattened across tasks and tagged with their
     * task id; itemIndex walks it.
     */
    private List<PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX> offlineItems = new ArrayList<>();
    /**
     * Task requests built by submitOfflineTasks, sent from the last index down to 0.
     */
    private List<TaskUploadBeanReq> uploadRequests = new ArrayList<>();
    /**
     * Task ids already turned into a request in this pass, so a task gets at most one request;
     * cleared when a pass ends, a claim run ends or showError runs.
     */
    private List<String> uploadedTaskIds = new ArrayList<>();
    /**
     * Position in offlineItems whose images are being uploaded.
     */
    private int itemIndex = 0;
    /**
     * True between onStop and onResume; an offline load that finishes while stopped keeps the data
     * but neither uploads nor shows it, and uploadOfflineData returns at once.
     */
    private boolean stopped;
    /**
     * Community ids from the online list still waiting for a department-list reply.
     */
    private List<String> pendingAreaIds = new ArrayList<>();
    /**
     * Department replies gathered until pendingAreaIds empties, then cached together.
     */
    private List<ProjectDepartmentListRsp> departmentLists = new ArrayList();
    /**
     * Business types and department lists are fetched only on the first refreshed tab-0 list.
     */
    private boolean firstLoad = true;
    /**
     * Ids from the latest refreshed online list on tab 0, used to drop offline tasks and rows the
     * server no longer lists; null until a refresh finds cached offline details.
     */
    private List<String> onlineTaskIds;

    /**
     * Drives the image part of an upload pass one item at a time on the main thread. Each image
     * step sends the next message itself, so a failed upload leaves the pass stopped at the
     * current item.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: // 逐项上传巡检图片
                    if (itemIndex < offlineItems.size()) {
                        // Normal items, items without order info and items whose order is not
                        // dealt ("Yes") only need their inspection images. Other items upload
                        // their order images first, and message 2 then does the same item's
                        // inspection images. isDeal is read directly, so an existing order info
                        // needs a non-null isDeal.
                        if ("YES".equals(offlineItems.get(itemIndex).getNormal()) || offlineItems.get(itemIndex).getOrderInfo() == null || !offlineItems.get(itemIndex).getOrderInfo().isDeal.equals("Yes")) {
                            uploadItemImages(offlineItems.get(itemIndex).getImages());
                        } else {
                            uploadResourceImages(offlineItems.get(itemIndex).getOrderInfo().getLocalResourceList()); // 处理工单内上传的图片
                        }
                    } else {
                        // 若全部上传完成，则开始提交任务巡检详情
                        itemIndex = 0;
                        // itemIndex is reset before building the task requests so a later pass
                        // starts from the first item.
                        submitOfflineTasks();
                    }
                    break;
                case 2: // 工单图片处理完后，上传该项的巡检图片
                    // Only sent by uploadResourceImages, which does not advance itemIndex, so this
                    // handles the same item.
                    if (itemIndex < offlineItems.size()) {
                        uploadItemImages(offlineItems.get(itemIndex).getImages());
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.inspection_fragment_project_inspection;
    }

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        // Requires an "index" argument and an UndertakeInspectionActivity host; the cast throws
        // otherwise.
        tabIndex = getArguments().getInt("index");
        admin = ((UndertakeInspectionActivity) getActivity()).getAdminType();
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        refreshLayout.setOnRefreshListener(this);

        recyclerView = view.findViewById(R.id.recyclerview);
        emptyView = view.findViewById(R.id.llEmpty);
        bottomLayout = view.findViewById(R.id.ll_bottom);
        netErrorView = view.findViewById(R.id.llNetError);
        checkAllIcon = view.findViewById(R.id.iv_all);
        startTaskView = view.findViewById(R.id.tv_start_task);

        checkAllIcon.setOnClickListener(this);
        startTaskView.setOnClickListener(this);

        taskAdapter = new UndertakeInspectionListAdapter(getActivity(), this, admin);
        recyclerView.setAdapter(taskAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        taskAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A page shorter than 20 rows is taken as the last one. Example: the last reply
                // had 20 rows, so page pageIndex + 1 is requested; had it 7, load-more ends.
                if (pageItemCount < 20) {
                    taskAdapter.loadMoreComplete();
                    taskAdapter.loadMoreEnd(false);
                } else {
                    loadData(false, pageIndex + 1);
                }
            }
        }, recyclerView);
        taskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores clicks before the adapter has data.
                if (taskAdapter.getData() == null) {
                    return;
                }
                // Admins always open the online detail, whatever the tab.
                if (admin) {
                    PatrolTaskListRsp.ItemsBean team = (PatrolTaskListRsp.ItemsBean) adapter.getData().get(position);
                    Intent intent = new Intent(mActivity, UndertakeInspectionDetailActivity.class);
                    intent.putExtra("inspection_list_id", team.getId());
                    intent.putExtra("adminType", admin);
                    startActivity(intent);
                } else {
                    // 先判断是否有访问巡检下的ek1子项权限
                    String permissionString = SharedPreferenceHelper.getPermissionString();
                    // Non-admins need the routing-inspect permission with its EK1 sub-key in the
                    // stored permission string before any detail opens.
                    if (!AppPermissionUtils.checkPermission(permissionString, AppPermissionUtils.KEY_ROUTING_INSPECT,
                        AppPermissionUtils.KEY_ROUTING_INSPECT_EK1)) {
                        ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                        return;
                    }
                    // Tab 0 opens the offline detail and passes as class_name_from the class name
                    // of the top activity of the first entry from getRunningTasks(1).
                    if (tabIndex == 0) {
                        Intent intent = new Intent(mActivity, UndertakeInspectionOfflineDetailActivity.class);
                        intent.putExtra("inspection_list_id", taskAdapter.getData().get(position).getId());
                        intent.putExtra("areaName", taskAdapter.getData().get(position).getCommunityName());
                        ActivityManager am = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
                        ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
                        String className = cn.getClassName();
                        intent.putExtra("class_name_from", className);
                        startActivity(intent);
                    } else {
                        PatrolTaskListRsp.ItemsBean team = (PatrolTaskListRsp.ItemsBean) adapter.getData().get(position);
                        Intent intent = new Intent(mActivity, UndertakeInspectionDetailActivity.class);
                        intent.putExtra("inspection_list_id", team.getId());
                        intent.putExtra("adminType", admin);
                        startActivity(intent);
                    }
                }
            }
        });
        taskAdapter.setOnViewClickListener(new UndertakeInspectionListAdapter.ViewClickListener() {
            @Override
            public void viewOnClickListener(View view, List<String> position) {
                // The call button's list holds contact entries; the dialog is built on first use
                // and shown on later uses, and its data and listener are reset each time.
                if (view.getId() == R.id.call) {
                    if (bottomDialog == null) {
                        bottomDialog = new BottomDialog(getContext());
                    } else {
                        bottomDialog.show();
                    }
                    bottomDialog.setDialogData(position);
                    bottomDialog.setViewInItemOnClickListener(new InspectionContract.ViewInItemOnClickListener() {
                        @Override
                        public void viewOnClick(Object result) {
                            int index = (int) result;
                            // The chosen entry is split on spaces and its second token dialled, so
                            // every entry needs at least one space. Example: the entry "A 123"
                            // dials tel:123.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + position.get(index).split(" ")[1]));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    });
                } else if (view.getId() == R.id.tv_claim) {
                    ShowAlertDialog.showCommenDialog(mActivity, "提示", "确定认领该任务？", "", "取消", "确认", true,
                        new ShowAlertDialog.CallInterface() {
                            @Override
                            public void execute() {
                                // Claiming needs a connection. The list's first element is the
                                // task id; it joins the queue and its offline detail is requested,
                                // behind a progress dialog that showGetPatrolTaskOffline or
                                // showError closes.
                                if (!NetUtils.isConnected(getActivity())) {
                                    ToastUtils.showCenterToast("网络错误，请检查网络设置");
                                    return;
                                }
                                taskIds.add(position.get(0));
                                DialogHelper.showProgressMD(getContext(), "正在下载，请稍等……");
                                mPresenter.getPatrolTaskOffline(position.get(0));
                            }
                        });
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared first so the offline load started below can upload and show its data.
        stopped = false;
        // Admins reread the search criteria and reload. Non-admins reload tab 0 through the
        // offline cache and other tabs from the network, keeping whatever criteria the last reSet
        // stored.
        if (admin) {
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

    @Override
    public void onStop() {
        super.onStop();
        // A pending offline load now skips its upload and list update, and uploadOfflineData
        // returns early.
        stopped = true;
    }

    @Subscribe
    public void onEvent(Action action) {
        // The "activity_and_fragment" event carries the check-mode flag and only matters on tab 0.
        // Turning it off hides the bottom bar, empties the claim queue and resets check-all.
        // Turning it on shows the bar only when the adapter's claim list has entries.
        if (TextUtils.equals(action.getType(), "activity_and_fragment")) {
            if (tabIndex != 0) {
                return;
            }
            // The data must be a Boolean; unboxing a null throws.
            checkState = (boolean) action.getData();
            if (!checkState) {
                bottomLayout.setVisibility(View.GONE);
                taskIds.clear();
                checkAll = false;
                checkAllIcon.setImageResource(R.drawable.chare_abolish_unchecked);
            } else {
                if (taskAdapter.getClaimList().size() > 0) {
                    bottomLayout.setVisibility(View.VISIBLE);
                } else {
                    bottomLayout.setVisibility(View.GONE);
                }
            }
            taskAdapter.notifyDataSetChanged();
        } else if (TextUtils.equals(action.getType(), "update_offline_data_refresh")) { // 依据活动回调刷新列表数据
            if (admin) {
                return;
            }
            if (tabIndex != 0) {
                return;
            }
            // loading is cleared so the loadData at the end of the offline load is not skipped by
            // an earlier request still marked as loading.
            loading = false;
            loadOfflineData();
        } else if (null != action && TextUtils.equals(action.getType(), "net_connected_change") && !admin) {
            if (tabIndex != 0) {
                return;
            }
            loading = false;
            loadOfflineData();
        }
    }

    private void loadOfflineData() {
        // Rebuilds tab 0 from the offline cache and then from the server. The list is emptied here
        // on the calling thread and stays empty until the worker's result is copied in on the main
        // thread.
        if (offlineDetails == null) {
            offlineDetails = new ArrayList<>();
        } else {
            offlineDetails.clear();
        }
        // 清空内存中的离线数据后，从缓存重新读取
        ThreadExecutorsUtils.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String info = InspectionOffLineUtils.getInstance().getOffLineUndertakeInspectData();
                LogUtils.log(SharedPreferenceHelper.INSPECTION_TASK_OFFLINE + "缓存字符串:" + info);
                final List<PatrolTaskOfflineDetailRsp.DataBean> cachedDetails = new ArrayList<>();
                // The string is parsed twice, once for the emptiness check and once for the copy;
                // a parse with no elements leaves cachedDetails empty.
                if (!Lists.isEmpty(JSON.parseArray(info, PatrolTaskOfflineDetailRsp.DataBean.class))) {
                    cachedDetails.addAll(JSON.parseArray(info, PatrolTaskOfflineDetailRsp.DataBean.class));
                }
                final List<PatrolTaskListRsp.ItemsBean> cachedList = new ArrayList<>();
                // 1.先将离线数据转换成在线数据进行本地缓存，方便展示列表
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (taskAdapter != null) {
                            taskAdapter.notifyDataSetChanged();
                        }
                    }
                });
                // Each cached task becomes a list row carrying its fields, counts and status, so
                // the cache can be shown before the network replies.
                for (PatrolTaskOfflineDetailRsp.DataBean dataBean : cachedDetails) {
                    PatrolTaskListRsp.ItemsBean itemsBean = new PatrolTaskListRsp.ItemsBean();
                    itemsBean.setTaskStatus(dataBean.getTaskStatus());
                    itemsBean.setId(String.valueOf(dataBean.getId()));
                    itemsBean.setName(dataBean.getName());
                    itemsBean.setPlanCycle(dataBean.getPlanCycle());
                    itemsBean.setPlanCycleValue(dataBean.getPlanCycleValue());
                    itemsBean.setPlanId(dataBean.getPlanId());
                    itemsBean.setCreateAt(dataBean.getCreateAt());
                    itemsBean.setTotalItemCount("" + dataBean.getTotalItemCount());
                    itemsBean.setCompletedItemCount("" + dataBean.getCompletedItemCount());
                    itemsBean.setCommunityId(dataBean.getCommunityId());
                    itemsBean.setScanEnable(dataBean.getScanEnable());
                    itemsBean.setStartTime(dataBean.getStartTime());
                    itemsBean.setEndTime(dataBean.getEndTime());
                    itemsBean.setTaskType(dataBean.getTaskType());
                    itemsBean.setCommunityName(dataBean.getCommunityName());
                    itemsBean.setRealEndTime(dataBean.getRealEndTime());
                    // A task with no completed items shows as NOT_PATROL whatever its cached
                    // status, overriding the status set above.
                    if (dataBean.getCompletedItemCount() == 0) {
                        itemsBean.setTaskStatus(BeanEnum.TaskStatusEnum.NOT_PATROL.toString());
                    } else {
                        itemsBean.setTaskStatus(dataBean.getTaskStatus());
                    }
                    // Example: items with normal "NO", "YES", null and updata 1, 0, 1 give an
                    // error count of 1 and 2 items with updata 1. Both counts are written back to
                    // the cached detail too, but only for a task that has items.
                    int taskErrorItemCount = 0;
                    int unUpdateNumber = 0;
                    if (dataBean.getItems() != null) {
                        for (int i = 0; i < dataBean.getItems().size(); i++) {
                            String normal = dataBean.getItems().get(i).getNormal();
                            if (normal != null) {
                                if (normal.equals("NO")) {
                                    taskErrorItemCount++;
                                }
                            }
                            if (dataBean.getItems().get(i).getUpdata() == 1) {
                                unUpdateNumber++;
                            }
                        }
                        itemsBean.setUnUpdataNumber(unUpdateNumber);
                        itemsBean.setErrorItemCount(String.valueOf(taskErrorItemCount));
                        dataBean.setErrorItemCount(taskErrorItemCount);
                        dataBean.setUnUpdataNumber(unUpdateNumber);
                    }
                    cachedList.add(itemsBean);
                }
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The details are stored before the stopped check, so the in-memory copy
                        // matches the cache even when nothing is shown.
                        offlineDetails.clear();
                        offlineDetails.addAll(cachedDetails);
                        if (stopped) {
                            return;
                        }
                        // 启动离线列表上传
                        uploadOfflineData();
                        // The rows are rebuilt after the upload pass is started; the pass reads
                        // offlineDetails, not taskList.
                        taskList.clear();
                        taskList.addAll(cachedList);
                        // Sorts by the id of TaskStatusEnum ascending, then by start time, then by
                        // task id as a string. Each status must name a TaskStatusEnum constant,
                        // since valueOf throws for any other value. Example: two rows with the
                        // same status and start time and ids "12" and "9" sort "12" first, because
                        // strings compare character by character.
                        Collections.sort(taskList, new Comparator<PatrolTaskListRsp.ItemsBean>() {
                            @Override
                            public int compare(PatrolTaskListRsp.ItemsBean o1, PatrolTaskListRsp.ItemsBean o2) {
                                if (BeanEnum.TaskStatusEnum.valueOf(o1.getTaskStatus()).getId() == BeanEnum.TaskStatusEnum.valueOf(
                                    o2.getTaskStatus()).getId()) {
                                    if (o1.getStartTime().equals(o2.getStartTime())) {
                                        return o1.getId().compareTo(o2.getId());
                                    } else {
                                        return o1.getStartTime().compareTo(o2.getStartTime());
                                    }
                                }
                                return BeanEnum.TaskStatusEnum.valueOf(o1.getTaskStatus()).getId() - BeanEnum.TaskStatusEnum.valueOf(
                                    o2.getTaskStatus()).getId();
                            }
                        });
                        taskAdapter.setNewData(taskList);
                        // 2.真正展示列表，从网络获取数据
                        loadData(true, 0);
                    }
                });
            }
        });

    }

    public void searchLoad() {
        // Rereads the search criteria and requests the first page; while an earlier request is
        // still loading, the call only completes load-more.
        reSet();
        loadData(true, 0);
    }

    public void setIsCheckAll(boolean checkAll) {
        // Only sets the flag; the check-all icon and the claim queue are left as they are.
        this.checkAll = checkAll;
    }

    @Override
    public void onRefresh() {
        // Resets paging and the loading guard so a pull always issues a request; unlike onResume,
        // admins keep their last criteria without reSet.
        pageIndex = 0;
        loading = false;
        if (admin) {
            loadData(true, 0);
        } else {
            if (tabIndex == 0) {
                loadOfflineData();
            } else {
                loadData(true, 0);
            }
        }
    }

    // 获取列表数据
    private void loadData(boolean refresh, int pageIndex) {
        // Only one list request runs at a time: while one is out, a new call just closes the
        // load-more footer and returns.
        if (loading) {
            taskAdapter.loadMoreComplete();
            return;
        }
        loading = true;
        // The spinner shows for every request, load-more included; each list reply and showError
        // turn it off.
        refreshLayout.setRefreshing(true);
        if (refresh) {
            // A refresh re-enables load-more, which an earlier empty page may have ended.
            taskAdapter.setEnableLoadMore(true);
        }
        // The mode and page are kept in fields because the reply callbacks read them to decide
        // between replacing and appending.
        this.refresh = refresh;
        this.pageIndex = pageIndex;
        HashMap<String, String> fileds = new HashMap<>();
        fileds.put("pageIndex", "" + this.pageIndex);
        // Admins query the community chosen in the search with 20 rows a page; others query their
        // own company from preferences, with 1000 rows a page on tab 0 and 20 on the other tabs.
        if (admin) {
            fileds.put("companyId", areaId);
            fileds.put("companyType", BeanEnum.CompanyType.COMMUNITY.getCompanyType());
            fileds.put("adminType", "1");
            fileds.put("pageSize", "20");
        } else {
            fileds.put("companyId", "" + SharedPreferenceHelper.getCompanyid());
            fileds.put("companyType", SharedPreferenceHelper.getCompanyType());
            fileds.put("adminType", "0");
            if (tabIndex == 0) {
                fileds.put("pageSize", "1000");
            } else {
                fileds.put("pageSize", "20");
            }
        }
        // Every list asks only for HOUSE_INSPECTION tasks.
        fileds.put("taskType", "HOUSE_INSPECTION");
        if (!TextUtils.isEmpty(searchContent)) {
            fileds.put("name", searchContent);
        }
        if (!TextUtils.isEmpty(managerOpenId)) {
            fileds.put("userOpenId", managerOpenId);
        }
        // An index other than 0 to 3 sends no request.
        switch (tabIndex) {
            case 0:
                mPresenter.getMyTaskCurrentList(fileds);
                break;
            case 1:
                mPresenter.getMyTaskList(fileds);
                break;
            case 2:
                mPresenter.getMyTaskCompletedList(fileds);
                break;
            case 3:
                mPresenter.getMyTaskExpireList(fileds);
                break;
        }
    }

    // 读取搜索条件
    public void reSet() {
        // Requires a ProjectInspectionActivity host; the cast throws otherwise.
        OrderCommonSearch orderCommonSearch = ((ProjectInspectionActivity) getActivity()).getOrderCommonSearch();
        managerOpenId = orderCommonSearch.getManagerOpenId();
        inspectionType = orderCommonSearch.getInspectionTypeValue();
        areaId = orderCommonSearch.getAreaId();
        searchContent = orderCommonSearch.getSearchContent();
    }

    @Override
    public void showGetMyTaskList(PatrolTaskListRsp deviceListRsp) {
        // Reply for tab 1. A successful non-empty page sets pageItemCount, shows the list and
        // replaces or appends rows according to refresh. An empty page ends load-more and shows
        // the empty view only on page 0, so an empty later page keeps the rows already shown. A
        // failed reply only shows its message.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        loading = false;
        if (deviceListRsp.isSuccess()) {
            if (deviceListRsp.getListData() != null && deviceListRsp.getListData().size() > 0) {
                pageItemCount = deviceListRsp.getListData().size();
                showListView();
                taskAdapter.loadMoreComplete();
                if (refresh) {
                    taskAdapter.setNewData(deviceListRsp.getListData());
                } else {
                    taskAdapter.addData(deviceListRsp.getListData());
                }
            } else {
                taskAdapter.loadMoreEnd();
                pageItemCount = 0;
                if (pageIndex == 0) {
                    showEmptyView();
                }
            }
        } else {
            showToast(deviceListRsp.getErrorMsg());
        }
    }

    /**
     * After each of these view helpers exactly one of the list, empty and network-error views is
     * visible.
     */
    private void showListView() {
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        netErrorView.setVisibility(View.GONE);
    }

    @Override
    public void showError(ApiException errorInfo) {
        // Called for any failed presenter request, so it also ends an upload pass or claim run:
        // the progress dialog closes and the pass state is reset, though itemIndex and the claim
        // queue keep their values.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        loading = false;
        DialogHelper.stopProgressMD();
        uploadIndex = 0;
        uploadedTaskIds.clear();
        uploadRequests.clear();
        offlineItems.clear();
        // The fallback view appears only when the adapter holds no rows. On tab 0 of a non-admin
        // it is always the empty view, since cached rows may still follow; the other lists show
        // the network-error view for code 1003 and the empty view for any other code.
        if (admin) {
            if (taskAdapter == null || taskAdapter.getData().size() == 0) {
                if (errorInfo.code == 1003) {
                    showNetErrorView();
                } else {
                    showEmptyView();
                }
            }
        } else {
            if (tabIndex == 0) {
                if (taskAdapter == null || taskAdapter.getData().size() == 0) {
                    showEmptyView();
                }
            } else {
                if (taskAdapter == null || taskAdapter.getData().size() == 0) {
                    if (errorInfo.code == 1003) {
                        showNetErrorView();
                    } else {
                        showEmptyView();
                    }
                }
            }
        }

    }

    private void showEmptyView() {
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        netErrorView.setVisibility(View.GONE);
    }

    private void showNetErrorView() {
        netErrorView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showGetMyTaskCurrentList(PatrolTaskListRsp deviceListRsp) {
        // Reply for tab 0. For admins, or when a page is appended, it acts like the other list
        // replies.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        loading = false;
        if (deviceListRsp.isSuccess()) {
            if (deviceListRsp.getListData() != null && deviceListRsp.getListData().size() > 0) {
                pageItemCount = deviceListRsp.getListData().size();
                showListView();
                taskAdapter.loadMoreComplete();
                // On a refresh a non-admin's list is merged with the offline cache and then sorted
                // and shown.
                if (refresh) {
                    taskAdapter.clearClaimList();
                    if (tabIndex == 0 && !admin) {
                        List<PatrolTaskListRsp.ItemsBean> listData = deviceListRsp.getListData();
                        if (!Lists.isEmpty(offlineDetails)) {
                            // onlineTaskIds is rebuilt only when cached details exist, so
                            // otherwise it keeps the ids of an earlier refresh.
                            onlineTaskIds = new ArrayList<>();
                            for (int i = 0; i < listData.size(); i++) {
                                onlineTaskIds.add(listData.get(i).getId());
                            }
                            Iterator iterator = offlineDetails.iterator();
                            List<String> itemIds = new ArrayList<>();
                            // Items in the current upload pass keep their task cached even if the
                            // server no longer lists it, so the pass can still submit them.
                            for (PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX itemsBeanX : offlineItems) {
                                itemIds.add(itemsBeanX.getTaskId());
                            }
                            while (iterator.hasNext()) {
                                PatrolTaskOfflineDetailRsp.DataBean element = (PatrolTaskOfflineDetailRsp.DataBean) iterator.next();
                                String id = String.valueOf(element.getId());
                                if (!onlineTaskIds.contains(id) && !itemIds.contains(id)) {
                                    iterator.remove();
                                    // The cache is rewritten after each removal, so two dropped
                                    // tasks mean two writes.
                                    InspectionOffLineUtils.saveOffLineUndertakeInspectData(JSON.toJSONString(offlineDetails));
                                }
                            }
                        }
                        // Walks the rows from last to first, collecting each distinct community id
                        // once for the department lookups.
                        for (int i = listData.size() - 1; i >= 0; i--) {
                            if (!pendingAreaIds.contains(listData.get(i).getCommunityId())) {
                                pendingAreaIds.add(listData.get(i).getCommunityId());
                            }
                            // With no cached details every row not WAITING is queued for download
                            // and shown with zero progress, its total taken from its items when
                            // present. Example: a PATROLLING row with 4 items becomes NOT_PATROL
                            // with 0 of 4 done and 0 errors.
                            if (offlineDetails == null || offlineDetails.size() == 0) {
                                if ("WAITING".equals(listData.get(i).getTaskStatus())) {
                                    continue;
                                }
                                taskIds.add(listData.get(i).getId());
                                listData.get(i).setTaskStatus(BeanEnum.TaskStatusEnum.NOT_PATROL.toString());
                                listData.get(i).setCompletedItemCount("0");
                                listData.get(i).setErrorItemCount("0");
                                if (listData.get(i).getItems() != null && listData.get(i).getItems().size() > 0) {
                                    listData.get(i).setTotalItemCount(String.valueOf(listData.get(i).getItems().size()));
                                } else {
                                    listData.get(i).setTotalItemCount(String.valueOf(listData.get(i).getTotalItemCount()));
                                }
                            } else {
                                // Looks for the cached detail with the same id. A match copies its
                                // status (NOT_PATROL when nothing is done), counts and unuploaded
                                // number, and ends the search. Reaching the last detail without a
                                // match handles the row as in the branch above; the continue there
                                // only leaves this inner loop.
                                for (int j = 0; j < offlineDetails.size(); j++) {
                                    if (offlineDetails.get(j).getId().equals(listData.get(i).getId())) {
                                        if (offlineDetails.get(j).getCompletedItemCount() == 0) {
                                            listData.get(i).setTaskStatus(BeanEnum.TaskStatusEnum.NOT_PATROL.toString());
                                        } else {
                                            listData.get(i).setTaskStatus(offlineDetails.get(j).getTaskStatus());
                                        }
                                        listData.get(i).setCompletedItemCount(String.valueOf((offlineDetails.get(j).getCompletedItemCount())));
                                        listData.get(i).setTotalItemCount(String.valueOf((offlineDetails.get(j).getTotalItemCount())));
                                        listData.get(i).setErrorItemCount(String.valueOf(offlineDetails.get(j).getErrorItemCount()));
                                        listData.get(i).setUnUpdataNumber(offlineDetails.get(j).getUnUpdataNumber());
                                        break;
                                    }
                                    if (j == offlineDetails.size() - 1) {
                                        if ("WAITING".equals(listData.get(i).getTaskStatus())) {
                                            continue;
                                        }
                                        taskIds.add(listData.get(i).getId());
                                        listData.get(i).setTaskStatus(BeanEnum.TaskStatusEnum.NOT_PATROL.toString());
                                        listData.get(i).setCompletedItemCount("0");
                                        listData.get(i).setErrorItemCount("0");
                                        if (listData.get(i).getItems() != null && listData.get(i).getItems().size() > 0) {
                                            listData.get(i).setTotalItemCount(String.valueOf(listData.get(i).getItems().size()));
                                        } else {
                                            listData.get(i).setTotalItemCount(String.valueOf(listData.get(i).getTotalItemCount()));
                                        }
                                    }
                                }
                            }
                        }
                        taskList.clear();
                        taskAdapter.notifyDataSetChanged();
                        taskList.addAll(listData);
                        // Same order as the offline list: status id, then start time, then id
                        // string.
                        Collections.sort(taskList, new Comparator<PatrolTaskListRsp.ItemsBean>() {
                            @Override
                            public int compare(PatrolTaskListRsp.ItemsBean o1, PatrolTaskListRsp.ItemsBean o2) {
                                if (BeanEnum.TaskStatusEnum.valueOf(o1.getTaskStatus()).getId() == BeanEnum.TaskStatusEnum.valueOf(
                                    o2.getTaskStatus()).getId()) {
                                    if (o1.getStartTime().equals(o2.getStartTime())) {
                                        return o1.getId().compareTo(o2.getId());
                                    } else {
                                        return o1.getStartTime().compareTo(o2.getStartTime());
                                    }
                                }
                                return BeanEnum.TaskStatusEnum.valueOf(o1.getTaskStatus()).getId() - BeanEnum.TaskStatusEnum.valueOf(
                                    o2.getTaskStatus()).getId();
                            }
                        });
                        taskAdapter.setNewData(taskList);
                        // 加载数据之前，如果之前有认领的数据，需要先调离线详情接口缓存一下
                        if (taskIds.size() > 0) {
                            DialogHelper.showProgressMD(getContext(), "正在下载，请稍等……");
                            mPresenter.getPatrolTaskOffline(taskIds.get(0));
                        }
                        // firstLoad is cleared before the requests, so later refreshes skip these
                        // lookups even if they fail. Example: rows from communities A, B and A
                        // give two department requests, one per distinct id. The loop variable
                        // shadows the areaId field, which stays unchanged.
                        if (firstLoad) {
                            firstLoad = false;
                            mPresenter.getBusinessType(); // 获取工单类型列表
                            if (pendingAreaIds.size() > 0) {
                                // 按areaId获取项目部门列表
                                for (String areaId : pendingAreaIds) {
                                    HashMap<String, String> fileds = new HashMap<String, String>();
                                    fileds.put("areaId", areaId);
                                    mPresenter.getProjectDepartmentList(fileds, areaId);
                                }
                            }
                        }
                    } else {
                        // Admins get the rows as sent, without the offline merge.
                        taskAdapter.setNewData(deviceListRsp.getListData());
                    }
                } else {
                    taskAdapter.addData(deviceListRsp.getListData());
                }
            } else {
                taskAdapter.loadMoreEnd();
                pageItemCount = 0;
                if (pageIndex == 0) {
                    showEmptyView();
                }
            }
        } else {
            showToast(deviceListRsp.getErrorMsg());
        }
    }

    @Override
    public void showGetMyTaskExpireList(PatrolTaskListRsp deviceListRsp) {
        // Reply for tab 3, handled like the tab 1 reply: pageItemCount, replace or append, and the
        // empty view only for an empty page 0.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        loading = false;
        if (deviceListRsp.isSuccess()) {
            if (deviceListRsp.getListData() != null && deviceListRsp.getListData().size() > 0) {
                pageItemCount = deviceListRsp.getListData().size();
                showListView();
                taskAdapter.loadMoreComplete();
                if (refresh) {
                    taskAdapter.setNewData(deviceListRsp.getListData());
                } else {
                    taskAdapter.addData(deviceListRsp.getListData());
                }
            } else {
                taskAdapter.loadMoreEnd();
                pageItemCount = 0;
                if (pageIndex == 0) {
                    showEmptyView();
                }
            }
        } else {
            showToast(deviceListRsp.getErrorMsg());
        }
    }

    @Override
    public void showGetMyTaskCompletedList(PatrolTaskListRsp deviceListRsp) {
        // Reply for tab 2, handled like the tab 1 reply.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        loading = false;
        if (deviceListRsp.isSuccess()) {
            if (deviceListRsp.getListData() != null && deviceListRsp.getListData().size() > 0) {
                pageItemCount = deviceListRsp.getListData().size();
                showListView();
                taskAdapter.loadMoreComplete();
                if (refresh) {
                    taskAdapter.setNewData(deviceListRsp.getListData());
                } else {
                    taskAdapter.addData(deviceListRsp.getListData());
                }
            } else {
                taskAdapter.loadMoreEnd();
                pageItemCount = 0;
                if (pageIndex == 0) {
                    showEmptyView();
                }
            }
        } else {
            showToast(deviceListRsp.getErrorMsg());
        }
    }

    // 添加点击事件
    @Override
    public void onClick(View v) {
        // The check-all icon rebuilds the claim queue from scratch on each tap. Turned on, it
        // holds every WAITING row that is not already in the offline cache; turned off, it stays
        // empty.
        int id = v.getId();
        if (id == R.id.iv_all) {
            checkAll = !checkAll;
            taskIds.clear();
            if (checkAll) {
                // 添加 Claim 状态， ids
                for (PatrolTaskListRsp.ItemsBean itemsBean : taskAdapter.getData()) {
                    // Each row's status must be non-null, since equals is called on it.
                    if (itemsBean.getTaskStatus().equals("WAITING")) {
                        taskIds.add(itemsBean.getId());
                    }
                }
                // 已在离线缓存中的任务不再认领
                for (PatrolTaskOfflineDetailRsp.DataBean dataBean : offlineDetails) {
                    if (taskIds.contains(String.valueOf(dataBean.getId()))) {
                        taskIds.remove(String.valueOf(dataBean.getId()));
                    }
                }
                checkAllIcon.setImageResource(R.drawable.accesscontrol_iv_checked);
            } else {
                checkAllIcon.setImageResource(R.drawable.chare_abolish_unchecked);
            }
            taskAdapter.notifyDataSetChanged();
        } else if (id == R.id.tv_start_task) {
            // The start button needs a connection and then downloads from the head of the queue;
            // with an empty queue the confirmation does nothing further.
            ShowAlertDialog.showCommenDialog(mActivity, "提示", "确定认领该任务？", "", "取消", "确认", true,
                new ShowAlertDialog.CallInterface() {
                    @Override
                    public void execute() {
                        if (!NetUtils.isConnected(getActivity())) {
                            ToastUtils.showCenterToast("网络错误，请检查网络设置");
                            return;
                        }
                        if (taskIds.size() > 0) {
                            DialogHelper.showProgressMD(getContext(), "正在下载，请稍等……");
                            mPresenter.getPatrolTaskOffline(taskIds.get(0));
                        }
                    }
                });
        }
    }

    // 获取工单类型
    @Override
    public void showGetBusinessType(BusinessTypeRsp businessTypeRsp) {
        // Only a successful reply is saved, as JSON of its data; a failure keeps what was saved
        // before.
        if (businessTypeRsp.isSuccess()) {
            // 保存工单类型数据
            OffLineDataUtils.getInstance().saveOffLineOrderType(JSON.toJSONString(businessTypeRsp.getData()));
        }
    }

    @Override
    public void showGetPatrolTaskOffline(PatrolTaskOfflineDetailRsp patrolTaskAddRsp) {
        // Handles one downloaded detail of the claim queue. The helper's return value, the full
        // cached list, replaces offlineDetails.
        if (patrolTaskAddRsp.isSuccess()) {
            if (patrolTaskAddRsp.getData() != null) {
                offlineDetails = InspectionOffLineUtils.getInstance().saveSingleOffLineUndertakeInspectData(patrolTaskAddRsp);
                // pop takes the head of the queue, the id whose download this reply answers. The
                // matching row then takes the cached status and counts, or NOT_PATROL with zero
                // counts when that id is absent from the returned list.
                String id = taskIds.pop();
                for (int i = 0; i < taskList.size(); i++) {
                    // 用户认领的id与列表id相匹配，更新列表状态
                    if (id.equals(taskList.get(i).getId())) {
                        boolean contains = false;
                        for (PatrolTaskOfflineDetailRsp.DataBean dataBean : offlineDetails) {
                            if (dataBean.getId().equals(id)) {
                                contains = true;
                                taskList.get(i).setTaskStatus(dataBean.getTaskStatus());
                                taskList.get(i).setCompletedItemCount(String.valueOf(dataBean.getCompletedItemCount()));
                                taskList.get(i).setErrorItemCount(String.valueOf(dataBean.getErrorItemCount()));
                                break;
                            }
                        }
                        if (!contains) {
                            taskList.get(i).setTaskStatus(BeanEnum.TaskStatusEnum.NOT_PATROL.toString());
                            taskList.get(i).setCompletedItemCount("0");
                            taskList.get(i).setErrorItemCount("0");
                        }
                        taskAdapter.notifyItemChanged(i);
                        break;
                    }
                }
                // The next id is requested only from here, so downloads run one at a time. After
                // the last one, check mode ends, the upload state resets and a
                // fragment_and_activity event tells the activity check mode is off.
                if (!Lists.isEmpty(taskIds)) {
                    mPresenter.getPatrolTaskOffline(taskIds.get(0));
                } else {
                    DialogHelper.stopProgressMD();
                    uploadIndex = 0;
                    uploadedTaskIds.clear();
                    uploadRequests.clear();
                    offlineItems.clear();
                    checkState = false;
                    taskAdapter.notifyDataSetChanged();
                    bottomLayout.setVisibility(View.GONE);
                    checkAllIcon.setImageResource(R.drawable.chare_abolish_unchecked);
                    DataTransmissionProvider.getInstance().sendDelayMessage(
                        new PatrolTaskCommonAction("fragment_and_activity", checkState));
                }
            } else {
                // A success without data closes the dialog without popping, so the head stays
                // queued.
                DialogHelper.stopProgressMD();
            }
        } else {
            // A failed reply ends the run; the remaining ids stay queued.
            DialogHelper.stopProgressMD();
            ToastUtils.showNormalShortToast(patrolTaskAddRsp.getErrorMsg());
        }
    }

    // 当前上传的任务请求下标
    private int uploadIndex;
    /**
     * Set when any task request of the current pass is rejected; at the end of the pass it decides
     * between just redrawing the list and reloading it from the cache.
     */
    private boolean uploadFailed;

    // 上传离线数据
    private void uploadOfflineData() {
        // Nothing is uploaded without a connection, while stopped, or before the first offline
        // load.
        if (!NetUtils.isConnected(mContext) || stopped || offlineDetails == null) {
            return;
        }
        // The item list is built on the main thread, the thread of the handler that walks it.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogHelper.showProgressMD(mActivity, "正在上传，请稍等……");
                offlineItems.clear();
                for (int i = 0; i < offlineDetails.size(); i++) {
                    List<PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX> items = offlineDetails.get(i).getItems();
                    if (items != null && items.size() > 0) {
                        for (PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX itemsBeanX : items) {
                            // An item joins the pass when it has a completion time and is not
                            // marked uploaded (updata 2); its task id is stored on it so later
                            // steps can find its task. Example: a task with items done and
                            // uploaded, done and not uploaded, and not done adds one item.
                            if (!TextUtils.isEmpty(itemsBeanX.getCompletedTime()) && itemsBeanX.getUpdata() != 2) {
                                itemsBeanX.setTaskId(offlineDetails.get(i).getId());
                                offlineItems.add(itemsBeanX);
                            }
                        }
                    }
                }
                itemIndex = 0;
                handler.sendEmptyMessage(1);
                // With nothing to upload the dialog closes here; message 1 still runs and goes
                // straight to submitOfflineTasks.
                if (Lists.isEmpty(offlineItems)) {
                    DialogHelper.stopProgressMD();
                }
            }
        });
    }

    // 提交离线数据
    private void submitOfflineTasks() {
        // Builds one request per cached task from its completed, not yet uploaded items, using the
        // server image URLs collected by the image steps. It then sends the request at the highest
        // index, and showTaskUploadResult works down to index 0. Example: three tasks with pending
        // items give requests 0 to 2, sent as 2, 1, 0.
        for (PatrolTaskOfflineDetailRsp.DataBean dataBean : offlineDetails) {
            if (dataBean.getItems() == null) {
                continue;
            }
            TaskUploadBeanReq taskUploadBeanReq = new TaskUploadBeanReq();
            List<TaskUploadBeanReq.ItemsBeanX> itemsBeanXES = new ArrayList<>();
            for (PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX itemsBeanX : dataBean.getItems()) {
                if (TextUtils.isEmpty(itemsBeanX.getCompletedTime()) || itemsBeanX.getUpdata() == 2) {
                    continue;
                }
                TaskUploadBeanReq.ItemsBeanX itemsBeanX1 = new TaskUploadBeanReq.ItemsBeanX();
                // Any item not marked "YES" carries order info, which must then be non-null. Its
                // resources list the item's uploaded images as START and, for a dealt order, the
                // order's uploaded images as COMPLETE, with the accepted notes added.
                if (!"YES".equals(itemsBeanX.getNormal())) {
                    TaskUploadBeanReq.ItemsBeanX.OrderInfoBean orderInfoBean = new TaskUploadBeanReq.ItemsBeanX.OrderInfoBean();
                    orderInfoBean.setAcceptContent(itemsBeanX.getOrderInfo().getAcceptContent());
                    orderInfoBean.setExecutorOpenId(itemsBeanX.getOrderInfo().getExecutorOpenId());
                    orderInfoBean.setExecutorUserName(itemsBeanX.getOrderInfo().getExecutorUserName());
                    orderInfoBean.setExecutorUserPhone(itemsBeanX.getOrderInfo().getExecutorUserPhone());
                    orderInfoBean.setIsDeal(itemsBeanX.getOrderInfo().getIsDeal());
                    orderInfoBean.setLevelId(itemsBeanX.getOrderInfo().getLevelId());
                    orderInfoBean.setReceptionModeId(itemsBeanX.getOrderInfo().getReceptionModeId());
                    orderInfoBean.setTypeId(itemsBeanX.getOrderInfo().getTypeId());
                    orderInfoBean.setAddress(itemsBeanX.getAddressName());
                    orderInfoBean.setAreaId(dataBean.getCommunityId());
                    orderInfoBean.setTaskId(dataBean.getId());
                    orderInfoBean.setTaskItemId(itemsBeanX.getId());
                    // 发送网络图片
                    ArrayList<TaskUploadBeanReq.ItemsBeanX.OrderInfoBean.ResourcesEntity> resources =
                        new ArrayList<TaskUploadBeanReq.ItemsBeanX.OrderInfoBean.ResourcesEntity>();
                    if (itemsBeanX.getNetImages() != null) {
                        for (int i = 0; i < itemsBeanX.getNetImages().size(); i++) {
                            TaskUploadBeanReq.ItemsBeanX.OrderInfoBean.ResourcesEntity resourcesEntity =
                                new TaskUploadBeanReq.ItemsBeanX.OrderInfoBean.ResourcesEntity();
                            resourcesEntity.setBizType("START");
                            resourcesEntity.setThumbnails(itemsBeanX.getNetImages().get(i));
                            resourcesEntity.setUrl(itemsBeanX.getNetImages().get(i));
                            resources.add(resourcesEntity);
                        }
                    }
                    if (itemsBeanX.getOrderInfo().isDeal.equals("Yes")) {
                        orderInfoBean.setAcceptedNotes(itemsBeanX.getOrderInfo().getAcceptedNotes());
                    }
                    if (itemsBeanX.getOrderInfo().isDeal.equals("Yes") && itemsBeanX.getOrderInfo().getNetResourceList() != null) {
                        for (int i = 0; i < itemsBeanX.getOrderInfo().getNetResourceList().size(); i++) {
                            TaskUploadBeanReq.ItemsBeanX.OrderInfoBean.ResourcesEntity resourcesEntity =
                                new TaskUploadBeanReq.ItemsBeanX.OrderInfoBean.ResourcesEntity();
                            resourcesEntity.setBizType("COMPLETE");
                            resourcesEntity.setThumbnails(itemsBeanX.getOrderInfo().getNetResourceList().get(i));
                            resourcesEntity.setUrl(itemsBeanX.getOrderInfo().getNetResourceList().get(i));
                            resources.add(resourcesEntity);
                        }
                    }
                    orderInfoBean.setResourceList(resources);
                    itemsBeanX1.setOrderInfo(orderInfoBean);
                }
                itemsBeanX1.setDeviceId(itemsBeanX.getDeviceId());
                itemsBeanX1.setTaskItemId(String.valueOf(itemsBeanX.getId()));
                itemsBeanX1.setTemplateId(String.valueOf(itemsBeanX.getTemplateId()));
                // The images are the server URLs stored by uploadItemImages, not the local paths.
                itemsBeanX1.setImages(itemsBeanX.getNetImages());
                if (!TextUtils.isEmpty(itemsBeanX.getCompletedTime())) {
                    itemsBeanX1.setCompleteTime(itemsBeanX.getCompletedTime());
                }
                List<TaskUploadBeanReq.ItemsBeanX.ItemsBean> itemsBeans = new ArrayList<>();
                // The item's sub-items are copied field by field; getItems() must return a list,
                // as the loop has no null check.
                for (PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean itemsBean : itemsBeanX.getItems()) {
                    TaskUploadBeanReq.ItemsBeanX.ItemsBean itemsBean1 = new TaskUploadBeanReq.ItemsBeanX.ItemsBean();
                    itemsBean1.setPatrolItemId(String.valueOf(itemsBean.getId()));
                    itemsBean1.setPatrolItemName(itemsBean.getName());
                    itemsBean1.setPatrolItemRecordType(itemsBean.getRecordType());
                    itemsBean1.setPatrolItemType(itemsBean.getItemType());
                    itemsBean1.setPatrolItemValue(itemsBean.getItemValue());
                    itemsBean1.setValue(itemsBean.getValue());
                    itemsBeans.add(itemsBean1);
                }
                itemsBeanX1.setItems(itemsBeans);
                itemsBeanXES.add(itemsBeanX1);
            }
            // A task with no qualifying item, or one already turned into a request in this pass,
            // adds nothing.
            if (itemsBeanXES.size() > 0 && !uploadedTaskIds.contains(dataBean.getId())) {
                taskUploadBeanReq.setReason(StringUtils.isBlank(dataBean.getReason()) ? "" : dataBean.getReason());
                taskUploadBeanReq.setTaskId(String.valueOf(dataBean.getId()));
                taskUploadBeanReq.setItems(itemsBeanXES);
                uploadedTaskIds.add(String.valueOf(dataBean.getId()));
                uploadRequests.add(taskUploadBeanReq);
            }
        }
        // uploadFailed is reset at the start of every submission.
        uploadFailed = false;
        uploadIndex = uploadRequests.size();
        // With no request the dialog closes and the pass ends without the finishing steps in
        // showTaskUploadResult, so no refresh event is posted.
        if (uploadIndex == 0) { // 没有需要上传的任务
            DialogHelper.stopProgressMD();
            return;
        }
        uploadIndex = uploadIndex - 1;
        mPresenter.TaskOfflineComplete(uploadRequests.get(uploadIndex));
    }

    @Override
    public void showPutTaskRedirect(BaseCommonBean baseCommonBean) {
    }

    @Override
    public void showTaskUploadResult(Object response) {
        // Handles the reply for uploadRequests[uploadIndex]. The dialog closes on every reply,
        // including ones followed by another request.
        DialogHelper.stopProgressMD();
        // A response that cannot be parsed, or has no "data" string, counts as a failure, as
        // does any "data" value other than "SUCCESS".
        boolean uploadResult = true;
        try {
            JSONObject re = new JSONObject(response.toString());
            String data = re.getString("data");
            uploadResult = "SUCCESS".equals(data);
        } catch (JSONException e) {
            e.printStackTrace();
            uploadResult = false;
        }
        if (uploadResult) { // 成功后的一些列任务执行
            // 在这里根据之前请求时发出去的请求体进行判断
            if (offlineDetails.size() > 0) {
                for (int i = 0; i < offlineDetails.size(); i++) {
                    if (uploadedTaskIds.size() > uploadIndex) {
                        if (uploadRequests.get(uploadIndex).getTaskId().equals(offlineDetails.get(i).getId())) {
                            List<PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX> items = offlineDetails.get(i).getItems();
                            int index = 0;
                            for (PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX itemsBeanX : items) {
                                if (!ArrayUtil.isEmpty(uploadRequests.get(uploadIndex).getItems())) {
                                    for (TaskUploadBeanReq.ItemsBeanX itemsBeanXES : uploadRequests.get(uploadIndex).getItems()) {
                                        if (itemsBeanXES.getTaskItemId().equals(itemsBeanX.getId())) {
                                            itemsBeanX.setUpdata(2);
                                            index++;
                                            break;
                                        }
                                    }
                                }
                            }
                            if (items.size() == index) {
                                offlineDetails.remove(i);
                            }
                            // 更新离线缓存数据
                            InspectionOffLineUtils.getInstance().saveOffLineUndertakeInspectData(JSON.toJSONString(offlineDetails));
                        }
                    }
                }
            }
        } else {
            ToastUtils.showCenterToast("任务上传失败");
            uploadFailed = true;
        }
        // Requests go out one after another, each sent from the reply to the one before, whatever
        // that reply's result.
        if (uploadIndex != 0) {
            uploadIndex = uploadIndex - 1;
            mPresenter.TaskOfflineComplete(uploadRequests.get(uploadIndex));
        } else {
            DialogHelper.stopProgressMD();
            ToastUtils.showCenterToast("上传完成");
            uploadedTaskIds.clear();
            uploadRequests.clear();
            offlineItems.clear();
            // 移除已不在线上列表中的任务
            if (onlineTaskIds != null && onlineTaskIds.size() > 0) {
                for (int i = taskList.size() - 1; i >= 0; i--) {
                    if (!onlineTaskIds.contains(taskList.get(i).getId())) {
                        taskList.remove(i);
                    }
                }
                for (int i = offlineDetails.size() - 1; i >= 0; i--) {
                    if (!onlineTaskIds.contains(offlineDetails.get(i).getId())) {
                        offlineDetails.remove(i);
                    }
                }
            }
            // When no request was rejected, posting this event makes onEvent reload tab 0 from
            // the cache, which also starts another pass for anything still pending.
            if (uploadFailed) {
                taskAdapter.notifyDataSetChanged();
            } else {
                DataTransmissionProvider.getInstance().sendDelayMessage(new PatrolTaskCommonAction("update_offline_data_refresh", null));
            }
        }
    }

    // 上传工单处理图片
    private void uploadResourceImages(List<String> urls) {
        // With no local order images message 2 follows at once, so the item goes straight to its
        // inspection images.
        if (Lists.isEmpty(urls)) {
            handler.sendEmptyMessage(2);
        } else {
            List<ImageItemBean> imageItemBeans = new ArrayList<>();

            for (String url : urls) {
                ImageItemBean imageItem = new ImageItemBean();
                // Each upload name joins the current time in milliseconds, a random number from 0
                // to 255 and a fixed suffix, so names made in the same millisecond differ only by
                // the random part.
                imageItem.name = System.currentTimeMillis() + "-" + new Random().nextInt(256) + "zsq.jpg";
                imageItem.path = url;
                imageItemBeans.add(imageItem);
            }
            // 上传图片到服务器
            UplodeImageUtils.uploadImagesToOss(mContext, imageItemBeans, new ServiceCallback() {
                @Override
                public void onSuccess(String data) {
                    // The returned JSON array of URLs becomes the order's network resource list on
                    // the cached item whose id matches offlineItems[itemIndex]. itemIndex is not
                    // advanced here, because message 2 goes on to the same item's inspection
                    // images.
                    ArrayList<String> urls = (ArrayList<String>) JSON.parseArray(data, String.class);
                    if (offlineDetails.size() > 0) {
                        for (int i = 0; i < offlineDetails.size(); i++) {
                            // 按巡检项id找到对应的离线数据
                            if (offlineDetails.get(i).getItems() != null && offlineDetails.get(i).getItems().size() > 0) {
                                for (int j = 0; j < offlineDetails.get(i).getItems().size(); j++) {
                                    if (offlineItems.size() > itemIndex && offlineItems.get(itemIndex) != null && offlineDetails.get(i).getItems().get(j).getId().equals(
                                        offlineItems.get(itemIndex).getId())) {
                                        offlineDetails.get(i).getItems().get(j).getOrderInfo().setNetResourceList(urls);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    handler.sendEmptyMessage(2);
                }

                @Override
                public void onError(com.meltavel.smart_sdk.networkframe.net.exception.ApiException e) {
                    // On error or an invalid result the dialog closes and no message is sent, so
                    // the pass ends at this item.
                    DialogHelper.stopProgressMD();
                }

                @Override
                public void onInvalid() {
                    DialogHelper.stopProgressMD();
                }
            });
        }
    }

    // 上传巡检项图片
    private void uploadItemImages(List<String> urls) {
        // An item with no local images just advances to the next item.
        if (Lists.isEmpty(urls)) {
            itemIndex = itemIndex + 1;
            handler.sendEmptyMessage(1);
        } else {
            List<ImageItemBean> imageItemBeans = new ArrayList<>();
            for (String url : urls) {
                ImageItemBean imageItem = new ImageItemBean();
                imageItem.name = System.currentTimeMillis() + "-" + new Random().nextInt(256) + "zsq.jpg";
                imageItem.path = url;
                imageItemBeans.add(imageItem);
            }
            // 上传图片到服务器
            UplodeImageUtils.uploadImagesToOss(mContext, imageItemBeans, new ServiceCallback() {
                @Override
                public void onSuccess(String data) {
                    // The returned URLs become the network images of the item's cached copy, found
                    // by item id, and the cache is saved.
                    ArrayList<String> urls = (ArrayList<String>) JSON.parseArray(data, String.class);
                    if (offlineDetails.size() > 0) {
                        for (int i = 0; i < offlineDetails.size(); i++) {
                            if (offlineDetails.get(i).getItems() != null && offlineDetails.get(i).getItems().size() > 0) {
                                for (int j = 0; j < offlineDetails.get(i).getItems().size(); j++) {
                                    if (offlineItems.size() > itemIndex) {
                                        if (offlineItems.get(itemIndex) != null && offlineDetails.get(i).getItems().get(j).getId().equals(
                                            offlineItems.get(itemIndex).getId())) {
                                            offlineDetails.get(i).getItems().get(j).setNetImages(urls);
                                            // An empty URL list is taken as the images having been
                                            // removed, and the item is rolled back to not done, so
                                            // submitOfflineTasks skips it. Example: a task of 3
                                            // items, 2 done, with the rolled-back item marked
                                            // "NO": errors go from 1 to 0, done from 2 to 1, and
                                            // since the other done item keeps its completion time
                                            // the status becomes PATROLLING.
                                            if (ArrayUtil.isEmpty(urls)) {// 如果巡检的图片给人为清掉了，需要依据清掉的状态，对数据进行清理
                                                PatrolTaskOfflineDetailRsp.DataBean dataBean = offlineDetails.get(i);
                                                PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX itemsBeanX = dataBean.getItems().get(j);
                                                String normal = itemsBeanX.getNormal();
                                                if (normal != null) {
                                                    if (normal.equals("NO")) {
                                                        dataBean.setErrorItemCount(dataBean.getErrorItemCount() - 1);
                                                    }
                                                }
                                                // ①将该巡检点的巡检结果、完成时间、存储的图片数据都清掉，完成的任务子项个数也要减去1，真实结束时间置0
                                                itemsBeanX.setNormal("");
                                                itemsBeanX.setCompletedTime("");
                                                itemsBeanX.setUpdata(0);
                                                dataBean.setCompletedItemCount(dataBean.getCompletedItemCount() - 1);
                                                dataBean.setRealEndTime(0);
                                                // ②然后遍历子项，查看子项中的完成时间，都为null，则置任务状态为未巡检
                                                boolean flag = true;
                                                // The task becomes NOT_PATROL only when none of its
                                                // items keeps a completion time.
                                                for (PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX item : dataBean.getItems()) {
                                                    if (!TextUtils.isEmpty(item.getCompletedTime())) {
                                                        flag = false;
                                                        break;
                                                    }
                                                }
                                                if (flag) {
                                                    dataBean.setTaskStatus(BeanEnum.TaskStatusEnum.NOT_PATROL.toString());
                                                } else {
                                                    dataBean.setTaskStatus(BeanEnum.TaskStatusEnum.PATROLLING.toString());
                                                }
                                            }
                                            // 更新离线缓存数据
                                            InspectionOffLineUtils.saveOffLineUndertakeInspectData(JSON.toJSONString(offlineDetails));
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Advancing and sending message 1 moves the pass on to the next item.
                    itemIndex = itemIndex + 1;
                    handler.sendEmptyMessage(1);
                }

                @Override
                public void onError(com.meltavel.smart_sdk.networkframe.net.exception.ApiException e) {
                    // On error or an invalid result the dialog closes and the pass stops at this
                    // item.
                    DialogHelper.stopProgressMD();
                }

                @Override
                public void onInvalid() {
                    DialogHelper.stopProgressMD();
                }
            });
        }
    }

    @Override
    public void showGetProjectDepartmentList(ProjectDepartmentListRsp departmentListRsp, String areaId) {
        // Every reply removes its area from the pending list, successful or not, so the combined
        // cache is written after the last reply even when some failed; only successful replies,
        // tagged with their area id, are kept.
        pendingAreaIds.remove(areaId);
        if (departmentListRsp.isSuccess()) {
            departmentListRsp.setAreaId(areaId);
            departmentLists.add(departmentListRsp);
        }
        // 当所有的集合用户信息都添加进去的时候，把用户信息数据缓存起来
        if (pendingAreaIds.size() == 0) {
            OffLineDataUtils.getInstance().saveOffLineAreaIdsWorkerData(JSON.toJSONString(departmentLists));
        }
    }

    //  获取 "认领" 列表 ids
    public LinkedList<String> getTaskIds() {
        // Returns the live queue, so a caller's changes act on the claim queue directly.
        return taskIds;
    }

    // 添加 Claim 状态 id
    public void addTaskId(String taskId) {
        // Appends without a duplicate check; an id added twice is requested twice.
        taskIds.add(taskId);
    }

    // 移除认领 id
    public void removeTaskId(String taskId) {
        // Removes only the first occurrence of the id.
        taskIds.remove(taskId);
    }

    public ImageView getIv_all() {
        return checkAllIcon;
    }

    public boolean getState() {
        // True while check mode is on, as set by onEvent and cleared when a claim run ends.
        return checkState;
    }

    public boolean getIsCheckAll() {
        return checkAll;
    }

    public int getIndex() {
        return tabIndex;
    }
}
