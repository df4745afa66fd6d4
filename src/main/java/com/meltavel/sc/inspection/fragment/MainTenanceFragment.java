/*
 * Shows one tab of a paged patrol-task list. Tab 0 is in progress, 1 is expired and 2 is
 * completed, chosen by the "index" argument. Pages of 20 are requested through the presenter and
 * arrive in the show* callbacks, which replace or append the adapter's rows. For tab 0 a refresh
 * also merges downloaded offline task progress into the rows and collects ids for claiming; the
 * first such refresh requests business types and per-community department lists so they can be
 * cached offline. Claiming calls getPatrolTaskOffline once per id. An offline upload chain, driven
 * by the handler and currentItemIndex, uploads each offline item's files and saves the returned
 * URLs, then submits one request per task through showTaskUploadResult until the counter integer
 * reaches zero.
 */
package com.meltavel.sc.inspection.fragment;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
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

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.Lists;
import com.meltavel.sc.baselibrary.utils.NetUtils;
import com.dralavel.library.utils.StringUtils;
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
import com.meltavel.sc.inspection.activity.maintenance.MainTenanceActivity;
import com.meltavel.sc.inspection.activity.maintenance.MainTenanceDetailActivity;
import com.meltavel.sc.inspection.activity.maintenance.MainTenanceOfflineDetailActivity;
import com.meltavel.sc.inspection.activity.projectinspection.ProjectInspectionActivity;
import com.meltavel.sc.inspection.adpter.MainTenanceListAdapter;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.MainTenanceModelIml;
import com.meltavel.sc.inspection.mvp.presenter.MainTenancePresenterImpl;
import com.meltavel.sc.inspection.popupwindow.BottomDialog;
import com.meltavel.sc.inspection.popupwindow.ShowAlertDialog;
import com.meltavel.smart_sdk.callback.ServiceCallback;
import com.meltavel.smart_sdk.networkframe.bean.commonbean.ImageItemBean;

import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;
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
 * Describe:运维工作台-巡检
 */
@BindEventBus
public class MainTenanceFragment extends MvpBaseFragment<MainTenancePresenterImpl, MainTenanceModelIml> implements
        SwipeRefreshLayout.OnRefreshListener, InspectionContract.MainTenanceView, View.OnClickListener {

    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public MainTenanceListAdapter listAdapter;
    /**
     * pageItemCount is the size of the last page received and is set to 0 on an empty page;
     * load-more stops when it is below 20. pageIndex is the page last requested, counted from 0.
     */
    public int pageItemCount, pageIndex;
    /**
     * Filter values set by reSet. An empty taskType leaves that parameter out of the request;
     * areaId is sent only with the redirect request.
     */
    public String taskType = "", areaId = "";
    /**
     * Guard so that only one list request is in flight; it is set in loadData and cleared by each
     * list callback, by showError and by onRefresh.
     */
    public boolean isLoading = false;
    /**
     * Remembers whether the pending request replaces the rows (true) or appends a page (false);
     * the list callbacks read it when the reply arrives.
     */
    public boolean isRefresh = false;
    public LinearLayout emptyView;
    public View netErrorView;
    public String searchContent = "";
    public String managerOpenId = "";
    /**
     * Ids to claim. They are filled by row selection, by checkAll, and on a tab-0 refresh by every
     * listed task whose status is not WAITING.
     */
    public LinkedList<String> taskIds = new LinkedList<>();
    public BottomDialog bottomDialog;
    /**
     * Read from the "index" argument: 0, 1 and 2 pick the list request, and any other value sends
     * no list request.
     */
    public int tabIndex;
    /**
     * isCheckAll is flipped by checkAll; checkStatus is the selection mode pushed by the
     * "activity_and_fragment" event and only changes on tab 0.
     */
    public boolean isCheckAll, checkStatus;
    /**
     * Backing list given to the adapter after a tab-0 refresh; the last upload reply prunes it
     * against nowTaskIds.
     */
    public List<PatrolTaskListRsp.ItemsBean> mRsplist = new ArrayList<>();
    /**
     * Items walked by currentItemIndex during the upload chain; showError clears it, and so does
     * the final upload reply.
     */
    public List<PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX> offlineItems = new ArrayList<>(); //本地离线数据
    /**
     * One upload request per offline task with new completed items. Requests are submitted from
     * the last index down to 0.
     */
    public List<TaskUploadBeanReq> requstsList = new ArrayList<>();
    public List<TaskUploadBeanReq.ItemsBeanX> itemsBeanX;
    /**
     * Task ids already turned into requests, so one uploadOfflineTasks run adds each task at most
     * once.
     */
    public List<String> SucessTasks = new ArrayList<>();
    /**
     * Index into requstsList of the request whose reply is awaited; it counts down to 0.
     */
    public int integer;
    /**
     * Downloaded offline tasks. Upload steps mutate them and save them back as JSON after each
     * change.
     */
    public List<PatrolTaskOfflineDetailRsp.DataBean> loadOffLineTasks; //下载的
    public View lLBottom;
    public ImageView iv_all;
    public TextView tv_start_task;
    /**
     * Community ids gathered on a tab-0 refresh. Each id is removed when its department-list reply
     * arrives, so an empty list means every reply is in.
     */
    public List<String> areaIds = new ArrayList<>();
    /**
     * Ids on the latest tab-0 refresh page, built only when offline tasks exist; used to drop
     * offline tasks and rows no longer listed.
     */
    public List<String> nowTaskIds;
    public List<ProjectDepartmentListRsp> departmentLists = new ArrayList<>();
    /**
     * Makes the business-type and department-list requests happen on the first tab-0 refresh that
     * returns rows, not on each refresh.
     */
    public boolean isFirst = true;
    /**
     * Sent as taskId in the redirect request built by onActivityResult.
     */
    public String id = "";
    /**
     * Created on first use by uploadAudioFile and reused after that.
     */
    public UplodeImageUtils utils;

    /**
     * Runs on the thread that created the fragment and drives the upload chain step by step.
     * Message 1 handles offlineItems[currentItemIndex], or builds and submits the requests once
     * the index is past the end. Message 2 resumes an item after its resolution images are done.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (currentItemIndex < offlineItems.size()) {
                        // An item whose normal is not "YES" and whose order has isDeal "Yes" first
                        // uploads its resolution images. Message 2 then runs uploadItemImages for
                        // the same index. Every other item goes straight to its audio and images.
                        if (!"YES".equals(offlineItems.get(currentItemIndex).getNormal()) && offlineItems.get(currentItemIndex).getOrderInfo() != null &&
                                offlineItems.get(currentItemIndex).getOrderInfo().isDeal.equals("Yes")) {
                            uploadResolutionImages(offlineItems.get(currentItemIndex).getOrderInfo().getLocalResourceList());
                        } else {
                            uploadItemImages(offlineItems.get(currentItemIndex).getImages());
                        }
                    } else {
                        // Every item has been handled, so the index is reset for the next run
                        // before the upload requests are built.
                        currentItemIndex = 0;
                        uploadOfflineTasks();
                    }
                    break;
                case 2:
                    // Reached after uploadResolutionImages, with currentItemIndex unchanged, so
                    // the same item now uploads its audio and images.
                    uploadItemImages(offlineItems.get(currentItemIndex).getImages());
                    break;
            }
        }
    };

    /**
     * Returns the selection mode last set by the "activity_and_fragment" event.
     */
    public boolean getState() {
        return checkStatus;
    }

    public boolean getIsCheckAll() {
        return isCheckAll;
    }

    public void setIsCheckAll(boolean isCheckAll) {
        this.isCheckAll = isCheckAll;
    }

    @Override
    public int getLayoutId() {
        return R.layout.inspection_fragment_project_inspection;
    }

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        // getArguments must carry "index". A fragment created without an arguments bundle fails
        // here with a NullPointerException.
        tabIndex = getArguments().getInt("index");
        MainTenanceActivity activity = (MainTenanceActivity) getActivity();
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        emptyView = (LinearLayout) view.findViewById(R.id.llEmpty);
        lLBottom = (View) view.findViewById(R.id.ll_bottom);
        netErrorView = view.findViewById(R.id.llNetError);
        iv_all = (ImageView) view.findViewById(R.id.iv_all);
        tv_start_task = (TextView) view.findViewById(R.id.tv_start_task);
        iv_all.setOnClickListener(this);
        tv_start_task.setOnClickListener(this);
        listAdapter = new MainTenanceListAdapter(getActivity());
        recyclerView.setAdapter(listAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page size is 20, so a shorter last page means there is nothing more; for
                // example, a page of 13 ends load-more. A full page of 20 asks for pageIndex + 1,
                // and if that page is empty the list callback calls loadMoreEnd.
                if (pageItemCount < 20) {
                    listAdapter.loadMoreComplete();
                    listAdapter.loadMoreEnd(false);
                } else {
                    loadData(false, pageIndex + 1);
                }
            }
        }, recyclerView);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opening a task detail needs the routing-inspect permission pair from the
                // permission string saved in preferences. Without it only a toast is shown.
                if (!AppPermissionUtils.checkPermission(SharedPreferenceHelper.getPermissionString(),AppPermissionUtils.KEY_ROUTING_INSPECT,
                        AppPermissionUtils.KEY_ROUTING_INSPECT_EK1)) {
                    ToastUtils.showNormalShortToast("您没有相应的权限，无法访问");
                    return;
                }
                // Tabs 0 and 1 open the offline detail screen and pass the class name of the
                // activity on top of the current task. getRunningTasks(1) returns at most one
                // entry and this code reads its first one. Tab 2 opens the online detail screen.
                if (tabIndex==0||tabIndex==1){
                    Intent it = new Intent(mActivity, MainTenanceOfflineDetailActivity.class);
                    it.putExtra("inspection_list_id", listAdapter.getData().get(position).getId());
                    it.putExtra("areaName", listAdapter.getData().get(position).getCommunityName());
                    ActivityManager am = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
                    List<ActivityManager.RunningTaskInfo> rti = am.getRunningTasks(1);//获取当前返回栈顶Activity
                    String classNmame = rti.get(0).topActivity.getClassName();
                    it.putExtra("class_name_from", classNmame);
                    startActivity(it);
                }else{
                    // The adapter holds PatrolTaskListRsp.ItemsBean rows, so the cast matches the
                    // data set by setNewData and addData.
                    PatrolTaskListRsp.ItemsBean bean = (PatrolTaskListRsp.ItemsBean) adapter.getData().get(position);
                    //获取任务详情
                    Intent intent = new Intent(mActivity, MainTenanceDetailActivity.class);
                    intent.putExtra("inspection_list_id", bean.getId());
                    intent.putExtra("areaName", listAdapter.getData().get(position).getCommunityName());
                    startActivity(intent);
                }

            }
        });
        listAdapter.setOnViewClickListener(new MainTenanceListAdapter.ViewClickListener() {
            @Override
            public void viewOnClickListener(final View view, final List<String> taskIds) {
                // The first click only creates the dialog, and later clicks call show on it.
                // Either way the dialog gets the current list and a new click listener.
                if (view.getId()==R.id.call){
                    if (bottomDialog==null){
                        bottomDialog = new BottomDialog(getContext());
                    }else{
                        bottomDialog.show();
                    }
                    bottomDialog.setDialogData(taskIds);
                    bottomDialog.setViewInItemOnClickListener(new InspectionContract.ViewInItemOnClickListener() {
                        @Override
                        public void viewOnClick(Object data) {
                            int index = (int) data;
                            // Each entry is split on spaces and the second token is dialed; for
                            // example "x 123" dials 123. An entry with no space throws
                            // ArrayIndexOutOfBoundsException.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + taskIds.get(index).split(" ")[1]));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    });
                }else if (view.getId()==R.id.tv_claim){
                    // Claiming one task needs a network connection and a confirmation. Only the
                    // first id of the list passed in is claimed, and showGetPatrolTaskOffline
                    // handles the reply.
                    ShowAlertDialog.showCommenDialog(mActivity, "提示", "确定认领该任务？", "", "取消",
                            "确认", true, new ShowAlertDialog.CallInterface() {
                                @Override
                                public void execute() {
                                    if (!NetUtils.isConnected(getActivity())){
                                        ToastUtils.showCenterToast("网络错误，请检查网络设置");
                                        return;
                                    }
                                    // The qualified this is needed because the parameter taskIds
                                    // shadows the field.
                                    MainTenanceFragment.this.taskIds.add(taskIds.get(0));
                                    DialogHelper.showProgressMD(getContext(),"请稍等...");
                                    mPresenter.getPatrolTaskOffline(taskIds.get(0));
                                }
                    });
                }
            }
        });

    }

    /**
     * Shows only the network-error view; showListView and showEmptyView each show one of the other
     * two views.
     */
    public final void showNetErrorView(){
        netErrorView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    public final void loadData(final boolean isRefresh, int pageIndex) {
        // Only one list request runs at a time. A load-more arriving meanwhile is ended with
        // loadMoreComplete so the adapter can trigger it again later. isLoading is cleared in the
        // list callbacks, in showError and by onRefresh.
        if (isLoading) {
            listAdapter.loadMoreComplete();
            return;
        }
        isLoading = true;
        // The refresh spinner doubles as the loading indicator for load-more as well; every list
        // callback and showError turn it off.
        swipeRefreshLayout.setRefreshing(true);
        if (isRefresh) {
            listAdapter.setEnableLoadMore(true);
        }
        this.isRefresh = isRefresh;
        this.pageIndex = pageIndex;
        // pageIndex is sent as text, and pageSize is fixed at 20 to match the load-more threshold.
        // companyId and companyType come from saved preferences.
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", "" + this.pageIndex);
        map.put("companyId", "" + SharedPreferenceHelper.getCompanyid());
        map.put("companyType", SharedPreferenceHelper.getCompanyType());
        map.put("adminType", "0");
        map.put("pageSize", "20");
        // Optional filters are added only when non-empty; an empty search therefore asks for the
        // unfiltered list.
        if (!TextUtils.isEmpty(taskType))
            map.put("taskType", taskType);
        if (!TextUtils.isEmpty(searchContent))
            map.put("name", searchContent);
        if (!TextUtils.isEmpty(managerOpenId))
            map.put("userOpenId", managerOpenId);

        // With any other tabIndex no request goes out, so isLoading stays true until onRefresh
        // clears it.
        switch (tabIndex) {
            case 0://巡检中
                mPresenter.getMyTaskCurrentList(map);
                break;
            case 1://已过期
                mPresenter.getMyTaskExpireList(map);
                break;
            case 2://已完成
                mPresenter.getMyTaskCompletedList(map);
                break;
            default:
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==12&&resultCode==11){
            if (data!=null){
                Map<String, String> params = new HashMap<>();
                params.put("areaId", areaId);
                params.put("taskId", id);
                Bundle extras = data.getExtras();
                String userOpenId = extras.getString("userOpenId");
                params.put("targetOpenId", userOpenId);
                DialogHelper.showProgressMD(getActivity(), "请稍等");
                mPresenter.putTaskRedirect(params);
            }

        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_all) {
            checkAll();
        } else if (viewId == R.id.tv_start_task) {
            ShowAlertDialog.showCommenDialog(mActivity, "提示", "确定认领该任务？", "", "取消",
                    "确认", true, new ShowAlertDialog.CallInterface() {
                        @Override
                        public void execute() {
                            if (!NetUtils.isConnected(getActivity())){
                                ToastUtils.showCenterToast("网络错误，请检查网络设置");
                                return;
                            }
                            if (taskIds.size() > 0) {
                                DialogHelper.showProgressMD(getContext(),"正在下载，请稍等……");
                                // Iterates over a copy, so changes to taskIds while the requests
                                // are issued do not affect this loop. The progress dialog is
                                // stopped by the first reply that arrives.
                                for (String claimId : new ArrayList<>(taskIds)) {
                                    mPresenter.getPatrolTaskOffline(claimId);
                                }
                            }
                        }
                    });
        }
    }

    @Subscribe
    public void onEvent(Action action) {
        if (TextUtils.equals(action.getType(), "activity_and_fragment")) {
            if (tabIndex == 0) {
                checkStatus = (Boolean) action.getData();
                if (checkStatus) {
                    lLBottom.setVisibility(View.VISIBLE);
                } else {
                    lLBottom.setVisibility(View.GONE);
                    taskIds.clear();
                    isCheckAll = false;
                    iv_all.setImageResource(R.drawable.chare_abolish_unchecked);
                }
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 0;
        isLoading = false;
        loadData(true, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData(true, 0);

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void showGetBusinessType(BusinessTypeRsp rsp) {
        if (rsp.isSuccess()) {
            OffLineDataUtils.getInstance().saveOffLineOrderType(JSON.toJSONString(rsp.getData()));
        }
    }


    @Override
    public void showGetMyTaskList(PatrolTaskListRsp rsp) {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        isLoading = false;
        if (rsp.isSuccess()) {
            // On an empty page pageItemCount becomes 0, so the next load-more ends at once. The
            // empty view appears only for page 0, and later pages keep the rows already shown.
            if (rsp.getListData() == null || rsp.getListData().size() <= 0) {
                listAdapter.loadMoreEnd();
                pageItemCount = 0;
                if (pageIndex == 0)
                    showEmptyView();
                return;
            }
            pageItemCount = rsp.getListData().size();
            showListView();
            listAdapter.loadMoreComplete();
            if (isRefresh) {
                listAdapter.setNewData(rsp.getListData());
            } else {
                listAdapter.addData(rsp.getListData());
            }
        } else {
            showToast(rsp.getErrorMsg());
        }
    }

    @Override
    public void showGetMyTaskCurrentList(PatrolTaskListRsp rsp) {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        isLoading = false;
        if (rsp.isSuccess()) {
            if (rsp.getListData() == null || rsp.getListData().size() <= 0) {
                listAdapter.loadMoreEnd();
                pageItemCount = 0;
                if (pageIndex == 0)
                    showEmptyView();
                return;
            }
            pageItemCount = rsp.getListData().size();
            showListView();
            listAdapter.loadMoreComplete();
            if (isRefresh) {
                List<PatrolTaskListRsp.ItemsBean> listData = rsp.getListData();
                // When offline tasks exist, a downloaded task is dropped if it is neither on this
                // page nor pending among offlineItems, and the store is saved after each removal.
                // For example, with offline tasks A and B, a page listing only A, and no pending
                // items, B is removed.
                if (!Lists.isEmpty(loadOffLineTasks)) {
                    nowTaskIds = new ArrayList<>();
                    for (int i = 0; i < listData.size(); i++) {
                        nowTaskIds.add(listData.get(i).getId());
                    }
                    //判断taskIds是否含有当前的离线数据
                    Iterator<PatrolTaskOfflineDetailRsp.DataBean> iterator = loadOffLineTasks.iterator();
                    List<String> listOffLineTaskIds = new ArrayList<>();
                    for (PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX offlineItemsBean : offlineItems) {
                        listOffLineTaskIds.add(offlineItemsBean.getTaskId());
                    }
                    while (iterator.hasNext()) {
                        PatrolTaskOfflineDetailRsp.DataBean dataBean = iterator.next();
                        String id = String.valueOf(dataBean.getId());
                        if ((!nowTaskIds.contains(id)) && (!listOffLineTaskIds.contains(id))) {
                            iterator.remove();
                            InspectionOffLineUtils.saveOffLineInspectData(JSON.toJSONString(loadOffLineTasks));
                        }
                    }


                }
                // Walks the page from last row to first, recording each new community id. With no
                // offline tasks, every non-WAITING row joins taskIds and gets its total count: the
                // size of its item list, or its existing total if the list is empty.
                for (int i = listData.size() - 1; i >= 0; i--) {
                    if (!areaIds.contains(listData.get(i).getCommunityId())) {//判断当前小区ids中是否存在
                        areaIds.add(listData.get(i).getCommunityId());
                    }
                    if (loadOffLineTasks == null || loadOffLineTasks.size() == 0) {
                        if (!"WAITING".equals(listData.get(i).getTaskStatus())) {
                            taskIds.add(listData.get(i).getId());
                            if (listData.get(i).getItems() != null && listData.get(i).getItems().size() > 0)
                                listData.get(i).setTotalItemCount(String.valueOf(listData.get(i).getItems().size()));
                            else
                                listData.get(i).setTotalItemCount(String.valueOf(listData.get(i).getTotalItemCount()));
                        }
                        continue;
                    }
                    // A row that matches an offline task shows that task's progress. Its status
                    // becomes NOT_PATROL when the completed count is 0, otherwise the offline
                    // status. It also copies the completed, total, error and not-uploaded counts.
                    for (int j = 0; j < loadOffLineTasks.size(); j++) {//能从离线数据查询到当前网络数据对应的离线状态
                        if (loadOffLineTasks.get(j).getId().equals(listData.get(i).getId())) {
                            //离线任务
                            if (loadOffLineTasks.get(j).getCompletedItemCount() == 0)
                                listData.get(i).setTaskStatus(BeanEnum.TaskStatusEnum.NOT_PATROL.toString());
                            else
                                listData.get(i).setTaskStatus(loadOffLineTasks.get(j).getTaskStatus());
                            listData.get(i).setCompletedItemCount(String.valueOf(loadOffLineTasks.get(j).getCompletedItemCount()));
                            listData.get(i).setTotalItemCount(String.valueOf(loadOffLineTasks.get(j).getTotalItemCount()));
                            listData.get(i).setErrorItemCount(String.valueOf(loadOffLineTasks.get(j).getErrorItemCount()));
                            listData.get(i).setUnUpdataNumber(loadOffLineTasks.get(j).getUnUpdataNumber());
                            break;
                        } else {
                            // No offline task matched after the last one was checked, so the row
                            // is handled as in the case with no offline tasks.
                            if (j == loadOffLineTasks.size() - 1)//没有对应的离线数据
                                if (!"WAITING".equals(listData.get(i).getTaskStatus())) {
                                    taskIds.add(listData.get(i).getId());
                                    if (listData.get(i).getItems() != null && listData.get(i).getItems().size() > 0)
                                        listData.get(i).setTotalItemCount(String.valueOf(listData.get(i).getItems().size()));
                                    else
                                        listData.get(i).setTotalItemCount(String.valueOf(listData.get(i).getTotalItemCount()));
                                }
                        }
                    }
                }
                // mRsplist is emptied before it is refilled and passed to setNewData, so the
                // adapter shows exactly this page.
                mRsplist.clear();
                listAdapter.notifyDataSetChanged();
                mRsplist.addAll(listData);
                //操作 listAdapter并更新视图
                listAdapter.setNewData(mRsplist);
                // Done once per fragment: cache business types and request one department list per
                // community on this page. Each reply removes its id from areaIds.
                if (isFirst) {
                    isFirst = false;
                    mPresenter.getBusinessType();
                    for (String areaId : areaIds) {
                        Map<String, String> params2 = new HashMap<>();
                        params2.put("areaId", areaId);
                        mPresenter.getProjectDepartmentList(params2, areaId);
                    }
                }
            } else {
                // Load-more pages are appended without the offline merge or taskIds collection
                // that refresh performs.
                listAdapter.addData(rsp.getListData());
            }
        } else {
            showToast(rsp.getErrorMsg());
        }
    }

    @Override
    public void showGetMyTaskCompletedList(PatrolTaskListRsp rsp) {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        isLoading = false;
        if (rsp.isSuccess()) {
            if (rsp.getListData() == null || rsp.getListData().size() <= 0) {
                listAdapter.loadMoreEnd();
                pageItemCount = 0;
                if (pageIndex == 0)
                    showEmptyView();
                return;
            }
            pageItemCount = rsp.getListData().size();
            showListView();
            listAdapter.loadMoreComplete();
            if (isRefresh) {
                listAdapter.setNewData(rsp.getListData());
            } else {
                listAdapter.addData(rsp.getListData());
            }
        } else {
            showToast(rsp.getErrorMsg());
        }
    }

    @Override
    public void showGetMyTaskExpireList(PatrolTaskListRsp rsp) {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        isLoading = false;
        if (rsp.isSuccess()) {
            if (rsp.getListData() == null || rsp.getListData().size() <= 0) {
                listAdapter.loadMoreEnd();
                pageItemCount = 0;
                if (pageIndex == 0)
                    showEmptyView();
                return;
            }
            pageItemCount = rsp.getListData().size();
            showListView();
            listAdapter.loadMoreComplete();
            if (isRefresh) {
                listAdapter.setNewData(rsp.getListData());
            } else {
                listAdapter.addData(rsp.getListData());
            }
        } else {
            showToast(rsp.getErrorMsg());
        }
    }

    @Override
    public void showPutTaskRedirect(BaseCommonBean rsp) {
        DialogHelper.stopProgressMD();
        if (rsp.isSuccess()) {
            showToast("转派成功");
            reSet();
            loadData(true, 0);
        } else {
            showToast(rsp.getErrorMsg());
        }
    }

    @Override
    public void showError(ApiException e) {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        isLoading = false;
        DialogHelper.stopProgressMD();
        integer = 0;
        SucessTasks.clear();
        requstsList.clear();
        offlineItems.clear();
        if(tabIndex != 0){
            if (listAdapter == null || listAdapter.getData().size() == 0){
                // On tabs 1 and 2, code 1003 shows the network-error view and any other code shows
                // the empty view. Tab 0 always shows the empty view.
                if (e.code == 1003) {
                    showNetErrorView();
                } else {
                    showEmptyView();
                }
            }
        }else {
            if (listAdapter == null || listAdapter.getData().size() == 0)
                showEmptyView();
        }
    }

    @Override
    public void showGetPatrolTaskOffline(PatrolTaskOfflineDetailRsp rsp) {
        if (rsp.isSuccess()) {
            DialogHelper.stopProgressMD();
            if (rsp.getData()==null)
                return;
            for (int i = 0; i<listAdapter.getData().size(); i++) {
                PatrolTaskListRsp.ItemsBean item = listAdapter.getData().get(i);
                if (item.getId().equals(rsp.getData().getId())){
                    item.setTaskStatus("NOT_PATROL");
                    listAdapter.notifyItemChanged(i,item);
                    break;
                }
            }
        } else {
            DialogHelper.stopProgressMD();
            ToastUtils.showNormalShortToast(rsp.getErrorMsg());
        }
    }

    @Override
    public void showGetProjectDepartmentList(ProjectDepartmentListRsp rsp, String type) {
        areaIds.remove(type);
        if (rsp.isSuccess()) {
            rsp.setAreaId(type);
            departmentLists.add(rsp);
        }
        if (areaIds.size() == 0) {
            OffLineDataUtils.getInstance().saveOffLineAreaIdsWorkerData(JSON.toJSONString(departmentLists));
        }

    }

    /**
     * Handles the reply for requstsList[integer]. Only a body whose "data" equals "SUCCESS" counts
     * as success; a body that is not parseable JSON, or has no "data", counts as a failure.
     */
    @Override
    public void showTaskUploadResult(Object data) {
        DialogHelper.stopProgressMD();
        boolean isSuccess = false;
        try {
            JSONObject jsonObject = new JSONObject(data.toString());
            isSuccess = "SUCCESS".equals(jsonObject.getString("data"));
        } catch (JSONException e) {
            isSuccess = false;
            e.printStackTrace();
        }
        if (isSuccess) {
            // The marking below runs only when SucessTasks has more entries than integer, and only
            // for the offline task whose id equals this request's taskId.
            if (loadOffLineTasks.size() > 0) {
                for (int i = 0; i < loadOffLineTasks.size(); i++) {
                    if (SucessTasks.size() > integer && requstsList.get(integer).getTaskId().equals(loadOffLineTasks.get(i).getId())) {
                        List<PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX> items = loadOffLineTasks.get(i).getItems();
                        int isUploadCount = 0;
                        for (PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX itemsBeanX : items) {
                            // Items are marked uploaded (updata 2) by matching their ids against
                            // the items of the request this reply belongs to.
                            if (!ArrayUtil.isEmpty(requstsList.get(integer).getItems())) {
                                for (TaskUploadBeanReq.ItemsBeanX itemsBeanX1 : requstsList.get(integer).getItems()){
                                    if (itemsBeanX1.getTaskItemId().equals(itemsBeanX.getId())) {
                                        itemsBeanX.setUpdata(2);//已上传
                                        isUploadCount += 1;
                                        break;
                                    }
                                }
                            }
                        }
                        //本地离线化的数据删除
                        if (items.size() == isUploadCount) {
                            loadOffLineTasks.remove(i);//全部离线数据已提交服务器;
                        }
                        InspectionOffLineUtils offLineUtils = InspectionOffLineUtils.getInstance();
                        // The store is saved after each matched task so that the upload marks
                        // survive a restart.
                        offLineUtils.saveOffLineInspectData(JSON.toJSONString(loadOffLineTasks));
                    }
                }

            }
        } else {
            ToastUtils.showCenterToast("任务上传失败");
        }
        // integer counts down through requstsList, and a failed upload does not stop the chain.
        // With 3 requests, uploadOfflineTasks submits index 2, and the replies submit 1 and then
        // 0. The reply for 0 finishes the run.
        if (integer != 0) {
            integer--;
            mPresenter.TaskOfflineComplete(requstsList.get(integer)); //遍历提交
        } else {
            DialogHelper.stopProgressMD();
            // Finish: the run state is cleared, rows and offline tasks missing from nowTaskIds are
            // dropped, and a delayed "update_offline_data_refresh" action tells listeners the
            // offline data changed.
            ToastUtils.showCenterToast("上传完成");    //最后一条提交完成后,刷新页面,
            SucessTasks.clear();
            requstsList.clear();
            offlineItems.clear();
            if (nowTaskIds != null && nowTaskIds.size() > 0) {
                for (int i = mRsplist.size() - 1; i >= 0; i--) {
                    if (!nowTaskIds.contains(mRsplist.get(i).getId())) {
                        mRsplist.remove(i);
                    }
                }
                listAdapter.notifyDataSetChanged();
                for (int i = loadOffLineTasks.size() - 1; i >= 0; i--) {
                    if (!nowTaskIds.contains(loadOffLineTasks.get(i).getId())) {
                        loadOffLineTasks.remove(i);
                    }
                }
            }
            PatrolTaskCommonAction eventBusAction = new PatrolTaskCommonAction("update_offline_data_refresh", null);
            DataTransmissionProvider.getInstance().sendDelayMessage(eventBusAction);
        }
    }




    /**
     * Uploads the current item's local audio file. On success, the first returned path containing
     * "http" replaces the stored audio path and the local file is deleted; then the item's images
     * are uploaded. On error or invalid, the dialog is closed and the chain stops.
     */
    public final void uploadAudioFile(List<ImageItemBean> itemBeans, final List<String> ossImageList) {
        if (null == utils) {
            utils = new UplodeImageUtils();
        }
        utils.uploadFileToOssObj(getActivity(), itemBeans, new ServiceCallback() {
            @Override
            public void onSuccess(String result) {
                ArrayList<ImageItemBean> imageItemBeans = (ArrayList<ImageItemBean>) JSON.parseArray(result, ImageItemBean.class);
                for (int i = 0; i < imageItemBeans.size(); i++) {
                    if (imageItemBeans.get(i).path.contains("http")) {
                        File f = new File(offlineItems.get(currentItemIndex).getOrderInfo().getAudioUrl());
                        if (f.exists()) {
                            f.delete();
                        }
                        offlineItems.get(currentItemIndex).getOrderInfo().
                                setAudioUrl(imageItemBeans.get(i).path);
                        break;
                    }
                }
                uploadItemImages(ossImageList);
            }

            @Override
            public void onError(com.meltavel.smart_sdk.networkframe.net.exception.ApiException e) {
                DialogHelper.stopProgressMD();
            }

            @Override
            public void onInvalid() {
                DialogHelper.stopProgressMD();
            }
        });
    }

    /**
     * Position in offlineItems of the item being uploaded. It advances after each item's images
     * are done, and message 1 resets it to 0 once all items are handled.
     */
    public int currentItemIndex = 0;


    /**
     * If the item's order holds a local audio path, meaning non-empty and without "http", the
     * audio goes first and then calls back here. The new path contains "http", so the second pass
     * goes on to the images. With no images the index advances at once.
     */
    public final void uploadItemImages(final List<String> ossImageList) {

        if (offlineItems.get(currentItemIndex).getOrderInfo() != null &&
                !TextUtils.isEmpty(offlineItems.get(currentItemIndex).getOrderInfo().getAudioUrl()) &&
               !offlineItems.get(currentItemIndex).getOrderInfo().getAudioUrl().contains("http")) {
            List<ImageItemBean> imgs = new ArrayList<>();
            ImageItemBean Audio = new ImageItemBean();
            Audio.path = offlineItems.get(currentItemIndex).getOrderInfo().getAudioUrl();
            imgs.add(Audio);
            uploadAudioFile(imgs, ossImageList);
        } else {
            if (Lists.isEmpty(ossImageList)) {
                currentItemIndex++;
                handler.sendEmptyMessage(1);
                return;
            }

            UplodeImageUtils.uploadImagesToOss(mContext, buildImageItems(ossImageList), new ServiceCallback() {
                @Override
                public void onSuccess(String result) {
                    // The upload result is read as a JSON array of URL strings. A parse error is
                    // only logged, leaving the list with the URLs read so far or empty.
                    StringReader sr = new StringReader(result);
                    JsonReader jr = new JsonReader(sr);
                    List<String> list = new ArrayList<>();
                    try {
                        jr.beginArray();
                        while (jr.hasNext()) {
                            list.add(jr.nextString());
                        }
                        jr.endArray();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (loadOffLineTasks.size() > 0) {
                        for (int i1 = 0; i1 < loadOffLineTasks.size(); i1++) {
                            if (loadOffLineTasks.get(i1).getItems() != null && loadOffLineTasks.get(i1).getItems().size() > 0) {
                                for (int i2 = 0; i2 < loadOffLineTasks.get(i1).getItems().size(); i2++) {
                                    // Finds the stored offline item with the current item's id and
                                    // gives it the uploaded image URLs.
                                    if (offlineItems.size() > currentItemIndex && offlineItems.get(currentItemIndex) != null && loadOffLineTasks.get(i1).getItems().get(i2).getId().equals(offlineItems.get(currentItemIndex).getId())) {

                                        loadOffLineTasks.get(i1).getItems().get(i2).setNetImages(list);
                                        // An empty URL list turns the item back into an
                                        // uncompleted one. It loses its normal flag and completion
                                        // time, the completed count drops by one, and so does the
                                        // error count if normal was "NO". For example, a task with
                                        // 3 completed items drops to 2 completed and becomes
                                        // PATROLLING. A task with none left becomes NOT_PATROL.
                                        if (ArrayUtil.isEmpty(list)) {
                                            PatrolTaskOfflineDetailRsp.DataBean dataBean = loadOffLineTasks.get(i1);
                                            PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX itemsBeanX = dataBean.getItems().get(i2);
                                            String normal = itemsBeanX.getNormal();
                                            if (normal != null && normal.equals("NO")) {
                                                dataBean.setErrorItemCount(dataBean.getErrorItemCount() - 1);
                                            }
                                            itemsBeanX.setNormal("");
                                            itemsBeanX.setCompletedTime("");
                                            itemsBeanX.setUpdata(0);
                                            dataBean.setCompletedItemCount(dataBean.getCompletedItemCount() - 1);
                                            dataBean.setRealEndTime(0L);
                                            // 根据Items内的完成时间判断,是否需要改变离线任务状态
                                            boolean noData = true;
                                            for (PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX itemsBeanX1 : dataBean.getItems()) {
                                                if (!TextUtils.isEmpty(itemsBeanX1.getCompletedTime())) {
                                                    noData = false;
                                                    break;
                                                }
                                            }
                                            if (noData) {
                                                dataBean.setTaskStatus(BeanEnum.TaskStatusEnum.NOT_PATROL.toString());
                                            } else {
                                                dataBean.setTaskStatus(BeanEnum.TaskStatusEnum.PATROLLING.toString());
                                            }
                                        }
                                        // The reverted item now has no completion time, so
                                        // uploadOfflineTasks skips it later.
                                        InspectionOffLineUtils.saveOffLineInspectData(JSON.toJSONString(loadOffLineTasks));  //离线数据更改后,需要重新存储
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // The index advances even if no stored item matched, so the chain always moves
                    // on after a successful upload.
                    currentItemIndex++;
                    handler.sendEmptyMessage(1);
                }

                @Override
                public void onError(com.meltavel.smart_sdk.networkframe.net.exception.ApiException e) {
                    DialogHelper.stopProgressMD();
                }

                @Override
                public void onInvalid() {
                    DialogHelper.stopProgressMD();
                }

            });
        }
    }

    /**
     * Uploads the resolution images of the current item. The URLs go into netResourceList of the
     * stored item's order, which later become COMPLETE resources. Message 2 then continues with
     * the same item; an empty list skips straight to it.
     */
    public final void uploadResolutionImages(final List<String> ossImageList) {
        if (Lists.isEmpty(ossImageList)) {
            handler.sendEmptyMessage(2);
            return;
        }

        UplodeImageUtils.uploadImagesToOss(mContext, buildImageItems(ossImageList), new ServiceCallback() {
            @Override
            public void onSuccess(String result) {
                StringReader sr = new StringReader(result);
                JsonReader jr = new JsonReader(sr);
                List<String> list = new ArrayList<>();
                try {
                    jr.beginArray();
                    while (jr.hasNext()) {
                        list.add(jr.nextString());
                    }
                    jr.endArray();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (loadOffLineTasks.size() > 0) {
                    for (int i1 = 0; i1 < loadOffLineTasks.size(); i1++) {
                        if (loadOffLineTasks.get(i1).getItems() != null && loadOffLineTasks.get(i1).getItems().size() > 0) {
                            for (int i2 = 0; i2 < loadOffLineTasks.get(i1).getItems().size(); i2++) {
                                if (offlineItems.get(currentItemIndex) != null && loadOffLineTasks.get(i1).getItems().get(i2).getId().equals(offlineItems.get(currentItemIndex).getId())) {
                                    loadOffLineTasks.get(i1).getItems().get(i2).getOrderInfo().setNetResourceList(list);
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
                DialogHelper.stopProgressMD();
            }

            @Override
            public void onInvalid() {
                DialogHelper.stopProgressMD();
            }

        });
    }

    // 为每个本地路径生成带随机文件名的上传条目
    public final List<ImageItemBean> buildImageItems(List<String> ossImageList) {
        ArrayList<ImageItemBean> imgs = new ArrayList<>();
        for (String url : ossImageList) {
            ImageItemBean img = new ImageItemBean();
            // Each name is the current milliseconds, a dash, a random number from 0 to 255 and the
            // fixed suffix, for example "<millis>-42zsq.jpg". Two images named in the same
            // millisecond clash only if they draw the same number.
            img.name = System.currentTimeMillis() + "-" + new Random().nextInt(256) + "zsq.jpg";
            img.path = url;
            imgs.add(img);
        }
        return imgs;
    }


    /**
     * Builds one request per offline task from items with a completion time that are not yet
     * uploaded (updata is not 2). Tasks with no such items, or already in SucessTasks, get no
     * request. Then the last request is submitted.
     */
    public final void uploadOfflineTasks() {
        for (PatrolTaskOfflineDetailRsp.DataBean dataBean : loadOffLineTasks) {
            TaskUploadBeanReq taskUploadBeanReq = new TaskUploadBeanReq();
            itemsBeanX = new ArrayList<>();
            for (PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX itemsBean : dataBean.getItems()) {
                if (!TextUtils.isEmpty(itemsBean.getCompletedTime()) && itemsBean.getUpdata() != 2) {
                    TaskUploadBeanReq.ItemsBeanX itemsBeanX1 = new TaskUploadBeanReq.ItemsBeanX();

                    // Any item whose normal is not "YES" carries order info, so getOrderInfo must
                    // be non-null for it. The order's resources list the uploaded images as START
                    // entries and, when isDeal is "Yes", the resolution images as COMPLETE
                    // entries.
                    if (!"YES".equals(itemsBean.getNormal())) {
                        TaskUploadBeanReq.ItemsBeanX.OrderInfoBean orderInfoBean = new TaskUploadBeanReq.ItemsBeanX.OrderInfoBean();
                        orderInfoBean.setAcceptContent(itemsBean.getOrderInfo().getAcceptContent());
                        orderInfoBean.setExecutorOpenId(itemsBean.getOrderInfo().getExecutorOpenId());
                        orderInfoBean.setExecutorUserName(itemsBean.getOrderInfo().getExecutorUserName());
                        orderInfoBean.setExecutorUserPhone(itemsBean.getOrderInfo().getExecutorUserPhone());
                        orderInfoBean.setIsDeal(itemsBean.getOrderInfo().getIsDeal());
                        orderInfoBean.setLevelId(itemsBean.getOrderInfo().getLevelId());
                        orderInfoBean.setReceptionModeId(itemsBean.getOrderInfo().getReceptionModeId());
                        orderInfoBean.setTypeId(itemsBean.getOrderInfo().getTypeId());
                        orderInfoBean.setAddress(itemsBean.getAddressName());
                        orderInfoBean.setAreaId(dataBean.getCommunityId());
                        orderInfoBean.setTaskId(dataBean.getId());
                        orderInfoBean.setTaskItemId(itemsBean.getId());
                        orderInfoBean.setAudioName(itemsBean.getOrderInfo().getAudioName());
                        orderInfoBean.setAudioUrl(itemsBean.getOrderInfo().getAudioUrl());

                        List<TaskUploadBeanReq.ItemsBeanX.OrderInfoBean.ResourcesEntity> resourceList = new ArrayList<>();
                        if (itemsBean.getNetImages() != null) {
                            for (int i1 = 0; i1 < itemsBean.getNetImages().size(); i1++) {
                                TaskUploadBeanReq.ItemsBeanX.OrderInfoBean.ResourcesEntity entity = new TaskUploadBeanReq.ItemsBeanX.OrderInfoBean.ResourcesEntity();
                                entity.setBizType("START");
                                entity.setThumbnails(itemsBean.getNetImages().get(i1));
                                entity.setUrl(itemsBean.getNetImages().get(i1));
                                resourceList.add(entity);
                            }
                        }
                        // The acceptance notes are sent only when the order is marked dealt with,
                        // that is, isDeal "Yes".
                        if (itemsBean.getOrderInfo().isDeal.equals("Yes")) {
                            orderInfoBean.setAcceptedNotes(itemsBean.getOrderInfo().getAcceptedNotes());//备注
                        }
                        if (itemsBean.getOrderInfo().isDeal.equals("Yes")&&itemsBean.getOrderInfo().getNetResourceList() != null) { //采用的是本地联网后的图片链接
                            for (int i1 = 0; i1 < itemsBean.getOrderInfo().getNetResourceList().size(); i1++) {
                                TaskUploadBeanReq.ItemsBeanX.OrderInfoBean.ResourcesEntity entity = new TaskUploadBeanReq.ItemsBeanX.OrderInfoBean.ResourcesEntity();
                                entity.setBizType("COMPLETE");
                                entity.setThumbnails(itemsBean.getOrderInfo().getNetResourceList().get(i1));
                                entity.setUrl(itemsBean.getOrderInfo().getNetResourceList().get(i1));
                                resourceList.add(entity);
                            }
                        }
                        orderInfoBean.setResourceList(resourceList);
                        itemsBeanX1.setOrderInfo(orderInfoBean);
                    }
                    itemsBeanX1.setDeviceId(itemsBean.getDeviceId());
                    itemsBeanX1.setTaskItemId(String.valueOf(itemsBean.getId()));
                    itemsBeanX1.setTemplateId(String.valueOf(itemsBean.getTemplateId()));//模板id
                    // Uses the URLs stored by uploadItemImages, not local paths, so this runs only
                    // after the image steps.
                    itemsBeanX1.setImages(itemsBean.getNetImages());
                    if (!TextUtils.isEmpty(itemsBean.getCompletedTime())) {
                        itemsBeanX1.setCompleteTime(itemsBean.getCompletedTime());
                    }
                    // Each checked sub-item is copied field by field, with its id sent as text.
                    List<TaskUploadBeanReq.ItemsBeanX.ItemsBean> items = new ArrayList<>();
                    for (PatrolTaskOfflineDetailRsp.DataBean.ItemsBeanX.ItemsBean itemsBeans : itemsBean.getItems()) {
                        TaskUploadBeanReq.ItemsBeanX.ItemsBean taskUploadBeanReqitem = new TaskUploadBeanReq.ItemsBeanX.ItemsBean();
                        taskUploadBeanReqitem.setPatrolItemId(String.valueOf(itemsBeans.getId()));
                        taskUploadBeanReqitem.setPatrolItemName(itemsBeans.getName());
                        taskUploadBeanReqitem.setPatrolItemRecordType(itemsBeans.getRecordType());
                        taskUploadBeanReqitem.setPatrolItemType(itemsBeans.getItemType());
                        taskUploadBeanReqitem.setPatrolItemValue(itemsBeans.getItemValue());
                        taskUploadBeanReqitem.setValue(itemsBeans.getValue());
                        items.add(taskUploadBeanReqitem);
                    }
                    itemsBeanX1.setItems(items);

                    itemsBeanX.add(itemsBeanX1);
                }
            }
            if (itemsBeanX.size() > 0) {
                if (!SucessTasks.contains(dataBean.getId())) {
                    taskUploadBeanReq.setReason(StringUtils.isBlank(dataBean.getReason()) ? "" : dataBean.getReason());
                    taskUploadBeanReq.setTaskId(String.valueOf(dataBean.getId()));
                    taskUploadBeanReq.setItems(itemsBeanX);
                    SucessTasks.add(String.valueOf(dataBean.getId()));
                    requstsList.add(taskUploadBeanReq);
                }
            }
        }
        // integer starts at the request count. With no requests the dialog is closed and nothing
        // is sent; otherwise it is lowered to the last index and that request is submitted.
        integer = requstsList.size();
        if (requstsList.size() == 0) {
            DialogHelper.stopProgressMD();
            return;
        }
        integer--;
        mPresenter.TaskOfflineComplete(requstsList.get(integer)); //遍历提交
    }

    public void reSet() {
        // The host activity must be a ProjectInspectionActivity, or the cast throws
        // ClassCastException. The four filters are copied from its current search.
        OrderCommonSearch orderCommonSearch = ((ProjectInspectionActivity) getActivity()).getOrderCommonSearch();
        managerOpenId = orderCommonSearch.getManagerOpenId();
        taskType = orderCommonSearch.getInspectionTypeValue();
        areaId = orderCommonSearch.getAreaId();
        searchContent = orderCommonSearch.getSearchContent();
    }

    /**
     * Turning select-all on picks every WAITING row except tasks already downloaded offline.
     * Turning it off leaves the selection empty. For example, rows A WAITING, B WAITING and C
     * PATROLLING, with B offline, select only A.
     */
    public final void checkAll() {
        isCheckAll = !isCheckAll;
        taskIds.clear();
        if (isCheckAll) {
            PatrolTaskListRsp.ItemsBean bean = null;
            for (int i = 0; i < listAdapter.getData().size(); i++) {
                bean = listAdapter.getData().get(i);
                if (bean.getTaskStatus().equals("WAITING")) {
                    taskIds.add(bean.getId());
                }
            }
            if (loadOffLineTasks != null)
            for (PatrolTaskOfflineDetailRsp.DataBean dataBean : loadOffLineTasks) {
                if (taskIds.contains(String.valueOf(dataBean.getId()))) {//若存在当前的,则不需要再进行认领
                    taskIds.remove(String.valueOf(dataBean.getId()));
                }
            }
            iv_all.setImageResource(R.drawable.accesscontrol_iv_checked);
        } else {
            iv_all.setImageResource(R.drawable.chare_abolish_unchecked);
        }
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the list itself, so changes a caller makes affect the ids claimed by the start
     * button.
     */
    public LinkedList<String> getTaskIds() {
        return taskIds;
    }

    public void addTaskId(String id) {
        taskIds.add(id);
    }

    public void removeTaskId(String id) {
        taskIds.remove(id);
    }

    /**
     * Shows the rows and hides both the empty view and the network-error view.
     */
    public final void showListView() {
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        netErrorView.setVisibility(View.GONE);
    }

    /**
     * Shows the empty view and hides the rows and the network-error view.
     */
    public final void showEmptyView() {
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        netErrorView.setVisibility(View.GONE);
    }
    /**
     * Reads the filters from the host activity again and reloads page 0 as a refresh.
     */
    public void searchLoad() {
        reSet();
        loadData(true, 0);

    }
    public int getIndex() {
        return tabIndex;
    }

    public ImageView getIv_all() {
        return iv_all;
    }

}
