/*
 * Shows a paged, pull-to-refresh list of work orders for one tab of the host
 * WorkOrderHistoryAndReportActivity, in a history mode or a patrol-task mode chosen by the
 * "isHistory" argument. Filters come from the activity, its intent and the fragment arguments;
 * loadData turns them into a string map and calls one of two presenter list requests. loadData
 * sets isLoading, isRefresh and pageIndex, and showGetTaskOrderListHistory and showError read them
 * to replace or append rows, step back a page, or show the empty view. The other view callbacks in
 * this class have empty bodies.
 */
package com.meltavel.sc.workorder.activity.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessLevelRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessTypeRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.BusinessWorkCountRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.OrderHistoryCountRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.OrderListBeanRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.ProjectsListRsp;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.activity.workorder.WorkOrderHistoryAndReportActivity;
import com.meltavel.sc.workorder.adapter.WorkOrderHistoryAdapter;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;
import com.meltavel.sc.workorder.mvp.model.WorkOrderDispatchModelImpl;
import com.meltavel.sc.workorder.mvp.presenter.WorkOrderDispatchPresenterImpl;

import java.util.HashMap;
import java.util.Map;

public class WorkOrderHistoryFragment extends MvpBaseFragment<WorkOrderDispatchPresenterImpl, WorkOrderDispatchModelImpl> implements WorkorderContract.WorkOrderDispatchView, SwipeRefreshLayout.OnRefreshListener {

    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;
    public SwipeRefreshLayout swipeRefreshLayout;
    public TextView emptyDesView;

    public WorkOrderHistoryAdapter adapter;

    /**
     * pageIndex is the page last requested, counted from 0; lastPageSize is the size of the last
     * non-empty page and gates further load-more requests.
     */
    public int pageIndex = 0, lastPageSize;
    /**
     * isLoading stops overlapping requests; isRefresh tells the callbacks whether to replace the
     * rows or append to them.
     */
    public boolean isLoading = false, isRefresh = false;
    /**
     * The host screen that supplies the filters and the intent extras read below.
     */
    public WorkOrderHistoryAndReportActivity activity;

    @Override
    public int getLayoutId() {
        return R.layout.workorder_fragment_history_new;
    }

    @Override
    public void initLazyLoadData() {
        // The first lazy load is a page-0 refresh.
        loadData(true, 0);
    }

    @Override
    public void initUI(View mRootView, @Nullable Bundle savedInstanceState) {
        // The cast throws unless the host is a WorkOrderHistoryAndReportActivity.
        activity = (WorkOrderHistoryAndReportActivity) getActivity();
        swipeRefreshLayout = (SwipeRefreshLayout) mRootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) mRootView.findViewById(R.id.recyclerview);
        emptyLayout = (LinearLayout) mRootView.findViewById(R.id.llEmpty);
        emptyDesView = (TextView) mRootView.findViewById(R.id.tvEmptyDes);
        adapter = new WorkOrderHistoryAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Each request asks for 20 rows, so a shorter last page ends paging without a
                // call. A full page of 20 makes the next scroll request pageIndex + 1.
                if (lastPageSize < 20) {
                    adapter.loadMoreComplete();
                    adapter.loadMoreEnd(false);
                } else {
                    loadData(false, pageIndex + 1);
                }
            }
        }, recyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter.getData() != null) {
                    OrderListBeanRsp.ListDataBean bean = (OrderListBeanRsp.ListDataBean) adapter.getData().get(position);
                    // The address is passed as positionStr only outside history mode; history rows
                    // open with an empty one.
                    String positionStr = "";

                    if (!getArguments().getBoolean("isHistory")) {
                        positionStr = bean.getAddress();
                    } else {
                        positionStr = "";
                    }
                    // isHistory and isMyHandler are read from the host activity's intent, not from
                    // the fragment arguments, and default to false.
                    ARouter.getInstance()
                            .build("/workorder/WorkOrderDetailAndHistoryActivity")
                            .withString("orderId", bean.getBusinessOrderId())
                            .withBoolean("isHistory", activity.getIntent().getBooleanExtra("isHistory", false))
                            .withBoolean("isMyHandler", activity.getIntent().getBooleanExtra("isMyHandler", false))
                            .withString("areaId", bean.getAreaId())
                            .withString("houseId", bean.getHouseId())
                            .withString("positionStr", positionStr)
                            .withInt("unitId", bean.getUnitId())
                            .withInt("floorId", bean.getFloorId())
                            .withInt("manageAreaId", bean.getManageAreaId())
                            .withString("isPublic", bean.getIsPublic())
                            .navigation();
                }
            }
        });
    }

    /**
     * Requests one page with every value sent as a string. Without arguments it does nothing.
     * While a load runs, it only closes the load-more footer, so overlapping load-more scrolls are
     * dropped.
     */
    public void loadData(boolean isRefresh, int pageIndex) {
        if (getArguments() == null) return;
        if (isLoading) {
            adapter.loadMoreComplete();
            return;
        }
        isLoading = true;
        if (isRefresh) {
            // A refresh makes load-more available again for the new list.
            adapter.setEnableLoadMore(true);
        }
        // These are set before the request so that the callbacks can tell a refresh from a
        // load-more and know which page to roll back.
        this.isRefresh = isRefresh;
        this.pageIndex = pageIndex;
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", this.pageIndex + "");
        map.put("pageSize", "20");


        // Patrol mode sends isPatrolTask=yes and the user as creator; history mode sends the user
        // as userOpenId instead.
        if (!getArguments().getBoolean("isHistory")) {
            map.put("isPatrolTask", "yes");
            if (!TextUtils.isEmpty(activity.getUserOpenId())) {
                map.put("createUserOpenId", activity.getUserOpenId());
            }
        } else {
            if (!TextUtils.isEmpty(activity.getUserOpenId())) {
                map.put("userOpenId", activity.getUserOpenId());
            }

        }

        if (!TextUtils.isEmpty(activity.getSearchContent())) {
            map.put("searchContent", activity.getSearchContent());
        }
        // isPublic is sent only when the host reports an active search, as YES or NO from its
        // public-area choice.
        if (activity.isSearch()) {
            if (activity.isPublicArea()) {
                map.put("isPublic", "YES");
            } else {
                map.put("isPublic", "NO");
            }
        }
        //小区id
        if (!TextUtils.isEmpty(activity.getAreaId())) {
            map.put("areaId", activity.getAreaId());
        }//工单类型

        if (!TextUtils.isEmpty(activity.getTypeId())) {
            map.put("typeId", activity.getTypeId());
        } //开始时间
        if (!TextUtils.isEmpty(activity.getStartTime())) {
            map.put("startTime", activity.getStartTime());
        }
        //结束时间
        if (!TextUtils.isEmpty(activity.getEndTime())) {
            map.put("endTime", activity.getEndTime());
        }//工单等级
        if (!TextUtils.isEmpty(activity.getLevelId())) {
            map.put("levelId", activity.getLevelId());
        }
        if (!TextUtils.isEmpty(activity.getPositionId())) {
            map.put("positionId", activity.getPositionId());
        }
        // workType is always put; if the "type" argument is absent, getString gives null and the
        // map holds null.
        map.put("workType", getArguments().getString("type"));
        //查询的公司信息
        map.put("companyId", TextUtils.isEmpty(activity.getCompanyId()) ? SharedPreferenceHelper.getCompanyid() + "" : activity.getCompanyId());
        map.put("companyType", TextUtils.isEmpty(activity.getCompanyType()) ? SharedPreferenceHelper.getCompanyType() : activity.getCompanyType());
        // The progress dialog appears only for refreshes; a load-more relies on the list footer.
        if (isRefresh) {
            DialogHelper.showProgressMD(getActivity(), "\u8bf7\u7a0d\u7b49...");
        }
        // An addType extra on the host intent switches to the second history request and adds an
        // entry keyed by that extra's text with the value 1.
        if (TextUtils.isEmpty(activity.getIntent().getStringExtra("addType"))) {
            mPresenter.getTaskOrderListHistory(map);
        } else {
            map.put(activity.getIntent().getStringExtra("addType"), "1");
            mPresenter.getTaskOrderListHistory2(map);
        }

    }

    @Override
    public void onRefresh() {
        // Hides the spinner and clears isLoading so the pull always reloads page 0, even over a
        // pending load-more.
        swipeRefreshLayout.setRefreshing(false);
        isLoading = false;
        loadData(true, 0);
    }

    /**
     * Called after the host's filters change; it reloads page 0 like a pull.
     */
    public void setSearchHashMap() {
        isLoading = false;
        loadData(true, 0);
    }

    public final void showEmptyView() {
        recyclerView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(ApiException e) {
        DialogHelper.stopProgressMD();
        // isLoading is cleared on every error. Only a failed load-more rolls back: if page 2
        // fails, pageIndex returns to 1 and the footer's retry requests page 2 again.
        isLoading = false;
        if (!isRefresh) {
            pageIndex -= 1;
            adapter.loadMoreFail();
        }
        showToast(e.errorInfo.error);
    }

    /**
     * Left empty, like the other dispatch-view callbacks below except the list-history one.
     */
    @Override
    public void showGetProjectsList(ProjectsListRsp projectsListRsp) {

    }

    @Override
    public void showGetBusinessType(BusinessTypeRsp businessTypeRsp) {

    }

    @Override
    public void shoGetBusinessLevel(BusinessLevelRsp businessLevelRsp) {

    }

    @Override
    public void shoGetBusinessWorkCount(BusinessWorkCountRsp businessWorkCountRsp) {

    }

    @Override
    public void showGetTaskOrderListHistoryCount(OrderHistoryCountRsp orderHistoryCountRsp) {

    }

    @Override
    public void showGetTaskOrderListHistory(OrderListBeanRsp orderHistoryRsp) {
        DialogHelper.stopProgressMD();
        isLoading = false;
        swipeRefreshLayout.setRefreshing(false);
        if (orderHistoryRsp.isSuccess()) {
            // On a non-empty page, lastPageSize is updated and the rows replace the list on
            // refresh or are appended on load-more.
            if (!ArrayUtil.isEmpty(orderHistoryRsp.getListData())) {
                showListView();
                lastPageSize = orderHistoryRsp.getListData().size();
                adapter.loadMoreComplete();
                if (isRefresh) {
                    adapter.setNewData(orderHistoryRsp.getListData());
                } else {
                    adapter.addData(orderHistoryRsp.getListData());
                }
            } else {
                // An empty page ends load-more; the empty view replaces the list only for page 0,
                // so a later empty page keeps the rows already shown.
                adapter.loadMoreEnd();
                if (pageIndex == 0) {//无数据空布局
                    showEmptyView();
                }
            }
        } else {
            // On failure a toast shows and the rows already loaded stay; a failed load-more steps
            // back a page and lets the footer retry.
            ToastUtils.showNormalShortToast(orderHistoryRsp.getErrorMsg());
            // A failed load-more steps pageIndex back one and marks the footer as failed, so that
            // a retry fetches the same page.
            if (!isRefresh) {
                pageIndex -= 1;
                adapter.loadMoreFail();
            }
        }
    }

    /**
     * An empty body.
     */
    @Override
    public void shoGetTaskOrderList(OrderListBeanRsp orderListBeanRsp) {

    }

    /**
     * Undoes showEmptyView before rows are shown, in case an earlier empty result hid the list.
     */
    public final void showListView() {
        recyclerView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
    }

}
