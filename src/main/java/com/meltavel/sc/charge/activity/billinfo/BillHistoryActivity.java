/*
 * Shows a household's payment history in one of two ways. When billSourceType is set and is not
 * YUEHE, it hosts a ChargeBillHistoryFragment and passes it the route parameters. Otherwise it
 * runs its own paged list: fetchBills asks the presenter for 20 orders per page, and the reply
 * lands in showGetBusinessPayChargeOrder or showError. The loading, refresh, pageIndex and
 * dataCount fields link each request to its reply and to the load-more and pull-to-refresh
 * listeners. Route parameters must be injected before anything reads them.
 */
package com.meltavel.sc.charge.activity.billinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BusinessPayChargeOrderRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.activity.chargetask.ChargeBillHistoryFragment;
import com.meltavel.sc.charge.adapter.BillHistoryListAdapter;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.charge.mvp.model.BillHistoryModelImpl;
import com.meltavel.sc.charge.mvp.presenter.BillHistoryPresenterImpl;
import com.meltavel.sc.componentservice.base.MvpBaseActivity;
import com.meltavel.sc.componentservice.view.FraToolBar;

import java.util.HashMap;

/**
 * 历史缴费
 */
@Route(path = "/charge/BillHistoryActivity")
public class BillHistoryActivity extends MvpBaseActivity<BillHistoryPresenterImpl, BillHistoryModelImpl> implements ChargeContract.BillHistoryView, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public View emptyView;

    public BillHistoryListAdapter adapter;
    public View noticeImage;
    public View noticeLayout;
    public FraToolBar toolBar;
    public FrameLayout fragmentContainer;

    /**
     * These four fields are filled by the ARouter inject call at the start of initView.
     */
    @Autowired(name = "houseId")
    public String houseId;

    @Autowired(name = "houseHoldId")
    public String houseHoldId;

    @Autowired(name = "billSourceType")
    public String billSourceType;

    @Autowired(name = "areaId")
    public String areaId;

    /**
     * Set by fetchBills for the request in flight: true replaces the list, false appends to it.
     */
    public boolean refresh;
    /**
     * Blocks a second request while one is in flight; see fetchBills.
     */
    public boolean loading;
    /**
     * Zero-based page of the last request, sent as pageIndex.
     */
    public int pageIndex;
    /**
     * Size of the last non-empty page; onLoadMoreRequested compares it with the page size of 20.
     */
    public int dataCount;

    /**
     * These static accessors let the anonymous listeners in initList reach the activity's fields.
     */
    public static BillHistoryListAdapter getAdapter(BillHistoryActivity activity) {
        return activity.adapter;
    }

    public static int getPageIndex(BillHistoryActivity activity) {
        return activity.pageIndex;
    }

    public static int getDataCount(BillHistoryActivity activity) {
        return activity.dataCount;
    }

    public static SwipeRefreshLayout getSwipeRefreshLayout(BillHistoryActivity activity) {
        return activity.swipeRefreshLayout;
    }

    public static void requestPage(BillHistoryActivity activity, boolean refresh, int page) {
        activity.fetchBills(refresh,page);
    }

    @Override
    public int getLayoutId() {
        return R.layout.charge_activity_bill_history;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run first: the branch below reads billSourceType, and the list requests read
        // houseId and houseHoldId.
        ARouter.getInstance().inject(this);
        toolBar = findViewById(R.id.toolbar);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        recyclerView = findViewById(R.id.recyclerview);
        emptyView = findViewById(R.id.llEmpty);
        noticeImage = findViewById(R.id.notice_img);
        noticeLayout = findViewById(R.id.notice_ll);
        fragmentContainer = findViewById(R.id.fl);
        noticeImage.setOnClickListener(this);

        toolBar.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Example: a null, empty or YUEHE billSourceType takes the else branch and shows the
        // activity's own list; any other value shows the fragment instead.
        if (!TextUtils.isEmpty(billSourceType) && !BeanEnum.ChargeBillInfoType.YUEHE.toString().equals(billSourceType)) {
            swipeRefreshLayout.setVisibility(View.GONE);
            noticeLayout.setVisibility(View.GONE);
            fragmentContainer.setVisibility(View.VISIBLE);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Fragment fragment = new ChargeBillHistoryFragment();
            Bundle bundle = new Bundle();
            bundle.putString("houseId", houseId);
            // The fragment receives houseHoldId under the key "userId".
            bundle.putString("userId", houseHoldId);
            bundle.putString("billSourceType", billSourceType);
            bundle.putString("areaId", areaId);
            fragment.setArguments(bundle);
            transaction.add(R.id.fl, fragment);
            transaction.commit();
        } else {
            initList();
            fetchBills(true, 0);
        }
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.notice_img) {
            noticeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        // Clearing loading lets a pull-to-refresh pass the guard in fetchBills even while an
        // earlier request is still outstanding.
        loading = false;
        swipeRefreshLayout.setRefreshing(false);
        fetchBills(true, 0);
    }

    @Override
    public void showError(ApiException e) {
        showToast(e.errorInfo.error);
        loading = false;
        // A failed later page is asked for again when the load-more row is tapped.
        if (!refresh) {
            pageIndex--;
        }
        adapter.loadMoreFail();
        // Also closes the spinner when a refresh request failed.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        DialogHelper.stopProgressMD();
    }

    @Override
    public void showGetBusinessPayChargeOrder(BusinessPayChargeOrderRsp rsp) {
        DialogHelper.stopProgressMD();
        loading = false;
        swipeRefreshLayout.setRefreshing(false);
        if (rsp.isSuccess()) {
            // A non-empty page records its size so the next load-more can tell whether a full page
            // of 20 came back.
            if (!ArrayUtil.isEmpty(rsp.getListData())) {
                emptyView.setVisibility(View.GONE);
                dataCount = rsp.getListData().size();
                adapter.loadMoreComplete();
                if (refresh) {
                    adapter.setNewData(rsp.getListData());
                } else {
                    adapter.addData(rsp.getListData());
                }
            } else {
                // An empty page ends load-more; the empty view appears only when page 0 is empty,
                // so an empty later page leaves the list on screen.
                adapter.loadMoreEnd();
                if (pageIndex == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // On a non-success reply the list is left unchanged.
            ToastUtils.showToastNormal(rsp.getErrorMsg());
        }
    }

    public final void initList() {
        adapter = new BillHistoryListAdapter(R.layout.charge_bill_history_fragment_list_item);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The spinner colour comes from common_color_blue.
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: a last page of 13 items gives dataCount 13, so load-more ends with no
                // request. A full page of 20 requests pageIndex + 1.
                if (getDataCount(BillHistoryActivity.this) < 20) {
                    getAdapter(BillHistoryActivity.this).loadMoreComplete();
                    getAdapter(BillHistoryActivity.this).loadMoreEnd(false);
                } else {
                    BillHistoryActivity.requestPage(BillHistoryActivity.this,false, getPageIndex(BillHistoryActivity.this) + 1);
                }
            }
        }, recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView == null) {
                    BillHistoryActivity.getSwipeRefreshLayout(BillHistoryActivity.this).setEnabled(true);
                }
                if (recyclerView != null) {
                    // Pull-to-refresh is enabled only when the list is empty or its first visible
                    // row's top is at or below the list's top, i.e. scrolled fully up, so a
                    // downward swipe mid-list scrolls rather than refreshes.
                    BillHistoryActivity.getSwipeRefreshLayout(BillHistoryActivity.this).setEnabled(recyclerView.getChildCount() == 0 || recyclerView.getChildAt(0).getTop() >= 0);
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(BillHistoryActivity.this, BillHistoryDetailActivity.class);
                Bundle bundle = new Bundle();
                // position indexes the adapter's data; the detail screen gets the row's receipt id
                // and dealType plus the route parameters.
                BusinessPayChargeOrderRsp.ListData listData = (BusinessPayChargeOrderRsp.ListData) adapter.getData().get(position);
                bundle.putString("id", listData.getIdReceipt());
                bundle.putString("houseId", houseId);
                bundle.putString("billSourceType", billSourceType);
                bundle.putString("houseHoldId", houseHoldId);
                bundle.putString("dealType", listData.getDealType());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * While loading is set, the call only closes the load-more spinner. Only
     * showGetBusinessPayChargeOrder, showError and onRefresh clear loading.
     */
    public final void fetchBills(boolean isRefresh, int page) {
        if (loading) {
            adapter.loadMoreComplete();
            return;
        }
        loading = true;
        // A new first page turns load-more back on after a previous loadMoreEnd.
        if (isRefresh) {
            adapter.setEnableLoadMore(true);
        }
        DialogHelper.showProgressMD(this, "请稍等...");
        // refresh and pageIndex are set before the request so the reply and error callbacks can
        // read which kind of request they answer.
        refresh = isRefresh;
        pageIndex = page;
        HashMap params = new HashMap<>();
        params.put("pageIndex", "" + pageIndex);
        // Must stay equal to the threshold of 20 in onLoadMoreRequested; otherwise full pages
        // would be mistaken for the last one.
        params.put("pageSize", "20");
        params.put("houseId", houseId);
        // The server key is "householdId", spelled differently from the field.
        params.put("householdId", houseHoldId);
        mPresenter.getBusinessPayChargeOrder(params);
    }
}
