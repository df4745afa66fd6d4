/*
 * Shows a paged, pull-to-refresh list of government work orders for one status tab, taking its
 * filters from the host WorkOrderGovernmentActivity and the tab's "type" argument. initUI must run
 * first, because it caches the activity and builds the adapter that loadData and the callbacks
 * use. loadData builds a request map, records in pageIndex and isRefresh which load is running,
 * and sets isLoading. The presenter then answers through showGetGovOrderList or showError, which
 * read those fields to replace or append rows, step back a page, or show the empty view. Tapping a
 * row opens a detail screen through ARouter.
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
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderGovernmentListBean;
import com.meltavel.sc.basenetworkframe.helper.SharedPreferenceHelper;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.activity.workorder.WorkOrderGovernmentActivity;
import com.meltavel.sc.workorder.adapter.WorkOrderGovernmentAdapter;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;
import com.meltavel.sc.workorder.mvp.model.WorkOrderGovernmentModelImpl;
import com.meltavel.sc.workorder.mvp.presenter.WorkOrderGovernmentPresenterImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 工单政务
 */
public class WorkOrderGovernmentFragment extends MvpBaseFragment<WorkOrderGovernmentPresenterImpl, WorkOrderGovernmentModelImpl> implements WorkorderContract.WorkOrderGovernmentView, SwipeRefreshLayout.OnRefreshListener {

    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;
    public SwipeRefreshLayout swipeRefreshLayout;
    public TextView emptyDesView;

    public WorkOrderGovernmentAdapter adapter;

    /**
     * pageIndex is the page of the request in flight or last loaded, counted from 0; lastPageSize
     * is the row count of the last non-empty page and decides whether another page is asked for.
     */
    public int pageIndex = 0, lastPageSize;
    /**
     * isLoading blocks overlapping requests; isRefresh tells the response callbacks whether the
     * pending result replaces the list or is appended to it.
     */
    public boolean isLoading = false, isRefresh = false;
    /**
     * The host screen; loadData and the click handler read every filter from it.
     */
    public WorkOrderGovernmentActivity activity;

    @Override
    public int getLayoutId() {
        return R.layout.workorder_fragment_history_new;
    }

    @Override
    public void initLazyLoadData() {
        // The first lazy load asks for page 0 as a refresh.
        loadData(true, 0);
    }

    @Override
    public void initUI(View mRootView, @Nullable Bundle savedInstanceState) {
        // The cast throws if this fragment is placed in any other activity.
        activity = (WorkOrderGovernmentActivity) getActivity();
        swipeRefreshLayout = (SwipeRefreshLayout) mRootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) mRootView.findViewById(R.id.recyclerview);
        emptyLayout = (LinearLayout) mRootView.findViewById(R.id.llEmpty);
        emptyDesView = (TextView) mRootView.findViewById(R.id.tvEmptyDes);
        adapter = new WorkOrderGovernmentAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // loadData always asks for 20 rows, so a last page shorter than 20 means there is nothing
        // more and the footer is closed without a request. For example, a page of 20 rows makes
        // the next scroll ask for pageIndex + 1, while a page of 7 ends loading.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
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
                    // position indexes the adapter's rows, which showGetGovOrderList fills with
                    // ListDataBean items.
                    WorkOrderGovernmentListBean.DataBean.OrderListRowVoPageResponseBean.ListDataBean bean = (WorkOrderGovernmentListBean.DataBean.OrderListRowVoPageResponseBean.ListDataBean) adapter.getData().get(position);
                    BeanEnum.CompanyType componyType;
                    // An area chosen on the host screen means a community-level view. Without one,
                    // the company type stored in preferences is used, and it must name a
                    // CompanyType constant or valueOf throws.
                    if (TextUtils.isEmpty(activity.getAreaId())) {
                        componyType = BeanEnum.CompanyType.valueOf(SharedPreferenceHelper.getCompanyType());
                    } else {
                        componyType = BeanEnum.CompanyType.COMMUNITY;
                    }
                    // areaId follows the same choice: the chosen area, or else the stored company
                    // id turned into a string.
                    ARouter.getInstance()
                            .build("/workorder/WorkOrderGovernmentDetailAndHistoryActivity")
                            .withString("orderId", bean.getOrderId())
                            .withString("phoneNumber", bean.getPhoneNumber())
                            .withString("areaId", TextUtils.isEmpty(activity.getAreaId())?SharedPreferenceHelper.getCompanyid()+"":activity.getAreaId())
                            .withInt("companyType",componyType.getId())
                            .withInt("secrecyStatus", bean.getSecrecyStatus())
                            .navigation();
                }
            }
        });
    }

    /**
     * Requests one page; a refresh loads page 0 and replaces the list. It does nothing without
     * fragment arguments. While another load runs, it only closes the load-more footer, so a
     * scroll during a load is dropped.
     */
    public void loadData(boolean isRefresh,int pageIndex) {
        if (getArguments() == null) return;
        if (isLoading) {
            adapter.loadMoreComplete();
            return;
        }
        isLoading = true;
        if (isRefresh) {
            // A refresh turns load-more back on for the new list after an earlier end of list.
            adapter.setEnableLoadMore(true);
        }
        // These are stored before the request so that the callbacks know which page and which mode
        // the answer belongs to.
        this.isRefresh = isRefresh;
        this.pageIndex = pageIndex;
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex",pageIndex);

        // This must match the 20 tested in the load-more listener.
        map.put("pageSize",20);

        Map<String,Object> companyTypeVoMap = new HashMap<>();

        // companyTypeVo is a nested map: a chosen area is sent as a community id, and otherwise
        // the stored company type and id are sent.
        if (!TextUtils.isEmpty(activity.getAreaId())){
            companyTypeVoMap.put("companyType",BeanEnum.CompanyType.COMMUNITY.getId());
            companyTypeVoMap.put("companyId",activity.getAreaId());
        }else{
            companyTypeVoMap.put("companyType",BeanEnum.CompanyType.valueOf(SharedPreferenceHelper.getCompanyType()).getId());
            companyTypeVoMap.put("companyId",SharedPreferenceHelper.getCompanyid());
        }

        map.put("companyTypeVo",companyTypeVoMap);

        // Each optional filter is sent only when the host screen holds a non-empty value for it.
        if (!TextUtils.isEmpty(activity.getUserOpenId())) {
            map.put("handlerId",activity.getUserOpenId());
        }

        if (!TextUtils.isEmpty(activity.getTypeId())) {
            map.put("orderCategoryId",activity.getTypeId());
        }
        if (!TextUtils.isEmpty(activity.getStartTime())) {
            map.put("createStartDate",activity.getStartTime());
        }
        if (!TextUtils.isEmpty(activity.getEndTime())) {
            map.put("createEndDate",activity.getEndTime());
        }

        if (!TextUtils.isEmpty(activity.getSearchContent())) {
            map.put("keyWord",activity.getSearchContent());
        }

        // The tab's "type" argument becomes the order status filter.
        if (!TextUtils.isEmpty(getArguments().getString("type"))){
            map.put("orderStatus",getArguments().getString("type"));
        }

        activity.showLoadDialog();

        // The answer arrives in showGetGovOrderList or in showError.
        mPresenter.getGovOrderList(map);
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is hidden at once. isLoading is cleared so that a pull always starts a
        // fresh page-0 load, even while a load-more is still pending.
        swipeRefreshLayout.setRefreshing(false);
        isLoading = false;
        loadData(true, 0);
    }

    /**
     * Called when the filters change; it forces a page-0 reload the same way a pull does.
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
        showToast(e.errorInfo.error);
        // State changes only while a load is marked running. A failed load-more undoes its page
        // step: after page 3 fails, pageIndex is 2 and the footer's retry asks for 3 again. A
        // failed refresh keeps the rows already shown.
        if (isLoading) {
            isLoading = false;
            if (!isRefresh) {
                pageIndex--;
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void showGetGovOrderList(WorkOrderGovernmentListBean workOrderListBeanRsp) {
        DialogHelper.stopProgressMD();
        isLoading = false;
        swipeRefreshLayout.setRefreshing(false);
        if (workOrderListBeanRsp.isSuccess()) {

            // Tab counters are updated only when the response carries a non-empty count list.
            if (workOrderListBeanRsp.getData()!=null&&!ArrayUtil.isEmpty(workOrderListBeanRsp.getData().getOrderNumberVoList())) {
                activity.resetTabCount(workOrderListBeanRsp.getData().getOrderNumberVoList());
            }

            if (workOrderListBeanRsp.getData() != null&&workOrderListBeanRsp.getData().getOrderListRowVoPageResponse()!=null) {

                List<WorkOrderGovernmentListBean.DataBean.OrderListRowVoPageResponseBean.ListDataBean> listData = workOrderListBeanRsp.getData().getOrderListRowVoPageResponse().getListData();
                // lastPageSize changes only here, on a non-empty page; a refresh replaces the rows
                // and a load-more appends them.
                if (!ArrayUtil.isEmpty(listData)) {
                    showListView();
                    lastPageSize = listData.size();
                    adapter.loadMoreComplete();
                    if (isRefresh) {
                        adapter.setNewData(listData);
                    } else {
                        adapter.addData(listData);
                    }
                } else {
                    // An empty page ends load-more. The empty view shows only when it was page 0,
                    // so an empty later page keeps the rows already listed.
                    adapter.loadMoreEnd();
                    if (pageIndex == 0) {//无数据空布局
                        showEmptyView();
                    }
                }
            } else {
                // A missing data or page object is treated like an empty page.
                adapter.loadMoreEnd();
                if (pageIndex == 0) {//无数据空布局
                    showEmptyView();
                }
            }
        } else {
            // On failure a toast shows and the rows already loaded stay; a failed load-more steps
            // back a page and lets the footer retry.
            if (!isRefresh) {
                pageIndex -= 1;
                adapter.loadMoreFail();
            }
            ToastUtils.showNormalShortToast(workOrderListBeanRsp.getErrorMsg());
        }
    }

    /**
     * Reverses showEmptyView; it is called before rows are set so that a list hidden by an earlier
     * empty result reappears.
     */
    public final void showListView() {
        recyclerView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
    }
}
