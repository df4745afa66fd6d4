/*
 * Shows a paged, pull-to-refresh list of abnormal patrol-task items for one area, filtered by
 * conditions picked in a search popup. init wires the views, adapter and popup, and the popup's
 * init callback supplies the area id and starts the first load. loadData builds a parameter map
 * from areaId, pageIndex and searchCondition and hands it to the presenter. The presenter answers
 * through showGetPatrolTaskUnnormalList or showError, which clear loading and switch between the
 * list, empty and network-error views. The fields loading, isRefresh and pageIndex are shared by
 * the request side and these callbacks, and a new request is only sent once one of them has
 * cleared loading.
 */
package com.meltavel.sc.inspection.activity.projectinspection;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.baselibrary.utils.NetUtils;
import com.meltavel.sc.basenetworkframe.bean.BaseTempBean;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.BeanEnumUtils;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.LocalModuleBean;
import com.meltavel.sc.basenetworkframe.bean.inspectioncomponent.rsp.PatrolTaskUnnormalListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.OrderCommonSearch;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentlibrary.eventbus.action.app.CommonAction;
import com.meltavel.sc.componentlibrary.eventbus.annotation.BindEventBus;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.dialog.SelectTimeDialogQuality;
import com.meltavel.sc.componentservice.view.FraToolBar;
import com.meltavel.sc.inspection.R;
import com.meltavel.sc.inspection.activity.inspectiontask.InspectionDeviceDetailActivity;
import com.meltavel.sc.inspection.adpter.ProjectInspectionAbnormalListAdapter;
import com.meltavel.sc.inspection.mvp.constract.InspectionContract;
import com.meltavel.sc.inspection.mvp.model.ProjectInspectionAbnormalModelIml;
import com.meltavel.sc.inspection.mvp.presenter.ProjectInspectionAbnormalPresenterImpl;
import com.meltavel.sc.inspection.popupwindow.BottomDialog;
import com.meltavel.sc.inspection.popupwindow.InspectionSearchPopWindow;
import com.meltavel.sc.inspection.popupwindow.QualityChooseWorkerDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view for the abnormal list and as the swipe-refresh listener; onEvent
 * takes area choices arriving as CommonAction events.
 */
@BindEventBus
public class ProjectInspectionAbnormalActivity extends MvpBaseActivity<ProjectInspectionAbnormalPresenterImpl, ProjectInspectionAbnormalModelIml> implements SwipeRefreshLayout.OnRefreshListener, InspectionContract.ProjectInspectionAbnormalView {

    public FraToolBar toolBar;
    public InspectionSearchPopWindow searchPopWindow;
    //搜索条件
    public OrderCommonSearch searchCondition = new OrderCommonSearch();
    public View emptyView; //空数据页
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;  //刷新
    public View netErrorView;  //网络出错页面
    public BottomDialog positionDialog;
    /**
     * Built from typeNames the first time the position dialog opens, so its indices line up with
     * typeIds.
     */
    public ArrayList<String> positionList;
    /**
     * Parallel to typeNames: the index tapped in the position dialog picks both the shown name and
     * the id sent as patrolTaskItemType, e.g. index 1 shows the second name and sends
     * "EQUIPMENT_ROOM".
     */
    public String[] typeIds = {"DEVICE", "EQUIPMENT_ROOM", "BUILDING", "UNIT", "PATROL_POSITION"};
    public String[] typeNames = {"设备","设备间","楼宇","单元","位置"};
    /**
     * Created on the first tap of a call button and reused on later taps.
     */
    public BottomDialog callDialog;
    public ProjectInspectionAbnormalListAdapter listAdapter;

    /**
     * 是否正在请求数据
     */
    public boolean loading;
    /**
     * 是否要刷新
     */
    public boolean isRefresh;

    /**
     * Zero-based page of the latest request; loadData sets it, and refresh and filter changes
     * reset it to 0.
     */
    public long pageIndex;

    /**
     * Sent as companyId on every request; it comes from the popup's init callback or an area
     * event, and while it is empty onRefresh reruns init instead of loading.
     */
    public String areaId;
    public QualityChooseWorkerDialog workerDialog;

    //时间选择器
    public SelectTimeDialogQuality timeDialog;
    /**
     * Size of the last non-empty page, or 0 after an empty one; load-more only asks for the next
     * page when this is at least 20, the page size, so a page of 13 rows ends paging.
     */
    public double itemCount;

    @Override
    public int getLayoutId() {
        return R.layout.inspection_activity_project_abnormal;
    }

    /**
     * Finds the views, sets up the adapter, toolbar and search popup, and fills the popup's
     * inspection-type choices; no request is sent here directly, the first load comes from the
     * popup's init callback.
     */
    public final void init() {
        toolBar = (FraToolBar) findViewById(R.id.toolbar);
        toolBar.setRightIcon(R.drawable.datasearch);
        toolBar.setRightIconVisable(true);
        emptyView = findViewById(R.id.llEmpty);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        netErrorView = findViewById(R.id.llNetError);
        // Starting offline shows the network-error page; a later successful load switches back to
        // the list.
        if (!NetUtils.isConnected(this)) {
            showErrorView();
        }
        // Must follow the lookup of recyclerView, because initAdapter attaches the adapter to it.
        initAdapter();
        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolBar.setRightIconOnCLickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchPopWindow.showPopupWindow(toolBar);
                // The filter callbacks are attached each time the popup is opened, pointing it
                // back at this screen's search state.
                initPopWindowCallBack(searchPopWindow);
            }
        });
        // Built after the click listener is set, which is fine because the listener reads
        // searchPopWindow only when tapped.
        searchPopWindow = new InspectionSearchPopWindow(ProjectInspectionAbnormalActivity.this, "TYPE_COMPLAINT");
        // The string passed in becomes areaId, and the first page is loaded with it.
        searchPopWindow.setInitCallBack(new InspectionSearchPopWindow.InItCallBack() {
            @Override
            public void canInit(String canInit) {
                areaId = canInit;
                loadData(true, 0);
            }
        });
        workerDialog = new QualityChooseWorkerDialog(this);
        workerDialog.createDialog();
        //设置筛选条件默认值
        List<LocalModuleBean> list = new ArrayList<>();
        // Default choice, marked chosen, with an empty id; the other four take their name and id
        // from BeanEnumUtils.
        LocalModuleBean m1 = new LocalModuleBean();
        m1.setName("全部");
        m1.setId("");
        m1.setChoose(true);
        list.add(m1);
        LocalModuleBean m2 = new LocalModuleBean();
        m2.setName(BeanEnumUtils.ENVIRONMENT.getValue());
        m2.setId(BeanEnumUtils.ENVIRONMENT.toString());
        m2.setChoose(false);
        list.add(m2);
        LocalModuleBean m3 = new LocalModuleBean();
        m3.setName(BeanEnumUtils.DEVICE.getValue());
        m3.setId(BeanEnumUtils.DEVICE.toString());
        m3.setChoose(false);
        list.add(m3);
        LocalModuleBean m4 = new LocalModuleBean();
        m4.setName(BeanEnumUtils.SECURITY.getValue());
        m4.setId(BeanEnumUtils.SECURITY.toString());
        m4.setChoose(false);
        list.add(m4);
        LocalModuleBean m5 = new LocalModuleBean();
        m5.setName(BeanEnumUtils.CUSTOMER_SERVICE.getValue());
        m5.setId(BeanEnumUtils.CUSTOMER_SERVICE.toString());
        m5.setChoose(false);
        list.add(m5);
        searchPopWindow.setInspectionTypeList(list);
        // Labels for the position-type row and the time row of the popup.
        searchPopWindow.setPositionItem("巡检点类型");
        searchPopWindow.setRecheckedItem("巡检时间");
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        init();

    }

    /**
     * Handles only "workorder_search_choosearea" events: the chosen area updates the popup scope,
     * searchCondition and areaId, but nothing is reloaded until the next request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonAction event) {
        if (event != null) {
            if (TextUtils.equals(event.getType(), "workorder_search_choosearea")) {
                BaseTempBean homeBean = (BaseTempBean) event.getData();
                if (homeBean != null) {
                    searchPopWindow.setScope(homeBean);
                    searchCondition.setAreaId(homeBean.getId());
                    areaId = homeBean.getId();
                }
            }
        }
    }

    /**
     * Clears paging and loading first so a stuck in-flight flag can't block the pull; without an
     * area it reruns init to obtain one, otherwise it reloads page 0.
     */
    @Override
    public void onRefresh() {
        pageIndex = 0;
        loading = false;
        if (TextUtils.isEmpty(areaId)) {
            init();
        } else {
            loadData(true, 0);
        }

    }

    @Override
    public Context getContext() {
        return null;
    }

    /**
     * After a failed load-more, pageIndex steps back so the next load-more asks for the same page
     * again, e.g. a failing page 3 leaves pageIndex at 2 and the retry requests 3.
     */
    @Override
    public void showError(ApiException errorMsg) {
        showToast(errorMsg.errorInfo.error);
        if (!isRefresh) {
            pageIndex--;
            listAdapter.loadMoreFail();
        }
        loading = false;
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // The page is only switched when the list holds no rows: code 1003 shows the network-error
        // page, any other code the empty page; rows already shown stay visible.
        if (listAdapter != null) {
            if (listAdapter.getData() != null && listAdapter.getData().size() == 0) {
                if (errorMsg.code == 1003) {
                    showErrorView();
                } else {
                    showEmptyView();
                }
            }
        }
    }

    /**
     * 显示空数据
     */
    public final void showEmptyView() {
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        netErrorView.setVisibility(View.GONE);
    }

    /**
     * 显示网络连接错误
     */
    public final void showErrorView() {
        netErrorView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * 显示列表
     */
    public final void showListView() {
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        netErrorView.setVisibility(View.GONE);
    }

    @Override
    public void showGetPatrolTaskUnnormalList(PatrolTaskUnnormalListRsp taskListRsp) {
        // Stops the spinner and clears loading whatever the outcome, so the next loadData call is
        // not turned away.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        loading = false;
        if (taskListRsp.isSuccess()) {
            // With rows, isRefresh decides between replacing the list (refresh) and appending
            // (load-more), and itemCount records the page size for the next load-more check.
            if (taskListRsp.getListData() != null && taskListRsp.getListData().size() > 0) {
                itemCount = taskListRsp.getListData().size();
                taskListRsp.getTotalCount();
                showListView();
                listAdapter.loadMoreComplete();
                if (isRefresh) {
                    listAdapter.setNewData(taskListRsp.getListData());
                } else {
                    listAdapter.addData(taskListRsp.getListData());
                }
            } else {
                // An empty page ends load-more; the empty view is shown only when it was page 0,
                // so an empty later page keeps the rows already listed.
                listAdapter.loadMoreEnd();
                itemCount = 0.0;
                if (pageIndex == 0) {
                    showEmptyView();
                }
            }
        } else {
            // A failed response only shows its message; views and paging stay as they were.
            showToast(taskListRsp.getErrorMsg());
        }
    }

    /**
     * 弹框方法
     */
    public final void initPopWindowCallBack(final InspectionSearchPopWindow popWindow) {

        // confirm and reset both take the popup's search object, reset paging and loading, and
        // reload page 0 so the new filters apply from the first page.
        popWindow.setCallBack(new InspectionSearchPopWindow.CallBack() {
            @Override
            public void confirm(OrderCommonSearch searchCondition) {
                ProjectInspectionAbnormalActivity.this.searchCondition = searchCondition;
                pageIndex = 0;
                loading = false;
                loadData(true, 0);
            }

            @Override
            public void itemOnclick(int itemId) {
                if (itemId == R.id.rlHandlerCustomer) {
                    workerDialog.setContent("选择巡检人");
                    // The worker list is loaded for the currently selected area; the chosen
                    // worker's id is later sent as userOpenId.
                    workerDialog.setData(true,searchCondition.getAreaId());
                    workerDialog.showDialog();
                    workerDialog.setSelectedCategoryListener(new QualityChooseWorkerDialog.SelectedCategoryListener() {
                        @Override
                        public void selectedCategory(LocalModuleBean module) {
                            searchCondition.setManagerOpenId(module.getId());
                            searchPopWindow.setTvHandlerCustomerText(module.getName(), module.getId());
                            dismissDialog();
                        }
                    });
                } else if (itemId == R.id.rlRechecked) {
                    // The picked dates are widened to whole days: " 00:00:00" is appended to the
                    // start and " 23:59:59" to the end before they go to the popup.
                    timeDialog = new SelectTimeDialogQuality(ProjectInspectionAbnormalActivity.this, searchPopWindow.getTvStartTime(), new SelectTimeDialogQuality.OnSelectedTimeListener() {
                        @Override
                        public void setConfirm(String startTime, String endTime) {
                            String start = startTime + " 00:00:00";
                            String end = endTime + " 23:59:59";
                            searchPopWindow.setStartTime(start);
                            searchPopWindow.setEndTime(end);
                            searchPopWindow.setRecheckedValue(startTime + "至" + endTime);
                            timeDialog.dismissDialog();
                        }
                    });
                    if (timeDialog != null) {
                        timeDialog.createDialog();
                    }
                    timeDialog.showDialog();
                } else if (itemId == R.id.rlPosition) {
                    // Dialog and name list are built once and reused on later taps.
                    if (positionDialog == null) {
                        positionDialog = new BottomDialog(ProjectInspectionAbnormalActivity.this);
                        positionList = new ArrayList<>();
                        for (String typeName : typeNames) {
                            positionList.add(typeName);
                        }
                    }
                    positionDialog.show();
                    positionDialog.setDialogData(positionList);
                    positionDialog.setViewInItemOnClickListener(new InspectionContract.ViewInItemOnClickListener() {
                        @Override
                        public void viewOnClick(Object position) {
                            // The dialog reports the index as an Object; cast to int it indexes
                            // both positionList and typeIds.
                            int pos = ((int) position);
                            searchPopWindow.setPositionValue(positionList.get(pos));
                            searchPopWindow.setTypeId(typeIds[pos]);
                            positionDialog.dismissDialog();
                        }
                    });
                }
            }

            @Override
            public void reset(OrderCommonSearch searchCondition) {
                ProjectInspectionAbnormalActivity.this.searchCondition = searchCondition;
                pageIndex = 0;
                loading = false;
                loadData(true, 0);
            }

        });

    }

    //初始化列表
    public final void initAdapter() {
        // Sets up the list, its paging trigger, the row tap that opens details and the call
        // buttons inside rows.
        listAdapter = new ProjectInspectionAbnormalListAdapter();
        recyclerView.setAdapter(listAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // 20 matches the pageSize sent by loadData: a full page means more may exist, so
                // page pageIndex + 1 is requested; a shorter page ends paging.
                if (itemCount >= 20) {
                    loadData(false, pageIndex + 1);
                } else {
                    listAdapter.loadMoreComplete();
                    listAdapter.loadMoreEnd(false); //true is gone,false is visible
                }
            }
        }, recyclerView);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen for the tapped row, passing its id as a string under
                // "task_item_id".
                if (listAdapter.getData() != null) {
                    PatrolTaskUnnormalListRsp.ListData bean = (PatrolTaskUnnormalListRsp.ListData) adapter.getData().get(position);
                    Intent intent = new Intent(ProjectInspectionAbnormalActivity.this, InspectionDeviceDetailActivity.class);
                    intent.putExtra("task_item_id", "" + bean.getId());
                    startActivity(intent);
                }
            }
        });
        listAdapter.setOnViewClickListener(new ProjectInspectionAbnormalListAdapter.ViewClickListener() {
            @Override
            public void viewOnClickListener(View v, final List<String> texts) {
                // texts holds the numbers offered in the call dialog; the one chosen is opened in
                // the dialer via ACTION_DIAL with a tel: URI, which does not place the call by
                // itself.
                if (v.getId() == R.id.call) {
                    if (callDialog == null) {
                        callDialog = new BottomDialog(ProjectInspectionAbnormalActivity.this);
                    } else {
                        callDialog.show();
                    }
                    callDialog.setDialogData(texts);
                    callDialog.setViewInItemOnClickListener(new InspectionContract.ViewInItemOnClickListener() {
                        @Override
                        public void viewOnClick(Object position) {
                            int pos = ((int) position);
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + texts.get(pos)));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    });
                }
            }
        });
    }

    //加载数据
    public final void loadData(boolean refresh, final long pageIndex) {
        // The refresh spinner is turned on for every call, including load-more and the early
        // return below.
        refreshLayout.setRefreshing(true);
        // While a request is in flight, a second call only finishes the load-more spinner and
        // sends nothing. The flag is cleared when a list response or an error arrives.
        if (loading) {
            listAdapter.loadMoreComplete();
            return;
        }
        loading = true;
        // A refresh turns load-more back on, since an earlier empty or short page may have ended
        // it.
        if (refresh) {
            // 每次刷新的时候设置为可以加载更多
            listAdapter.setEnableLoadMore(true);
        }
        // Kept so the response callbacks know whether to replace or append, and which page to step
        // back from on failure.
        isRefresh = refresh;
        this.pageIndex = pageIndex;
        HashMap<String, String> params = new HashMap<>();
        // Page index as a string with a fixed size of 20, the same number the load-more check
        // uses.
        params.put("pageIndex", "" + this.pageIndex);
        params.put("pageSize", "20");
        //区域
        params.put("companyType", BeanEnum.CompanyType.COMMUNITY.getCompanyType());
        params.put("companyId", areaId);

        // Each optional filter is only added when non-empty, so cleared filters are left out of
        // the request.
        if (!TextUtils.isEmpty(searchCondition.getInspectionTypeValue())) {
            params.put("taskType", searchCondition.getInspectionTypeValue());
        }
        if (!TextUtils.isEmpty(searchCondition.getSearchContent())) {
            params.put("name", searchCondition.getSearchContent());
        }
        if (!TextUtils.isEmpty(searchCondition.getManagerOpenId())) {
            params.put("userOpenId", searchCondition.getManagerOpenId());
        }
        if (!TextUtils.isEmpty(searchCondition.getTypeId())) {
            params.put("patrolTaskItemType", searchCondition.getTypeId());
        }
        if (!TextUtils.isEmpty(searchCondition.getStartTime())) {
            params.put("startTime", searchCondition.getStartTime());
        }
        if (!TextUtils.isEmpty(searchCondition.getEndTime())) {
            params.put("endTime", searchCondition.getEndTime());
        }

        // The presenter replies through showGetPatrolTaskUnnormalList or showError, and either one
        // clears loading.
        mPresenter.getPatrolTaskUnnormalList(params);
    }

}
