/*
 * Loads a paged list of merchant-type business orders for one location and shows it in a
 * pull-to-refresh list that loads more pages as the user scrolls. readIntentArgs copies the host
 * activity's intent extras into fields and starts the first load. loadData turns those fields into
 * request parameters and hands them to the presenter, which answers through
 * showGetBusinessOrderBusinessList or showError. The fields pageIndex, isLoading, isRefreshing and
 * lastLoadCount carry paging state from a request to its callback. loadData uses the adapter, so
 * initUI must have built it before any load starts.
 */
package com.meltavel.sc.workorder.activity.fragment;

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

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BusinessOrderBusinessListRep;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.workorder.R;
import com.meltavel.sc.workorder.adapter.WorkOrderHouseHistoryAdapter;
import com.meltavel.sc.workorder.mvp.constract.WorkorderContract;
import com.meltavel.sc.workorder.mvp.model.HouseHistoryModelImpl;
import com.meltavel.sc.workorder.mvp.presenter.HouseHistoryPresenterImpl;

import java.util.HashMap;

public class WorkOrderHouseHistoryFragment extends MvpBaseFragment<HouseHistoryPresenterImpl, HouseHistoryModelImpl> implements WorkorderContract.HouseHistoryView, SwipeRefreshLayout.OnRefreshListener {

    public String orderId;

    public String houseId;

    public String areaId;

    public int unitId;

    public int floorId;

    public int manageAreaId;

    public String isPublic;

    public String positionStr;

    /**
     * Index of the page most recently requested. loadData sets it before sending, and both failure
     * paths step it back by one, so after a failed load-more the next one asks for the same page
     * again.
     */
    public int pageIndex = 0;

    public WorkOrderHouseHistoryAdapter adapter;

    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;
    public TextView emptyDesView;

    public boolean isLoading = false;

    /**
     * Row count of the last non-empty page. It starts at 0, so load-more ends at once until a page
     * has arrived, and an empty response leaves it unchanged.
     */
    public int lastLoadCount;

    /**
     * Whether the request in flight replaces the list (true) or appends to it (false). The
     * callbacks read it to choose setNewData or addData and to decide whether to roll back
     * pageIndex.
     */
    public boolean isRefreshing = false;

    @Override
    public int getLayoutId() {
        return R.layout.workorder_fragment_history;
    }

    @Override
    public void initData() {
        readIntentArgs();
    }

    @Override
    public void initUI(View rootView, @Nullable Bundle savedInstanceState) {
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView = rootView.findViewById(R.id.recyclerview);
        emptyLayout = rootView.findViewById(R.id.llEmpty);
        emptyDesView = rootView.findViewById(R.id.tvEmptyDes);
        adapter = new WorkOrderHouseHistoryAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.common_shape_e0e7ed_line));
        recyclerView.addItemDecoration(dividerItemDecoration);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // fewer than a full page last time means there is nothing more to load
                if (lastLoadCount < 20) {
                    adapter.loadMoreComplete();
                    adapter.loadMoreEnd(false);
                } else {
                    // loadData stores the next index only when the request really goes out.
                    loadData(false, pageIndex + 1);
                }
            }
        }, recyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each row opens the detail screen in history mode, passing the row's business
                // order id as a string.
                if (null != WorkOrderHouseHistoryFragment.this.adapter.getData()) {
                    ARouter.getInstance().build("/workorder/WorkOrderDetailActivity")
                            .withString("orderId", WorkOrderHouseHistoryFragment.this.adapter.getData().get(position).getBusinessOrderId() + "")
                            .withBoolean("isHistory", true).withBoolean("isMyHandler", false)
                            .navigation();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is hidden at once because loadData shows its own progress dialog.
        // Clearing isLoading lets the refresh go out even while a load-more is still pending.
        swipeRefreshLayout.setRefreshing(false);
        isLoading = false;
        loadData(true, 0);
    }

    /**
     * Only one request runs at a time: a second call just closes the load-more footer and returns.
     * The flag is cleared when a list response or an error arrives.
     */
    public void loadData(boolean isRefresh, int index) {
        if (isLoading) {
            adapter.loadMoreComplete();
            return;
        }
        isLoading = true;
        // A refresh turns load-more back on, since an earlier loadMoreEnd may have turned it off.
        if (isRefresh) {
            adapter.setEnableLoadMore(true);
        }
        DialogHelper.showProgressMD(getActivity(), "请稍等...");
        isRefreshing = isRefresh;
        pageIndex = index;
        HashMap<String, String> params = new HashMap<>();
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", "20");
        params.put("companyId", areaId);
        if (!TextUtils.isEmpty(positionStr))
            params.put("positionStr", positionStr);
        // The position filter takes the most specific id available. A positive houseId gives
        // HOUSE-; otherwise unit, floor and manage area are tried in that order as UNIT-,
        // BUILDING- and PROJECT-. For example, houseId "0", unitId 0 and floorId 12 give
        // "BUILDING-12". With no positive id, no positionId is sent.
        if (!TextUtils.isEmpty(houseId)) {
            if (Integer.parseInt(houseId) > 0) {
                params.put("positionId", "HOUSE-" + houseId);
            } else {
                if (unitId > 0)
                    params.put("positionId", "UNIT-" + unitId);
                else if (floorId > 0)
                    params.put("positionId", "BUILDING-" + floorId);
                else if (manageAreaId > 0)
                    params.put("positionId", "PROJECT-" + manageAreaId);
            }
        } else if (unitId > 0)
            params.put("positionId", "UNIT-" + unitId);
        else if (floorId > 0)
            params.put("positionId", "BUILDING-" + floorId);
        else if (manageAreaId > 0)
            params.put("positionId", "PROJECT-" + manageAreaId);

        params.put("userCompanyType", "COMMUNITY");
        params.put("type", "MERCHANT");
        params.put("isPublic", com.meltavel.sc.baselibrary.utils.TextUtils.filtNullString(isPublic));
        mPresenter.getBusinessOrderBusinessList(params);
    }

    @Override
    public void showError(ApiException e) {
        DialogHelper.stopProgressMD();
        isLoading = false;
        // A failed load-more rolls pageIndex back (3 becomes 2) and shows the retry footer. A
        // failed refresh leaves the list as it was.
        if (!isRefreshing) {
            pageIndex--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showGetBusinessOrderBusinessList(BusinessOrderBusinessListRep businessOrderBusinessListRep) {
        isLoading = false;
        swipeRefreshLayout.setRefreshing(false);
        DialogHelper.stopProgressMD();
        if (businessOrderBusinessListRep.isSuccess()) {
            if (!ArrayUtil.isEmpty(businessOrderBusinessListRep.getListData())) {
                showRecyclerView();
                // Recorded for the load-more listener: a full page of 20 makes the next scroll
                // request pageIndex + 1, while a page of 7 ends paging.
                lastLoadCount = businessOrderBusinessListRep.getListData().size();
                adapter.loadMoreComplete();
                if (isRefreshing) {
                    adapter.setNewData(businessOrderBusinessListRep.getListData());
                } else {
                    adapter.addData(businessOrderBusinessListRep.getListData());
                }
            } else {
                adapter.loadMoreEnd();
                // An empty page after the first only ends paging and keeps the rows already shown.
                // Only an empty first page swaps in the empty view.
                if (pageIndex == 0) {
                    showEmptyView();
                }
            }
        } else {
            ToastUtils.showNormalShortToast(businessOrderBusinessListRep.getErrorMsg());
            // A server-side failure is handled like showError for paging: the page index is rolled
            // back so load-more retries the same page.
            if (!isRefreshing) {
                pageIndex--;
                adapter.loadMoreFail();
            }
        }
    }

    /**
     * When the activity has no intent, nothing is read and no load starts. Missing int extras
     * default to 0, which the position filter treats as absent.
     */
    public final void readIntentArgs() {
        if (getActivity().getIntent() != null) {
            orderId = getActivity().getIntent().getStringExtra("orderId");
            houseId = getActivity().getIntent().getStringExtra("houseId");
            areaId = getActivity().getIntent().getStringExtra("areaId");
            unitId = getActivity().getIntent().getIntExtra("unitId", 0);
            floorId = getActivity().getIntent().getIntExtra("floorId", 0);
            manageAreaId = getActivity().getIntent().getIntExtra("manageAreaId", 0);
            isPublic = getActivity().getIntent().getStringExtra("isPublic");
            boolean isHistory = getActivity().getIntent().getBooleanExtra("isHistory", false);
            boolean isOnlyForwardSend = getActivity().getIntent().getBooleanExtra("isOnlyForwardSend", false);
            boolean isMyHandler = getActivity().getIntent().getBooleanExtra("isMyHandler", false);
            positionStr = getActivity().getIntent().getStringExtra("positionStr");
            loadData(true, 0);
        }
    }

    /**
     * The list and the empty placeholder are shown one at a time; each of these two methods makes
     * one visible and hides the other.
     */
    public final void showRecyclerView() {
        recyclerView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
    }

    public final void showEmptyView() {
        recyclerView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }
}
