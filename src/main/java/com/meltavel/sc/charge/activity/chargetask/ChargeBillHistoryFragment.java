/*
 * Shows a house's paid-bill history as a paged, pull-to-refresh list and opens a detail screen
 * when a row is tapped. loadData is the single entry for requests: initData and onRefresh ask for
 * page 0 as a refresh, and the adapter's load-more hook asks for the next page. Answers come back
 * through showGetBusinessPayChargeOrder or showError. These clear the shared loading flag and use
 * refreshing and pageIndex to decide whether to replace rows, append them, show the empty view or
 * step the page back. Fragment arguments carry the house, user, area and bill source type, and the
 * source type picks which presenter request is made.
 */
package com.meltavel.sc.charge.activity.chargetask;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.baselibrary.utils.ArrayUtil;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.baselibrary.utils.ToastUtils;
import com.meltavel.sc.basenetworkframe.bean.BeanEnum;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.BusinessPayChargeOrderRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.activity.billinfo.BillHistoryDetailActivity;
import com.meltavel.sc.charge.adapter.BillHistoryListAdapter;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.charge.mvp.model.BillHistoryModelImpl;
import com.meltavel.sc.charge.mvp.presenter.BillHistoryPresenterImpl;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;
import com.meltavel.sc.componentservice.view.recyclerview.MultiItemDivider;

import java.util.HashMap;

public class ChargeBillHistoryFragment extends
        MvpBaseFragment<BillHistoryPresenterImpl, BillHistoryModelImpl>
        implements ChargeContract.BillHistoryView, SwipeRefreshLayout.OnRefreshListener {


    public RecyclerView recyclerView;
    public View emptyView;
    public SwipeRefreshLayout refreshLayout;

    public BillHistoryListAdapter listAdapter;
    /**
     * Size of the most recent non-empty page. The load-more hook treats any value below the page
     * size of 20 as the last page.
     */
    public int itemCount = 0;

    /**
     * Zero-based page last requested. showError steps it back by one after a failed later page.
     */
    public int pageIndex = 0;
    /**
     * True while a request is in flight. loadData ignores new calls until a response or error
     * clears it.
     */
    public boolean loading = false;
    /**
     * Whether the request in flight is a page-0 refresh, which makes a successful response replace
     * the rows instead of appending them.
     */
    public boolean refreshing = false;

    public String billSourceType;
    public View noticeLayout;

    public ChargeBillHistoryFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.charge_fragment_bill_history;
    }

    @Override
    public void initData() {
        loadData(true, 0);
    }

    @Override
    public void initUI(View rootView, @Nullable Bundle savedInstanceState) {
        recyclerView = rootView.findViewById(R.id.recyclerview);
        emptyView = rootView.findViewById(R.id.llEmpty);
        refreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        noticeLayout = rootView.findViewById(R.id.notice_ll);
        billSourceType = getArguments().getString("billSourceType");
        // The notice is shown when no bill source type was passed or the source is YUEHE, and
        // hidden for any other value.
        if (TextUtils.isEmpty(billSourceType) || BeanEnum.ChargeBillInfoType.YUEHE.toString().equals(billSourceType)) {
            noticeLayout.setVisibility(View.VISIBLE);
        } else {
            noticeLayout.setVisibility(View.GONE);
        }
        setupViews();
    }

    @Override
    public void onRefresh() {
        // Cleared first so a pull always gets past loadData's in-flight guard, even while a page
        // load is pending.
        loading = false;
        // The swipe spinner is stopped at once because loadData shows its own progress dialog
        // instead.
        refreshLayout.setRefreshing(false);
        loadData(true, 0);
    }

    @Override
    public void showError(ApiException exception) {
        showToast(exception.errorInfo.error);
        loading = false;
        // A failed later page is asked for again when the load-more row is tapped.
        if (!refreshing) {
            pageIndex--;
        }
        listAdapter.loadMoreFail();
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        DialogHelper.stopProgressMD();
    }

    @Override
    public void showGetBusinessPayChargeOrder(BusinessPayChargeOrderRsp businessPayChargeOrderRsp) {
        DialogHelper.stopProgressMD();
        loading = false;
        refreshLayout.setRefreshing(false);
        if (businessPayChargeOrderRsp.isSuccess()) {
            // An empty page ends load-more. The empty view appears only for page 0, so an empty
            // later page keeps the rows already shown.
            if (ArrayUtil.isEmpty(businessPayChargeOrderRsp.getListData())) {
                listAdapter.loadMoreEnd();
                if (pageIndex == 0) {
                    //缴费账单空页面
                    emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                //缴费账单空页面
                emptyView.setVisibility(View.GONE);
                // Example: a full page of 20 rows stores 20 here and keeps load-more going. A page
                // of 13 rows stores 13, and the next load-more request then ends the list.
                itemCount = businessPayChargeOrderRsp.getListData().size();
                listAdapter.loadMoreComplete();
                if (refreshing) {
                    listAdapter.setNewData(businessPayChargeOrderRsp.getListData());
                } else {
                    listAdapter.addData(businessPayChargeOrderRsp.getListData());
                }
            }
        } else {
            ToastUtils.showToastNormal(businessPayChargeOrderRsp.getErrorMsg());
        }
    }

    public final void setupViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listAdapter = new BillHistoryListAdapter(R.layout.charge_bill_history_fragment_list_item);
        recyclerView.setAdapter(listAdapter);
        // The divider is added only when the list has no decoration yet, so running setup again
        // does not stack dividers.
        if (recyclerView.getItemDecorationCount() <= 0) {
            MultiItemDivider divider1 = new MultiItemDivider(getContext(), 1,
                    R.drawable.common_shape_rv_divide_graye0e7_h1);
            divider1.setDividerMode(0);
            recyclerView.addItemDecoration(divider1);
        }
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        refreshLayout.setOnRefreshListener(this);
        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // 20 matches the pageSize that loadData sends. A shorter last page means there is
                // nothing more to fetch.
                if (itemCount < 20) {
                    listAdapter.loadMoreComplete();
                    listAdapter.loadMoreEnd(false);
                } else {
                    // Request the next page. loadData stores the new index only if it sends the request.
                    loadData(false, pageIndex + 1);
                }
            }
        }, recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView == null) {
                    refreshLayout.setEnabled(true);
                }
                if (recyclerView != null) {
                    // Swipe refresh is enabled only when the list has no children or its first
                    // attached child starts at or below the top edge. A downward pull in the
                    // middle of the list therefore scrolls rather than refreshes.
                    boolean enable = recyclerView.getChildCount() == 0 || recyclerView.getChildAt(0).getTop() >= 0;
                    refreshLayout.setEnabled(enable);
                }
            }
        });
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int positon) {
                Intent intent = new Intent(getActivity(), BillHistoryDetailActivity.class);
                Bundle bundle = new Bundle();
                // The receipt id, summary id and deal type come from the tapped row. House,
                // household (read from the "userId" argument), source type and area are passed
                // through from this fragment's arguments.
                BusinessPayChargeOrderRsp.ListData listData = (BusinessPayChargeOrderRsp.ListData) adapter.getData().get(positon);
                bundle.putString("id", listData.getIdReceipt());
                bundle.putString("houseId", getArguments().getString("houseId"));
                bundle.putString("houseHoldId", getArguments().getString("userId"));
                bundle.putString("billSourceType", getArguments().getString("billSourceType"));
                bundle.putString("areaId", getArguments().getString("areaId"));
                bundle.putString("summaryId", listData.getSummaryId());
                bundle.putString("dealType", listData.getDealType());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }


    public final void loadData(boolean refresh, int pageIndex) {
        if (loading) {
            // A call made while a request is pending only settles the load-more footer and sends
            // nothing, so pageIndex and refreshing still describe the pending request.
            listAdapter.loadMoreComplete();
            return;
        }
        loading = true;
        if (refresh) {
            // A refresh re-enables load-more for the new first page.
            listAdapter.setEnableLoadMore(true);
        }
        DialogHelper.showProgressMD(getActivity(), "请稍等...");
        this.refreshing = refresh;
        this.pageIndex = pageIndex;
        HashMap<String, Object> map = new HashMap<>();
        // Page number and size are sent as strings.
        map.put("pageIndex", this.pageIndex + "");
        map.put("pageSize", "20");
        map.put("houseId", getArguments().getString("houseId"));
        map.put("householdId", getArguments().getString("userId"));
        if (BeanEnum.ChargeBillInfoType.YUEHE.toString().equals(billSourceType)) {
            mPresenter.getBusinessPayChargeOrder(map);
        } else if (BeanEnum.ChargeBillInfoType.LEHOME.toString().equals(billSourceType)) {
            // The LEHOME request also carries the index under "page", plus a fixed version and the
            // area id.
            map.put("page", this.pageIndex + "");
            map.put("version", "2.0");
            map.put("areaId", getArguments().getString("areaId"));
            mPresenter.postBillAppHistory(map);
        } else {
            // For any other source type no request is sent, so the flag and the progress dialog
            // are reset here.
            loading = false;
            DialogHelper.stopProgressMD();
        }

    }

}
