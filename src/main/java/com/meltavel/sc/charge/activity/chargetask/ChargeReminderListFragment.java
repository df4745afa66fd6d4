/*
 * Shows the charge reminder records for one house and owner, with the ids taken from the fragment
 * arguments "houseId" and "userId". The lazy first load, pull-to-refresh and the adapter's
 * load-more callback all go through loadReminderList, which asks the presenter for records. The
 * presenter answers through showGetReminderRecordList or showError. The loading flag and pageIndex
 * are shared by these paths so that only one request is out at a time.
 */
package com.meltavel.sc.charge.activity.chargetask;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltavel.sc.baselibrary.utils.DialogHelper;
import com.meltavel.sc.basenetworkframe.bean.chargecomponent.charge.rsp.ChargeSchemeUrgeRecordListRsp;
import com.meltavel.sc.basenetworkframe.bean.workordercomponent.housebill.CalledHistoryRsp;
import com.meltavel.sc.basenetworkframe.net.exception.ApiException;
import com.meltavel.sc.charge.R;
import com.meltavel.sc.charge.adapter.ChargeReminderListAdapter;
import com.meltavel.sc.charge.mvp.constract.ChargeContract;
import com.meltavel.sc.charge.mvp.model.ChargeReminderListModelImpl;
import com.meltavel.sc.charge.mvp.presenter.ChargeReminderListPresenterImpl;
import com.meltavel.sc.componentservice.base.MvpBaseFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChargeReminderListFragment extends MvpBaseFragment<ChargeReminderListPresenterImpl, ChargeReminderListModelImpl> implements
        SwipeRefreshLayout.OnRefreshListener, ChargeContract.ChargeReminderListView{

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private ChargeReminderListAdapter adapter;
    /**
     * Page of the latest request: first loads set it to 0 and each load-more raises it by one.
     */
    private int pageIndex;
    private int loadedCount;
    private View emptyView;
    /**
     * Set when a request is sent and cleared in showGetReminderRecordList; load calls made while
     * it is set are dropped.
     */
    private boolean loading;

    @Override
    public int getLayoutId() {
        return R.layout.charge_fragment_reminder_list;
    }

    @Override
    public void initLazyLoadData() {
        loadReminderList(true, 0);
    }

    @Override
    public void initUI(View parentView, @Nullable Bundle savedInstanceState) {
        recyclerView = parentView.findViewById(R.id.list);
        emptyView = parentView.findViewById(R.id.llEmpty);
        refreshLayout = parentView.findViewById(R.id.swipeRefreshLayout);
        setupList();
    }

    @Override
    public void onRefresh() {
        // The flag is cleared first so that a pull-to-refresh always sends a new request, even
        // while an earlier one has not answered.
        loading = false;
        refreshLayout.setRefreshing(false);
        loadReminderList(true, 0);
    }

    /**
     * 初始化RecyclerView
     */
    private void setupList() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.common_color_blue));
        refreshLayout.setOnRefreshListener(this);
        adapter = new ChargeReminderListAdapter(getActivity(), this, R.layout.charge_reminder_list_item);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Fewer than 20 loaded rows counts as a short last page, so load-more is closed
                // instead of asking for the next page. For example, 12 rows ends it, while 20
                // would request page 1 after page 0.
                if (loadedCount < 20) {
                    adapter.loadMoreComplete();
                    adapter.loadMoreEnd(false);
                } else {
                    pageIndex = pageIndex + 1;
                    loadReminderList(false, pageIndex);
                }
            }
        }, recyclerView);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView == null) {
                    refreshLayout.setEnabled(true);
                }
                //判断是否加载第一个item，如果是，刷新控件可用
                if (recyclerView != null) {
                    // Refresh is enabled only when no child is laid out or the first laid-out
                    // child's top is not above the list's top edge, so swiping down mid-list
                    // scrolls the list instead of refreshing it.
                    refreshLayout.setEnabled(!(recyclerView.getChildCount() != 0 && recyclerView.getChildAt(0).getTop() < 0));
                }
            }
        });
    }

    /**
     * 获取催缴记录
     */
    private void loadReminderList(boolean first, int pageIndex) {
        // A call that arrives while a request is pending only closes the load-more spinner, so the
        // spinner does not stay stuck.
        if (loading){
            adapter.loadMoreComplete();
            return;
        }
        loading = true;
        if (first){
            // A first-page load turns load-more back on, since an earlier response may have ended
            // it.
            adapter.setEnableLoadMore(true);
        }
        DialogHelper.showProgressMD(getActivity(),"请稍等...");
        this.pageIndex = pageIndex;
        Map<String, String> map = new HashMap<>();
        map.put("houseId", getArguments().getString("houseId"));
        // The creator must set the arguments; the "ownerId" key takes the value of the "userId"
        // argument.
        map.put("ownerId", getArguments().getString("userId"));
        mPresenter.getReminderRecordList(map);
    }

    @Override
    public void showGetChargeSchemeUrgeRecordList(ChargeSchemeUrgeRecordListRsp rsp) {

    }

    @Override
    public void showGetReminderRecordList(CalledHistoryRsp rsp) {
        DialogHelper.stopProgressMD();
        loading = false;
        if (rsp.isSuccess()) {
            List<CalledHistoryRsp.Data> list = rsp.getData();
            // A null or empty list shows the empty view and leaves the adapter's current rows as
            // they were.
            if (list == null || list.size() == 0){
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
                // setNewData replaces the rows rather than appending to them, and
                // loadMoreEnd(false) then closes load-more with its end view shown.
                adapter.setNewData(list);
                adapter.loadMoreEnd(false);
            }

        } else {
            showToast(rsp.getErrorMsg());
        }
    }

    @Override
    public void showError(ApiException apiException) {
        showToast(apiException.errorInfo.error);
        DialogHelper.stopProgressMD();
    }
}
