/*
 * Shows a paged history of government work orders for the phoneNumber, areaId and companyType in
 * the fragment arguments, so those arguments must be set before the fragment starts. loadData
 * sends a request to the presenter's getGovOrderList, and the result comes back in
 * showGetGovOrderList or showError. Both share the paging fields pageIndex, isFirstPage, isLoading
 * and lastPageCount. Without a phone number no request is made and the empty view is shown, and
 * this holds on the first load and on refresh. Tapping a row opens the detail activity with the
 * order id and secrecy status.
 */
package com.meltavel.sc.workorder.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.workorder.rsp.WorkOrderGovernmentListBean;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.activity.workorder.WorkOrderGovernmentDetailActivity;
import com.meltavel.sc.workorder.adapter.WorkOrderGovernmentHistoryAdapter;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;
import com.meltavel.sc.workorder.mvp.model.WorkOrderGovernmentModelImpl;
import com.meltavel.sc.workorder.mvp.presenter.WorkOrderGovernmentPresenterImpl;

import java.util.HashMap;

public class WorkOrderUserHistoryFragment extends MvpBaseFragment<WorkOrderGovernmentPresenterImpl, WorkOrderGovernmentModelImpl> implements
        WorkorderContract.WorkOrderGovernmentView,SwipeRefreshLayout.OnRefreshListener {

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public LinearLayout emptyView;
    public TextView emptyDescView;
    public WorkOrderGovernmentHistoryAdapter adapter;
    /**
     * Zero-based page of the latest request; a failed load-more steps it back so the retry asks
     * for the same page.
     */
    public int pageIndex = 0;
    /**
     * Row count of the last non-empty page, compared with the page size of 20 to decide whether
     * more pages exist.
     */
    public int lastPageCount;
    /**
     * Blocks a second request while one is outstanding; the callbacks and onRefresh clear it.
     */
    public boolean isLoading = false;
    public boolean isFirstPage = false;
    @Override
    public int getLayoutId() {
        return R.layout.workorder_fragment_history;
    }



    @Override
    public void initData() {
        // A missing or empty phone number skips the request entirely and shows the empty view.
        if (!TextUtils.isEmpty(getArguments().getString("phoneNumber"))){
            loadData(true,0);
        }else {
            showEmptyView();
        }

    }

    @Override
    public void initUI(View mRootView, @Nullable Bundle savedInstanceState) {
        refreshLayout = mRootView.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        refreshLayout.setOnRefreshListener(this);
        recyclerView = mRootView.findViewById(R.id.recyclerview);
        emptyView = mRootView.findViewById(R.id.llEmpty);
        emptyDescView = mRootView.findViewById(R.id.tvEmptyDes);
        adapter = new WorkOrderGovernmentHistoryAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration interval = new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL);
        interval.setDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.common_shape_e0e7ed_line));
        recyclerView.addItemDecoration(interval);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A page with fewer than 20 rows is the last one. For example, 7 rows close the
                // footer, while 20 rows request pageIndex + 1.
                if (lastPageCount < 20){
                    //显示没有更多数据
                    adapter.loadMoreComplete();
                    adapter.loadMoreEnd(false);
                }else {
                    loadData(false,pageIndex + 1);
                }

            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (WorkOrderUserHistoryFragment.this.adapter.getData() != null){
                    Intent intent = new Intent(getActivity(), WorkOrderGovernmentDetailActivity.class);
                    intent.putExtra("orderId",WorkOrderUserHistoryFragment.this.adapter.getData().get(position).getOrderId());
                    // The detail screen receives the row's secrecy status together with its id.
                    intent.putExtra("secrecyStatus",WorkOrderUserHistoryFragment.this.adapter.getData().get(position).getSecrecyStatus());
                    startActivity(intent);
                }
            }
        });

    }

    public void loadData(boolean isFirst, int pageIndex) {
        // While a request is outstanding, further calls only close the load-more footer and are
        // dropped.
        if (isLoading) {
            adapter.loadMoreComplete();
            return;
        }
        isLoading = true;
        if(isFirst){
            // Turns load-more back on after an earlier end of paging, so the new list can page
            // again.
            adapter.setEnableLoadMore(true);
        }
        // The progress dialog appears for every page, load-more included; both callbacks close it.
        DialogHelper.showProgressMD(getActivity(),"请稍等...");
        this.isFirstPage = isFirst;
        this.pageIndex = pageIndex;
        // The values are objects: pageIndex and pageSize go as integers, and the company details
        // go as a nested companyTypeVo map.
        HashMap<String,Object> map = new HashMap<>();
        map.put("pageIndex",this.pageIndex);
        map.put("pageSize",20);
        map.put("phoneNumber",getArguments().getString("phoneNumber"));
        HashMap<String,Object> companyTypeVo = new HashMap<>();
        // The areaId argument is sent as the companyId.
        companyTypeVo.put("companyId",getArguments().getString("areaId"));
        companyTypeVo.put("companyType",getArguments().getInt("companyType"));
        map.put("companyTypeVo",companyTypeVo);
        mPresenter.getGovOrderList(map);
    }



    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(false);
        isLoading = false;
        // Refresh goes through initData, so a missing phone number still leads to the empty view
        // and no request.
        initData();
    }


    public final void showContent() {
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    public final void showEmptyView() {
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }


    @Override
    public void showError(ApiException e) {
        DialogHelper.stopProgressMD();
        isLoading = false;
        // A failed first page leaves the list unchanged. A failed load-more of page 2 puts
        // pageIndex back to 1 and marks the footer for retry.
        if (!isFirstPage) {
            pageIndex--;
            adapter.loadMoreFail();
        }
    }


    @Override
    public void showGetGovOrderList(WorkOrderGovernmentListBean result) {
        // The flags are cleared before any branch, so the next load can start whatever the
        // outcome.
        isLoading = false;
        refreshLayout.setRefreshing(false);
        DialogHelper.stopProgressMD();
        // Success also needs the nested page response to be present; if it is missing, the result
        // is handled like a server error.
        if (result.isSuccess() && result.getData() != null && result.getData().getOrderListRowVoPageResponse() != null){
            if (!ArrayUtil.isEmpty(result.getData().getOrderListRowVoPageResponse().getListData())){
                showContent();
                lastPageCount = result.getData().getOrderListRowVoPageResponse().getListData().size();
                adapter.loadMoreComplete();
                if (isFirstPage){
                    adapter.setNewData(result.getData().getOrderListRowVoPageResponse().getListData());
                }else {
                    adapter.addData(result.getData().getOrderListRowVoPageResponse().getListData());
                }
            }else {
                //显示没有更多数据
                adapter.loadMoreEnd();
                // An empty first page shows the empty view; an empty later page only ends paging
                // and keeps the rows already shown.
                if (pageIndex == 0){
                    showEmptyView();
                }
            }
        }else {
            // On failure the server's message is shown, and a failed load-more steps back a page
            // so the footer can retry.
            ToastUtils.showNormalShortToast(result.getErrorMsg());
            if (!isFirstPage) {
                pageIndex--;
                adapter.loadMoreFail();
            }
        }
    }


}
